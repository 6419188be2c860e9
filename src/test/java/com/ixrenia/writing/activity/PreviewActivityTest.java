/*
 * Tests the article preview screen against an article written to WritingCache before each test: it
 * renders title, time and body, copies the text, edits and returns, and shares or saves a captured
 * image. Rendering and capture run after delays, so waits go through until, which advances the
 * main looper 50 ms per poll. The edit tests pause and stop the preview while ArticleEditActivity
 * runs, then restart and resume it and expect the edited content to appear.
 */
package com.ixrenia.writing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixrenia.pluto.Pluto;
import com.ixrenia.writing.AppTestSupport;
import com.ixrenia.writing.R;
import com.ixrenia.writing.data.WritingCache;
import com.ixrenia.writing.model.Article;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import jp.wasabeef.richeditor.RichEditor;
import tools.IdGenerator;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    /**
     * The article stored in storedArticle; its articleId ties the intent, the cache and the
     * assertions together.
     */
    private Article article;

    /** An article as the editor stores it, with the "paper" theme marker. */
    @Before
    public void storedArticle() {
        // A random signed-in user for each test, so cached data does not cross between tests.
        AppTestSupport.signedIn(UUID.randomUUID().toString().substring(0, 8));
        article = new Article();
        // The articleId is derived from the newly generated writingId.
        article.writingId = IdGenerator.generateWritingId();
        article.articleId = IdGenerator.toLocalId(article.writingId);
        article.title = "Harbour";
        article.createType = 3;
        article.createTime = article.updateTime = "1700000000000";
        WritingCache.getInstance().saveArticle(article, true);
        // The body ends with an HTML comment holding theme info; the preview must hide it, and an
        // edit must keep it.
        WritingCache.getInstance().saveArticleContent(article.articleId, "<p>Boats at dawn.</p>"
                + "<!--mw_theme_info:{\"id\":\"paper\",\"name\":\"paper\",\"isDefault\":false,\"isVip\":0}-->");
    }

    /** Waits while time passes: the page renders 150 ms after loading, the capture starts 300 ms after the tap. */
    private static void until(BooleanSupplier done) {
        // Each poll first idles the main looper 50 ms, so the 150 ms render and the 300 ms capture
        // posts run while waiting.
        AppTestSupport.await(() -> {
            AppTestSupport.idle(50);
            return done.getAsBoolean();
        });
    }

    /** Opens the preview as IndexFragment does when an article is tapped, and waits for it. */
    private ActivityController<PreviewActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("articleId", article.articleId);
        ActivityController<PreviewActivity> controller = Robolectric.buildActivity(PreviewActivity.class, intent).setup();
        TextView title = controller.get().findViewById(R.id.tv_title);
        // A non-empty title marks the article as loaded and the screen as ready.
        until(() -> title.getText().length() > 0);
        return controller;
    }

    @Test
    public void showsTheArticleThenCopiesAndEditsIt() throws Exception {
        ActivityController<PreviewActivity> controller = open();
        PreviewActivity preview = controller.get();
        RichEditor content = preview.findViewById(R.id.ed_preview_content);
        assertEquals("Harbour", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) preview.findViewById(R.id.tv_time)).getText().length() > 0);
        assertTrue(content.getHtml().contains("<p>Boats at dawn.</p>"));
        // The theme marker is stripped from what is shown.
        assertTrue(!content.getHtml().contains("mw_theme_info"));

        preview.findViewById(R.id.iv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) preview.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text is the title, a blank line, then the body as plain text.
        assertTrue(copied, copied.startsWith("Harbour\n\n") && copied.contains("Boats at dawn."));

        preview.findViewById(R.id.iv_edit).performClick();
        // Pauses and stops the preview, as the system would when the editor covers it.
        controller.pause().stop();
        ArticleEditActivity edit = AppTestSupport.follow(preview, ArticleEditActivity.class);
        assertEquals("Harbour", ((EditText) edit.findViewById(R.id.ed_result_title)).getText().toString());
        // The new HTML is typed into the editor, and back saves it and returns to the preview.
        ArticleEditActivityTest.type(edit.findViewById(R.id.ed_result), "<p>Boats at noon.</p>");
        edit.onBackPressed();
        controller.restart().resume();
        until(() -> content.getHtml().contains("Boats at noon."));
        // The saved content still holds the "paper" theme marker, although the editor was given
        // only the body.
        assertTrue(WritingCache.getInstance().getArticleContent(article.articleId).contains("{\"id\":\"paper\""));
    }

    @Test
    public void anEditStartedBeforeTheFirstRenderShowsOnReturn() throws Exception {
        // Unlike open(), this does not wait for the title, so the edit tap comes before the first
        // render.
        ActivityController<PreviewActivity> controller = Robolectric.buildActivity(PreviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class).putExtra("articleId", article.articleId)).setup();
        PreviewActivity preview = controller.get();
        preview.findViewById(R.id.iv_edit).performClick();
        controller.pause().stop();
        ArticleEditActivity edit = AppTestSupport.follow(preview, ArticleEditActivity.class);
        ArticleEditActivityTest.type(edit.findViewById(R.id.ed_result), "<p>Boats at dawn.</p><p>Gulls follow.</p>");
        edit.onBackPressed();
        controller.restart().resume();
        RichEditor content = preview.findViewById(R.id.ed_preview_content);
        until(() -> content.getHtml().contains("Gulls follow."));
        // The saved content begins with the edited body; the theme marker may follow it.
        assertTrue(WritingCache.getInstance().getArticleContent(article.articleId).startsWith("<p>Boats at dawn.</p><p>Gulls follow.</p>"));
    }

    @Test
    public void sharesTheCapturedPageAndSavesItToTheGallery() {
        PreviewActivity preview = open().get();
        preview.findViewById(R.id.iv_share).performClick();
        // Tapping share captures the page, writes the image and then shows the bottom sheet.
        until(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
        File[] shots = new File(preview.getExternalFilesDir(Pluto.APP_CACHE_FILE), "shareImage").listFiles();
        // Exactly one file is expected in shareImage, named with digits and a jpg or png
        // extension, and not empty.
        assertEquals(1, shots.length);
        assertTrue(shots[0].getName().matches("\\d+\\.(jpg|png)") && shots[0].length() > 0);

        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.lo_share_wechat).performClick();
        // The share option may start a chooser wrapping an ACTION_SEND intent, or the send intent
        // itself; the checks accept both.
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, (send == null ? chooser : send).getAction());
        assertNotNull((send == null ? chooser : send).getParcelableExtra(Intent.EXTRA_STREAM));

        preview.findViewById(R.id.iv_share).performClick();
        // The test waits on the first sheet object, so the second tap must show that same dialog
        // again.
        until(sheet::isShowing);
        ShadowDialog.getLatestDialog().findViewById(R.id.lo_save_callery).performClick();
        boolean saved = false;
        // Saving counts as done if any content-resolver insert targeted the external images URI.
        for (ShadowContentResolver.InsertStatement insert : shadowOf(preview.getContentResolver()).getInsertStatements()) {
            saved |= insert.getUri().equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        assertTrue(saved);
    }
}
