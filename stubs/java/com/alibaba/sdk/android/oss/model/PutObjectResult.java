// Stand-in for the Aliyun OSS SDK's upload result (com.alibaba.sdk.android.oss.model
// .PutObjectResult): the server's status code.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {

    private final int statusCode;

    public PutObjectResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
