/*
 * Keeps the signed-in user and the rating-prompt state in the default MMKV store. The user is
 * stored as Gson JSON under "user_info". Clearing stores an empty string, which getUser then
 * reports as null. shouldShowComment combines the count from WordCountManager, the "hasComment"
 * flag and a random draw.
 */
package com.ixrenia.writing.util;

import android.text.TextUtils;


import com.google.gson.Gson;
import com.ixrenia.common.model.User;
import com.ixrenia.writing.data.WordCountManager;
import com.tencent.mmkv.MMKV;

import java.util.Random;

public class UserStore {

    public static void clearUserInfo() {
        MMKV.defaultMMKV().encode("user_info", "");
    }

    public static boolean hasComment() {
        return MMKV.defaultMMKV().decodeBool("hasComment", false);
    }

    public static User getUser() {
        String userJson = MMKV.defaultMMKV().decodeString("user_info");
        if (!TextUtils.isEmpty(userJson)) {
            User user = new Gson().fromJson(userJson, User.class);
            return user;
        }
        return null;
    }

    // 计算字数，true 表示需要弹窗
    public static boolean shouldShowComment() {
        // Needs a count of at least 5 and no earlier rating. After that, nextInt(10) gives 0 to 9
        // and only 0 to 4 pass, a 50% chance on each call.
        long count = WordCountManager.getInstance().getWorkCount();
        // 先判断字数和是否已评价
        boolean countFlag = count >= 5;
        boolean flag1 = countFlag && !hasComment();
        if (! flag1) { // 不需要弹窗
            return flag1;
        }

        // 根据概率进行判断
        if (new Random().nextInt(10) < 5) { // 小于 5 才允许弹窗
            flag1 = true;
        } else {
            flag1 = false;
        }

        return flag1;
    }

    public static void setHasComment(boolean flag) {
        MMKV.defaultMMKV().encode("hasComment", flag);
    }

    // 修改今天的点击“待会评价”按钮的状态为true
    public static void saveTodayDelayComment() {
        MMKV.defaultMMKV().encode("todayDelayComment", DateUtils.formatTodayCompact());
    }

    public static void saveUser(User user) {
        if (user != null) {
            MMKV.defaultMMKV().encode("user_info", new Gson().toJson(user));
        }
    }

    /**
     * True only when the stored string equals the current formatTodayCompact() value, so the mark
     * lapses once that value changes.
     */
    private static boolean isTodayDelayComment() {
        String date = MMKV.defaultMMKV().decodeString("todayDelayComment", "");
        if (DateUtils.formatTodayCompact().equals(date)) {
            return true;
        }
        return false;
    }

}
