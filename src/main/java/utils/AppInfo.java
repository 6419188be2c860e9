/*
 * Both checks take a Context, but isDomesticVersion reads only the build flavor. isRatingHidden
 * asks the package manager whether any activity handles a market details link for this package.
 */
package utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.config2.BuildConfig;

/**
 * 渠道相关的应用信息。渠道即 BuildConfig.FLAVOR，版本号见 BuildConfig。
 */
public class AppInfo {

    /** 海外渠道；其余渠道（如 "oppo"）为国内版 */
    private static final String OVERSEAS_CHANNEL = "google";

    /**
     * 国内版：权限申请前先说明用途，AI内容可举报。
     */
    public static boolean isDomesticVersion(Context context) {
        return !OVERSEAS_CHANNEL.equals(BuildConfig.FLAVOR);
    }

    /**
     * 没有应用市场能打开评分页时隐藏评分入口。
     */
    public static boolean isRatingHidden(Context context) {
        // A null context hides the rating entry instead of failing.
        if (context == null) {
            return true;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        return intent.resolveActivity(context.getPackageManager()) == null;
    }
}
