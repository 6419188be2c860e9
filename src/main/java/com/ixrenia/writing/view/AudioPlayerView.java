/*
 * A rounded card that mirrors the AudioPlayService singleton, showing the current article title as
 * a scrolling marquee with play/pause and close buttons. It learns about playback in two ways: a
 * receiver for the app's PLAYBACK_STATE_CHANGED broadcast, and syncWithService, which the host
 * calls to pull state. Button taps act on the service directly and then report to an optional
 * AudioControlListener. Tapping the card itself opens ArticleBokeMainActivity with the service's
 * current article. The card starts hidden; showArticle makes it visible, and it is hidden again by
 * close, by a broadcast marked stopped, or by a sync while nothing plays.
 */
package com.ixrenia.writing.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.ixrenia.writing.R;
import com.ixrenia.writing.activity.ArticleBokeMainActivity;
import com.ixrenia.writing.model.ShortArticle;
import com.ixrenia.writing.service.AudioPlayService;

/**
 * 音频播放器视图
 * 显示一个圆角卡片，包含音频标题、播放/暂停按钮和关闭按钮
 */
public class AudioPlayerView extends CardView {

    /**
     * The marquee scrolls only while this view is selected, so every path that changes playback
     * state also calls setSelected on it.
     */
    private TextView titleText;
    private ImageView playPauseButton;
    private ImageView closeButton;
    private boolean isPlayerActive = false;
    /**
     * Optional; when null, the buttons still act on the service and only the callback is skipped.
     */
    private AudioControlListener audioControlListener;
    /**
     * Non-null means a receiver is currently registered; onAttachedToWindow and
     * onDetachedFromWindow use this null check to register and unregister at most once each.
     */
    private BroadcastReceiver playbackReceiver;
    private final int hideDelay = 3000;
    private final int retryCount = 3;

    public AudioPlayerView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public AudioPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AudioPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 为音频回调函数定义一个接口
     */
    public interface AudioControlListener {
        /**
         * Receives the state read back from the service after play or pause returns, not the state
         * the tap asked for.
         */
        void onPlayStateChanged(boolean isPlaying);
        void onClose();
    }

    /**
     * Views must be inflated and looked up before configureTitle and bindControls, which
     * dereference them.
     */
    private void initView(Context context) {
        // With attachToRoot true, the layout's children go straight into this card, so
        // findViewById on this view finds them.
        LayoutInflater.from(context).inflate(R.layout.view_audio_player_content, this, true);
        titleText = findViewById(R.id.tv_audio_title);
        playPauseButton = findViewById(R.id.btn_play_pause);
        closeButton = findViewById(R.id.btn_close);

        // 设置卡片样式
        int cornerRadius = getResources().getDimensionPixelSize(R.dimen.dp_8);
        setRadius(cornerRadius);
        setCardElevation(getResources().getDimensionPixelSize(R.dimen.dp_4)); // 轻微阴影效果
        // Stays hidden until showArticle runs with a non-null article.
        setVisibility(GONE);

        // 设置标题为单行显示并自动滚动（跑马灯效果）
        configureTitle();

        bindControls();
        // Registered on construction on the view's context, and again on an attach that follows a
        // detach. onDetachedFromWindow is the only place it is unregistered.
        registerPlaybackReceiver();

        // 点击播放控件跳转到ArticleBokeMainActivity
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If there is no service instance or it has no current article, the tap does
                // nothing.
                if (AudioPlayService.getInstance() != null && AudioPlayService.getInstance().getCurrentArticle() != null) {
                    ShortArticle article = AudioPlayService.getInstance().getCurrentArticle();

                    Intent intent = new Intent(getContext(), ArticleBokeMainActivity.class);
                    // The same extra key is what the opened activity is given; ShortArticle
                    // travels as a Parcelable, as the receiver also reads it that way.
                    intent.putExtra("shortArticle", article);
                    getContext().startActivity(intent);
                }
            }
        });
    }

    private void registerPlaybackReceiver() {
        playbackReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any other action delivered to this receiver is ignored.
                if ("com.ixrenia.writing.PLAYBACK_STATE_CHANGED".equals(intent.getAction())) {
                    // A broadcast without the extra counts as not playing.
                    boolean isPlaying = intent.getBooleanExtra("isPlaying", false);
                    ShortArticle article = intent.getParcelableExtra("article");

                    // 更新UI
                    if (article != null) {
                        // showArticle also sets the icon, marks the card visible and starts or
                        // stops the marquee.
                        showArticle(article, isPlaying);
                    } else {
                        // 只更新播放状态，保留现有文章
                        playPauseButton.setImageResource(isPlaying ? R.drawable.playing : R.drawable.headphone);
                        // A broadcast without an article updates only the icon and marquee,
                        // leaving the title and visibility as they were.
                        titleText.setSelected(isPlaying);
                    }

                    // 如果播放已停止，隐藏播放器
                    if (!isPlaying && intent.getBooleanExtra("isStopped", false)) {
                        // Hiding needs both isPlaying false and isStopped true, so a plain pause
                        // broadcast keeps the card on screen.
                        setVisibility(GONE);
                    }
                }
            }
        };

        // The filter matches only this one action.
        IntentFilter filter = new IntentFilter("com.ixrenia.writing.PLAYBACK_STATE_CHANGED");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within the app.
        // The flag is applied where the platform supports it (API 33 and later).
        if (Build.VERSION.SDK_INT >= 33) getContext().registerReceiver(playbackReceiver, filter, Context.RECEIVER_NOT_EXPORTED); else getContext().registerReceiver(playbackReceiver, filter);
    }

    private void bindControls() {
        playPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AudioPlayService.getInstance() != null) {
                    // The choice follows the service's live state, not the icon currently shown.
                    if (AudioPlayService.getInstance().isPlaying()) {
                        AudioPlayService.getInstance().pause();
                        // 停止跑马灯动画
                        titleText.setSelected(false);
                    } else {
                        AudioPlayService.getInstance().play();
                        // 启动跑马灯动画
                        titleText.setSelected(true);
                    }
                    // 通知监听器播放状态变化
                    if (audioControlListener != null) {
                        // isPlaying is queried again after the call, so the listener sees the
                        // service's resulting state.
                        audioControlListener.onPlayStateChanged(AudioPlayService.getInstance().isPlaying());
                    }
                }
            }
        });

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AudioPlayService.getInstance() != null) {
                    // Stop runs before hiding; the card is hidden and onClose fires even when no
                    // service instance exists.
                    AudioPlayService.getInstance().stop();
                }
                setVisibility(GONE);
                if (audioControlListener != null) {
                    audioControlListener.onClose();
                }
            }
        });
    }

    private void configureTitle(){
        // 设置标题为单行显示并自动滚动（跑马灯效果）
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleText.setMarqueeRepeatLimit(-1); // -1表示无限滚动
        // Selected at startup, even before any playback state is known.
        titleText.setSelected(true); // 启动滚动动画
        titleText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus changes can clear selection, and regaining focus re-selects to restart the
                // marquee.
                if (hasFocus) {
                    titleText.setSelected(true);
                }
            }
        });
    }

    /**
     * 从服务同步播放状态
     */
    public void syncWithService() {
        // If audio is playing but the instance or its article is missing, the card is left
        // unchanged rather than hidden.
        if (AudioPlayService.isInstancePlaying()) {
            // 如果有音频正在播放，则显示播放器
            // 尝试更新UI
            if (AudioPlayService.getInstance() != null) {
                ShortArticle article = AudioPlayService.getInstance().getCurrentArticle();
                if (article != null) {
                    showArticle(article, true);
                    titleText.setSelected(true);
                }
            }
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * 设置当前播放的音频文章信息
     */
    public void showArticle(ShortArticle article, boolean isPlaying) {
        // A null article leaves text, icon and visibility untouched.
        if (article != null) {
            StringBuilder title = new StringBuilder();
            if (article.title != null) {
                // A non-null title is wrapped in 《》; a null one is replaced by the fixed label.
                title.append("《").append(article.title).append("》");
            } else {
                title.append("正在播放");
            }

            // 标题不足33个字符时在末尾补空格
            if (title.length() < 33) {
                // The bound 33 - title.length() is re-read on every pass while each pass appends
                // two characters: a 10-character title runs 8 passes and ends at 26 characters.
                for (int i = 0; i < 33 - title.length(); i++) {
                    title.append("  ");
                }
            }

            titleText.setText(title.toString());
            // The not-playing icon here differs from the one the receiver sets when a broadcast
            // has no article.
            playPauseButton.setImageResource(isPlaying ? R.drawable.playing : R.drawable.stop);
            setVisibility(VISIBLE);
            titleText.setSelected(isPlaying);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first attach after construction finds the receiver already set and skips; after a
        // detach has nulled it, a reattach registers a fresh one.
        if (playbackReceiver == null) registerPlaybackReceiver();
    }

    /**
     * 在视图从窗口移除时取消注册广播接收器
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (playbackReceiver != null) {
            try {
                // Unregistering a receiver that is no longer registered throws
                // IllegalArgumentException. The catch keeps that from crashing.
                getContext().unregisterReceiver(playbackReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared even if unregistering failed, so the next attach registers again.
            playbackReceiver = null;
        }
    }

    public void setAudioControlListener(AudioControlListener audioControlListener) {
        this.audioControlListener = audioControlListener;
    }

}
