/*
 * Robolectric test of the screen that changes the security question. It picks the third question
 * in the spinner, types an answer and taps done. It then checks that PrefsHelper holds that
 * question's text and the answer, and that the screen is finishing.
 */
package com.zenneren.allvideoplayerformate.LockData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.zenneren.allvideoplayerformate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PrefsHelper;
import unnamed.SecurityQuestions;

@RunWith(RobolectricTestRunner.class)
public class ChangeQuestionTest {

    @Test
    public void storesTheChosenQuestionAndItsAnswer() {
        Application app = RuntimeEnvironment.getApplication();
        ChangeQuestionActivity activity = Robolectric.buildActivity(ChangeQuestionActivity.class).setup().get();
        ((MaterialSpinner) activity.findViewById(R.id.spinner)).setSelectedIndex(2);
        ((EditText) activity.findViewById(R.id.editText)).setText("Rome");
        activity.findViewById(R.id.btnDone).performClick();
        // Index 2 is the third entry of SecurityQuestions; what is stored is the question's text,
        // not its index.
        assertEquals(SecurityQuestions.getQuestions().get(2), PrefsHelper.getString(app, "securityQue"));
        assertEquals("Rome", PrefsHelper.getString(app, "securityAns"));
        assertTrue(activity.isFinishing());
    }
}
