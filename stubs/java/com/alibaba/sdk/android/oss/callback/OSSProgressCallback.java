// Stand-in for the Aliyun OSS SDK's progress callback (com.alibaba.sdk.android.oss.callback
// .OSSProgressCallback). It is called on a worker thread as the bytes go out.
package com.alibaba.sdk.android.oss.callback;

public interface OSSProgressCallback<T> {

    void onProgress(T request, long currentSize, long totalSize);
}
