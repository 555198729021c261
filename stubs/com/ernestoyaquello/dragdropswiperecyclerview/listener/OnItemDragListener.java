/*
 * Stand-in for the DragDropSwipeRecyclerView library's drag listener (not served by Maven Central):
 * told of each step of a drag and of the drop, with the positions and the dragged item.
 */
package com.ernestoyaquello.dragdropswiperecyclerview.listener;

public interface OnItemDragListener<T> {
    void onItemDragged(int previousPosition, int newPosition, T item);

    void onItemDropped(int initialPosition, int finalPosition, T item);
}
