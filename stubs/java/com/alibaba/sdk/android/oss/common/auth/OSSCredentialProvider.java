// Stand-in for the Aliyun OSS SDK's credential source (com.alibaba.sdk.android.oss.common.auth
// .OSSCredentialProvider).
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {

    /** The STS security token sent with each request, or null. */
    String getSecurityToken();
}
