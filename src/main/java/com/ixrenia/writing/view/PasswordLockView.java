/*
 * Builds its whole layout in code: a centred row of PASSWORD_LENGTH dot labels, then four rows of
 * three equal-width buttons from a fixed key list. Every key press goes to onKey, which edits the
 * input buffer and redraws the dots from its length. The view holds no password to compare
 * against; the listener decides, and calls clearInput to start over.
 */
package com.ixrenia.writing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 应用锁数字密码输入：上方一行圆点显示已输入位数，下方 0-9 数字键盘和删除键。输满 PASSWORD_LENGTH
 * 位时把密码交给 InputListener，之后的按键在 clearInput() 前不再计入。
 */
public class PasswordLockView extends LinearLayout {

    public static final int PASSWORD_LENGTH = 4;

    /**
     * Digits typed so far. Its length, from 0 to PASSWORD_LENGTH, is all that the dots show.
     */
    private final StringBuilder input = new StringBuilder();
    private final TextView[] dots = new TextView[PASSWORD_LENGTH];
    private InputListener inputListener;

    public PasswordLockView(Context context) {
        this(context, null);
    }

    public PasswordLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout dotRow = new LinearLayout(context);
        dotRow.setGravity(Gravity.CENTER);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            dots[i] = new TextView(context);
            dots[i].setTextSize(24);
            dots[i].setPadding(16, 16, 16, 16);
            dotRow.addView(dots[i]);
        }
        addView(dotRow);
        // Twelve keys fill a 4×3 grid read row by row at index row*3+col, so the last row is
        // blank, 0, delete.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        for (int row = 0; row < 4; row++) {
            LinearLayout keyRow = new LinearLayout(context);
            for (int col = 0; col < 3; col++) {
                String key = keys[row * 3 + col];
                Button button = new Button(context);
                button.setText(key);
                // INVISIBLE rather than GONE, so the blank key keeps its weight and 0 stays in the
                // middle column.
                button.setVisibility(key.isEmpty() ? INVISIBLE : VISIBLE);
                // key is a fresh variable each iteration, so each button's lambda sends its own
                // label.
                button.setOnClickListener(v -> onKey(key));
                keyRow.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(keyRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        showDots();
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public void clearInput() {
        input.setLength(0);
        showDots();
    }

    private void onKey(String key) {
        // Only the delete label has more than one character, which is how onKey tells it apart
        // from the digits.
        if (key.length() > 1) {
            // Delete is ignored when the input is empty or full, so after completion nothing
            // changes until clearInput.
            if (input.length() > 0 && input.length() < PASSWORD_LENGTH) {
                input.deleteCharAt(input.length() - 1);
            }
        } else if (input.length() < PASSWORD_LENGTH) {
            input.append(key);
            // The dots are redrawn before the listener runs, so the last dot shows filled. If the
            // listener calls clearInput, the showDots below then shows all dots empty. With no
            // listener, the input fills and then stays as it is.
            if (input.length() == PASSWORD_LENGTH && inputListener != null) {
                showDots();
                inputListener.onInputComplete(input.toString());
            }
        }
        showDots();
    }

    private void showDots() {
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            // Filled ● for each typed digit and hollow ○ for the rest, so two digits give ●●○○.
            dots[i].setText(i < input.length() ? "●" : "○");
        }
    }

    public interface InputListener {
        /** 输满 PASSWORD_LENGTH 位时调用 **/
        void onInputComplete(String password);
    }
}
