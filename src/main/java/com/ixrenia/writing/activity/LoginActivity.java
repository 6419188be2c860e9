/*
 * Login screen that signs a user in by email and password, QQ, WeChat or as a guest, then opens
 * MainActivity once the server accepts the login. Each button checks the terms checkbox, records
 * the chosen method in loginType and calls hasFilePermission(true), which dispatches to the
 * matching login method. QQ and WeChat first authorize through the Umeng social SDK, whose
 * listener passes the profile on to loginWithThirdParty. Every path sends a LoginParam POST
 * through LogicManager on mUiHandler, and handleUiMessage handles the reply by saving the returned
 * user and navigating, or by showing the error.
 */
package com.ixrenia.writing.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import app.config2.BuildConfig;
import com.ixrenia.writing.util.LocaleUtils;
import utils.ToastUtil;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.ixrenia.common.activity.BaseActivity;
import com.ixrenia.common.model.User;
import com.ixrenia.pluto.common.AppManager;
import com.ixrenia.pluto.logic.LogicManager;
import com.ixrenia.pluto.model.Result;
import com.ixrenia.pluto.util.LogUtils;
import com.ixrenia.writing.R;
import com.ixrenia.writing.databinding.ActivityLoginBinding;
import com.ixrenia.writing.logic.LoginParam;
import com.ixrenia.writing.util.DeviceUtils;
import com.ixrenia.writing.util.UserStore;
import com.ixrenia.writing.view.MessageDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;

public class LoginActivity extends BaseActivity {

    /**
     * Codes for the login method the user picked; they are stored in loginType and compared in
     * hasFilePermission and loginWithThirdParty.
     */
    private static final int EMAIL_LOGIN = 0x01;
    private static final int WECHAT_LOGIN = 0x02;
    private static final int QQ_LOGIN = 0x03;
    private static final int GUEST_LOGIN = 0X04;

    private ActivityLoginBinding binding;
    /**
     * Written by the click and editor listeners before hasFilePermission runs and read again when
     * a third-party authorization completes, so it must still hold QQ_LOGIN or WECHAT_LOGIN by the
     * time loginWithThirdParty builds the user id.
     */
    private int loginType;
    /**
     * Created lazily by showExitDialog and then reused, so repeated back presses never stack
     * dialogs.
     */
    private MessageDialog exitDialog;
    /**
     * Taken from the EXIT_ACCOUNT intent extra in onCreate; when true, back asks whether to quit
     * the app instead of just closing this screen.
     */
    private boolean isExitAccount;


    @Override
    protected boolean onStat() {
        return false;
    }

    /**
     * Wires the login controls. Every login entry point refuses to continue and shows a toast
     * unless the terms checkbox is ticked.
     */
    private void initView () {

        binding.passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Handles both the keyboard's custom login action and IME_NULL (the Enter key on
                // hardware keyboards), and returns true so the keyboard doesn't also process the
                // key.
                if (id == R.id.login || id == EditorInfo.IME_NULL) {
                    if (binding.agreeCheckBox.isChecked()) {
                        loginType = EMAIL_LOGIN;
                        hasFilePermission(true);
                    } else {
                        showToast(getString(R.string.please_check_terms));
                    }
                    return true;
                }
                return false;
            }
        });

        binding.signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.agreeCheckBox.isChecked()) {
                    loginType = EMAIL_LOGIN;
                    hasFilePermission(true);
                } else {
                    showToast(getString(R.string.please_check_terms));
                }
            }
        });

        binding.qqLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.agreeCheckBox.isChecked()) {
                    loginType = QQ_LOGIN;
                    hasFilePermission(true);
                } else {
                    showToast(getString(R.string.please_check_terms));
                }
            }
        });

        binding.weChatLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.agreeCheckBox.isChecked()) {
                    loginType = WECHAT_LOGIN;
                    hasFilePermission(true);
                } else {
                    showToast(getString(R.string.please_check_terms));
                }
            }
        });

        binding.privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, ApplicationStatementWebActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Validates the two fields, marks every invalid one with an inline error, and sends the login
     * request only if both pass.
     */
    private void loginWithEmail() {
        // Reset errors.
        binding.emailInput.setError(null);
        binding.passwordInput.setError(null);

        // Store values at the time of the login attempt.
        String email = binding.emailInput.getText().toString();
        String password = binding.passwordInput.getText().toString();

        // cancel becomes true once any check fails; because the email is checked after the
        // password, focusView ends on the email field when both are bad.
        boolean cancel = false;
        View focusView = null;

        // Check for a valid password.
        if (TextUtils.isEmpty(password)) {
            binding.passwordInput.setError(getString(R.string.error_field_required));
            focusView = binding.passwordInput;
            cancel = true;
        }

        // The emptiness guard stops an empty password from getting a second, overriding "invalid"
        // error on top of the "required" one.
        if (!TextUtils.isEmpty(password) && !isValidPassword(password)) {
            binding.passwordInput.setError(getString(R.string.error_invalid_password));
            focusView = binding.passwordInput;
            cancel = true;
        }

        // Check for a valid email address.
        if (TextUtils.isEmpty(email)) {
            binding.emailInput.setError(getString(R.string.error_field_required));
            focusView = binding.emailInput;
            cancel = true;
        } else if (!isValidEmail(email)) {
            binding.emailInput.setError(getString(R.string.error_invalid_email));
            focusView = binding.emailInput;
            cancel = true;
        }

        if (!cancel) {
            // Reuses the stored user so the same openid and userId go with each login; only a
            // first login creates them.
            User user = UserStore.getUser();
            if (user == null) {
                user = new User();

                // A random UUID with its four dashes removed leaves 32 hex characters, used whole
                // as the openid; the first 8 become userId, e.g. "3f2a9c1e…" gives userId
                // "3f2a9c1e".
                String uuid = "" + UUID.randomUUID();
                uuid = uuid.replace("-", "");
                user.openid = uuid;
                user.userId = uuid.substring(0, 8);
            }
            user.email = email;
            user.username = email;
            user.password = password;

            user.avatar = "file:///android_asset/avatar.png";
            user.sex = 1;
            user.userno = 1;

            showLoading();

            String language = LocaleUtils.isChineseLocale() ? "zh" : "en";

            // Sends the request asynchronously; the reply comes back as a LoginParam.WHAT message
            // on mUiHandler and is handled in handleUiMessage.
            new LogicManager(mUiHandler, Result.class, LogicManager.LogicManagerType.POST__MODEL__ONLY_NETWORK)
                    .setParamClass(LoginParam.class)
                    .setParam("userId", user.userId)
                    .setParam("username", URLEncoder.encode(user.username))
                    .setParam("password", URLEncoder.encode(user.password))
                    .setParam("email", user.email)
                    .setParam("phone", "android")
                    .setParam("from", "app_notebook")
                    .setParam("phone", URLEncoder.encode(Build.MODEL))
                    .setParam("phone_vserion", Build.VERSION.RELEASE)
                    .setParam("gender", user.sex)
                    .setParam("openid", user.openid)
                    .setParam("avatar", user.avatar)
                    .setParam("loginType", "email")
                    .setParam("channel", BuildConfig.FLAVOR)
                    .setParam("deviceId", DeviceUtils.getDeviceId(this))
                    .setParam("language", language)
                    .execute();

            StatService.onEvent(this, "user", user.username);

            // The user is saved before the server answers; on success handleUiMessage replaces it
            // with the user the server returns.
            UserStore.saveUser(user);

        }
    }


    /**
     * Finishes all tracked activities first, then kills the process one second later on the UI
     * handler, which gives the finishing screens time to close.
     */
    private void exitApp() {
        AppManager.getAppManager().finishAllActivity();
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                System.exit(0);
            }
        }, 1000);
    }


    /**
     * Accepts any text that contains '@', so "a@" passes while "abc" fails.
     */
    private boolean isValidEmail(String email) {
        return email.contains("@");
    }

    private boolean isValidPassword(String password) {
        // Requires at least five characters: "abcd" is rejected and "abcde" is accepted.
        return password.length() > 4;
    }

    /**
     * Asks the Umeng SDK for the QQ profile, forcing an authorization step first. The result
     * arrives through the listener only after onActivityResult forwards the result of the QQ
     * screen to UMShareAPI.
     */
    private void loginWithQq() {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                for (String key : data.keySet()) {
                    String entry = "onComplete==key=" + key + "====value=" + data.get(key);
                }
                // Only the nickname, avatar URL, gender and openid reach loginWithThirdParty.
                // gender and openid are dereferenced directly, so the map must contain them.
                String name = data.get("name");//获取昵称
                String imageUrl = data.get("profile_image_url");//获取头像
                String province = data.get("province");//获取地址
                String city = data.get("city");//获取地址
                String gender = data.get("gender");//获取性别
                String openid = data.get("openid");//获取openid
                User user = new User();
                // A gender value equal to the fixed literal maps to 1, and every other value maps
                // to 2.
                user.gender = gender.equals("男") ? 1 : 2;
                user.username = name;
                user.avatar = imageUrl;
                // The openid is lower-cased so the user id derived from it in loginWithThirdParty
                // stays the same between logins.
                user.openid = openid.toLowerCase();
                loginWithThirdParty(user);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Toast.makeText(getApplicationContext(), getString(R.string.author_failed), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Toast.makeText(getApplicationContext(), getString(R.string.author_cancel), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same flow as loginWithQq but against WeChat; loginWithThirdParty derives the user id
     * differently for this platform.
     */
    private void loginWithWeixin() {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                for (String key : data.keySet()) {
                    String entry = "onComplete==key=" + key + "====value=" + data.get(key);
                }
                String name = data.get("name");//获取昵称
                String imageUrl = data.get("profile_image_url");//获取头像
                String province = data.get("province");//获取地址
                String city = data.get("city");//获取地址
                String gender = data.get("gender");//获取性别
                String openid = data.get("openid");//获取openid
                User user = new User();
                user.gender = gender.equals("男") ? 1 : 2;
                user.username = name;
                user.avatar = imageUrl;
                user.openid = openid.toLowerCase();
                loginWithThirdParty(user);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Toast.makeText(getApplicationContext(), getString(R.string.author_failed), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Toast.makeText(getApplicationContext(), getString(R.string.author_cancel), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Holds the dialog that shows a server error, so handleUiMessage can dismiss the previous one
     * before it shows a new one.
     */
    private MessageDialog errorDialog;

    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new MessageDialog(
                    this,
                    getString(R.string.notice),
                    getString(R.string.exit_app_confirm),
                    getString(R.string.cancel),
                    getString(R.string.confirm),
                    new MessageDialog.ClickListener() {
                        @Override
                        public void leftOnClick() {
                            exitDialog.dismiss();
                        }

                        @Override
                        public void rightOnClick() {
                            exitDialog.dismiss();
                            exitApp();
                        }
                    });
        }
        // The dialog is shown only when it isn't already visible and the activity is still alive,
        // because showing a dialog on a finishing or destroyed activity fails.
        if (!exitDialog.isShowing() && !isFinishing() && !isDestroyed()) {
            exitDialog.show();
        }
    }


    /**
     * Logs in with a generated identity: the stored or newly created userId is reused, and the
     * username becomes "yk" plus that id, e.g. userId "3f2a9c1e" gives "yk3f2a9c1e". Unlike the
     * email path, this method doesn't save the user locally before the request.
     */
    private void loginAsGuest() {

        User user = UserStore.getUser();
        if (user == null) {
            user = new User();

            String uuid = "" + UUID.randomUUID();
            uuid = uuid.replace("-", "");
            user.openid = uuid;
            user.userId = uuid.substring(0, 8);
        }

        user.username = "yk" + user.userId;

        user.password = "12345678";

        user.avatar = "file:///android_asset/avatar.png";
        user.gender = 1;
        user.userno =  1;

        String language = LocaleUtils.isChineseLocale() ? "zh" : "en";

        StatService.onEvent(this, "user", user.username);

        String model = Build.MODEL;

        LogUtils.info("model", model);

        new LogicManager(mUiHandler, Result.class, LogicManager.LogicManagerType.POST__MODEL__ONLY_NETWORK)
                .setParamClass(LoginParam.class)
                .setParam("userId", user.userId)
                .setParam("username", URLEncoder.encode(user.username))
                .setParam("password", user.password)
                .setParam("email", user.email)
                .setParam("phone", URLEncoder.encode(model))
                .setParam("phone_vserion", Build.VERSION.RELEASE)
                .setParam("from", "app_notebook")
                .setParam("gender", user.gender)
                .setParam("openid", user.openid)
                .setParam("avatar", user.avatar)
                .setParam("loginType", "guest")
                .setParam("language", language)
                .execute();

        showLoading();

    }


    /**
     * Merges the social profile into the stored user, or into a new one with a default password,
     * saves it, and sends the login. loginType chooses both the loginType string and how userId is
     * cut from the openid.
     */
    private void loginWithThirdParty(User user) {
        User tmpUser = UserStore.getUser();
        if (tmpUser == null) {
            tmpUser = new User();
            tmpUser.password = "12345678";
        }

        tmpUser.openid = user.openid;

        // If loginType is neither QQ nor WeChat, userId keeps its stored value and the loginType
        // parameter is sent empty.
        String loginTypeStr = "";
        if (loginType == QQ_LOGIN) {
            // QQ uses the first 8 characters of the openid, so the openid needs at least 8
            // characters.
            tmpUser.userId = user.openid.substring(0, 8);
            loginTypeStr = "qq";
        } else if (loginType == WECHAT_LOGIN) {
            // WeChat drops any dashes and takes characters 6 to 13, e.g. "abcdef12345678xyz" gives
            // "12345678"; the openid needs at least 14 characters after the dashes are removed.
            tmpUser.userId = user.openid.replace("-", "").substring(6, 14);
            loginTypeStr = "wechat";
        }

        tmpUser.username = user.username;
        tmpUser.avatar = user.avatar;
        tmpUser.gender = user.gender;
        tmpUser.userno = 1;
        // Saved before the request, so the profile persists even when the server rejects the
        // login.
        UserStore.saveUser(tmpUser);

        String language = LocaleUtils.isChineseLocale() ? "zh" : "en";

        StatService.onEvent(this, "user", tmpUser.username);

        String model = Build.MODEL;

        LogUtils.info("model", model);

        new LogicManager(mUiHandler, Result.class, LogicManager.LogicManagerType.POST__MODEL__ONLY_NETWORK)
                .setParamClass(LoginParam.class)
                .setParam("userId", tmpUser.userId)
                .setParam("username", URLEncoder.encode(tmpUser.username))
                .setParam("password", tmpUser.password)
                .setParam("email", tmpUser.email)
                .setParam("phone", URLEncoder.encode(model))
                .setParam("phone_vserion", Build.VERSION.RELEASE)
                .setParam("from", "app_notebook")
                .setParam("gender", tmpUser.gender)
                .setParam("openid", tmpUser.openid)
                .setParam("avatar", tmpUser.avatar)
                .setParam("loginType", loginTypeStr)
                .setParam("channel", BuildConfig.FLAVOR)
                .setParam("deviceId", DeviceUtils.getDeviceId(this))
                .setParam("language", language)
                .execute();

        showLoading();
    }

    /**
     * Called only from handleUiMessage, where it stores the user that the server returned.
     */
    private void saveUser(User user) {
        UserStore.saveUser(user);
    }


    /**
     * Receives every message posted to mUiHandler. The loading indicator is hidden for all of
     * them, but only LoginParam.WHAT replies are handled as login results.
     */
    @Override
    public void handleUiMessage(Message message) {
        super.handleUiMessage(message);
        hideLoading();
        if (message.what == LoginParam.WHAT) {
            Result msg = (Result) message.obj;
            if (msg != null) {
                if (msg.success) {
                    // Serializes msg.content to JSON and parses that JSON as a User, which turns
                    // the generic response body into the typed model.
                    User user = new Gson().fromJson(new Gson().toJson(msg.content), User.class);

                    LogUtils.info("loginuser", new Gson().toJson(user));

                    if (user != null) {
                        ToastUtil.show(LoginActivity.this, getString(R.string.login_success));
                        saveUser(user);

                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // Reached only when the server reports success but the content doesn't
                        // convert into a user. A non-empty errorMsg gets a dialog that the user
                        // must close; otherwise a toast falls back to the generic error string.
                        if (!TextUtils.isEmpty(msg.errorMsg)) {
                            // Any earlier error dialog is dismissed first, so only one is ever on
                            // screen.
                            if (errorDialog != null) {
                                errorDialog.dismiss();
                                errorDialog = null;
                            }
                            errorDialog = new MessageDialog(this,
                                    getString(R.string.notice),
                                    msg.errorMsg,
                                    getString(R.string.cancel),
                                    getString(R.string.i_see),
                                    new MessageDialog.ClickListener() {
                                        @Override
                                        public void leftOnClick() {
                                            errorDialog.dismiss();
                                        }

                                        @Override
                                        public void rightOnClick() {
                                            errorDialog.dismiss();
                                        }
                                    });
                            errorDialog.setCancelable(false);
                            errorDialog.show();
                        } else {
                            // Both the empty and the null errorMsg cases come here, and an empty
                            // message is shown as it is, without the fallback.
                            String msgStr = msg.errorMsg == null ? getString(R.string.error_10000) : msg.errorMsg;
                            ToastUtil.show(LoginActivity.this, msgStr);
                        }
                    }
                } else {
                    String msgStr = msg.errorMsg == null ? getString(R.string.error_10000) : msg.errorMsg;
                    ToastUtil.show(LoginActivity.this, msgStr);
                }
            } else {
                // A null result object is treated as a network failure.
                ToastUtil.show(LoginActivity.this, getString(R.string.network_error));
            }

        }
    }

    @Override
    protected void hasFilePermission(boolean has) {
        super.hasFilePermission(has);
        if (loginType == EMAIL_LOGIN) {
            // The keyboard is hidden before email validation, so the inline field errors and the
            // loading indicator aren't covered by it.
            hideSoftInput(this);
            loginWithEmail();
        } else if (loginType == WECHAT_LOGIN) {
            loginWithWeixin();
        } else if (loginType == QQ_LOGIN) {
            loginWithQq();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.infoF( "requestCode:%s", requestCode);
        LogUtils.infoF( "resultCode:%s", resultCode);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (isExitAccount) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        isExitAccount = getIntent().getBooleanExtra("EXIT_ACCOUNT", false);
        initView();
    }
}
