// Stand-in for the Aliyun OSS SDK's client (com.alibaba.sdk.android.oss.OSSClient), which is not
// served on Maven Central. asyncPutObject really uploads: an HTTP PUT of the file to
// {endpoint}/{bucketName}/{objectKey} with OkHttp, off the main thread, reporting progress and the
// outcome through the request's and the call's callbacks. presignPublicObjectURL gives the address
// the object is then served at.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

public class OSSClient implements OSS {

    private static final MediaType OCTET_STREAM = MediaType.get("application/octet-stream");

    private final String endpoint;
    private final OSSCredentialProvider credentialProvider;
    private final int maxErrorRetry;
    private final OkHttpClient httpClient;

    /**
     * The Context argument is ignored in this stub.
     */
    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider,
                     ClientConfiguration configuration) {
        if (configuration == null) {
            configuration = new ClientConfiguration();
        }
        String base = endpoint.trim();
        if (!base.contains("://")) {
            base = "http://" + base;
        }
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        this.endpoint = base;
        this.credentialProvider = credentialProvider;
        this.maxErrorRetry = configuration.maxErrorRetry;
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(Math.max(1, configuration.maxConcurrentRequest));
        dispatcher.setMaxRequestsPerHost(Math.max(1, configuration.maxConcurrentRequest));
        this.httpClient = new OkHttpClient.Builder()
                .dispatcher(dispatcher)
                .connectTimeout(configuration.connectionTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(configuration.socketTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(configuration.socketTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    @Override
    public String presignPublicObjectURL(String bucketName, String objectKey) {
        // Builds a path-style address, endpoint/bucket/key. For an ordinary endpoint the Aliyun
        // SDK puts the bucket in the host name instead.
        return endpoint + "/" + bucketName + "/" + objectKey;
    }

    @Override
    public void asyncPutObject(final PutObjectRequest request,
                               final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        String path = request.getUploadFilePath();
        final File file = path == null ? null : new File(path);
        if (file != null && !file.isFile()) {
            // Reported from a worker thread, like every other outcome.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFailure(request, new ClientException("File not found: " + file, null), null);
                    }
                }
            }).start();
            return;
        }
        Request.Builder builder = new Request.Builder()
                .url(presignPublicObjectURL(request.getBucketName(), request.getObjectKey()))
                .put(new FileBody(request, file));
        // Only the security token is sent, and no Authorization header is built. The Aliyun SDK
        // signs each request with the provider's access key.
        String token = credentialProvider == null ? null : credentialProvider.getSecurityToken();
        if (token != null) {
            builder.header("x-oss-security-token", token);
        }
        enqueue(httpClient.newCall(builder.build()), request, callback, 0);
    }

    private void enqueue(Call call, final PutObjectRequest request,
                         final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback, final int attempt) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (attempt < maxErrorRetry) {
                    enqueue(call.clone(), request, callback, attempt + 1);
                } else if (callback != null) {
                    callback.onFailure(request, new ClientException(e.getMessage(), e), null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                String message = response.message();
                response.close();
                if (callback == null) {
                    return;
                }
                if (code >= 200 && code < 300) {
                    callback.onSuccess(request, new PutObjectResult(code));
                } else {
                    callback.onFailure(request, null, new ServiceException(code, message));
                }
            }
        });
    }

    /** The file's bytes, reporting progress to the request's callback as they are written. */
    private static class FileBody extends RequestBody {
        private final PutObjectRequest request;
        private final File file;

        FileBody(PutObjectRequest request, File file) {
            this.request = request;
            this.file = file;
        }

        @Override
        public MediaType contentType() {
            return OCTET_STREAM;
        }

        @Override
        public long contentLength() {
            return file == null ? 0 : file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
            long total = contentLength();
            long sent = 0;
            if (file != null) {
                try (InputStream in = new FileInputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        sink.write(buffer, 0, read);
                        sent += read;
                        if (progress != null) {
                            progress.onProgress(request, sent, total);
                        }
                    }
                }
            }
            if (progress != null && total == 0) {
                progress.onProgress(request, 0, 0);
            }
        }
    }
}
