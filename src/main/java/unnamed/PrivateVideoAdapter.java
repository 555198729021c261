/*
 * Reads its rows directly from the static PrivateVideos.videos list and keeps no copy, so callers
 * change that list and then call refresh(). Selection is a separate set of row positions:
 * setSelected toggles it and the item view's selected state shows it. Clicks are handed on by
 * casting the activity to ItemClickListener when each holder is created.
 */
package unnamed;

import android.app.Activity;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenneren.allvideoplayerformate.R;

import java.io.File;

/**
 * Rows of PrivateVideos.videos; a tap and the row's menu button go to the activity, which
 * implements ItemClickListener.
 */
public class PrivateVideoAdapter extends RecyclerView.Adapter<PrivateVideoAdapter.Holder> {
    private final Activity activity;
    /**
     * Holds only true entries, because a deselected position is deleted rather than set to false;
     * size() therefore counts the selected rows.
     */
    private final SparseBooleanArray selected = new SparseBooleanArray();

    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onMenuClick(View view, int position);
    }

    public PrivateVideoAdapter(Activity activity) {
        this.activity = activity;
    }

    public void refresh() {
        // Rebinds every row; both the count and the contents come from PrivateVideos.videos.
        notifyDataSetChanged();
    }

    /** Toggles the row's selection. */
    public void setSelected(int position) {
        // For example, calling setSelected(2) once puts 2 and the count becomes 1; calling it
        // again deletes 2 and the count becomes 0.
        if (selected.get(position)) {
            selected.delete(position);
        } else {
            selected.put(position, true);
        }
        // Rebinds only that row, so its selected look updates.
        notifyItemChanged(position);
    }

    public int getSelectedCount() {
        return selected.size();
    }

    @Override
    public int getItemCount() {
        return PrivateVideos.videos.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.private_video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PrivateVideo video = PrivateVideos.videos.get(position);
        // Shows the file name of the original location, not of the private copy.
        holder.name.setText(new File(video.getOriginalPath()).getName());
        // get() returns false for a missing key, so an unselected row clears any selected look
        // left over from recycling.
        holder.itemView.setSelected(selected.get(position));
        Glide.with(activity).load(video.getPrivatePath()).into(holder.thumb);
    }

    class Holder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView name;

        Holder(View view) {
            super(view);
            thumb = view.findViewById(R.id.imgThumb);
            name = view.findViewById(R.id.txtName);
            // The cast throws ClassCastException if the activity does not implement
            // ItemClickListener.
            final ItemClickListener listener = (ItemClickListener) activity;
            // Both handlers read the position on each tap, so a recycled holder reports its
            // current row.
            view.setOnClickListener(v -> listener.onItemClick(v, getAdapterPosition()));
            view.findViewById(R.id.imgMenu).setOnClickListener(v -> listener.onMenuClick(v, getAdapterPosition()));
        }
    }
}
