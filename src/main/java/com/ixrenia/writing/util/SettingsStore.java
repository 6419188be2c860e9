/*
 * Lazily created singleton that reads and writes app settings in the default MMKV store, one key
 * per setting. Nothing is cached: every getter reads the store again, so a value written by a
 * setter is seen at once, and flags read as false when their key has never been written.
 */
package com.ixrenia.writing.util;

import com.tencent.mmkv.MMKV;

public class SettingsStore {
    private static SettingsStore instance;
    private SettingsStore() {

    }

    public static SettingsStore getInstance() {
        if(instance == null) {
            instance = new SettingsStore();
        }
        return instance;
    }

    /**
     * 是否开启设置密码
     */
    public boolean isSettingPasswordEnabled() {
        return MMKV.defaultMMKV().decodeBool("is_setting_password", false);
    }

    public String getSettingPassword() {
        return MMKV.defaultMMKV().decodeString("setting_password", "");
    }

    public void setSettingPassword(String settingPassword) {
        MMKV.defaultMMKV().encode("setting_password", settingPassword);
    }

    /**
     * Returns the result of MMKV's encode, unlike the void setters.
     */
    public boolean setSettingPasswordEnabled(boolean enabled) {
        return MMKV.defaultMMKV().encode("is_setting_password", enabled);
    }

    /**
     * 是否默认进入编辑页面
     */
    public boolean isDefaultEditPage() {
        return MMKV.defaultMMKV().decodeBool("default_edit_page", false);
    }

    public boolean setDefaultEditPage(boolean enabled) {
        return MMKV.defaultMMKV().encode("default_edit_page", enabled);
    }

    public boolean isOpenNight() {
        return MMKV.defaultMMKV().decodeBool("is_open_night", false);
    }

    public void setOpenNight(boolean openNight) {
        MMKV.defaultMMKV().encode("is_open_night", openNight);
    }

    public boolean isOpenWordCount() {
        return MMKV.defaultMMKV().decodeBool("is_open_word_count", false);
    }

    public void setOpenWordCount(boolean openWordCount) {
        MMKV.defaultMMKV().encode("is_open_word_count", openWordCount);
    }

    /**
     * 是否开启笔记检索功能
     */
    public boolean isOpenSearch() {
        return MMKV.defaultMMKV().decodeBool("is_open_search", false);
    }

    public void setOpenSearch(boolean openSearch) {
        MMKV.defaultMMKV().encode("is_open_search", openSearch);
    }
}
