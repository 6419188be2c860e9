/*
 * Sets a Window's status bar color, transparency and icon tone. The icon helpers branch on the
 * vendor returned by NotchUtils.detectVendor. Two vendors use reflection on hidden window fields
 * or methods; every other vendor uses the standard SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which one
 * reflective path also applies after it succeeds. "Dark" means dark icons, for use on a light bar.
 * setDarkStatusBarIconsAndColor applies the color only when the chosen path reports success, while
 * setStatusBarColorAndIcons always applies it.
 */
package com.ixrenia.writing.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {
    /**
     * Clears translucency and lets the window draw a transparent bar background. It ORs the layout
     * flags into the existing visibility bits so content extends under the bar without losing
     * other bits.
     */
    public static void setTransparentStatusBar(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);

        int visible = window.getDecorView().getSystemUiVisibility()
                |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                |View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

        window.getDecorView().setSystemUiVisibility(visible);
    }

    /**
     * colorId is a color resource id resolved through ContextCompat; a null activity is a no-op.
     */
    public static void setStatusBarColor3(Activity activity, @ColorRes int colorId) {
        if (activity == null) {
            return;
        }
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorId));
    }

    /**
     * Resolves the resource through the window's own context; a null window is a no-op.
     */
    public static void setStatusBarColor2(Window window, @ColorRes int colorId) {
        if (window == null) {
            return;
        }
        Context context = window.getContext();
        window.setStatusBarColor(ContextCompat.getColor(context, colorId));
    }

    /**
     * 设置状态栏颜色和状态栏字体颜色
     */
    public static void setStatusBarColorAndIcons(Window window,  @ColorRes int colorId) {
        // Always requests light icons (dark = false) and then applies the color, whatever the
        // vendor path returned.
        NotchUtils.NotchVendor vendor = NotchUtils.detectVendor();
        if (vendor == NotchUtils.NotchVendor.XIAO_MI) {
            setMiuiDarkIcons(window, false);
        } else if (vendor == NotchUtils.NotchVendor.MEI_ZU) {
            setMeizuDarkIcons(window, false);
        } else {
            setDefaultDarkIcons(window, false);
        }

        setStatusBarColor2(window, colorId);
    }


    public static void setDarkStatusBarIcons(Window window) {
        NotchUtils.NotchVendor vendor = NotchUtils.detectVendor();
        if (vendor == NotchUtils.NotchVendor.XIAO_MI) {
            setMiuiDarkIcons(window, true);
        } else if (vendor == NotchUtils.NotchVendor.MEI_ZU) {
            setMeizuDarkIcons(window, true);
        } else {
            setDefaultDarkIcons(window, true);
        }
    }


    /**
     * 设置状态栏深色浅色切换
     *
     */
    public static void setDarkStatusBarIconsAndColor(Window window, @ColorRes int colorId) {
        // Starts as true so the default path always recolors, while the vendor paths recolor only
        // if they succeed.
        boolean modeChanged = true;
        NotchUtils.NotchVendor vendor = NotchUtils.detectVendor();
        if (vendor == NotchUtils.NotchVendor.XIAO_MI) {
            modeChanged = setMiuiDarkIcons(window, true);
        } else if (vendor == NotchUtils.NotchVendor.MEI_ZU) {
            modeChanged = setMeizuDarkIcons(window, true);
        } else {
            setDefaultDarkIcons(window, true);
        }

        if (modeChanged) {
            setStatusBarColor2(window, colorId);
        }
    }

    private static boolean setMeizuDarkIcons(Window window, boolean dark) {
        boolean result = false;
        if (window == null) {
            return result;
        }
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Reads a static flag bit and an instance flags field on LayoutParams. If either field
            // is absent, an exception is thrown and the method returns false.
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Sets or clears just that one bit and leaves the other bits unchanged.
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // The modified params only take effect once they are written back to the window.
            window.setAttributes(lp);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    private static boolean setMiuiDarkIcons(Window window, boolean dark) {
        boolean result = false;
        if (window == null) {
            return result;
        }
        Class clazz = window.getClass();
        try {
            // Looks up a vendor LayoutParams class by name; where it is absent, the exception
            // returns false before the window is touched.
            Class layoutParams = Class.forName("android.view.MiuiWindowManager" + "$" + "LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Class[] clazzes = new Class[2];
            clazzes[0] = int.class;
            clazzes[1] = int.class;
            Method extraFlags = clazz.getMethod("setExtraFlags", clazzes);
            if (dark) {
                // setExtraFlags takes (value, mask): dark passes the flag as both, while light
                // passes 0 under the same mask to clear only that bit.
                extraFlags.invoke(window, darkModeFlag, darkModeFlag);
            } else {
                extraFlags.invoke(window, 0, darkModeFlag);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }

        result = true;
        // MIUI 标志设置成功后，同时设置系统的状态栏图标模式
        try {
            // The standard flag is set as well, so the tone also holds wherever the system honours
            // it.
            setDefaultDarkIcons(window, dark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static void setDefaultDarkIcons(Window window, boolean dark) {
        View decorView = window.getDecorView();
        int sysFlags = decorView.getSystemUiVisibility();
        if (dark) {
            // Dark adds LIGHT_STATUS_BAR, which gives dark icons. Light removes it with XOR only
            // when the bit is present, so XOR never turns it on.
            if ((sysFlags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == 0) {
                sysFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        } else {
            if ((sysFlags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0) {
                sysFlags ^= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decorView.setSystemUiVisibility(sysFlags);
    }

}
