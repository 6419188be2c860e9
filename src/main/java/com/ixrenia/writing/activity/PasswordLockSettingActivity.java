/*
 * Two-step password setup. The first completed PasswordLockView entry is kept and the user is
 * asked to enter it again. A matching second entry turns the lock on, stores the password in
 * SettingsStore and closes the screen; a mismatch clears the input and waits for another
 * confirmation.
 */
package com.ixrenia.writing.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ixrenia.common.activity.BaseActivity;
import com.ixrenia.writing.R;
import com.ixrenia.writing.databinding.ActivityPasswordLockBinding;
import com.ixrenia.writing.util.SettingsStore;
import com.ixrenia.writing.view.PasswordLockView;

public class PasswordLockSettingActivity extends BaseActivity {

    private ActivityPasswordLockBinding binding;
    /**
     * Empty until the first entry completes, and that emptiness decides which branch an entry
     * takes. A mismatch does not reset it, so every later entry is compared against the same first
     * password.
     */
    private String firstPassword;
    private String confirmPassword;

    private void initView() {
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.numLockView.setInputListener(new PasswordLockView.InputListener() {
            @Override
            public void onInputComplete(String password) {
                if (TextUtils.isEmpty(firstPassword)) {
                    // 第一次输入
                    firstPassword = password;
                    binding.passwordTipsText.setText(getString(R.string.please_reenter));
                    // Clearing here lets the confirmation start from a blank input.
                    binding.numLockView.clearInput();
                } else {
                    // 第二次输入
                    confirmPassword = password;
                    if (firstPassword.equals(confirmPassword)) {
                        // 两次输入一致，设置密码
                        SettingsStore.getInstance().setSettingPasswordEnabled(true);
                        SettingsStore.getInstance().setSettingPassword(firstPassword);
                        Toast.makeText(PasswordLockSettingActivity.this, getString(R.string.password_set_success), Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        // 两次输入不一致，清空后重新确认
                        Toast.makeText(PasswordLockSettingActivity.this, getString(R.string.passwords_do_not_match), Toast.LENGTH_SHORT).show();
                        binding.numLockView.clearInput();
                    }
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView, because every listener there reaches views
        // through it.
        binding = ActivityPasswordLockBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

}
