/*
 * Shows a title, a message and one or two buttons using the same layout_dialog as ConfirmDialog,
 * and reports taps through ClickListener. The full constructor calls initViews first, stores the
 * strings and the listener, then runs bindData and bindClickListeners, which both depend on the
 * looked-up views. A null or empty left text hides the left button, so the dialog can serve as a
 * one-button notice. The context-only constructor leaves the buttons without handlers. Button taps
 * do not close the dialog; the listener has to dismiss it.
 */
package com.ixrenia.writing.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixrenia.writing.R;

public class MessageDialog extends Dialog {
    private String title;
    private String message;
    private TextView titleView;
    private TextView messageView;
    private String leftText;
    private String rightText;
    private Button leftButton;
    private Button rightButton;
    private ClickListener listener;

    public MessageDialog(@NonNull Context context) {
        super(context);
        initViews();
    }

    private void bindData() {
        leftButton.setText(leftText);
        rightButton.setText(rightText);
        titleView.setText(title);
        messageView.setText(message);
        // Example: leftText null with rightText "OK" hides the left button, so the dialog shows
        // the title, the message and only OK.
        if (TextUtils.isEmpty(leftText)) {
            leftButton.setVisibility(View.GONE);
        }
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
    public MessageDialog(@NonNull Context context, String title, String message, String leftText, String rightText, ClickListener listener) {
        super(context);

        // The views must be found before the fields are bound and the handlers attached below.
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
