/*
 * Shows one short article passed in the "shortArticle" intent extra: its HTML body in a read-only
 * editor, like and collection counts and states, an optional audio player and a share flow.
 * onCreate starts and binds AudioPlayService, loads the locally stored liked and collected id
 * lists, wires the views and requests the article body through LogicManager. All results come back
 * to handleUiMessage on the UI handler, told apart by msg.what. Sharing runs in stages: a worker
 * thread screenshots the share area, the handler adds the file to the gallery, an audio article
 * first gets a short link, and then the bottom share sheet opens.
 */
package com.ixrenia.writing.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import utils.AppInfo;
import utils.ToastUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrenia.common.activity.BaseActivity;
import com.ixrenia.pluto.Pluto;
import com.ixrenia.pluto.dialog.PlutoDialog;
import com.ixrenia.pluto.logic.LogicManager;
import com.ixrenia.writing.R;
import com.ixrenia.writing.common.AiSettings;
import com.ixrenia.writing.databinding.ActivityArticleBokeMainBinding;
import com.ixrenia.writing.logic.CreateShortLinkParam;
import com.ixrenia.writing.logic.GetShortArticleContentParam;
import com.ixrenia.writing.model.AppController;
import com.ixrenia.writing.model.AuthorizeJumpReader;
import com.ixrenia.writing.model.ShortArticle;
import com.ixrenia.writing.model.ShortLink;
import com.ixrenia.writing.service.AudioPlayService;
import com.ixrenia.writing.util.CountFormatter;
import com.ixrenia.writing.util.DeveloperUtils;
import com.ixrenia.writing.util.ReaderJumper;
import com.ixrenia.writing.util.SettingsStore;
import com.ixrenia.writing.util.ShareUtils;
import com.ixrenia.writing.util.UserStore;
import com.ixrenia.writing.util.ViewScreenshot;
import com.ixrenia.writing.view.MessageDialog;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文章博客主界面
 */
public class ArticleBokeMainActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * This MMKV key holds a JSON array of article id strings, which loadSavedLists reads to decide
     * the approved state. collectionListKey below does the same for collections.
     */
    public static final String approveListKey = "KEY_APPROVE_SHORT_ARTICLE_LIST";

    public static final String collectionListKey = "KEY_COLLECTION_SHORT_ARTICLE_LIST";

    private ActivityArticleBokeMainBinding binding;

    private ShortArticle article;

    private BottomSheetDialog shareDialog;

    /**
     * 自定义通知弹窗
     */
    private MessageDialog permissionDialog;
    /**
     * Set from the CreateShortLinkParam reply and used in the share text only for articles with
     * audio. It stays null until a short link arrives.
     */
    private String shareLink;

    /**
     * 图片地址
     */
    private String imagePath;
    private MediaPlayer mediaPlayer;
    /**
     * Assigned in onServiceConnected, and read only after serviceBound has been checked.
     */
    private AudioPlayService audioService;
    /**
     * loadSavedLists replaces this whole list when stored JSON exists. It can become null if that
     * JSON parses to null, which isApproved allows for.
     */
    private List<String> approvedArticleIds = new ArrayList<>();

    private List<String> collectedArticleIds = new ArrayList<>();

    /**
     * Set only in onServiceConnected. It gates audioService use.
     */
    private boolean serviceBound = false;

    /**
     * Result of bindService. It gates unbindService, which throws IllegalArgumentException for a
     * connection that is not bound.
     */
    private boolean bindRequested = false;

    /**
     * 初始化组件
     */
    private void initView() {
        // 禁止编辑正文
        binding.richEditor.setInputEnabled(false);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        // At this point the button uses the readerBookId from the intent extra. handleUiMessage
        // calls it again once the fetched content supplies an id.
        updateAuthorizeButton();
        binding.loAuthorizeReader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The jump payload names its source and content type with fixed strings, then adds
                // the current user id and the article's reader book id.
                AuthorizeJumpReader authorizeJumpReader = new AuthorizeJumpReader();
                authorizeJumpReader.from = "notebook";
                authorizeJumpReader.turnType = "short_article";
                authorizeJumpReader.userId = UserStore.getUser().userId;
                authorizeJumpReader.bookId = article.readerBookId;
                ReaderJumper.jumpToReader(ArticleBokeMainActivity.this, authorizeJumpReader, null);
            }
        });

        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // 音频播放按钮点击事件
        binding.loAudioPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePlayback();
            }
        });

        // 分享控件
        binding.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveShareImage();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityArticleBokeMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        article = getIntent().getParcelableExtra("shortArticle");

        // 启动播放服务
        Intent intent = new Intent(this, AudioPlayService.class);
        // Starting the service as well as binding to it keeps it running after unbindService in
        // onDestroy, since a started service lives until it is stopped.
        startService(intent);
        bindRequested = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

        // loadSavedLists must run before updateStatusViews, because isApproved and isCollected
        // scan the lists it fills. fetchArticleContent then loads the body asynchronously.
        loadSavedLists();
        initView();
        fetchArticleContent();
        updateStatusViews();
    }

    /**
     * 更新点赞和收藏状态UI
     */
    private void updateStatusViews() {
        // Nothing is updated when the intent carried no article. hasApproved and hasCollected are
        // overwritten from the local lists, so those lists, not the flags in the extra, decide the
        // icons.
        if (article != null) {
            binding.tvApproveCount.setText(CountFormatter.formatCount(article.approveCount));
            binding.tvCollectionCount.setText(CountFormatter.formatCountShort(article.collectionCount));

            // 更新点赞状态
            if (isApproved()) {
                article.hasApproved = true;
                binding.ivLike.setImageResource(R.drawable.like_selected);
            } else {
                article.hasApproved = false;
                binding.ivLike.setImageResource(R.drawable.like_nor);
            }

            // 更新收藏状态
            if (isCollected()) {
                article.hasCollected = true;
                binding.ivCollect.setImageResource(R.drawable.collect_selected);
            } else {
                article.hasCollected = false;
                binding.ivCollect.setImageResource(R.drawable.collect_nor);
            }
            // The audio row is shown only when audioUrl is non-empty, and only then does its icon
            // bounce to draw attention.
            binding.loAudioPlay.setVisibility(article.audioUrl == null || article.audioUrl.isEmpty() ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(article.audioUrl)){
                playBounceAnimation();
            }
        }
    }

    /**
     * 切换播放状态
     */
    private void togglePlayback() {
        // An article without audio only shows a toast. Until onServiceConnected fires,
        // serviceBound is false and a tap does nothing. The icon changes through the service's
        // PlaybackListener, not here.
        if (article.audioUrl == null || article.audioUrl.isEmpty()) {
            showToast(getString(R.string.no_audio_available));
            return;
        }

        if (serviceBound) {
            if (audioService.isPlaying()) {
                audioService.pause();
            } else {
                audioService.play();
            }
        }

    }

    /**
     * The reader-authorization row is visible only when AiSettings holds an app controller, its
     * isPublishing is 0 and the article has a reader book id. Any other case hides it.
     */
    public void updateAuthorizeButton() {
        // 未处于发布状态且有阅读器书籍ID时才显示授权转阅读器
        if (AiSettings.currentAppController != null && AiSettings.currentAppController.isPublishing == 0 &&
                !TextUtils.isEmpty(article.readerBookId)) {
            binding.loAuthorizeReader.setVisibility(View.VISIBLE);
        } else {
            binding.loAuthorizeReader.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // Every message stops the pull-to-refresh spinner, including the share-flow messages.
        binding.swipeRefreshLayout.setRefreshing(false);
        if (msg.what == GetShortArticleContentParam.WHAT) {
            if (msg.obj != null) {
                try {
                    // This local article shadows the field. Only its content and a non-empty
                    // readerBookId are used, so the field's counts and flags stay as the intent
                    // supplied them.
                    ShortArticle article = (ShortArticle) msg.obj;
                    binding.richEditor.setHtml(article.content);
                    // 更新阅读器书籍ID
                    if (!TextUtils.isEmpty(article.readerBookId)) {
                        this.article.readerBookId = article.readerBookId;
                        updateAuthorizeButton();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply of an unexpected type makes the cast fail, and the network error
                    // toast is shown.
                    showToast(getString(R.string.network_error));
                }
            }
        } else if (msg.what == 999999) {
            // 999999 is the what code that the screenshot thread in saveShareImage posts. msg.obj
            // holds the saved file path, or an empty string when the capture failed.
            imagePath = (String) msg.obj;
            if (!TextUtils.isEmpty(imagePath)) {
                // 通知相册刷新
                Uri contentUri = Uri.fromFile(new File((String) msg.obj));
                // The media-scanner broadcast makes the saved image show up in the gallery.
                getApplicationContext()
                        .sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri));
                try {
                    if (!TextUtils.isEmpty(article.audioUrl)) {
                        // An audio article shares a player page link: the audio URL and the title
                        // are URI-encoded as the url and name query parameters, and the long link
                        // goes to createShortLink. The loading dialog stays up until the
                        // CreateShortLinkParam reply hides it.
                        String audioLink = Pluto.resolve("https://voice.app-site.example/") + "audioplay/" + "audioplay.html?" + "url="
                                + Uri.encode(article.audioUrl) + "&name=" + Uri.encode(article.title);
                        createShortLink(audioLink);
                    } else {
                        // Without audio, the share sheet opens at once, and the loading dialog
                        // shown by saveShareImage is dismissed here.
                        showShareDialog();
                        PlutoDialog dialog = loadingDialog;
                        if (dialog != null && dialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    PlutoDialog dialog = loadingDialog;
                    if (dialog != null && dialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    ToastUtil.show(this, getString(R.string.image_create_error));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The footer was made visible only so that it appears in the screenshot. It is hidden
            // again whether the capture succeeded or failed.
            binding.loShareFooter.setVisibility(View.GONE);
        } else if (msg.what == CreateShortLinkParam.WHAT) {
            hideLoading();
            if (msg.obj != null) {
                try {
                    ShortLink shortLink = (ShortLink) msg.obj;
                    // Only a non-empty getOriginalUrl counts as success. Its value becomes
                    // shareLink, which the share text of an audio article uses.
                    if (!TextUtils.isEmpty(shortLink.getOriginalUrl())) {
                        String link = shortLink.getOriginalUrl();
                        shareLink = link;
                        showShareDialog();
                    } else {
                        ToastUtil.show(this, getString(R.string.create_error));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(this, getString(R.string.create_error));
                }

            } else {
                ToastUtil.show(this, getString(R.string.create_error));
            }
        }
    }

    /**
     * 获取文章内容
     */
    private void fetchArticleContent() {
        // The spinner stays on until handleUiMessage receives any message.
        binding.swipeRefreshLayout.setRefreshing(true);
        // The cache key joins "queryContentEssay" with articleId, so article "42" uses
        // "queryContentEssay42" and each article's body is cached separately. role is "admin" when
        // DeveloperUtils.isAdmin() is true and "others" otherwise.
        new LogicManager(mUiHandler, ShortArticle.class,
                LogicManager.LogicManagerType.GET__MODEL__CACHE_ADVANCE_AND_NETWORK_RETURN)
                .setParamClass(GetShortArticleContentParam.class)
                .setCacheKey("queryContentEssay" + article.articleId)
                .setParam("user_id", UserStore.getUser().userId)
                .setParam("role", DeveloperUtils.isAdmin() ? "admin" : "others")
                .setParam("articleId", article.articleId)
                .execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releaseMediaPlayer acts only when mediaPlayer is non-null.
        releaseMediaPlayer();
        if (bindRequested) {
            unbindService(serviceConnection);
            bindRequested = false;
        }
        serviceBound = false;
    }

    /**
     * 保存分享图片
     */
    private void saveShareImage() {
        // Showing the footer before the thread starts puts it into the captured image, and
        // handleUiMessage hides it again.
        showLoading();
        binding.loShareFooter.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // ViewScreenshot runs off the UI thread and writes under the app's external files
                // directory, in Pluto.APP_CACHE_FILE followed by "/shareImage". The path goes back
                // to the UI thread through mUiHandler.
                try {
                    // 生成图片路径
                    String imagePath = new ViewScreenshot(binding.loShareContent)
                            .saveToDirectory(getExternalFilesDir(Pluto.APP_CACHE_FILE) + "/" + "shareImage");
                    Message sendPathMsg = mUiHandler.obtainMessage(999999, imagePath);
                    sendPathMsg.sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception is reported as an empty path, which handleUiMessage treats as
                    // a failure.
                    Message sendPathMsg = mUiHandler.obtainMessage(999999, "");
                    sendPathMsg.sendToTarget();
                }
            }
        }).start();
    }

    /**
     * 展示保存图片许可弹窗
     */
    private void showSavePermissionDialog() {
        // This MMKV flag remembers that the user allowed saving to the gallery. Once it is true,
        // the dialog is skipped and checkFilePermission runs directly.
        boolean downloadGrand = MMKV.defaultMMKV().decodeBool("download_image_in_gallery", false);
        if (!downloadGrand) {
            // The dialog is built once and reused. Deny only dismisses it and leaves the flag
            // false, so the next save asks again. Grant stores the flag and goes on to the system
            // permission check.
            if (permissionDialog == null) {
                permissionDialog = new MessageDialog(this, getString(R.string.important),
                        getString(R.string.save_image_permission),
                        getString(R.string.deny), getString(R.string.grant), new MessageDialog.ClickListener() {
                    @Override
                    public void leftOnClick() {
                        if (!isFinishing() && permissionDialog.isShowing() && !isDestroyed()) {
                            permissionDialog.dismiss();
                        }
                    }

                    @Override
                    public void rightOnClick() {
                        if (!isFinishing() && permissionDialog.isShowing() && !isDestroyed()) {
                            permissionDialog.dismiss();
                        }
                        MMKV.defaultMMKV().encode("download_image_in_gallery", true);
                        checkFilePermission();
                    }
                });
            }
            // The isFinishing and isDestroyed guards keep show and dismiss from running on a
            // closing activity. setCancelable(false) keeps the back key from closing the dialog.
            if (!isFinishing() && !isDestroyed() && !permissionDialog.isShowing()) {
                permissionDialog.show();
            }
            permissionDialog.setCancelable(false);
        } else {
            checkFilePermission();
        }
    }

    /**
     * 展示底部分享弹窗
     */
    private void showShareDialog() {
        // The sheet instance is reused, but a fresh layout is inflated each time and its five
        // options are bound to shareClickListener again.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        if (shareDialog == null) {
            shareDialog = new BottomSheetDialog(this);
        }
        shareDialog.setCancelable(false);
        // Calling setCanceledOnTouchOutside(true) after setCancelable(false) makes the dialog
        // cancelable again, so a back press or an outside tap closes the sheet.
        shareDialog.setCanceledOnTouchOutside(true);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.share_team_sheet_dialog, null);
        LinearLayout lo_share_wechat = dialogView.findViewById(R.id.lo_share_wechat);
        LinearLayout lo_share_wechat_pyq = dialogView.findViewById(R.id.lo_share_wechat_pyq);
        LinearLayout lo_share_qq = dialogView.findViewById(R.id.lo_share_qq);
        LinearLayout lo_share_sina = dialogView.findViewById(R.id.lo_share_sina);
        LinearLayout lo_save_callery = dialogView.findViewById(R.id.lo_save_callery);
        lo_share_wechat.setOnClickListener(shareClickListener);
        lo_share_wechat_pyq.setOnClickListener(shareClickListener);
        lo_share_qq.setOnClickListener(shareClickListener);
        lo_share_sina.setOnClickListener(shareClickListener);
        lo_save_callery.setOnClickListener(shareClickListener);
        shareDialog.setContentView(dialogView);
        shareDialog.show();
    }

    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Without audio, the share text is the title in 【】 plus a newline, so title "Rain"
            // gives "【Rain】\n". With audio, it is the podcast label, the title in 《》 and
            // shareLink.
            shareDialog.dismiss();
            String content;
            if (TextUtils.isEmpty(article.audioUrl)) {
                content = "【" + article.title + "】" + "\n";
            } else {
                content = getString(R.string.writeink_podcast) + "《" + article.title + "》" + "\n" + shareLink;
            }
            switch (v.getId()) {
                case R.id.lo_save_callery:
                    // Domestic builds ask for consent through showSavePermissionDialog first,
                    // while other builds go straight to checkFilePermission. Either way the result
                    // arrives in hasFilePermission.
                    if (AppInfo.isDomesticVersion(ArticleBokeMainActivity.this)) {
                        // 权限检查
                        showSavePermissionDialog();
                    } else {
                        checkFilePermission();
                    }
                    break;
                case R.id.lo_share_wechat:
                    ShareUtils.shareToWechat(ArticleBokeMainActivity.this, content);
                    break;
                case R.id.lo_share_wechat_pyq:
                    // The Moments and Weibo options attach the screenshot file saved by
                    // saveShareImage. The WeChat and QQ options send text only.
                    ShareUtils.shareToWechatMoments(ArticleBokeMainActivity.this, content, new File(imagePath));
                    break;
                case R.id.lo_share_qq:
                    ShareUtils.shareToQQ(ArticleBokeMainActivity.this, content);
                    break;
                case R.id.lo_share_sina:
                    ShareUtils.shareToWeibo(ArticleBokeMainActivity.this, content, new File(imagePath));
                    break;
            }
        }
    };

    /**
     * This callback fires after checkFilePermission. When permission is granted, the screenshot at
     * imagePath is saved into the gallery; otherwise a toast asks the user to allow album access.
     */
    @Override
    protected void hasFilePermission(boolean hasFile) {
        super.hasFilePermission(hasFile);
        if (hasFile) {
            ShareUtils.saveImageToGallery(this, imagePath);
        } else {
            showToast(getString(R.string.enable_album_permission));
        }
    }

    private void createShortLink(String originalUrl) {
        // This is a network-only POST, and its reply reaches handleUiMessage under
        // CreateShortLinkParam.WHAT.
        new LogicManager(mUiHandler, ShortLink.class, LogicManager.LogicManagerType.POST__MODEL__ONLY_NETWORK).setParamClass(CreateShortLinkParam.class)
                .setParam("original_url", originalUrl).execute();
    }

    /**
     * Pull-to-refresh only fetches the article body again; the counts and the like and collection
     * states are not reloaded.
     */
    @Override
    public void onRefresh() {
        fetchArticleContent();
    }

    /**
     * 播放回弹动画
     */
    private void playBounceAnimation() {
        // 创建水平缩放动画
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(binding.loAudioIcon, "scaleX", 1.0f, 1.2f, 1.0f);

        // 创建垂直缩放动画
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(binding.loAudioIcon, "scaleY", 1.0f, 1.2f, 1.0f);

        // 设置动画持续时间
        scaleX.setDuration(500);
        scaleY.setDuration(500);

        // 添加回弹效果插值器
        OvershootInterpolator interpolator = new OvershootInterpolator(1.2f);
        scaleX.setInterpolator(interpolator);
        scaleY.setInterpolator(interpolator);

        // 组合动画并播放
        AnimatorSet animatorSet = new AnimatorSet();
        // Each run scales the audio icon from 1.0 to 1.2 and back on both axes over 500 ms, with
        // an overshoot interpolator of tension 1.2 giving the springy finish.
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            // The listener restarts the set while bounceCount is below maxBounces. The ends at
            // counts 0 and 1 restart it and the end at count 2 stops it, so the bounce plays three
            // times, about 1.5 s in all.
            private int bounceCount = 0;
            private final int maxBounces = 2;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (bounceCount < maxBounces) {
                    bounceCount++;
                    animatorSet.start();
                }
            }
        });
        animatorSet.start();


    }

    /**
     * 音频播放服务连接
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to AudioPlayService.AudioBinder, so this connection works only
            // with that service's local binder.
            AudioPlayService.AudioBinder binder = (AudioPlayService.AudioBinder) service;
            audioService = binder.getService();
            // From here on, togglePlayback can reach the service. The listener below turns state
            // changes into icon updates, and on completion or error it resets the icon to the
            // headphone image and shows a toast.
            serviceBound = true;

            // 设置服务状态变化监听器
            audioService.setPlaybackListener(new AudioPlayService.PlaybackListener() {
                @Override
                public void onPlaybackStateChanged(boolean isPlaying) {
                    updatePlayIcon(isPlaying);
                }

                @Override
                public void onPlaybackCompleted() {
                    updatePlayIcon(false);
                    showToast(getString(R.string.play_completed));
                }

                @Override
                public void onPlaybackError(String error) {
                    updatePlayIcon(false);
                    showToast(error);
                }
            });

            // 如果文章已存在，设置给服务
            if (article != null && !TextUtils.isEmpty(article.audioUrl)) {
                // The article is handed to the service only when it has audio, so togglePlayback
                // afterwards just plays or pauses.
                audioService.setArticle(article);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The system calls this when the connection to the service is lost. audioService keeps
            // its old reference, but clearing serviceBound stops togglePlayback from using it.
            serviceBound = false;
        }
    };

    /**
     * 释放音频资源
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            updatePlayIcon(false);
        }
    }

    /**
     * 更新播放图标
     */
    private void updatePlayIcon(boolean isPlaying) {
        // 获取音频图标视图
        ImageView ivAudioIcon = (ImageView) binding.loAudioIcon.findViewById(R.id.iv_audio_icon);
        // The image view sits inside the loAudioIcon container. Playing shows R.drawable.playing,
        // and anything else shows the headphone image.
        if (ivAudioIcon != null) {
            ivAudioIcon.setImageResource(isPlaying ?
                    R.drawable.playing : R.drawable.headphone);
        }
    }

    /**
     * 加载点赞和收藏列表
     */
    private void loadSavedLists() {
        // 加载点赞列表
        String approveJson = MMKV.defaultMMKV().decodeString(approveListKey);
        // 加载收藏列表
        String collectionJson = MMKV.defaultMMKV().decodeString(collectionListKey);

        // An empty or missing stored value leaves the empty lists from the field initializers in
        // place.
        if (!TextUtils.isEmpty(approveJson)) {
            Gson gson = new Gson();
            approvedArticleIds = gson.fromJson(approveJson, new TypeToken<List<String>>() {
            }.getType());
        }

        if (!TextUtils.isEmpty(collectionJson)) {
            Gson gson = new Gson();
            collectedArticleIds = gson.fromJson(collectionJson, new TypeToken<List<String>>() {
            }.getType());
        }

        // The night mask overlay follows the SettingsStore night-mode setting as read at creation.
        binding.viewNightMask.setVisibility(SettingsStore.getInstance().isOpenNight() ? View.VISIBLE : View.GONE);
    }

    /**
     * 检查是否已点赞
     */
    private boolean isApproved() {
        // A null or empty list means not approved. Otherwise every stored id is compared with
        // articleId, and the first match returns true.
        if (approvedArticleIds == null || approvedArticleIds.isEmpty()) {
            return false;
        }

        for (String id : approvedArticleIds) {
            if (article.articleId.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查是否已收藏
     */
    private boolean isCollected() {
        // This is the same scan as isApproved, run over the collected ids.
        if (collectedArticleIds == null || collectedArticleIds.isEmpty()) {
            return false;
        }

        for (String id : collectedArticleIds) {
            if (article.articleId.equals(id)) {
                return true;
            }
        }
        return false;
    }
}
