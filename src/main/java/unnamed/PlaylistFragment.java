/*
 * Shows the playlist screen as a vertical RecyclerView: row 0 is a header with the playlist count
 * and an add button, row 1 the favorites playlist, and each remaining row one saved playlist. The
 * root view is inflated once and reused when the view is recreated. setupViews styles the toolbar,
 * loads favorites and playlists through PlaylistUtils, applies the theme named by the "theam_sel"
 * preference and subscribes to bus channel 999. onEvent reloads both on event 5. Options chosen on
 * a row fetch that playlist's tracks and queue them, rename it or delete it.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenneren.allvideoplayerformate.ApiCalling.AppClass;
import com.zenneren.allvideoplayerformate.R;
import com.zenneren.allvideoplayerformate.Ui.BaseShareActivity;
import com.zenneren.allvideoplayerformate.Ui.MainScreenActivity;
import com.zenneren.allvideoplayerformate.Utils.Widgets.CustomToolBarLayout;

import java.util.ArrayList;
import java.util.Collections;

public class PlaylistFragment extends BaseFragment implements FragmentCallbacks {

    LinearLayout mainLayout;
    private CustomToolBarLayout toolBar;
    private RecyclerView recyclerView;
    private PlaylistAdapter adapter;
    /**
     * Shown in adapter row 1, kept apart from the playlists list and reloaded together with it.
     */
    private AdItem favoritesPlaylist;
    public static boolean needsRefresh;

    /**
     * Reads the "pref" preferences file in private mode; a missing key yields "0", which the theme
     * checks treat as the default theme.
     */
    private String getPreference(String str) {
        return getActivity().getSharedPreferences("pref", 0).getString(str, "0");
    }

    /**
     * Looks up views in rootView, so it must run after inflation; onCreateView calls it only for
     * the first inflated root.
     */
    private void setupViews() {
        toolBar = rootView.findViewById(R.id.llCustomToolBar);
        mainLayout=rootView.findViewById(R.id.llmain);
        toolBar.setTitle("Playlist");
        toolBar.setShowBackBtn(false);
        toolBar.setVisibility(View.VISIBLE);
        toolBar.showMode(CustomToolBarLayout.MODE_PLAYLIST);

        // Favorites are loaded separately from the other playlists; the adapter receives only the
        // latter.
        favoritesPlaylist = PlaylistUtils.getFavoritesPlaylist(getActivity());
        ArrayList<AdItem> playlists = PlaylistUtils.getPlaylists(getActivity());

        recyclerView = rootView.findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PlaylistAdapter(playlists);
        recyclerView.setAdapter(adapter);

        subscribe();
        // "0" selects the plain primary and white colors; any other value is taken as a drawable
        // resource name and applied to the toolbar, the drawer, the navigation view and the main
        // layout.
        if(getPreference("theam_sel").equalsIgnoreCase("0"))
        {
            int drawableTest = getResources().getIdentifier("gradient_theme_1", "drawable",  getActivity().getPackageName());
            toolBar.setBackgroundResource(R.color.colorPrimary);
            // drawerLayout and navigationView are static fields of MainScreenActivity, so this
            // styles views outside the fragment.
            MainScreenActivity.drawerLayout.setBackgroundResource(R.color.colorPrimary);
            MainScreenActivity.navigationView.setBackgroundResource(R.color.white);
            mainLayout.setBackgroundResource(R.color.white);

        }
        else
        {
            // getIdentifier returns 0 for a name with no drawable, and setBackgroundResource(0)
            // then clears the backgrounds.
            int drawable = getResources().getIdentifier(getPreference("theam_sel"), "drawable",  getActivity().getPackageName());
            toolBar.setBackgroundResource(drawable);
            MainScreenActivity.drawerLayout.setBackgroundResource(drawable);
            MainScreenActivity.navigationView.setBackgroundResource(drawable);
            mainLayout.setBackgroundResource(drawable);
        }
    }

    private void subscribe() {
        // Channel 999 must match the one unsubscribe removes this fragment from.
        EventBus.getInstance().getChannel(999).register(this, 1000);
    }

    private void unsubscribe() {
        EventBus.getInstance().getChannel(999).unregister(this);
    }

    public void refreshPlaylists() {
        // Does nothing before setupViews has built the adapter; otherwise favorites and playlists
        // are reloaded and every row is rebound, including the header count and the favorites row.
        if (adapter != null) {
            favoritesPlaylist = PlaylistUtils.getFavoritesPlaylist(getActivity());
            ArrayList<AdItem> playlists = PlaylistUtils.getPlaylists(getActivity());
            adapter.updateData(playlists);
        }
    }

    @Override
    public int getNavigationId() {
        return R.id.action_playlist;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // rootView survives onDestroyView, so inflation and setupViews happen only the first time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_playlist, container, false);
            setupViews();
        } else {
            // A reused root may still sit in the old container; a view can have only one parent,
            // so it is detached before being returned.
            ViewParent parent = rootView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
            // onDestroyView unsubscribed, and setupViews does not run again for the kept view.
            subscribe();
        }
        bindRootView(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the subscribe in setupViews or onCreateView, so each view lifetime registers
        // and unregisters once.
        unsubscribe();
    }

    @Override
    public int onEvent(int what, Object data) {
        // Event 5 asks for the playlists to be reloaded
        if (what == 5) {
            refreshPlaylists();
        }

        // Returns 0 for every event, handled or not.
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();  // Always call the superclass method first

    }

    /**
     * Also receives the chosen option-sheet entries for playlist and favorites rows through
     * onOptionSelected.
     */
    public class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemActionListener {

        private ArrayList<AdItem> playlists;
        /**
         * Type ids chosen purely by position in getItemViewType; each maps to one holder class in
         * onCreateViewHolder.
         */
        int TYPE_HEADER = 1;
        int TYPE_FAVORITES = 2;
        int TYPE_ITEM = 3;

        public PlaylistAdapter(ArrayList<AdItem> playlists) {
            this.playlists = playlists;
        }

        /**
         * Swaps the list reference and rebinds every row, since row count and content may both
         * change.
         */
        public void updateData(ArrayList<AdItem> playlists) {
            this.playlists = playlists;
            notifyDataSetChanged();
        }

        @Override
        public void onOptionSelected(SheetOption item, Object data) {
            if (item.getTitleRes() == R.string.option_shuffle_all) {
                if (data instanceof AdItem) {
                    final AdItem playlist = (AdItem) data;
                    // The numeric id is turned into a string by concatenation, as PlaylistUtils is
                    // called with a string id.
                    PlaylistUtils.fetchPlaylistSongs(getActivity(), playlist.getId() + "", new MusicLoadCallback() {
                        @Override
                        public void onLoaded(final ArrayList<Track> songs, ArrayList<AlbumInfo> albums) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    // Shuffles the fetched list in place before queueing it from
                                    // index 0.
                                    Collections.shuffle(songs);
                                    MainScreenActivity.queuePlaylistAt(songs, 0);
                                }
                            });
                        }
                    });
                }
            } else if (item.getTitleRes() == R.string.option_play_next) {
                if (data instanceof AdItem) {
                    final AdItem playlist = (AdItem) data;
                    PlaylistUtils.fetchPlaylistSongs(getActivity(), playlist.getId() + "", new MusicLoadCallback() {
                        @Override
                        public void onLoaded(final ArrayList<Track> songs, ArrayList<AlbumInfo> albums) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    MainScreenActivity.queueItems(songs);
                                }
                            });
                        }
                    });
                }
            } else if (item.getTitleRes() == R.string.option_add_to_queue) {
                if (data instanceof AdItem) {
                    final AdItem playlist = (AdItem) data;
                    PlaylistUtils.fetchPlaylistSongs(getActivity(), playlist.getId() + "", new MusicLoadCallback() {
                        @Override
                        public void onLoaded(final ArrayList<Track> songs, ArrayList<AlbumInfo> albums) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    MainScreenActivity.enqueueVideos(songs);
                                }
                            });
                        }
                    });
                }
            } else if (item.getTitleRes() == R.string.option_rename) {
                if (data instanceof AdItem) {
                    // Gets the chosen playlist through setPlaylist; with no listener passed,
                    // nothing here reacts after the dialog closes.
                    final PlaylistNameDialog playlistNameDialog = new PlaylistNameDialog(PlaylistFragment.this.getActivity(), null, null);
                    playlistNameDialog.setPlaylist((AdItem) data);
                    playlistNameDialog.show();

                }
            } else if (item.getTitleRes() == R.string.option_delete) {

                // Casts data without an instanceof check, so the delete option must be sent with
                // an AdItem.
                PlaylistUtils.deletePlaylist(getActivity(), ((AdItem) data).getId() + "");
            }
        }

        @Override
        public int getItemCount() {
            // Header and favorites rows precede the playlists, so an empty list still yields 2
            // rows.
            return playlists.size() + 2;
        }

        // Returns the view type of the item at position for the purposes of view recycling.

        @Override
        public int getItemViewType(int position) {
            // Position alone decides the type, so the fixed rows must stay at 0 and 1 for the
            // position - 2 mapping in onBindViewHolder.
            if (position == 0) {
                return TYPE_HEADER;
            } else if (position == 1) {
                return TYPE_FAVORITES;
            } else {
                return TYPE_ITEM;
            }
        }

        /**
         * Binds the header, the favorites row or a playlist row to the data at the given position.
         *
         * @param holder   The view holder which should be updated.
         * @param position The position of the item within the adapter's data set.
         */

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof PlaylistViewHolder) {
                // Skips the two fixed rows: adapter position 2 maps to playlists[0].
                final int index = position - 2;
                PlaylistViewHolder playlistHolder = (PlaylistViewHolder) holder;
                // The list index is kept as a tag; the more button's listener reads it back to
                // find the playlist.
                playlistHolder.root.setTag(index);
                playlistHolder.itemLayout.setTag(index);
                // index stays within playlists only as long as getItemCount remains size + 2.
                final AdItem item = playlists.get(index);
                playlistHolder.titleText.setText(item.getName());
                playlistHolder.subtitleText.setText(MediaUtils.buildSongVideoCount(item));
                playlistHolder.moreButton.setTag(index);



                String arturl = item.getArtUrl();
                if (arturl != null && !TextUtils.isEmpty(arturl)) {
                    // Any Error thrown while starting the image load falls back to the default
                    // tile; Exceptions are not caught here.
                    try {
                        ImageLoader.getInstance(getActivity())
                                .load(arturl, playlistHolder.thumbnail, R.mipmap.background_home_tile_album_default, null);
                    } catch (Error ignored) {
                        if (playlistHolder.thumbnail != null) {
                            playlistHolder.thumbnail.setImageResource(R.mipmap.background_home_tile_album_default);
                        }
                    }
                } else {
                    if (playlistHolder.thumbnail != null) {
                        playlistHolder.thumbnail.setImageResource(R.mipmap.background_home_tile_album_default);
                    }
                }

                // Set anew on each bind so the click opens the item now bound to this recycled
                // holder.
                playlistHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The static instance may be null, in which case the click is ignored.
                        if (MainScreenActivity.instance != null) {
                            MainScreenActivity.instance.showPlaylistTracksFragment(item);
                        }
                    }
                });


            } else if (holder instanceof FavoritesViewHolder) {
                FavoritesViewHolder favoritesHolder = (FavoritesViewHolder) holder;
                // Any Exception while building the count is swallowed, leaving the subtitle as it
                // was.
                try {
                    String countString = MediaUtils.buildSongVideoCount(favoritesPlaylist);
                    favoritesHolder.subtitleText.setText(countString);
                } catch (Exception e) {
                }
                favoritesHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MainScreenActivity.instance != null) {
                            MainScreenActivity.instance.showPlaylistTracksFragment(favoritesPlaylist);
                        }
                    }
                });

            } else if (holder instanceof HeaderViewHolder) {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                // Counts only saved playlists; the favorites row is not included.
                headerViewHolder.titleText.setText(playlists.size() + " Playlist(s)");
            }
        }

        /**
         * Creates the view holder for the given view type: header, favorites row or playlist row.
         *
         * @param parent   The ViewGroup into which the new View will be added.
         * @param viewType The view type of the new View.
         **/

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The header gets its own layout; favorites and playlist rows share item_playlist but
            // differ in holder class and click handling.
            if (viewType == TYPE_HEADER) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_playlist_title, parent, false);
                return new HeaderViewHolder(view);
            } else if (viewType == TYPE_FAVORITES) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_playlist, parent, false);
                // Title, icon and theme colors of the favorites row are set once at creation, so a
                // theme change shows only on rows created afterwards.
                FavoritesViewHolder favoritesViewHolder = new FavoritesViewHolder(view);
                favoritesViewHolder.titleText.setText(getActivity().getResources().getString(R.string.my_favorites));
                favoritesViewHolder.thumbnail.setImageResource(R.mipmap.ic_my_favorite);
                // Same "theam_sel" rule as setupViews: "0" gives black text and more-button tint,
                // any other value white.
                if(getPreference("theam_sel").equalsIgnoreCase("0")) {
                    favoritesViewHolder.titleText.setTextColor(getActivity().getResources().getColor(R.color.black));
                    favoritesViewHolder.subtitleText.setTextColor(getActivity().getResources().getColor(R.color.black));
                    favoritesViewHolder.moreButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.MULTIPLY);
                }else{
                    favoritesViewHolder.titleText.setTextColor(getActivity().getResources().getColor(R.color.white));
                    favoritesViewHolder.subtitleText.setTextColor(getActivity().getResources().getColor(R.color.white));
                    favoritesViewHolder.moreButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.MULTIPLY);
                }
                return favoritesViewHolder;
            } else {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_playlist, parent, false);
                return new PlaylistViewHolder(view);
            }
        }

        public class PlaylistViewHolder extends RecyclerView.ViewHolder {

            public ImageView thumbnail;
            public ImageView moreButton;
            public TextView titleText;
            public TextView subtitleText;
            public View itemLayout;
            public View root;


            public PlaylistViewHolder(View view) {
                super(view);
                root = view;
                // The row layout must define llItem, tvItemTitle, tvItemSubTitle, ivPlaylist and
                // ivMore; ivMore is used at once, so its absence would throw.
                itemLayout = view.findViewById(R.id.llItem);
                titleText = view.findViewById(R.id.tvItemTitle);
                subtitleText = view.findViewById(R.id.tvItemSubTitle);
                thumbnail = view.findViewById(R.id.ivPlaylist);

                moreButton = view.findViewById(R.id.ivMore);
                // Attached once per holder, so the playlist is found through the tag set at bind
                // time instead of a captured item.
                moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final AdItem item = playlists.get((Integer) view.getTag());
                        // PlaylistAdapter.this receives the chosen option in onOptionSelected.
                        BaseShareActivity.startListTask((AppCompatActivity) getActivity(),
                                OptionSheets.PLAYLIST_OPTIONS, item.getName(), item,  PlaylistAdapter.this);
                    }
                });
            }
        }

        public class FavoritesViewHolder extends RecyclerView.ViewHolder {

            public ImageView thumbnail;
            public ImageView moreButton;
            public TextView titleText;
            public TextView subtitleText;
            public View itemLayout;
            public View root;


            public FavoritesViewHolder(View view) {
                super(view);
                root = view;
                itemLayout = view.findViewById(R.id.llItem);
                titleText = view.findViewById(R.id.tvItemTitle);
                subtitleText = view.findViewById(R.id.tvItemSubTitle);
                thumbnail = view.findViewById(R.id.ivPlaylist);

                moreButton = view.findViewById(R.id.ivMore);
                moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // favoritesPlaylist is read at click time, so a reload by refreshPlaylists
                        // is seen without rebinding.
                        String playlistName =getActivity().getResources().getString(R.string.my_favorites);
                        BaseShareActivity.startListTask((AppCompatActivity) getActivity(),
                                OptionSheets.FAVORITES_OPTIONS, playlistName, favoritesPlaylist,
                                PlaylistAdapter.this);
                    }
                });
            }
        }


        public class HeaderViewHolder extends RecyclerView.ViewHolder {

            public View root;
            public TextView titleText;

            public View addButton;

            public HeaderViewHolder(View view) {
                super(view);
                root = view;
                titleText = root.findViewById(R.id.tvTitle);
                // ivAddNewPlaylist must exist in item_playlist_title, since a listener is set on
                // it immediately.
                addButton = root.findViewById(R.id.ivAddNewPlaylist);
                // The dialog's item callback is empty, so nothing in this adapter responds when a
                // playlist is added.
                addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final PlaylistNameDialog playlistNameDialog = new PlaylistNameDialog(
                                PlaylistFragment.this.getActivity(), null, new MenuClickListener() {
                            @Override
                            public void onItemClick(int itemResId, AdItem item, Object data) {

                            }
                        });
                        playlistNameDialog.show();
                    }
                });
            }
        }
    }
}
