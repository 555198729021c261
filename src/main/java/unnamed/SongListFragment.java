/*
 * Lists songs vertically with a native ad row at every fifth position. It covers either one album
 * passed in the arguments or, with no album argument, an all-songs page inside a MusicFragment. In
 * album mode the fragment shows its own toolbar and loads the album's tracks. In all-songs mode
 * its toolbar is hidden and selection state lives in the parent MusicFragment's toolbar.
 * isSelectionMode picks which toolbar to ask, and the adapter uses it to switch rows between check
 * icons and a more button; the root view is inflated once and reused, and onPause ends any
 * selection.
 */
package unnamed;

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

public class SongListFragment extends BaseFragment {

    /**
     * Key under which the album is stored as a Serializable; when the key is present, the fragment
     * runs in album mode.
     */
    public static String ALBUM_ARG = "album_detail";

    private AppCompatActivity activity;
    private RecyclerView recyclerView;
    private SongListAdapter adapter;

    LinearLayout musicLayout;
    private CustomToolBarLayout toolBar;

    private AlbumInfo album;
    /**
     * True when no album argument was given; it decides which toolbar holds selection state.
     */
    private boolean isAllSongs = false;
    /**
     * Replaced, never mutated, on each load; adapter positions map into it through toDataIndex.
     */
    private ArrayList<Track> songs = new ArrayList<>();


    /**
     * Reads from the private "pref" file (mode 0); a missing key gives "0", which the theme code
     * treats as the white theme.
     */
    private String getPreference(String key)
    {
        SharedPreferences pref = requireActivity().getSharedPreferences("pref",0) ;
        return pref.getString(key,"0");
    }
    private void setupViews() {
        toolBar = (CustomToolBarLayout) this.rootView.findViewById(R.id.llCustomToolBar);
        musicLayout=(LinearLayout)this.rootView.findViewById(R.id.linear_music);
        // Theme "0" gives a white background; any other value is looked up as a drawable name, and
        // a name with no match yields id 0, which clears the background.
        if(getPreference("theam_sel" ).equalsIgnoreCase("0")){
            getResources().getIdentifier("gradient_theme_1", "drawable", requireActivity().getPackageName());
            musicLayout.setBackgroundResource(R.color.white);
        }else
        {
            int drawableResourceId = getResources().getIdentifier(getPreference("theam_sel"), "drawable", requireActivity().getPackageName());

            musicLayout.setBackgroundResource(drawableResourceId);
        }

        // album stays null without the key, which also makes loadSongs use its argument list
        // instead of querying an album.
        Bundle args = getArguments();
        if(args!=null && args.containsKey(ALBUM_ARG)){
            album =(AlbumInfo) args.getSerializable(ALBUM_ARG);
            isAllSongs = false;
        }else{
            isAllSongs=true;
        }

        recyclerView = (RecyclerView)this.rootView.findViewById(R.id.rvSongList);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SongListAdapter();
        recyclerView.setAdapter(adapter);
        // Only album mode shows its own toolbar in track mode and starts loading; the empty list
        // passed here is ignored because album is set.
        if(!isAllSongs){
            toolBar.setTitle(album.getName());
            toolBar.setShowBackBtn(true);
            toolBar.setVisibility(View.VISIBLE);
            toolBar.showMode(CustomToolBarLayout.MODE_TRACKS);
            loadSongs(new ArrayList<Track>());
        }else{
            // In all-songs mode songs stays empty until loadSongs is called with a list.
            toolBar.setVisibility(View.GONE);
        }
    }

    public boolean isSelectionMode(){
        // All-songs mode asks the parent MusicFragment's toolbar; with any other parent or none it
        // reports no selection.
        if(isAllSongs) {
            Fragment frg = getParentFragment();
            if (frg !=null && frg instanceof MusicFragment) {
                return ((MusicFragment) frg).getToolBar().hasMode();
            }else{
                return false;
            }
        }else {
            return toolBar.hasMode();
        }
    }

    public boolean clearSelection(){
        // Returns true only when a selection was active; the list is then redrawn so the check
        // icons are hidden again.
        if(isSelectionMode()) {
            if(toolBar!=null) {
                toolBar.setMode(-1, null, null);
                if (adapter != null) adapter.notifyDataSetChanged();
            }
            return true;
        }else{
            return false;
        }
    }

    public void notifyDataChanged() {
        if(adapter != null) adapter.notifyDataSetChanged();
    }

    public void loadSongs(ArrayList<Track> tracks){
        // With an album, the tracks argument is ignored and the album's tracks come from
        // MediaUtils; the list swap and redraw are posted to the UI thread because the adapter has
        // to be touched there.
        if(album!=null) {
            MediaUtils.loadAlbumSongs(requireActivity(), album, new MusicLoadCallback() {
                @Override
                public void onLoaded(final ArrayList<Track> tracks, final ArrayList<AlbumInfo> albums) {
                    if (!isAdded()) return; // the screen was left before the load ended
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            songs = new ArrayList<>(tracks);
                            if (adapter != null) adapter.notifyDataSetChanged();
                        }
                    });
                }
            });
        }else {
            // Copies the list, so later changes to the caller's list don't alter what the adapter
            // shows.
            songs = new ArrayList<>(tracks);
            if (adapter != null) adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires an AppCompatActivity host; activity is what the playlist and delete
        // actions receive.
        activity = (AppCompatActivity) requireActivity();

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_music_song_list, container, false);
            setupViews();

        }else{
            // A reused view still attached to its old container must be detached first, because
            // adding a view that already has a parent throws IllegalStateException.
            ViewParent p = rootView.getParent();
            if (p != null && p instanceof ViewGroup) {
                ((ViewGroup) p).removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen ends any selection mode.
        clearSelection();
    }

    public class SongListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemActionListener, MenuClickListener {

        /**
         * Holds the ad holder bound most recently; every ad bind overwrites it.
         */
        AdViewHolder adHolder;
        /**
         * Id -1 adds the track to the playlist named by the item. Id -2 adds it to the playlist
         * from AppClass.getFavoritesPlaylist(), and only when that id is positive. Any other id adds
         * it to the playlist with that id.
         */
        @Override
        public void onItemClick(int buttonNo, AdItem adItem, Object pojo) {
            // Playlist ids reach PlaylistUtils as decimal strings, while id -1 passes the item's
            // name instead; the -2 branch does nothing when there is no favorites playlist with a
            // positive id.
            if (adItem.getId() == -1) {
                if (pojo != null && pojo instanceof Track) {
                    Track track = (Track) pojo;
                    ArrayList<Track> tracks = new ArrayList<Track>();
                    tracks.add(track);
                    PlaylistUtils.addToPlaylist(activity, adItem.getName(), tracks);
                }
            }else if (adItem.getId() == -2) {
                AdItem favPl = AppClass.getFavoritesPlaylist();
                if(favPl!=null && favPl.getId()>0) {
                    Track track = (Track) pojo;
                    ArrayList<Track> tracks = new ArrayList<Track>();
                    tracks.add(track);
                    PlaylistUtils.addUniqueToPlaylist(activity, ""+favPl.getId(), tracks);
                }
            }else {
                Track track = (Track) pojo;
                ArrayList<Track> tracks = new ArrayList<Track>();
                tracks.add(track);
                PlaylistUtils.addUniqueToPlaylist(activity, ""+adItem.getId(), tracks);
            }
        }

        @Override
        public void onOptionSelected(SheetOption menuItem, Object pojo) {
            // Dispatches on the option's title string resource; each branch acts only when pojo is
            // a Track and otherwise does nothing.
            if(menuItem.getTitleRes() == R.string.option_play_next){
                if(pojo instanceof Track){
                    MainScreenActivity.queueItems((Track)pojo);
                }
            }else if(menuItem.getTitleRes() == R.string.option_add_to_queue){
                if(pojo instanceof Track){
                    MainScreenActivity.enqueueVideo((Track)pojo);
                }
            }else if(menuItem.getTitleRes() == R.string.option_add_to_playlist){
                if(pojo instanceof Track){
                    // Opens the playlist chooser with this adapter as the listener for the chosen
                    // item.
                    BaseShareActivity.startSingleTask(activity, pojo, this);
                }
            }else if(menuItem.getTitleRes() == R.string.option_delete){
                if(pojo instanceof Track){
                    MainScreenActivity.confirmDeleteVideo(activity, pojo, false);
                }
            }else if(menuItem.getTitleRes() == R.string.option_share){
                if(pojo instanceof Track){
                    MainScreenActivity.shareItem((Track)pojo);
                }
            }else if(menuItem.getTitleRes() == R.string.option_properties){
                if(pojo instanceof Track){
                    MainScreenActivity.showOptionsDialog(requireActivity(),pojo);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Adds one ad row before every further four songs once there are more than five songs.
            // Example: 12 songs give 12 + (12 - 2)/4 = 14 rows, with ads at positions 5 and 10.
            // Five songs give 5 rows and no ad.
            int adc=0;
            if(songs.size()>0) {
                // Integer division: 6 songs give (6-2)/4 = 1 ad and 7 rows, and 9 songs give 7/4 =
                // 1 ad and 10 rows.
                adc = (songs.size() > 5) ? (songs.size() - 2) / 4 : 0;
            }
            return songs.size() + adc;
        }

        @Override
        public int getItemViewType(int position) {
            // Positions 5, 10, 15 and so on are ads (type 2); position 0 is excluded, so the list
            // always starts with a song.
            if(position>0 && position%5==0){
                return 2;
            }
            return 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if(holder.getItemViewType() == 2) {
                adHolder = (AdViewHolder)holder;
                try {
                    // With the flag off, the ad layout is hidden. Otherwise an ad network value of
                    // "admob", in any case, loads through AdMobLoader into the frame container,
                    // and any other value draws a border and loads through AdLoader into the
                    // NativeAdLayout. Exceptions during the load are caught and dropped, so a
                    // failed ad leaves the row as it is.
                    if (AdConfig.musicListPageNative) {
                        if (AdConfig.musicListPageNativeAds.equalsIgnoreCase("admob")) {
                            AdMobLoader.loadNativeAd(requireActivity(), adHolder.container, AdConfig.adNativeMusicListPage);
                        } else {
                            adHolder.adLayout.setBackgroundResource(R.drawable.adsborder);
                            AdLoader.loadNativeAd(requireActivity(), adHolder.nativeAdLayout, AdConfig.facebookNativeMusicListPage);
                        }
                    } else {
                        adHolder.adLayout.setVisibility(View.GONE);
                    }
                }catch(Exception e){}

            }else if(holder instanceof SongViewHolder) {
                // Example: position 6 maps to song 5 and position 11 to song 9, skipping the ad
                // rows at 5 and 10.
                final int dataIndex = toDataIndex(position);
                SongViewHolder songHolder = (SongViewHolder)holder;
                // The data index, not the adapter position, is stored as the tag; the more
                // button's handler reads its tag back as an index into songs.
                songHolder.itemView.setTag(Integer.valueOf(dataIndex));
                songHolder.itemLayout.setTag(Integer.valueOf(dataIndex));

                final Track track = songs.get(dataIndex);

                songHolder.titleText.setText(track.getTitle());
                songHolder.subtitleText.setText(track.getArtist());
                songHolder.moreButton.setTag(Integer.valueOf(dataIndex));
                // A track shows as checked when AppClass holds an object keyed by the track's id
                // string.
                if(AppClass.getInstance()!=null && AppClass.getInstance().hasObject(""+track.getId())){
                    songHolder.selectionIcon.setImageResource(R.mipmap.ic_check);
                }else{
                    songHolder.selectionIcon.setImageResource(R.mipmap.ic_uncheck);
                }
                // Selection mode swaps the more button for the check icon on every row.
                if(isSelectionMode()){
                    songHolder.selectionIcon.setVisibility(View.VISIBLE);
                    songHolder.moreButton.setVisibility(View.GONE);
                }else{
                    songHolder.selectionIcon.setVisibility(View.GONE);
                    songHolder.moreButton.setVisibility(View.VISIBLE);
                }
                // Uses the same theme key as the background: "0" gets dark text and a black-tinted
                // button, and any other theme gets a white title and a white-tinted button.
                if((getPreference("theam_sel" ).equalsIgnoreCase("0"))){
                    songHolder.titleText.setTextColor(requireActivity().getColor(R.color.black_light));
                    songHolder.subtitleText.setTextColor(requireActivity().getColor(R.color.gray_light));
                    songHolder.moreButton.setColorFilter(androidx.core.content.ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.MULTIPLY);
                }else
                {
                    songHolder.titleText.setTextColor(Color.WHITE);
                    songHolder.subtitleText.setTextColor(requireActivity().getColor(R.color.gray_light));
                    songHolder.moreButton.setColorFilter(androidx.core.content.ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.MULTIPLY);
                }
                songHolder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // During a selection a long press is consumed with no effect. Otherwise it
                        // starts a track selection with this track on the matching toolbar. It
                        // then redraws all rows, so every row shows its check icon.
                        if(isSelectionMode()){
                            return true;
                        }else{
                            if(isAllSongs){
                                Fragment frg = getParentFragment();
                                if (frg !=null && frg instanceof MusicFragment) {
                                    ((MusicFragment)frg).sendToolBarAction(CustomToolBarLayout.MODE_TRACKS, ""+track.getId(), track);
                                }
                                notifyDataSetChanged();
                            }else{
                                toolBar.setMode(CustomToolBarLayout.MODE_TRACKS, ""+track.getId(), track);
                                notifyDataSetChanged();
                            }
                            return true;
                        }
                    }
                });

                songHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // While a selection is active, a tap passes the track to the toolbar and
                        // redraws only this row; otherwise it queues the whole song list to play
                        // from this song's index. In all-songs mode without a MusicFragment
                        // parent, a tap does nothing.
                        if(isAllSongs){
                            Fragment frg = getParentFragment();
                            if (frg !=null && frg instanceof MusicFragment) {
                                MusicFragment p = ((MusicFragment)frg);
                                if(p.getToolBar().hasMode()){
                                    p.sendToolBarAction(CustomToolBarLayout.MODE_TRACKS, ""+track.getId(), track);
                                    notifyItemChanged(position);
                                }else{
                                    MainScreenActivity.queuePlaylistAt(songs, dataIndex);
                                }
                            }
                        }else {
                            if (toolBar.hasMode()) {
                                toolBar.setMode(CustomToolBarLayout.MODE_TRACKS, ""+track.getId(), track);
                                notifyItemChanged(position);
                            } else {
                                MainScreenActivity.queuePlaylistAt(songs, dataIndex);
                            }
                        }
                    }
                });
            }
        }

        // Every fifth adapter position holds an ad, so map back to the song index.
        private int toDataIndex(int position){
            // Subtracts the ad rows up to this position: position 12 has 12/5 = 2 before it,
            // giving song 10; it is only called for song rows.
            int up = position - position/5;
            return up;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            // getItemViewType only returns 1 or 2, so any type other than 1 gets the ad row
            // layout.
            if(viewType == 1) {
                View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_song_list, parent, false);
                viewHolder = new SongViewHolder(itemLayoutView);
            }else {
                View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_native_ad, parent, false);
                viewHolder = new AdViewHolder(itemLayoutView);
            }
            return viewHolder;
        }

        public class SongViewHolder extends RecyclerView.ViewHolder {
            public View itemView;
            public View itemLayout;
            public TextView titleText;
            public TextView subtitleText;
            public ImageView moreButton;
            public ImageView selectionIcon;

            /**
             * The more button's listener is set once per holder and reads the song from the view
             * tag, so a recycled holder acts on whichever row it was last bound to.
             */
            public SongViewHolder(View itemLayoutView) {
                super(itemLayoutView);
                this.itemView = itemLayoutView;
                itemLayout = itemLayoutView.findViewById(R.id.llItem);
                titleText = itemLayoutView.findViewById(R.id.tvItemTitle);
                subtitleText = itemLayoutView.findViewById(R.id.tvItemSubTitle);
                selectionIcon = itemLayoutView.findViewById(R.id.ivSelection);
                moreButton = (ImageView) itemLayoutView.findViewById(R.id.ivMore);
                moreButton.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // The tag is the data index set in onBindViewHolder; the option sheet gets
                        // this adapter as listener, whose onOptionSelected handles the choice.
                        int index = (int)v.getTag();
                        final Track track = songs.get(index);
                        BaseShareActivity.startListTask((AppCompatActivity)requireActivity(), OptionSheets.SONG_OPTIONS, track.getTitle(), track, SongListAdapter.this);
                    }
                });
            }
        }

        public class AdViewHolder extends RecyclerView.ViewHolder {
            NativeAdLayout nativeAdLayout;
            RelativeLayout adLayout;
            FrameLayout container;
            /**
             * Looks up the frame used for AdMob ads, the NativeAdLayout used for the other
             * network, and the outer layout that gets hidden or bordered.
             */
            public AdViewHolder(View itemLayoutView) {
                super(itemLayoutView);
                container=(FrameLayout)itemLayoutView.findViewById(R.id.hscrollContainer);
                adLayout = (RelativeLayout)itemLayoutView.findViewById(R.id.linear);
                nativeAdLayout = itemLayoutView.findViewById(R.id.native_ad_container33);
            }
        }
    }
}
