/*
 * Stores the current user's writings (folds, books with their chapters, and articles) as Gson JSON
 * files under Pluto.SDPATH/<userId>, and keeps two sync queues in MMKV. Each kind has one file per
 * item plus a list file. A save writes the item file, reads the list, replaces the entry with the
 * same id or appends it, rewrites the list, and can queue the item's writingId under
 * "UpdateStatus". Articles are also held in a static in-memory list that getArticles serves while
 * it is non-empty. Aggregate queries return folds, then books, then articles outside any fold,
 * each sorted newest first, and the sync helpers flatten everything into
 * writingId/updateTime/createType records.
 */
package com.ixrenia.writing.data;

import android.os.Environment;
import android.text.TextUtils;

import tools.IdGenerator;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrenia.pluto.Pluto;
import com.ixrenia.pluto.util.FileUtils;
import com.ixrenia.pluto.util.LogUtils;
import com.ixrenia.writing.model.Article;
import com.ixrenia.writing.model.Book;
import com.ixrenia.writing.model.Chapter;
import com.ixrenia.writing.model.Fold;
import com.ixrenia.writing.model.MWriting;
import com.ixrenia.writing.util.UserStore;
import com.ixrenia.writing.util.HtmlUtils;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WritingCache {

    /**
     * isFoldLimitReached compares with a strict greater-than against this value, so the limit only
     * counts as reached at seven stored folds.
     */
    private static final int MAX_FOLD_COUNT = 6; // 最大收藏夹数量限制
    /**
     * One Gson instance serves all file JSON; the MMKV queue methods create a fresh Gson on each
     * call instead.
     */
    private final Gson gson;
    /**
     * Created lazily by the first getInstance call and then shared by every caller.
     */
    private static WritingCache instance;
    /**
     * Static and shared by all callers: getArticles returns this very list, not a copy, so any
     * add, set or remove a caller makes on that result changes the cache at once. While it is
     * empty, every getArticles call reads the list file again.
     */
    private static CopyOnWriteArrayList<Article> articleCache = new CopyOnWriteArrayList<>();
    /**
     * writeFile, readFile and deleteContentFile join these pieces as
     * SDPATH/userId/subDir/fileName.mw. For example, a book's info is
     * book/<bookId>/info_<bookId>.mw, and its chapter bodies live under
     * book/<bookId>/chapter/chapter_content.
     */
    public static final String BOOK_DIR = "book";
    public static final String FOLD_DIR = "fold";
    public static final String ARTICLE_DIR = "article";
    public static final String ARTICLE_CONTENT_DIR = "article_content";
    public static final String CHAPTER_DIR = "chapter";
    public static final String CHAPTER_CONTENT_DIR = "chapter_content";
    public static final String BOOK_LIST_FILE = "book_list";
    public static final String FOLD_LIST_FILE = "fold_list";
    public static final String ARTICLE_LIST_FILE = "article_list";
    public static final String CHAPTER_LIST_FILE = "chapter_list";

    /**
     * clearAll sets this back to false; no other method in this class writes it.
     */
    public static boolean cacheReady = false;
    public static boolean syncPending = false;

    /**
     * These codes are stored in createType and pick the branch in addWritingToList,
     * removeByCreateType, resolveWritings and the sync records.
     */
    public static final int TYPE_FOLD    = 1;  // 收藏夹
    public static final int TYPE_BOOK    = 2;  // 书籍
    public static final int TYPE_ARTICLE = 3;  // 文章
    public static final int TYPE_CHAPTER = 4;  // 章节

    /**
     * Name of the folder under external Documents where exportChapter writes one .txt file per
     * chapter, grouped by book name.
     */
    public static final String EXPORT_ROOT_NAME = "0_简写作";

    private String selectedId;

    private WritingCache() {
        this.gson = new Gson();
    }

    public static WritingCache getInstance() {
        if (instance == null) {
            instance = new WritingCache();
        }
        return instance;
    }

    /**
     * Sums wordCount over every chapter in the list except the one with chapterId, deleted or not.
     * For example, chapters of 100, 250 and 40 words, excluding the 250 one, give 140. A missing
     * list gives 0.
     */
    public int getWordCountExcluding(String bookId, String chapterId) {
        List<Chapter> chapters = getChapters(bookId);
        int total = 0;
        if (chapters != null && !chapters.isEmpty()) {
            for (Chapter ch : chapters) {
                if (!ch.chapterId.equals(chapterId)) {
                    total += ch.wordCount;
                }
            }
        }
        return total;
    }

    /** 列表中存在已删除（deleted == 1）的对象时返回 true */
    public boolean allDeleted(List<MWriting> list){
        // A null or empty list gives false, and the loop stops at the first entry whose deleted is
        // 1, so a single such entry is enough for true.
        if (list != null && !list.isEmpty()){
            for (MWriting w : list){
                if (w.deleted == 1){
                    return true;
                }
            }
        }
        return false;
    }

    private boolean hasDownloadStatus() {
        // True only when the "DownloadStatus" key decodes to a non-empty list; a stored "[]"
        // counts as nothing pending.
        List<MWriting> downloadStatuses = getDownloadStatus();
        return downloadStatuses != null && !downloadStatuses.isEmpty();
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    private boolean hasUpdateStatus() {
        List<MWriting> updateStatuses = getUpdateStatus();
        return updateStatuses != null && !updateStatuses.isEmpty();
    }

    /**
     * True when either MMKV queue still holds at least one record.
     */
    public boolean hasPendingUpdates() {
        return hasUpdateStatus() || hasDownloadStatus();
    }

    /**
     * Chapters are exported one by one in list order, each to its own file. Because path is
     * overwritten on each pass, the result is the last chapter's path: "" when the book has no
     * chapters, or null if the last write failed.
     */
    public String exportBook(String bookId) {
        List<Chapter> chapters = getChapters(bookId);
        String path = "";
        if (chapters != null && !chapters.isEmpty()) {
            for (int i = 0; i < chapters.size(); i++) {
                Chapter c = chapters.get(i);
                path = exportChapter(bookId, c.chapterId);
            }
        }

        return path;
    }

    public String exportChapter(String bookId, String chapterId) {
        // Both the chapter and its book must exist, because book.bookName and c.title are read
        // without a null check. The chapter title is used as the file name as it stands.
        Chapter c = getChapter(bookId, chapterId);
        Book book = getBook(bookId);
        // 1. 创建文件，填写路径
        String filePath =Environment.getExternalStorageDirectory().getPath()
                + "/Documents/"+ File.separator + EXPORT_ROOT_NAME + File.separator + book.bookName + File.separator + c.title + ".txt";
        File folder = new File(Environment.getExternalStorageDirectory().getPath()
                + "/Documents/"+File.separator + EXPORT_ROOT_NAME + "/");
        if (folder.isDirectory() && !folder.exists()){
            folder.mkdirs();
        }
        try {
            // This creates the book folder and an empty file on first export. An IOException here
            // is only printed; the FileWriter below then fails and the method returns null.
            if (!new File(filePath).exists()) {
                new File(filePath).getParentFile().mkdirs();
                new File(filePath).createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 2. 文本添加内容
        String re = c.title + "\n\n";
        String content = getChapterContent(bookId, chapterId);
        re += HtmlUtils.htmlToText(content);

        // 3. 写入文件
        try {
            // The file is written afresh, so exporting a chapter again replaces its text.
            FileWriter fileWriter = new FileWriter(filePath, false); // false 表示覆盖写入
            // The finally block closes the writer even when write or flush throws. That exception
            // still reaches the outer catch, which turns it into a null result.
            try {
                fileWriter.write(re); // 写入内容
                fileWriter.flush(); // 刷新缓冲区
            } finally {
                fileWriter.close(); // 关闭文件
            }
            return filePath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * When the list is non-empty and already holds writingId, it is returned untouched. Otherwise
     * the item is loaded, with writingId passed as the file id to getFold, getBook or getArticle,
     * then appended, and the whole list is rebuilt in place. A null or empty list instead yields a
     * new list holding only that item; there a missing fold or book is added as null. Articles
     * that sit in a fold, and the TYPE_CHAPTER code, never add anything.
     */
    public List<MWriting> addWritingToList(List<MWriting> list, int type, String writingId) {
        if (list != null && !list.isEmpty()){
            boolean hasId = false;
            for (MWriting writing : list){
                if (writing.writingId.equals(writingId)){
                    hasId = true;
                    break;
                }
            }
            if (!hasId){
                if (type == TYPE_FOLD){
                    list.add(getFold(writingId));
                } else if (type == TYPE_BOOK){
                    list.add(getBook(writingId));
                } else if (type == TYPE_ARTICLE){
                    MWriting article = getArticle(writingId);
                    if (article != null){
                        if (TextUtils.isEmpty(article.rootFoldId)){
                            list.add(article);
                        }
                    }
                }
                // The rebuild keeps only Fold, Book and Article entries, in that group order, so a
                // null element or any other MWriting subtype in the caller's list is dropped.
                List<MWriting> allWritings = new ArrayList<>();

                // 把书籍、收藏夹、文章分别取出放到列表
                List<Book> books = new ArrayList<>();
                List<Fold> folds = new ArrayList<>();
                List<Article> articles = new ArrayList<>();
                for (MWriting writing : list){
                    if (writing instanceof Book){
                        books.add((Book) writing);
                    }
                }
                for (MWriting writing : list){
                    if (writing instanceof Fold){
                        folds.add((Fold) writing);
                    }
                }
                for (MWriting writing : list){
                    if (writing instanceof Article){
                        articles.add((Article) writing);
                    }
                }
                // 分别排序
                if (!folds.isEmpty()){
                    Collections.sort(folds, new Comparator<MWriting>() {
                        @Override
                        public int compare(MWriting o1, MWriting o2) {
                            // Comparing o2 against o1 puts the most recent updateTime first.
                            return o2.updateTime.compareTo(o1.updateTime); // 降序排列
                        }
                    });
                    allWritings.addAll(folds);
                }
                if (!books.isEmpty()){
                    Collections.sort(books, new Comparator<MWriting>() {
                        @Override
                        public int compare(MWriting o1, MWriting o2) {
                            return o2.updateTime.compareTo(o1.updateTime); // 降序排列
                        }
                    });
                    allWritings.addAll(books);
                }
                if (!articles.isEmpty()){
                    List<MWriting> tempArticles = new ArrayList<>();
                    for (MWriting article : articles){
                        // Articles with a rootFoldId belong to a fold and are listed by
                        // getArticlesInFold instead. This filter also drops any such article that
                        // was already in the list.
                        if (TextUtils.isEmpty(article.rootFoldId))
                            tempArticles.add(article);
                    }
                    Collections.sort(tempArticles, new Comparator<MWriting>() {
                        @Override
                        public int compare(MWriting o1, MWriting o2) {
                            return o2.updateTime.compareTo(o1.updateTime); // 降序排列
                        }
                    });
                    allWritings.addAll(tempArticles);
                }


                // The list is cleared and refilled rather than replaced, so a caller holding this
                // reference, such as an adapter's backing list, sees the new order.
                list.clear();
                list.addAll(allWritings);
            }
            return list;
        } else {
            List<MWriting> articles = new ArrayList<>();
            if (type == TYPE_FOLD){
                articles.add(getFold(writingId));
            } else if (type == TYPE_BOOK){
                articles.add(getBook(writingId));
            } else  if (type == TYPE_ARTICLE){
                MWriting article = getArticle(writingId);
                if (article != null){
                    if (TextUtils.isEmpty(article.rootFoldId)){
                        articles.add(article);
                    }
                }
            }
            return articles;
        }
    }
    // ===================== 收藏夹 CRUD =====================

    public synchronized void saveFold(Fold fold, boolean addToUpdateStatus) {
        // The per-fold file is written before the list so that getFold returns the new data even
        // if the list write fails. List entries are matched by foldId, while the update queue is
        // keyed by writingId.
        writeFile(FOLD_DIR, fold.foldId, gson.toJson(fold));
        List<Fold> folds = getFolds();
        if (folds != null && !folds.isEmpty()) {
            boolean has = false;
            for (int i = 0; i < folds.size(); i++) {
                if (folds.get(i).foldId.equals(fold.foldId)) {
                    folds.set(i, fold);
                    has = true;
                    break;
                }
            }
            if (!has) {
                folds.add(fold);
            }
        } else {
            folds = new ArrayList<>();
            folds.add(fold);
        }
        writeFile(FOLD_DIR, FOLD_LIST_FILE, gson.toJson(folds));
        if (addToUpdateStatus) {
            addUpdateStatus(fold.writingId, fold.createType);
        }
    }

    public Fold getFold(String foldId) {
        // Returns null when the file is missing or empty, or when Gson cannot parse it; parse
        // errors are only printed.
        String content = readFile(FOLD_DIR, foldId);
        try {
            if (!TextUtils.isEmpty(content)) {
                return gson.fromJson(content, Fold.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 检查收藏夹数量是否已超过上限
     *
     * @return true 如果超过最大数量限制
     */
    public boolean isFoldLimitReached() {
        // With a limit of 6, a stored list of six folds gives false and seven gives true. A
        // missing list gives false.
        List<Fold> folds = getFolds();
        return folds != null && !folds.isEmpty() && folds.size() > MAX_FOLD_COUNT;
    }

    public List<Fold> getFolds() {
        // Each call parses the file into a new list, so changes made to the result last only if
        // they are written back, as saveFold does.
        String content = readFile(FOLD_DIR, FOLD_LIST_FILE);
        try {
            if (!TextUtils.isEmpty(content)) {
                return gson.fromJson(content, new TypeToken<List<Fold>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** 收藏夹内的文章，按更新时间降序 */
    public List<MWriting> getArticlesInFold(Fold fold) {
        // Keeps articles whose rootFoldId equals fold.foldId, newest first. An article with a null
        // rootFoldId never matches. The fold must be non-null, and the result is an empty list,
        // never null, when nothing matches.
        List<MWriting> result = new ArrayList<>();
        List<Article> articles = getArticles();
        if (articles != null && !articles.isEmpty()) {
            List<MWriting> foldArticles = new ArrayList<>();
            for (Article article : articles) {
                if (fold.foldId.equals(article.rootFoldId)) {
                    foldArticles.add(article);
                }
            }
            Collections.sort(foldArticles, new Comparator<MWriting>() {
                @Override
                public int compare(MWriting o1, MWriting o2) {
                    return o2.updateTime.compareTo(o1.updateTime); // 降序排列
                }
            });
            result.addAll(foldArticles);
        }
        return result;
    }

    public synchronized void removeFold(String id) {
        // Only the list entry is removed, matched on writingId rather than foldId. If no list
        // exists, gson.toJson(null) writes the text "null", which getFolds later reads back as
        // null.
        List<Fold> folds = getFolds();
        if (folds != null && !folds.isEmpty()) {
            for (int i = 0; i < folds.size(); i++) {
                if (folds.get(i).writingId.equals(id)) {
                    folds.remove(i);
                    break;
                }
            }
        }
        writeFile(FOLD_DIR, FOLD_LIST_FILE, gson.toJson(folds));
        // Word statistics are rebuilt on a background thread once the list is written.
        refreshAsync();
    }

    // ===================== 书籍 CRUD =====================

    public synchronized void saveBook(Book book, boolean addToUpdateStatus) {
        // For one fixed bookId the whole book is logged as JSON before saving; all other books
        // skip this.
        if (book.bookId.equals("1422dfec2c")) {
            LogUtils.info("这本有章节的书进来了-->" + gson.toJson(book));
        }
        // Each book has its own directory, which also holds its chapter files.
        writeFile(BOOK_DIR + "/" + book.bookId, "info_" + book.bookId, gson.toJson(book));
        List<Book> books = getBooks();
        if (books != null && !books.isEmpty()) {
            boolean has = false;
            for (int i = 0; i < books.size(); i++) {
                if (books.get(i).bookId.equals(book.bookId)) {
                    books.set(i, book);
                    has = true;
                    break;
                }
            }
            if (!has) {
                books.add(book);
            }
        } else {
            books = new ArrayList<>();
            books.add(book);
        }
        // List entries are matched by bookId. The list is written before addUpdateStatus, so a
        // queued update never refers to a book missing from the list.
        writeFile(BOOK_DIR, BOOK_LIST_FILE, gson.toJson(books));
        if (addToUpdateStatus) {
            addUpdateStatus(book.writingId, book.createType);
        }
    }

    public Book getBook(String bookId) {
        // Null when the info file is missing, empty or unparsable.
        String content = readFile(BOOK_DIR + "/" + bookId, "info_" + bookId);
        try {
            if (!TextUtils.isEmpty(content)) {
                return gson.fromJson(content, Book.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public synchronized List<Book> getBooks() {
        // Synchronized with the save and remove methods on the same instance, though each call
        // still parses a fresh list from the file.
        String content = readFile(BOOK_DIR, BOOK_LIST_FILE);
        try {
            if (!TextUtils.isEmpty(content)) {
                return gson.fromJson(content, new TypeToken<List<Book>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public synchronized void removeBook(String id) {
        // The entry is matched on writingId. Only the book list changes; the book's directory,
        // info file and chapter files are not touched here.
        List<Book> books = getBooks();
        if (books != null && !books.isEmpty()) {
            for (int i = 0; i < books.size(); i++) {
                if (books.get(i).writingId.equals(id)) {
                    books.remove(i);
                    break;
                }
            }
        }
        writeFile(BOOK_DIR, BOOK_LIST_FILE, gson.toJson(books));
        refreshAsync();
    }

    // ===================== 章节 CRUD =====================

    public synchronized void saveChapter(Chapter chapter, boolean addToUpdateStatus) {
        // Chapter info and its chapter list sit under the owning book's directory, so
        // chapter.bookId must be set. Entries are matched by chapterId.
        writeFile(BOOK_DIR + "/" + chapter.bookId + "/" + CHAPTER_DIR, "info_" + chapter.chapterId, gson.toJson(chapter));
        List<Chapter> chapters = getChapters(chapter.bookId);
        if (chapters != null && !chapters.isEmpty()) {
            boolean has = false;
            for (int i = 0; i < chapters.size(); i++) {
                if (chapters.get(i).chapterId.equals(chapter.chapterId)) {
                    chapters.set(i, chapter);
                    has = true;
                    break;
                }
            }
            if (!has) {
                chapters.add(chapter);
            }
        } else {
            chapters = new ArrayList<>();
            chapters.add(chapter);
        }
        writeFile(BOOK_DIR + "/" + chapter.bookId + "/" + CHAPTER_DIR, CHAPTER_LIST_FILE, gson.toJson(chapters));
        if (addToUpdateStatus) {
            addUpdateStatus(chapter.writingId, chapter.createType);
        }
        // 更新所属书籍的总字数和章节数
        updateBookStats(chapter.bookId);
    }

    /**
     * 重新计算书籍的总字数和章节数，并更新缓存
     *
     * @param bookId 书籍ID
     */
    private void updateBookStats(String bookId) {
        // chapterCount counts every list entry, but only chapters with deleted == 0 add to
        // wordCount. For example, chapters of 100 and 200 words plus a deleted one of 500 give
        // wordCount 300 and chapterCount 3. The book is rewritten, without queuing an update, only
        // when either figure changed, and a missing book makes this a no-op.
        Book book = getBook(bookId);
        if (book == null) return;
        List<Chapter> chapters = getChapters(bookId);
        int totalWords = 0;
        int totalChapters = 0;
        if (chapters != null) {
            totalChapters = chapters.size();
            for (Chapter ch : chapters) {
                if (ch.deleted == 0) {
                    totalWords += ch.wordCount;
                }
            }
        }
        if (book.wordCount != totalWords || book.chapterCount != totalChapters) {
            book.wordCount = totalWords;
            book.chapterCount = totalChapters;
            saveBook(book, false);
        }
    }

    public Chapter getChapter(String bookId, String chapterId) {
        // Looked up by chapterId inside the given book's chapter directory; null when the file is
        // absent or unparsable.
        String content = readFile(BOOK_DIR + "/" + bookId + "/" + CHAPTER_DIR, "info_" + chapterId);
        try {
            if (!TextUtils.isEmpty(content)) {
                return gson.fromJson(content, Chapter.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public synchronized List<Chapter> getChapters(String bookId) {
        String content = readFile(BOOK_DIR + "/" + bookId + "/" + CHAPTER_DIR, CHAPTER_LIST_FILE);
        try {
            if (!TextUtils.isEmpty(content)) {
                return gson.fromJson(content, new TypeToken<List<Chapter>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** 返回指定章节的上一章，没有则返回 null */
    public Chapter getPreviousChapter(String bookId, String chapterId) {
        // The scan runs over the whole list, so if chapterId appears more than once the last match
        // decides. A match at index 0 has no previous chapter. For example, with [a, b, c] and
        // chapterId c, the result is b; with a, it is null.
        List<Chapter> chapters = getChapters(bookId);
        Chapter previous = null;
        if (chapters != null && !chapters.isEmpty()) {
            for (int i = 0; i < chapters.size(); i++) {
                if (chapters.get(i).chapterId.equals(chapterId) && i != 0) {
                    previous = chapters.get(i - 1);
                }
            }
        }
        return previous;
    }

    public String getPreviousChapterWritingId(String bookId, String chapterId) {
        MWriting previous = getPreviousChapter(bookId, chapterId);
        if (previous != null) {
            return previous.writingId;
        }
        // An empty string, not null, means there is no previous chapter.
        return "";
    }

    public synchronized void removeChapter(String bookId, String chapterId) {
        // Only the first matching entry is removed; the chapter's info file stays on disk.
        List<Chapter> chapters = getChapters(bookId);
        if (chapters != null && !chapters.isEmpty()) {
            for (int i = 0; i < chapters.size(); i++) {
                if (chapters.get(i).chapterId.equals(chapterId)) {
                    chapters.remove(i);
                    break;
                }
            }
        }
        // 顺带删除该章节的内容文件
        deleteChapterContent(bookId, chapterId);

        // The list is written before updateBookStats reads it back, so the book's totals drop the
        // removed chapter. A null list is written as "null", which getChapters then returns as
        // null.
        writeFile(BOOK_DIR + "/" + bookId + "/" + CHAPTER_DIR, CHAPTER_LIST_FILE, gson.toJson(chapters));
        updateBookStats(bookId);
        WordCountManager.getInstance().reset();
    }

    public void removeChaptersByWriting(String key) {
        // Every book is scanned, and in each one only the first chapter whose writingId equals key
        // is removed. removeChapter reloads and rewrites the list itself, so the break stops
        // iteration over the local copy that is now out of date.
        List<Book> books = getBooks();
        if (books != null && !books.isEmpty()) {
            for (Book book : books) {
                List<Chapter> chapters = getChapters(book.bookId);
                if (chapters == null) continue;
                for (Chapter chapter : chapters) {
                    if (chapter.writingId.equals(key)) {
                        removeChapter(book.bookId, chapter.chapterId);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 根据 createType 统一删除对应的写作对象
     *
     * @param writingId 写作对象 ID
     * @param createType 类型（TYPE_FOLD / TYPE_BOOK / TYPE_ARTICLE / TYPE_CHAPTER）
     */
    private void removeByCreateType(String writingId, int createType) {
        // A createType outside the four codes removes nothing.
        if (createType == TYPE_FOLD) {
            removeFold(writingId);
        } else if (createType == TYPE_BOOK) {
            removeBook(writingId);
        } else if (createType == TYPE_CHAPTER) {
            removeChaptersByWriting(writingId);
        } else if (createType == TYPE_ARTICLE) {
            removeArticle(writingId);
        }
    }

    /**
     * 删除列表中标记为已删除的写作对象
     */
    public void removeDeletedWritings(List<MWriting> writings) {
        // Entries are removed one by one according to their createType; entries without deleted ==
        // 1 are left alone.
        if (writings == null || writings.isEmpty()) return;
        for (MWriting writing : writings) {
            if (writing.deleted == 1) {
                removeByCreateType(writing.writingId, writing.createType);
            }
        }
    }

    // ===================== 文章 CRUD =====================

    public synchronized void saveArticle(Article article, boolean addToUpdateStatus) {
        // getArticles may return articleCache itself, so the set or add below changes the shared
        // cache before saveArticleList writes the file.
        writeFile(ARTICLE_DIR, article.articleId, gson.toJson(article));
        List<Article> articles = getArticles();
        if (articles != null && !articles.isEmpty()) {
            boolean has = false;
            for (int i = 0; i < articles.size(); i++) {
                if (articles.get(i).articleId.equals(article.articleId)) {
                    articles.set(i, article);
                    has = true;
                    break;
                }
            }
            if (!has) {
                articles.add(article);
            }
        } else {
            articles = new ArrayList<>();
            articles.add(article);
        }
        saveArticleList(articles);
        if (addToUpdateStatus) {
            addUpdateStatus(article.writingId, article.createType);
        }
    }

    public Article getArticle(String articleId) {
        // Null when the file is missing, empty or unparsable.
        String content = readFile(ARTICLE_DIR, articleId);
        try {
            if (!TextUtils.isEmpty(content)) {
                return gson.fromJson(content, Article.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean articleFileExists(String articleId) {
        // Builds the same path readFile would use for the article's info file. UserStore.getUser()
        // must return a user here, because this call has no try.
        return FileUtils.checkFileExists(Pluto.SDPATH + "/" + UserStore.getUser().userId + "/" + ARTICLE_DIR + "/" + articleId + ".mw");
    }

    public synchronized List<Article> getArticles() {
        // A non-empty cache wins over the file, so the file is read only at startup, after
        // clearArticleCache or clearAll, or when the cache has ended up empty.
        if (articleCache != null && !articleCache.isEmpty()) {
            return articleCache;
        }
        String content = readFile(ARTICLE_DIR, ARTICLE_LIST_FILE);
        try {
            if (!TextUtils.isEmpty(content)) {
                List<Article> articles = gson.fromJson(content, new TypeToken<List<Article>>() {
                }.getType());
                // An empty parsed list returns null and leaves the cache empty, so the next call
                // reads the file again.
                if (articles != null && !articles.isEmpty()) {
                    articleCache.clear();
                    articleCache.addAll(articles);
                    return articleCache;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private synchronized void saveArticleList(List<Article> articles) {
        // The list file is written first, so it holds the new list even though the cache is
        // refilled only afterward; getArticles reloads from this file whenever articleCache is
        // empty.
        writeFile(ARTICLE_DIR, ARTICLE_LIST_FILE, gson.toJson(articles));
        articleCache.clear();
        articleCache.addAll(articles);
    }

    public synchronized void removeArticle(String key) {
        // The entry is matched by writingId, and its articleId is kept so the separate content
        // file can be deleted. The article's info file stays on disk.
        List<Article> articles = getArticles();
        String contentId = "";
        if (articles != null && !articles.isEmpty()) {
            for (int i = 0; i < articles.size(); i++) {
                if (articles.get(i).writingId.equals(key)) {
                    contentId = articles.get(i).articleId;
                    articles.remove(i);
                    break;
                }
            }
        }
        deleteArticleContent(contentId);
        if (articles != null) saveArticleList(articles);
        // Counts are reset on this thread, unlike removeFold and removeBook, which go through
        // refreshAsync.
        WordCountManager.getInstance().reset();
    }

    // ===================== 聚合查询 =====================

    public List<MWriting> getAllWritings() {
        // Folds and books come from freshly parsed lists and can be sorted in place. Articles are
        // copied into tempArticles before sorting, so the shared articleCache keeps its stored
        // order. The result is empty when nothing is stored.
        List<MWriting> result = new ArrayList<>();

        List<Book> books = getBooks();
        List<Fold> folds = getFolds();
        List<Article> articles = getArticles();

        // 把书籍、收藏夹、文章分别取出放到列表
        if (folds != null && !folds.isEmpty()) {
            Collections.sort(folds, new Comparator<MWriting>() {
                @Override
                public int compare(MWriting o1, MWriting o2) {
                    return o2.updateTime.compareTo(o1.updateTime); // 降序排列
                }
            });
            result.addAll(folds);
        }
        if (books != null && !books.isEmpty()) {
            Collections.sort(books, new Comparator<MWriting>() {
                @Override
                public int compare(MWriting o1, MWriting o2) {
                    return o2.updateTime.compareTo(o1.updateTime); // 降序排列
                }
            });
            result.addAll(books);
        }
        if (articles != null && !articles.isEmpty()) {
            List<MWriting> tempArticles = new ArrayList<>();
            for (Article article : articles) {
                if (TextUtils.isEmpty(article.rootFoldId)) {
                    tempArticles.add(article);
                }
            }
            Collections.sort(tempArticles, new Comparator<MWriting>() {
                @Override
                public int compare(MWriting o1, MWriting o2) {
                    return o2.updateTime.compareTo(o1.updateTime); // 降序排列
                }
            });
            result.addAll(tempArticles);
        }
        return result;
    }

    public List<MWriting> getAllWritingsForSync() {
        // Each record carries only writingId, updateTime and createType. Order is: folds, then
        // each book followed by all of its chapters (deleted ones included), then every article.
        // Articles inside folds are included here, unlike in getAllWritings.
        List<MWriting> result = new ArrayList<>();

        List<Book> books = getBooks();
        List<Fold> folds = getFolds();
        List<Article> articles = getArticles();

        // 把书籍、收藏夹、文章分别取出放到列表
        if (folds != null && !folds.isEmpty()) {
            for (Fold fold : folds) {
                MWriting writing = new MWriting();
                writing.writingId = fold.writingId;
                writing.updateTime = fold.updateTime;
                writing.createType = TYPE_FOLD;
                result.add(writing);
            }
        }
        if (books != null && !books.isEmpty()) {
            for (Book book : books) {
                MWriting writing = new MWriting();
                writing.writingId = book.writingId;
                writing.updateTime = book.updateTime;
                writing.createType = TYPE_BOOK;
                result.add(writing);

                // 处理书籍的章节
                List<Chapter> chapters = getChapters(book.bookId);
                // Logs the chapter list for one fixed bookId only.
                if (book.bookId.equals("1422dfec2c")) {
                    LogUtils.info("章节列表-->" + chapters);
                }
                if (chapters != null && !chapters.isEmpty()) {
                    for (Chapter chapter : chapters) {
                        MWriting chapterWriting = new MWriting();
                        chapterWriting.writingId = chapter.writingId;
                        chapterWriting.updateTime = chapter.updateTime;
                        chapterWriting.createType = TYPE_CHAPTER;
                        result.add(chapterWriting);
                    }
                }
            }
        }
        if (articles != null && !articles.isEmpty()) {
            for (Article article : articles) {
                MWriting writing = new MWriting();
                writing.writingId = article.writingId;
                writing.updateTime = article.updateTime;
                writing.createType = TYPE_ARTICLE;
                result.add(writing);
            }
        }
        return result;
    }

    /**
     * Each incoming writingId goes through IdGenerator.toLocalId before the local lookup. Folds,
     * books and articles that cannot be read are added as null. A chapter not found in any book is
     * left out. Returns null for null or empty input.
     */
    public List<MWriting> resolveWritings(List<MWriting> writings) {
        if (writings != null && !writings.isEmpty()) {
            List<MWriting> res = new ArrayList<>();
            for (MWriting writing : writings) {
                // Separate if tests, not else-if; since createType holds a single value, at most
                // one branch adds anything for each record, and an unknown code adds nothing.
                if (writing.createType == WritingCache.TYPE_FOLD) {
                    res.add(getFold(IdGenerator.toLocalId(writing.writingId)));
                }
                if (writing.createType == WritingCache.TYPE_BOOK) {
                    res.add(getBook(IdGenerator.toLocalId(writing.writingId)));
                }
                if (writing.createType == WritingCache.TYPE_CHAPTER) {
                    List<Book> books = getBooks();
                    // Books are tried in list order, and the first book holding a chapter file
                    // with that id wins.
                    for (Book book : books != null ? books : new ArrayList<Book>()) {
                        Chapter chapter = getChapter(book.bookId, IdGenerator.toLocalId(writing.writingId));
                        if (chapter != null) {
                            res.add(chapter);
                            break;
                        }
                    }
                }
                if (writing.createType == WritingCache.TYPE_ARTICLE) {
                    res.add(getArticle(IdGenerator.toLocalId(writing.writingId)));
                }
            }
            return res;
        }
        return null;
    }
    // ===================== 章节内容 =====================

    public void saveChapterContent(String bookId, String chapterId, String content) {
        // The body is stored as the raw string, not as JSON, separate from the chapter's info
        // file. exportChapter treats it as HTML when converting it to text.
        writeFile(BOOK_DIR + "/" + bookId + "/" + CHAPTER_DIR + "/" + CHAPTER_CONTENT_DIR, "content_" + chapterId, content);
    }

    public String getChapterContent(String bookId, String chapterId) {
        return readFile(BOOK_DIR + "/" + bookId + "/" + CHAPTER_DIR + "/" + CHAPTER_CONTENT_DIR, "content_" + chapterId);
    }

    /**
     * Despite the parameter name, the value is used as the chapter file id inside each book in
     * turn. Null when no book has such a file or no book list exists.
     */
    public Chapter getChapterById(String writingId) {
        List<Book> books = getBooks();
        if (books != null && !books.isEmpty()) {
            for (Book book : books) {
                Chapter chapter = getChapter(book.bookId, writingId);
                if (chapter != null) {
                    return chapter;
                }
            }
        }
        return null;
    }

    public void deleteChapterContent(String bookId, String chapterId) {
        deleteContentFile(BOOK_DIR + "/" + bookId + "/" + CHAPTER_DIR + "/" + CHAPTER_CONTENT_DIR, "content_" + chapterId);
    }

    /** 章节总数 */
    public int getChapterCount(String bookId) {
        List<Chapter> chapters = getChapters(bookId);
        return (chapters != null && !chapters.isEmpty()) ? chapters.size() : 0;
    }

    // ===================== 文章内容 =====================

    public void saveArticleContent(String articleId, String content) {
        // Article bodies sit in article/article_content as content_<articleId>.mw, apart from the
        // article's info file.
        writeFile(ARTICLE_DIR + "/" + ARTICLE_CONTENT_DIR, "content_" + articleId, content);
    }

    public String getArticleContent(String articleId) {
        return readFile(ARTICLE_DIR + "/" + ARTICLE_CONTENT_DIR, "content_" + articleId);
    }

    /**
     * 删除文章内容文件
     */
    public void deleteArticleContent(String articleId) {
        deleteContentFile(ARTICLE_DIR + "/" + ARTICLE_CONTENT_DIR, "content_" + articleId);
    }

    // ===================== 同步状态 =====================

    public void addDownloadStatus(String writingId, int createType) {
        // Records are deduplicated by writingId only, so the first createType stored wins. For
        // example, adding w1 as type 3 and then w1 as type 2 leaves one record of type 3. MMKV is
        // written only when the queue actually changes.
        List<MWriting> statuses = getDownloadStatus();
        if (statuses != null && !statuses.isEmpty()) {
            boolean has = false;
            for (MWriting status : statuses) {
                if (status.writingId.equals(writingId)) {
                    has = true;
                    break;
                }
            }
            if (!has) {
                MWriting writing = new MWriting();
                writing.writingId = writingId;
                writing.createType = createType;
                statuses.add(writing);
                MMKV.defaultMMKV().encode("DownloadStatus", new Gson().toJson(statuses));
            }
        } else {
            statuses = new ArrayList<>();
            MWriting writing = new MWriting();
            writing.writingId = writingId;
            writing.createType = createType;
            statuses.add(writing);
            MMKV.defaultMMKV().encode("DownloadStatus", new Gson().toJson(statuses));
        }
    }

    public void addDownloadStatusList(List<MWriting> list) {
        if (list != null && !list.isEmpty()) {
            for (MWriting writing : list) {
                // Records marked deleted are not queued for download.
                if (writing.deleted == 1) {
                    continue;
                }
                addDownloadStatus(writing.writingId, writing.createType);
            }
        }
    }

    public void removeDownloadStatus(String writingId) {
        // Only the first matching record is removed, and MMKV is rewritten only when something was
        // removed. Removing the last record stores "[]", which hasDownloadStatus treats as empty.
        boolean flag = false;
        List<MWriting> statuses = getDownloadStatus();
        if (statuses != null && !statuses.isEmpty()) {
            for (int i = 0; i < statuses.size(); i++) {
                if (statuses.get(i).writingId.equals(writingId)) {
                    statuses.remove(i);
                    flag = true;
                    break;
                }
            }
        }
        if (flag) {
            MMKV.defaultMMKV().encode("DownloadStatus", new Gson().toJson(statuses));
        }
    }

    public List<MWriting> getDownloadStatus() {
        // Returns null when the key is absent or empty. Malformed JSON is not caught here, so
        // Gson's exception reaches the caller.
        String json = MMKV.defaultMMKV().decodeString("DownloadStatus");
        if (!TextUtils.isEmpty(json)) {
            return new Gson().fromJson(json, new TypeToken<List<MWriting>>() {
            }.getType());
        }
        return null;
    }

    public void addUpdateStatus(String writingId, int createType) {
        // Works like addDownloadStatus but on the "UpdateStatus" key: deduplicated by writingId,
        // with the first createType kept.
        List<MWriting> statuses = getUpdateStatus();
        if (statuses != null && !statuses.isEmpty()) {
            boolean has = false;
            for (MWriting status : statuses) {
                if (status.writingId.equals(writingId)) {
                    has = true;
                    break;
                }
            }
            if (!has) {
                MWriting writing = new MWriting();
                writing.writingId = writingId;
                writing.createType = createType;
                statuses.add(writing);
                MMKV.defaultMMKV().encode("UpdateStatus", new Gson().toJson(statuses));
            }
        } else {
            statuses = new ArrayList<>();
            MWriting writing = new MWriting();
            writing.writingId = writingId;
            writing.createType = createType;
            statuses.add(writing);
            MMKV.defaultMMKV().encode("UpdateStatus", new Gson().toJson(statuses));
        }
    }

    public void removeUpdateStatus(String writingId) {
        boolean flag = false;
        List<MWriting> statuses = getUpdateStatus();
        if (statuses != null && !statuses.isEmpty()) {
            for (int i = 0; i < statuses.size(); i++) {
                if (statuses.get(i).writingId.equals(writingId)) {
                    statuses.remove(i);
                    flag = true;
                    break;
                }
            }
        }
        if (flag) {
            MMKV.defaultMMKV().encode("UpdateStatus", new Gson().toJson(statuses));
        }
    }

    public void processUpdateStatus() {
        // Every queued record is handed to WritingUploadManager, but none is removed here; records
        // leave the queue only through removeUpdateStatus.
        List<MWriting> statuses = getUpdateStatus();
        if (statuses != null && !statuses.isEmpty()) {
            for (MWriting status : statuses) {
                WritingUploadManager.getInstance().addUpload(status);
            }
        }
    }

    public void addUpdateStatusList(List<MWriting> statuses) {
        // Unlike addDownloadStatusList, this queues records even when they are marked deleted.
        if (statuses != null && !statuses.isEmpty()) {
            for (MWriting status : statuses) {
                addUpdateStatus(status.writingId, status.createType);
            }
        }
    }

    public List<MWriting> getUpdateStatus() {
        String json = MMKV.defaultMMKV().decodeString("UpdateStatus");
        if (!TextUtils.isEmpty(json)) {
            return new Gson().fromJson(json, new TypeToken<List<MWriting>>() {
            }.getType());
        }
        return null;
    }

    // ===================== AI 拆分章节名缓存 =====================

    public List<String> getAiChapterNames(String bookId) {
        // Names are kept per book under a key built from bookId.
        String key = "ai_parse_chapter_name_" + bookId;
        String str = MMKV.defaultMMKV().decodeString(key, "");
        List<String> result = new ArrayList<>();
        try {
            // With nothing stored, the default "" makes Gson return null, so the caller gets null
            // instead of the empty list set above. Malformed JSON is caught, and in that case the
            // empty list is returned.
            result = gson.fromJson(str, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void saveAiChapterNames(String bookId, List<String> chapterNames) {
        String key = "ai_parse_chapter_name_" + bookId;
        // A null list is stored as "null", which getAiChapterNames reads back as null.
        String value = new Gson().toJson(chapterNames);
        MMKV.defaultMMKV().encode(key, value);
    }

    // ===================== 清空所有数据 =====================

    public synchronized void clearAll() {
        // Only the fold list file is deleted here; per-fold files are left in place.
        deleteContentFile(FOLD_DIR, FOLD_LIST_FILE);

        // Each list is read before its own list file is deleted, because the list supplies the ids
        // of the item and content files to remove. The same order holds for each book's chapters.
        List<Article> articles = getArticles();
        if (articles != null && !articles.isEmpty()) {
            for (Article article : articles) {
                deleteArticleContent(article.articleId);
                deleteContentFile(ARTICLE_DIR, article.articleId);
            }
            // The cache is cleared only inside this branch. When getArticles returned null, the
            // cache was already empty.
            articleCache.clear();
        }
        deleteContentFile(ARTICLE_DIR, ARTICLE_LIST_FILE);

        List<Book> books = getBooks();
        if (books != null && !books.isEmpty()) {
            for (Book book : books) {
                List<Chapter> chapters = getChapters(book.bookId);
                if (chapters != null && !chapters.isEmpty()) {
                    for (Chapter chapter : chapters) {
                        deleteChapterContent(book.bookId, chapter.chapterId);
                        deleteContentFile(BOOK_DIR + "/" + book.bookId + "/" + CHAPTER_DIR, "info_" + chapter.chapterId);
                    }
                }
                deleteContentFile(BOOK_DIR + "/" + book.bookId + "/" + CHAPTER_DIR, CHAPTER_LIST_FILE);
                deleteContentFile(BOOK_DIR + "/" + book.bookId, "info_" + book.bookId);
            }
        }
        deleteContentFile(BOOK_DIR, BOOK_LIST_FILE);

        // Both sync queues are dropped, while saved AI chapter names in MMKV are kept.
        MMKV.defaultMMKV().remove("UpdateStatus");
        MMKV.defaultMMKV().remove("DownloadStatus");
        cacheReady = false;
        LogUtils.info("所有缓存数据已清除");
    }

    // ===================== 工具方法 =====================

    public void clearArticleCache() {
        // The next getArticles call then reads the article list file again.
        if (articleCache != null) articleCache.clear();
    }

    private void writeFile(String subDir, String fileName, String data) {
        try {
            // Every exception, including a missing user from UserStore, is printed and swallowed,
            // so callers cannot tell that a write failed and go on to write the list or queue.
            FileUtils.WriterTxtFile(Pluto.SDPATH + "/" + UserStore.getUser().userId + "/" + subDir + "/",
                    fileName + ".mw", data, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String readFile(String subDir, String fileName) {
        String content = null;
        try {
            // Yields null on any exception; callers treat null and empty text alike through
            // TextUtils.isEmpty.
            content = FileUtils.ReadTxtFile(Pluto.SDPATH + "/" + UserStore.getUser().userId + "/" + subDir + "/" + fileName + ".mw");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    private String deleteContentFile(String subDir, String fileName) {
        String deleted = null;
        try {
            // Returns whatever FileUtils.RemoveTxtFile reports, or null on an exception; no method
            // in this class reads the result.
            deleted = FileUtils.RemoveTxtFile(Pluto.SDPATH + "/" + UserStore.getUser().userId + "/" + subDir + "/" + fileName + ".mw");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deleted;
    }

    /**
     * Statistics are recomputed on a new thread so the caller is not blocked. removeFold,
     * removeBook and WritingDownloadManager, once nothing is left to download, use this path.
     */
    void refreshAsync() {
        // Each call starts its own unpooled thread and nothing waits for it, so overlapping calls
        // can run at the same time.
        new Thread(new Runnable() {
            @Override
            public void run() {
                WordCountManager.getInstance().reset();
                WordCountManager.getInstance().getAllStatistics();
            }
        }).start();
    }
}
