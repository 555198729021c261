/*
 * Fragment that lists video folders from MediaUtils in a RecyclerView, with an ad row at positions
 * 5, 10, 15 and so on, and applies the saved theme to its own views and to MainScreenActivity's
 * static views. rootView is inflated only when null; otherwise it is detached and reused.
 * initViews runs on that first inflation and starts an async folder load, whose result replaces
 * videoList on the UI thread. The adapter maps rows back to list indexes, opens a folder on tap,
 * starts toolbar selection on long press, and routes option-sheet choices to shuffle, playlist,
 * share and delete actions. Event 7 from the bus registered in onCreate removes a folder by name.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.zenneren.allvideoplayerformate.hungamaplayer.VideoPlayerActivity;
import com.zenneren.allvideoplayerformate.ApiCalling.AppClass;
import com.zenneren.allvideoplayerformate.R;
import com.zenneren.allvideoplayerformate.Ui.BaseShareActivity;
import com.zenneren.allvideoplayerformate.Ui.MainScreenActivity;
import com.zenneren.allvideoplayerformate.Utils.Widgets.CustomToolBarLayout;

import java.util.ArrayList;
import java.util.Collections;

public class VideoFragment extends BaseFragment implements FragmentCallbacks, View.OnClickListener, ClickListener {

    /**
     * Static, so every instance and other classes share these views and the adapter; each new view
     * creation overwrites them with the latest fragment's widgets.
     */
    public static TextView  itemTitleView;
    public static ImageView itemImageView;
    public static VideoFolderAdapter folderAdapter;
    public static CustomToolBarLayout toolBarLayout;
    public static LinearLayout toolLayout;
    public static RelativeLayout contentLayout;
    public static RelativeLayout recentItemLayout;
    /**
     * Set from getActivity() at the start of onCreateView, before initViews uses it for the
     * preferences object and the layout manager.
     */
    private Activity activity;
    int[][] tintStates = new int[][]{
            new int[]{-android.R.attr.state_enabled}, // Disabled
            new int[]{android.R.attr.state_enabled},  // Enabled
            new int[]{-android.R.attr.state_checked}  // Unchecked
    };
    int[] tintColors = new int[]{
            R.color.gray_color,
            R.color.gray_color,
            R.color.gray_color
    };
    {
        new ColorStateList(tintStates, tintColors);
    }
    int[][] checkedStates = new int[][]{
            new int[]{-android.R.attr.state_enabled}, // Disabled
            new int[]{android.R.attr.state_enabled},  // Enabled
            new int[]{-android.R.attr.state_checked}  // Unchecked
    };
    int[] checkedColors = new int[]{
            R.color.gray_color,
            R.color.gray_color,
            R.color.gray_color
    };
    {
        new ColorStateList(checkedStates, checkedColors);
    }
    int[][] disabledStates = new int[][]{
            new int[]{-android.R.attr.state_enabled}, // Disabled
            new int[]{-android.R.attr.state_enabled}, // Disabled
            new int[]{-android.R.attr.state_enabled}  // Disabled
    };
    int[] disabledColors = new int[]{
            Color.WHITE,
            Color.WHITE,
            Color.WHITE
    };
    /**
     * Every state row is "not enabled" and every color is white. An enabled view matches no row
     * and falls back to the first color, so this list gives white in every state.
     */
    ColorStateList disabledTintList = new ColorStateList(disabledStates, disabledColors);
    int[][] tintStatesAlt = new int[][]{
            new int[]{-android.R.attr.state_enabled}, // Disabled
            new int[]{android.R.attr.state_enabled},  // Enabled
            new int[]{-android.R.attr.state_checked}  // Unchecked
    };
    int[] tintColorsAlt = new int[]{
            Color.WHITE,
            Color.WHITE,
            Color.WHITE
    };
    {
        new ColorStateList(tintStatesAlt, tintColorsAlt);
    }
    /**
     * All three colors are white, so this list also resolves to white whatever the view's state.
     */
    ColorStateList altTintList = new ColorStateList(tintStatesAlt, tintColorsAlt);

    /**
     * The folder list the adapter reads. A finished load replaces it with a new list, while
     * onEvent removes entries from it in place.
     */
    private ArrayList<AlbumInfo> videoList = new ArrayList<>();

    @SuppressLint("NewApi")
    private void initViews() {
        // The toolbar starts in queue mode with no back button; clearSelection later returns it to
        // this same mode.
        toolBarLayout = (CustomToolBarLayout) rootView.findViewById(R.id.llCustomToolBar);
        toolBarLayout.setTitle("Video");
        toolBarLayout.setShowBackBtn(false);
        toolBarLayout.setVisibility(View.VISIBLE);
        toolBarLayout.showMode(CustomToolBarLayout.MODE_QUEUE);
        new AppPreferences(activity);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        toolLayout = rootView.findViewById(R.id.linear_tool);
        contentLayout = rootView.findViewById(R.id.reltiview);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        // Added here on first inflation only and removed again in onDestroyView.
        AppClass.addListener(this);
        // The adapter is created before the load starts, so the load callback finds it non-null
        // and can refresh it; until then it shows the empty videoList.
        folderAdapter = new VideoFolderAdapter();
        recyclerView.setAdapter(folderAdapter);
        // The load is asynchronous and its callback receives both tracks and folders, but only the
        // folders are kept here.
        MediaUtils.loadVideoFolders(getActivity(), new MusicLoadCallback() {
            @Override
            public void onLoaded(final ArrayList<Track> videos, final ArrayList<AlbumInfo> folders) {
                if (getActivity() == null) return; // the screen was left before the load ended
                // videoList is swapped on the UI thread, the same thread on which the RecyclerView
                // reads it through the adapter.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoList = new ArrayList<>(folders);
                        if (folderAdapter != null) {
                            folderAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
        // A value of "0", which is also the default when the key is unset, selects the plain color
        // theme; any other value is used as a drawable name.
        if (getPref("theam_sel").equalsIgnoreCase("0")) {
            toolLayout.setBackgroundResource(R.color.colorPrimary);
            MainScreenActivity.drawerLayout.setBackgroundResource(R.color.colorPrimary);
            MainScreenActivity.navigationView.setBackgroundResource(R.color.white);
            MainScreenActivity.headerLayout.setBackgroundResource(R.color.colorPrimary);
            MainScreenActivity.bottomPlayerLayout.setBackgroundResource(R.color.colorPrimary);
            contentLayout.setBackgroundResource(R.color.white);
            MainScreenActivity.bottomNavigation.setBackgroundResource(R.color.white);
            MainScreenActivity.bottomScrollLayout.setBackgroundResource(R.color.white);
            folderAdapter.notifyDataSetChanged();
        }
        else {
            // Looks the theme value up as a drawable in the app package. An unknown name yields 0,
            // and setBackgroundResource(0) then clears these backgrounds instead.
            int resourceId1 = getResources().getIdentifier(getPref("theam_sel"), "drawable", getActivity().getPackageName());
            toolLayout.setBackgroundResource(resourceId1);
            MainScreenActivity.drawerLayout.setBackgroundResource(resourceId1);
            MainScreenActivity.navigationView.setBackgroundResource(resourceId1);
            contentLayout.setBackgroundResource(resourceId1);
            MainScreenActivity.bottomNavigation.setBackgroundResource(resourceId1);
            MainScreenActivity.bottomScrollLayout.setBackgroundResource(resourceId1);
            MainScreenActivity.bottomPlayerLayout.setBackgroundResource(resourceId1);
            // Marks the folder tab: its label turns white and the other two labels gray. Both tint
            // lists are white, so all three icons look the same.
            MainScreenActivity.folderIcon.setImageTintList(disabledTintList);
            MainScreenActivity.allVideosIcon.setImageTintList(altTintList);
            MainScreenActivity.musicIcon.setImageTintList(altTintList);
            MainScreenActivity.folderLabel.setTextColor(Color.WHITE);
            MainScreenActivity.videosLabel.setTextColor(Color.GRAY);
            MainScreenActivity.musicLabel.setTextColor(Color.GRAY);

            // setStatusBarColor and setNavigationBarColor need API 21, and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the window to draw those colors.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getActivity().getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.BLACK);
                window.setNavigationBarColor(Color.BLACK);
            }
            folderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Subscribes this fragment to event bus channel 9999, passing 1000 as the registration
     * argument.
     */
    private void registerBus() {
        EventBus.getInstance().getChannel(9999)
                .register(this, 1000
        );
    }

    private void unregisterBus() {
        EventBus.getInstance().getChannel(9999)
                .unregister(this);
    }

    public CustomToolBarLayout getToolBarLayout() {
        return toolBarLayout;
    }

    /**
     * Skips silently while the toolbar is still null, for example before initViews has run.
     */
    public void updateToolBar(int mode, String title, Object data) {
        if (toolBarLayout != null) {
            toolBarLayout.setMode(mode, title, data);
        }
    }

    /**
     * Selection state lives in the toolbar rather than in the fragment: any active toolbar mode
     * counts as selecting.
     */
    public boolean isSelecting() {
        return getToolBarLayout().hasMode();
    }

    /**
     * Returns true only when a mode was active. It then resets the mode with -1, restores queue
     * mode and redraws every row so the selection icons hide. Otherwise it returns false and
     * changes nothing.
     */
    public boolean clearSelection() {
        if (toolBarLayout.hasMode()) {
            if (toolBarLayout != null) {
                toolBarLayout.setMode(-1, null, null);
                toolBarLayout.showMode(CustomToolBarLayout.MODE_QUEUE);
                notifyDataChanged();
            }
            return true;
        }
        return false;
    }

    /**
     * The null check covers calls made before initViews has created the adapter.
     */
    public void notifyDataChanged() {
        if (folderAdapter != null) {
            folderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getNavigationId() {
        return R.id.action_home;
    }

    @Override
    public void onCreate(Bundle onSavedInstance) {
        super.onCreate(onSavedInstance);
        // Registration here is undone by unregisterBus in onDestroy.
        registerBus();
    }

    /**
     * Reads string settings from the "pref" file in private mode (0). A missing key yields "0",
     * which callers treat as unset or default.
     */
    private String getPref(String key) {
        SharedPreferences openPrefs;
        openPrefs = getActivity().getSharedPreferences("pref", 0);

        return openPrefs.getString(key, "0");
    }
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        // A view can have only one parent, so a kept rootView is detached from its old container
        // before it is returned again; initViews runs only on first inflation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_video, container, false);
            initViews();
        } else {
            ViewParent parent = rootView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        bindRootView(rootView);

        // These lookups run on every onCreateView, whether the view is new or reused, so the
        // static fields always point at the current view's widgets.
        recentItemLayout = rootView.findViewById(R.id.llItem);
        itemImageView = rootView.findViewById(R.id.imageView);
        itemTitleView = rootView.findViewById(R.id.tvItemTitle);
        TextView tvItemSubTitle = rootView.findViewById(R.id.tvItemSubTitle);
        ImageView menu_toogle = rootView.findViewById(R.id.menu_toogle);

        menu_toogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainScreenActivity.drawerLayout.openDrawer(Gravity.START);
            }
        });

        // A recent_path of "0" means there is no recent video and hides the row. Otherwise the
        // part after the last '/' is shown, for example "/a/b/clip.mp4" gives "clip.mp4".
        if (getPref("recent_path").equalsIgnoreCase("0")) {
            recentItemLayout.setVisibility(View.GONE);
        } else {
            recentItemLayout.setVisibility(View.VISIBLE);
            String data = getPref("recent_path").substring(getPref("recent_path").lastIndexOf('/') + 1);
            itemTitleView.setText(data);
            // Glide loads the row's image from the same stored path.
            Glide.with(getContext())
                    .load(getPref("recent_path"))
                    .into(itemImageView);
            recentItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The path is read again at click time, so the value saved most recently is
                    // the one played; it is also stored as MainScreenActivity's current path.
                    Intent videoAllActiviy = new Intent(getActivity(), VideoPlayerActivity.class);
                    videoAllActiviy.putExtra("videofilename", getPref("recent_path"));
                    MainScreenActivity.currentVideoPath = getPref("recent_path");
                    startActivity(videoAllActiviy);
                }
            });
        }

        // The title color follows the theme: black on the plain theme and white on drawable
        // themes.
        if (getPref("theam_sel").equalsIgnoreCase("0")) {
            itemTitleView.setTextColor(Color.BLACK);
        }
        else {
            itemTitleView.setTextColor(Color.WHITE);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterBus();
    }

    @Override
    public void onClick(android.view.View view) {

    }

    @Override
    public void onDestroyView() {
        // Undoes the addListener call made in initViews before the view is torn down.
        AppClass.removeListener(this);
        super.onDestroyView();
    }

    @Override

    public int onEvent(final int event, final Object data) {
        switch (event) {
            case 7: {
                AlbumInfo album = (AlbumInfo) data;
                if (videoList != null) {
                    for (int i = 0; i < videoList.size(); i++) {
                        if (album.getName().equalsIgnoreCase(videoList.get(i).getName())) {
                            // The loop breaks right after the removal, so the shifted indexes are
                            // never visited and at most one folder is removed.
                            videoList.remove(i);
                            if (folderAdapter != null) {
                                folderAdapter.notifyDataSetChanged();
                            }
                            break;
                        }
                    }
                }
                break;
            }
        }
        return 0;
    }

    @Override
    public void onAlbumsLoaded(ArrayList<AlbumInfo> videos) {

    }

    /**
     * Adapter over videoList with two row types, 1 for folders and 2 for ads. It also serves as
     * the listener for the option sheets and playlist pickers started from its rows.
     */
    public class VideoFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemActionListener, MenuClickListener {
        // Every fifth row is an ad, so skip those when mapping to a list index
        private int adjustPosition(int position) {
            // Example: row 7 has 7 / 5 = 1 ad above it, giving list index 6; row 4 has no ad above
            // it and stays at index 4.
            int adjustedPosition = position;
            adjustedPosition = adjustedPosition - (adjustedPosition / 5);
            return adjustedPosition;
        }

        @Override
        public void onItemClick(int event, final AdItem item, final Object data) {
            MediaUtils.loadVideosInAlbum(getActivity(), (AlbumInfo) data, new MusicLoadCallback() {
                @Override
                public void onLoaded(final ArrayList<Track> list, ArrayList<AlbumInfo> folders) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (item.getId() == -1) {
                                if (data != null && data instanceof AlbumInfo) {
                                    PlaylistUtils.addToPlaylist(getActivity(), item.getName(), list);
                                }
                            }
                            else if (item.getId() == -2) {
                                AdItem playlist = AppClass.getFavoritesPlaylist();
                                if (playlist != null && playlist.getId() > 0) {
                                    PlaylistUtils.addUniqueToPlaylist(getActivity(), "" + playlist.getId(), list);
                                }
                            }
                            else {
                                PlaylistUtils.addUniqueToPlaylist(getActivity(), "" + item.getId(), list);
                            }
                        }
                    });
                }
            });
        }

        @Override
        public void onOptionSelected(final SheetOption item, final Object data) {
            if (item.getTitleRes() == R.string.option_shuffle_all) {
                if (data instanceof AlbumInfo) {
                    MediaUtils.loadVideosInAlbum(getActivity(), (AlbumInfo) data, new MusicLoadCallback() {
                        @Override
                        public void onLoaded(final ArrayList<Track> list, ArrayList<AlbumInfo> folders) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A copy is shuffled so the list returned by the loader keeps
                                    // its order; playback opens at index 0 of the shuffled copy.
                                    ArrayList<Track> videos = new ArrayList<Track>(list);
                                    Collections.shuffle(videos);
                                    MainScreenActivity.openVideoDetail(videos, 0);
                                }
                            });
                        }
                    });
                }
            } else if (item.getTitleRes() == R.string.option_lock_private) {
                if (data instanceof Track) {
                    MainScreenActivity.enqueueVideo((Track) data);
                }
            } else if (item.getTitleRes() == R.string.option_add_to_playlist) {
                if (data instanceof AlbumInfo) {
                    // This adapter is passed as the listener of the started picker.
                    BaseShareActivity.startSingleTask((AppCompatActivity) getActivity(), data, this);
                }
            } else if (item.getTitleRes() == R.string.option_hide_from_scan) {
                if (data instanceof Track) {
                    // Nothing to do here
                }
            } else if (item.getTitleRes() == R.string.option_delete) {
                if (data instanceof AlbumInfo) {
                    MainScreenActivity.confirmDeleteMedia(getActivity(), data, true);
                }
            } else if (item.getTitleRes() == R.string.option_share) {
                if (data instanceof AlbumInfo) {
                    MediaUtils.loadVideosInAlbum(getActivity(), (AlbumInfo) data, new MusicLoadCallback() {
                        @Override
                        public void onLoaded(final ArrayList<Track> list, ArrayList<AlbumInfo> folders) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MainScreenActivity.shareItem(list);
                                }
                            });
                        }
                    });
                }
            }
        }

        /**
         * Holds the most recently bound ad holder; each ad bind overwrites it.
         */
        AdViewHolder adHolder;
        @Override
        public int getItemCount() {
            // Example: 12 folders give (12 - 2) / 4 = 2 ads and 14 rows, while 5 or fewer folders
            // give no ads. The last folder row always maps to the last list index.
            int adCount = (videoList.size() > 0 && videoList.size() > 5) ? (videoList.size() - 2) / 4 : 0;
            return videoList.size() + adCount;
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 is always a folder, while 5, 10, 15 and so on are ads. The values 1 and 2
            // must match the checks in onCreateViewHolder and onBindViewHolder.
            if (position > 0 && position % 5 == 0) {
                return 2;
            } else {
                return 1;
            }
        }
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // Ad rows pick the network from AdConfig. "admob", in any case, loads a banner into
            // container; any other value draws the border and loads a native ad. With the page
            // switch off, the row is hidden. Any exception from ad loading is dropped so that
            // binding carries on.
            if (holder.getItemViewType() == 2) {
                adHolder = (AdViewHolder) holder;
                try {
                    if (AdConfig.videoPageNative) {
                        if (AdConfig.videoPageNativeAds.equalsIgnoreCase("admob")) {
                            AdMobLoader.loadBanner(getActivity(), adHolder.container, AdConfig.adNativeVideoPage);
                        } else {
                            adHolder.linearLayout.setBackgroundResource(R.drawable.adsborder);
                            AdLoader.loadNativeAd(getActivity(), adHolder.nativeAdLayout, AdConfig.facebookNativeVideoPage);
                        }
                    } else {
                        adHolder.linearLayout.setVisibility(View.GONE);
                    }
                } catch (Exception ignored) {

                }
            } else {
                final FolderViewHolder folderHolder = (FolderViewHolder) holder;
                // The adjusted list index is stored as a tag so that click handlers created
                // elsewhere find the right folder despite the rows shifted by ads.
                folderHolder.itemView.setTag(adjustPosition(position));
                folderHolder.itemLayout.setTag(adjustPosition(position));
                final AlbumInfo album = videoList.get(adjustPosition(position));
                // Same theme test as the fragment's: "0" gives dark text and a dark icon, and
                // anything else gives white.
                if (getPref("theam_sel").equalsIgnoreCase("0")) {
                    folderHolder.titleView.setTextColor(getActivity().getColor(R.color.black_light));
                    folderHolder.countView.setTextColor(getActivity().getColor(R.color.gray_light));
                    folderHolder.moreButton.setColorFilter(androidx.core.content.ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.MULTIPLY);
                }
                else {
                    folderHolder.titleView.setTextColor(getActivity().getColor(R.color.white));
                    folderHolder.countView.setTextColor(getActivity().getColor(R.color.gray_light));
                    folderHolder.moreButton.setColorFilter(androidx.core.content.ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.MULTIPLY);
                }

                folderHolder.titleView.setText(album.getName());
                folderHolder.countView.setText("(" + album.getCount() + ")");
                folderHolder.moreButton.setTag(adjustPosition(position));

                // A folder shows as checked when AppClass holds an object under the folder's id as
                // a string.
                if (AppClass.getInstance() != null && AppClass.getInstance().hasObject("" + album.getId())) {
                    folderHolder.selectionView.setImageResource(R.mipmap.ic_check);
                } else {
                    folderHolder.selectionView.setImageResource(R.mipmap.ic_uncheck);
                }

                // In selection mode the check icon takes the place of the more button.
                if (isSelecting()) {
                    folderHolder.selectionView.setVisibility(View.VISIBLE);
                    folderHolder.moreButton.setVisibility(View.GONE);
                } else {
                    folderHolder.selectionView.setVisibility(View.GONE);
                    folderHolder.moreButton.setVisibility(View.VISIBLE);
                }

                folderHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        // In selection mode a tap sends this album to the toolbar and redraws only
                        // this row, by adapter position. Otherwise the folder opens, provided
                        // MainScreenActivity has an instance.
                        if (getToolBarLayout().hasMode()) {
                            updateToolBar(CustomToolBarLayout.MODE_PLAYLIST, "" + album.getId(), album);
                            notifyItemChanged(position);
                        } else {
                            if (MainScreenActivity.instance != null) {
                                MainScreenActivity.instance.openFolderVideos(album);
                            }
                        }
                    }
                });
                // If already selecting, the long press is consumed. Otherwise selection starts
                // with this folder.
                folderHolder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(android.view.View v) {
                        if (isSelecting()) {
                            return true;
                        }
                        updateToolBar(CustomToolBarLayout.MODE_PLAYLIST, "" + album.getId(), album);
                        // Redraws every row so that all of them switch to showing the selection
                        // icon.
                        notifyDataSetChanged();
                        return true;
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            // Type 1 inflates a folder row; any other type gets the ad layout.
            if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.video_folder_item, parent, false);
                viewHolder = new FolderViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_native_ad, parent, false);
                viewHolder = new AdViewHolder(view);
            }
            return viewHolder;
        }

        public class FolderViewHolder extends RecyclerView.ViewHolder {
            public View itemView, itemLayout;
            public TextView titleView;
            public TextView countView;
            public ImageView moreButton;
            public ImageView selectionView;
            public FolderViewHolder(android.view.View itemView) {
                super(itemView);
                this.itemView = itemView;
                itemLayout = itemView.findViewById(R.id.llItem);
                titleView = (TextView) itemView.findViewById(R.id.tvItemTitle);
                countView = (TextView) itemView.findViewById(R.id.tvItemCount);
                moreButton = (ImageView) itemView.findViewById(R.id.ivMore);
                selectionView = (ImageView) itemView.findViewById(R.id.ivSelection);
                // The listener is attached once per holder and reads the tag at click time, so a
                // recycled holder opens the options sheet, with this adapter as its listener, for
                // the folder it currently shows.
                moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        int position = (int) v.getTag();
                        AlbumInfo album = videoList.get(position);
                        BaseShareActivity.startListTask((AppCompatActivity) getActivity(), OptionSheets.ALBUM_OPTIONS, album.getName(), album, VideoFolderAdapter.this);
                    }
                });
            }
        }

        /**
         * Ad rows hold three views: container for the AdMob banner, nativeAdLayout for the other
         * network's native ad, and linearLayout, which gets the border or is hidden.
         */
        public class AdViewHolder extends RecyclerView.ViewHolder {
            NativeAdLayout nativeAdLayout;
            FrameLayout container;
            RelativeLayout linearLayout;
            public AdViewHolder(android.view.View itemView) {
                super(itemView);
                container = itemView.findViewById(R.id.hscrollContainer);
                linearLayout = itemView.findViewById(R.id.linear);
                nativeAdLayout = itemView.findViewById(R.id.native_ad_container33);
            }
        }
    }
}
