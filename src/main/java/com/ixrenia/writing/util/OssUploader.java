/*
 * Uploads to Alibaba Cloud OSS with temporary STS credentials. Each call builds a credential
 * provider and an OSSClient with 15-second connection and socket timeouts, at most five concurrent
 * requests and two retries, then starts an asynchronous put. uploadFile takes its keys, endpoint
 * and bucket from OssConfigHolder and reports the outcome through the UploadCallback given to the
 * constructor. createBucket takes them as arguments and only prints client-side failures. The
 * three fields are replaced on each call that builds a client.
 */
package com.ixrenia.writing.util;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public class OssUploader {
    private OSSCredentialProvider credentials;
    private ClientConfiguration clientConfiguration;
    private OSS ossClient;

    /**
     * Receives a URL for the stored object on success and a short message on failure.
     */
    public interface UploadCallback {
        void onSuccess(String url);
        void onError(String message);
    }

    private final UploadCallback callback;

    public OssUploader(UploadCallback callback) {
        this.callback = callback;
    }

    public void createBucket(Context context, String accessKeyId, String accessKeySecret, String securityToken,
                             String endpoint, String bucketName, String objectName) {
        credentials = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        clientConfiguration = new ClientConfiguration();

        clientConfiguration.setConnectionTimeout(15000);
        clientConfiguration.setSocketTimeout(15000);
        clientConfiguration.setMaxConcurrentRequest(5);
        clientConfiguration.setMaxErrorRetry(2);

        ossClient = new OSSClient(context, endpoint, credentials, clientConfiguration);

        // The request names only the bucket and the object, with no file or data; success is
        // ignored, and on failure only a client-side exception is printed.
        PutObjectRequest request = new PutObjectRequest(bucketName, objectName);

        ossClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (clientException != null) {
                    clientException.printStackTrace();
                }
            }
        });
    }


    public void uploadFile(Context context, String objectName, String filePath) {
        // Without a configuration the call returns without invoking the callback.
        if (OssConfigHolder.getInstance().getConfig() == null) {
            return;
        }
        credentials = new OSSStsTokenCredentialProvider(OssConfigHolder.getInstance().getConfig().accessKeyId,
                OssConfigHolder.getInstance().getConfig().accessKeySecret,
                OssConfigHolder.getInstance().getConfig().securityToken);
        clientConfiguration = new ClientConfiguration();

        clientConfiguration.setConnectionTimeout(15000);
        clientConfiguration.setSocketTimeout(15000);
        clientConfiguration.setMaxConcurrentRequest(5);
        clientConfiguration.setMaxErrorRetry(2);

        ossClient = new OSSClient(context, OssConfigHolder.getInstance().getConfig().endpoint, credentials, clientConfiguration);

        PutObjectRequest request = new PutObjectRequest(OssConfigHolder.getInstance().getConfig().bucketName, objectName, filePath);

        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        // The completion callbacks read ossClient and the configuration when the upload finishes,
        // not when it was started.
        ossClient.asyncPutObject(request , new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (callback != null) {
                    // The reported URL is built by presignPublicObjectURL from the bucket name and
                    // objectName, not taken from the put result.
                    callback.onSuccess(ossClient.presignPublicObjectURL(OssConfigHolder.getInstance().getConfig().bucketName, objectName));
                }
            }

            @Override
            public void onFailure(PutObjectRequest request , ClientException clientException , ServiceException serviceException) {
                // Client and service exceptions are checked separately, so when both are present
                // onError runs twice, first with 网络异常 and then with 服务异常.
                if (clientException != null) {
                    clientException.printStackTrace();
                    if (callback != null) {
                        callback.onError("网络异常");
                    }
                }
                if (serviceException != null) {
                    if (callback != null) {
                        callback.onError("服务异常");
                    }
                }
            }
        });
    }
}
