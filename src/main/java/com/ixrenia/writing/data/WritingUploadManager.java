/*
 * Sends locally edited writings to the server, with at most six requests in flight at once. It
 * uses the same pending and running lists as WritingDownloadManager. addUpload and addUploads wrap
 * each writing in an UploadTask, and submitTask drops any writingId that is already queued. The
 * pool thread runs uploadWriting, which reads the local record from WritingCache, serialises it to
 * JSON and enqueues an OkHttp call. Every outcome ends in handleSyncResult. It clears the update
 * status on success or when the local record is gone, then removes the task, notifies listeners on
 * the main thread and starts the next waiting task.
 */
package com.ixrenia.writing.data;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import tools.IdGenerator;

import com.google.gson.Gson;
import com.ixrenia.pluto.model.Result;
import com.ixrenia.pluto.util.LogUtils;
import com.ixrenia.writing.logic.AddOrUpdateArticleParam;
import com.ixrenia.writing.logic.AddOrUpdateBookParam;
import com.ixrenia.writing.logic.AddOrUpdateChapterParam;
import com.ixrenia.writing.logic.AddOrUpdateFoldParam;
import com.ixrenia.writing.model.Article;
import com.ixrenia.writing.model.Book;
import com.ixrenia.writing.model.Chapter;
import com.ixrenia.writing.model.Fold;
import com.ixrenia.writing.model.MWriting;
import com.ixrenia.writing.model.SynResult;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 上传管理器
 */
public class WritingUploadManager {

    /**
     * Caps the size of runningTasks: if 10 uploads are submitted, 6 start and 4 wait in
     * pendingTasks.
     */
    private static final int MAX_QUEUE_SIZE = 6; // 最大同时执行数量

    /**
     * Callbacks are posted to the main looper, and onError receives the writingId as its argument.
     */
    public interface UploadListener {
        void onSuccess(int createType, String writingId);
        void onError(String error);
        void onComplete();
    }

    /**
     * Built eagerly, so every caller shares one set of queues, pool, HTTP client and listeners.
     */
    private static final WritingUploadManager instance = new WritingUploadManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so listeners can change while handleSyncResult iterates over them.
     */
    private final CopyOnWriteArrayList<UploadListener> listeners = new CopyOnWriteArrayList<>();



    private UploadExecutorPool executor;

    private OkHttpClient httpClient;//网络请求
    private CopyOnWriteArrayList<UploadTask> pendingTasks; // 同步队列
    /**
     * A writingId appears at most once across pendingTasks and runningTasks, because isTaskQueued
     * enforces it; handleSyncResult depends on this when it removes only the first match.
     */
    private CopyOnWriteArrayList<UploadTask> runningTasks; // 正在执行的任务列表

    private WritingUploadManager() {
        if (executor == null) {
            // Core size 0 with an unbounded queue normally leaves a single worker thread; this is
            // enough because each task only enqueues an HTTP call.
            executor = new UploadExecutorPool(0, Integer.MAX_VALUE, 60, false);
        }
        if (httpClient == null) {
            // Each timeout is one minute, half of what the download client uses.
            this.httpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(60L, TimeUnit.SECONDS)
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .writeTimeout(60L, TimeUnit.SECONDS)
                    .build();
        }
        if (pendingTasks == null) {
            pendingTasks = new CopyOnWriteArrayList<>();
        }
        if (runningTasks == null) {
            runningTasks = new CopyOnWriteArrayList<>();
        }
    }

    public static WritingUploadManager getInstance() {
        return instance;
    }

    public void addListener(UploadListener listener) {
        listeners.add(listener);
    }
    public void removeListener(UploadListener listener) {
        if(listeners!=null) {
            if (!listeners.isEmpty()) {
                listeners.remove(listener);
            }
        }
    }

    public void addUpload(MWriting writing) {
        if(writing!=null) {
            UploadTask task = new UploadTask(writing);
            submitTask(task);
        }
    }

    /**
     * Unlike addDownloads, this does not skip writings flagged as deleted.
     */
    public void addUploads(List<MWriting> writings) {
        if (writings == null || writings.isEmpty()) {
            return;
        }
        for (MWriting writing : writings) {
            if (writing != null) {
                UploadTask task = new UploadTask(writing);
                submitTask(task);
            }
        }
    }

    /**
     * A new task is first added to pendingTasks and moves to runningTasks only while fewer than
     * six are running; otherwise handleSyncResult starts it later.
     */
    private synchronized void submitTask(UploadTask task) {
        if (task == null) {
            return;
        }
        if(isTaskQueued(task)){
            LogUtils.info("重复上传更新作品到服务器" + task.writing.writingId);
            // The duplicate is dropped. A pending task reads the cache only when it starts, so it
            // will still send the newer local copy; a running task may already have serialised the
            // older one.
            return;
        }else {
            if (pendingTasks != null) {
                pendingTasks.add(task);
            }
            if (runningTasks.size() < MAX_QUEUE_SIZE) {
                runningTasks.add(task);
                pendingTasks.remove(task);
                executeTask(task);
            }
        }
    }

    /**
     * Matches by writingId, not by task identity, so a fresh UploadTask for a writing already in
     * either list counts as queued.
     */
    private boolean isTaskQueued(UploadTask task){
        for (UploadTask pendingTask : pendingTasks) {
            if(pendingTask.writing.writingId.equals(task.writing.writingId)){
                return true;
            }
        }
        for (UploadTask runningTask : runningTasks) {
            if(runningTask.writing.writingId.equals(task.writing.writingId)){
                return true;
            }
        }
        return false;
    }

    private class UploadTask implements Runnable {

        public MWriting writing;


        public UploadTask(MWriting writing) {
            this.writing = writing;
        }

        @Override
        public void run() {
            // Returns once the request is enqueued or a local failure has been reported.
            uploadWriting(writing);
        }
    }

    private void uploadWriting(final MWriting writing) {
        String url;
        String fieldName;
        String jsonString;
        // Each branch converts writingId with IdGenerator.toLocalId before the cache lookup;
        // createType 1 is a Fold, 2 a Book, 4 a Chapter and 3 an Article.
        if (writing.createType == 1) {
            Fold fold = WritingCache.getInstance().getFold(IdGenerator.toLocalId(writing.writingId));
            // A missing local record is reported with errorCode 4000. handleSyncResult then clears
            // the update status, just as it does for a success.
            if (fold == null) {
                SynResult synResult = new SynResult();
                synResult.createType =writing.createType;
                synResult.writingId = writing.writingId;
                synResult.synSuccess = false;
                synResult.errorCode = 4000;
                synResult.errorMsg = "本地数据已经不存在,不再进行不同操作";
                handleSyncResult(synResult);
                return;
            }
            url = AddOrUpdateFoldParam.URL;
            jsonString = new Gson().toJson(fold);
            // Names the form field that carries the JSON; each type has its own field and
            // endpoint.
            fieldName = "foldJson";
        } else if (writing.createType == 2) {
            Book book = WritingCache.getInstance().getBook(IdGenerator.toLocalId(writing.writingId));
            if (book == null) {
                SynResult synResult = new SynResult();
                synResult.createType = writing.createType;
                synResult.writingId = writing.writingId;
                synResult.synSuccess = false;
                synResult.errorCode = 4000;
                synResult.errorMsg = "本地数据已经不存在,,不再进行不同操作";
                handleSyncResult(synResult);
                return;
            }
            url = AddOrUpdateBookParam.URL;
            jsonString = new Gson().toJson(book);
            fieldName = "bookJson";
        } else if (writing.createType == 4) {
            Chapter chapter = WritingCache.getInstance().getChapterById(IdGenerator.toLocalId(writing.writingId));
            if (chapter == null) {
                SynResult synResult = new SynResult();
                synResult.createType = writing.createType;
                synResult.writingId = writing.writingId;
                synResult.synSuccess = false;
                synResult.errorCode = 4000;
                synResult.errorMsg = "本地数据已经不存在,,不再进行不同操作";
                handleSyncResult(synResult);
                return;
            }
            // The chapter text is kept apart from the chapter record, so it is loaded and attached
            // before the record is serialised.
            chapter.content = WritingCache.getInstance().getChapterContent(chapter.bookId, chapter.chapterId);
            url = AddOrUpdateChapterParam.URL;
            jsonString = new Gson().toJson(chapter);
            fieldName = "chapterJson";
        } else if (writing.createType == 3) {
            Article article = WritingCache.getInstance().getArticle(IdGenerator.toLocalId(writing.writingId));
            if (article == null) {
                SynResult synResult = new SynResult();
                synResult.createType = writing.createType;
                synResult.writingId = writing.writingId;
                synResult.synSuccess = false;
                synResult.errorCode = 4000;
                synResult.errorMsg = "本地数据已经不存在,,不再进行不同操作";
                handleSyncResult(synResult);
                return;
            }
            // The article text is likewise stored apart, keyed by articleId, and attached before
            // serialising.
            article.content = WritingCache.getInstance().getArticleContent(article.articleId);
            url = AddOrUpdateArticleParam.URL;
            jsonString = new Gson().toJson(article);
            fieldName = "articleJson";
        } else {
            // An unknown createType is reported as a failure without setting errorCode.
            SynResult synResult = new SynResult();
            synResult.createType = writing.createType;
            synResult.writingId = writing.writingId;
            synResult.synSuccess = false;
            synResult.errorMsg = "本地数据已经不存在,,不再进行不同操作";
            handleSyncResult(synResult);
            return;
        }
        // The body is a single form field holding the whole record as JSON.
        FormBody requestBody = new FormBody.Builder()
                .add(fieldName, jsonString)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                //网络错误
                SynResult synResult = new SynResult();
                synResult.synSuccess = false;
                synResult.writingId = writing.writingId;
                synResult.createType = writing.createType;
                synResult.errorMsg = "net error code :"+e.getMessage();
                handleSyncResult(synResult);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try {
                    if (response.code() == 200) {
                        String responseData = response.body().string();
                        LogUtils.info("同步返回-->" + responseData);
                        Result apiResult = new Gson().fromJson(responseData, Result.class);
                        // The server's content is parsed into a SynResult and passed on unchanged.
                        // So the server's writingId, success flag and errorCode decide which task
                        // is removed and whether the update status is cleared.
                        SynResult synResult = new Gson().fromJson(new Gson().toJson(apiResult.content), SynResult.class);
                        if (synResult != null) {
                            handleSyncResult(synResult);
                        } else {
                            // If content does not parse into an object, the failure is reported
                            // under the local writingId so that this task's slot is released.
                            SynResult synResult2 = new SynResult();
                            synResult2.synSuccess = false;
                            synResult2.writingId = writing.writingId;
                            synResult2.createType = writing.createType;
                            synResult2.errorMsg = "net error code :"+response.code();
                            handleSyncResult(synResult2);
                        }
                    } else {
                        //网络错误
                        SynResult synResult = new SynResult();
                        synResult.synSuccess = false;
                        synResult.writingId = writing.writingId;
                        synResult.createType = writing.createType;
                        synResult.errorMsg = "net error code :"+response.code();
                        handleSyncResult(synResult);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    SynResult synResult = new SynResult();
                    synResult.synSuccess = false;
                    synResult.writingId = writing.writingId;
                    synResult.createType = writing.createType;
                    synResult.errorMsg = "net error code :"+e.getMessage();
                    handleSyncResult(synResult);
                } finally {
                    // Closing in finally releases the response on every path, including non-200
                    // codes and exceptions.
                    response.close();
                }
            }
        });
    }

    //立即执行任务对象
    private synchronized void executeTask(UploadTask task) {
        // Callers add the task to runningTasks before calling, so this guard passes for them.
        if (runningTasks.isEmpty()) {
            return;
        }
        if (task != null) {
            executor.execute(task);
        }
    }

    //当接口请求完成后应当调用本方法
    private synchronized void handleSyncResult(final SynResult syncResult) {
        LogUtils.info("数据同步上传到服务器：" +
                "writingId=" + syncResult.writingId + " createType=" + syncResult.createType + " result=" + syncResult.synSuccess + " error=" + syncResult.errorMsg);
        // errorCode 4000, which uploadWriting sets when the local record no longer exists, clears
        // the update status just as a success does.
        if (syncResult.synSuccess || syncResult.errorCode ==4000) {//成功或本地数据已不存在
            WritingCache.getInstance().removeUpdateStatus(syncResult.writingId);
        }
        //移除执行中内容
        for (UploadTask task : runningTasks) {
            // Only the first match is removed, which is enough because submitTask never holds two
            // tasks with the same writingId.
            if (task.writing.writingId.equals(syncResult.writingId)) {
                runningTasks.remove(task);
                break;
            }
        }
        //移除等待中内容
        for (UploadTask task : pendingTasks) {
            if (task.writing.writingId.equals(syncResult.writingId)) {
                pendingTasks.remove(task);
                break;
            }
        }
        // Each listener receives exactly one onSuccess or onError for this result, posted to the
        // main thread.
        for (UploadListener listener : listeners) {
            if (listener != null) {
                if (syncResult.synSuccess) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(syncResult.createType, syncResult.writingId);
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(syncResult.writingId);
                        }
                    });
                }
                // Checked after this task is removed but before the next pending task is started,
                // so onComplete is posted only when nothing at all is waiting or running.
                if (pendingTasks.isEmpty() && runningTasks.isEmpty()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onComplete();
                        }
                    });
                }
            }
        }
        // Fills the freed slot with the oldest pending task, so runningTasks stays at six or
        // fewer; unlike the download manager, nothing is refreshed when both lists drain.
        if (!pendingTasks.isEmpty()) {
            UploadTask task = pendingTasks.get(0);
            runningTasks.add(task);
            pendingTasks.remove(0);
            executeTask(task);
        }
    }


    /**
     * 自定义线程池
     */
    private static class UploadExecutorPool {
        private final int corePoolSize; // 核心线程数
        private final int maximumPoolSize; // 最大线程数
        private final long keepAliveSeconds; // 非核心线程空闲存活时间（秒）
        private final boolean usePriorityQueue; // 是否使用优先级队列
        /**
         * Created by execute on first use and again after a shutdown, so callers never build it
         * themselves.
         */
        private ThreadPoolExecutor executor;

        private UploadExecutorPool(int corePoolSize, int maximumPoolSize, long keepAliveSeconds, boolean usePriorityQueue) {
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.keepAliveSeconds = keepAliveSeconds;
            this.usePriorityQueue = usePriorityQueue;
        }

        public synchronized boolean isQueued(Runnable runnable) {
            // The guard holds while the executor is running, or when it is shut down but still
            // terminating.
            if (executor != null && (!executor.isShutdown() || executor.isTerminating())) {
                return executor.getQueue().contains(runnable);
            }
            return false;
        }

        public synchronized void execute(Runnable runnable) {
            if (runnable == null) {
                return;
            }
            // usePriorityQueue chooses the queue type. With AbortPolicy, a rejected task throws
            // RejectedExecutionException back to the caller.
            if (executor == null || executor.isShutdown()) {
                if (usePriorityQueue) {
                    executor = new ThreadPoolExecutor(
                            corePoolSize, maximumPoolSize, keepAliveSeconds, TimeUnit.SECONDS,
                            new PriorityBlockingQueue<>(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
                } else {
                    executor = new ThreadPoolExecutor(
                            corePoolSize, maximumPoolSize, keepAliveSeconds, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<>(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
                }
            }
            executor.execute(runnable);

        }

        public synchronized void remove(Runnable runnable) {
            if (executor != null && (!executor.isShutdown() || executor.isTerminating())) {
                executor.getQueue().remove(runnable);
            }
        }

        /**
         * shutdownNow interrupts workers and discards queued tasks, while shutdown lets queued
         * tasks finish; a later execute starts a new executor.
         */
        public synchronized void shutdown(boolean shutdownNow) {
            if (executor != null && (!executor.isShutdown() || executor.isTerminating())) {
                if (shutdownNow) {
                    executor.shutdownNow();
                } else {
                    executor.shutdown();
                }
            }
        }
    }
}
