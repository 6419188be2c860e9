package com.ixrenia.writing.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PasswordLockViewTest {

    private final PasswordLockView view = new PasswordLockView(RuntimeEnvironment.getApplication());
    private final List<String> entered = new ArrayList<>();

    private void press(String keys) {
        for (String key : keys.split(" ")) {
            find(view, key).performClick();
        }
    }

    private static Button find(View root, String text) {
        if (root instanceof Button && text.equals(((Button) root).getText().toString())) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void fourDigitsCompleteTheCodeOnce() {
        view.setInputListener(entered::add);
        press("1 2 9 删除 3 4 5 6");
        assertEquals(List.of("1234"), entered);

        view.clearInput();
        press("0 0 0 0");
        assertEquals(List.of("1234", "0000"), entered);
    }
}
