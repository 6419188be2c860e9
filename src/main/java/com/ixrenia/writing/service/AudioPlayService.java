/*
 * Holds at most one MediaPlayer, for currentArticle. setArticle picks the audio and starts
 * preparing it asynchronously. play either starts at once or, while preparation is still running,
 * sets playWhenPrepared so that the prepared callback starts playback. Play, pause, completion,
 * errors and stop all reach the single PlaybackListener and also go out as a broadcast that
 * carries the article and an isStopped flag. instance is set in onCreate and cleared in onDestroy,
 * so getInstance returns null whenever the service isn't running.
 */
package com.ixrenia.writing.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.ixrenia.writing.model.ShortArticle;

/**
 * 短文音频播放服务。ArticleBokeMainActivity 启动并绑定它，AudioPlayerView（迷你播放器）通过
 * getInstance() 控制它。每次状态变化都发送 PLAYBACK_STATE_CHANGED 广播，只发给本应用。
 */
public class AudioPlayService extends Service {

    public static final String ACTION_PLAYBACK_STATE_CHANGED = "com.ixrenia.writing.PLAYBACK_STATE_CHANGED";

    /**
     * Callers of getInstance must handle null, because this is set only between onCreate and
     * onDestroy.
     */
    private static AudioPlayService instance;

    private final IBinder binder = new AudioBinder();
    private MediaPlayer mediaPlayer;
    private ShortArticle currentArticle;
    private PlaybackListener playbackListener;
    /**
     * True only from the prepared callback until the next releasePlayer. start() is called only
     * while it is true.
     */
    private boolean prepared;
    /** play() 在准备完成前调用时，准备完成后开始播放 **/
    private boolean playWhenPrepared;

    public static AudioPlayService getInstance() {
        return instance;
    }

    public static boolean isInstancePlaying() {
        return instance != null && instance.isPlaying();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY: if the system kills the service, it isn't recreated with a null
        // intent.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        instance = null;
        super.onDestroy();
    }

    public ShortArticle getCurrentArticle() {
        return currentArticle;
    }

    public void setPlaybackListener(PlaybackListener listener) {
        this.playbackListener = listener;
    }

    /**
     * 设置要播放的文章。同一音频正在播放或已准备好时保持原状态，否则准备新音频，等待 play()。
     */
    public void setArticle(ShortArticle article) {
        // The same-URL check keeps the running player, so a different article object with the same
        // audioUrl doesn't restart playback. Once a player exists, a null article or audioUrl
        // throws here.
        if (currentArticle != null && mediaPlayer != null && article.audioUrl.equals(currentArticle.audioUrl)) {
            currentArticle = article;
            return;
        }
        // Any other audio releases the old player first. That also clears prepared and
        // playWhenPrepared, so a pending play request for the old audio isn't carried over.
        releasePlayer();
        currentArticle = article;
        preparePlayer();
    }

    public boolean isPlaying() {
        // prepared is checked first, so this reports false while preparation is still running.
        return prepared && mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void play() {
        if (currentArticle == null) {
            return;
        }
        // After stop or an error the player is null. play rebuilds it from currentArticle and then
        // waits for preparation.
        if (mediaPlayer == null) {
            preparePlayer();
        }
        if (prepared) {
            mediaPlayer.start();
            notifyState(true, false);
        } else {
            // Preparation is asynchronous. The prepared callback sees this flag and calls play()
            // again, which then takes the prepared branch.
            playWhenPrepared = true;
        }
    }

    public void pause() {
        // Cleared even when nothing is playing, so a pause during preparation cancels the pending
        // start.
        playWhenPrepared = false;
        if (isPlaying()) {
            mediaPlayer.pause();
            notifyState(false, false);
        }
    }

    public void stop() {
        // Releases the player but keeps currentArticle, notifies with isStopped true, then asks
        // the system to stop the service. onDestroy then clears instance.
        releasePlayer();
        notifyState(false, true);
        stopSelf();
    }

    private void preparePlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (playWhenPrepared) {
                playWhenPrepared = false;
                play();
            }
        });
        // On completion the player is kept and prepared stays true, so the next play() restarts
        // from the beginning without preparing again.
        mediaPlayer.setOnCompletionListener(mp -> {
            notifyState(false, false);
            if (playbackListener != null) {
                playbackListener.onPlaybackCompleted();
            }
        });
        // Returning true marks the error as handled, so MediaPlayer doesn't also call the
        // completion listener.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            onError("音频播放失败(" + what + ")");
            return true;
        });
        try {
            mediaPlayer.setDataSource(currentArticle.audioUrl);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Covers a data source that can't be set. The player is released and listeners are
            // told that playback stopped.
            onError("音频播放失败");
        }
    }

    private void onError(String error) {
        releasePlayer();
        notifyState(false, false);
        if (playbackListener != null) {
            playbackListener.onPlaybackError(error);
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        playWhenPrepared = false;
    }

    private void notifyState(boolean isPlaying, boolean isStopped) {
        if (playbackListener != null) {
            playbackListener.onPlaybackStateChanged(isPlaying);
        }
        Intent intent = new Intent(ACTION_PLAYBACK_STATE_CHANGED);
        // Scoped to this app's package. currentArticle may be null here, for example when stop is
        // called before any article was set.
        intent.setPackage(getPackageName());
        intent.putExtra("isPlaying", isPlaying);
        intent.putExtra("article", currentArticle);
        intent.putExtra("isStopped", isStopped);
        sendBroadcast(intent);
    }

    public class AudioBinder extends Binder {
        public AudioPlayService getService() {
            return AudioPlayService.this;
        }
    }

    public interface PlaybackListener {
        void onPlaybackStateChanged(boolean isPlaying);

        void onPlaybackCompleted();

        void onPlaybackError(String error);
    }
}
