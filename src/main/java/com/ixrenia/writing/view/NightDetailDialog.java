/*
 * Shows a fixed-content dialog whose only behavior is closing when its single button is tapped;
 * the constructor inflates the layout before attaching the close handler, because the button must
 * exist first.
 */
package com.ixrenia.writing.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.ixrenia.writing.R;

public class NightDetailDialog extends Dialog {

    private Button closeButton;

    private void setCloseListener() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initViews() {
        setContentView(R.layout.layout_night_detail_dialog);
        closeButton = findViewById(R.id.bt_dialog_right);
    }

    public NightDetailDialog(@NonNull Context context) {
        super(context);
        initViews();
        setCloseListener();
    }
}
