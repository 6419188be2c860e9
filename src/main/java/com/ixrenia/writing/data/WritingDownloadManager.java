/*
 * Fetches writings from the server into WritingCache, with at most six requests in flight at once.
 * addDownload and addDownloads wrap each writing in a DownloadTask. submitTask drops any task
 * whose writingId is already waiting or running. The pool thread then runs downloadWriting, which
 * only enqueues an OkHttp call and returns. Every outcome, including a missing user, ends in
 * handleSyncResult, which removes the task from both lists, posts listener callbacks to the main
 * thread and starts the next waiting task. submitTask and handleSyncResult lock the same instance,
 * so the size check and the moves between pendingTasks and runningTasks happen as one step.
 */
package com.ixrenia.writing.data;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.ixrenia.pluto.model.Result;
import com.ixrenia.pluto.util.LogUtils;
import com.ixrenia.writing.logic.GetWritingParam;
import com.ixrenia.writing.model.Article;
import com.ixrenia.writing.model.Book;
import com.ixrenia.writing.model.Chapter;
import com.ixrenia.writing.model.Fold;
import com.ixrenia.writing.model.MWriting;
import com.ixrenia.writing.model.SynResult;
import com.ixrenia.writing.util.UserStore;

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
 * 下载管理器
 */
public class WritingDownloadManager {
    /**
     * Caps the size of runningTasks, not the number of pool threads. For example, if 8 writings
     * are submitted, 6 start at once and 2 wait in pendingTasks until handleSyncResult frees a
     * slot.
     */
    private static final int MAX_QUEUE_SIZE = 6;//最大同时执行数量


    /**
     * handleSyncResult posts these callbacks to the main looper, and onError receives the
     * writingId as its argument.
     */
    public interface DownloadListener {
        void onSuccess(int createType, String writingId);

        void onError(String error);

        void onComplete();
    }

    /**
     * Built eagerly, so every caller shares the same queues, pool, HTTP client and listener list.
     */
    private static final WritingDownloadManager instance = new WritingDownloadManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so listeners can be added or removed while handleSyncResult is iterating over
     * them.
     */
    private final CopyOnWriteArrayList<DownloadListener> listeners = new CopyOnWriteArrayList<>();


    public void addListener(DownloadListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    private DownloadExecutorPool executor;
    private OkHttpClient httpClient;//网络请求
    /**
     * A writingId appears at most once across pendingTasks and runningTasks, because isTaskQueued
     * enforces it; handleSyncResult relies on this when it removes only the first match from each
     * list.
     */
    private CopyOnWriteArrayList<DownloadTask> pendingTasks; // 等待执行的任务列表
    private CopyOnWriteArrayList<DownloadTask> runningTasks; // 正在执行的任务列表

    private WritingDownloadManager() {
        if (executor == null) {
            // Core size 0 with an unbounded LinkedBlockingQueue means the queue never fills, so
            // the pool normally keeps a single worker thread that ends after 60 idle seconds; each
            // task only enqueues an HTTP call, so this worker is not where concurrency is limited.
            executor = new DownloadExecutorPool(0, Integer.MAX_VALUE, 60, false);
        }
        if (httpClient == null) {
            // Connect, read and write each get their own two-minute timeout.
            this.httpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(120L, TimeUnit.SECONDS)
                    .readTimeout(120L, TimeUnit.SECONDS)
                    .writeTimeout(120L, TimeUnit.SECONDS)
                    .build();
        }
        if (pendingTasks == null) {
            pendingTasks = new CopyOnWriteArrayList<>();
        }
        if (runningTasks == null) {
            runningTasks = new CopyOnWriteArrayList<>();
        }
    }

    public static WritingDownloadManager getInstance() {
        return instance;
    }


    /**
     * Null is ignored; unlike addDownloads, the deleted flag is not checked here.
     */
    public void addDownload(MWriting writing) {
        if (writing != null) {
            DownloadTask task = new DownloadTask(writing);
            submitTask(task);
        }
    }

    public void addDownloads(List<MWriting> writings) {
        if (writings == null || writings.isEmpty()) {
            return;
        }
        for (MWriting writing : writings) {
            if (writing != null) {
                // Writings flagged deleted == 1 are skipped, so nothing is fetched for them.
                if(writing.deleted!=1) {
                    DownloadTask task = new DownloadTask(writing);
                    submitTask(task);
                }
            }
        }
    }


    /**
     * A new task is first added to pendingTasks and moved to runningTasks only while fewer than
     * six are running; otherwise it stays pending until handleSyncResult pulls it. A duplicate
     * writingId is logged and dropped, not replaced.
     */
    private synchronized void submitTask(DownloadTask task) {
        if (task == null) {
            return;
        }
        if (isTaskQueued(task)) {
            LogUtils.info("重复下载更新作品到服务器" + task.writing.writingId);
        } else {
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
     * Matches by writingId rather than by task identity, so a fresh DownloadTask for a writing
     * already in either list counts as queued.
     */
    private boolean isTaskQueued(DownloadTask task) {
        for (DownloadTask pendingTask : pendingTasks) {
            if (pendingTask.writing.writingId.equals(task.writing.writingId)) {
                return true;
            }
        }
        for (DownloadTask runningTask : runningTasks) {
            if (runningTask.writing.writingId.equals(task.writing.writingId)) {
                return true;
            }
        }
        return false;
    }


    //当前处理对象
    private class DownloadTask implements Runnable {
        /**
         * Its writingId identifies this task for the duplicate checks and for removal in
         * handleSyncResult.
         */
        public MWriting writing;

        public DownloadTask(MWriting writing) {
            this.writing = writing;
        }

        @Override
        public void run() {
            // Returns as soon as the request is enqueued; the result arrives later on an OkHttp
            // callback thread.
            downloadWriting(writing);
        }
    }

    private void downloadWriting(final MWriting writing) {
        // With no logged-in user, the failure is reported straight away on the pool thread, so the
        // slot is freed and the next pending task can start.
        if (UserStore.getUser() == null) {
            SynResult synResult = new SynResult();
            synResult.synSuccess = false;
            synResult.writingId = writing.writingId;
            synResult.createType = writing.createType;
            handleSyncResult(synResult);
            return;
        }
        // The server is asked for one writing, identified by userId, writingId and createType sent
        // as form fields.
        FormBody requestBody = new FormBody.Builder()
                .add("userId", UserStore.getUser().userId)
                .add("writingId", writing.writingId)
                .add("createType",""+writing.createType)
                .build();
        Request request = new Request.Builder()
                .url(GetWritingParam.URL)
                .post(requestBody)
                .build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection and timeout failures still go through handleSyncResult, so the slot
                // is released and listeners get onError.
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
                        // body().string() reads the whole body and closes it, so this branch needs
                        // no explicit close.
                        String responseData = response.body().string();
                        LogUtils.info("同步下载内容返回-->" + responseData);
                        // apiResult.content is turned back into JSON and parsed again as the
                        // concrete type that createType selects: 1 Fold, 2 Book, 3 Article, 4
                        // Chapter.
                        Result apiResult = new Gson().fromJson(responseData, Result.class);
                        boolean isSuccess = true;
                        if (writing.createType == 1) {
                            Fold fold = new Gson().fromJson(new Gson().toJson(apiResult.content), Fold.class);
                            WritingCache.getInstance().saveFold(fold, false);
                        } else if (writing.createType == 2) {
                            Book book = new Gson().fromJson(new Gson().toJson(apiResult.content), Book.class);
                            WritingCache.getInstance().saveBook(book, false);
                        } else if (writing.createType == 3) {
                            Article article = new Gson().fromJson(new Gson().toJson(apiResult.content), Article.class);
                            // The text is taken out before it is nulled. saveArticle then stores
                            // the record without its content, and saveArticleContent stores the
                            // text separately under articleId.
                            String content = article.content;
                            article.content = null;
                            WritingCache.getInstance().saveArticle(article, false);
                            WritingCache.getInstance().saveArticleContent(article.articleId, content);
                        } else if (writing.createType == 4) {
                            Chapter chapter = new Gson().fromJson(new Gson().toJson(apiResult.content), Chapter.class);
                            // Same split as for articles, but the chapter text is keyed by both
                            // bookId and chapterId.
                            String content = chapter.content;
                            chapter.content = null;
                            WritingCache.getInstance().saveChapter(chapter, false);
                            WritingCache.getInstance().saveChapterContent(chapter.bookId, chapter.chapterId, content);
                        } else {
                            // Any other createType stores nothing and is reported as a failure.
                            isSuccess = false;
                        }

                        if (isSuccess) {
                            SynResult synResult = new SynResult();
                            synResult.synSuccess = true;
                            synResult.writingId = writing.writingId;
                            synResult.createType = writing.createType;
                            synResult.errorMsg = "net error code :"+response.code();
                            handleSyncResult(synResult);
                        } else {
                            SynResult synResult = new SynResult();
                            synResult.synSuccess = false;
                            synResult.writingId = writing.writingId;
                            synResult.createType = writing.createType;
                            synResult.errorMsg = "net error code :"+response.code();
                            handleSyncResult(synResult);
                        }
                    } else {
                        response.close();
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
                }
            }
        });
    }

    //立即执行任务对象
    private synchronized void executeTask(DownloadTask task) {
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
        LogUtils.info(
                "数据同步下载到本地：" +
                "writingId=" + syncResult.writingId + " createType=" + syncResult.createType + " result=" + syncResult.synSuccess + " error=" + syncResult.errorMsg);
        // errorCode 4000 marks a local record that no longer exists; it clears the download status
        // just as a success does.
        if (syncResult.synSuccess || syncResult.errorCode == 4000) {//成功或本地数据已不存在
            WritingCache.getInstance().removeDownloadStatus(syncResult.writingId);
        }
        //移除执行中内容
        for (DownloadTask task : runningTasks) {
            // Only the first match is removed, which is enough because submitTask never holds two
            // tasks with the same writingId.
            if (task.writing.writingId.equals(syncResult.writingId)) {
                runningTasks.remove(task);
                break;
            }
        }
        //移除等待中内容
        for (DownloadTask task : pendingTasks) {
            if (task.writing.writingId.equals(syncResult.writingId)) {
                pendingTasks.remove(task);
                break;
            }
        }
        // Each listener gets exactly one onSuccess or onError for this result. The lists are
        // updated before these posts, so the onComplete check below sees the state after this task
        // has been removed.
        for (DownloadListener listener : listeners) {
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
                // Each registered listener is told when nothing is left to download.
                if(pendingTasks.isEmpty() && runningTasks.isEmpty()){
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onComplete();
                        }
                    });
                }
            }
        }
        // The word-count thread starts once when nothing is left to download.
        if(pendingTasks.isEmpty() && runningTasks.isEmpty()){
            WritingCache.getInstance().refreshAsync();
        }
        // Fills the freed slot with the oldest pending task. Each finish starts at most one new
        // task, which keeps runningTasks at six or fewer.
        if (!pendingTasks.isEmpty()) {
            DownloadTask task = pendingTasks.get(0);
            runningTasks.add(task);
            pendingTasks.remove(0);
            executeTask(task);
        }
    }

    /**
     * Wraps a ThreadPoolExecutor that execute creates lazily on first use and builds again if it
     * has been shut down.
     */
    private static class DownloadExecutorPool {
        private final int corePoolSize; // 核心线程数
        private final int maximumPoolSize; // 最大线程数
        private final long keepAliveSeconds; // 非核心线程空闲存活时间（秒）
        private final boolean usePriorityQueue; // 是否使用优先级队列
        private ThreadPoolExecutor executor;

        private DownloadExecutorPool(int corePoolSize, int maximumPoolSize, long keepAliveSeconds, boolean usePriorityQueue) {
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.keepAliveSeconds = keepAliveSeconds;
            this.usePriorityQueue = usePriorityQueue;
        }

        public synchronized boolean isQueued(Runnable runnable) {
            // The guard holds while the executor is running, or when it has been shut down but is
            // still terminating.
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
         * tasks finish; either way, a later execute builds a new executor.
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
