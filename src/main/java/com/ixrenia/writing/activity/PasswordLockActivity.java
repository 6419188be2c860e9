/*
 * Guards entry with a numeric lock. When PasswordLockView reports complete input, it is compared
 * with the password stored in SettingsStore. A match sets RESULT_OK and finishes; a mismatch shows
 * a toast and clears the input for another try. Back sets RESULT_CANCELED.
 */
package com.ixrenia.writing.activity;

import android.os.Bundle;

import com.ixrenia.common.activity.BaseActivity;
import com.ixrenia.writing.R;
import com.ixrenia.writing.databinding.ActivityPasswordLockPermissionBinding;
import com.ixrenia.writing.util.SettingsStore;
import com.ixrenia.writing.view.PasswordLockView;

public class PasswordLockActivity extends BaseActivity {

    private ActivityPasswordLockPermissionBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPasswordLockPermissionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        binding.numLock.setInputListener(new PasswordLockView.InputListener() {
            @Override
            public void onInputComplete(String password) {
                String currentPwd = SettingsStore.getInstance().getSettingPassword();
                // String.equals returns false for a null argument, so if no password is stored, no
                // input unlocks.
                if (password.equals(currentPwd)) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast(getString(R.string.password_incorrect));
                    binding.numLock.clearInput();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
    }
}
