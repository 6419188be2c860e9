/*
 * Loading dialog with an indeterminate spinner tinted a fixed color and an optional message. The
 * message constructor inflates the layout first and then sets the text, since initData needs the
 * view initView finds.
 */
package com.ixrenia.common.view;

import app.config.R2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class MLoadingDialog extends Dialog {

    private TextView messageTv;
    private String left;
    private String right;
    private String title;
    private String message;

    private ProgressBar loadingPg;

    public MLoadingDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initData() {
        messageTv.setText(message);
    }

    private void initView() {
        setContentView(R2.Layout.layout_nb_loading_dialog);
        messageTv = findViewById(R2.Id.tv_dialog_message);
        loadingPg = findViewById(R2.Id.pg_loading);
        // SRC_IN keeps the spinner's shape and alpha but replaces its colors with the given color.
        loadingPg.getIndeterminateDrawable().setColorFilter(getContext().getResources().getColor(R2.Color2._282828), PorterDuff.Mode.SRC_IN);
    }

    public void setProgressVisible(boolean visible) {
        // GONE removes the spinner from layout entirely rather than just hiding it, so the message
        // can take its space.
        loadingPg.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    public MLoadingDialog(@NonNull Context context, String message) {
        super(context);
        initView();
        this.message = message;
        initData();
    }
}
