/*
 * Prompts for a link in a text field. A close image dismisses the dialog, and a confirm button
 * passes non-empty text to LinkListener.onConfirm. Both constructors follow the same order:
 * initViews, storing the fields, bindData, then bindClickListeners. The four-argument constructor
 * leaves buttonText null, so the confirm button keeps its layout label. show is overridden to
 * clear the field each time, so a reused instance starts blank. Confirming does not dismiss the
 * dialog.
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

public class LinkInputDialog extends Dialog {

    private String extraText;

    private String title;
    private String hint;
    private String buttonText;

    private TextView titleView;
    private EditText inputView;
    private Button confirmButton;
    private ImageView cancelImage;

    private LinkListener listener;

    public LinkInputDialog(@NonNull Context context, String title, String hint, LinkListener listener) {
        super(context);
        initViews();

        this.title = title;
        this.hint = hint;
        this.listener = listener;

        bindData();
        bindClickListeners();
    }

    private void bindData() {
        titleView.setText(title);
        inputView.setHint(hint);

        // Only a non-empty buttonText replaces the label; the null left by the shorter constructor
        // keeps the layout text.
        if (!TextUtils.isEmpty(buttonText)) {
            confirmButton.setText(buttonText);
        }
    }

    private void bindClickListeners() {
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the confirm button, the close image dismisses the dialog itself and does
                // not call the listener.
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = inputView.getText().toString();
                // Empty input shows a toast and returns early, so onConfirm never receives "".
                // Whitespace still passes, because isEmpty checks only the length.
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.show(getContext(), "链接不能为空");
                    return;
                }
                listener.onConfirm(text);
            }
        });
    }

    private void initViews() {
        setContentView(R.layout.layout_more_link_dialog);
        cancelImage = findViewById(R.id.iv_more_cancel_img);
        confirmButton = findViewById(R.id.bt_dialog_right);
        titleView = findViewById(R.id.tv_dialog_title);
        inputView = findViewById(R.id.ed_dialog_message);
    }

    @Override
    public void show() {
        // Clearing the field before super.show removes any text left from an earlier showing of
        // the same instance.
        inputView.setText("");
        super.show();
    }

    /**
     * 构造方法
     *
     * @param context
     * @param listener
     */
    public LinkInputDialog(@NonNull Context context, String title, String hint, String buttonText, LinkListener listener) {
        super(context);

        initViews();

        this.title = title;
        this.hint = hint;
        this.listener = listener;
        this.buttonText = buttonText;

        bindData();
        bindClickListeners();
    }

    /**
     * 内部回调接口
     */
    public interface LinkListener {
        void onConfirm(String link);
    }
}
