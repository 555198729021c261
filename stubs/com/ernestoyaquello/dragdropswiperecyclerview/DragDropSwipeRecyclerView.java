/*
 * Stand-in for com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView (not served
 * by Maven Central). A RecyclerView whose items, held by a DragDropSwipeAdapter, are dragged after
 * a long press along the list's axis and swiped away across it (in the directions not disabled),
 * telling the drag listener of each step and of the drop.
 */
package com.ernestoyaquello.dragdropswiperecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemDragListener;

public class DragDropSwipeRecyclerView extends RecyclerView {

    public static final class ListOrientation {
        private ListOrientation() {
        }

        public enum DirectionFlag {
            LEFT(ItemTouchHelper.LEFT), RIGHT(ItemTouchHelper.RIGHT);

            final int flag;

            DirectionFlag(int flag) {
                this.flag = flag;
            }
        }
    }

    private int disabledSwipeFlags;
    private OnItemDragListener<?> dragListener;

    public DragDropSwipeRecyclerView(Context context) {
        this(context, null);
    }

    public DragDropSwipeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragDropSwipeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        new ItemTouchHelper(new TouchCallback()).attachToRecyclerView(this);
    }

    public void disableSwipeDirection(ListOrientation.DirectionFlag direction) {
        disabledSwipeFlags |= direction.flag;
    }

    public void setDragListener(OnItemDragListener<?> dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * A drag here always starts on a long press, by ItemTouchHelper's default, while the library
     * starts it from the handle view the adapter names unless long-press dragging is turned on.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private class TouchCallback extends ItemTouchHelper.Callback {
        private int dragStart = NO_POSITION;

        @Override
        public int getMovementFlags(RecyclerView recyclerView, ViewHolder holder) {
            boolean horizontal = getLayoutManager() instanceof LinearLayoutManager
                    && ((LinearLayoutManager) getLayoutManager()).getOrientation() == HORIZONTAL;
            int along = horizontal ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            int across = horizontal ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return makeMovementFlags(along, across & ~disabledSwipeFlags);
        }

        @Override
        public void onSelectedChanged(ViewHolder holder, int actionState) {
            super.onSelectedChanged(holder, actionState);
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                dragStart = holder.getAdapterPosition();
            }
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, ViewHolder holder, ViewHolder target) {
            int from = holder.getAdapterPosition();
            int to = target.getAdapterPosition();
            DragDropSwipeAdapter adapter = (DragDropSwipeAdapter) getAdapter();
            adapter.moveItem(from, to);
            if (dragListener != null) {
                ((OnItemDragListener) dragListener).onItemDragged(from, to, adapter.getDataSet().get(to));
            }
            return true;
        }

        @Override
        public void clearView(RecyclerView recyclerView, ViewHolder holder) {
            super.clearView(recyclerView, holder);
            int end = holder.getAdapterPosition();
            if (dragStart != NO_POSITION && dragListener != null && end != NO_POSITION) {
                Object item = ((DragDropSwipeAdapter) getAdapter()).getDataSet().get(end);
                ((OnItemDragListener) dragListener).onItemDropped(dragStart, end, item);
            }
            dragStart = NO_POSITION;
        }

        // A swipe here only drops the item and tells no one, while the library reports each swipe
        // to its swipe listener.
        @Override
        public void onSwiped(ViewHolder holder, int direction) {
            ((DragDropSwipeAdapter) getAdapter()).removeItem(holder.getAdapterPosition());
        }
    }
}
