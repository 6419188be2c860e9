/*
 * Generic RecyclerView adapter in which positions map straight onto the caller's list, plus one
 * extra position at datas.size() for a footer frame. At bind time the current load-end view is
 * moved into that frame. Subclasses supply the layout and the item binding, and any click or
 * long-click listener that is set receives the holder, the item and the live adapter position.
 * When the adapter is attached to a grid, a span lookup widens the footer across the whole row.
 */
package com.ixrenia.writing.adapter.baseadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * List adapter over a caller-owned list: subclasses give the item layout and bind one item. When
 * the footer is enabled in the constructor, a load-end view can be shown after the last item; in a
 * grid it takes the whole row.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final List<T> datas;
    /**
     * Fixed at construction; when false, the load-end view is never counted, even after
     * setLoadEndView.
     */
    private final boolean openFooter;
    /**
     * Held by whichever footer frame holds it now; while it is null, the footer is left out.
     */
    private View loadEndView;
    private OnItemClickListener<T> itemClickListener;
    private OnItemLongClickListener<T> itemLongClickListener;

    public BaseAdapter(Context context, List<T> datas, boolean openFooter) {
        this.context = context;
        this.datas = datas;
        this.openFooter = openFooter;
    }

    protected abstract int getLayoutId();

    protected abstract void bindItem(ViewHolder holder, T item);

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        this.itemLongClickListener = listener;
    }

    /**
     * Replaces the view shown after the last item.
     */
    public void setLoadEndView(View view) {
        this.loadEndView = view;
        // A full refresh is needed because setting the view can change getItemCount by adding the
        // footer position.
        notifyDataSetChanged();
    }

    public void setLoadEndLayout(int layoutId) {
        // Inflating against a throwaway FrameLayout gives the root layout params without attaching
        // it, so it can later be added to a footer frame.
        setLoadEndView(LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false));
    }

    private boolean hasFooter() {
        return openFooter && loadEndView != null;
    }

    @Override
    public int getItemCount() {
        return datas.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the data is the footer: with 5 items, position 5 is the
        // footer, and it is reached only when hasFooter made the count 6.
        return position == datas.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            FrameLayout footer = new FrameLayout(context);
            // The frame is full width and starts empty; onBindViewHolder fills it.
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return ViewHolder.of(footer);
        }
        return ViewHolder.create(context, getLayoutId(), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            // The footer holder is a frame that takes the current load-end view, which may have
            // been set after the holder was made or still sit in an older frame.
            ViewGroup footer = (ViewGroup) holder.getItemView();
            if (loadEndView.getParent() != footer) {
                // A view can have only one parent, so it is detached from the older frame first;
                // otherwise addView throws.
                if (loadEndView.getParent() != null) {
                    ((ViewGroup) loadEndView.getParent()).removeView(loadEndView);
                }
                // Clears anything left in this recycled frame, so it holds only the current view.
                footer.removeAllViews();
                footer.addView(loadEndView);
            }
            return;
        }
        T item = datas.get(position);
        bindItem(holder, item);
        // Listeners are read at click time, so one set after binding still applies; the item is
        // captured at bind, while the position is read live from the holder.
        holder.getItemView().setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder, item, holder.getAdapterPosition());
            }
        });
        holder.getItemView().setOnLongClickListener(v -> {
            if (itemLongClickListener != null) {
                itemLongClickListener.onItemLongClick(holder, item, holder.getAdapterPosition());
            }
            // Returning true consumes the long press even when no listener is set, so no click
            // follows it.
            return true;
        });
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The footer takes every span (3 in a 3-column grid), so it gets its own row;
                    // each item takes one span.
                    return getItemViewType(position) == TYPE_FOOTER ? grid.getSpanCount() : 1;
                }
            });
        }
    }
}
