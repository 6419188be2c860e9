/*
 * Shows the user license text with two document titles in blue and an agree check box. Taps on the
 * left button, the right button and the message text go to the listener. Back presses are ignored,
 * so the dialog closes only through what the listener does. The colored spans are placed by
 * finding the terms_and_privacy string inside the user_license string and counting fixed character
 * offsets from there.
 */
package com.ixrenia.writing.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixrenia.writing.R;
import com.ixrenia.writing.util.LocaleUtils;

public class UserLicenseDialog extends Dialog {
    public interface UserLicenseListener {
        void leftOnClick();
        void rightOnClick();
        void onLinkClick();
    }
    private Button leftButton, rightButton;
    private TextView messageView;
    private UserLicenseListener listener;
    private CheckBox agreeBox;

    /**
     * This constructor inflates and colors the views but binds no clicks, so its buttons do
     * nothing.
     */
    public UserLicenseDialog(@NonNull Context context) {
        super(context);
        initViews();
    }

    /**
     * The listener is stored before initViews and bindClicks run; of the three handlers, only the
     * message tap checks it for null.
     */
    public UserLicenseDialog(@NonNull Context context, UserLicenseListener listener) {
        super(context);
        this.listener = listener;
        initViews();
        bindClicks();
    }

    private void bindClicks() {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.leftOnClick();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.rightOnClick();
            }
        });
        messageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onLinkClick();
            }
        });
    }
    private void initViews() {
        setContentView(R.layout.layout_user_license_dialog);
        messageView = findViewById(R.id.tv_dialog_message);
        rightButton = findViewById(R.id.bt_dialog_right);
        leftButton = findViewById(R.id.bt_dialog_left);
        agreeBox = findViewById(R.id.cb_agree);
        String keyword = getContext().getResources().getString(R.string.terms_and_privacy);
        String keyword2 = getContext().getResources().getString(R.string.user_license);
        messageView.setText(keyword2);
        // The offsets below are counted from the first place terms_and_privacy occurs in
        // user_license, so the two resources must change together.
        int start = keyword2.indexOf(keyword);
        SpannableStringBuilder builder = new SpannableStringBuilder(keyword2);
        // Color the two document titles; their offsets depend on the language of the text
        if (LocaleUtils.isChineseLocale()) {
            ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#20BEF3"));
            // For Chinese text the colored ranges are [start, start+9) and [start+10, start+19),
            // with one character between them.
            builder.setSpan(color, start, start + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan color2 = new ForegroundColorSpan(Color.parseColor("#20BEF3"));
            builder.setSpan(color2, start + 10, start + 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            messageView.setText(builder);
        } else {
            ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#20BEF3"));
            // For other languages the colored ranges are [start, start+18) and [start+23,
            // start+39), with five characters between them.
            builder.setSpan(color, start, start + 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan color2 = new ForegroundColorSpan(Color.parseColor("#20BEF3"));
            builder.setSpan(color2, start + 23, start + 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            messageView.setText(builder);
        }
    }

    /**
     * The empty override swallows the back key, so the dialog cannot be dismissed that way.
     */
    @Override
    public void onBackPressed() {
    }
}
