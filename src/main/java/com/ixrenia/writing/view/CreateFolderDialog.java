/*
 * Collects a folder name in a text field. When the right button is tapped with non-empty input,
 * the name goes to FolderListener.onConfirm; when the field is empty, a toast is shown instead.
 * The left button only calls leftOnClick. The full constructor inflates the views, stores the
 * title, the prefilled name and the button texts, binds them, and then wires the buttons. The
 * context-only constructor wires the buttons with no listener, which setListener supplies later.
 * Neither button closes the dialog.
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

public class CreateFolderDialog extends Dialog {
    private String title;
    private String defaultName;
    private TextView titleView;
    private String leftText;
    private String rightText;
    private Button leftButton;
    private Button rightButton;
    private FolderListener listener;
    private EditText folderNameInput;
    private String folderName;

    public CreateFolderDialog(@NonNull Context context) {
        super(context);
        initViews();
        // The buttons are wired even though no listener exists yet. The handlers read the listener
        // field on each tap, so setListener has to be called before the user taps a button.
        bindClickListeners();
    }

    private void bindData() {
        leftButton.setText(leftText);
        rightButton.setText(rightText);
        titleView.setText(title);
        // A null defaultName leaves the field empty, so the user has to type a name before the
        // right button accepts it.
        folderNameInput.setText(defaultName);
    }

    private void bindClickListeners() {
        leftButton.setOnClickListener(this::onLeftClick);

        rightButton.setOnClickListener(this::onRightClick);
    }

    private void initViews() {
        setContentView(R.layout.layout_dialog_create_folder);
        leftButton = findViewById(R.id.bt_dialog_left);
        rightButton = findViewById(R.id.bt_dialog_right);
        titleView = findViewById(R.id.tv_dialog_title);
        folderNameInput = findViewById(R.id.ed_folder_name);
    }

    private void onLeftClick(View view) {
        listener.leftOnClick();
    }

    private void onRightClick(View view) {
        // The text is kept in folderName and checked with TextUtils.isEmpty, which rejects only
        // zero length. A name made only of spaces, such as "  ", still reaches onConfirm
        // unchanged.
        folderName = folderNameInput.getText().toString();
        if (!TextUtils.isEmpty(folderName)) {
            listener.onConfirm(folderName);
        } else {
            Toast.makeText(getContext(), getContext().getString(R.string.title_cannot_be_empty), Toast.LENGTH_SHORT).show();
        }
    }

    public void setListener(FolderListener listener) {
        this.listener = listener;
    }

    /**
     * 构造方法
     *
     * @param context
     * @param title
     * @param defaultName
     * @param leftText
     * @param rightText
     * @param listener
     */
    public CreateFolderDialog(@NonNull Context context, String title, String defaultName, String leftText, String rightText, FolderListener listener) {
        super(context);

        initViews();

        this.title = title;
        this.defaultName = defaultName;
        this.leftText = leftText;
        this.rightText = rightText;
        this.listener = listener;

        bindData();
        bindClickListeners();
    }

    /**
     * 内部回调接口
     */
    public interface FolderListener {
        void leftOnClick();
        void onConfirm(String folderName);
    }
}
