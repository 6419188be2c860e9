/*
 * Persists one boolean authorization flag in the default MMKV store under the key user_auth;
 * reading it gives false until it is set.
 */
package com.ixrenia.writing.util;

import com.tencent.mmkv.MMKV;

/**
 * 用户授权
 */

public class UserAuthStore {
    public static boolean isUserAuthorized(){
         return MMKV.defaultMMKV().decodeBool("user_auth", false);
    }

    public static void setUserAuthorized(boolean authorized){
        MMKV.defaultMMKV().encode("user_auth",authorized);
    }
}
