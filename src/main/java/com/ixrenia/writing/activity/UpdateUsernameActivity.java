/*
 * Lets the user edit their username and save it to the server. onCreate fills the edit box with
 * the stored name. The save button hides the keyboard and calls submitUsername, which rejects an
 * empty entry with a toast and otherwise has updateUsername post the name with the user id through
 * LogicManager. handleUiMessage stores the returned user, shows a success toast and closes the
 * screen.
 */
package com.ixrenia.writing.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixrenia.common.activity.BaseActivity;
import com.ixrenia.common.model.User;
import com.ixrenia.pluto.logic.LogicManager;
import com.ixrenia.writing.R;
import com.ixrenia.writing.databinding.ActivityUpdateUsernameBinding;
import com.ixrenia.writing.logic.UpdateUsernameParam;
import com.ixrenia.writing.util.UserStore;

public class UpdateUsernameActivity extends BaseActivity implements View.OnClickListener {

    private ActivityUpdateUsernameBinding binding;


    private void submitUsername(){
        String username = binding.etUsername.getText().toString();
        // Only an empty string is rejected; text made of spaces is sent as it is, because
        // TextUtils.isEmpty does not trim.
        if (!TextUtils.isEmpty(username)){
            updateUsername(username);
        }else{
            showToast(getString(R.string.name_empty));
        }
    }

    private void updateUsername(String username){
        showLoading();
        User user = UserStore.getUser();

        LogicManager manager = new LogicManager(mUiHandler, User.class, LogicManager.LogicManagerType.POST__MODEL__ONLY_NETWORK);
        manager.setParamClass(UpdateUsernameParam.class).setParam("userId",user.userId).setParam("username",username).execute();

    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        hideLoading();
        // For this WHAT, a null obj hides loading but neither toasts nor closes. An exception
        // while storing the user shows the failure toast and keeps the screen open.
        if (msg != null){
            switch (msg.what){
                case UpdateUsernameParam.WHAT:{
                    try {
                        if (msg.obj != null){
                            User user = (User) msg.obj;
                            UserStore.saveUser(user);
                            showToast(getString(R.string.modify_success));
                            onBackPressed();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        showToast(getString(R.string.modify_fail));
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Back closes the screen without saving, so the edited text is discarded.
        if (id == R.id.iv_back){
            this.finish();
        }else if (id == R.id.iv_save){
            hideSoftInput(this);
            submitUsername();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUpdateUsernameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        User user = UserStore.getUser();
        binding.etUsername.setText(user.username);

        binding.ivBack.setOnClickListener(this);
        binding.ivSave.setOnClickListener(this);

    }
}
