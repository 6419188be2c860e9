/*
 * Shows a two-button dialog with a transparent window background and passes each button tap to a
 * ClickListener. Both constructors inflate the views through initViews, but only the listener
 * constructor wires the buttons, so taps reach a listener only on dialogs built that way. The back
 * key does not close the dialog, so the listener or the caller has to dismiss it.
 */
package com.ixrenia.writing.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixrenia.writing.R;

public class AudioSelectDialog extends Dialog {
    private TextView messageView;
    private View leftButton;
    private View rightButton;
    private ClickListener listener;

    public AudioSelectDialog(@NonNull Context context) {
        super(context);
        initViews();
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
        setContentView(R.layout.layout_audio_select_dialog);

        // getWindow can return null, so the transparent background is set only when a window
        // exists. This lets the layout's own background define the visible shape instead of the
        // default dialog frame.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        messageView = findViewById(R.id.tv_dialog_message);
        rightButton = findViewById(R.id.bt_dialog_right);
        leftButton = findViewById(R.id.bt_dialog_left);
    }

    /**
     * 构造方法
     * @param context
     * @param listener
     */
    public AudioSelectDialog(@NonNull Context context, ClickListener listener) {
        super(context);

        this.listener = listener;
        // initViews must run before bindClickListeners, because the buttons are looked up there
        // and would otherwise still be null when the handlers are attached.
        initViews();
        bindClickListeners();
    }

    /**
     * 内部回调接口
     */
    public interface ClickListener {
        void leftOnClick();
        void rightOnClick();
    }

    // back key does not close this dialog
    @Override
    public void onBackPressed() {
        return;
    }
}
