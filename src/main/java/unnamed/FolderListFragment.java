/*
 * Shows album folders in a vertical RecyclerView, mixes in native ad rows, and turns taps into
 * detail navigation, toolbar selection actions or option-sheet commands. setItems replaces the
 * list that the adapter reads on every bind. toDataIndex, getItemCount and getItemViewType each
 * parse the same configured interval and must agree on which adapter positions are ads. Selection
 * state is read from the parent MusicFragment's toolbar and from AppClass on each bind. Album
 * commands load the album's tracks asynchronously and switch back to the UI thread before
 * queueing, sharing or adding them to a playlist.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.zenneren.allvideoplayerformate.ApiCalling.AppClass;
import com.zenneren.allvideoplayerformate.R;
import com.zenneren.allvideoplayerformate.Ui.BaseShareActivity;
import com.zenneren.allvideoplayerformate.Ui.MainScreenActivity;
import com.zenneren.allvideoplayerformate.Utils.Widgets.CustomToolBarLayout;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists album folders and mixes in a native ad row at every adapter position that is a positive
 * multiple of AdConfig.folderPageNativeInterval. Tags on the row views hold data indexes into items, not adapter
 * positions.
 */
public class FolderListFragment extends BaseFragment {

    private RecyclerView recyclerView;
    /**
     * Root background of the list, which onCreateView sets from the theme preference each time the
     * view is created.
     */
    public LinearLayout musicLayout;

    private MusicFolderAdapter adapter;
    /**
     * Starts empty so the adapter can count rows before setItems runs; setItems swaps in a new
     * list rather than changing this one.
     */
    private ArrayList<AlbumInfo> items = new ArrayList<>();

    /**
     * Reads a string from the "pref" preferences file and gives "0" when the key is absent.
     * getActivity() must be non-null, so call this only while the fragment is attached.
     */
    private String getPreference(String value){
        SharedPreferences preferences=getActivity().getSharedPreferences("pref", Context.MODE_PRIVATE);
        String bb=preferences.getString(value,"0");
        return bb;
    }

    /**
     * Runs only when rootView is first inflated, so one adapter instance lasts as long as
     * rootView.
     */
    private void initViews() {
        recyclerView = rootView.findViewById(R.id.rvSongList);
        musicLayout = rootView.findViewById(R.id.linear_music);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);

        adapter = new MusicFolderAdapter();
        recyclerView.setAdapter(adapter);
    }


    /**
     * This is true only while getParentFragment() returns a MusicFragment whose toolbar has
     * selection active. Any other parent means normal mode.
     */
    public boolean isSelectionMode() {
        Fragment fragment = getParentFragment();
        if (fragment != null && fragment instanceof MusicFragment) {
            return ((MusicFragment) fragment).getToolBar().hasMode();
        }
        return false;
    }

    /**
     * Does nothing until initViews has created the adapter; after that it rebinds every row
     * without touching items.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setItems(ArrayList<AlbumInfo> arrayList) {
        // Copying means later adds or removes on the caller's list do not change the rows. Before
        // initViews the adapter is null, and the new items are simply read on the first bind.
        this.items = new ArrayList<AlbumInfo>(arrayList);
        if(adapter!=null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            // Inflated once and kept; later calls return the same rootView.
            rootView = inflater.inflate(R.layout.fragment_folder_list, container, false);
            initViews();
        } else {
            // A View can have only one parent, so the kept rootView is detached from its old
            // container first. Without this, adding it to the new container throws
            // IllegalStateException.
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(rootView);
                }
            }
        }

        // "0" is the default theme with a white background; any other value is treated as the name
        // of a drawable resource.
        if (getPreference("theam_sel").equalsIgnoreCase("0")){
            musicLayout.setBackgroundResource(R.color.white);
        }
        else {
            // getIdentifier returns 0 when no drawable has that name, and setBackgroundResource(0)
            // then clears the background.
            int d=getResources().getIdentifier(getPreference("theam_sel"),
                    "drawable", getActivity().getPackageName());
            musicLayout.setBackgroundResource(d);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Serves two row kinds, viewType 1 for folders and 2 for ads. It is also the listener handed
     * to BaseShareActivity, so choices made in sheets come back through onItemClick and
     * onOptionSelected.
     */
    public class MusicFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemActionListener, MenuClickListener {

        public MusicFolderAdapter() {
        }

        /**
         * Subtracts the number of ad rows at or before position, which is position / interval. An
         * interval of 0 means no ads, so the position is the index. Keep this in step with
         * getItemCount and getItemViewType.
         */
        private int toDataIndex(int position) {
            int playListDataIndex = position;
            if (Integer.parseInt(AdConfig.folderPageNativeInterval) == 0) {
                playListDataIndex = position;
            } else {
                // For example, with interval 3, position 4 maps to 4 - 1 = 3 and position 7 maps
                // to 7 - 2 = 5. AdConfig.folderPageNativeInterval must parse as an integer, or parseInt throws.
                playListDataIndex = position - (position / Integer.parseInt(AdConfig.folderPageNativeInterval));
            }
            return playListDataIndex;
        }

        @Override
        public void onItemClick(int position, AdItem adItem, Object data) {
            MediaUtils.loadAlbumSongs(getActivity(), (AlbumInfo) data, new MusicLoadCallback() {
                @Override
                public void onLoaded(ArrayList<Track> songList, ArrayList<AlbumInfo> albums) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Id -1 adds to the playlist named by adItem. Id -2 targets the
                            // favorites playlist from AppClass and is skipped unless that playlist
                            // exists with a positive id. Any other id is passed as a string to
                            // addUniqueToPlaylist.
                            if (adItem.getId() == -1) {
                                if (data != null && data instanceof AlbumInfo) {
                                    PlaylistUtils.addToPlaylist(getActivity(), adItem.getName(), songList);
                                }
                            } else if (adItem.getId() == -2) {
                                AdItem selectedAd = AppClass.getFavoritesPlaylist();
                                if (selectedAd != null && selectedAd.getId() > 0) {
                                    PlaylistUtils.addUniqueToPlaylist(getActivity(), "" + selectedAd.getId(), songList);
                                }
                            } else {
                                PlaylistUtils.addUniqueToPlaylist(getActivity(), "" + adItem.getId(), songList);
                            }
                        }
                    });
                }
            });
        }

        /**
         * Dispatches on the option's title resource. Album commands load the album's tracks and
         * act on the UI thread; add-to-playlist opens the target picker instead.
         */
        @Override
        public void onOptionSelected(SheetOption menuItem, Object data) {
            if (menuItem.getTitleRes() == R.string.option_shuffle_all) {
                if (data instanceof AlbumInfo) {
                    MediaUtils.loadAlbumSongs(getActivity(), (AlbumInfo) data, new MusicLoadCallback() {
                        @Override
                        public void onLoaded(ArrayList<Track> songList, ArrayList<AlbumInfo> albums) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Shuffles a copy, so the callback's list keeps its order, and
                                    // playback starts at index 0 of the shuffled copy.
                                    ArrayList<Track> shuffledList = new ArrayList<Track>(songList);
                                    Collections.shuffle(shuffledList);
                                    MainScreenActivity.queuePlaylistAt(shuffledList, 0);
                                }
                            });
                        }
                    });
                }

            } else if (menuItem.getTitleRes() == R.string.option_play_next) {
                if (data instanceof AlbumInfo) {
                    MediaUtils.loadAlbumSongs(getActivity(), (AlbumInfo) data, new MusicLoadCallback() {
                        @Override
                        public void onLoaded(ArrayList<Track> songList, ArrayList<AlbumInfo> albums) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MainScreenActivity.queueItems(songList);
                                }
                            });
                        }
                    });
                }

            } else if (menuItem.getTitleRes() == R.string.option_add_to_queue) {
                if (data instanceof AlbumInfo) {
                    MediaUtils.loadAlbumSongs(getActivity(), (AlbumInfo) data, new MusicLoadCallback() {
                        @Override
                        public void onLoaded(ArrayList<Track> songList, ArrayList<AlbumInfo> albums) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MainScreenActivity.enqueueVideos(songList);
                                }
                            });
                        }
                    });
                }

            } else if (menuItem.getTitleRes() == R.string.option_add_to_playlist) {
                if (data instanceof AlbumInfo) {
                    // Passing this adapter makes the chosen target arrive at onItemClick with the
                    // same album as data.
                    BaseShareActivity.startSingleTask((AppCompatActivity) getActivity(), data, this);
                }

            } else if (menuItem.getTitleRes() == R.string.option_hide_from_scan) {
                if (data instanceof Track) {
                    // No action for this option
                }
            } else if (menuItem.getTitleRes() == R.string.option_delete) {
                if (data instanceof Track) {
                    // No action for this option
                }

            } else if (menuItem.getTitleRes() == R.string.option_share) {
                if (data instanceof AlbumInfo) {
                    MediaUtils.loadAlbumSongs(getActivity(), (AlbumInfo) data, new MusicLoadCallback() {
                        @Override
                        public void onLoaded(ArrayList<Track> songList, ArrayList<AlbumInfo> albums) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MainScreenActivity.shareItem(songList);
                                }
                            });
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            int count = 0;
            // For example, 10 items with interval 3 add (10 - 2) / 2 = 4 ad rows, for 14 rows in
            // all. With exactly 3 items no ad row is added.
            if (items.size() > 0 && Integer.parseInt(AdConfig.folderPageNativeInterval) > 0) {
                if (items.size() > Integer.parseInt(AdConfig.folderPageNativeInterval)) {
                    count = (items.size() - 2) / Math.max(Integer.parseInt(AdConfig.folderPageNativeInterval) - 1, 1);
                }
            }
            return items.size() + count;

        }

        @Override
        public int getItemViewType(int position) {
            return (position > 0 && Integer.parseInt(AdConfig.folderPageNativeInterval) > 0
                    && (position % Integer.parseInt(AdConfig.folderPageNativeInterval) == 0)) ? 2 : 1;
        }

        /**
         * Holds the containers for both ad paths; onBindViewHolder fills the one that matches
         * AdConfig.folderPageNativeAds.
         */
        public class AdViewHolder extends RecyclerView.ViewHolder {

            FrameLayout adContainer;
            RelativeLayout adLinearLayout;
            NativeAdLayout nativeAdLayout;


            public AdViewHolder(View view) {
                super(view);
                adContainer = view.findViewById(R.id.hscrollContainer);
                adLinearLayout = view.findViewById(R.id.linear);
                nativeAdLayout = view.findViewById(R.id.native_ad_container33);
            }
        }

        /**
         * The last ad holder bound; every ad bind overwrites it.
         */
        AdViewHolder adHolder;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder.getItemViewType() == 2) {
                // AD start
                adHolder = (AdViewHolder) holder;

                try {
                    // When folder ads are off, the row is hidden but keeps its adapter position,
                    // so the index mapping does not change.
                    if (AdConfig.folderPageNative) {
                        // "admob", in any letter case, loads into adContainer; any other value
                        // gets the bordered layout and loads into nativeAdLayout.
                        if (AdConfig.folderPageNativeAds.equalsIgnoreCase("admob")) {
                            AdMobLoader.loadNativeAd(getActivity(), adHolder.adContainer, AdConfig.adNativeFolderPage);
                        } else {
                            adHolder.adLinearLayout.setBackgroundResource(R.drawable.adsborder);
                            AdLoader.loadNativeAd(getActivity(), adHolder.nativeAdLayout, AdConfig.facebookNativeFolderPage);
                        }
                    } else {
                        adHolder.adLinearLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Ad loading failures are ignored
                }
                // AD end

            } else if (holder instanceof FolderViewHolder) {
                FolderViewHolder vHolder = (FolderViewHolder) holder;
                // Converted once here and stored in the tags; the more-button listener reads the
                // index back when it is clicked.
                final int dataIndex = toDataIndex(position);
                vHolder.itemRoot.setTag(dataIndex);
                vHolder.itemLayout.setTag(dataIndex);
                final AlbumInfo album = items.get(dataIndex);

                vHolder.titleView.setText(album.getName());
                vHolder.countView.setText("(" + album.getCount() + ")");
                vHolder.moreButton.setTag(dataIndex);
                // Theme "0" (white background) gets black text and icon tint; every other theme
                // gets white.
                if (getPreference("theam_sel").equalsIgnoreCase("0")) {
                    vHolder.titleView.setTextColor(Color.BLACK);
                    vHolder.countView.setTextColor(Color.BLACK);
                    vHolder.moreButton.setColorFilter(androidx.core.content.ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.MULTIPLY);
                }
                else {
                    vHolder.titleView.setTextColor(Color.WHITE);
                    vHolder.countView.setTextColor(Color.WHITE);
                    vHolder.moreButton.setColorFilter(androidx.core.content.ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.MULTIPLY);
                }

                // A folder shows as selected when AppClass holds its album id as a string. A null
                // AppClass instance shows it as unselected.
                if (AppClass.getInstance() != null && AppClass.getInstance().hasObject(album.getId() + "")) {
                    vHolder.selectionIcon.setImageResource(R.mipmap.ic_check);
                } else {
                    vHolder.selectionIcon.setImageResource(R.mipmap.ic_uncheck);
                }

                // Selection mode swaps the more button for the check icon, so the option sheet
                // cannot be opened during selection.
                if (isSelectionMode()) {
                    vHolder.selectionIcon.setVisibility(View.VISIBLE);
                    vHolder.moreButton.setVisibility(View.GONE);
                } else {
                    vHolder.selectionIcon.setVisibility(View.GONE);
                    vHolder.moreButton.setVisibility(View.VISIBLE);
                }

                vHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps act only when the parent is a MusicFragment. In selection mode the
                        // album goes to the toolbar action and the row bound at this position is
                        // redrawn. Otherwise the album detail opens if MainScreenActivity.instance
                        // is set.
                        Fragment fragment = getParentFragment();
                        if (fragment != null && fragment instanceof MusicFragment) {
                            MusicFragment mf = (MusicFragment) fragment;
                            if (mf.getToolBar().hasMode()) {
                                mf.sendToolBarAction(CustomToolBarLayout.MODE_ALBUMS, album.getId() + "", album);
                                notifyItemChanged(position);
                            } else {
                                MainScreenActivity mainScreen = MainScreenActivity.instance;
                                if (mainScreen != null) {
                                    mainScreen.showDetailFragment(album);
                                }
                            }
                        }
                    }
                });

                vHolder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning true consumes the long press, so the ordinary click does not
                        // also fire. In selection mode nothing else happens.
                        if (isSelectionMode()) {
                            return true;
                        }
                        Fragment fragment = getParentFragment();
                        if (fragment != null && fragment instanceof MusicFragment) {
                            MusicFragment mf = (MusicFragment) fragment;
                            mf.sendToolBarAction(CustomToolBarLayout.MODE_ALBUMS, album.getId() + "", album);
                        }
                        // Rebinds all rows so each one re-reads isSelectionMode and the selection
                        // set after the toolbar action.
                        notifyDataSetChanged();
                        return true;
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            View view;

            // Any viewType other than 1 is inflated as an ad row.
            if (viewType == 1) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_folder_list, parent, false);
                holder = new FolderViewHolder(view);
            } else {

                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_native_ad, parent, false);
                holder = new AdViewHolder(view);
            }
            return holder;
        }


        public class FolderViewHolder extends RecyclerView.ViewHolder {
            public View itemRoot;
            public View itemLayout;
            public TextView titleView;
            public TextView countView;
            public ImageView selectionIcon;
            public ImageView moreButton;

            public FolderViewHolder(View itemView) {
                super(itemView);
                // itemRoot is the inflated row itself, and the other views are looked up inside
                // it.
                itemRoot = itemView;

                itemLayout = itemRoot.findViewById(R.id.llItem);
                titleView = itemRoot.findViewById(R.id.tvItemTitle);
                countView = itemRoot.findViewById(R.id.tvItemCount);
                selectionIcon = itemRoot.findViewById(R.id.ivSelection);
                moreButton = itemRoot.findViewById(R.id.ivMore);
                // Set once per holder. The Integer tag is read and unboxed at click time, so a
                // recycled holder opens the sheet for the folder it currently shows.
                moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = (int) v.getTag();
                        AlbumInfo album = items.get(index);
                        BaseShareActivity.startListTask((AppCompatActivity) getActivity(), OptionSheets.ALBUM_OPTIONS, album.getName(), album, MusicFolderAdapter.this);
                    }
                });
            }
        }
    }
}
