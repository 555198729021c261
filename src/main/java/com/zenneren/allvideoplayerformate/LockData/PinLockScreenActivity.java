/*
 * Unlock screen for the private videos. A PinView in authenticate mode reports each attempt back
 * through onPinCorrect or onPinWrong. A correct PIN opens PrivateActivity and finishes this
 * screen; the third wrong PIN reveals a forgot-password link. That link opens a panel that shows
 * the saved security question and, if the typed answer matches "securityAns", displays the saved
 * "pinLock" value. The background drawable is chosen from the "theam_sel" preference once the
 * views are set up.
 */
package com.zenneren.allvideoplayerformate.LockData;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenneren.allvideoplayerformate.R;
import com.zenneren.allvideoplayerformate.lock.PinView;

import unnamed.PinViewListener;
import unnamed.PrefsHelper;

public class PinLockScreenActivity extends AppCompatActivity implements PinViewListener {
    Activity activity = this;
    ImageView btnBack;
    LinearLayout btnDone;
    EditText edtAnswer;
    TextView txtQuestion;
    ImageView[] pinButtons;
    InputMethodManager inputMethodManager;
    LinearLayout layPin;
    LinearLayout layoutForgotPass;
    /**
     * Keypad ids are in the order 1 to 9 and then 0, and pinButtons[i] is looked up from
     * pinIds[i], so index 9 holds the 0 key.
     */
    int[] pinIds = {R.id.pin1, R.id.pin2, R.id.pin3, R.id.pin4, R.id.pin5, R.id.pin6, R.id.pin7, R.id.pin8, R.id.pin9, R.id.pin0};
    TextView txtForgetPass;
    TextView txtPass;
    /**
     * Counts wrong PINs for this activity instance only; it is not saved, so it starts again at 0
     * whenever the screen is created anew.
     */
    int failedAttempts = 0;
    PinView pinView;
    RelativeLayout relDot;

    private void initViews() {
        this.pinView = (PinView) findViewById(R.id.pinView);
        this.relDot = (RelativeLayout) findViewById(R.id.relDot);
        // Registers this activity as the PinView listener, which is how onPinCorrect and
        // onPinWrong get called.
        this.pinView.setModeAuthenticate(this);
        this.txtForgetPass = (TextView) findViewById(R.id.txtForgetPass);
        this.layoutForgotPass = (LinearLayout) findViewById(R.id.layoutForgotPass);
        this.btnDone = (LinearLayout) findViewById(R.id.btnDone);
        this.btnBack = (ImageView) findViewById(R.id.btnBack);
        this.edtAnswer = (EditText) findViewById(R.id.edtPass);
        this.txtQuestion = (TextView) findViewById(R.id.edtQue);
        this.txtPass = (TextView) findViewById(R.id.txtPass);
        this.inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The question text is read once at startup, so a change made elsewhere shows only after
        // the screen is reopened.
        this.txtQuestion.setText(PrefsHelper.getString(this.activity, "securityQue"));

        this.pinButtons = new ImageView[10];
        for (int i = 0; i < 10; i++) {
            this.pinButtons[i] = (ImageView) findViewById(this.pinIds[i]);
        }
    }

    private void initListeners() {
        this.relDot.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                PinLockScreenActivity.this.goBack(view);
            }
        });
        this.txtForgetPass.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                PinLockScreenActivity.this.showForgotPassword(view);
            }
        });
        this.btnBack.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                PinLockScreenActivity.this.hideForgotPassword(view);
            }
        });
        this.btnDone.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                PinLockScreenActivity.this.checkAnswer(view);
            }
        });
    }

    private String getPref(String str) {
        // Reads the private "pref" file (mode 0) and returns "0" when the key is missing; onCreate
        // treats "0" as meaning no theme was chosen.
        return getSharedPreferences("pref", 0).getString(str, "0");
    }

    public void hideForgotPassword(View view) {
        this.layoutForgotPass.setVisibility(View.GONE);
        this.txtForgetPass.setVisibility(View.VISIBLE);
        // Turns off focus and clicks on the answer field and hides the keyboard, so typing cannot
        // continue while the panel is hidden.
        disableInput(this.inputMethodManager, this.edtAnswer);
    }

    public void onPinCorrect() {
        // Finishing after the start removes the lock screen from the back stack, so going back
        // from the private list does not land on it again.
        startActivity(new Intent(this.activity, PrivateActivity.class));
        finish();
    }

    public void checkAnswer(View view) {
        String pin = PrefsHelper.getString(this.activity, "pinLock");
        // The comparison is exact and case-sensitive. Both outcomes clear the field, but only a
        // match fills txtPass; a wrong answer gives no message.
        if (this.edtAnswer.getText().toString().equals(PrefsHelper.getString(this.activity, "securityAns"))) {
            this.txtPass.setText("Your password is :- " + pin);
            this.edtAnswer.setText("");
            return;
        }
        this.edtAnswer.setText("");
    }

    public void goBack(View view) {
        onBackPressed();
    }

    public void showForgotPassword(View view) {
        this.layoutForgotPass.setVisibility(View.VISIBLE);
        this.txtForgetPass.setVisibility(View.GONE);
        enableInput(this.inputMethodManager, this.edtAnswer);
    }

    public void finish(View view) {
        finish();
    }

    public void onPinWrong() {
        // Offer the forgot-password option after the third wrong PIN
        this.failedAttempts++;
        // Because the test is == 3, the link is revealed once, on the third failure. Later
        // failures leave it as it is, and hideForgotPassword makes it visible again in any case.
        if (this.failedAttempts == 3) {
            this.txtForgetPass.setVisibility(View.VISIBLE);
        }
    }

    public void disableInput(InputMethodManager inputMethodManager, EditText editText) {
        editText.setFocusable(false);
        editText.setEnabled(false);
        editText.setFocusableInTouchMode(false);
        editText.setClickable(false);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
    }

    public void enableInput(InputMethodManager inputMethodManager, EditText editText) {
        editText.setFocusable(true);
        editText.setEnabled(true);
        editText.setFocusableInTouchMode(true);
        editText.setClickable(true);
        // Flag 2 is SHOW_FORCED. This call toggles the keyboard rather than only showing it, so
        // calling it while the keyboard is already up would hide it.
        inputMethodManager.toggleSoftInputFromWindow(editText.getApplicationWindowToken(), 2, 0);
        editText.requestFocus();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_pin_lock_screen);
        initViews();
        initListeners();

        layPin = (LinearLayout) findViewById(R.id.lay_pin);
        // "0" is getPref's default when no theme is stored, so it falls back to the
        // gradient_theme_1 drawable. Any other value is taken as a drawable name; if no drawable
        // has that name, getIdentifier returns 0 and setBackgroundResource(0) clears the
        // background.
        if (getPref("theam_sel").equalsIgnoreCase("0")) {
            layPin.setBackgroundResource(getResources().getIdentifier("gradient_theme_1", "drawable", getPackageName()));
        } else {
            layPin.setBackgroundResource(getResources().getIdentifier(getPref("theam_sel"), "drawable", getPackageName()));
        }

    }
}
