/*
 * Shows a confirm dialog whose right button stays locked behind a one-second countdown until it
 * shows a final confirm label. The left button works at once and is hidden when its text is empty.
 * The countdown runnable and the click handler share the countdownFinished flag, which alone
 * decides whether a right click reaches the listener.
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

public class CountdownConfirmDialog extends Dialog {
    public interface CountdownConfirmListener {
        void leftOnClick();
        void rightOnClick();
    }
    private Button leftButton, rightButton;
    private TextView titleView, messageView;
    /**
     * Start value of the countdown; the label shows this number only until the first tick.
     */
    private int secondsLeft = 10;
    private boolean countdownFinished;
    private CountdownConfirmListener listener;
    private String title, message, leftText, rightText;

    public CountdownConfirmDialog(@NonNull Context context) {
        super(context);
        initViews();
    }

    public CountdownConfirmDialog(@NonNull Context context, String title, String messageText, String leftText, String rightText, CountdownConfirmListener listener) {
        super(context);
        initViews();
        this.title = title;
        this.message = messageText;
        this.leftText = leftText;
        this.rightText = rightText;
        this.listener = listener;
        startCountdown();
        bindClicks();
    }

    /**
     * Fills in the texts, then ticks on the right button's message queue. The first run is posted
     * with no delay and drops 10 to 9, and each later run waits one second. The run that finds 1
     * unlocks the button, about nine seconds after start. The rightText label set here is replaced
     * by the counter at once.
     */
    private void startCountdown() {
        leftButton.setText(leftText);
        rightButton.setText(rightText);
        titleView.setText(title);
        messageView.setText(message);
        if (TextUtils.isEmpty(leftText)) {
            leftButton.setVisibility(View.GONE);
        }
        rightButton.setText("（" + secondsLeft + "）秒后");
        rightButton.setClickable(false);
        rightButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (secondsLeft > 1) {
                    secondsLeft--;
                    rightButton.setText("（" + secondsLeft + "）秒后");
                    rightButton.postDelayed(this, 1000);
                } else {
                    countdownFinished = true;
                    rightButton.removeCallbacks(this);
                    rightButton.setText("确定");
                    rightButton.setClickable(true);
                }
            }
        }, 0);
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
                // setOnClickListener in bindClicks made the button clickable again despite the
                // earlier setClickable(false), so this flag is what blocks taps before the
                // countdown ends.
                if (countdownFinished) listener.rightOnClick();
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
}
