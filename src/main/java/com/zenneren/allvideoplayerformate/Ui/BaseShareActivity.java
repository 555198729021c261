/*
 * Base activity with helpers that send files to other apps and two bottom-sheet pickers built from
 * the same sheet and row layouts. startListTask lists fixed options. startSingleTask lists a
 * new-playlist row, then favourites, then the saved playlists, and a tap on the new-playlist row
 * goes on to askPlaylistName before the listener hears anything. The data argument is never read,
 * only handed back to the listener together with the choice.
 */
package com.zenneren.allvideoplayerformate.Ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zenneren.allvideoplayerformate.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdItem;
import unnamed.ItemActionListener;
import unnamed.MenuClickListener;
import unnamed.SheetOption;
import unnamed.PlaylistUtils;

/** The app's activities: sharing files, an item's option sheet and the playlist picker. */
public class BaseShareActivity extends AppCompatActivity {

    public void shareFile(String title, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        String type = getContentResolver().getType(uri);
        intent.setType(type != null ? type : "*/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the chosen app read a content: URI that it would otherwise have no access to.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Wrapping the intent in a chooser asks the user each time instead of using a default app.
        startActivity(Intent.createChooser(intent, title));
    }

    public void shareMultipleFiles(String title, ArrayList<Uri> uris) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // One wildcard type is used because the files may be of different kinds.
        intent.setType("*/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, title));
    }

    /** A sheet of the options for data, titled title; the chosen one goes to listener. */
    public static void startListTask(AppCompatActivity activity, List<SheetOption> options, String title,
                                     final Object data, final ItemActionListener listener) {
        final BottomSheetDialog sheet = new BottomSheetDialog(activity);
        // Inflated with no parent because the sheet becomes its parent through setContentView.
        View view = LayoutInflater.from(activity).inflate(R.layout.core_option_sheet, null);
        ((TextView) view.findViewById(R.id.tvSheetTitle)).setText(title);
        LinearLayout rows = view.findViewById(R.id.llSheetOptions);
        for (final SheetOption option : options) {
            // With attachToRoot false the row gets the container's layout params, and addView
            // below attaches it.
            TextView row = (TextView) LayoutInflater.from(activity).inflate(R.layout.core_option_item, rows, false);
            row.setText(option.getTitleRes());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet closes before the listener runs, so anything the listener opens
                    // does not sit alongside a sheet that is still open.
                    sheet.dismiss();
                    listener.onOptionSelected(option, data);
                }
            });
            rows.addView(row);
        }
        sheet.setContentView(view);
        sheet.show();
    }

    /** The playlist picker for data: a new playlist (id -1), the favourites (-2) or a playlist. */
    public static void startSingleTask(final AppCompatActivity activity, final Object data, final MenuClickListener listener) {
        ArrayList<SheetOption> options = new ArrayList<>();
        final ArrayList<AdItem> playlists = new ArrayList<>();
        AdItem newItem = new AdItem();
        newItem.setId(-1);
        newItem.setName(activity.getString(R.string.new_playlist));
        AdItem favourites = new AdItem();
        favourites.setId(-2);
        favourites.setName(activity.getString(R.string.my_favorites));
        playlists.add(newItem);
        playlists.add(favourites);
        // The index a row reports is its place in this combined list: 1 is favourites, and the
        // first saved playlist is 2, two more than its place in the PlaylistUtils list.
        playlists.addAll(PlaylistUtils.getPlaylists(activity));

        final BottomSheetDialog sheet = new BottomSheetDialog(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.core_option_sheet, null);
        ((TextView) view.findViewById(R.id.tvSheetTitle)).setText(R.string.option_add_to_playlist);
        LinearLayout rows = view.findViewById(R.id.llSheetOptions);
        for (int i = 0; i < playlists.size(); i++) {
            final int index = i;
            final AdItem playlist = playlists.get(i);
            TextView row = (TextView) LayoutInflater.from(activity).inflate(R.layout.core_option_item, rows, false);
            row.setText(playlist.getName());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sheet.dismiss();
                    // The new-playlist row never reaches the listener directly; the user is first
                    // asked for a name.
                    if (playlist.getId() == -1) {
                        askPlaylistName(activity, data, listener);
                    } else {
                        listener.onItemClick(index, playlist, data);
                    }
                }
            });
            rows.addView(row);
        }
        sheet.setContentView(view);
        sheet.show();
    }

    /** Asks the new playlist's name; a blank or taken name is refused. */
    private static void askPlaylistName(final AppCompatActivity activity, final Object data, final MenuClickListener listener) {
        final EditText input = new EditText(activity);
        // Giving the EditText an id lets it save and restore its text when the dialog is rebuilt.
        input.setId(R.id.etNewPlaylistName);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.new_playlist)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    // Trimmed, so " Road Trip " becomes "Road Trip" and a name of only spaces
                    // counts as blank.
                    String name = input.getText().toString().trim();
                    if (name.isEmpty()) {
                        // On either refusal the dialog has already closed with the button press,
                        // so the user starts over from the sheet.
                        Toast.makeText(activity, "Please enter playlist name", Toast.LENGTH_SHORT).show();
                    } else if (PlaylistUtils.findPlaylistByName(activity, name) != -1) {
                        Toast.makeText(activity, name + " is already exist", Toast.LENGTH_SHORT).show();
                    } else {
                        AdItem playlist = new AdItem();
                        playlist.setId(-1);
                        playlist.setName(name);
                        // The listener gets index -1 and id -1, the same marker as the
                        // new-playlist row, together with the typed name; nothing is saved here.
                        listener.onItemClick(-1, playlist, data);
                    }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
