/*
 * First-time PIN setup. A PinView in setup mode takes the PIN twice and reports progress to this
 * activity through onFirstPinEntered, onPinMismatch and onPinSet. Once the PIN is set, the top
 * keypad area is hidden and the bottom panel slides up to collect a security question and answer.
 * Done saves the "oneTime" flag, the question and the answer, opens PrivateActivity and closes
 * this screen. onCreate styles the layouts from the "theam_sel" preference after the views are
 * looked up.
 */
package com.zenneren.allvideoplayerformate.LockData;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.zenneren.allvideoplayerformate.R;
import com.zenneren.allvideoplayerformate.lock.PinView;

import androidx.core.content.ContextCompat;
import unnamed.PinSetupListener;
import unnamed.PrefsHelper;
import unnamed.SecurityQuestions;

public class SetLockPinActivity extends AppCompatActivity implements PinSetupListener {
    Activity activity = this;
    LinearLayout bottomLayout;
    LinearLayout btnDone;
    EditText edtAnswer;
    ImageView[] pinButtons;
    ConstraintLayout pinLayout;
    RelativeLayout relDot;
    /**
     * Keypad ids in the order 1 to 9 and then 0; pinButtons[i] matches pinIds[i].
     */
    int[] pinIds = {R.id.pin1, R.id.pin2, R.id.pin3, R.id.pin4, R.id.pin5, R.id.pin6, R.id.pin7, R.id.pin8, R.id.pin9, R.id.pin0};
    Animation slideUp;
    MaterialSpinner spinnerQuestion;
    ConstraintLayout topLayout;
    TextView txtEnterPin;
    ImageView imgIcon;
    LinearLayout linPin;
    LinearLayout linKey;

    private void initViews() {
        this.edtAnswer = (EditText) findViewById(R.id.editText);
        this.linPin = (LinearLayout) findViewById(R.id.lin_pin);
        this.linKey = (LinearLayout) findViewById(R.id.lin_key);
        this.imgIcon = (ImageView) findViewById(R.id.imageView11);
        this.spinnerQuestion = (MaterialSpinner) findViewById(R.id.spinner);
        this.bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);
        this.topLayout = (ConstraintLayout) findViewById(R.id.topLayout);
        this.pinLayout = (ConstraintLayout) findViewById(R.id.pin_lay);
        this.btnDone = (LinearLayout) findViewById(R.id.btnDone);
        PinView pinView = (PinView) findViewById(R.id.pinView);
        this.relDot = (RelativeLayout) findViewById(R.id.relDot);
        // Makes this activity the receiver of the setup callbacks below.
        pinView.setModeSetup(this);
        // slideUp is kept in a field because onPinSet plays it on the bottom panel.
        this.slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        // The same question list is indexed by the selected position in saveSecurityQuestion, so
        // both must keep the same order.
        this.spinnerQuestion.setItems(SecurityQuestions.getQuestions());
        this.txtEnterPin = (TextView) findViewById(R.id.txtEnterPIN);
        this.pinButtons = new ImageView[10];
        for (int i = 0; i < 10; i++) {
            this.pinButtons[i] = (ImageView) findViewById(this.pinIds[i]);
        }
    }

    private void initListeners() {
        this.relDot.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                SetLockPinActivity.this.goBack(view);
            }
        });
        this.btnDone.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                SetLockPinActivity.this.onDoneClick(view);
            }
        });
    }

    private String getPref(String str) {
        return getSharedPreferences("pref", 0).getString(str, "0");
    }

    public void goBack(View view) {
        onBackPressed();
    }

    public void onPinSet(String str) {
        new StringBuilder().append("PIN Set").append(str);
        // The animation is started and the panel made visible in the same call, so it slides up as
        // it appears while the keypad area disappears.
        this.bottomLayout.startAnimation(this.slideUp);
        this.bottomLayout.setVisibility(View.VISIBLE);
        this.topLayout.setVisibility(View.GONE);
    }

    public void onFirstPinEntered(String str) {
        // Shown after the first entry. onPinMismatch replaces this prompt if the second entry
        // differs.
        this.txtEnterPin.setText("Confirm Your PIN");
    }

    public void onDoneClick(View view) {
        // Only an exactly empty answer is refused; nothing is saved and the panel stays open.
        if (this.edtAnswer.getText().toString().equals("")) {
            Toast.makeText(this.activity, "Please write your answer", Toast.LENGTH_LONG).show();
        } else {
            saveSecurityQuestion();
        }
    }

    public void onPinInput(String str) {
    }

    public void finish(View view) {
        finish();
    }

    public void saveSecurityQuestion() {
        // "oneTime" is written only here, and only together with a non-empty answer, so it is set
        // only after the whole setup has finished.
        PrefsHelper.putString(this.activity, "oneTime", "1");
        PrefsHelper.putString(this.activity, "securityQue", SecurityQuestions.getQuestions().get(this.spinnerQuestion.getSelectedIndex()));
        PrefsHelper.putString(this.activity, "securityAns", this.edtAnswer.getText().toString());
        // Finishing right after the start takes setup off the back stack, so going back from the
        // private list does not return here.
        startActivity(new Intent(new Intent(this.activity, PrivateActivity.class)));
        finish();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_set_lock_pin);
        initViews();
        initListeners();
        // With the default "0" theme, fixed colors are applied to all parts and the method returns
        // early.
        if (getPref("theam_sel").equalsIgnoreCase("0")) {
            this.pinLayout.setBackgroundResource(R.color.white);
            this.topLayout.setBackgroundResource(R.color.white);
            this.txtEnterPin.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
            this.imgIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black));
            this.linPin.setBackgroundResource(R.color.pin_light);
            this.linKey.setBackgroundResource(R.color.colorPrimary);
            this.bottomLayout.setBackgroundResource(R.color.colorPrimary);
            return;
        }
        // Any other value is treated as a drawable name. Only the three main layouts get it; the
        // text, icon, linPin and linKey keep their layout defaults, and an unknown name gives 0,
        // which clears the backgrounds.
        int identifier = getResources().getIdentifier(getPref("theam_sel"), "drawable", getPackageName());
        this.pinLayout.setBackgroundResource(identifier);
        this.topLayout.setBackgroundResource(identifier);
        this.bottomLayout.setBackgroundResource(identifier);
    }

    public void onPinMismatch() {
        // Replaces the confirm prompt so the user knows to enter the PIN again.
        this.txtEnterPin.setText("Mismatch, Re-enter PIN");
    }
}
