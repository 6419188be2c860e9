/*
 * Shows a titled help message with up to two buttons from layout_book_create_help_dialog and
 * forwards taps through ClickListener. The full constructor runs initViews, stores the strings,
 * and then calls bindData and bindClickListeners in that order, since both use the views found
 * first. A null or empty left text hides the left button, leaving a single-button dialog. The
 * context-only constructor only inflates the views, so its buttons have no handlers. Dismissing is
 * left to the listener or the caller.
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

public class HelpDialog extends Dialog {
    private String title;
    private String message;
    private TextView titleView;
    private TextView messageView;
    private String leftText;
    private String rightText;
    private Button leftButton;
    private Button rightButton;
    private ClickListener listener;

    public HelpDialog(@NonNull Context context) {
        super(context);
        initViews();
    }

    private void bindData() {
        leftButton.setText(leftText);
        rightButton.setText(rightText);
        titleView.setText(title);
        messageView.setText(message);
        // GONE takes the button out of the layout rather than leaving a blank gap. For example,
        // leftText "" with rightText "OK" shows only the OK button.
        if (TextUtils.isEmpty(leftText)) {
            leftButton.setVisibility(View.GONE);
        }
    }

    private void bindClickListeners() {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hidden left button still has a handler, but a GONE view cannot be tapped, so
                // leftOnClick is not reached in that case.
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
        setContentView(R.layout.layout_book_create_help_dialog);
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
    public HelpDialog(@NonNull Context context, String title, String message, String leftText, String rightText, ClickListener listener) {
        super(context);

        // The views must exist before bindData and bindClickListeners run below.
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
