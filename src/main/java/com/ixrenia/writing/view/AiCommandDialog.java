/*
 * Shows an AI writing prompt that switches between an automatic mode, where the typed requirement
 * is optional, and a requirement mode, where it must be filled in. The exchange icon flips the
 * shared isAutoMode flag and rewrites the title, hint and button text to match. The confirm button
 * reads the same flag to decide whether empty input is allowed before passing mode and text to the
 * listener. A blinking hint on the exchange icon appears a second after opening, until the user
 * has tapped the icon once; MMKV remembers that tap under hasAIExchange.
 */
package com.ixrenia.writing.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import utils.ToastUtil;

import com.ixrenia.writing.R;
import com.tencent.mmkv.MMKV;

public class AiCommandDialog extends Dialog {
    public interface AiCommandListener {
        void onModeChanged(boolean isAutoCreate);
        void onConfirm(boolean leftMode, String text);
    }
    private TextView titleView;
    private EditText inputEdit;
    private Button confirmButton;
    private AiCommandListener listener;
    /**
     * Starts true, so the dialog opens in automatic mode, and only the exchange icon changes it
     * afterwards.
     */
    private boolean isAutoMode = true;
    private String dialogTitle, contentText;
    private String inputText;

    public AiCommandDialog(@NonNull Context context) {
        super(context);
        initViews();
        bindClicks();
    }

    /**
     * The views are inflated before the fields are set and updateTexts runs, because updateTexts
     * writes into those views. The one-argument constructor leaves listener null until setListener
     * is called.
     */
    public AiCommandDialog(@NonNull Context context, String title, String messageText, AiCommandListener listener) {
        super(context);
        initViews();
        dialogTitle = title;
        this.listener = listener;
        contentText = messageText;
        updateTexts();
        bindClicks();
    }

    private void updateTexts() {
        titleView.setText(dialogTitle);
        if (isAutoMode) {
            titleView.setText(getContext().getString(R.string.ai_auto_creation));
            inputEdit.setHint(getContext().getString(R.string.optional_requirement));
            confirmButton.setText(getContext().getString(R.string.auto_generate));
        } else {
            titleView.setText(getContext().getString(R.string.ai_requirement_creation));
            inputEdit.setHint(getContext().getString(R.string.mandatory_requirement));
            confirmButton.setText(getContext().getString(R.string.requirement_generate));
        }

    }

    private void bindClicks() {
        confirmButton.setOnClickListener(this::onConfirmClick);
    }
    /**
     * Inflates the layout, caches the views and wires the close and exchange icons. The exchange
     * handler reads isAutoMode before flipping it, so requirement mode switches the texts to
     * automatic and automatic mode switches them to requirement.
     */
    private void initViews() {
        setContentView(R.layout.layout_dialog_ai_command);
        confirmButton = findViewById(R.id.bt_dialog_right);
        titleView = findViewById(R.id.tv_dialog_title);
        inputEdit = findViewById(R.id.ed_folder_name);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.iv_exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAutoMode) {
                    titleView.setText(getContext().getString(R.string.ai_auto_creation));
                    inputEdit.setHint(getContext().getString(R.string.optional_requirement));
                } else {
                    titleView.setText(getContext().getString(R.string.ai_requirement_creation));
                    inputEdit.setHint(getContext().getString(R.string.mandatory_requirement));
                }
                isAutoMode = !isAutoMode;
                confirmButton.setText(isAutoMode ? getContext().getString(R.string.auto_generate) :
                        getContext().getString(R.string.requirement_generate));
                // The first tap on the exchange icon stops the hint animation and stores the flag,
                // so later dialogs skip the hint.
                markExchangeShown();
            }
        });
        showExchangeHint();
    }

    /**
     * In automatic mode the text is forwarded even when empty. In requirement mode an empty field
     * shows a toast and the listener is not called. The dialog stays open in both modes.
     */
    private void onConfirmClick(View v) {
        if (isAutoMode) {
            inputText = inputEdit.getText().toString();
            listener.onConfirm(isAutoMode, inputText);
        } else {
            inputText = inputEdit.getText().toString();
            if (TextUtils.isEmpty(inputText)) {
                ToastUtil.show(getContext(), getContext().getString(R.string.partial_requirement_empty));
            } else {
                listener.onConfirm(isAutoMode, inputText);
            }
        }

    }
    public void setListener(AiCommandListener listener) {
        this.listener = listener;
    }
    /**
     * Runs only while hasAIExchange is false, and starts the animation after a 1000 ms delay
     * posted on the icon.
     */
    private void showExchangeHint() {
        if (!MMKV.defaultMMKV().decodeBool("hasAIExchange", false)) {
            findViewById(R.id.iv_exchange).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.cycle_alpha);
                    findViewById(R.id.iv_exchange).startAnimation(animation);
                }
            }, 1000);
        }
    }

    private void markExchangeShown() {
        findViewById(R.id.iv_exchange).clearAnimation();
        MMKV.defaultMMKV().encode("hasAIExchange", true);
    }
}
