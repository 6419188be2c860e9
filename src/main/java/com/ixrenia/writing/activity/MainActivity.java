/*
 * Hosts the app's three-tab main screen, a ViewPager kept in step with a bottom navigation bar,
 * and starts the account and app-level network requests. Each request is a LogicManager bound to
 * mUiHandler, and its reply comes back through handleUiMessage. That method routes on msg.what to
 * store the OSS config, user and controller data, or to raise the update and account-status
 * dialogs. Each dialog is held in a field so a newer one can replace an open one. The firstResume
 * flag stops the OSS fetch from running twice on launch, since onCreate already starts it.
 */
package com.ixrenia.writing.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import app.config2.BuildConfig;
import com.ixrenia.writing.util.DateUtils;
import utils.ToastUtil;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.ixrenia.common.activity.BaseActivity;
import com.ixrenia.common.model.User;
import com.ixrenia.pluto.logic.LogicManager;
import com.ixrenia.pluto.model.Result;
import com.ixrenia.pluto.util.LogUtils;
import com.ixrenia.writing.R;
import com.ixrenia.writing.adapter.MainFragmentAdapter;
import com.ixrenia.writing.common.AiSettings;
import com.ixrenia.writing.databinding.ActivityMainBinding;
import com.ixrenia.writing.fragment.IndexFragment;
import com.ixrenia.writing.fragment.PersonFragment;
import com.ixrenia.writing.logic.GetAliyunOSSParam;
import com.ixrenia.writing.logic.GetAppControllerParam;
import com.ixrenia.writing.logic.GetIllegalParam;
import com.ixrenia.writing.logic.QueryUserInfoParam;
import com.ixrenia.writing.logic.UpdateCheckParam;
import com.ixrenia.writing.logic.UpdateUserVersionParam;
import com.ixrenia.writing.model.AccountIllegal;
import com.ixrenia.writing.model.AliyunOSS;
import com.ixrenia.writing.model.AppController;
import com.ixrenia.writing.model.Version;
import com.ixrenia.writing.util.DeviceUtils;
import com.ixrenia.writing.util.OssConfigHolder;
import com.ixrenia.writing.util.SettingsStore;
import com.ixrenia.writing.util.StatusBarUtils;
import com.ixrenia.writing.util.UserStore;
import com.ixrenia.writing.view.MessageDialog;
import com.ixrenia.writing.view.VersionUpdateDialog;

public class MainActivity extends BaseActivity {

    private ActivityMainBinding binding;
    private MainFragmentAdapter adapter;
    private VersionUpdateDialog updateDialog;
    private MessageDialog exitDialog;
    private MessageDialog reviewDialog;
    /**
     * True until the first onResume. It lets onResume skip the OSS fetch that onCreate has just
     * started.
     */
    private boolean firstResume = true;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long lastBackPressTime;
    /**
     * Time of the last showReviewDialog call, whether or not the dialog appeared. It drives the
     * 30-second throttle.
     */
    private long lastReviewTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Views and the adapter are set up before any request is sent, because handleUiMessage
        // reads the adapter when the user reply arrives.
        initView();
        // checkUserVersion runs only here, once per creation, while the other per-user requests
        // repeat on every resume.
        checkUserVersion();
        fetchAliyunOss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On launch, onCreate has already asked for OSS settings, so only later resumes ask again.
        // fetchAliyunOss itself still skips when a config is held.
        if (!firstResume) {
            fetchAliyunOss();
        } else {
            firstResume = false;
        }
        // These four requests run on every resume, so account status, update info, user data and
        // controller settings are refreshed each time the screen returns. The three per-user
        // requests send nothing while logged out.
        fetchIllegalStatus();
        checkUpdate();
        queryUserInfo();
        fetchAppController();
    }

    private void initView() {
        StatusBarUtils.setTransparentStatusBar(getWindow());
        // Night mode and day mode use different status bar icon styles, and both keep a
        // transparent bar color.
        if (SettingsStore.getInstance().isOpenNight()) {
            StatusBarUtils.setStatusBarColorAndIcons(getWindow(), R.color.transparent);
        } else {
            StatusBarUtils.setDarkStatusBarIconsAndColor(getWindow(), R.color.transparent);
        }
        // A null tint keeps the drawables' own colors. Selection is shown only by swapping icons
        // in selectTab, so this matters.
        binding.navigationView.setItemIconTintList(null);
        adapter = new MainFragmentAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(adapter);
        setupListeners();
    }

    public void setupListeners() {
        // On a tab tap, all icons are cleared, then selectTab highlights the tapped item and moves
        // the pager.
        binding.navigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                resetNavIcons();
                selectTab(item);
                return true;
            }
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {}

            @Override
            public void onPageSelected(int i) {
                // On a swipe, the page index is used as the menu index. Menu order must therefore
                // match pager order: 0 home, 1 show, 2 notice.
                resetNavIcons();
                binding.navigationView.getMenu().getItem(i).setChecked(true);
                selectTab(binding.navigationView.getMenu().getItem(i));
            }

            @Override
            public void onPageScrollStateChanged(int i) {}
        });

        // With three pages, a limit of 2 keeps every page alive on either side of any current
        // page, so switching tabs never tears a page down.
        binding.viewPager.setOffscreenPageLimit(2);
    }

    /**
     * Puts all three tabs back to their normal icon. Callers then let selectTab set the selected
     * one.
     */
    private void resetNavIcons() {
        binding.navigationView.getMenu().findItem(R.id.navigation_home).setIcon(R.drawable.ic_desktop_normal);
        binding.navigationView.getMenu().findItem(R.id.navigation_show).setIcon(R.drawable.ic_space_normal);
        binding.navigationView.getMenu().findItem(R.id.navigation_notice).setIcon(R.drawable.ic_my_normal);
    }

    /**
     * Maps each menu id to its page (home 0, show 1, notice 2) and sets that item's selected icon.
     * Any other id changes nothing.
     */
    private void selectTab(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_home:
                item.setIcon(R.drawable.ic_desktop_selected);
                binding.viewPager.setCurrentItem(0);
                break;
            case R.id.navigation_show:
                binding.viewPager.setCurrentItem(1);
                item.setIcon(R.drawable.ic_space_selected);
                break;
            case R.id.navigation_notice:
                binding.viewPager.setCurrentItem(2);
                item.setIcon(R.drawable.ic_my_selected);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // On the first page, back first closes an open fold list inside IndexFragment, before any
        // exit handling.
        if (binding.viewPager.getCurrentItem() == 0) {
            IndexFragment indexFragment = ((IndexFragment) adapter.getItem(0));
            if (indexFragment != null && indexFragment.isFoldListShowing()) {
                indexFragment.hideFoldList();
                return;
            }
        }

        // Exit needs two presses within 2000 ms. A press at 10000 ms shows the toast and records
        // the time. A press at 11500 ms is 1500 ms later, so it sends the task to the back instead
        // of finishing the activity. A press at 12500 ms would show the toast again.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            showToast(getString(R.string.exit_app_confirm_again));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            moveTaskToBack(true);
        }
    }

    /**
     * The dialog appears only when the server reports a newer build. With a local VERSION_CODE of
     * 12, a versionCode of 12 returns early and 13 shows the dialog. A null version is ignored.
     */
    private void showUpdateDialog(Version version) {
        if (version == null || BuildConfig.VERSION_CODE >= version.versionCode) {
            return;
        }
        // Drops any earlier update dialog, so a repeat reply on resume never stacks two of them.
        if (updateDialog != null) {
            if (updateDialog.isShowing()) {
                updateDialog.dismiss();
            }
            updateDialog = null;
        }
        // The left button opens the download page in a browser. The right button goes to an app
        // market, unless isPublishing is 1, in which case it toasts and opens the same page.
        updateDialog = new VersionUpdateDialog(this, getString(R.string.update_tips), version.versionContent, getString(R.string.download_browser), "应用市场更新", new VersionUpdateDialog.VersionUpdateListener() {
            @Override
            public void leftOnClick() {
                updateDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://appsite.example"));
                startActivity(intent);
            }

            @Override
            public void rightOnClick() {
                updateDialog.dismiss();
                if (version.isPublishing == 1) {
                    ToastUtil.show(MainActivity.this, getString(R.string.market_not_updated));
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://appsite.example"));
                    startActivity(intent);
                    return;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    showToast(getString(R.string.can_not_open_market));
                }
            }
        });
        // When isPublishing is 1, only the browser download button is left.
        if (version.isPublishing == 1) {
            updateDialog.hideRightButton();
        }
        // The close control is hidden when isForce == 1.
        updateDialog.setMustUpdate(version.isForce == 1);
        // Not cancelable, so the dialog closes only through its buttons.
        updateDialog.setCancelable(false);
        updateDialog.show();
    }

    public void checkUpdate() {
        // Sent whether or not a user is logged in, with the build flavor as the channel. The reply
        // arrives as a Result under UpdateCheckParam.WHAT.
        new LogicManager(mUiHandler, Result.class, LogicManager.LogicManagerType.GET__MODEL__ONLY_NETWORK).setParamClass(UpdateCheckParam.class)
                .setParam("channel", BuildConfig.FLAVOR).execute();
    }

    private void fetchAliyunOss() {
        // Needs a logged-in user, and asks only while OssConfigHolder has no config. Once stored,
        // the config is reused across resumes without another request.
        if (UserStore.getUser() == null) return;
        if (OssConfigHolder.getInstance().getConfig() == null) {
            new LogicManager(mUiHandler, AliyunOSS.class, LogicManager.LogicManagerType.POST__MODEL__ONLY_NETWORK).setParamClass(GetAliyunOSSParam.class)
                    .setParam("userId", UserStore.getUser().userId)
                    .execute();
        }
    }

    private void fetchIllegalStatus() {
        if (UserStore.getUser() != null) {
            new LogicManager(mUiHandler, AccountIllegal.class, LogicManager.LogicManagerType.GET__MODEL__ONLY_NETWORK).setParamClass(GetIllegalParam.class)
                    .setParam("userId", UserStore.getUser().userId).execute();
        }
    }

    private void queryUserInfo() {
        User user = UserStore.getUser();
        if (user == null) return;
        // The reply carries a User under QueryUserInfoParam.WHAT. It replaces the stored user and
        // refreshes the profile tab.
        new LogicManager(mUiHandler, User.class, LogicManager.LogicManagerType.POST__MODEL__ONLY_NETWORK).setParamClass(QueryUserInfoParam.class)
                .setParam("userId", user.userId)
                .setParam("channel", BuildConfig.FLAVOR)
                .setParam("deviceId", DeviceUtils.getDeviceId(this))
                .execute();
    }

    public void fetchAppController() {
        User user = UserStore.getUser();
        if (user == null) return;
        // The reply is stored in the static AiSettings.currentAppController field, so it is shared
        // app-wide.
        new LogicManager(mUiHandler, AppController.class, LogicManager.LogicManagerType.POST__MODEL__ONLY_NETWORK).setParamClass(GetAppControllerParam.class)
                .setParam("channel", BuildConfig.FLAVOR)
                .setParam("userId", user.userId)
                .setParam("deviceId", DeviceUtils.getDeviceId(this))
                .execute();
    }

    @Override
    public void handleUiMessage(Message msg) {
        // Every reply, of any kind, hides the loading indicator first.
        super.handleUiMessage(msg);
        hideLoading();
        if (msg.what == GetAliyunOSSParam.WHAT) {
            // A null obj means no config came back, and the holder keeps its current value.
            if (msg.obj == null) return;
            try {
                OssConfigHolder.getInstance().setConfig((AliyunOSS) msg.obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msg.what == GetIllegalParam.WHAT) {
            if (msg.obj == null) return;
            try {
                AccountIllegal accountIllegal = (AccountIllegal) msg.obj;
                // Status 0 replaces the server remark with a built message: dealTime is parsed as
                // a long and formatted as a date between two fixed strings. A dealTime that is not
                // a number throws and is caught below, so no dialog appears.
                if (accountIllegal.illegalStatus == 0) {
                    accountIllegal.remark = getString(R.string.your_account_on) + DateUtils.formatChineseDate(Long.parseLong(accountIllegal.dealTime)) + getString(R.string.account_cancelled);
                }
                showIllegalDialog(accountIllegal);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msg.what == UpdateCheckParam.WHAT) {
            if (msg.obj == null) return;
            try {
                Result result = (Result) msg.obj;
                if (result.success) {
                    // content is untyped, so it is serialized back to JSON and read again as a
                    // Version to get typed fields.
                    Version version = new Gson().fromJson(new Gson().toJson(result.content), Version.class);
                    showUpdateDialog(version);
                } else {
                    LogUtils.info(result.errorMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msg.what == QueryUserInfoParam.WHAT) {
            try {
                if (msg.obj != null) {
                    User user = (User) msg.obj;
                    UserStore.saveUser(user);
                    // Page 2 is refreshed only if the adapter returns a PersonFragment there. The
                    // user is saved either way.
                    if (adapter.getItem(2) != null && adapter.getItem(2) instanceof PersonFragment) {
                        PersonFragment personFragment = (PersonFragment) adapter.getItem(2);
                        personFragment.updateVipState(user);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msg.what == GetAppControllerParam.WHAT) {
            try {
                if (msg.obj != null) {
                    // A null reply leaves the previous controller in place.
                    AiSettings.currentAppController = (AppController) msg.obj;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showIllegalDialog(AccountIllegal accountIllegal) {
        // Statuses up to 5, including 0, block the user with a non-cancelable dialog. Higher
        // statuses are only logged.
        if (accountIllegal.illegalStatus <= 5) {
            // The old dialog is dismissed only while the activity is alive. The field is replaced
            // either way.
            if (!isDestroyed() && !isFinishing()) {
                if (exitDialog != null && exitDialog.isShowing()) {
                    exitDialog.dismiss();
                }
            }
            exitDialog = new MessageDialog(this, getString(R.string.system_prompt), accountIllegal.remark, getString(R.string.exit_app), getString(R.string.switch_account), new MessageDialog.ClickListener() {
                @Override
                public void leftOnClick() {
                    // Exit clears the stored user, runs the back handling, then ends the process
                    // with System.exit(0).
                    exitDialog.dismiss();
                    UserStore.clearUserInfo();
                    onBackPressed();
                    try {
                        System.exit(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void rightOnClick() {
                    exitDialog.dismiss();
                    // Switch account clears the stored user and opens LoginActivity with
                    // EXIT_ACCOUNT set.
                    UserStore.clearUserInfo();
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    intent.putExtra("EXIT_ACCOUNT", true);
                    startActivity(intent);
                }
            });
            exitDialog.setCancelable(false);
            exitDialog.show();
        } else {
            LogUtils.info("ACCOUNT_ILLEGAL", accountIllegal.remark);
        }
    }

    private void checkUserVersion() {
        // Sent for logged-in users only, once from onCreate.
        if (UserStore.getUser() != null) {
            new LogicManager(mUiHandler, Result.class, LogicManager.LogicManagerType.GET__MODEL__ONLY_NETWORK).setParamClass(UpdateUserVersionParam.class)
                    .setParam("userId", UserStore.getUser().userId).execute();
        }
    }

    public void showReviewDialog() {
        if (UserStore.shouldShowComment()) {
            // The dialog is built once and reused. The left button saves today's delay. The right
            // button records that a review was given, then opens the market.
            if (reviewDialog == null) {
                reviewDialog = new MessageDialog(this, getString(R.string.give_positive_review_once), getString(R.string.positive_review_prompt),
                        getString(R.string.next_time_for_sure), getString(R.string.go_to_review), new MessageDialog.ClickListener() {
                    @Override
                    public void leftOnClick() {
                        reviewDialog.dismiss();
                        UserStore.saveTodayDelayComment();
                    }

                    @Override
                    public void rightOnClick() {
                        reviewDialog.dismiss();
                        UserStore.setHasComment(true);
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                            showToast(getString(R.string.cannot_open_market));
                        }
                    }
                });
            }
            reviewDialog.setCancelable(false);
            // The clock resets on every call, whether the dialog is shown or not. Calls at 0 s, 20
            // s and 45 s show the dialog only at 0 s, because each later call comes under 30 s
            // after the one before. The first call always shows it, since lastReviewTime starts at
            // 0.
            if ((System.currentTimeMillis() - lastReviewTime) > 30 * 1000) {
                reviewDialog.show();
            }
            lastReviewTime = System.currentTimeMillis();
        }
    }

}
