package com.ixrenia.pluto.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixrenia.pluto.R;

/**
 * The framework's dialog: a loading form (spinner and "waiting" tip) or a text form with a
 * title, a message and two buttons reported to a PlutoDialogListener.
 */
public class PlutoDialog extends Dialog {

    public interface PlutoDialogListener {
        void cancel();

        void confirm();
    }

    /** Loading form, as shown by PlutoActivity.showLoading(). */
    public PlutoDialog(Context context) {
        super(context, R.style.PlutoDialog);
        setContentView(R.layout.dialog_progress);
        ((TextView) findViewById(R.id.tv_ProgressTip)).setText(R.string.waiting);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Text form. theme 0 takes the framework's PlutoDialog style. The left button calls
     * cancel(), the right one confirm().
     */
    public PlutoDialog(Context context, int theme, String title, String content, String leftText,
                       String rightText, final PlutoDialogListener listener) {
        super(context, theme == 0 ? R.style.PlutoDialog : theme);
        setContentView(R.layout.dialog_text);
        ((TextView) findViewById(android.R.id.title)).setText(title);
        ((TextView) findViewById(R.id.tv_dialog_tips)).setText(content);
        TextView left = findViewById(android.R.id.button2);
        TextView right = findViewById(android.R.id.button1);
        left.setText(leftText);
        right.setText(rightText);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancel();
                }
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.confirm();
                }
            }
        });
    }
}
