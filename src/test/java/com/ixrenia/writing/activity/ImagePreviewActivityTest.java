/*
 * Checks that tapping an image in the article preview opens ImagePreviewActivity on that image
 * among all the article's images, and that its download button saves the shown image. The test
 * uploads two small images to the server's OSS path, saves an article whose HTML points at them,
 * and opens PreviewActivity on it. The tap comes through the editor's REBridge onImageClick, the
 * same path its page uses.
 */
package com.ixrenia.writing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixrenia.pluto.Pluto;
import com.ixrenia.writing.AppTestSupport;
import com.ixrenia.writing.R;
import com.ixrenia.writing.data.WritingCache;
import com.ixrenia.writing.model.Article;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;

import jp.wasabeef.richeditor.RichEditor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import tools.IdGenerator;

@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {

    @Test
    public void tappedImageOpensThePagerWhichSavesTheShownImage() throws Exception {
        AppTestSupport.signedIn("imgprev1");
        String first = AppTestSupport.server().url() + "oss/writing/ariticleimg/imgprev1/a.png";
        String second = AppTestSupport.server().url() + "oss/writing/ariticleimg/imgprev1/b.png";
        for (String url : new String[]{first, second}) {
            Request put = new Request.Builder().url(url)
                    .put(RequestBody.create(new byte[]{1, 2, 3, 4}, MediaType.get("image/png"))).build();
            try (Response ignored = new OkHttpClient().newCall(put).execute()) {
                assertTrue(ignored.isSuccessful());
            }
        }
        Article article = new Article();
        article.writingId = IdGenerator.generateWritingId();
        // The local article id is derived from the generated writing id.
        article.articleId = IdGenerator.toLocalId(article.writingId);
        article.title = "Two boats";
        article.createTime = article.updateTime = "1700000000000";
        WritingCache.getInstance().saveArticle(article, true);
        // Two img tags in order, so the pager should hold two pages and the tapped second image
        // should be index 1.
        WritingCache.getInstance().saveArticleContent(article.articleId,
                "<p>Look:</p><img src='" + first + "'><img src='" + second + "'>");
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                        .putExtra("articleId", article.articleId)).setup().get();
        TextView title = preview.findViewById(R.id.tv_title);
        AppTestSupport.await(() -> {
            // Idles inside the poll so the main looper runs the work that fills in the title.
            AppTestSupport.idle(50);
            return title.getText().length() > 0;
        });

        // the page tells the editor which image was tapped
        RichEditor content = preview.findViewById(R.id.ed_preview_content);
        Object bridge = shadowOf(content).getJavascriptInterface("REBridge");
        Method onImageClick = bridge.getClass().getMethod("onImageClick", String.class);
        onImageClick.setAccessible(true);
        onImageClick.invoke(bridge, second);
        AppTestSupport.idle(10);
        ImagePreviewActivity pager = AppTestSupport.follow(preview, ImagePreviewActivity.class);
        ViewPager images = pager.findViewById(R.id.vp_image_pre);
        assertEquals(2, images.getAdapter().getCount());
        assertEquals(1, images.getCurrentItem());
        // The label is one-based: index 1 of 2 shows "2/2".
        assertEquals("2/2", ((TextView) pager.findViewById(R.id.tv_count_index)).getText().toString());

        pager.findViewById(R.id.iv_download).performClick();
        String saved = pager.getString(R.string.saved_to_album);
        AppTestSupport.await(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one four-byte file in shareImage under the app cache directory shows that only
        // the shown image was saved.
        File[] files = new File(pager.getExternalFilesDir(Pluto.APP_CACHE_FILE), "shareImage").listFiles();
        assertEquals(1, files.length);
        assertEquals(4, files[0].length());
    }
}
