/*
 * Robolectric tests of the PIN lock flow, all checked through strings stored by PrefsHelper. One
 * test sets a PIN twice with a mismatch in between and then sets a security question. Another
 * makes three wrong PIN attempts, recovers the PIN through the security answer and then unlocks.
 * The third unhides a file listed in the private database. The type helper taps keypad digit
 * buttons, and the tests type four digits per attempt.
 */
package com.zenneren.allvideoplayerformate.LockData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.zenneren.allvideoplayerformate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.DatabaseHelper;
import unnamed.PrefsHelper;
import unnamed.SecurityQuestions;

@RunWith(RobolectricTestRunner.class)
public class PinLockTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Indexed by digit, so KEYS[d] is the button for digit d.
     */
    private static final int[] KEYS = {R.id.rel0, R.id.rel1, R.id.rel2, R.id.rel3, R.id.rel4,
            R.id.rel5, R.id.rel6, R.id.rel7, R.id.rel8, R.id.rel9};

    private void type(Activity activity, String pin) {
        for (char c : pin.toCharArray()) {
            // For example, '7' - '0' is 7, which picks R.id.rel7; a non-digit character would
            // index out of range.
            activity.findViewById(KEYS[c - '0']).performClick();
        }
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void setsThePinTwiceThenTheQuestion() {
        SetLockPinActivity activity = Robolectric.buildActivity(SetLockPinActivity.class).setup().get();
        type(activity, "1234");
        // After the first four digits, the screen asks for the PIN again.
        assertEquals("Confirm Your PIN", text(activity, R.id.txtEnterPIN));
        type(activity, "5678");
        // The mismatch restarts the pair, so both of the next two entries must be typed.
        assertEquals("Mismatch, Re-enter PIN", text(activity, R.id.txtEnterPIN));
        type(activity, "0123");
        type(activity, "0123");
        // Stored as the plain digits, only once both entries of a pair match.
        assertEquals("0123", PrefsHelper.getString(app, "pinLock"));
        // The question section becomes visible only after the PIN is stored.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottomLayout).getVisibility());
        ((MaterialSpinner) activity.findViewById(R.id.spinner)).setSelectedIndex(1);
        ((EditText) activity.findViewById(R.id.editText)).setText("blue");
        activity.findViewById(R.id.btnDone).performClick();
        // "oneTime" set to "1" records that setup is done, and the screen then opens the private
        // list.
        assertEquals("1", PrefsHelper.getString(app, "oneTime"));
        assertEquals(SecurityQuestions.getQuestions().get(1), PrefsHelper.getString(app, "securityQue"));
        assertEquals("blue", PrefsHelper.getString(app, "securityAns"));
        assertEquals(PrivateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rightPinOpensPrivateListThreeWrongOffersTheAnswer() {
        // Preferences are set directly so the lock screen starts with a known PIN and answer.
        PrefsHelper.putString(app, "pinLock", "1234");
        PrefsHelper.putString(app, "securityAns", "blue");
        PinLockScreenActivity activity = Robolectric.buildActivity(PinLockScreenActivity.class).setup().get();
        type(activity, "0000");
        type(activity, "1111");
        // Two wrong attempts do not yet show the recovery link; the third does.
        assertEquals(View.GONE, activity.findViewById(R.id.txtForgetPass).getVisibility());
        type(activity, "2222");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtForgetPass).getVisibility());
        activity.findViewById(R.id.txtForgetPass).performClick();
        ((EditText) activity.findViewById(R.id.edtPass)).setText("blue");
        activity.findViewById(R.id.btnDone).performClick();
        // The right answer shows the stored PIN in the message.
        assertEquals("Your password is :- 1234", text(activity, R.id.txtPass));
        // Typing the right PIN after recovery still unlocks.
        type(activity, "1234");
        assertEquals(PrivateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privateListUnhidesAVideo() throws Exception {
        // The file's location before hiding; it does not exist yet, and unhiding must create it.
        File original = new File(app.getExternalFilesDir(null), "Movies/a.mp4");
        File hidden = new File(app.getExternalFilesDir("private"), "a.mp4");
        // One byte is enough to give the hidden entry a real file to move.
        try (FileOutputStream out = new FileOutputStream(hidden)) {
            out.write(1);
        }
        ContentValues row = new ContentValues();
        row.put("original_path", original.getAbsolutePath());
        row.put("private_path", hidden.getAbsolutePath());
        // The row links the two paths in the helper's "videos" table, which PrivateActivity lists.
        new DatabaseHelper(app).getWritableDatabase().insert("videos", null, row);
        PrivateActivity activity = Robolectric.buildActivity(PrivateActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rvPrivateVideo);
        // Measuring and laying out by hand makes the RecyclerView create its child rows, which are
        // not otherwise drawn in the test.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        assertEquals(1, rv.getAdapter().getItemCount());
        rv.getChildAt(0).findViewById(R.id.imgMenu).performClick();
        // The dialog's unhide option must move the file back and drop the row.
        ShadowDialog.getLatestDialog().findViewById(R.id.llDialogPrivate).performClick();
        assertTrue(original.exists());
        assertFalse(hidden.exists());
        assertEquals(0, rv.getAdapter().getItemCount());
        // Reloading from the database confirms that the row itself is gone, not only the adapter's
        // item.
        new DatabaseHelper(app).load(app);
        assertEquals(0, unnamed.PrivateVideos.videos.size());

        // the screen behind the PIN leads to the change of the security question
        activity.findViewById(R.id.txtChangeQuestion).performClick();
        assertEquals(ChangeQuestionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
