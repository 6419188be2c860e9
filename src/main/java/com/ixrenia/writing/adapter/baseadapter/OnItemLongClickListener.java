/*
 * Callback reporting a long-pressed item with its holder, data and position.
 */
package com.ixrenia.writing.adapter.baseadapter;

public interface OnItemLongClickListener<T> {

    void onItemLongClick(ViewHolder holder, T item, int position);
}
