/*
 * Aliyun OSS access values: key pair, STS security token, bucket name and endpoint.
 */
package com.ixrenia.writing.model;

/**
 * 阿里云及STS配置信息
 *
 */
public class AliyunOSS {
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    public String bucketName;
    public String endpoint;
}
