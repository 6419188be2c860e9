// Stand-in for the Aliyun OSS SDK's client settings (com.alibaba.sdk.android.oss.ClientConfiguration):
// the timeouts, request limit and retry count the OSSClient stand-in applies to its uploads.
package com.alibaba.sdk.android.oss;

public class ClientConfiguration {

    int connectionTimeout = 60 * 1000;
    int socketTimeout = 60 * 1000;
    int maxConcurrentRequest = 5;
    int maxErrorRetry = 2;

    public void setConnectionTimeout(int connectionTimeoutMs) {
        this.connectionTimeout = connectionTimeoutMs;
    }

    public void setSocketTimeout(int socketTimeoutMs) {
        this.socketTimeout = socketTimeoutMs;
    }

    public void setMaxConcurrentRequest(int maxConcurrentRequest) {
        this.maxConcurrentRequest = maxConcurrentRequest;
    }

    public void setMaxErrorRetry(int maxErrorRetry) {
        this.maxErrorRetry = maxErrorRetry;
    }
}
