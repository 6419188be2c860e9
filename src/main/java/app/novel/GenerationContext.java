/*
 * Mutable holder for the text each generation step produces, plus chapter progress and two status
 * flags. Steps and NovelGenerator write into it through setters. advanceChapter and
 * isAllChaptersDone track how far the chapters have got, and reset returns every field to its
 * starting value.
 */
package app.novel;

/**
 * 数据容器
 */
public class GenerationContext {    // 上下文数据容器

    private String characters;   // 角色设定数据
    private String workSetting;  // 作品设定数据
    private String outline;    // 大纲数据
    private String directory;    // 目录数据

    /**
     * Both counters start at 0, and nothing here stops currentChapter from passing chapterCount.
     */
    private int chapterCount = 0;    // 总章节数
    private int currentChapter = 0;  // 当前已完成章节数

    private String notes;  // 其他备注信息
    private boolean ready;  // 是否已完成所有准备工作
    private boolean completed;  // 是否已完成任务

    // Getter/Setter ---------------------------------------------------------------------------------------

    public String getDirectory() { return directory; }
    public String getCharacters() { return characters; }
    public int getCurrentChapter() { return currentChapter; }
    public String getNotes() { return notes; }
    public String getOutline() { return outline; }
    public String getWorkSetting() { return workSetting; }
    public int getChapterCount() { return chapterCount; }
    public boolean isReady() { return ready; }
    public boolean isCompleted() { return completed; }

    public void setDirectory(String directory) {
        this.directory = directory;
    }
    public void setCharacters(String characters) {
        this.characters = characters;
    }
    public void setReady(boolean ready) {
        this.ready = ready;
    }
    public void setCurrentChapter(int currentChapter) {
        this.currentChapter = currentChapter;
    }
    public void setNotes(String notes) {
        this.notes = notes;
    }
    public void setOutline(String outline) {
        this.outline = outline;
    }
    public void setWorkSetting(String workSetting) {
        this.workSetting = workSetting;
    }
    public void setCompleted(boolean completed) {
        this.completed = completed;
    }
    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    // Methods-------------------------------------------------------------------------------------------------

    /** 章节推进 */
    public void advanceChapter(){
        // The increment has no bound of its own; NovelGenerator compares against the total before
        // calling it.
        currentChapter++;
    }
    /** 判断是否所有章节完成 */
    public boolean isAllChaptersDone(){
        // Uses >=, so a total of 0 counts as done at once; with a total of 3, a currentChapter of
        // 3 returns true.
        return currentChapter >= chapterCount;
    }
    /** 重置 */
    public void reset() {
        // Chained assignment clears every string field in one statement; the flags go back to
        // false and both counters to 0.
        characters = workSetting = outline = directory = notes = null;
        chapterCount = currentChapter = 0;
        ready = completed = false;
    }
}
