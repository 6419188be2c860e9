/*
 * Singleton that walks a five-step generation flow and reports each change to one listener. start
 * announces the first step, and each completeCurrentStep reports the current step done and
 * announces the next, ending the run after the last. Chapters are counted separately:
 * generateChapter sets the total, and each generateNextChapter advances one chapter and finishes
 * at the total. cancel marks a running flow cancelled, which blocks both progress methods.
 */
package app.novel;

import com.ixrenia.pluto.util.LogUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 小说生成器（单例）
 * <p>
 * 支持流程：开始 → 步骤1 → 步骤2 → 步骤3 → 步骤4 → 步骤5 → 完成
 * 任何阶段均可取消。
 * <p>
 * 回调：
 * {@link GenerationListener}
 */
public class NovelGenerator {

    private static NovelGenerator instance;

    private final String[] steps = {
        "角色设定",
        "作品设定",
        "大纲生成",
        "目录生成",
        "章节内容生成"
    };
    /**
     * Read and written without locking, unlike the two atomic flags.
     */
    private int stepIndex = 0;
    private AtomicBoolean running = new AtomicBoolean(false);
    private AtomicBoolean cancelled = new AtomicBoolean(false);

    private GenerationContext context = new GenerationContext();  // 数据容器
    private GenerationListener listener;   // 回调监听器

    private NovelGenerator() {}

    public static synchronized NovelGenerator getInstance() {
        if (instance == null) {
            instance = new NovelGenerator();
        }
        return instance;
    }

    /** 设置回调监听器 */
    public void setListener(GenerationListener listener) {
        this.listener = listener;
    }

    /** 开始生成 */
    public void start() {
        if (running.get()) {
            LogUtils.info("小说生成已经在进行中...");
            return;
        }
        // Clearing cancelled lets a flow that was cancelled earlier run again; the context keeps
        // its data, because nothing here resets it.
        running.set(true);
        cancelled.set(false);
        stepIndex = 0;
        if (listener != null) {
            listener.onStepStarted(steps[0], 0);
        }
    }

    /** 设置总章节数并开始章节内容生成 */
    public void generateChapter(int chapterCount){
        // Resets progress to 0 and announces the chapter step under the current stepIndex,
        // whatever that is; it does not check running.
        context.setChapterCount(chapterCount);
        context.setCurrentChapter(0);
        if (listener != null){
            listener.onStepStarted("章节内容生成", stepIndex);
        }
    }

    /** 取消生成 */
    public void cancel() {
        if (!running.get()) {
            LogUtils.info("当前没有生成任务进行中！");
            return;
        }
        // Only a running flow can be cancelled, and cancelled then stays true until the next
        // start.
        cancelled.set(true);
        running.set(false);
        LogUtils.info("小说生成已中断！");
        if (listener != null) {
            listener.onCancelled();
        }
    }

    /** 完成当前步骤并自动进入下一个 */
    public void completeCurrentStep() {
        if (cancelled.get()) {
            LogUtils.info("流程已被中断，无法继续！");
            return;
        }

        if (!running.get()) {
            LogUtils.info("当前没有进行中的生成任务！");
            return;
        }

        // Once the last step is done, further calls return without doing anything.
        if (stepIndex >= steps.length) return;

        String stepName = steps[stepIndex];
        LogUtils.info("完成步骤：" + stepName);

        if (listener != null) {
            listener.onStepCompleted(stepName, stepIndex);
        }

        // Example: completing index 4, the last of five, makes stepIndex 5, so running is cleared
        // and onFinished fires instead of another step start.
        stepIndex++;

        if (stepIndex < steps.length) {
            // 通知下一个步骤开始
            if (listener != null) {
                listener.onStepStarted(steps[stepIndex], stepIndex);
            }
        } else {
            // 全部完成
            running.set(false);
            if (listener != null) {
                listener.onFinished();
            }
        }
    }

    /** 生成下一个章节，每次调用完成一个章节 */
    public void generateNextChapter() {
        if (cancelled.get()) {
            LogUtils.info("流程已被中断，无法继续！");
            return;
        }

        // Advances only while below the total: with a total of 3, the third call reports chapter 3
        // of 3 and finishes, and a fourth call does nothing.
        if (context.getCurrentChapter() < context.getChapterCount()){
            int chapterNum = context.getCurrentChapter() + 1;
            context.advanceChapter();
            LogUtils.info("触发章节 " + chapterNum + " 内容生成 (" + context.getCurrentChapter() + "/" + context.getChapterCount() + ")");
            if (listener != null){
                listener.onChapterProgress(chapterNum, context.getChapterCount());
            }
            if(context.isAllChaptersDone()){
                LogUtils.info("所有章节内容生成完成！");
                if (listener != null){
                    // The callbacks fire only when a listener is set, but the state changes below
                    // happen either way.
                    listener.onStepCompleted("章节内容生成", stepIndex);
                    listener.onFinished();
                }
                running.set(false);
                cancelled.set(false);
                // Moves past the chapter step, so currentStepName then reports whatever follows
                // it.
                stepIndex++;
            }
        }
    }

    /** 当前步骤名称 */
    public String currentStepName() {
        return stepIndex < steps.length ? steps[stepIndex] : "无更多步骤";
    }

    /** 是否正在生成 */
    public boolean isRunning() {
        return running.get();
    }

    /** 是否已取消 */
    public boolean isCancelled() {
        return cancelled.get();
    }

    /** 回调监听器 */
    public interface GenerationListener{
        // 监听生成步骤开始
        void onStepStarted(String stepName, int stepIndex);
        // 监听生成步骤完成
        void onStepCompleted(String stepName, int stepIndex);
        // 监听生成任务被取消
        void onCancelled();
        // 监听所有步骤完成
        void onFinished();
        // 监听章节生成进度
        void onChapterProgress(int currentChapter, int total);
    }
}
