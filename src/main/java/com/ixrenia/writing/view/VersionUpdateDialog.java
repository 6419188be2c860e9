/*
 * Shows an update prompt with a title, a message and two text buttons whose taps go to the
 * listener, plus a close icon that only dismisses the dialog. Callers can hide the close icon for
 * a forced update with setMustUpdate and remove the right button with hideRightButton. An empty
 * left text hides the left button when the views are filled.
 */
package com.ixrenia.writing.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixrenia.writing.R;

public class VersionUpdateDialog extends Dialog {
    public interface VersionUpdateListener {
        void leftOnClick();
        void rightOnClick();
    }
    private TextView leftButton, rightButton, titleView, messageView;
    private ImageView closeView;
    private VersionUpdateListener listener;
    private String title, message, leftText, rightText;

    /**
     * Only inflates the views; it sets no texts and binds no clicks.
     */
    public VersionUpdateDialog(@NonNull Context context) {
        super(context);
        initViews();
    }

    public VersionUpdateDialog(@NonNull Context context, String title, String messageText, String leftText, String rightText, VersionUpdateListener listener) {
        super(context);
        initViews();
        this.title = title;
        this.message = messageText;
        this.leftText = leftText;
        this.rightText = rightText;
        this.listener = listener;
        updateViews();
        bindClicks();
    }

    /**
     * Called by the full constructor after the fields are set. A null or empty leftText removes
     * the left button from the layout with GONE.
     */
    private void updateViews() {
        leftButton.setText(leftText);
        rightButton.setText(rightText);
        titleView.setText(title);
        messageView.setText(message);
        if (TextUtils.isEmpty(leftText)) {
            leftButton.setVisibility(View.GONE);
        }
    }

    private void bindClicks() {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.leftOnClick();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.rightOnClick();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    private void initViews() {
        setContentView(R.layout.layout_update_version_dialog);
        leftButton = findViewById(R.id.bt_dialog_left);
        rightButton = findViewById(R.id.bt_dialog_right);
        titleView = findViewById(R.id.tv_dialog_title);
        messageView = findViewById(R.id.tv_dialog_message);
        closeView = findViewById(R.id.iv_close);
    }

    /**
     * true removes the close icon, leaving the two buttons as the only on-screen controls; false
     * shows it again.
     */
    public void setMustUpdate(boolean mustUpdate) {
        closeView.setVisibility(mustUpdate ? View.GONE : View.VISIBLE);
    }

    public void hideRightButton() {
        rightButton.setVisibility(View.GONE);
    }
}
