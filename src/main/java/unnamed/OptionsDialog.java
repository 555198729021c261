/*
 * A read-only dialog that is built entirely in the constructor. It inflates the properties layout
 * and, only when it is given a Track, fills that layout from the track's file on disk and its
 * duration string.
 */
package unnamed;

import android.content.Context;
import android.text.format.Formatter;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenneren.allvideoplayerformate.R;

import java.io.File;

/** The properties of a track: its file name, duration, size, location and date. */
public class OptionsDialog extends AlertDialog {

    public OptionsDialog(Context context, Object item) {
        // Wrapping the context applies the dialog style to the views that are later inflated from
        // getContext().
        super(new ContextThemeWrapper(context, R.style.MyAlertDialogStyle));
        setTitle("Properties");
        View view = LayoutInflater.from(getContext()).inflate(R.layout.properties_dialog, null);
        // For any other item type, the views keep whatever the layout itself holds.
        if (item instanceof Track) {
            Track track = (Track) item;
            File file = new File(track.getPath());
            ((TextView) view.findViewById(R.id.name)).setText(file.getName());
            // This fallback is shown when the duration string is missing or is not a number.
            String duration = "00:00";
            try {
                // The duration is a string of milliseconds, and dividing by 1000 gives seconds.
                // For example, "185000" becomes 185 before it is formatted.
                duration = MediaUtils.formatDuration((int) (Long.parseLong(track.getDuration()) / 1000));
            } catch (Exception ignored) {
                // no duration known
            }
            ((TextView) view.findViewById(R.id.duration)).setText(duration);
            ((TextView) view.findViewById(R.id.fsize)).setText(Formatter.formatFileSize(context, file.length()));
            ((TextView) view.findViewById(R.id.location)).setText(file.getAbsolutePath());
            ((TextView) view.findViewById(R.id.date)).setText(MediaUtils.formatDate(file.lastModified()));
        }
        setView(view);
        // With a null listener, pressing OK only dismisses the dialog.
        setButton(BUTTON_POSITIVE, "OK", (OnClickListener) null);
    }
}
