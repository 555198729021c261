/*
 * Lists videos in a RecyclerView as rows or grid tiles, with a name filter, a popup menu per row
 * (share, delete, properties, unlock) and a multi-select action mode that deletes, unlocks or
 * plays the chosen videos. The full list and the shown (filtered) list are separate fields, and
 * row positions in the shown list key both the selection map and each holder's click handlers.
 * Binding reads each file's size, date and duration, shows them, and stores them on the item so
 * the properties dialog can later show them. Delete and unlock both rewrite the hidden-videos JSON
 * kept in HideStore and remove the row from both lists. Unlock also moves the file back to the
 * folder recorded for it.
 */
package com.zenneren.allvideoplayerformate.PrivateLock;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenneren.allvideoplayerformate.HideVideoplay;
import com.zenneren.allvideoplayerformate.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.RoundingMode;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.appcompat.view.ActionMode;
import unnamed.HiddenVideo;
import unnamed.HideStore;
import unnamed.VideoItem;
import androidx.core.content.FileProvider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Adapter whose rows come from filteredVideos. Both getItemCount and onBindViewHolder read that
 * list, and every click handler indexes it by the holder's stored position, so any change to it
 * must be followed by a notify call.
 */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * A fresh retriever is created on every bind, so this field only ever holds the retriever for
     * the row bound most recently.
     */
    MediaMetadataRetriever retriever;

    private final Context context;

    /**
     * The caller's list object itself, not a copy, so the removals made here also show in the
     * caller's list.
     */
    private final List<VideoItem> videos;


    /**
     * Starts as the same list object as videos and is replaced by each filter result. An empty
     * query makes it that same object again.
     */
    private List<VideoItem> filteredVideos;

    /**
     * Used only in grid mode, to size each tile's thumbnail.
     */
    private final int gridWidth;
    private final Boolean listLayout;
    /**
     * Non-null only while the multi-select bar is open; onDestroyActionMode sets it back to null.
     */
    private ActionMode actionMode;
    /**
     * While true, rows show a checkbox instead of the menu button, and taps toggle selection
     * instead of playing.
     */
    private boolean selecting = false;

    @Override
    public int getItemCount() {
        // Counts only the rows that pass the current filter.
        return filteredVideos.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                // This runs on a worker thread, so it fills a list of its own; only publishResults,
                // on the UI thread, changes the list the rows are bound from.
                List<VideoItem> filteredVideos;
                if (charString.isEmpty()) {
                    // An empty query shows every video by handing back the full list itself.
                    filteredVideos = videos;
                } else {
                    List<VideoItem> filteredList = new ArrayList<>();
                    // Case-insensitive substring match on the name. For example, the query "Cat"
                    // keeps "my_cat.mp4".
                    for (VideoItem row : videos) {

                        // name match condition
                        if (row.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    filteredVideos = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredVideos;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the shown list and rebinds every row. The selection map is left as it
                // was, so its keys now refer to positions in the new list.
                filteredVideos = (List<VideoItem>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public VideoAdapter(Context context, List<VideoItem> videos, int gridWidth, boolean listLayout) {
        this.context = context;
        this.videos = videos;
        this.gridWidth = gridWidth;
        filteredVideos = videos;
        this.listLayout = listLayout;
        // The constructor keeps the list reference, so filteredVideos and videos begin as one
        // object until a non-empty filter runs.
        retriever = new MediaMetadataRetriever();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is fixed for the adapter's life: list rows with size and date, or grid tiles.
        if (listLayout) {
            view = inflater.inflate(R.layout.video_list, parent, false);
        } else {
            view = inflater.inflate(R.layout.video_tile, parent, false);
            ImageView thumb = (ImageView) view.findViewById(R.id.thumb);
            ViewGroup.LayoutParams layoutParams = thumb.getLayoutParams();
            // The thumbnail height is half the grid width minus 100 px. For example, gridWidth
            // 1080 gives 540 - 100 = 440 px.
            int h = ((gridWidth / 2) - 100);
            layoutParams.height = h;
            thumb.setLayoutParams(layoutParams);
        }
        RecyclerView.ViewHolder holder = new VideoHolder(view);
        return holder;
    }

    /**
     * Converts a byte count given as a decimal string into KB, MB or GB, with at most two decimals
     * and rounding down. "1572864" becomes 1536 KB, which is not under 1024, so it becomes "1.5
     * MB". "1000" gives "0.97 KB", so anything under 1 KB is still shown in KB. A non-numeric
     * string throws NumberFormatException.
     */
    private String formatSize(String size) {
        DecimalFormat df = new DecimalFormat("#.##");
        df.setRoundingMode(RoundingMode.FLOOR);
        double kSize = Double.parseDouble(size) / 1024;
        if (kSize < 1024) {
            return df.format(kSize) + " KB";
        }
        double mSize = kSize / 1024;
        if (mSize < 1024) {
            return df.format(mSize) + " MB";
        }
        double gSize = mSize / 1024;
        return df.format(gSize) + " GB";
    }

    private String formatDate(long date) {
        // The milliseconds value is shown as a calendar day in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return (sdf.format(new Date(date)));
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // The item is fetched from the shown list by position, and the same index is reused below
        // for name, path and badge lookups.
        VideoItem videoItem = filteredVideos.get(position);
        final VideoHolder videoHolder = (VideoHolder) viewHolder;
        retriever = new MediaMetadataRetriever();
        File videosFile = new File(filteredVideos.get(position).getPath());
        String videoSize = String.valueOf(videosFile.length());
        // Storing the formatted size, duration and date on the item is what fills the properties
        // dialog. Only rows that have been bound at least once carry these values.
        videoItem.setSize(formatSize(videoSize));
        retriever.setDataSource(context, Uri.fromFile(new File(videosFile.getAbsolutePath())));
        // A file without a duration gives "null", which formatDuration shows as 00:00.
        String time = "" + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        long videoDate = videosFile.lastModified();
        videoItem.setDuration(formatDuration(time));
        videoItem.setDate(formatDate(videoDate));

        // Click, long-click and menu handlers read this stored index, so it must be reset on every
        // bind and after any row above it is removed.
        videoHolder.position = position;
        videoHolder.nameView.setText(filteredVideos.get(position).getName());
        videoHolder.durationView.setText(formatDuration(time));
        // Only the list layout has size and date views; the holder leaves them null in grid mode.
        if (listLayout) {
            videoHolder.sizeView.setText(String.format("Size: %s", formatSize(videoSize)));
            videoHolder.dateView.setText(String.format("Modified: %s", formatDate(videoDate)));
        }
        // Glide loads the thumbnail straight from the file path into the row's image view.
        Glide.with(context).load(filteredVideos.get(position).getPath()).into(videoHolder.thumb);

        if (selecting) {
            // INVISIBLE keeps the menu button's space, so the checkbox appears without the row's
            // layout shifting.
            videoHolder.menuButton.setVisibility(View.INVISIBLE);
            videoHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            videoHolder.menuButton.setVisibility(View.VISIBLE);
            videoHolder.checkBox.setVisibility(View.INVISIBLE);
        }

        // SparseBooleanArray.get returns false for a missing key, so unselected rows need no
        // entry.
        if (selectedItems.get(position)) {
            videoHolder.itemView.setSelected(true);
            videoHolder.checkBox.setChecked(true);
        } else {
            videoHolder.itemView.setSelected(false);
            videoHolder.checkBox.setChecked(false);
        }

        // Shows the new badge until HideStore records this video name as viewed; a tap on the row
        // records it.
        if (HideStore.getInstance(context).isViewed(context, filteredVideos.get(position).getName())) {
            videoHolder.newBadge.setVisibility(View.GONE);
        } else {
            videoHolder.newBadge.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Opens the multi-select bar with every shown row already selected. It does nothing if the bar
     * is already open.
     */
    public void startActionMode() {
        if (actionMode == null) {
            selectedItems.clear();
            // One key per shown position, from 0 to size - 1. For 12 shown rows the title reads
            // "12 selected".
            for (int i = 0; i < filteredVideos.size(); i++) {
                selectedItems.put(i, true);
            }

            // Requires the context to be an AppCompatActivity; any other context fails the cast.
            actionMode = ((AppCompatActivity) context).startSupportActionMode(actionModeCallback);
            selecting = true;
            actionMode.setTitle(String.format("%d selected", selectedItems.size()));

            notifyDataSetChanged();
        }
    }

    /**
     * Inner, not static, class so its handlers can read and change the adapter's lists, selection
     * map and action mode.
     */
    class VideoHolder extends RecyclerView.ViewHolder {
        ImageView thumb;
        ImageView menuButton;
        TextView nameView;
        TextView durationView;
        final CheckBox checkBox;
        TextView newBadge;
        /**
         * Copy of the bind position, set in onBindViewHolder and read by every handler below.
         */
        int position;
        TextView sizeView, dateView;

        VideoHolder(View v) {
            super(v);
            thumb = (ImageView) v.findViewById(R.id.thumb);
            menuButton = (ImageView) v.findViewById(R.id.extra);
            nameView = (TextView) v.findViewById(R.id.name);
            durationView = (TextView) v.findViewById(R.id.duration);
            checkBox = (CheckBox) v.findViewById(R.id.delete);
            newBadge = (TextView) v.findViewById(R.id.txtNew);
            if (listLayout) {
                sizeView = (TextView) v.findViewById(R.id.size);
                dateView = (TextView) v.findViewById(R.id.date);
            }

            // One listener per holder. Outside selection mode a tap plays the video; inside
            // selection mode it toggles this row.
            v.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View view) {
                    if (!selecting) {

                        // Marking the video as viewed before opening the player makes the badge
                        // disappear the next time the row is bound.
                        HideStore.getInstance(context).markViewed(context, true, filteredVideos.get(position).getName());

                        Intent intent = new Intent(context, HideVideoplay.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                        // The player gets the path and the row position as extras named
                        // "video_path" and "position".
                        intent.putExtra("video_path", filteredVideos.get(position).getPath());
                        intent.putExtra("position",position);
                        context.startActivity(intent);
                    } else {
                        if (selectedItems.get(position)) {
                            view.setSelected(false);
                            checkBox.setChecked(false);
                            // The key is removed rather than set to false, so selectedItems.size()
                            // counts only the rows that are selected.
                            selectedItems.delete(position);
                            // Unselecting the last row closes the bar; onDestroyActionMode then
                            // resets the selection state and the adapter rebinds every row.
                            if (selectedItems.size() == 0) {
                                actionMode.finish();
                                notifyDataSetChanged();
                                return;
                            }
                        } else {
                            view.setSelected(true);
                            checkBox.setChecked(true);
                            selectedItems.put(position, true);
                        }
                        actionMode.setTitle(String.format("%d selected", selectedItems.size()));
                    }
                }
            });
            // Per-row menu, built anew on each tap with a themed context so the popup uses the
            // app's PopupMenu style.
            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final ContextThemeWrapper contextWrapper =
                            new ContextThemeWrapper(context, R.style.PopupMenu);
                    PopupMenu popup = new PopupMenu(contextWrapper, menuButton);
                    popup.getMenuInflater().inflate(R.menu.popup_hide, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.share:

                                    // The authority is the package name plus ".provider", so a
                                    // FileProvider with that authority must be declared, or
                                    // getUriForFile throws.
                                    Uri uri = FileProvider.getUriForFile(
                                            context,
                                            context.getPackageName() + ".provider",
                                            new File(filteredVideos.get(position).getPath()));
                                    Intent shareVideo = new Intent(Intent.ACTION_SEND);
                                    shareVideo.setType("video/*");
                                    shareVideo.putExtra(Intent.EXTRA_STREAM, uri);
                                    shareVideo.putExtra(Intent.EXTRA_TEXT, filteredVideos.get(position).getName());
                                    shareVideo.putExtra(Intent.EXTRA_SUBJECT, filteredVideos.get(position).getName());
                                    // A chooser lets the user pick the receiving app, with the
                                    // video name sent as both text and subject.
                                    context.startActivity(Intent.createChooser(shareVideo, "Share Video"));

                                    break;

                                case R.id.delete:

                                    // A confirmation dialog; the file and the row are removed only
                                    // when DELETE is pressed.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.MyAlertDialogStyle));
                                    builder.setTitle("Delete video from device?");
                                    builder.setMessage("Video will be deleted permanently from device.");

                                    builder.setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {


                                            // This local shadows the holder's position field. It
                                            // takes the adapter position at the moment DELETE is
                                            // pressed, while the hidden-list match below reads the
                                            // field explicitly.
                                            final int position = VideoHolder.this.getAdapterPosition();
                                            try {
                                                File file = new File(filteredVideos.get(position).getPath());
                                                // The delete result is not checked, so the hidden
                                                // entry and the row are removed even if the file
                                                // stays on disk.
                                                boolean deleted = file.delete();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // An empty stored string means no hidden videos yet,
                                            // so it gives an empty list instead of parsing.
                                            String json = HideStore.getInstance(context).getHiddenVideosJson();
                                            List<HiddenVideo> videos;
                                            if (!json.equalsIgnoreCase(""))
                                                videos = new Gson().fromJson(json, new TypeToken<ArrayList<HiddenVideo>>() {
                                                }.getType());
                                            else
                                                videos = new ArrayList<>();

                                            // Only the first entry whose name matches exactly is
                                            // removed, and the list is saved back only when a
                                            // match is found.
                                            for (int i = 0; i < videos.size(); i++) {
                                                if (videos.get(i).getName().equals(filteredVideos.get(VideoHolder.this.position).getName())) {
                                                    videos.remove(i);
                                                    HideStore.getInstance(context).setHiddenVideosJson(new Gson().toJson(videos));
                                                    break;
                                                }
                                            }
                                            // Removes the row by index from the shown list, then
                                            // removes that same object from the full list.
                                            VideoAdapter.this.videos.remove(filteredVideos.remove(position));

                                            // The range-changed call makes the rows after the
                                            // removed one bind again, so their stored positions
                                            // move down by one.
                                            VideoAdapter.this.notifyItemRemoved(position);
                                            VideoAdapter.this.notifyItemRangeChanged(position, VideoAdapter.this.filteredVideos.size());

                                        }
                                    });
                                    builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    });
                                    builder.show();
                                    break;
                                case R.id.properties:
                                    // Shows the name, duration, size, path and date stored on the
                                    // item, which are filled when its row is bound.
                                    AlertDialog.Builder builder1 = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.MyAlertDialogStyle));

                                    LayoutInflater inflater = LayoutInflater.from(context);
                                    builder1.setTitle("Properties");
                                    View dialogView = inflater.inflate(R.layout.properties_dialog, null);

                                    TextView nameVie = (TextView) dialogView.findViewById(R.id.name);
                                    TextView durationVie = (TextView) dialogView.findViewById(R.id.duration);
                                    TextView sizeVie = (TextView) dialogView.findViewById(R.id.fsize);
                                    TextView locationVie = (TextView) dialogView.findViewById(R.id.location);
                                    TextView dateVie = (TextView) dialogView.findViewById(R.id.date);

                                    nameVie.setText(filteredVideos.get(position).getName());
                                    durationVie.setText(filteredVideos.get(position).getDuration());
                                    sizeVie.setText(filteredVideos.get(position).getSize());
                                    locationVie.setText(filteredVideos.get(position).getPath());
                                    dateVie.setText(filteredVideos.get(position).getDate());


                                    builder1.setView(dialogView).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });
                                    builder1.show();
                                    break;
                                case R.id.unlock:
                                    // Unlock reloads the hidden list on each use, so it reflects
                                    // changes made by earlier deletes and unlocks.
                                    String json = HideStore.getInstance(context).getHiddenVideosJson();
                                    List<HiddenVideo> videos;
                                    if (!json.equalsIgnoreCase(""))
                                        videos = new Gson().fromJson(json, new TypeToken<ArrayList<HiddenVideo>>() {
                                        }.getType());
                                    else
                                        videos = new ArrayList<>();
                                    try {
                                        for (int i = 0; i < videos.size(); i++) {
                                            // Unlike delete, this match ignores case. Only the
                                            // first matching entry is handled, because of the
                                            // break below.
                                            if (videos.get(i).getName().equalsIgnoreCase(
                                                    filteredVideos.get(position).getName())) {

                                                File file = new File(filteredVideos.get(position).getPath());
                                                try {
                                                    // The file goes back to the folder stored in its
                                                    // hidden entry. If the move throws, the loop stops
                                                    // and nothing else changes.
                                                    moveFile(file, new File(videos.get(i).getFolder()));
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    // not moved: the entry and the row stay
                                                    break;
                                                }
                                                // After the move, the old path is removed from
                                                // MediaStore's file table. A second delete runs only
                                                // if the file still exists at the old path.
                                                String[] deleteSelection = {file.getAbsolutePath()};
                                                //WHERE clause
                                                ContentResolver resolver = context.getContentResolver();
                                                Uri filesUri = MediaStore.Files.getContentUri("external");
                                                resolver.delete(filesUri, MediaStore.Images.Media.DATA + "=?", deleteSelection);
                                                if (file.exists()) {
                                                    resolver.delete(filesUri, MediaStore.Images.Media.DATA + "=?", deleteSelection);
                                                }

                                                // Drops the entry, saves the list, and removes the
                                                // row from both lists, in the same order as a single
                                                // delete.
                                                videos.remove(i);
                                                HideStore.getInstance(context).setHiddenVideosJson(new Gson().toJson(videos));
                                                VideoAdapter.this.videos.remove(VideoAdapter.this.filteredVideos.remove(position));
                                                VideoAdapter.this.notifyItemRemoved(position);
                                                VideoAdapter.this.notifyItemRangeChanged(position, VideoAdapter.this.filteredVideos.size());
                                                break;
                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                    break;


                            }
                            return true;
                        }
                    });
                    popup.show();
                }
            });
            // A long press opens the bar if needed and then toggles this row, so it both starts
            // selection and acts as a normal toggle.
            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (actionMode == null) {
                        actionMode = ((AppCompatActivity) context).startSupportActionMode(actionModeCallback);
                        // notifyDataSetChanged only schedules a rebind, so by the time rows bind,
                        // selecting has already been set to true below.
                        notifyDataSetChanged();
                    }
                    selecting = true;
                    if (selectedItems.get(position)) {
                        checkBox.setChecked(false);
                        view.setSelected(false);
                        selectedItems.delete(position);
                        if (selectedItems.size() == 0) {
                            // Unselecting the only selected row closes the bar;
                            // onDestroyActionMode does the reset.
                            actionMode.finish();
                            return true;
                        }
                    } else {
                        checkBox.setChecked(true);
                        view.setSelected(true);
                        selectedItems.put(position, true);
                    }

                    actionMode.setTitle(String.format("%d selected", selectedItems.size()));
                    return true;
                }
            });

        }
    }


    /**
     * Turns a millisecond string into mm:ss, or hh:mm:ss from one hour on. "3725000" gives 1 h, 2
     * min, 5 s, which is "01:02:05"; "65000" gives "01:05". Text that does not parse, including
     * "null" or values above Integer.MAX_VALUE milliseconds (about 24.8 days), gives "00:00".
     */
    private String formatDuration(String duration) {
        try {
            long milliseconds = Integer.parseInt(duration);
            long hours = TimeUnit.MILLISECONDS.toHours(milliseconds);
            // Minutes and seconds are what is left after removing the whole hours and whole
            // minutes, so each stays in the range 0 to 59.
            long minute = TimeUnit.MILLISECONDS.toMinutes(milliseconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds));
            long second = TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds));
            if (hours >= 1)
                return String.format("%02d:%02d:%02d", hours, minute, second);
            else
                return String.format("%02d:%02d", minute, second);
        } catch (Exception e) {
            return "00:00";
        }
    }

    /**
     * Keys are positions in filteredVideos, and only selected positions are stored.
     * SparseBooleanArray keeps its keys in ascending order, so keyAt(0) is the lowest selected
     * position.
     */
    private final SparseBooleanArray selectedItems = new SparseBooleanArray();

    /**
     * Drives the multi-select bar. Its menu actions act on selectedItems, and every path that
     * closes the bar ends in onDestroyActionMode.
     */
    private final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.hcontext_menu, menu);
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.delete:

                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.MyAlertDialogStyle));
                    builder.setTitle("Delete videos from device?");
                    // The count in the message is the number of selected rows at the moment the
                    // dialog opens.
                    builder.setMessage(selectedItems.size() + " videos" + " will be deleted permanently from device.");

                    builder.setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteSelected();
                        }
                    });
                    builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.show();

                    return true;

                case R.id.hide_videos:

                    AlertDialog.Builder builder1 = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.MyAlertDialogStyle));
                    builder1.setTitle("Unlock videos from device?");
                    builder1.setMessage(selectedItems.size() + " videos" + " will be Unlock.");

                    builder1.setPositiveButton("UNLOCK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            unlockSelected();
                        }
                    });
                    builder1.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder1.show();

                    return true;

                // Plays without a confirmation dialog and then closes the bar.
                case R.id.play:
                    playSelected();

                    return true;
                default:
                    return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            selecting = false;
            actionMode = null;
            selectedItems.clear();
            notifyDataSetChanged();
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the action mode that its menu did not change.
            return false;
        }
    };

    /**
     * Unlocks every selected row, then removes from both lists only the rows still marked true,
     * then closes the bar.
     */
    public void unlockSelected() {

        for (int i = 0; i < selectedItems.size(); i++) {
            try {

                // The hidden list is reloaded for each selected row, so each pass sees the entries
                // saved by earlier passes.
                String json = HideStore.getInstance(context).getHiddenVideosJson();
                List<HiddenVideo> videos;
                if (!json.equalsIgnoreCase(""))
                    videos = new Gson().fromJson(json, new TypeToken<ArrayList<HiddenVideo>>() {
                    }.getType());
                else
                    videos = new ArrayList<>();

                // every matching entry is handled; after a removal the next entry moves into index j
                int j = 0;
                while (j < videos.size()) {
                    if (videos.get(j).getName().equals(
                            filteredVideos.get(selectedItems.keyAt(i)).getName())) {

                        File file = new File(filteredVideos.get(selectedItems.keyAt(i)).getPath());
                        try {
                            moveFile(file, new File(videos.get(j).getFolder()));
                        } catch (Exception e) {
                            e.printStackTrace();
                            // not moved: the entry stays, and the row stays shown
                            selectedItems.put(selectedItems.keyAt(i), false);
                            break;
                        }

                        // The entry is saved as removed right after the move succeeds, before
                        // MediaStore is updated.
                        videos.remove(j);
                        HideStore.getInstance(context).setHiddenVideosJson(new Gson().toJson(videos));

                        String[] deleteSelection = {file.getAbsolutePath()};
                        //WHERE clause
                        ContentResolver resolver = context.getContentResolver();
                        Uri filesUri = MediaStore.Files.getContentUri("external");
                        resolver.delete(filesUri, MediaStore.Images.Media.DATA + "=?", deleteSelection);
                        if (file.exists()) {
                            resolver.delete(filesUri, MediaStore.Images.Media.DATA + "=?", deleteSelection);
                        }
                        continue;
                    }
                    j++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        // Going from the highest index down keeps the lower indexes valid while rows are removed.
        // With positions 1 and 3 selected, row 3 is removed first, then row 1.
        int size = filteredVideos.size();
        for (int i = size - 1; i > -1; i--) {
            if (selectedItems.get(i)) {
                // The local list is scoped to the loop above, so this name refers to the adapter's
                // full list field.
                videos.remove(filteredVideos.remove(i));
            }
        }
        notifyDataSetChanged();

        // Closing the bar clears selectedItems through onDestroyActionMode.
        actionMode.finish();
    }

    /**
     * Moves the file by copying and then deleting the source; the new file keeps the source name
     * inside outPath. Any exception from opening, copying or closing is passed on to the
     * caller.
     */
    public void moveFile(File videosFile, File outPath) throws IOException {
        // The copy keeps the source file's name and is written inside the target folder.
        String newName = videosFile.getName();
        File newFile = new File(outPath, newName);
        try {
            FileChannel outputChannel = new FileOutputStream(newFile).getChannel();
            FileChannel inputChannel = new FileInputStream(videosFile).getChannel();
            try {
                // The source is deleted only after the whole file is copied; transferTo moves at
                // most about 2 GB a call, so it is called until nothing is left.
                for (long done = 0; done < inputChannel.size(); ) {
                    done += inputChannel.transferTo(done, inputChannel.size() - done, outputChannel);
                }
                inputChannel.close();
                videosFile.delete();
                // The media scanner is asked to scan both the new path and the old one, so the
                // index picks up the new file and drops the old.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(newFile)));
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(videosFile)));
                inputChannel.close();
                if (outputChannel != null) {
                    outputChannel.close();
                }
            } catch (Throwable t) {
                if (inputChannel != null) {
                    inputChannel.close();
                }
                if (outputChannel != null) {
                    outputChannel.close();
                }
                throw t;
            }
        } catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Deletes every selected file, drops the first hidden entry with the same name for each, then
     * removes the rows and closes the bar.
     */
    private void deleteSelected() {
        for (int i = 0; i < selectedItems.size(); i++) {
            int index = selectedItems.keyAt(i);
            try {
                File file = new File(filteredVideos.get(index).getPath());
                // The delete result is ignored; the row is removed from the lists even if the file
                // remains.
                file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The hidden list is reloaded for each selected row, so each save builds on the
            // previous one.
            String json = HideStore.getInstance(context).getHiddenVideosJson();
            List<HiddenVideo> videos;
            if (!json.equalsIgnoreCase(""))
                videos = new Gson().fromJson(json, new TypeToken<ArrayList<HiddenVideo>>() {
                }.getType());
            else
                videos = new ArrayList<>();

            for (int j = 0; j < videos.size(); j++) {
                if (videos.get(j).getName().equals(filteredVideos.get(index).getName())) {
                    videos.remove(j);
                    HideStore.getInstance(context).setHiddenVideosJson(new Gson().toJson(videos));
                    break;
                }
            }
        }

        // Removes selected rows from the highest index down, so lower indexes stay valid. The name
        // videos here again refers to the adapter's full list field.
        int size = filteredVideos.size();
        for (int i = size - 1; i > -1; i--) {
            if (selectedItems.get(i)) {
                videos.remove(filteredVideos.remove(i));
            }
        }
        notifyDataSetChanged();

        actionMode.finish();
    }

    /**
     * Opens the player with only the selected video at the lowest position, using position 0 as
     * the start position.
     */
    @SuppressLint("WrongConstant")
    private void playSelected() {
        List<VideoItem> selectedVideos = new ArrayList<>();
        for (int i = 0; i < selectedItems.size(); i++) {
            selectedVideos.add(filteredVideos.get(selectedItems.keyAt(i)));
        }
        Intent intent = new Intent(context, HideVideoplay.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // selectedVideos is in ascending position order, so index 0 is the lowest selected row. An
        // empty selection would make get(0) throw.
        intent.putExtra("video_path", selectedVideos.get(0).getPath());
        intent.putExtra("position", 0);
        context.startActivity(intent);

        // Closing the bar after launching the player resets the selection through
        // onDestroyActionMode.
        actionMode.finish();
    }

}
