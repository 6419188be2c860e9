/*
 * Follows the report path from the article editor: with showAI set to 1 the report icon is
 * visible, and the report page refuses text of ten characters and accepts eleven, then clears the
 * field.
 */
package com.ixrenia.writing.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ixrenia.writing.AppTestSupport;
import com.ixrenia.writing.R;
import com.ixrenia.writing.common.AiSettings;
import com.ixrenia.writing.model.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @Test
    public void reportFromTheEditorNeedsMoreThanTenCharacters() {
        AppTestSupport.signedIn("report01");
        // A controller with showAI 1 is set directly, so the editor shows the report icon without
        // a server round trip.
        AiSettings.currentAppController = new AppController();
        AiSettings.currentAppController.showAI = 1;
        ArticleEditActivity edit = Robolectric.buildActivity(ArticleEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArticleEditActivity.class)).setup().get();
        View report = edit.findViewById(R.id.iv_report);
        assertEquals(View.VISIBLE, report.getVisibility());
        report.performClick();
        ReportActivity page = AppTestSupport.follow(edit, ReportActivity.class);

        EditText text = page.findViewById(R.id.ed_content);
        // Exactly ten characters is refused, so the rule is more than ten.
        text.setText("0123456789");
        page.findViewById(R.id.bt_report).performClick();
        assertEquals(page.getString(R.string.minimum_10_chars), ShadowToast.getTextOfLatestToast());

        text.setText("0123456789A");
        page.findViewById(R.id.bt_report).performClick();
        // The success toast and the cleared field are expected only after 1300 ms of idle
        // main-looper time.
        AppTestSupport.idle(1300);
        assertEquals(page.getString(R.string.submit_success), ShadowToast.getTextOfLatestToast());
        assertEquals("", text.getText().toString());
    }
}
