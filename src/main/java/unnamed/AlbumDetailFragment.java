/*
 * Shows the videos of one album passed in the fragment arguments, in a RecyclerView with native ad
 * rows mixed in and a toolbar that can switch into a selection mode. Tracks load asynchronously
 * through MediaUtils. Each result is posted to the UI thread and placed in videoList, which the
 * inner adapter reads on every bind and click. Adapter positions and list indexes differ whenever
 * an ad interval is configured, so adjustedPosition converts between them and each row keeps its
 * converted index in view tags. A registration made in onCreate lets events trigger reloads, and
 * the lock option moves a file into an app-private folder and records it in a JSON list of hidden
 * videos.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.zenneren.allvideoplayerformate.ApiCalling.AppClass;
import com.zenneren.allvideoplayerformate.R;
import com.zenneren.allvideoplayerformate.Ui.AdManager;
import com.zenneren.allvideoplayerformate.Ui.BaseShareActivity;
import com.zenneren.allvideoplayerformate.Ui.MainScreenActivity;
import com.zenneren.allvideoplayerformate.Utils.Widgets.CustomToolBarLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AlbumDetailFragment extends BaseFragment implements FragmentCallbacks {
    /**
     * Key under which the caller must put a serializable AlbumInfo in the arguments; initViews
     * reads it with no fallback.
     */
    public static String albumDetailKey = "album_detail";
    private AlbumInfo album;
    /**
     * Static so the theme code in onCreateView can reach it; initViews assigns it again each time
     * it runs.
     */
    public static LinearLayout musicLayout;

    private RecyclerView songRecyclerView;
    private VideoListAdapter adapter;
    private AppCompatActivity activity;
    private CustomToolBarLayout toolBar;

    /**
     * Data for the adapter: refreshList replaces the whole list with a copy, while onEvent clears
     * and refills the same instance.
     */
    private ArrayList<Track> videoList = new ArrayList<>();

    private void savePreference(String key, String value) {
        // Mode 0 is Context.MODE_PRIVATE, the same file and mode that getPreference reads.
        SharedPreferences.Editor sharedPreferences = getActivity().getSharedPreferences("pref", 0).edit();
        sharedPreferences.putString(key, value);
        // commit writes synchronously, so a getPreference call right after it sees the new value.
        sharedPreferences.commit();
    }

    private String formatDuration(String millis) {
        try {
            // Parses as int; a null, non-numeric or beyond-int value throws and falls to the
            // catch, which gives 00:00.
            long milliseconds = Integer.parseInt(millis);
            long hours = TimeUnit.MILLISECONDS.toHours(milliseconds);
            // Minutes and seconds are what remains after whole hours and whole minutes: 3725000 ms
            // gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds.
            long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds));
            long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds));
            // Hours appear only for an hour or more, so the example above prints 01:02:05 while
            // 125000 ms prints 02:05.
            if (hours >= 1) return String.format("%02d:%02d:%02d", hours, minutes, seconds);
            return String.format("%02d:%02d", minutes, seconds);
        } catch (Exception e) {
            return "00:00";
        }
    }

    private String getPreference(String key) {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("pref", Context.MODE_PRIVATE);
        // A missing key reads as "0", the same value that the theme checks treat as the default
        // colour scheme.
        return sharedPreferences.getString(key, "0");
    }

    private void initViews() {
        toolBar = rootView.findViewById(R.id.llCustomToolBar);
        musicLayout = rootView.findViewById(R.id.linear_music);
        // Must run before the toolbar title is set and before refreshList, because both of them
        // use album.
        album = (AlbumInfo) getArguments().getSerializable(albumDetailKey);

        songRecyclerView = rootView.findViewById(R.id.rvSongList);
        // A fixed size tells RecyclerView that changes to the list contents do not resize the view
        // itself.
        songRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        songRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new VideoListAdapter();
        songRecyclerView.setAdapter(adapter);

        toolBar.setTitle(album.getName());
        toolBar.setShowBackBtn(true);
        toolBar.setVisibility(View.VISIBLE);
        toolBar.showMode(CustomToolBarLayout.MODE_PLAYLIST);
        // Because album is already set, the empty list is ignored and this call starts the
        // asynchronous album load.
        refreshList(new ArrayList<>());
    }

    /**
     * Registered here in onCreate and removed in unregisterEvents from onDestroy; both calls must
     * stay paired so the fragment is not left on channel 9999.
     */
    private void registerEvents() {
        EventBus.getInstance()
                .getChannel(9999)
                .register(this, 1000);
    }

    private void unregisterEvents() {
        EventBus.getInstance()
                .getChannel(9999)
                .unregister(this);
    }

    /**
     * The toolbar holds the selection mode, not the adapter; the adapter asks here on every bind
     * to choose between the checkbox and the menu button.
     */
    public boolean isSelectionMode() {
        return toolBar.hasMode();
    }

    public boolean exitSelectionMode() {
        if (isSelectionMode()) {
            if (toolBar != null) {
                // Mode -1 with a null key and null data leaves selection mode; the rebind below
                // hides the selection icons again.
                toolBar.setMode(-1, null, null);
                toolBar.showMode(CustomToolBarLayout.MODE_PLAYLIST);

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            // True tells the caller that a selection was dismissed; false means nothing changed.
            return true;
        }
        return false;
    }

    /**
     * The list argument is used only when no album is set; otherwise the tracks come from
     * MediaUtils.
     */
    public void refreshList(ArrayList<Track> list) {
        if (album != null) {
            MediaUtils.loadVideosInAlbum(getActivity(), album, new MusicLoadCallback() {
                @Override
                public void onLoaded(ArrayList<Track> tracks, ArrayList<AlbumInfo> albums) {
                    if (getActivity() == null) return; // the screen was left before the load ended
                    // The callback may arrive off the main thread, so the list swap and the notify
                    // call are posted to the UI thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A fresh copy is assigned instead of the callback's list, so later
                            // changes to tracks do not reach the adapter.
                            videoList = new ArrayList<>(tracks);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            });
        } else {
            // Also copied, so the caller's list and the adapter's data stay separate.
            videoList = new ArrayList<>(list);

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEvents();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast expects an AppCompatActivity host; the field is used later by the playlist,
        // share and metadata calls.
        activity = (AppCompatActivity) getActivity();
        // The view is inflated once and kept. On later calls it is detached from its old parent,
        // because a view can have only one parent.
        if (rootView == null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.fragment_music_song_list, container, false);
            initViews();
        } else {
            ViewParent parent = rootView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }

        // A stored theme of "0" applies fixed colours; any other value is treated as the name of a
        // drawable resource.
        if (getPreference("theam_sel").equalsIgnoreCase("0")) {
            // These views belong to other screens and are reached through static fields, so those
            // screens must already have created them.
            VideoFragment.toolLayout.setBackgroundResource(R.color.colorPrimary);
            MainScreenActivity.drawerLayout.setBackgroundResource(R.color.colorPrimary);
            MainScreenActivity.navigationView.setBackgroundResource(R.color.white);
            VideoFragment.contentLayout.setBackgroundResource(R.color.white);
            toolBar.setBackgroundResource(R.color.colorPrimary);
            MainScreenActivity.bottomNavigation.setBackgroundResource(R.color.white);
            musicLayout.setBackgroundResource(R.color.white);
        } else {
            // getIdentifier returns 0 when no drawable with that name exists in the package, and a
            // resource id of 0 clears the backgrounds below.
            int startindex1 = getResources().getIdentifier(getPreference("theam_sel"), "drawable", getActivity().getPackageName());

            VideoFragment.toolLayout.setBackgroundResource(startindex1);
            MainScreenActivity.drawerLayout.setBackgroundResource(startindex1);
            MainScreenActivity.navigationView.setBackgroundResource(startindex1);
            VideoFragment.contentLayout.setBackgroundResource(startindex1);
            MainScreenActivity.bottomNavigation.setBackgroundResource(startindex1);

            musicLayout.setBackgroundResource(startindex1);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerEvents in onCreate, so the registration lasts for the fragment's
        // whole lifetime, not only while its view exists.
        unregisterEvents();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen always drops any selection, so it is not there on return.
        exitSelectionMode();
    }

    @Override
    public int onEvent(int eventType, Object data) {
        // Only event type 6 is acted on; it reloads the videos of the album read in initViews.
        if (eventType == 6) {
            MediaUtils.loadVideosInAlbum(getActivity(), album, new MusicLoadCallback() {
                @Override
                public void onLoaded(ArrayList<Track> tracks, ArrayList<AlbumInfo> albums) {
                    if (getActivity() == null) return; // the screen was left before the load ended
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clears and refills the existing list instance in place, instead of
                            // replacing it as refreshList does.
                            if (videoList != null) {
                                videoList.clear();
                            }
                            videoList.addAll(tracks);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            });
        }
        // Every event returns 0, whether it was handled or not.
        return 0;
    }

    /**
     * Asks first, then moves the video into the private folder and records it as hidden; onLocked
     * runs once the file has moved.
     */
    public static void lockVideo(final Activity activity, final Object data, final Runnable onLocked) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MyAlertDialogStyle));
        builder.setTitle("Lock video?");
        builder.setMessage("Videos will be moved in private folder.Only you can watch them.");
        builder.setPositiveButton("LOCK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                List<HiddenVideo> hiddenVideos;

                // Hidden entries are stored as one JSON array string; an empty string means no
                // entries yet.
                String namesToHide = HideStore.getInstance(activity).getHiddenVideosJson();
                if (!namesToHide.equalsIgnoreCase("")) {
                    // Gson needs the TypeToken to rebuild a list of HiddenVideo objects rather
                    // than generic maps.
                    hiddenVideos = (List<HiddenVideo>) new com.google.gson.Gson().fromJson(namesToHide, new com.google.gson.reflect.TypeToken<ArrayList<HiddenVideo>>() {
                    }.getType());
                } else {
                    hiddenVideos = new ArrayList<>();
                }

                // The target is an app-specific directory on external storage, named by the
                // private_folder_name string.
                File privateFolder = new File(String.valueOf(activity.getExternalFilesDir(activity.getResources().getString(R.string.private_folder_name))));
                File file = new File(((Track) data).getPath());

                com.google.gson.Gson gson = new com.google.gson.Gson();
                // The name is everything after the last slash; for a path with no slash,
                // lastIndexOf returns -1 and the whole path is used.
                String videoName = ((Track) data).getPath().substring(((Track) data).getPath().lastIndexOf("/") + 1);
                // The hidden entry keeps the original absolute path and file name; it is
                // saved only once the move has succeeded.
                hiddenVideos.add(new HiddenVideo(file.getAbsolutePath(), videoName));
                // Serialized before the move, so the JSON already holds the new entry but is
                // written only further down.
                String json = gson.toJson(hiddenVideos);

                try {
                    // moveFile handles its own errors and does not rethrow them, so the code below
                    // judges success by whether the original still exists.
                    moveFile(activity, file, privateFolder);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // If the original is still there, the move counts as failed: nothing is saved,
                    // the media row is kept and onLocked does not run.
                    if (file.exists()) return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                HideStore.getInstance(activity).setHiddenVideosJson(json);
                String filePath = file.getAbsolutePath();
                // Removes the MediaStore row whose _data column equals the original path, so media
                // listings drop the moved file.
                String where = "_data=?";
                String[] selectionArgs = new String[]{filePath};
                ContentResolver contentResolver = activity.getContentResolver();
                Uri filesUrl = MediaStore.Files.getContentUri("external");
                contentResolver.delete(filesUrl, where, selectionArgs);
                if (file.exists()) {
                    contentResolver.delete(filesUrl, where, selectionArgs);
                }

                // Runs inside the dialog's click handler on the UI thread, so callers may touch
                // views directly.
                onLocked.run();
            }
        });
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Cancelling only closes the dialog; nothing is moved or saved.
                dialog.cancel();
            }
        });
        builder.show();
    }

    // Copies the file into dir, deletes the original and asks the media scanner to index the copy.
    public static void moveFile(Activity activity, File file, File dir) throws IOException {
        // Keeps the file name. A file with the same name already in dir is overwritten, because
        // FileOutputStream truncates it.
        File newFile = new File(dir, file.getName());

        try {
            FileChannel outputChannel = new FileOutputStream(newFile).getChannel();
            FileChannel inputChannel = new FileInputStream(file).getChannel();
            try {
                // transferTo copies from position 0 for the full size in a single call.
                inputChannel.transferTo(0, inputChannel.size(), outputChannel);
                inputChannel.close();
                // The original is deleted right after the copy and before the output channel is
                // closed.
                file.delete();
                inputChannel.close();
                if (outputChannel != null) {
                    outputChannel.close();
                }
                // The scan request makes the copy known to the media scanner at its new path.
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(newFile)));
            } catch (Throwable e) {
                // Any error here closes the channels and is not rethrown, so callers see no
                // exception.
                if (inputChannel != null) {
                    inputChannel.close();
                }
                if (outputChannel != null) {
                    outputChannel.close();
                }
            }
        } catch (Throwable e) {
        }
    }

    public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
            implements ItemActionListener, MenuClickListener {
        /**
         * Holds the most recently bound ad holder; each ad bind replaces it.
         */
        NativeAdViewHolder adViewHolder;

        // Maps an adapter position to an index in videoList, skipping the interleaved ad rows.
        private int adjustedPosition(int original) {
            // The interval comes from a config string; 0 means there are no ad rows, so positions
            // equal indexes.
            if (Integer.parseInt(AdConfig.allVideosPageInterval) == 0) return original;
            // One ad row comes before each full interval: with an interval of 5, position 6 gives
            // 6 - 6/5 = 5 and position 11 gives 11 - 2 = 9.
            return original - (original / Integer.parseInt(AdConfig.allVideosPageInterval));
        }

        @Override
        public int getItemViewType(int position) {
            // Each position that is a positive multiple of the interval is an ad row, so with an
            // interval of 5 rows 5, 10 and 15 are ads and row 0 is not.
            if (position > 0 && Integer.parseInt(AdConfig.allVideosPageInterval) != 0
                    && position % Integer.parseInt(AdConfig.allVideosPageInterval) == 0) {
                return 2;
            }
            return 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            // Type 1 gets the video layout; any other type gets the native ad layout.
            if (viewType == 1) {
                viewHolder = new VideoViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_video_list, parent, false));
            } else {
                viewHolder = new NativeAdViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_native_ad, parent, false));
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (holder.getItemViewType() == 2) {
                adViewHolder = (NativeAdViewHolder) holder;
                try {
                    // When the native flag is off, the ad container is hidden instead of leaving
                    // an empty row. Any exception while loading is ignored and the row stays as
                    // inflated.
                    if (AdConfig.allVideosPageNative) {
                        // The loader is chosen by comparing the config string without regard to
                        // case. Any other value uses the second loader, which also gives the row a
                        // bordered background.
                        if (AdConfig.allVideosPageNativeAds.equalsIgnoreCase("admob")) {

                            AdMobLoader.loadNativeAd(getActivity(), adViewHolder.adContainer, AdConfig.adNativeAllVideosPage);

                        } else {
                            adViewHolder.adRoot.setBackgroundResource(R.drawable.adsborder);
                            AdLoader.loadNativeAd(getActivity(), adViewHolder.nativeAdLayout, AdConfig.facebookNativeAllVideosPage);
                        }


                    } else {
                        adViewHolder.adRoot.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
            } else {
                if (!(holder instanceof VideoViewHolder))
                    return;

                // The data index is computed once and stored on the row views, so click handlers
                // on reused holders find the current track.
                final int index = adjustedPosition(position);
                VideoViewHolder myHolder = (VideoViewHolder) holder;
                myHolder.itemRoot.setTag(Integer.valueOf(index));
                myHolder.itemLayout.setTag(Integer.valueOf(index));

                final Track track = videoList.get(index);
                myHolder.titleView.setText(track.getTitle());
                myHolder.subtitleView.setText(track.getSubtitle());
                myHolder.moreButton.setTag(Integer.valueOf(index));


                // Text colour and menu tint follow the same theme preference as onCreateView: dark
                // on the default theme, white on a drawable theme.
                if (getPreference("theam_sel").equalsIgnoreCase("0")) {
                    myHolder.titleView.setTextColor(Color.BLACK);
                    myHolder.subtitleView.setTextColor(Color.GRAY);
                    myHolder.moreButton.setColorFilter(androidx.core.content.ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.MULTIPLY);
                } else {
                    myHolder.titleView.setTextColor(Color.WHITE);
                    myHolder.subtitleView.setTextColor(Color.GRAY);
                    myHolder.moreButton.setColorFilter(androidx.core.content.ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.MULTIPLY);
                }

                com.bumptech.glide.Glide.with(getContext()).load(track.getThumbnail()).into(myHolder.thumbnailView);
                // The duration is read synchronously from the file on every bind; a missing value
                // makes formatDuration show 00:00.
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                File file = new File(track.getPath());
                mediaMetadataRetriever.setDataSource(activity, Uri.fromFile(file));
                String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                myHolder.durationView.setText(formatDuration(duration));

                // The checked state comes from the shared AppClass store, keyed by the track id as
                // a string.
                if (AppClass.getInstance() != null &&
                        AppClass.getInstance().hasObject(track.getId() + "")) {
                    myHolder.selectionIcon.setImageResource(R.mipmap.ic_check);
                } else {
                    myHolder.selectionIcon.setImageResource(R.mipmap.ic_uncheck);
                }

                if (isSelectionMode()) {
                    myHolder.selectionIcon.setVisibility(View.VISIBLE);
                    myHolder.moreButton.setVisibility(View.GONE);
                } else {
                    myHolder.selectionIcon.setVisibility(View.GONE);
                    myHolder.moreButton.setVisibility(View.VISIBLE);
                }

                myHolder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // A long press during selection mode is consumed without changing
                        // anything.
                        if (isSelectionMode()) {
                            return true;
                        }

                        // Enters selection mode with this track; the full refresh shows selection
                        // icons on every row.
                        toolBar.setMode(CustomToolBarLayout.MODE_PLAYLIST, track.getId() + "", track);
                        notifyDataSetChanged();
                        return true;
                    }
                });

                myHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (toolBar.hasMode()) {
                            // During selection mode a tap passes the track to the toolbar and
                            // rebinds only this row, using the position captured at bind time.
                            toolBar.setMode(CustomToolBarLayout.MODE_PLAYLIST, track.getId() + "", track);
                            notifyItemChanged(position);

                        } else {

                            // Every few opened videos an interstitial is shown before playback.
                            if (getPreference("video_ads_count").equalsIgnoreCase(AdConfig.videoClickAdsCounter)) {
                                // The stored count matched the configured counter string, so it
                                // resets to 0 and this click may show an interstitial. With a
                                // counter of "3", stored values 0, 1 and 2 each step up and open
                                // the video directly, and the fourth click finds "3" and resets.
                                savePreference("video_ads_count", "0");
                                if (AdConfig.isInterVideoClick) {
                                    if (AdConfig.videoClickAds.equalsIgnoreCase("admob")) {
                                        // If no ad is ready, the video opens at once, so playback
                                        // does not wait for an ad.
                                        if (AdHelper.isAdReady(getActivity())) {
                                            // Playback starts only from onAdClosed, after the
                                            // interstitial is dismissed.
                                            AdHelper.getInstance().loadAd(getActivity(), AdConfig.adInterVideoClick, new AdHelper.AdCallback() {
                                                @Override
                                                public void onAdClosed() {
                                                    MainScreenActivity.openVideoDetail(videoList, index);

                                                }
                                            });
                                        } else {
                                            MainScreenActivity.openVideoDetail(videoList, index);
                                        }
                                    } else {
                                        // Without a network connection the second loader is
                                        // skipped and the video opens directly.
                                        if (AdManager.isNetworkConnected(getActivity())) {
                                            AdManager.getInstance().loadAd(getActivity(), AdConfig.facebookInterVideoClick, new AdManager.AdClosedListener() {
                                                @Override
                                                public void onAdClosed() {
                                                    MainScreenActivity.openVideoDetail(videoList, index);
                                                }
                                            });
                                        } else {
                                            MainScreenActivity.openVideoDetail(videoList, index);
                                        }
                                    }
                                } else {
                                    MainScreenActivity.openVideoDetail(videoList, index);
                                }

                            } else {
                                // Any count other than the trigger value is incremented and stored
                                // back as a string.
                                int adsLimit = Integer.parseInt(getPreference("video_ads_count")) + 1;
                                savePreference("video_ads_count", adsLimit + "");
                                // Every path passes the whole list with the data index, so the
                                // player receives the full album and the chosen track's place in
                                // it.
                                MainScreenActivity.openVideoDetail(videoList, index);
                            }
                        }
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            int size = 0;
            // Ad rows are added only when the list is longer than the interval, one before every
            // further interval - 1 videos; for example, 12 videos with an interval of 5 give
            // 12 + (12 - 2)/4 = 14 rows.
            if (videoList.size() > 0 && Integer.parseInt(AdConfig.allVideosPageInterval) > 0) {
                if (videoList.size() > Integer.parseInt(AdConfig.allVideosPageInterval)) {
                    // Math.max keeps the divisor at 1 or more when the interval is 1.
                    size = (videoList.size() - 2) / Math.max(Integer.parseInt(AdConfig.allVideosPageInterval) - 1, 1);
                }
            }
            // Ad rows are added on top of the full number of videos.
            size += videoList.size();
            return size;
        }

        @Override
        public void onItemClick(int position, AdItem adItem, Object data) {
            // Id -1 adds the track to the playlist named by adItem, id -2 targets the favorites
            // playlist, and any other id is used as the target playlist id.
            if (adItem.getId() == -1) {
                if (data != null && data instanceof Track) {
                    Track item = (Track) data;
                    ArrayList<Track> items = new ArrayList<>();
                    items.add(item);
                    // Only this branch adds by name with addToPlaylist; the other two use
                    // addUniqueToPlaylist with an id string.
                    PlaylistUtils.addToPlaylist(activity, adItem.getName(), items);
                }
            } else if (adItem.getId() == -2) {
                AdItem adItem2 = AppClass.getFavoritesPlaylist();
                // Without a stored favorites playlist that has a positive id, the tap does
                // nothing.
                if (adItem2 != null && adItem2.getId() > 0) {
                    Track item = (Track) data;
                    ArrayList<Track> items = new ArrayList<>();
                    items.add(item);
                    PlaylistUtils.addUniqueToPlaylist(activity, adItem2.getId() + "", items);
                }

            } else {
                Track item = (Track) data;
                ArrayList<Track> items = new ArrayList<>();
                items.add(item);
                // The id is passed as a string, as in the favorites branch.
                PlaylistUtils.addUniqueToPlaylist(activity, adItem.getId() + "", items);
            }
        }

        @Override
        public void onOptionSelected(SheetOption menuItem, Object data) {
            // Options are matched by their title string resource; an option that matches none of
            // them does nothing.
            if (menuItem.getTitleRes() == R.string.option_lock_private) {
                lockVideo(getActivity(), data, new Runnable() {
                    @Override
                    public void run() {
                        // After a successful lock the track is removed by equality and the list is
                        // redrawn; a failed move does not reach this point.
                        videoList.remove(data);
                        notifyDataSetChanged();
                    }
                });
            } else if (menuItem.getTitleRes() == R.string.option_add_to_playlist) {
                if (data instanceof Track) {
                    // The adapter itself is passed as the listener, so the chosen playlist comes
                    // back through onItemClick.
                    BaseShareActivity.startSingleTask(activity, data, this);
                }
            } else if (menuItem.getTitleRes() == R.string.option_delete) {
                if (data instanceof Track) {
                    MainScreenActivity.confirmDeleteVideo(getActivity(), data, true);
                }
            } else if (menuItem.getTitleRes() == R.string.option_share) {
                if (data instanceof Track) {
                    MainScreenActivity.shareItem((Track) data);
                }
            } else if (menuItem.getTitleRes() == R.string.option_properties) {
                if (data instanceof Track) {
                    MainScreenActivity.showOptionsDialog(getActivity(), data);
                }
            }
        }

        public class NativeAdViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout adRoot;
            FrameLayout adContainer;
            NativeAdLayout nativeAdLayout;

            public NativeAdViewHolder(View itemRoot) {
                super(itemRoot);
                adContainer = itemRoot.findViewById(R.id.hscrollContainer);
                adRoot = itemRoot.findViewById(R.id.linear);
                nativeAdLayout = itemRoot.findViewById(R.id.native_ad_container33);
            }
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public View itemLayout;
            public TextView titleView;
            public TextView subtitleView;
            public ImageView thumbnailView;
            public TextView durationView;
            public ImageView selectionIcon;
            public ImageView moreButton;
            public View itemRoot;

            public VideoViewHolder(final View itemRoot) {
                super(itemRoot);
                this.itemRoot = itemRoot;
                itemLayout = itemRoot.findViewById(R.id.llItem);
                titleView = itemRoot.findViewById(R.id.tvItemTitle);
                subtitleView = itemRoot.findViewById(R.id.tvItemSubTitle);
                durationView = itemRoot.findViewById(R.id.tvItemduretion);
                thumbnailView = itemRoot.findViewById(R.id.imageView);
                selectionIcon = itemRoot.findViewById(R.id.ivSelection);
                moreButton = itemRoot.findViewById(R.id.ivMore);
                moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the index stored by onBindViewHolder, because this listener is
                        // attached once per holder while the holder is reused for other rows.
                        final int index = (Integer) view.getTag();
                        final Track track = videoList.get(index);
                        // The adapter receives the chosen option through onOptionSelected.
                        BaseShareActivity.startListTask((AppCompatActivity) getActivity(), OptionSheets.VIDEO_OPTIONS,
                                track.getTitle(), track, VideoListAdapter.this);
                    }
                });
            }
        }
    }
}
