/*
 * Screen for setting or clearing the VIP level of the user id typed into its input field, which
 * starts filled with the signed-in user's id. The clear button and the three type buttons all go
 * through requestSetVip, which sends a network request and returns at once. The server's answer
 * comes back later on mUiHandler and is turned into a toast by handleUiMessage under
 * VIPSetParam.WHAT.
 */
package com.ixrenia.writing.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.ixrenia.common.model.User;
import com.ixrenia.pluto.activity.PlutoActivity;
import com.ixrenia.pluto.logic.LogicManager;
import com.ixrenia.pluto.model.Result;
import com.ixrenia.writing.databinding.ActivityVipSetBinding;
import com.ixrenia.writing.logic.VIPSetParam;
import com.ixrenia.writing.util.UserStore;
import com.tencent.mmkv.MMKV;

public class VipSetActivity extends PlutoActivity {
    private ActivityVipSetBinding binding;

    /**
     * Sends whatever id is in the input field at click time, so an edited id targets that user
     * rather than the signed-in one. isClear goes out as 1 or 0; vipType is 0 for a clear and 1 to
     * 3 otherwise.
     */
    private void requestSetVip(boolean isClear, int vipType) {
        new LogicManager(mUiHandler, Result.class, LogicManager.LogicManagerType.GET__MODEL__ONLY_NETWORK)
                .setParamClass(VIPSetParam.class)
                .setParam("userId", binding.userIdInput.getText().toString())
                .setParam("isClear", isClear ? 1 : 0)
                .setParam("vipType", vipType)
                .execute();
    }

    private void initView() {
        User user = UserStore.getUser();
        // Assumes UserStore.getUser() is non-null here; if it is null, this dereference throws
        // during onCreate.
        binding.userIdInput.setText(user.userId);

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //清除
        binding.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zeroes the locally stored note_today value before the request is sent, so it is
                // reset even if the server call later fails.
                MMKV.defaultMMKV().encode("note_today", 0);
                requestSetVip(true, 0);
            }
        });

        binding.vipType1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSetVip(false, 1);
            }
        });

        binding.vipType2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSetVip(false, 2);
            }
        });

        binding.vipType3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSetVip(false, 3);
            }
        });
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case VIPSetParam.WHAT:
                // A null payload produces no toast at all; a non-null payload is reported by its
                // success flag.
                if(msg.obj != null) {
                    Result result = (Result) msg.obj;
                    if(result.success) {
                        showToast("操作成功");
                    } else {
                        showToast("操作失败");
                    }
                }
                break;
            // Any other message id is reported as a network problem, after the base class has
            // already seen it.
            default:
                showToast("网络问题");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView runs, because initView reads its views.
        binding = ActivityVipSetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }
}
