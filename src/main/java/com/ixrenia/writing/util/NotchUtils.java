/*
 * Decides whether the screen has a notch by mapping the lower-cased Build.BRAND to a NotchVendor
 * and then running a probe written for that brand. Four brands have probes: two use reflection on
 * platform-private classes, one reads a system property through reflection, and one asks the
 * PackageManager for a system feature. Every other brand, including those with their own enum
 * value, reports no notch. Each probe turns any exception, such as a missing class or method, into
 * false.
 */
package com.ixrenia.writing.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class NotchUtils {

    /**
     * Only exact lower-cased brand strings match; sub-brands and other spellings map to UNKNOWN.
     */
    public static NotchVendor detectVendor() {
        String brand = Build.BRAND;
        if (TextUtils.isEmpty(brand)) {
            return NotchVendor.UNKNOWN;
        }

        brand = brand.toLowerCase();

        switch (brand) {
            case "huawei":
                return NotchVendor.HUAWEI;
            case "xiaomi":
                return NotchVendor.XIAO_MI;
            case "oppo":
                return NotchVendor.OPPO;
            case "vivo":
                return NotchVendor.VIVO;
            case "meizu":
                return NotchVendor.MEI_ZU;
            case "samsung":
                return NotchVendor.SAMSUNG;
            case "nokia":
                return NotchVendor.NOKIA;
            case "google":
                return NotchVendor.NEXUS;
            default:
                return NotchVendor.UNKNOWN;
        }
    }


    /**
     * Vendors without a case of their own reach default and return false, just like UNKNOWN.
     */
    public static boolean hasNotch(Context context) {
        NotchVendor vendor = NotchUtils.detectVendor();

        switch (vendor) {
            case HUAWEI:
                return hasHuaweiNotch(context);
            case XIAO_MI:
                return hasXiaomiNotch();
            case OPPO:
                return hasOppoNotch(context);
            case VIVO:
                return hasVivoNotch();
            case MEI_ZU:
            case UNKNOWN:
            default:
                return false;
        }
    }

    private static boolean hasHuaweiNotch(Context context) {
        try {
            ClassLoader classLoader = context.getClassLoader();
            @SuppressLint("PrivateApi") Class notchSizeClass = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method hasNotchMethod = notchSizeClass.getMethod("hasNotchInScreen");
            // The method is static, so invoke ignores the receiver passed to it. A null result
            // fails the Boolean unboxing inside the try and comes back as false.
            Object result = hasNotchMethod.invoke(notchSizeClass);
            return (Boolean) result;
        } catch (Exception e) {
            // 反射调用出错，默认判定为无刘海
            return false;
        }
    }

    private static boolean hasOppoNotch(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // Needs only the Context's PackageManager and uses no reflection.
            return packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Exception e) {
            // 调用出错，默认判定为无刘海
            return false;
        }
    }

    private static boolean hasVivoNotch() {
        try {
            @SuppressLint("PrivateApi") Class FtFeature = Class.forName("android.util.FtFeature");
            Method isFeatureSupportMethod = FtFeature.getMethod("isFeatureSupport", int.class);
            // A null or non-Boolean result throws on the cast or the unboxing and is caught,
            // giving false.
            Object invokeResult = isFeatureSupportMethod.invoke(null, 0x00000020);
            return (Boolean) invokeResult;
        } catch (Exception e) {
            // 反射调用出错，默认判定为无刘海
            return false;
        }
    }

    private static boolean hasXiaomiNotch(){
        try {
            @SuppressLint("PrivateApi") Method systemProperties_getInt = Class.forName("android.os.SystemProperties").getMethod("getInt", String.class, int.class);
            // Reads the named system property with a default of 0, so an unset property means no
            // notch and only the value 1 counts as one.
            int hasNotch = (Integer) systemProperties_getInt.invoke(null, "ro.miui.notch", 0);
            return hasNotch == 1;
        }catch (Exception e){
            // 反射调用出错，默认判定为无刘海
            return false;
        }
    }

    public enum NotchVendor {
        UNKNOWN,
        HUAWEI,
        XIAO_MI,
        VIVO,
        OPPO,
        MEI_ZU,
        SAMSUNG,
        NOKIA,
        NEXUS
    }
}
