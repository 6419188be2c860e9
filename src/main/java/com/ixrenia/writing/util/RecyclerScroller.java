/*
 * Scrolls a RecyclerView with a linear or grid layout manager so that a target item ends up
 * vertically centred. scrollToCentered picks the position to align, then two posted steps run in
 * order: scrollAndCenter jumps to that position so its view gets laid out, and smoothCenterItem,
 * on the next posted pass, measures the view and smooth-scrolls by its offset from the centre.
 */
package com.ixrenia.writing.util;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 目标位置滚动到控件中心
 */
public final class RecyclerScroller {

    private RecyclerScroller() { }

    /**
     * 目标已在 layoutManager 上时，平滑滚动到 recyclerView 中央。
     *
     * @param layoutManager 已绑定滚动容器的布局管理器
     * @param alignPos      滚动后需要居中的适配器位置
     * @param recyclerView  持有 layoutManager 的容器
     */
    private static void smoothCenterItem(
            LinearLayoutManager layoutManager, int alignPos, RecyclerView recyclerView) {

        View child = layoutManager.findViewByPosition(alignPos);
        // Returns silently when the view for the position is still not laid out.
        if (child == null) return;

        final int parentCenter = recyclerView.getHeight() / 2;
        final int itemTop      = child.getTop();
        final int itemHeight   = child.getHeight();

        // Example: a 1000-pixel-high list has its centre at 500; an item with top 800 and height
        // 200 has its centre at 900, so dy = 400 moves it up 400 pixels to the centre.
        final int dy = itemTop + itemHeight / 2 - parentCenter;
        recyclerView.smoothScrollBy(0, dy);
    }

    /**
     * 通用入口：若容器为空或管理器不匹配则直接退出，
     * 否则先 scrollToPosition，再在下一次布局阶段平滑居中。
     */
    public static void scrollToCentered(final RecyclerView recyclerView,
                                        final int targetPos) {
        if (recyclerView == null) return;

        RecyclerView.LayoutManager rawLm = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids pass this check; any other
        // layout manager is ignored.
        if (!(rawLm instanceof LinearLayoutManager)) return;
        final LinearLayoutManager layoutManager = (LinearLayoutManager) rawLm;

        // 网格布局需要对齐到行首
        final int alignPos = (layoutManager instanceof GridLayoutManager)
                ? targetPos - (targetPos % ((GridLayoutManager) layoutManager).getSpanCount())
                : targetPos;

        // Example: target 7 with 3 spans gives 7 - 7 % 3 = 6, the first item of its row.
        recyclerView.post(() -> scrollAndCenter(layoutManager, alignPos, recyclerView));
    }

    /*-------------------------- 私有辅助 -----------------------------*/

    private static void scrollAndCenter(LinearLayoutManager layoutManager,
                                        final int alignPos,
                                        RecyclerView recyclerView) {

        layoutManager.scrollToPosition(alignPos);      // 粗滚
        recyclerView.post(() ->
                smoothCenterItem(layoutManager, alignPos, recyclerView)); // 微调居中
    }
}
