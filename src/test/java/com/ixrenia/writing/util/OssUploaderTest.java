/*
 * Uploads a file end to end. It fetches the Aliyun OSS config through a network-only LogicManager
 * call and stores it in OssConfigHolder before the upload starts. It then uploads a cache file
 * with OssUploader, downloads the returned address with OkHttp and compares the bytes.
 */
package com.ixrenia.writing.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixrenia.pluto.logic.LogicManager;
import com.ixrenia.writing.AppTestSupport;
import com.ixrenia.writing.logic.GetAliyunOSSParam;
import com.ixrenia.writing.model.AliyunOSS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The OSS replacement really uploads to the bucket the server's config names. */
@RunWith(RobolectricTestRunner.class)
public class OssUploaderTest {

    @Test
    public void uploadArrivesAtTheServerAndComesBackFromTheGivenAddress() throws Exception {
        AppTestSupport.registered("oss-user", "oss");
        Context context = RuntimeEnvironment.getApplication();
        // The OSS config, fetched as MainActivity fetches it.
        AtomicReference<AliyunOSS> config = new AtomicReference<>();
        // The handler runs on the main looper and keeps msg.obj as the config. Returning true
        // marks the message as handled.
        new LogicManager(new Handler(Looper.getMainLooper(), msg -> {
            config.set((AliyunOSS) msg.obj);
            return true;
        }), AliyunOSS.class, LogicManager.LogicManagerType.POST__MODEL__ONLY_NETWORK)
                .setParamClass(GetAliyunOSSParam.class).setParam("userId", "oss-user").execute();
        // Blocks until the handler has stored the config, so the config is in the holder before
        // uploadFile is called.
        AppTestSupport.await(() -> config.get() != null);
        OssConfigHolder.getInstance().setConfig(config.get());

        byte[] bytes = "picture bytes".getBytes("UTF-8");
        File file = new File(context.getCacheDir(), "cover.png");
        Files.write(file.toPath(), bytes);
        AtomicReference<String> url = new AtomicReference<>();
        // Both callbacks set url, so the wait below also ends on failure. An error then shows up
        // in the assertEquals as "error …" instead of hanging.
        new OssUploader(new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(String address) {
                url.set(address);
            }

            @Override
            public void onError(String message) {
                url.set("error " + message);
            }
        }).uploadFile(context, "oss-user/cover.png", file.getAbsolutePath());
        AppTestSupport.await(() -> url.get() != null);

        assertEquals(config.get().endpoint + "/" + config.get().bucketName + "/oss-user/cover.png", url.get());
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url.get()).build()).execute()) {
            assertNotNull(response.body());
            // Matching bytes show the stored object is exactly what was written, not merely that
            // some address came back.
            assertArrayEquals(bytes, response.body().bytes());
        }
    }
}
