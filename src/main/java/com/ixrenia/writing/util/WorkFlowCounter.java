/*
 * Counts uses in MMKV under a key built from DateUtils.formatTodayCompact() plus "_use_work_flow".
 * The count starts again from 0 whenever that string changes, and keys from earlier values stay in
 * storage.
 */
package com.ixrenia.writing.util;


import com.tencent.mmkv.MMKV;

public class WorkFlowCounter {

    private static WorkFlowCounter instance;

    // 当天使用次数达到这个数，即视为达到上限
    public static int workFlowThreshold = 3;

    private WorkFlowCounter() {

    }

    public static WorkFlowCounter getInstance() {
        if (instance == null) {
            instance = new WorkFlowCounter();
        }
        return instance;
    }

    public void incrementUsage() {
        String today = DateUtils.formatTodayCompact();
        String key = today +"_use_work_flow";
        int count = MMKV.defaultMMKV().decodeInt(key, 0);
        count++;
        MMKV.defaultMMKV().encode(key, count);
    }

    /**
     * The limit is reached once the count is at least workFlowThreshold, which is after the third
     * incrementUsage with the default of 3. The threshold is a mutable static read on each call.
     */
    public boolean hasReachedLimit()  {
        String today = DateUtils.formatTodayCompact();
        String key = today +"_use_work_flow";
        int count = MMKV.defaultMMKV().decodeInt(key, 0);
        if (count >= workFlowThreshold) {
            return true;
        }
        return false;
    }

}
