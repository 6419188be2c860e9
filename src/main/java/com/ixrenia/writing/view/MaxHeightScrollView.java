/*
 * Caps a NestedScrollView's measured height at maxHeight pixels, taken from a styleable attribute
 * or setMaxHeight; a value of zero or less leaves measuring unchanged.
 */
package com.ixrenia.writing.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.config2.ResourceIds;

/**
 * 自定义NestedScrollView，继承自NestedScrollView，允许设置最大高度
 *
 * 该ScrollView允许在XML布局中通过maxHeight属性设置视图的最大高度。当视图的测量高度超过设置的最大高度时，
 * 视图将被限制在最大高度以内。如果没有设置maxHeight属性或属性值为0，则ScrollView将按正常方式测量。
 *
 * 构造函数中的属性解析和方法有助于读取自定义属性并设置最大高度，并确保在必要时限制视图的高度。
 */
public class MaxHeightScrollView extends NestedScrollView {

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    /**
     * Stays 0, meaning no cap, for the one-argument constructor and when no attribute is set.
     */
    private int maxHeight;

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs){
        if(attrs != null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.StyleableRes.MaxHeightScrollView);
            // Reads the first attribute of the styleable array; a missing attribute yields 0.
            maxHeight = typedArray.getDimensionPixelSize(0, 0);
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's spec is replaced, not combined: with maxHeight 600 and a parent offering
        // exactly 1000, the view is measured at most 600 and may be shorter.
        int heightSpec = maxHeight > 0 ? View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

    public void setMaxHeight(int maxHeight){
        this.maxHeight = maxHeight;
        // Triggers a new measure pass so the new cap takes effect.
        requestLayout();
    }
}
