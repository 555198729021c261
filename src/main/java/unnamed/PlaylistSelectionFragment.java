/*
 * Shows a vertical list of tracks in which tapping a row toggles that track's selection. Selection
 * state is kept by the hosting activity when it is a PlaylistSelectionActivity; with any other
 * host, taps do nothing and every row shows unchecked. setSongs replaces the list and refreshes
 * the adapter once the view exists. The root view is inflated only once, then reused on later
 * onCreateView calls after being detached from its previous parent.
 */
package unnamed;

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
import com.zenneren.allvideoplayerformate.Ui.PlaylistSelectionActivity;

import java.util.ArrayList;

public class PlaylistSelectionFragment extends BaseFragment {

    private AppCompatActivity activity;
    private RecyclerView songList;
    private SongListAdapter adapter;

    private ArrayList<Track> songs = new ArrayList<>();

    /**
     * Toggles the track through the activity, then rebinds only that row so its check icon shows
     * the new state; with no suitable host nothing changes.
     */
    private void onItemClick(Track song, int position) {

        if (activity != null && activity instanceof PlaylistSelectionActivity) {
            ((PlaylistSelectionActivity) activity).toggleSelection(song);
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Must run after rootView is inflated, since it looks up the list inside it; it also creates
     * the adapter that setSongs and onItemClick rely on.
     */
    private void initRecyclerView() {

        songList = rootView.findViewById(R.id.rvSongList);

        songList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        songList.setLayoutManager(llm);
        adapter = new SongListAdapter();
        songList.setAdapter(adapter);

    }

    public class SongListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Every row reports this same type and onCreateViewHolder ignores it, so all rows use one
         * holder layout.
         */
        int viewType = 2;

        @Override
        public int getItemCount() {
            return songs.size();
        }

        @Override
        public int getItemViewType(int position) {

            return viewType;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            // Holders come only from onCreateViewHolder, so this check always passes here.
            if (holder instanceof SongViewHolder) {

                SongViewHolder songViewHolder = (SongViewHolder) holder;

                songViewHolder.itemView.setTag(position);
                songViewHolder.clickArea.setTag(position);

                // Track and position are captured for the click listener below, which is replaced
                // on every bind.
                final Track song = songs.get(position);

                songViewHolder.titleView.setText(song.getTitle());
                songViewHolder.subtitleView.setText(song.getSubtitle());

                songViewHolder.moreIcon.setTag(position);

                // The icon is recomputed on each bind from the activity's state, so
                // notifyItemChanged is enough to refresh it.
                if (isSelected(song)) {
                    songViewHolder.selectionIcon.setImageResource(R.mipmap.ic_check);
                } else {
                    songViewHolder.selectionIcon.setImageResource(R.mipmap.ic_uncheck);
                }

                songViewHolder.selectionIcon.setVisibility(View.VISIBLE);
                // Only the selection icon is shown in this list; the overflow icon is hidden.
                songViewHolder.moreIcon.setVisibility(View.GONE);

                songViewHolder.clickArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PlaylistSelectionFragment.this.onItemClick(song, position);
                    }
                });

            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_song_list, parent, false);

            return new SongViewHolder(v);
        }

        public class SongViewHolder extends RecyclerView.ViewHolder {
            public View clickArea;

            public View itemView;
            public TextView titleView;
            public TextView subtitleView;

            public ImageView moreIcon;

            public ImageView selectionIcon;

            public SongViewHolder(View itemView) {
                super(itemView);

                this.itemView = itemView;
                clickArea = itemView.findViewById(R.id.llItem);

                titleView = itemView.findViewById(R.id.tvItemTitle);
                subtitleView = itemView.findViewById(R.id.tvItemSubTitle);

                selectionIcon = itemView.findViewById(R.id.ivSelection);

                moreIcon = itemView.findViewById(R.id.ivMore);
            }

        }
    }

    /**
     * Returns false whenever the host is not a PlaylistSelectionActivity, so rows then render
     * unchecked.
     */
    private boolean isSelected(Track song) {

        if (activity != null && activity instanceof PlaylistSelectionActivity) {
            return ((PlaylistSelectionActivity) activity).isSelected(song);
        }
        return false;
    }

    /**
     * Copies the list, so later edits to the caller's list do not reach the adapter; if called
     * before the view exists, the adapter is null and the copy is shown on first bind.
     */
    public void setSongs(ArrayList<Track> songs) {
        this.songs = new ArrayList<>(songs);
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Refreshed on each view creation, because onItemClick and isSelected read the host from
        // this field.
        activity = (AppCompatActivity) getActivity();

        // Only the first call inflates the layout and builds the list; later calls return the same
        // view.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_playlist_selection_list, container, false);

            initRecyclerView();

        } else {
            // Detach the cached view from its old parent before reusing it
            ViewParent p = rootView.getParent();
            if (p != null && p instanceof ViewGroup) {
                ((ViewGroup) p).removeView(rootView);
            }
        }

        return rootView;
    }
}
