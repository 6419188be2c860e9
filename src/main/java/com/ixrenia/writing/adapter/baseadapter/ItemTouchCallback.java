/*
 * Operations an adapter exposes for moving, swapping and removing list items by position.
 */
package com.ixrenia.writing.adapter.baseadapter;

public interface ItemTouchCallback {
    boolean onItemMove(int fromPosition, int toPosition);
    void swapItems(int fromPosition, int toPosition);
    void removeItem(int position);
}
