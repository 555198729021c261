/*
 * A dialog that asks for a playlist name and then either renames an existing playlist or starts a
 * new one. If setPlaylist was called before the dialog is first shown, it prefills the name, shows
 * the title "Rename Playlist" and renames through PlaylistUtils on submit. Otherwise it builds an
 * unsaved AdItem with id -1 and hands it to the callback when a target was given, or opens
 * PlaylistSelectionActivity with it. Blank names and names that PlaylistUtils finds are rejected
 * with a toast, the keyboard is forced open on create, and it is hidden again on dismiss.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenneren.allvideoplayerformate.R;
import com.zenneren.allvideoplayerformate.Ui.MainScreenActivity;
import com.zenneren.allvideoplayerformate.Ui.PlaylistSelectionActivity;

public class PlaylistNameDialog extends Dialog {

    /**
     * Holds the last submitted name after trimming, overwritten on each submit.
     */
    String playlistName;
    EditText nameInput;
    /**
     * Used only when target is non-null; it receives the new playlist's id, the playlist itself
     * and the target.
     */
    private MenuClickListener callback;
    private Activity activity;
    /**
     * Passed to the callback as it is; whether it is null decides between the callback path and
     * opening PlaylistSelectionActivity.
     */
    private Object target;
    /**
     * Null means create mode. It is read in onCreate, so setPlaylist must run before the dialog is
     * first shown.
     */
    private AdItem playlist;

    public PlaylistNameDialog(Activity activity, Object target, MenuClickListener callback) {
        super(activity);
        this.activity = activity;
        this.target = target;
        this.callback = callback;
    }

    private String readPreference(String key) {
        SharedPreferences read = getContext().getSharedPreferences("pref", Context.MODE_PRIVATE);
        // A missing key reads as "0", which the theme code below treats as the default theme.
        return read.getString(key, "0");
    }

    @Override
    public void dismiss() {
        // nameInput is still null if dismiss runs before onCreate; the catch keeps that, and any
        // keyboard failure, from stopping the dialog closing.
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.dismiss();
    }

    public void setPlaylist(AdItem playlist) {
        this.playlist = playlist;
    }

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_create_playlist);
        // Replaces the default dialog window background with a transparent one, so only the
        // layout's own views are drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        nameInput = findViewById(R.id.etPlaylistName);
        if (playlist != null) {
            nameInput.setText(playlist.getName());
            ((TextView) findViewById(R.id.tvTitle)).setText("Rename Playlist");
        }

        final Button button = findViewById(R.id.btnSubmit);
        String selectedTheme = readPreference("theam_sel");
        // Theme "0" picks the "gradient_theme" drawable when "dark" is "1", and colorPrimary
        // otherwise. Any other value is looked up as a drawable name; an unknown name resolves to
        // 0, which leaves the button with no background.
        if (selectedTheme.equalsIgnoreCase("0")) {
            if (readPreference("dark").equalsIgnoreCase("1")) {
                button.setBackgroundResource(getContext().getResources().getIdentifier("gradient_theme", "drawable", getContext().getPackageName()));
            } else {
                button.setBackgroundResource(R.color.colorPrimary);
            }
        } else {
            button.setBackgroundResource(getContext().getResources().getIdentifier(readPreference("theam_sel"), "drawable", getContext().getPackageName()));
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playlistName = nameInput.getText().toString().trim();
                if (MediaUtils.isBlankString(playlistName)) {
                    MediaUtils.showReusableToast(activity, "Please enter playlist name", false);
                    return;
                } else {
                    // findPlaylistByName returns -1 when no playlist matches. This check runs in
                    // rename mode too, so any name it matches blocks the submit, including the
                    // playlist's current name.
                    long groupId = PlaylistUtils.findPlaylistByName(activity, playlistName);
                    if (groupId != -1) {
                        MediaUtils.showReusableToast(activity, playlistName + " is already exist", false);
                        return;
                    }
                }

                if (playlist != null) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(button.getWindowToken(), 0);
                    // Rename mode closes the dialog first and then renames by the playlist's id,
                    // passed as a string.
                    dismiss();

                    boolean isRenamed = PlaylistUtils.renamePlaylist(activity, "" + playlist.getId(), playlistName);
                    MainScreenActivity myActivity = MainScreenActivity.instance;
                    if (myActivity != null) {
                        // The main screen is refreshed only if an instance is live. The toast
                        // appears only when renamePlaylist reports success.
                        myActivity.refreshSongs();
                    }

                    if (isRenamed) {
                        MediaUtils.showReusableToast(activity, "Playlist rename successfully", false);
                    }
                } else {
                    // The new item has id -1 and is not saved here; it is only handed on, either
                    // to the callback or through the "selected_playlist" extra.
                    AdItem playlist = new AdItem();
                    playlist.setId(-1);
                    playlist.setName(playlistName);

                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(button.getWindowToken(), 0);

                    if (target != null) {
                        // When target is non-null, callback must be non-null as well, or this
                        // throws NullPointerException.
                        callback.onItemClick(playlist.getId(), playlist, target);
                    } else {
                        Intent intent = new Intent(activity, PlaylistSelectionActivity.class);
                        intent.putExtra("selected_playlist", playlist);
                        activity.startActivity(intent);
                    }

                    dismiss();
                }
            }
        });

        // The keyboard's Done action submits exactly as a button tap does; any other action
        // returns false and is left to the default handling.
        nameInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    button.performClick();
                    return true;
                }

                return false;
            }
        });

        nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Keeps the keyboard visible while the name field has focus.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });

        nameInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard as soon as the dialog is created, and dismiss hides it
        // again.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
