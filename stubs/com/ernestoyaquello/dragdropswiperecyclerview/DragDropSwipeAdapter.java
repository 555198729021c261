/*
 * Stand-in for the DragDropSwipeRecyclerView library's adapter (not served by Maven Central): a
 * RecyclerView adapter over its own copy of a list, which DragDropSwipeRecyclerView reorders as an
 * item is dragged and shortens as one is swiped away. Subclasses create and bind the rows.
 */
package com.ernestoyaquello.dragdropswiperecyclerview;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class DragDropSwipeAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private List<T> dataSet;

    public DragDropSwipeAdapter(List<T> dataSet) {
        setDataSet(dataSet);
    }

    public List<T> getDataSet() {
        return dataSet;
    }

    /** Copies the list, so that drags and swipes leave the caller's list alone. */
    public void setDataSet(List<T> dataSet) {
        this.dataSet = new ArrayList<T>(dataSet);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    void moveItem(int from, int to) {
        dataSet.add(to, dataSet.remove(from));
        notifyItemMoved(from, to);
    }

    void removeItem(int position) {
        dataSet.remove(position);
        notifyItemRemoved(position);
    }
}
