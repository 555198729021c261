/*
 * Fragment that shows the player's playback queue in a list the user can reorder by dragging.
 * onCreateView inflates the layout once and reuses it afterwards. setupViews wires the click and
 * drag listeners, then loadQueue takes the queue from MediaPlaybackService.serviceInstance and
 * fires QUEUE_UPDATED so that setupAdapter builds or refreshes the adapter. Reorders and removals
 * go through the service or MainScreenActivity first, and the local list is then read again from
 * the service. The play button passes a copy of the list to MainScreenActivity, starting at index
 * 0.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView;
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemDragListener;
import com.zenneren.allvideoplayerformate.R;
import com.zenneren.allvideoplayerformate.Ui.MainScreenActivity;
import com.zenneren.allvideoplayerformate.Utils.AppLog;
import com.zenneren.allvideoplayerformate.player.MediaPlaybackService;
import com.zenneren.allvideoplayerformate.player.PlayerService;

import java.util.ArrayList;
import java.util.List;

public class QueueFragment extends BaseFragment implements View.OnClickListener
{
    /** The event that rebuilds the list from the service's queue. */
    public static final int QUEUE_UPDATED = 1;
    /**
     * Created by the first setupAdapter call and reused afterwards; later updates only swap its
     * data set.
     */
    private QueueAdapter adapter;
    /**
     * Set in onCreateView.
     */
    private Activity activity;
    /**
     * Kept across onCreateView calls, so the same view tree is returned each time.
     */
    protected View rootView;
    private DragDropSwipeRecyclerView recyclerView;
    /**
     * Starts empty, so onClick can check its size before any load; it is replaced by the service's
     * list on load, move and remove.
     */
    private List<Track> queue;

    public QueueFragment() {
        this.queue = new ArrayList<Track>();
    }

    private void setupAdapter() {
        QueueAdapter adapter;
        // The first call creates the adapter and attaches it to the list; later calls swap the
        // list and redraw all rows.
        if ((adapter = this.adapter) == null) {
            this.adapter = new QueueAdapter(this.queue, this);
            this.recyclerView.setAdapter(this.adapter);
        }
        else {
            adapter.setDataSet(this.queue);
            this.adapter.notifyDataSetChanged();
        }
    }

    private void setupViews() {
        this.rootView.findViewById(R.id.ivDownArrow).setOnClickListener(this);
        this.rootView.findViewById(R.id.ivQueue).setVisibility(View.GONE);
        this.rootView.findViewById(R.id.ivPlayBtn).setOnClickListener(this);
        new AppPreferences(this.activity);
        this.recyclerView = (DragDropSwipeRecyclerView)this.rootView.findViewById(R.id.recycler_view);
        // Both swipe directions are disabled, which leaves dragging as the only gesture.
        this.recyclerView.disableSwipeDirection(DragDropSwipeRecyclerView.ListOrientation.DirectionFlag.LEFT);
        this.recyclerView.disableSwipeDirection(DragDropSwipeRecyclerView.ListOrientation.DirectionFlag.RIGHT);
        this.recyclerView.setDragListener(new OnItemDragListener<Object>() {
            @Override
            public void onItemDragged(final int n, final int n2, Object item) {
            }

            @Override
            public void onItemDropped(final int n, final int n2, Object item) {
                AppLog.log("ItemDropped", "ItemDropped: i " + n + " i1: " + n2);
                // Ignores drops with an invalid position (-1) or no change of position.
                if (n == -1 || n2 == -1 || n == n2) {
                    return;
                }
                QueueFragment.this.moveItem(n, n2);
                if (QueueFragment.this.adapter != null) {
                    QueueFragment.this.adapter.setDataSet(QueueFragment.this.queue);
                    QueueFragment.this.adapter.notifyDataSetChanged();
                }
            }
        });
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false));
        this.loadQueue();
        MediaUtils.adjustBottomViews(this.activity, this.rootView);
    }

    public void loadQueue() {
        // Replaces the local list with the service's queue, then reuses the event path to refresh
        // the adapter.
        this.queue = MediaPlaybackService.serviceInstance.getQueue();
        this.onEvent(QUEUE_UPDATED, "", null);
    }

    /**
     * Only QUEUE_UPDATED rebuilds the adapter, and its exceptions are printed and swallowed.
     * startPostponedEnterTransition runs for every event.
     */
    public void onEvent(final int n, final String s, final Object o) {
        if (n == QUEUE_UPDATED) {
            try {
                this.setupAdapter();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        this.startPostponedEnterTransition();
    }

    public void removeFromQueue(final int n) {
        // The index goes to MainScreenActivity.skipToIndex; the list is then read again from the
        // service and the adapter refreshed.
        MainScreenActivity.skipToIndex(n);
        this.queue = MediaPlaybackService.serviceInstance.getQueue();
        this.setupAdapter();
        MediaUtils.showToast(this.activity, "Audio removed from Queue", false);
    }

    /**
     * The move from n to n2 is made in the service. With no service instance, nothing happens and
     * the local list stays as it was.
     */
    public void moveItem(final int n, final int n2) {
        final PlayerService service = MediaPlaybackService.serviceInstance;
        if (service != null) {
            service.moveQueueItem(n, n2);
            this.queue = MediaPlaybackService.serviceInstance.getQueue();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        this.activity = this.getActivity();
        // Inflation and view setup run once per fragment instance.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_queue, viewGroup, false);
            this.setupViews();
        }
        else {
            final ViewParent parent = this.rootView.getParent();
            // A reused rootView may still be attached to its earlier parent. It is detached so
            // that the container can add it again, since Android rejects adding a view that
            // already has a parent.
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup)parent).removeView(this.rootView);
            }
        }
        return this.rootView;
    }

    @Override
    public void onClick(final View view) {
        if (view.getId() == R.id.ivPlayBtn) {
            // Playback starts only with a non-empty queue and an existing MainScreenActivity.
            // Passing a new ArrayList keeps later changes to queue from reaching the list that was
            // handed over.
            if (this.queue.size() > 0) {
                if (MainScreenActivity.instance != null) {
                    MainScreenActivity.queuePlaylistAt(new ArrayList<Track>(this.queue), 0);
                }
            }
        }
        else if (view.getId() == R.id.ivDownArrow) {
            // activity is null until onCreateView has run.
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }
}
