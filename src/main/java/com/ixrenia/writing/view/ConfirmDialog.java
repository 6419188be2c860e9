/*
 * Shows a title, a message and two labelled buttons from layout_dialog, and reports which button
 * was tapped through ClickListener. The full constructor sets the order: initViews finds the
 * views, the fields are stored, bindData copies the strings into the views, and bindClickListeners
 * wires the buttons. The context-only constructor stops after initViews, so its texts and click
 * handling stay unset. Neither button dismisses the dialog itself; closing is left to the listener
 * or the caller.
 */
package com.ixrenia.writing.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixrenia.writing.R;

public class ConfirmDialog extends Dialog {
    private String title;
    private String message;
    private TextView titleView;
    private TextView messageView;
    private String leftText;
    private String rightText;
    private Button leftButton;
    private Button rightButton;
    private ClickListener listener;

    public ConfirmDialog(@NonNull Context context) {
        super(context);
        initViews();
    }

    /**
     * Copies the stored strings into the views found by initViews, so it must run after initViews
     * and after the fields are assigned.
     */
    private void bindData() {
        leftButton.setText(leftText);
        rightButton.setText(rightText);
        titleView.setText(title);
        messageView.setText(message);
    }

    private void bindClickListeners() {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.leftOnClick();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.rightOnClick();
            }
        });
    }

    private void initViews() {
        setContentView(R.layout.layout_dialog);
        leftButton = findViewById(R.id.bt_dialog_left);
        rightButton = findViewById(R.id.bt_dialog_right);
        titleView = findViewById(R.id.tv_dialog_title);
        messageView = findViewById(R.id.tv_dialog_message);
    }

    /**
     * 构造方法
     * @param context
     * @param title
     * @param message
     * @param leftText
     * @param rightText
     * @param listener
     */
    public ConfirmDialog(@NonNull Context context, String title, String message, String leftText, String rightText, ClickListener listener) {
        super(context);

        // The views are looked up first because bindData and bindClickListeners both dereference
        // them.
        initViews();

        this.title = title;
        this.message = message;
        this.leftText = leftText;
        this.rightText = rightText;
        this.listener = listener;

        bindData();
        bindClickListeners();
    }

    /**
     * 内部回调接口
     */
    public interface ClickListener {
        void leftOnClick();
        void rightOnClick();
    }
}
