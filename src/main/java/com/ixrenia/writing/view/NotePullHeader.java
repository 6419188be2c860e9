/*
 * Pull-to-refresh header built like the footer in the same package: each constructor inflates a
 * centered tip text over a translucent background, and SmartRefreshLayout drives it through
 * onStateChanged and onFinish. The text follows the refresh states and ends on a greeting, while
 * the drag, release and animation callbacks are empty.
 */
package com.ixrenia.writing.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixrenia.writing.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class NotePullHeader extends RelativeLayout implements RefreshHeader {

    private TextView tipsView;

    public NotePullHeader(Context context) {
        super(context);
        initView(context);
    }

    public NotePullHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NotePullHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public NotePullHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // The null root means the layout's root parameters are ignored; the centered wrap-content
        // parameters below position it instead.
        View headView = LayoutInflater.from(context).inflate(R.layout.view_note_pull_header, null);
        tipsView = headView.findViewById(R.id.tv_pull_header_tips);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, TRUE);
        addView(headView, layoutParams);

        setBackgroundColor(Color.parseColor("#55F5F5F5"));
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Same FixedFront placement as the footer, so the header stays in front of the content.
        return SpinnerStyle.FixedFront;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Pull and release-ready share one prompt; RefreshFinish swaps in a greeting, and any
        // other state keeps whatever text was last set.
        switch (newState) {
            case PullDownToRefresh:
                tipsView.setText(R.string.chase_jian_trend);
                break;
            case Refreshing:
                tipsView.setText(R.string.chasing_jian_trend);
                break;
            case ReleaseToRefresh:
                tipsView.setText(R.string.chase_jian_trend);
                break;
            case RefreshFinish:
                tipsView.setText(R.string.welcome_back);
                break;
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Returns a 1000 ms delay before the header retracts, which keeps the finish greeting on
        // screen for about a second.
        return 1000;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
}
