/*
 * True when the device's default language is Chinese in any script or region, such as zh-CN or
 * zh-TW.
 */
package com.ixrenia.writing.util;

import java.util.Locale;

public class LocaleUtils {
    public static boolean isChineseLocale() {
        String currLang = Locale.getDefault().getLanguage();
        if (currLang.equals(Locale.CHINESE.getLanguage())) {
            return true;
        }
        return false;
    }
}
