/*
 * Takes local image paths, maps each one to the URL its copy would have on the image server, and
 * uploads only the images the server lacks, keeping a list of confirmed paths in MMKV. addImage
 * skips paths that are already confirmed and queues the rest. enqueueTask admits up to
 * MAX_CONCURRENT_UPLOADS tasks into runningTasks and hands them to TaskExecutor, whose threads run
 * processUrl. processUrl either records the path at once or calls uploadToOss. Every outcome ends
 * in onTaskFinished, which notifies listeners, drops the task and starts the next waiting one. The
 * confirmed list is loaded when the singleton is built and rewritten in full after each change.
 */
package com.ixrenia.writing.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrenia.pluto.util.LogUtils;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class ImageUploadManager {

    private static ImageUploadManager instance;
    /**
     * Each addImage call overwrites this, and it is passed to OssUploader, so uploads use the most
     * recently supplied Context.
     */
    private Context context;
    private TaskExecutor threadPool;
    private OkHttpClient httpClient;
    /**
     * Local paths known to exist on the server, mirrored as a JSON array in MMKV under the key
     * existInServerImages.
     */
    private CopyOnWriteArrayList<String> uploadedUrls = new CopyOnWriteArrayList<>();
    /**
     * Holds every unfinished task, running or not, from enqueueTask until onTaskFinished.
     * Duplicate checks look only here.
     */
    private CopyOnWriteArrayList<UploadTask> waitingTasks;
    /**
     * The tasks in waitingTasks that have been handed to the executor. enqueueTask and
     * onTaskFinished keep this at MAX_CONCURRENT_UPLOADS or fewer.
     */
    private CopyOnWriteArrayList<UploadTask> runningTasks;
    /**
     * A plain ArrayList that onTaskFinished walks while it holds the monitor. No shown code
     * removes listeners.
     */
    private List<ImageDownloadListener> listeners = new ArrayList<>();
    private static final int MAX_CONCURRENT_UPLOADS = 6;
    public static final String LOCAL_IMAGE_DIR = "/storage/emulated/0/MWriting/image";
    public static final String CACHE_DIR = "/storage/emulated/0/Android/data/com.ixrenia.writing/cache";
    public static final String SANDBOX_DIR = "/storage/emulated/0/Android/data/com.ixrenia.writing/files/Sandbox";
    public static final String LUBAN_CACHE_DIR = "/storage/emulated/0/Android/data/com.ixrenia.writing/cache/luban_disk_cache";
    public static final String SANDBOX_DIR_ALT = "/storage/emulated/10/Android/data/com.ixrenia.writing/files/Sandbox";
    private static final String OSS_IMAGE_BASE_URL = com.ixrenia.pluto.Pluto.resolve("http://writingimg.example/ariticleimg/");

    private ImageUploadManager() {
        if (threadPool == null) {
            // A core size of 0 with a 60-second keep-alive lets idle threads exit. The false flag
            // selects an unbounded FIFO queue.
            threadPool = new TaskExecutor(0, Integer.MAX_VALUE,
                    60, false);
        }
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        if (waitingTasks == null) {
            waitingTasks = new CopyOnWriteArrayList<>();
        }
        if (runningTasks == null) {
            runningTasks = new CopyOnWriteArrayList<>();
        }
        // Reads the persisted list so that isUploaded gives correct answers from the first call.
        loadUploadedUrls();
    }

    /**
     * Every accepted task goes into waitingTasks but starts at once only while fewer than six are
     * running. For example, with six running, a seventh waits until onTaskFinished starts it.
     */
    private void enqueueTask(UploadTask task) {
        if (isDuplicate(task)) {
            LogUtils.info("重复图片已正在上传图片原地址-->" + task.url);
            return;
        }
        if (waitingTasks != null) {
            waitingTasks.add(task);
        }
        if (runningTasks.size() < MAX_CONCURRENT_UPLOADS) {
            runningTasks.add(task);
            submitTask(task);
        }
    }

    /**
     * Adds url only once but always rewrites the whole list to MMKV. Exceptions are printed and
     * swallowed.
     */
    private void recordUploaded(String url) {
        try {
            boolean exist = false;
            if (uploadedUrls.isEmpty()) {
                uploadedUrls.add(url);
            } else {
                for (String u : uploadedUrls) {
                    if (u != null && u.equals(url)) {
                        exist = true;
                    }
                }
                if (!exist) {
                    uploadedUrls.add(url);
                }
            }
            Gson gson = new Gson();
            MMKV.defaultMMKV().encode("existInServerImages", gson.toJson(uploadedUrls));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void processUrl(String url) {
        // toServerUrl returns null when no user is stored. A path with no matching prefix keeps
        // its local form and fails the http check. Both cases fail the task without any network
        // call.
        String serverUrl = toServerUrl(url);
        if (TextUtils.isEmpty(serverUrl)) {
            onTaskFinished(url, false);
            return;
        }
        if (!serverUrl.startsWith("http") && !serverUrl.startsWith("https")) {
            onTaskFinished(url, false);
            return;
        }
        // The upload result arrives later through the OssUploader callback, which also ends in
        // onTaskFinished.
        if (!UrlUtils.urlExists(serverUrl)) {
            uploadToOss(url);
        } else {
            recordUploaded(url);
            onTaskFinished(url, true);
        }
    }


    /**
     * Matches by exact path string against waitingTasks, which also holds the running tasks.
     */
    private boolean isDuplicate(UploadTask task) {
        for (UploadTask t : waitingTasks) {
            if (t.url.equals(task.url)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Callers add the task to runningTasks first, so for them the emptiness check passes.
     */
    private synchronized void submitTask(UploadTask task) {
        if (!runningTasks.isEmpty()) {
            if (task != null) {
                threadPool.execute(task);
            }
        }
    }

    /**
     * Called on both success and failure. Listeners run first on the calling thread; then the task
     * leaves both lists and the first task in waitingTasks that is not yet running starts.
     */
    private synchronized void onTaskFinished(String url, boolean success) {
        if (!listeners.isEmpty()) {
            for (ImageDownloadListener listener : listeners) {
                if (listener != null) {
                    listener.onFinished(url, success);
                }
            }
        }
        // Removal is by path and stops at the first match. enqueueTask keeps paths unique in
        // waitingTasks, so there is at most one match.
        for (UploadTask task : runningTasks) {
            if (task.url.equals(url)) {
                runningTasks.remove(task);
                break;
            }
        }
        for (UploadTask task : waitingTasks) {
            if (task.url.equals(url)) {
                waitingTasks.remove(task);
                break;
            }
        }
        // Example: with eight tasks queued and six running, the first one to finish is removed and
        // task seven starts, so six stay running until the queue runs dry.
        for (UploadTask task : waitingTasks) {
            if (!runningTasks.contains(task)) {
                runningTasks.add(task);
                submitTask(task);
                break;
            }
        }
    }

    /**
     * The first call builds the instance, which loads the persisted list.
     */
    public static ImageUploadManager getInstance() {
        if (instance == null) {
            instance = new ImageUploadManager();
        }
        return instance;
    }

    private void loadUploadedUrls() {
        // clearUploadedUrls stores an empty string, which is treated here as nothing saved.
        String json = MMKV.defaultMMKV().getString("existInServerImages", "");
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> list = gson.fromJson(json, type);
            // A null or empty parsed list leaves the in-memory list as it is.
            if (list != null && !list.isEmpty()) {
                uploadedUrls.clear();
                uploadedUrls.addAll(list);
            }
        }
    }

    private void uploadToOss(final String localPath) {
        OssUploader ossUploader = new OssUploader(new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(String ossUrl) {
                LogUtils.info("ossimg", ossUrl);
                recordUploaded(localPath);
                onTaskFinished(localPath, true);
            }

            @Override
            public void onError(String errorMessage) {
                onTaskFinished(localPath, false);
            }
        });

        File file = new File(localPath);
        // The object key is built from the fixed folder, the user id and the file's name alone,
        // which drops the local directory.
        String object = "ariticleimg/" + UserStore.getUser().userId + "/" + file.getName();
        ossUploader.uploadFile(context, object, localPath);
    }

    public void addImageDownloadListener(ImageDownloadListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public interface ImageDownloadListener {
        void onFinished(String imgUrl, boolean isSuccess);
    }

    /**
     * Already confirmed paths return without being queued, but the context is stored even then.
     */
    public void addImage(String url, Context context) {
        this.context = context;
        if (!isUploaded(url)) {
            UploadTask task = new UploadTask(url);
            enqueueTask(task);
        }
    }

    public void clearUploadedUrls() {
        MMKV.defaultMMKV().encode("existInServerImages", "");
        uploadedUrls.clear();
    }

    /**
     * Forgets a recorded local path, e.g. one whose file is gone, and rewrites the stored list.
     */
    public void removePath(String url) {
        uploadedUrls.remove(url);
        MMKV.defaultMMKV().encode("existInServerImages", new Gson().toJson(uploadedUrls));
    }

    /**
     * Each replace acts on every occurrence of the directory string, not only a leading one.
     */
    public String toServerUrl(String localUrl) {
        // Returns null when no user is stored; processUrl treats that as a failed task.
        if (UserStore.getUser() == null) {
            return null;
        }
        // Example: a.jpg directly under LOCAL_IMAGE_DIR for user 42 becomes OSS_IMAGE_BASE_URL +
        // "42/a.jpg".
        String url = localUrl.replace(LOCAL_IMAGE_DIR, OSS_IMAGE_BASE_URL + UserStore.getUser().userId);
        // This runs before the CACHE_DIR replacement because CACHE_DIR is a prefix of
        // LUBAN_CACHE_DIR. Reversing the order would leave the luban_disk_cache folder in the
        // result.
        url = url.replace(LUBAN_CACHE_DIR, OSS_IMAGE_BASE_URL + UserStore.getUser().userId);
        url = url.replace(SANDBOX_DIR_ALT, OSS_IMAGE_BASE_URL + UserStore.getUser().userId);
        url = url.replace(CACHE_DIR, OSS_IMAGE_BASE_URL + UserStore.getUser().userId);
        url = url.replace(SANDBOX_DIR, OSS_IMAGE_BASE_URL + UserStore.getUser().userId);
        return url;
    }

    /**
     * A linear scan with exact string equality that keeps scanning after a match.
     */
    public boolean isUploaded(String url) {
        boolean exist = false;
        if (!uploadedUrls.isEmpty()) {
            for (String u : uploadedUrls) {
                if (u != null && u.equals(url)) {
                    exist = true;
                }
            }
        }
        return exist;
    }

    /**
     * Carries one local path; run calls processUrl on an executor thread.
     */
    public class UploadTask implements Runnable {

        public String url;

        public UploadTask(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            processUrl(url);
        }
    }

    /**
     * Wraps a ThreadPoolExecutor that is built on the first execute and rebuilt after a shutdown,
     * so the wrapper can be shut down and then used again.
     */
    private static class TaskExecutor {

        private ThreadPoolExecutor executor;
        private int corePoolSize;
        private int maxPoolSize;
        private long keepAliveTime;
        private boolean usePriorityQueue;

        /**
         * Checks the queue while the executor is running or still terminating. A task that a
         * worker has already taken is no longer in the queue.
         */
        public synchronized boolean isTaskQueued(Runnable taskToCheck) {
            if (executor != null) {
                if (!executor.isShutdown() || executor.isTerminating()) {
                    return executor.getQueue().contains(taskToCheck);
                }
            }
            return false;
        }

        public synchronized void execute(Runnable task) {
            if (task == null) {
                return;
            }
            if (executor == null || executor.isShutdown()) {
                if (usePriorityQueue) {
                    // PriorityBlockingQueue requires Comparable tasks. This manager builds the
                    // executor with the flag off.
                    executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.SECONDS,
                            new PriorityBlockingQueue<Runnable>(), Executors.defaultThreadFactory(),
                            new ThreadPoolExecutor.AbortPolicy());
                } else {
                    executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(),
                            new ThreadPoolExecutor.AbortPolicy());
                }
            }
            // AbortPolicy throws RejectedExecutionException only when the pool is shut down or the
            // queue is full, and the unbounded queue does not fill.
            executor.execute(task);
        }

        /**
         * Affects only tasks still waiting in the queue; a running task keeps going.
         */
        public synchronized void removeTask(Runnable task) {
            if (executor == null || (executor.isShutdown() && !executor.isTerminating())) {
                return;
            }
            executor.getQueue().remove(task);
        }

        /**
         * With now set to true, running workers are interrupted and queued tasks are dropped; with
         * false, queued tasks still run. A later execute builds a fresh executor.
         */
        public synchronized void shutdownExecutor(boolean now) {
            if (executor == null || (executor.isShutdown() && !executor.isTerminating())) {
                return;
            }
            if (now) {
                executor.shutdownNow();
            } else {
                executor.shutdown();
            }
        }

        private TaskExecutor(int corePoolSize, int maxPoolSize, long keepAliveTimeSeconds,
                             boolean usePriorityQueue) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTimeSeconds;
            this.usePriorityQueue = usePriorityQueue;
        }
    }
}
