/*
 * Shows a progress dialog on a transparent background, with a message and a cancel icon, while
 * some work runs. Setup inflates the layout, tints the spinner and wires the cancel icon; the
 * message constructor sets its listener before that setup and then shows the message. Tapping
 * cancel only notifies the listener, if one was given, and never dismisses the dialog itself.
 */
package com.ixrenia.writing.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixrenia.writing.R;

public class ParsingDialog extends Dialog {

    private String primaryText;
    private String secondaryText;
    private String footerText;


    private TextView messageView;
    private ProgressBar progressBar;
    private ImageView cancelView;

    private String message;
    private CancelListener cancelListener;

    private void refreshMessage() {
        messageView.setText(message);
    }

    private void initViews() {
        setContentView(R.layout.layout_nb_parsing_dialog);
        // Clearing the window background leaves only the layout's drawn content visible, without
        // the default dialog background.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        messageView = findViewById(R.id.tv_dialog_message);
        progressBar = findViewById(R.id.pg_loading);
        cancelView = findViewById(R.id.iv_cancel);
        if (getContext() != null) {
            // SRC_IN recolors the indeterminate spinner to the app color while keeping its shape.
            progressBar.getIndeterminateDrawable().setColorFilter(getContext().getResources().getColor(R.color._282828), PorterDuff.Mode.SRC_IN);
        }

        cancelView.setOnClickListener(view -> onCancelClicked(view));

    }

    private void onCancelClicked(View view) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    public ParsingDialog(@NonNull Context context) {
        super(context);
        initViews();
    }

    /**
     * Uses GONE rather than INVISIBLE, so hiding the spinner also frees its space.
     */
    public void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);

    }

    public ParsingDialog(@NonNull Context context, String message, CancelListener cancelListener) {
        super(context);
        this.cancelListener = cancelListener;
        initViews();
        this.message = message;
        refreshMessage();
    }

    public interface CancelListener {
        void onCancel();
    }


}
