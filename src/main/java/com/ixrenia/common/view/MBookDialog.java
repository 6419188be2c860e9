/*
 * Dialog with a title, a message and two buttons whose clicks go to one listener. The full
 * constructor inflates the layout, stores the texts, fills the views and then wires the buttons.
 * initView must run first, because initData and initListener use the view fields it sets. The
 * one-argument constructor only inflates, which leaves the texts empty and the buttons without
 * handlers.
 */
package com.ixrenia.common.view;

import app.config.R2;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class MBookDialog extends Dialog {

    private TextView messageTv;
    private Button leftBt;
    private Button rightBt;
    private TextView titleTv;

    private String title;
    private String message;
    private String left;
    private String right;

    private OnclickListener listener;

    public interface OnclickListener {

        void rightOnClick();

        void leftOnClick();

    }

    public MBookDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initData() {
        leftBt.setText(left);
        rightBt.setText(right);
        titleTv.setText(title);
        messageTv.setText(message);
        // A null or empty left label hides that button, leaving only the right one.
        if (TextUtils.isEmpty(left)) {
            leftBt.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        leftBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is used without a null check, so it must be non-null wherever the
                // buttons can be clicked.
                listener.leftOnClick();
            }
        });
        rightBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.rightOnClick();
            }
        });
    }

    private void initView() {
        setContentView(R2.Layout.layout_dialog);
        leftBt = findViewById(R2.Id.bt_dialog_left);
        rightBt = findViewById(R2.Id.bt_dialog_right);
        titleTv = findViewById(R2.Id.tv_dialog_title);
        messageTv = findViewById(R2.Id.tv_dialog_message);
    }

    public MBookDialog(@NonNull Context context, String title, String message,  String left, String right, OnclickListener listener) {
        super(context);
        initView();
        this.title = title;
        this.message = message;
        this.left = left;
        this.right = right;
        this.listener = listener;
        initData();
        initListener();
    }
}
