/*
 * Shows a two-button confirmation dialog with a title, a message and a close icon, and hands each
 * button tap to a caller-supplied listener. The main constructor inflates the layout first, then
 * stores the texts, then binds them and wires the clicks, so the view fields are filled before any
 * text or listener is applied. The close icon only dismisses; the buttons never dismiss on their
 * own, leaving that to the listener.
 */
package com.ixrenia.writing.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixrenia.writing.R;

public class ConfirmDeleteDialog extends Dialog {

    private Button leftButton;
    private Button rightButton;
    private TextView titleView;
    private TextView messageView;

    private ImageView closeView;

    private String title;
    private String message;
    private String leftText;
    private String rightText;
    private DeleteActionListener listener;


    /**
     * An empty or null leftText hides the left button with GONE, so it takes no space and only the
     * right button remains; rightText has no such check.
     */
    private void bindTexts() {
        leftButton.setText(leftText);
        rightButton.setText(rightText);
        titleView.setText(title);
        messageView.setText(message);
        if (TextUtils.isEmpty(leftText)) {
            leftButton.setVisibility(View.GONE);
        }
    }

    /**
     * Both handlers call the listener without a null check, so a listener must be supplied before
     * either button is tapped.
     */
    private void setClickListeners() {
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
        setContentView(R.layout.layout_with_delete_dialog);
        leftButton = findViewById(R.id.bt_dialog_left);
        rightButton = findViewById(R.id.bt_dialog_right);
        titleView = findViewById(R.id.tv_dialog_title);
        messageView = findViewById(R.id.tv_dialog_message);
        closeView = findViewById(R.id.iv_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Writes straight to the view; the stored message field keeps its constructor value.
     */
    public void setMessage(String message) {
        messageView.setText(message);
    }

    public ConfirmDeleteDialog(@NonNull Context context, String title, String message, String leftText, String rightText, DeleteActionListener listener) {
        super(context);
        initViews();
        this.title = title;
        this.message = message;
        this.leftText = leftText;
        this.rightText = rightText;
        this.listener = listener;
        bindTexts();
        setClickListeners();
    }

    public ConfirmDeleteDialog(@NonNull Context context, String title, String leftText, String rightText, String message, MessageDialog.ClickListener listener) {
        super(context);
        initViews();

    }

    public interface DeleteActionListener {
        void leftOnClick();

        void rightOnClick();
    }
}
