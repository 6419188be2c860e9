// Stand-in for the Aliyun OSS SDK's server-side error (com.alibaba.sdk.android.oss.ServiceException):
// the storage server answered with an error status.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {

    private final int statusCode;

    public ServiceException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
