/*
 * Lets the user choose a gender with two radio buttons and save it to the server. onCreate
 * preselects the stored user's gender and copies it into the gender field, and the radio group
 * listener keeps that field in step. The save button sends the field with the user id through
 * LogicManager, and handleUiMessage stores the returned user through UserStore and closes the
 * screen.
 */
package com.ixrenia.writing.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import com.ixrenia.common.activity.BaseActivity;
import com.ixrenia.common.model.User;
import com.ixrenia.pluto.logic.LogicManager;
import com.ixrenia.writing.R;
import com.ixrenia.writing.databinding.ActivityUpdateGenderBinding;
import com.ixrenia.writing.logic.UpdateGenderParam;
import com.ixrenia.writing.util.UserStore;

public class UpdateGenderActivity extends BaseActivity implements View.OnClickListener {

    private ActivityUpdateGenderBinding binding;

    /**
     * Gender code sent on save: 1 for the male button and 2 for the female button. onCreate
     * replaces this default with the stored value.
     */
    private int gender = 1;


    private void saveGender(){
        // The loading indicator shown here is hidden in handleUiMessage for any message it
        // receives.
        showLoading();
        User user = UserStore.getUser();
        LogicManager manager = new LogicManager(mUiHandler, User.class, LogicManager.LogicManagerType.POST__MODEL__ONLY_NETWORK);
        manager.setParamClass(UpdateGenderParam.class)
                .setParam("userId",user.userId)
                .setParam("gender",gender).execute();
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        hideLoading();
        // For this WHAT, a null obj shows no toast and keeps the screen open. An exception while
        // storing the returned user shows the failure toast.
        if (msg != null){
            switch (msg.what){
                case UpdateGenderParam.WHAT:{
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
        if (id == R.id.iv_back){
            this.finish();
        }else if (id == R.id.iv_save){
            saveGender();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUpdateGenderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The listener is registered before the buttons are preselected, so the setChecked calls
        // below also run it. The assignment after them then sets gender straight from the stored
        // value.
        binding.rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (id == R.id.rb_male){
                    gender = 1;
                }else if (id == R.id.rb_female){
                    gender = 2;
                }
            }
        });

        User user = UserStore.getUser();
        binding.rbMale.setChecked(user.gender == 1);
        binding.rbFemale.setChecked(user.gender == 2);
        gender = user.gender;


        binding.ivBack.setOnClickListener(this);
        binding.ivSave.setOnClickListener(this);


    }
}
