/*
 * Opens the separate reader app through an explicit intent with action
 * com.ixrenia.reader.BIND_JUMP and package com.ixrenia.reader, passing the user, the origin and a
 * turnType that selects the destination screen. jumpToReader starts the intent that buildIntent
 * assembles and reports through JumpCallback. If the app is not installed, it shows a toast and
 * opens the app's page in the app market instead.
 */
package com.ixrenia.writing.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.ixrenia.writing.model.AuthorizeJumpReader;

import utils.ToastUtil;

public class ReaderJumper {

    public static final String USER_CENTER = "user_center";//用户中心
    public static final String SHORT_ARTICLE = "short_article";//短文章
    public static final String WRITING = "writing";//写作
    public static final String NOTEBOOK = "notebook";//笔记本
    public static final String SHORT_SENTENCE = "short_sentence";//短句
    public static final String PUBLISH_SHORT_SENTENCE = "publish_short_sentence";//发布短句
    public static final String AUTHORIZE = "authorize";//需要用户授权，授权页面
    public static void jumpToReader(Activity activity, AuthorizeJumpReader model, JumpCallback callback) {
        Intent intent = buildIntent(model);
        try {
            activity.startActivity(intent);
            // For AUTHORIZE the current activity is finished, which makes isFinishing() true, so
            // onSuccess is not called in that case.
            if (model.turnType.equals(AUTHORIZE)) {
                activity.finish();
            }
            if (!activity.isFinishing() && callback != null) {
                callback.onSuccess();
            }
        } catch (ActivityNotFoundException e) {
            // onFailure is sent before the toast and the market jump, and is skipped if the
            // activity is already finishing.
            if (!activity.isFinishing() && callback != null) {
                callback.onFailure();
            }
            ToastUtil.show(activity, "请先安装最新版《简阅读》app！");
            try {
                // 未安装时跳转到应用市场
                Uri uri = Uri.parse("market://details?id=" + "com.ixrenia.reader");
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (Exception exception) {
                ToastUtil.show(activity, "无法启动应用市场");
            }
        }
    }

    @NonNull
    private static Intent buildIntent(AuthorizeJumpReader model) {
        Intent intent = new Intent();
        intent.setAction("com.ixrenia.reader.BIND_JUMP");
        intent.setPackage("com.ixrenia.reader");
        intent.putExtra("userId", model.userId);
        intent.putExtra("from", model.from);
        intent.putExtra("turnType", model.turnType);
        if (model.turnType.equals(ReaderJumper.SHORT_ARTICLE)) {
            intent.putExtra("book_id", model.bookId);
        }
        if (model.turnType.equals(ReaderJumper.SHORT_SENTENCE)) {
            intent.putExtra("sentence_id", model.sentenceId);
        }
        // Only AUTHORIZE forwards the model's confirm flag, with userInfo added only when it is
        // true; every other turnType sends confirm = true.
        if (model.turnType.equals(ReaderJumper.AUTHORIZE)) {
            intent.putExtra("confirm", model.confirm);
            if (model.confirm) {
                intent.putExtra("userInfo", model.userInfo);
            }
        } else {
            intent.putExtra("confirm", true);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public interface JumpCallback {
        void onSuccess();
        void onFailure();
    }

}
