// Stand-in for the Aliyun OSS SDK's client-side error (com.alibaba.sdk.android.oss.ClientException):
// the request could not be sent or the local file could not be read.
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
