/*
 * Shows the tracks of one playlist in a vertical RecyclerView and starts playback when a row is
 * tapped. onCreateView inflates only once and reuses rootView. setupRecyclerView reads the
 * playlist from the arguments, attaches TrackAdapter and asks PlaylistUtils for the songs, and the
 * result is applied on the UI thread through setTracks. Each tap advances a click counter kept in
 * the "pref" SharedPreferences. When the counter matches AdConfig.videoClickAdsCounter, an
 * interstitial may be shown first and navigation waits for it to close. The row's more button
 * opens an option sheet whose choice is handled in onOptionSelected.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenneren.allvideoplayerformate.R;
import com.zenneren.allvideoplayerformate.Ui.AdManager;
import com.zenneren.allvideoplayerformate.Ui.BaseShareActivity;
import com.zenneren.allvideoplayerformate.Ui.MainScreenActivity;

import java.util.ArrayList;

public class PlaylistTracksFragment extends BaseFragment {
    /** Argument: the AdItem of the playlist to show. */
    public static String ARG_PLAYLIST = "selected_playlist";
    /**
     * Set on every onCreateView. It is used to post loaded songs to the UI thread and when
     * removing a track from the playlist.
     */
    private AppCompatActivity activity;
    private AdItem playlist;
    /**
     * Backs the adapter. setTracks replaces it wholesale, while removal from the option sheet
     * changes it in place.
     */
    private ArrayList<Track> tracks;
    private TrackAdapter adapter;
    private RecyclerView recyclerView;

    public PlaylistTracksFragment() {
        this.tracks = new ArrayList<>();
    }

    private void putPref(final String key, final String value) {
        final SharedPreferences sp = this.getActivity().getSharedPreferences("pref", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // commit() writes synchronously before returning, and its success flag is ignored.
        editor.commit();
    }

    private String getPref(final String key) {
        final SharedPreferences sp = this.getActivity().getSharedPreferences("pref", Context.MODE_PRIVATE);
        // Missing keys read as "0", so the first parse of the click counter yields 0.
        return sp.getString(key, "0");
    }

    private void setupRecyclerView() {
        final Bundle bundle = this.getArguments();
        // Arguments are optional here, but the playlist's id is read below, so ARG_PLAYLIST must
        // be supplied.
        if (bundle != null && bundle.containsKey(ARG_PLAYLIST)) {
            this.playlist = (AdItem)bundle.getSerializable(ARG_PLAYLIST);
        }
        this.recyclerView = this.rootView.findViewById(R.id.rvSongList);
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter's items change.
        this.recyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity(), RecyclerView.VERTICAL, false);
        this.recyclerView.setLayoutManager(layoutManager);
        this.adapter = new TrackAdapter();
        this.recyclerView.setAdapter(this.adapter);
        // The id is passed as a string and the album list is ignored. The tracks are applied on
        // the UI thread, where RecyclerView adapters must be notified.
        PlaylistUtils.fetchPlaylistSongs(this.getActivity(), this.playlist.getId() + "", new MusicLoadCallback() {
            @Override
            public void onLoaded(final ArrayList<Track> list, ArrayList<AlbumInfo> albums) {
                PlaylistTracksFragment.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PlaylistTracksFragment.this.setTracks(list);
                    }
                });
            }
        });
    }

    public void setTracks(final ArrayList<Track> list) {
        // Copies the list, so later changes to the loader's list do not reach the adapter's data.
        this.tracks = new ArrayList<Track>(list);
        // The adapter stays null until setupRecyclerView has run.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        this.activity = (AppCompatActivity)this.getActivity();
        // The view is inflated and wired only once; later calls return the same hierarchy, so the
        // songs are fetched only once per fragment instance.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_playlist_details_track_list, viewGroup, false);
            this.setupRecyclerView();
        }
        else {
            // A view can have only one parent, so the retained root is detached from its old
            // container before being returned again.
            final ViewParent parent = this.rootView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup)parent).removeView(this.rootView);
            }
        }
        return this.rootView;
    }

    /**
     * Serves rows straight from the fragment's tracks and also acts as the option sheet's listener
     * for the chosen menu entries.
     */
    public class TrackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemActionListener {
        int viewType;

        public TrackAdapter() {
            // Every row uses the same type 2, and onCreateViewHolder ignores the type.
            this.viewType = 2;
        }

        @Override
        public int getItemCount() {
            return PlaylistTracksFragment.this.tracks.size();
        }

        @Override
        public int getItemViewType(final int n) {
            return this.viewType;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
            if (viewHolder instanceof TrackViewHolder) {
                final TrackViewHolder trackViewHolder = (TrackViewHolder)viewHolder;
                // Positions are stored as view tags so the more button's listener, which is set
                // once per holder, can find the row's current track.
                trackViewHolder.root.setTag(n);
                trackViewHolder.container.setTag(n);
                final Track track = PlaylistTracksFragment.this.tracks.get(n);
                trackViewHolder.titleView.setText(track.getTitle());
                trackViewHolder.subtitleView.setText(track.getSubtitle());
                trackViewHolder.moreButton.setTag(n);
                // Rows here have no selection state: the check icon is hidden and the more button
                // is shown on each bind.
                trackViewHolder.selectedIcon.setVisibility(View.GONE);
                trackViewHolder.moreButton.setVisibility(View.VISIBLE);
                // A new click listener is set on every bind and captures this track and position
                // n.
                trackViewHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // an interstitial is offered once the stored click count reaches the configured limit
                        if (PlaylistTracksFragment.this.getPref("video_ads_count").equalsIgnoreCase(AdConfig.videoClickAdsCounter)) {
                            // With a limit of "3", the stored value goes 0, 1, 2, 3 over three
                            // taps. The fourth tap matches, resets the count to 0 and takes the ad
                            // path, so an ad is considered every fourth tap. The match is a
                            // case-insensitive string comparison, not a numeric one.
                            PlaylistTracksFragment.this.putPref("video_ads_count", "0");
                            // With interstitials turned off, the tap still resets the counter and
                            // navigates directly.
                            if (AdConfig.isInterVideoClick) {
                                // The configured network name chooses between the AdHelper path
                                // and the AdManager path.
                                if (AdConfig.videoClickAds.equalsIgnoreCase("admob")) {
                                    // When AdHelper reports no ad ready, navigation happens at
                                    // once.
                                    if (AdHelper.isAdReady(PlaylistTracksFragment.this.getActivity())) {
                                        // Navigation is left to onAdClosed instead of running
                                        // right away.
                                        AdHelper.getInstance().loadAd(PlaylistTracksFragment.this.getActivity(), AdConfig.adInterVideoClick, new AdHelper.AdCallback() {
                                            @Override
                                            public void onAdClosed() {
                                                // Tracks of type "a" queue the playlist from this
                                                // position, and every other type opens the video
                                                // detail screen; every branch below makes the same
                                                // choice.
                                                if (track.getType().equalsIgnoreCase("a")) {
                                                    MainScreenActivity.queuePlaylistAt(PlaylistTracksFragment.this.tracks, n);
                                                } else {
                                                    MainScreenActivity.openVideoDetail(PlaylistTracksFragment.this.tracks, n);
                                                }
                                            }
                                        });
                                    } else if (track.getType().equalsIgnoreCase("a")) {
                                        MainScreenActivity.queuePlaylistAt(PlaylistTracksFragment.this.tracks, n);
                                    } else {
                                        MainScreenActivity.openVideoDetail(PlaylistTracksFragment.this.tracks, n);
                                    }
                                } else if (AdManager.isNetworkConnected(PlaylistTracksFragment.this.getActivity())) {
                                    AdManager.getInstance().loadAd(PlaylistTracksFragment.this.getActivity(), AdConfig.facebookInterVideoClick, new AdManager.AdClosedListener() {
                                        @Override
                                        public void onAdClosed() {
                                            if (track.getType().equalsIgnoreCase("a")) {
                                                MainScreenActivity.queuePlaylistAt(PlaylistTracksFragment.this.tracks, n);
                                            } else {
                                                MainScreenActivity.openVideoDetail(PlaylistTracksFragment.this.tracks, n);
                                            }
                                        }
                                    });
                                } else if (track.getType().equalsIgnoreCase("a")) {
                                    MainScreenActivity.queuePlaylistAt(PlaylistTracksFragment.this.tracks, n);
                                } else {
                                    MainScreenActivity.openVideoDetail(PlaylistTracksFragment.this.tracks, n);
                                }
                            } else {
                                if (track.getType().equalsIgnoreCase("a")) {
                                    MainScreenActivity.queuePlaylistAt(PlaylistTracksFragment.this.tracks, n);
                                } else {
                                    MainScreenActivity.openVideoDetail(PlaylistTracksFragment.this.tracks, n);
                                }
                            }
                        } else {
                            // Below the limit, the stored count is incremented and saved, and the
                            // tap navigates without an ad.
                            int val = Integer.parseInt(PlaylistTracksFragment.this.getPref("video_ads_count")) + 1;
                            PlaylistTracksFragment.this.putPref("video_ads_count", "" + val);

                            if (track.getType().equalsIgnoreCase("a")) {
                                MainScreenActivity.queuePlaylistAt(PlaylistTracksFragment.this.tracks, n);
                            } else {
                                MainScreenActivity.openVideoDetail(PlaylistTracksFragment.this.tracks, n);
                            }
                        }
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
            // Inflates a fresh list row for each holder, whatever the view type.
            final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_music_song_list, viewGroup, false);
            return new TrackViewHolder(inflate);
        }

        @Override
        public void onOptionSelected(final SheetOption menuItem2, final Object o) {
            // Choices are told apart by the string resource of their title.
            if (menuItem2.getTitleRes() == R.string.option_play_next) {
                if (o instanceof Track) {
                    MainScreenActivity.queueItems((Track)o);
                }
            }
            else if (menuItem2.getTitleRes() == R.string.option_add_to_queue) {
                if (o instanceof Track) {
                    MainScreenActivity.enqueueVideo((Track)o);
                }
            }
            else if (menuItem2.getTitleRes() == R.string.option_remove_from_playlist) {
                if (o instanceof Track) {
                    // Removal updates the stored playlist first, then the local list, the adapter
                    // and the main screen's song list. List.remove(Object) drops the first equal
                    // track.
                    PlaylistUtils.removeSongFromPlaylist(PlaylistTracksFragment.this.activity, "" + PlaylistTracksFragment.this.playlist.getId(), (Track)o);
                    PlaylistTracksFragment.this.tracks.remove(o);
                    PlaylistTracksFragment.this.adapter.notifyDataSetChanged();
                    MainScreenActivity.instance.refreshSongs();
                }
            }
            else {
                if (menuItem2.getTitleRes() == R.string.option_share && o instanceof Track) {
                    MainScreenActivity.shareItem((Track)o);
                }
            }
        }

        public class TrackViewHolder extends RecyclerView.ViewHolder
        {
            public ImageView moreButton;
            public ImageView selectedIcon;
            public TextView subtitleView;
            public TextView titleView;
            public View container;
            public View root;

            public TrackViewHolder(final View root) {
                super(root);
                this.root = root;
                container = this.root.findViewById(R.id.llItem);
                titleView = root.findViewById(R.id.tvItemTitle);
                subtitleView = root.findViewById(R.id.tvItemSubTitle);
                selectedIcon = root.findViewById(R.id.ivSelection);
                moreButton = root.findViewById(R.id.ivMore);
                moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // The tag holds the position written at bind time.
                        final int intValue = (int)view.getTag();
                        final Track track = PlaylistTracksFragment.this.tracks.get(intValue);
                        // Passes the chosen track and this adapter to the option sheet along with
                        // the track's title.
                        BaseShareActivity.startListTask((AppCompatActivity)PlaylistTracksFragment.this.getActivity(), OptionSheets.TRACK_OPTIONS, track.getTitle(), track, TrackAdapter.this);
                    }
                });
            }
        }
    }
}
