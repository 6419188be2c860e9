/*
 * Shows the user's own invite code, which is their userId, and lets them enter an inviter's code
 * to activate it over the network. They can also share their own code to WeChat or QQ from a
 * bottom sheet. The activate button sends an ActiveUserParam request through mUiHandler.
 * handleUiMessage receives the Result, and showActivationResult turns it into a success or failure
 * dialog. The isJustInvite extra hides the code entry so only sharing remains, and every path
 * reads UserStore.getUser().userId, so a logged-in user is required.
 */
package com.ixrenia.writing.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import utils.ToastUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixrenia.common.activity.BaseActivity;
import com.ixrenia.pluto.logic.LogicManager;
import com.ixrenia.pluto.model.Result;
import com.ixrenia.writing.R;
import com.ixrenia.writing.databinding.ActivityObtainAicountTaskBinding;
import com.ixrenia.writing.logic.ActiveUserParam;
import com.ixrenia.writing.util.ShareUtils;
import com.ixrenia.writing.util.UserStore;
import com.ixrenia.writing.view.MessageDialog;

public class ObtainAICountTaskActivity extends BaseActivity {

    private ActivityObtainAicountTaskBinding binding;

    /**
     * Comes from the isJustInvite extra and is false by default. When true, the entry field and
     * activation are hidden.
     */
    private boolean isJustInvite;
    /**
     * Created on the first share and reused, though its content is rebuilt each time.
     */
    private BottomSheetDialog shareSheet;

    /**
     * Holds the current result dialog, so a new result dismisses the old one.
     */
    private MessageDialog activationDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityObtainAicountTaskBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        isJustInvite = getIntent().getBooleanExtra("isJustInvite", false);
        initView();
    }

    private void initView() {
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.activeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inviteCode = binding.inviterCodeInput.getText().toString();
                // Empty input stops here with a tip and sends no request.
                if (TextUtils.isEmpty(inviteCode)) {
                    ToastUtil.showTip(ObtainAICountTaskActivity.this, getString(R.string.invite_code_required));
                    return;
                }
                hideSoftInput(ObtainAICountTaskActivity.this);
                activateInviteCode(inviteCode);
            }
        });

        binding.sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareSheet();
            }
        });

        // Invite-only mode hides the input, its button and the divider below them.
        if (isJustInvite) {
            binding.inviterCodeInput.setVisibility(View.GONE);
            binding.activeButton.setVisibility(View.GONE);
            binding.bottomDivider.setVisibility(View.GONE);
        }

        binding.userCodeText.setText(getString(R.string.your_invite_code) + UserStore.getUser().userId);

    }

    private void activateInviteCode(String inviteCode) {
        // The loading shown here is hidden by handleUiMessage on any reply.
        showLoading();
        // inviterUserId is the typed code and inviteeUserId is the current user, so the entered
        // code is sent as another user's id.
        new LogicManager(mUiHandler, Result.class, LogicManager.LogicManagerType.GET__MODEL__ONLY_NETWORK).setParamClass(ActiveUserParam.class)
                .setParam("inviterUserId", inviteCode).setParam("inviteeUserId", UserStore.getUser().userId).execute();
    }

    private void showActivationResult(Result result) {
        if (result == null) return;
        // content is cast to Boolean. True shows the success dialog, and false shows the failure
        // dialog with the server errorMsg. A null content fails to unbox; the exception is caught
        // in handleUiMessage, so no dialog shows.
        if ((Boolean) result.content) { // 成功激活
            if (activationDialog != null) {
                if (activationDialog.isShowing()) {
                    activationDialog.dismiss();
                }
                activationDialog = null;
            }
            // The left text is null and both listeners only dismiss. With setCancelable(false),
            // the buttons are the only way to close the dialog.
            activationDialog = new MessageDialog(this, getString(R.string.activation_successful), getString(R.string.activation_success_message),
                    null, getString(R.string.i_see), new MessageDialog.ClickListener() {
                @Override
                public void leftOnClick() {
                    activationDialog.dismiss();
                }
                @Override
                public void rightOnClick() {
                    activationDialog.dismiss();
                }
            });
            activationDialog.setCancelable(false);
            activationDialog.show();
        } else { // 激活失败
            if (activationDialog != null) {
                if (activationDialog.isShowing()) {
                    activationDialog.dismiss();
                }
                activationDialog = null;
            }
            activationDialog = new MessageDialog(this, getString(R.string.activation_failed), result.errorMsg,
                    null, getString(R.string.i_see), new MessageDialog.ClickListener() {
                @Override
                public void leftOnClick() {
                    activationDialog.dismiss();
                }
                @Override
                public void rightOnClick() {
                    activationDialog.dismiss();
                }
            });
            activationDialog.setCancelable(false);
            activationDialog.show();
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        hideLoading();
        if (msg.what == ActiveUserParam.WHAT) {
            try {
                Result result = (Result) msg.obj;
                // A null reply is treated as a network failure and only shows a toast.
                if (result != null) {
                    showActivationResult(result);
                } else {
                    ToastUtil.show(this, getString(R.string.activation_failed_check_network));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showShareSheet() {
        if (shareSheet == null) {
            shareSheet = new BottomSheetDialog(this);
        }
        shareSheet.setCancelable(false);
        shareSheet.setCanceledOnTouchOutside(true);
        // The layout is inflated fresh on each show and the listeners are attached again, so the
        // reused dialog always gets a new view.
        View sharing_sheet = LayoutInflater.from(this).inflate(R.layout.share_app_sheet_dialog, null);
        LinearLayout wechatShare = sharing_sheet.findViewById(R.id.lo_share_wechat);
        LinearLayout qqShare = sharing_sheet.findViewById(R.id.lo_share_qq);
        wechatShare.setOnClickListener(shareClickListener);
        qqShare.setOnClickListener(shareClickListener);
        shareSheet.setContentView(sharing_sheet);
        shareSheet.show();
    }

    /**
     * Both share targets get the same text: the label, the userId, a newline, then the download
     * line. The sheet is dismissed before sharing.
     */
    private final View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            shareSheet.dismiss();
            int id = v.getId();
            if (id == R.id.lo_share_wechat) {
                ShareUtils.shareToWechat(ObtainAICountTaskActivity.this, getString(R.string.my_jianwriting_invite_code) + UserStore.getUser().userId + "\n" + getString(R.string.jianwriting_app_download));
            } else if (id == R.id.lo_share_qq) {
                ShareUtils.shareToQQ(ObtainAICountTaskActivity.this, getString(R.string.my_jianwriting_invite_code) + UserStore.getUser().userId + "\n" + getString(R.string.jianwriting_app_download));
            }
        }
    };

}
