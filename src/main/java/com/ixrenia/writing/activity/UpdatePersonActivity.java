/*
 * Profile screen that shows the stored user's avatar, name, gender, id and registration time. It
 * offers logout, account cancellation, copying the id, editing name or gender, and changing the
 * avatar. initView reads UserStore and fills the views, and onResume runs it again on each resume
 * after the first so edits made in the username and gender screens appear. An avatar change goes
 * from onAvatarClick through a one-time notice tracked in MMKV, then to PictureSelector with
 * request code 188, onActivityResult, an OssUploader upload and an UpdateAvatarParam request whose
 * result handleUiMessage saves and redraws. Cancellation goes through a countdown confirmation and
 * an AccountCancelParam request, and a true result logs out through exitAccount.
 */
package com.ixrenia.writing.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.ixrenia.common.activity.BaseActivity;
import com.ixrenia.common.model.User;
import com.ixrenia.common.view.MBookDialog;
import com.ixrenia.pluto.logic.LogicManager;
import com.ixrenia.pluto.util.LogUtils;
import com.ixrenia.writing.R;
import com.ixrenia.writing.databinding.ActivityUpdatePersonBinding;
import com.ixrenia.writing.data.WritingCache;
import com.ixrenia.writing.logic.AccountCancelParam;
import com.ixrenia.writing.logic.UpdateAvatarParam;
import com.ixrenia.writing.pictureselector.PictureEngine;
import com.ixrenia.writing.pictureselector.ImageCompressEngine;
import com.ixrenia.writing.pictureselector.ImageCropEngine;
import com.ixrenia.writing.pictureselector.MediaSandboxFileEngine;
import com.ixrenia.writing.util.OssUploader;
import com.ixrenia.writing.util.UserStore;
import com.ixrenia.writing.view.CountdownConfirmDialog;
import com.tencent.mmkv.MMKV;

import com.ixrenia.writing.util.DateUtils;

import java.io.File;
import java.util.List;

public class UpdatePersonActivity extends BaseActivity {

    private ActivityUpdatePersonBinding binding;
    /**
     * Lets onResume skip its first call, which follows onCreate where initView has already run.
     */
    private boolean firstResume = true;
    /**
     * Created in onCreate and filled by configurePictureStyle before each gallery launch; it must
     * exist before openGallery2 runs.
     */
    private PictureSelectorStyle pictureStyle;
    private MBookDialog permissionDialog;
    private CountdownConfirmDialog logoutDialog;


    /**
     * Called from onCreate, on later resumes and after a successful avatar update. Each call
     * reloads the user from UserStore and sets every listener again, replacing the earlier ones.
     * The id-copy listener keeps the user read by the call that set it.
     */
    private void initView() {

        User user = UserStore.getUser();

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpdatePersonActivity.this.onBackPressed();
            }
        });

        binding.btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //退出登录
                showLoading();

                // Logout runs after a one-second delay on mUiHandler with the loading indicator
                // showing, and exitAccount hides it.
                mUiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        exitAccount();
                    }
                },1000);
            }
        });

        binding.rlAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAvatarClick();
            }
        });

        // The avatar URL is loaded with Glide and cropped to a circle; without a URL the bundled
        // logo is shown.
        if (user != null && !TextUtils.isEmpty(user.avatar)){
            Glide.with(this).load(user.avatar).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(binding.ivAvatar);
        }else{
            binding.ivAvatar.setImageResource(R.drawable.logo_tran);
        }


        binding.tvUsername.setText(user.username);
        // Any gender value other than 1 is shown as female.
        binding.tvGender.setText(getString(user.gender==1?R.string.male:R.string.female));
        binding.tvId.setText(user.userId);
        binding.tvRegisterTime.setText(DateUtils.formatDateTimeMinutes(user.registerTime));

        binding.btnCancelAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLogoutDialog();
            }
        });


        binding.rlUsername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UpdatePersonActivity.this,UpdateUsernameActivity.class);
                startActivity(intent);
            }
        });
        binding.rlGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UpdatePersonActivity.this,UpdateGenderActivity.class);
                startActivity(intent);
            }
        });
        binding.tvId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The user id is copied as plain text with the clip label text.
                ClipData clip = ClipData.newPlainText("text",user.userId);
                clipboard.setPrimaryClip( clip);
                showToast(getString(R.string.id_copied));
            }
        });

    }

    /**
     * Used by both the logout button and a successful cancellation. It clears the stored user and
     * the article cache and resets WritingCache.syncPending, then opens LoginActivity with
     * EXIT_ACCOUNT set to true. finish removes this screen from the back stack.
     */
    private void exitAccount(){
        UserStore.clearUserInfo();
        WritingCache.getInstance().clearArticleCache();
        WritingCache.syncPending = false;
        hideLoading();

        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("EXIT_ACCOUNT", true); // 添加标记
        startActivity(intent);
        finish();

    }

    /**
     * The server's answer is expected as a Boolean and is checked under AccountCancelParam.WHAT in
     * handleUiMessage.
     */
    private void cancelAccount(){
        showLoading();
        LogicManager manager = new LogicManager(mUiHandler, Boolean.class, LogicManager.LogicManagerType.GET__MODEL__ONLY_NETWORK);
        manager.setParamClass(AccountCancelParam.class).setParam("userId",UserStore.getUser().userId).execute();
    }


    /**
     * Opens a single-image picker with preview, compression, cropping and sandbox copying. The
     * result returns to onActivityResult with request code 188, and that number must match the
     * check there.
     */
    private void openGallery2() {

        configurePictureStyle();

        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(pictureStyle)
                .setImageEngine(PictureEngine.createImageEngine())
                .setCompressEngine(new ImageCompressEngine())
                .setCropEngine(new ImageCropEngine(this, pictureStyle,true))
                .setSandboxFileEngine(new MediaSandboxFileEngine())
                .isPreviewImage(true)
                .isPreviewFullScreenMode(true)
                .isMaxSelectEnabledMask(true)
                .setMaxSelectNum(1)
                .setRecyclerAnimationMode(-1)
                .forResult(188);

    }


    /**
     * Builds the title bar, bottom bar and main selector styles and installs them in pictureStyle,
     * which must already exist. It runs on every gallery launch and replaces the previous
     * sub-styles each time.
     */
    private void configurePictureStyle() {
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        titleBarStyle.setTitleBackgroundColor(ContextCompat.getColor(this, R.color.white));
        titleBarStyle.setTitleDrawableRightResource(R.drawable.ic_orange_arrow_down);
        titleBarStyle.setTitleLeftBackResource(R.drawable.ps_ic_black_back);
        titleBarStyle.setTitleTextColor(ContextCompat.getColor(this, R.color.black));//标题颜色
        titleBarStyle.setTitleCancelTextColor(ContextCompat.getColor(this, R.color.ps_color_53575e));
        titleBarStyle.setDisplayTitleBarLine(true);

        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        bottomNavBarStyle.setBottomNarBarBackgroundColor(ContextCompat.getColor(this, R.color.white));
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(this, R.color.ps_color_53575e));
        bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(this, R.color.ps_color_9b));
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(this, R.color.ps_color_black));
        bottomNavBarStyle.setCompleteCountTips(false);
        bottomNavBarStyle.setBottomEditorTextColor(ContextCompat.getColor(this, R.color.ps_color_53575e));
        bottomNavBarStyle.setBottomOriginalTextColor(ContextCompat.getColor(this, R.color.ps_color_53575e));


        SelectMainStyle selectMainStyle = new SelectMainStyle();

        selectMainStyle.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        selectMainStyle.setDarkStatusBarBlack(true);

        selectMainStyle.setSelectNormalTextColor(ContextCompat.getColor(this, R.color.ps_color_9b));
        selectMainStyle.setSelectTextColor(ContextCompat.getColor(this, R.color.black));

        selectMainStyle.setPreviewSelectBackground(R.drawable.ps_demo_white_preview_selector);
        selectMainStyle.setSelectBackground(R.drawable.ps_checkbox_selector);

        selectMainStyle.setSelectText(getString(R.string.ps_done_front_num));
        selectMainStyle.setMainListBackgroundColor(ContextCompat.getColor(this, R.color.white));

        pictureStyle.setTitleBarStyle(titleBarStyle);
        pictureStyle.setBottomBarStyle(bottomNavBarStyle);
        pictureStyle.setSelectMainStyle(selectMainStyle);

    }

    /**
     * A visible earlier dialog is dismissed and dropped before a new one is built, so only one
     * confirmation is on screen at a time. The dialog is not cancelable, so the user has to pick a
     * button; confirm dismisses it and starts cancelAccount.
     */
    private void showLogoutDialog(){

        if(logoutDialog!=null &&logoutDialog.isShowing()){
            logoutDialog.dismiss();
            logoutDialog = null;
        }
        logoutDialog = new CountdownConfirmDialog(this,getString(R.string.logout_warning),getString(R.string.logout_confirm),getString(R.string.cancel),getString(R.string.confirm), new CountdownConfirmDialog.CountdownConfirmListener() {
            @Override
            public void leftOnClick() {
                logoutDialog.dismiss();
            }

            @Override
            public void rightOnClick() {
                logoutDialog.dismiss();
                cancelAccount();
            }
        });
        logoutDialog.setCancelable(false);
        logoutDialog.show();
    }

    private void onAvatarClick(){
        // The avatar flag in default MMKV records acceptance of the avatar permission notice.
        // Until it is set, each tap shows the notice: granting sets the flag and opens the
        // gallery, and denying only closes the notice. Once the flag is set, taps open the gallery
        // directly.
        boolean avatar = MMKV.defaultMMKV().decodeBool("avatar", false);

        if (!avatar){
            // The notice dialog is built once and reused. Its show and dismiss calls run only
            // while the activity is neither finishing nor destroyed, so the window is never used
            // from a dead activity.
            if (permissionDialog == null){
                permissionDialog = new MBookDialog(this, getString(R.string.important),getString(R.string.avatar_permission),
                        getString(R.string.deny), getString(R.string.grant),
                        new MBookDialog.OnclickListener() {
                            @Override
                            public void leftOnClick() {
                                if (!isFinishing() && permissionDialog.isShowing() && !isDestroyed())
                                    permissionDialog.dismiss();
                            }

                            @Override
                            public void rightOnClick() {
                                if (!isFinishing() && permissionDialog.isShowing() && !isDestroyed())
                                    permissionDialog.dismiss();
                                //有需要动态权限的请求，第一次同意后修改MMKV键值
                                MMKV.defaultMMKV().encode("avatar", true);
                                openGallery2();
                            }
                        });
            }
            if (!isFinishing() && !isDestroyed() && !permissionDialog.isShowing()) {
                permissionDialog.show();
            }
            permissionDialog.setCancelable(false);
        }else{
            openGallery2();
        }


    }

    /**
     * Sends the uploaded URL with the user id; the returned user arrives under
     * UpdateAvatarParam.WHAT.
     */
    private void updateAvatar(String ossUrl){
        LogicManager manager = new LogicManager(mUiHandler, User.class, LogicManager.LogicManagerType.POST__MODEL__ONLY_NETWORK);
        User user = UserStore.getUser();
        manager.setParamClass(UpdateAvatarParam.class).setParam("userId",user.userId).setParam("avatar",ossUrl).execute();
    }

    /**
     * Loading stays visible from here until handleUiMessage receives the avatar update, or until
     * an upload error. The remote name is avatarimg/ followed by the user id and the file name, so
     * path /x/crop.jpg with id 42 becomes avatarimg/42/crop.jpg.
     */
    private void uploadAvatar(String path){

        showLoading();
        OssUploader uploader = new OssUploader(new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                LogUtils.info("ossimg",url);
                //上传avatar
                updateAvatar(url);
            }

            @Override
            public void onError(String message) {
                // The error handling is posted to the UI thread, so hideLoading and the toast run
                // on the main thread whatever thread the uploader reports from.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        showToast(getString(R.string.upload_fail));
                    }
                });

            }
        });
        String name = new File(path).getName();
        uploader.uploadFile(this,"avatarimg/"+UserStore.getUser().userId+"/"+name,path);
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // Loading is hidden for every message, before the switch.
        hideLoading();
        if (msg != null){
            switch (msg.what){
                case UpdateAvatarParam.WHAT:{
                    try {
                        if (msg.obj != null){
                            User user = (User) msg.obj;
                            UserStore.saveUser(user);
                            // Redraws the screen from the newly stored user so the new avatar
                            // appears.
                            initView();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        showToast(getString(R.string.upload_fail));
                    }
                    break;
                }
                case AccountCancelParam.WHAT:{
                   // Only a non-null true result logs out; null or false shows the failure toast.
                   if (msg.obj != null && (boolean)msg.obj){
                       showToast(getString(R.string.logout_success));
                       exitAccount();
                   }else{
                       showToast(getString(R.string.logout_fail));
                   }
                    break;
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picker results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 188){
                List<LocalMedia> results = PictureSelector.obtainSelectorList(data);
                if (results != null && results.size() > 0){
                    // Each selected image is uploaded, and the single-selection limit keeps this
                    // to at most one.
                    for (LocalMedia media : results) {
                        String path = media.getAvailablePath();
                        LogUtils.info("图片结果路径-->"+path);
                        uploadAvatar(path);
                    }
                }

            }
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUpdatePersonBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();


        // Created after initView but before any gallery launch can need it.
        pictureStyle = new PictureSelectorStyle();

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (firstResume){
            firstResume = false;
        }else{
            initView();
        }

    }
}
