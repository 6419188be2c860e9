// Stand-in for the Aliyun OSS SDK's STS credentials (com.alibaba.sdk.android.oss.common.auth
// .OSSStsTokenCredentialProvider): holds the key pair and token the app got from its server.
package com.alibaba.sdk.android.oss.common.auth;

public class OSSStsTokenCredentialProvider implements OSSCredentialProvider {

    private final String accessKeyId;
    private final String accessKeySecret;
    private final String securityToken;

    public OSSStsTokenCredentialProvider(String accessKeyId, String accessKeySecret, String securityToken) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
    }

    @Override
    public String getSecurityToken() {
        return securityToken;
    }
}
