/*
 * Process-wide, eagerly created holder for the current OSS configuration; config stays null until
 * setConfig, and OssUploader.uploadFile does nothing while it is null.
 */
package com.ixrenia.writing.util;

import com.ixrenia.writing.model.AliyunOSS;

public class OssConfigHolder {

    private AliyunOSS config;

    private static final OssConfigHolder instance = new OssConfigHolder();

    private OssConfigHolder() {

    }

    public static OssConfigHolder getInstance() {
        return instance;
    }

    public AliyunOSS getConfig() {
        return config;
    }

    public void setConfig(AliyunOSS config) {
        this.config = config;
    }
}
