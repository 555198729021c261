/*
 * Lets the user replace the stored security question and answer. onCreate makes the window full
 * screen, inflates the layout, and then calls initViews before initListeners, because the Done
 * listener is attached to btnDone, which initViews looks up. Done goes through onDoneClick, which
 * saves only when the answer is not empty. saveQuestion writes the chosen question text to
 * "securityQue" and the answer to "securityAns" through PrefsHelper, then closes the screen.
 */
package com.zenneren.allvideoplayerformate.LockData;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.zenneren.allvideoplayerformate.R;

import unnamed.PrefsHelper;
import unnamed.SecurityQuestions;

public class ChangeQuestionActivity extends AppCompatActivity {
    Activity activity = this;
    LinearLayout btnDone;
    EditText edtAnswer;
    MaterialSpinner spinnerQuestion;

    private void initViews() {
        this.btnDone = (LinearLayout) findViewById(R.id.btnDone);
        ImageView imageView = (ImageView) findViewById(R.id.backgroundImg);
        this.edtAnswer = (EditText) findViewById(R.id.editText);
        this.spinnerQuestion = (MaterialSpinner) findViewById(R.id.spinner);
        // The spinner shows the list from SecurityQuestions.getQuestions(), and saveQuestion reads
        // that same list at the spinner's selected index, so the two must keep the same order.
        this.spinnerQuestion.setItems(SecurityQuestions.getQuestions());
    }

    private void initListeners() {
        this.btnDone.setOnClickListener(new View.OnClickListener()  {

            public final void onClick(View view) {
                ChangeQuestionActivity.this.onDoneClick(view);
            }
        });
    }

    public void onDoneClick(View view) {
        // Only an exactly empty answer is rejected; text made only of spaces is not trimmed, so it
        // passes and is saved as the answer.
        if (this.edtAnswer.getText().toString().equals("")) {
            Toast.makeText(this.activity, "Please write your answer", Toast.LENGTH_LONG).show();
        } else {
            saveQuestion();
        }
    }

    public void finish(View view) {
        onBackPressed();
    }

    public void saveQuestion() {
        Toast.makeText(this.activity, "Security question changed successfully", Toast.LENGTH_SHORT).show();
        // Stores the question text rather than its index, so the lock screen can show it directly.
        PrefsHelper.putString(this.activity, "securityQue", SecurityQuestions.getQuestions().get(this.spinnerQuestion.getSelectedIndex()));
        PrefsHelper.putString(this.activity, "securityAns", this.edtAnswer.getText().toString());
        // finish() with no argument closes this activity; the finish(View) overload above goes
        // through onBackPressed instead.
        finish();
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature 1 is FEATURE_NO_TITLE and flag 1024 is FLAG_FULLSCREEN; both must be set before
        // setContentView for the title to be suppressed.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_change_question);
        initViews();
        initListeners();
    }
}
