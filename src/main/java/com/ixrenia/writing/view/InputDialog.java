/*
 * Asks for a line of text, optionally prefilled. When the right button is tapped with non-empty
 * input, the text goes to InputListener.onConfirm; when the field is empty, a toast is shown and
 * the dialog stays open. The left button only calls leftOnClick. The full constructor inflates the
 * views, stores the title, the default text and the button labels, binds them, and then attaches
 * the handlers. The context-only constructor attaches the handlers with no listener, to be
 * supplied through setListener. Neither button dismisses the dialog.
 */
package com.ixrenia.writing.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.ixrenia.writing.R;

public class InputDialog extends Dialog {
    private String title;
    private String defaultText;
    private TextView titleView;
    private String leftText;
    private String rightText;
    private Button leftButton;
    private Button rightButton;
    private InputListener listener;
    private EditText inputView;

    public InputDialog(@NonNull Context context) {
        super(context);
        initViews();
        // The handlers read the listener field at tap time, so setListener has to be called before
        // the user taps either button.
        bindClickListeners();
    }

    private void bindData() {
        leftButton.setText(leftText);
        rightButton.setText(rightText);
        titleView.setText(title);
        // Only non-empty default text is written, so a null or "" default leaves the field as the
        // layout defines it.
        if (!TextUtils.isEmpty(defaultText)) {
            inputView.setText(defaultText);
        }
    }

    private void bindClickListeners() {
        leftButton.setOnClickListener(this::onLeftClick);

        rightButton.setOnClickListener(this::onRightClick);
    }

    private void initViews() {
        setContentView(R.layout.layout_dialog_input);
        leftButton = findViewById(R.id.bt_dialog_left);
        rightButton = findViewById(R.id.bt_dialog_right);
        titleView = findViewById(R.id.tv_dialog_title);
        inputView = findViewById(R.id.ed_input);
    }

    private void onLeftClick(View view) {
        listener.leftOnClick();
    }

    private void onRightClick(View view) {
        String text = inputView.getText().toString();
        // isEmpty checks only the length, so input made only of spaces, such as " ", is passed to
        // onConfirm unchanged.
        if (!TextUtils.isEmpty(text)) {
            listener.onConfirm(text);
        } else {
            Toast.makeText(getContext(), getContext().getString(R.string.input_not_empty), Toast.LENGTH_SHORT).show();
        }
    }

    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    /**
     * 构造方法
     *
     * @param context
     * @param title
     * @param defaultText
     * @param leftText
     * @param rightText
     * @param listener
     */
    public InputDialog(@NonNull Context context, String title, String defaultText, String leftText, String rightText, InputListener listener) {
        super(context);

        initViews();

        this.title = title;
        this.defaultText = defaultText;
        this.leftText = leftText;
        this.rightText = rightText;
        this.listener = listener;

        bindData();
        bindClickListeners();
    }

    /**
     * 内部回调接口
     */
    public interface InputListener {
        void leftOnClick();
        void onConfirm(String text);
    }
}
