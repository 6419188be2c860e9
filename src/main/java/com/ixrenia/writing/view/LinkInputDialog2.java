/*
 * Collects a link from the user in a text field and passes it to a listener once it passes two
 * checks. The constructor inflates the layout, sets the title and hint, and wires the close icon
 * and the confirm button. Overriding show clears the field each time, so a reopened dialog starts
 * empty. Confirming never dismisses the dialog, so the listener decides when to close it.
 */
package com.ixrenia.writing.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import utils.ToastUtil;

import com.ixrenia.writing.R;

public class LinkInputDialog2 extends Dialog {

    private ImageView cancelImage;
    private Button confirmButton;
    private TextView titleView;
    private EditText linkInput;

    private String title;
    private String hint;
    private String primaryText;
    private String secondaryText;
    private OnLinkConfirmListener listener;

    private void fillContent() {
        titleView.setText(title);
        linkInput.setHint(hint);
    }

    private void setClickListeners() {
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String link = linkInput.getText().toString();
                if (TextUtils.isEmpty(link)) {
                    ToastUtil.show(getContext(), "链接不能为空");
                } else if (!link.contains("http")) {
                    ToastUtil.show(getContext(), "内容不链接地址，不能解析");
                } else {
                    listener.onLinkConfirm(link);
                }
            }
        });
    }

    private void initViews() {
        setContentView(R.layout.layout_more_link_dialog);
        cancelImage = findViewById(R.id.iv_more_cancel_img);
        confirmButton = findViewById(R.id.bt_dialog_right);
        titleView = findViewById(R.id.tv_dialog_title);
        linkInput = findViewById(R.id.ed_dialog_message);
    }

    @Override
    public void show() {
        linkInput.setText("");
        super.show();
    }

    public LinkInputDialog2(@NonNull Context context, String title, String hint, OnLinkConfirmListener listener) {
        super(context);
        initViews();
        this.title = title;
        this.hint = hint;
        this.listener = listener;
        fillContent();
        setClickListeners();
    }

    public  interface OnLinkConfirmListener {
        void onLinkConfirm(String link);
    }
}
