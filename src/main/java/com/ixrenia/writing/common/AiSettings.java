package com.ixrenia.writing.common;

import com.ixrenia.writing.model.AppController;

/**
 * AI 功能开关，来自服务端的 APP 控制开关（MainActivity 收到 getAppController 的返回后写入）
 *
 */
public class AiSettings {

    /** 服务端下发的 APP 控制开关，未收到时为 null **/
    public static AppController currentAppController;

    /** showAI 为 1 时展示 AI 相关功能 **/
    public static boolean isAiEnabled() {
        return currentAppController != null && currentAppController.showAI == 1;
    }

    /** AI 流式输出的随机间隔上限（毫秒），总是大于 0 **/
    public static int getOutputDelay() {
        return currentAppController != null && currentAppController.outputDelay > 0 ? currentAppController.outputDelay : 100;
    }
}
