/*
 * Asks the user for a name in an editable field prefilled with a default, with a left button and a
 * confirming right button reported through a listener. The full constructor inflates the layout,
 * stores the texts, binds them into the views and wires both buttons. The context-only constructor
 * wires the buttons but leaves the listener unset until setListener is called. Neither button
 * dismisses the dialog; the listener does that.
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

public class RenameDialog extends Dialog {

    private Button leftButton;
    private Button rightButton;
    private TextView titleView;
    private EditText nameInput;
    private String inputText;



    private String title;
    private String defaultName;
    private String leftText;
    private String rightText;
    private RenameListener listener;

    public void setListener(RenameListener listener) {
        this.listener = listener;
    }

    private void bindTexts() {
        leftButton.setText(leftText);
        rightButton.setText(rightText);
        titleView.setText(title);
        nameInput.setText(defaultName);
    }

    private void setClickListeners() {
        leftButton.setOnClickListener(view -> onLeftClicked(view));
        rightButton.setOnClickListener(view -> onRightClicked(view));
    }

    private void initViews() {
        setContentView(R.layout.layout_dialog_rename);

        leftButton = findViewById(R.id.bt_dialog_left);
        rightButton = findViewById(R.id.bt_dialog_right);
        titleView = findViewById(R.id.tv_dialog_title);
        nameInput = findViewById(R.id.ed_folder_name);
        // Neither constructor has assigned defaultName yet when this runs, so the field is set to
        // null text here; bindTexts later fills in the real default.
        nameInput.setText(defaultName);
    }

    private void onLeftClicked(View view) {
       listener.leftOnClick();
    }

    /**
     * Only a zero-length field is refused with a toast; whitespace is not trimmed, so a single
     * space is passed to onRename as is.
     */
    private void onRightClicked(View view) {
        inputText = nameInput.getText().toString();
        if (TextUtils.isEmpty(inputText)) {
            Toast.makeText(getContext(), getContext().getString(R.string.title_cannot_be_empty), Toast.LENGTH_SHORT).show();
        } else {
            listener.onRename(inputText);
        }
    }

    public RenameDialog(@NonNull Context context) {
        super(context);
        initViews();
        setClickListeners();
    }

    public RenameDialog(@NonNull Context context, String title, String defaultName, String leftText, String rightText, RenameListener listener) {
        super(context);
        initViews();
        this.title = title;
        this.defaultName = defaultName;
        this.leftText = leftText;
        this.rightText = rightText;
        this.listener = listener;
        bindTexts();
        setClickListeners();
    }

    public interface RenameListener {
        void onRename(String newName);

        void leftOnClick();
    }
}
