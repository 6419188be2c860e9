/*
 * Shows a progress spinner tinted with the _282828 color resource, plus a message, using
 * layout_nb_loading_dialog. The message constructor sets the text once through updateMessage after
 * initViews has found the view. setProgressVisible can remove the spinner, leaving only the text.
 */
package com.ixrenia.writing.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixrenia.writing.R;

public class LoadingDialog extends Dialog {
    private String message;
    private String extraText1;
    private String extraText2;
    private String extraText3;
    private TextView messageView;
    private ProgressBar progressBar;

    public LoadingDialog(@NonNull Context context) {
        super(context);
        initViews();
    }

    private void updateMessage() {
        messageView.setText(message);
    }

    private void initViews() {
        setContentView(R.layout.layout_nb_loading_dialog);
        messageView = findViewById(R.id.tv_dialog_message);
        progressBar = findViewById(R.id.pg_loading);
        if (getContext() != null) {
            // SRC_IN keeps the spinner's shape but replaces its pixels with the color, so the
            // indeterminate drawable appears in that single color.
            progressBar.getIndeterminateDrawable().setColorFilter(getContext().getResources().getColor(R.color._282828),
                    PorterDuff.Mode.SRC_IN);
        }
    }

    public void setProgressVisible(boolean visible) {
        // GONE removes the bar from the layout rather than leaving empty space where it was.
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 构造方法
     * @param context
     * @param message
     */
    public LoadingDialog(@NonNull Context context, String message) {
        super(context);

        initViews();

        this.message = message;

        updateMessage();
    }
}
