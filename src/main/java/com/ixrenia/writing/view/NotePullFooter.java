/*
 * Load-more footer for a SmartRefreshLayout that shows a centered tip text on a translucent
 * background and changes that text as the layout reports load states. Every constructor inflates
 * the same layout through initView, and the library then drives onStateChanged, setNoMoreData and
 * onFinish. The remaining callbacks are empty, so drag progress has no visual effect beyond the
 * layout moving the view.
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

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class NotePullFooter extends RelativeLayout implements RefreshFooter {

    private TextView tipsView;

    public NotePullFooter(Context context) {
        super(context);
        initView(context);
    }

    public NotePullFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NotePullFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public NotePullFooter(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with a null root drops the layout file's own root parameters, which is why
        // explicit wrap-content, centered parameters are supplied when adding it.
        View headView = LayoutInflater.from(context).inflate(R.layout.view_note_pull_footer, null);
        tipsView = headView.findViewById(R.id.tv_pull_footer_tips);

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
        // FixedFront keeps the footer in place in front of the content rather than sliding with
        // it.
        return SpinnerStyle.FixedFront;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Pulling and release-ready share one prompt; states not listed, such as None, leave the
        // previous text in place.
        switch (newState) {
            case PullUpToLoad:
                tipsView.setText(R.string.trace_origin);
                break;
            case Loading:
                tipsView.setText(R.string.tracing_origin);
                break;
            case ReleaseToLoad:
                tipsView.setText(R.string.trace_origin);
                break;
            case LoadFinish:
                tipsView.setText("");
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
    public boolean setNoMoreData(boolean noMoreData) {
        // Only the true case changes the text; passing false leaves the no-more-data message until
        // a later state change rewrites it.
        if (noMoreData) {
            tipsView.setText(R.string.already_origin);
        }
        return noMoreData;
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // The returned value is the delay in milliseconds before the layout retracts the footer;
        // zero retracts it at once.
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Declares no horizontal drag support, which matches the empty onHorizontalDrag above.
        return false;
    }
}
