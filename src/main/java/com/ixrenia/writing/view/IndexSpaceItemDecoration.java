/*
 * Gives every item the same right and top offset of space pixels, whatever its position, so the
 * first row also gets a top gap and the last column a right gap.
 */
package com.ixrenia.writing.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 首页网格间距：每项右侧和上方留出 space，与列表左侧同宽的 padding 配合，使列间距一致
 */
public class IndexSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public IndexSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.right = space;
        outRect.top = space;
    }
}
