/*
 * Callback reporting a clicked item with its holder, data and position.
 */
package com.ixrenia.writing.adapter.baseadapter;

/**
 * item点击接口
 */
public interface OnItemClickListener<T> {

    void onItemClick(ViewHolder holder, T item, int position);
}
