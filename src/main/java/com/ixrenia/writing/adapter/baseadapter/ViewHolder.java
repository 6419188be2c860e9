/*
 * Holds one RecyclerView item view and caches child views by id so each id is searched only once.
 * The factories inflate or wrap the view, getView fills the cache, and the setters use it and
 * return the holder for chaining.
 */
package com.ixrenia.writing.adapter.baseadapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;

public class ViewHolder extends RecyclerView.ViewHolder {
    private final View itemView;//item布局
    private final SparseArray<View> views;//viewId与view的捆绑

    public ViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.views = new SparseArray<>();
    }

    public static ViewHolder create(Context context, int layoutId, ViewGroup container) {
        // Not attached to the container; the RecyclerView adds the view itself, while the
        // container supplies layout params.
        View itemView = LayoutInflater.from(context).inflate(layoutId, container, false);
        return new ViewHolder(itemView);
    }

    public static ViewHolder of(View itemView) {
        return new ViewHolder(itemView);
    }

    public View getItemView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public ViewHolder setText2(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }
}
