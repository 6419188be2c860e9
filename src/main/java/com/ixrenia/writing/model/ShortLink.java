/*
 * Carries one link string, exposed read-only through getOriginalUrl.
 */
package com.ixrenia.writing.model;

/**
 * 短链接，createShortLink.action 的返回
 *
 */
public class ShortLink {
    /** 可分享的链接 **/
    private String originalUrl;

    public String getOriginalUrl() {
        return originalUrl;
    }
}
