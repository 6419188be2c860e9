/*
 * Launch splash that types a slogan one piece at a time, in Chinese or English depending on the
 * locale, then sends the user onward. A signed-in user goes straight to goNext. Anyone else must
 * first accept the license dialog, where accepting calls goNext and declining closes the app
 * screen. goNext records the authorization, starts sharing, crash reporting and statistics, and
 * then opens MainActivity or LoginActivity. Every step runs on mUiHandler or view posts, so timing
 * is driven by posted delays.
 */
package com.ixrenia.writing.activity;

import android.content.Intent;
import android.os.Bundle;

import app.config2.BuildConfig;

import com.baidu.mobstat.StatService;
import com.ixrenia.common.activity.BaseActivity;
import com.ixrenia.writing.R;
import com.ixrenia.writing.common.WritingApplication;
import com.ixrenia.writing.databinding.ActivityWelcomeBinding;
import com.ixrenia.writing.util.LocaleUtils;
import com.ixrenia.writing.util.UserAuthStore;
import com.ixrenia.writing.util.UserStore;
import com.ixrenia.writing.view.UserLicenseDialog;

public class WelcomeActivity extends BaseActivity {
    private ActivityWelcomeBinding binding;
    private UserLicenseDialog privacyDialog;
    
    // 语言相关的动画序列
    private String[] typingLines;
    
    // 中文动画文字序列
    private String[] chineseLines = {"活", "成", "，", "你", "写", "出", "来", "的", "样", "子", "!"};
    
    // 英文动画文字序列
    private String[] englishLines = {"Live  ", "the  ", "Way  ", "You ", "Write  ", "It", "!"};
    
    // 打字机效果相关变量
    private String typedText = "";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWelcomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 根据用户语言设置选择动画序列
        if (LocaleUtils.isChineseLocale()) {
            typingLines = chineseLines;
        } else {
            typingLines = englishLines;
        }

        startTypingAnimation();
        
        binding.copyrightText.setText(getString(R.string.copyright, BuildConfig.VERSION_NAME));
    }

    /**
     * Index of the next token to append. It is reset to 0 once the whole sequence has been shown.
     */
    int typingIndex = 0;

    /**
     * Must run only after the user has accepted or is already signed in: it sets the authorized
     * flag before starting the statistics and crash services.
     */
    private void goNext() {
        if (!UserAuthStore.isUserAuthorized()) {
            UserAuthStore.setUserAuthorized(true);
        }

        ((WritingApplication) getApplication()).initShare();
        ((WritingApplication) getApplication()).initCrashReport();
        ((WritingApplication) getApplication()).enableStatistics();
        // 百度统计
        StatService.start(this);

        if (UserStore.getUser() != null) {
            startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
        } else {
            startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
        }
        finish();
        // The fade transition is applied after finish so it covers the switch to the next screen.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    private void showPrivacyDialog() {
        if (privacyDialog == null) {
            privacyDialog = new UserLicenseDialog(this, new UserLicenseDialog.UserLicenseListener() {
                @Override
                public void onLinkClick() {
                    startActivity(new Intent(WelcomeActivity.this, ApplicationStatementWebActivity.class));
                }

                @Override
                public void leftOnClick() {
                    // Declining dismisses the dialog only while the activity is alive and the
                    // dialog is showing, then finishes without calling goNext.
                    if (!WelcomeActivity.this.isFinishing() && !WelcomeActivity.this.isDestroyed() && privacyDialog.isShowing()) {
                        privacyDialog.dismiss();
                    }
                    finish();
                }

                @Override
                public void rightOnClick() {
                    if (!WelcomeActivity.this.isFinishing() && !WelcomeActivity.this.isDestroyed() && privacyDialog.isShowing()) {
                        privacyDialog.dismiss();
                        privacyDialog = null;
                    }
                    goNext();
                }
            });
            privacyDialog.setCanceledOnTouchOutside(false);
        }

        // This guard avoids showing a dialog on a finishing or destroyed activity, and avoids
        // showing it twice.
        if (!WelcomeActivity.this.isFinishing() && !WelcomeActivity.this.isDestroyed() && !privacyDialog.isShowing()) {
            privacyDialog.show();
        }
    }

    /**
     * The first tick comes after 400 ms and each later token after 100 ms. For the 11 Chinese
     * tokens, the last is appended at 1400 ms, the final tick at 1500 ms, and the next step runs
     * about 300 ms later, near 1800 ms. The 7 English tokens finish near 1400 ms.
     */
    private void startTypingAnimation() {
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (typingIndex < typingLines.length) {
                        typedText += typingLines[typingIndex];
                        binding.typingText.setText(typedText);
                        typingIndex++;
                        mUiHandler.postDelayed(this, 100);
                    } else {
                        // 显示完整文字后停留一段时间再跳转
                        mUiHandler.removeCallbacks(this);
                        // 重置索引为下一次动画做准备
                        typingIndex = 0;
                        binding.typingText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (UserStore.getUser() != null) {
                                    goNext();
                                } else {
                                    showPrivacyDialog();
                                }
                            }
                        }, 300);
                    }
                } catch (Exception e) {
                    // If anything in a tick throws, the animation is skipped and the same next
                    // step runs immediately.
                    e.printStackTrace();
                    // 发生异常时直接进入后续流程
                    if (UserStore.getUser() != null) {
                        goNext();
                    } else {
                        showPrivacyDialog();
                    }
                }
            }
        }, 400);
    }

    @Override
    protected boolean onStat() {
        return UserAuthStore.isUserAuthorized();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a still-showing dialog from outliving the destroyed window.
        if (privacyDialog != null) {
            privacyDialog.dismiss();
            privacyDialog = null;
        }
    }
}
