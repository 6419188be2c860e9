/*
 * RecyclerView adapter for picking a background theme. Each row shows either the default theme as
 * a white tile with its name, or a custom theme's thumbnail (or full URL) loaded by Glide, plus a
 * selection marker and a VIP badge. The one selected position lives in selectedPosition.
 * setSelectedPosition changes it and rebinds every row, since both the old and the new selected
 * row change. Clicks go to the listener set through setOnItemClickListener, which receives the
 * position and theme.
 */
package com.ixrenia.writing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixrenia.writing.R;
import com.ixrenia.writing.model.ThemeBackground;

import java.util.List;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {
    private List<ThemeBackground> themes;
    private Context context;
    /**
     * Starts at 0, so the first theme shows as selected before any call to setSelectedPosition.
     */
    private int selectedPosition = 0;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position, ThemeBackground theme);
    }

    public ThemeAdapter(Context context, List<ThemeBackground> themes) {
        this.context = context;
        this.themes = themes;
    }

    @Override
    public void onBindViewHolder(@NonNull ThemeAdapter.ThemeViewHolder holder, int position) {
        ThemeBackground theme = themes.get(position);
        holder.nameView.setText(theme.name);

        // Cancels any Glide load still pending on this reused ImageView, so an image meant for the
        // theme shown here before cannot arrive after the new one is set.
        Glide.with(context).clear(holder.thumbnailView);
        if (theme.isDefault) {
            // 默认主题
            holder.nameView.setVisibility(View.VISIBLE);
            holder.thumbnailView.setImageResource(R.color.white);
            holder.thumbnailView.setBackgroundColor(context.getResources().getColor(R.color._E2E2E2));

        } else {
            // 自定义背景
            holder.nameView.setVisibility(View.GONE);
            // The thumbnail is tried first and the full url second. With neither, the tile is
            // filled with _E2E2E2.
            if (!TextUtils.isEmpty(theme.thumbnail)) {
                Glide.with(context)
                        .load(theme.thumbnail)
                        .into(holder.thumbnailView);
            } else if (!TextUtils.isEmpty(theme.url)) {
                Glide.with(context)
                        .load(theme.url)
                        .into(holder.thumbnailView);
            } else {
                holder.thumbnailView.setImageResource(R.color._E2E2E2);
            }
        }

        // 选中状态指示器
        if (selectedPosition == position) {
            holder.selectedView.setVisibility(View.VISIBLE);
        } else {
            holder.selectedView.setVisibility(View.GONE);
        }

        // Only an isVip value of exactly 1 shows the badge; any other value hides it.
        if (theme.isVip == 1) {
            holder.vipView.setVisibility(View.VISIBLE);
        } else {
            holder.vipView.setVisibility(View.GONE);
        }

        // 点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The click reports the position and theme captured when the row was bound.
                    // The adapter does not change the selection itself, so the listener must call
                    // setSelectedPosition to move the marker.
                    listener.onItemClick(position, theme);
                }
            }
        });
    }

    @NonNull
    @Override
    public ThemeAdapter.ThemeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_theme_bg, parent, false);
        return new ThemeViewHolder(view);
    }



    /**
     * notifyDataSetChanged rebinds all rows, so the marker leaves the old row and appears on the
     * new one in the same pass.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return themes == null ? 0 : themes.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the four child views once, when the holder is created, so onBindViewHolder does not
     * search the layout again.
     */
    static class ThemeViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnailView;
        TextView nameView;
        ImageView selectedView;

        TextView vipView;

        public ThemeViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnailView = itemView.findViewById(R.id.iv_theme_bg);
            nameView = itemView.findViewById(R.id.tv_theme_name);
            selectedView = itemView.findViewById(R.id.iv_selected);
            vipView = itemView.findViewById(R.id.tv_vip);

        }
    }
}
