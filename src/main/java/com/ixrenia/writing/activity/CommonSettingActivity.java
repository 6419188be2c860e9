/*
 * Shows the app's general settings screen: switches for the app password lock and night mode,
 * entries that open policy pages in a web activity, and a manual update check. initView reads
 * SettingsStore to draw each switch icon and attaches every click handler; onCreate runs it, and
 * onResume runs it again once the first run has happened. The update check sends a network request
 * through LogicManager. Its reply arrives in handleUiMessage, is converted into a Version and is
 * passed to showUpdateDialog. Changing the lock password goes through PasswordLockActivity first,
 * and request code 10000 ties that launch to onActivityResult.
 */
package com.ixrenia.writing.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import app.config2.BuildConfig;
import utils.ToastUtil;

import com.google.gson.Gson;
import com.ixrenia.common.activity.BaseActivity;
import com.ixrenia.pluto.logic.LogicManager;
import com.ixrenia.pluto.model.Result;
import com.ixrenia.pluto.util.LogUtils;
import com.ixrenia.writing.R;
import com.ixrenia.writing.databinding.ActivityCommonSettingBinding;
import com.ixrenia.writing.logic.UpdateCheckParam;
import com.ixrenia.writing.model.Version;
import com.ixrenia.writing.util.SettingsStore;
import com.ixrenia.writing.view.CountdownConfirmDialog;
import com.ixrenia.writing.view.VersionUpdateDialog;

public class CommonSettingActivity extends BaseActivity {
    private ActivityCommonSettingBinding binding;

    /**
     * Kept so that a dialog from an earlier check can be dismissed before a new one is built, and
     * so that the button callbacks can dismiss it.
     */
    private VersionUpdateDialog updateDialog;

    // Set once the first initView has run; later resumes refresh the view again.
    private boolean needInitView = true;


    public static final int DELAY_MS = 500;

    private CountdownConfirmDialog loadingDialog;

    /**
     * Sets the lock and night-mode icons from the stored flags, using opened when a flag is on and
     * un_open when it is off, then attaches the click listeners. Running it again re-reads the
     * flags and replaces each listener with an equivalent one.
     */
    private void initView() {
        if (SettingsStore.getInstance().isSettingPasswordEnabled()) {
            binding.passwordLockSwitch.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.opened), null);
        } else {
            binding.passwordLockSwitch.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.un_open), null);
        }

        if (SettingsStore.getInstance().isOpenNight()) {
            binding.nightModeSwitch.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.opened), null);
        } else {
            binding.nightModeSwitch.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.un_open), null);
        }

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 调用系统默认的返回前一个Activity
                onBackPressed();
            }
        });

        binding.applicationStatementItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CommonSettingActivity.this, ApplicationStatementWebActivity.class));
            }
        });

        binding.passwordLockSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Turning the lock off clears only the enabled flag and keeps the stored password,
                // so a later tap turns the lock back on without asking for a new password.
                if (SettingsStore.getInstance().isSettingPasswordEnabled()) {
                    binding.passwordLockSwitch.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.un_open), null);
                    SettingsStore.getInstance().setSettingPasswordEnabled(false);
                    showToast(getString(R.string.password_lock_off));
                } else {
                    if (!TextUtils.isEmpty(SettingsStore.getInstance().getSettingPassword())) {
                        binding.passwordLockSwitch.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.opened), null);
                        SettingsStore.getInstance().setSettingPasswordEnabled(true);
                        showToast(getString(R.string.password_lock_on));
                    } else {
                        // With no stored password the lock settings screen opens instead and the
                        // icon stays off; onResume redraws the icon from the store when the user
                        // returns.
                        startActivity(new Intent(CommonSettingActivity.this, PasswordLockSettingActivity.class));
                    }
                }
            }
        });

        binding.changePasswordLockItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 10000 is matched in onActivityResult, which opens the lock settings
                // only after PasswordLockActivity returns RESULT_OK.
                if (!TextUtils.isEmpty(SettingsStore.getInstance().getSettingPassword())) {
                    startActivityForResult(new Intent(CommonSettingActivity.this, PasswordLockActivity.class), 10000);
                } else {
                    showToast(getString(R.string.no_app_lock_set));
                }
            }
        });

        binding.privacyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each policy entry opens FunctionWebActivity with its page address, passed
                // through Pluto.resolve, in the url extra.
                Intent intent = new Intent(CommonSettingActivity.this, FunctionWebActivity.class);
                intent.putExtra("url", com.ixrenia.pluto.Pluto.resolve("https://app.example/writing/user_privacy/"));
                startActivity(intent);
            }
        });

        binding.serviceItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CommonSettingActivity.this, FunctionWebActivity.class);
                intent.putExtra("url", com.ixrenia.pluto.Pluto.resolve("https://app.example/writing/user_service/"));
                startActivity(intent);
            }
        });

        binding.permissionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CommonSettingActivity.this, FunctionWebActivity.class);
                intent.putExtra("url", com.ixrenia.pluto.Pluto.resolve("https://app.example/writing/user_permission/"));
                startActivity(intent);
            }
        });

        binding.sdkListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CommonSettingActivity.this, FunctionWebActivity.class);
                intent.putExtra("url", com.ixrenia.pluto.Pluto.resolve("https://app.example/writing/sdk_list/"));
                startActivity(intent);
            }
        });
        binding.infoCollectionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CommonSettingActivity.this, FunctionWebActivity.class);
                intent.putExtra("url", com.ixrenia.pluto.Pluto.resolve("https://app.example/writing/userinfo_collection/"));
                startActivity(intent);
            }
        });

        binding.nightModeSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored flag is written as the opposite of the current mode before the mode
                // flips, so the two agree: from MODE_NIGHT_YES the flag becomes false and the mode
                // becomes MODE_NIGHT_NO. The switch icon is not redrawn here; it follows
                // isOpenNight the next time initView runs.
                SettingsStore.getInstance().setOpenNight(AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES);
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES );
            }
        });

        binding.checkUpdateItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a fresh request; any dialog left from an earlier reply is
                // handled in showUpdateDialog.
                checkUpdate();
            }
        });

        needInitView = false;
    }

    /**
     * Does nothing for a null version. Otherwise it compares the installed
     * BuildConfig.VERSION_CODE with the server's versionCode: with 12 installed and 13 from the
     * server the dialog is built, while a server value of 12 or lower shows the latest-version
     * toast.
     */
    private void showUpdateDialog(Version version) {
        if(version != null) {
            if (BuildConfig.VERSION_CODE < version.versionCode) {

                // An earlier dialog that is still on screen is closed before the new one replaces
                // it.
                if (updateDialog != null) {
                    if (updateDialog.isShowing()) {
                        updateDialog.dismiss();
                        updateDialog = null;
                    }
                }

                // The left button opens the download page in a browser, and the right button,
                // labelled with literal text, goes to the app market.
                updateDialog = new VersionUpdateDialog(CommonSettingActivity.this,
                        getString(R.string.update_tips),
                        version.versionContent,
                        getString(R.string.download_browser),
                        "应用市场更新", new VersionUpdateDialog.VersionUpdateListener() {
                    @Override
                    public void leftOnClick() {
                        updateDialog.dismiss();
                        Uri uri = Uri.parse("https://app.example");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }

                    @Override
                    public void rightOnClick() {
                        updateDialog.dismiss();
                        // When isPublishing is 1 the right button is hidden below, so this branch
                        // runs only if that button is visible anyway; it then shows the
                        // app_store_no_update toast and opens the browser page.
                        if(version.isPublishing == 1) {
                            ToastUtil.show(CommonSettingActivity.this, getString(R.string.app_store_no_update));
                            Uri uri = Uri.parse("https://app.example");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } else {
                            try {
                                // Opens this package's page through the market scheme in a new
                                // task. On a device with no app for that scheme, startActivity
                                // throws, and the catch shows a toast.
                                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                showToast(getString(R.string.can_not_open_market));
                            }
                        }

                    }
                });

                if(version.isPublishing == 1) {
                    updateDialog.hideRightButton();
                }

                // Not cancelable, so back and outside taps do nothing; only the buttons, or close
                // when isForce is not 1, leave it.
                updateDialog.setMustUpdate(version.isForce == 1);
                updateDialog.setCancelable(false);
                updateDialog.show();

            } else {
                ToastUtil.show(CommonSettingActivity.this, getString(R.string.latest_version));
            }
        }
    }

    /**
     * Shows the loading indicator and sends the request with the build flavor as the channel. The
     * Result comes back through mUiHandler to handleUiMessage, which hides the indicator.
     */
    private void checkUpdate() {
        showLoading();
        new LogicManager(mUiHandler, Result.class, LogicManager.LogicManagerType.GET__MODEL__ONLY_NETWORK)
                .setParamClass(UpdateCheckParam.class)
                .setParam("channel", BuildConfig.FLAVOR)
                .execute();
    }

    @Override
    public void handleUiMessage(Message message) {
        super.handleUiMessage(message);
        // Runs for every message before the switch, so the indicator also closes for replies other
        // than the update check.
        hideLoading();
        try{
            switch (message.what) {
                case UpdateCheckParam.WHAT:
                    if (message.obj != null) {
                        try{
                            Result result = (Result) message.obj;
                            if(result.success) {
                                // result.content comes from the generic Result without a fixed
                                // type, so it is written back to JSON and parsed again to get a
                                // typed Version.
                                Version version = new Gson().fromJson(new Gson().toJson(result.content), Version.class);
                                showUpdateDialog(version);
                            } else {
                                // On failure the server's errorMsg is both logged and shown.
                                LogUtils.info(result.errorMsg);
                                ToastUtil.show(this, result.errorMsg);
                            }
                        } catch (Exception e) {
                            // A failed cast or parse is printed and dropped, which leaves the
                            // screen with neither a dialog nor a toast.
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The current lock was verified, so its settings may be opened.
        if(resultCode == RESULT_OK && requestCode == 10000) {
            startActivity(new Intent(this, PasswordLockSettingActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_setting);
        // initView reads and wires views through binding, so binding must be inflated and set as
        // the content before initView runs.
        binding = ActivityCommonSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!needInitView) {
            // Running initView again redraws both switch icons from SettingsStore, which picks up
            // a password set or a mode changed while this screen was hidden.
            initView();
        }
    }
}
