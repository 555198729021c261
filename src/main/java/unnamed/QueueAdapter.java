/*
 * Shows the queue list that it hands to the drag-and-swipe library adapter. Removal is not done
 * here: a row's button passes its current position to QueueFragment.removeFromQueue.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeAdapter;
import com.zenneren.allvideoplayerformate.R;

import java.util.List;

/** The queue's rows: title and artist, dragged to reorder, and a button that removes the track. */
public class QueueAdapter extends DragDropSwipeAdapter<Track, QueueAdapter.ViewHolder> {
    private final QueueFragment fragment;

    public QueueAdapter(List<Track> queue, QueueFragment fragment) {
        // The library adapter keeps this list as its data set, and getDataSet() returns it.
        super(queue);
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_queue, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Track track = getDataSet().get(position);
        holder.title.setText(track.getTitle());
        holder.artist.setText(track.getArtist());
        // A new listener is set on every bind because holders are reused for different rows.
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so after a row is dragged the button still
                // points at the row's current place.
                fragment.removeFromQueue(holder.getAdapterPosition());
            }
        });
    }

    /**
     * Static, so holders keep no reference to the adapter; each holder looks up its views only
     * once.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView artist;
        final ImageView remove;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tvQueueTitle);
            artist = view.findViewById(R.id.tvQueueArtist);
            remove = view.findViewById(R.id.ivQueueRemove);
        }
    }
}
