/*
 * Supplies device strings: brand, model, ANDROID_ID and a device id. getDeviceId tries ANDROID_ID
 * first, then the hardware serial on API 26 and below, then a random "Unknown_" UUID. It stores
 * the first non-empty result in MMKV under "deviceId", so later calls, including ones after a
 * restart, return that same value.
 */
package com.ixrenia.writing.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.UUID;

/**
 * 获取设备信息
 */
public class DeviceUtils {
    /**
     * Holds Build.MODEL after the first getModel call.
     */
    protected static String model;
    /**
     * Reloaded from MMKV on every getDeviceId call, so it never saves a store read.
     */
    private static String cachedDeviceId;

    /**
     * Returns "" if the lookup throws.
     */
    public static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // 获取deviceId
    public static String getDeviceId(Context context) {
        cachedDeviceId = MMKV.defaultMMKV().decodeString("deviceId", "");
        if (TextUtils.isEmpty(cachedDeviceId)) {
            // 1.尝试读取 ANDROID_ID
            cachedDeviceId = getAndroidId(context);

            if (!TextUtils.isEmpty(cachedDeviceId)) {
                MMKV.defaultMMKV().encode("deviceId", cachedDeviceId);  // 缓存结果
                return cachedDeviceId;
            }

            // 2.尝试获取硬件序列号（兼容性处理）
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {  // API <= 26
                // Reached only when ANDROID_ID was empty.
                cachedDeviceId = getSerialNumber();
                if (!TextUtils.isEmpty(cachedDeviceId)) {
                    MMKV.defaultMMKV().encode("deviceId", cachedDeviceId);  // 缓存结果
                    return cachedDeviceId;
                }
            }

            // 3. 最终回退：生成 UUID 并缓存
            if (TextUtils.isEmpty(cachedDeviceId)) {
                // The id is "Unknown_" followed by 32 hex characters once the four dashes are
                // removed.
                cachedDeviceId = "Unknown_" + UUID.randomUUID().toString().replace("-", "");
                MMKV.defaultMMKV().encode("deviceId", cachedDeviceId);  // 缓存结果
            }

            return cachedDeviceId;
        } else {
            return cachedDeviceId;
        }
    }

    //获取手机品牌
    public static String getBrand(Context context) {
        return Build.BRAND;
    }

    //获取手机型号
    public static String getModel() {
        if (TextUtils.isEmpty(model)) {
            model = Build.MODEL;
        }
        return model;
    }
    // 兼容 Android 8.0 及以下的硬件序列号读取
    private static String getSerialNumber() {
        // getDeviceId calls this only when SDK <= O, so only the Build.SERIAL branch runs from
        // there; any exception, such as a SecurityException, gives "".
        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                return Build.SERIAL;
            } else {
                return Build.getSerial();  // API 27+
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
