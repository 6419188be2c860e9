/*
 * Lazily created singleton that keeps two per-day counters in the default MMKV store and a lazily
 * computed total word count over the works in WritingCache. Each method that touches the total
 * takes the WritingCache lock, then this object's lock, and calls count() first. As a result the
 * total is recomputed after reset() and written under today's key. The statistics methods expand
 * the stored keys into a fixed window of DAYS daily values ending today.
 */
package com.ixrenia.writing.data;

import com.ixrenia.writing.model.Article;
import com.ixrenia.writing.model.Book;
import com.ixrenia.writing.model.Chapter;
import com.ixrenia.writing.model.WordStatistic;
import com.ixrenia.writing.util.DateUtils;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 字数统计，保存在本机 MMKV 中，按天记录：
 * 每天新写的字数（today_words_yyyyMMdd），以及当天最后一次变化时本机作品的总字数
 * （all_words_yyyyMMdd，没有记录的日子沿用前一天的总数）。
 * 作品数（小说+短文）和章节数每次都由 WritingCache 中的作品算出；总字数（章节+短文）算出后缓存，
 * reset() 丢弃缓存，下次读取时重新计算，并记为今天的总字数。
 * WritingCache 持有自己的锁时会调用 reset()，所以这里要读 WritingCache 时先取 WritingCache 的锁、
 * 再取本对象的锁，两把锁总按同一顺序获取。
 */
public class WordCountManager {

    /** 统计列表的天数，最后一项是今天 **/
    public static final int DAYS = 30;
    static final String TODAY_WORDS_KEY = "today_words_";
    static final String ALL_WORDS_KEY = "all_words_";

    private static WordCountManager instance;

    /**
     * Becomes false on reset() and true again once count() runs; totalWords is meaningful only
     * while this is true.
     */
    private boolean counted;
    private int totalWords;

    public static synchronized WordCountManager getInstance() {
        if (instance == null) {
            instance = new WordCountManager();
        }
        return instance;
    }

    /** 今天新写的字数加 delta，删减时减少，最少为 0 **/
    public synchronized void addToTodayWords(int delta) {
        String key = TODAY_WORDS_KEY + DateUtils.formatTodayCompact();
        // The stored value is clamped at 0: a stored 30 with delta -50 writes 0, not -20.
        MMKV.defaultMMKV().encode(key, Math.max(0, MMKV.defaultMMKV().decodeInt(key, 0) + delta));
    }

    /** 总字数加 delta，记为今天的总字数 **/
    public void addToAllWords(int delta) {
        synchronized (WritingCache.getInstance()) {
            synchronized (this) {
                // Ensures totalWords holds a computed value before delta is added; if the total
                // was discarded, delta is added to a fresh count.
                count();
                totalWords = Math.max(0, totalWords + delta);
                MMKV.defaultMMKV().encode(ALL_WORDS_KEY + DateUtils.formatTodayCompact(), totalWords);
            }
        }
    }

    /** 最近 DAYS 天每天新写的字数 **/
    public synchronized List<WordStatistic> getTodayStatistics() {
        List<WordStatistic> list = new ArrayList<>();
        for (long day : lastDays()) {
            // A day with no stored key counts as 0.
            list.add(statistic(day, MMKV.defaultMMKV().decodeInt(TODAY_WORDS_KEY + DateUtils.formatCompactDate(day), 0)));
        }
        return list;
    }

    /** 最近 DAYS 天每天的总字数 **/
    public List<WordStatistic> getAllStatistics() {
        synchronized (WritingCache.getInstance()) {
            synchronized (this) {
                // count() first, so today's key holds the current total before the loop reads it.
                count();
                List<WordStatistic> list = new ArrayList<>();
                int total = 0;
                for (long day : lastDays()) {
                    // The fallback is the previous day's total, so gaps carry forward: 1000 stored
                    // on one day and nothing on the next two gives 1000, 1000, 1000. Days before
                    // any stored key read 0.
                    total = MMKV.defaultMMKV().decodeInt(ALL_WORDS_KEY + DateUtils.formatCompactDate(day), total);
                    list.add(statistic(day, total));
                }
                return list;
            }
        }
    }

    /** 丢弃总字数，下次读取时重新计算 **/
    public synchronized void reset() {
        counted = false;
    }

    /**
     * Recomputed from WritingCache on every call; the cached total is not used.
     */
    public long getWorkCount() {
        return countWorks()[0];
    }

    public int getChapterCount() {
        return countWorks()[1];
    }

    public int getTotalWords() {
        synchronized (WritingCache.getInstance()) {
            synchronized (this) {
                count();
                return totalWords;
            }
        }
    }

    /** 调用时已按顺序持有 WritingCache 和本对象的锁 **/
    private void count() {
        if (counted) {
            return;
        }
        // Index 2 of countWorks is the summed word count of all chapters and articles.
        totalWords = countWorks()[2];
        counted = true;
        // Writing the total here means today's key exists after any read, even on a day with no
        // edits.
        MMKV.defaultMMKV().encode(ALL_WORDS_KEY + DateUtils.formatTodayCompact(), totalWords);
    }

    /** WritingCache 中现存的 {作品数, 章节数, 总字数} **/
    private static int[] countWorks() {
        int workCount = 0;
        int chapterCount = 0;
        int words = 0;
        List<Book> books = WritingCache.getInstance().getBooks();
        if (books != null) {
            for (Book book : books) {
                workCount++;
                // A null list counts as empty, so a book without a chapter list adds one work but
                // no chapters or words.
                List<Chapter> chapters = WritingCache.getInstance().getChapters(book.bookId);
                if (chapters != null) {
                    for (Chapter chapter : chapters) {
                        chapterCount++;
                        words += chapter.wordCount;
                    }
                }
            }
        }
        List<Article> articles = WritingCache.getInstance().getArticles();
        if (articles != null) {
            for (Article article : articles) {
                workCount++;
                words += article.wordCount;
            }
        }
        return new int[]{workCount, chapterCount, words};
    }

    /** 最近 DAYS 天每天 0 点的时间，从早到晚 **/
    private static List<Long> lastDays() {
        Calendar calendar = Calendar.getInstance();
        // Truncates the current time to local midnight of today.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Steps back DAYS-1 days, so with DAYS 30 the first entry is 29 days ago and the last is
        // today; Calendar handles month and year boundaries.
        calendar.add(Calendar.DAY_OF_MONTH, 1 - DAYS);
        List<Long> days = new ArrayList<>();
        for (int i = 0; i < DAYS; i++) {
            days.add(calendar.getTimeInMillis());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private static WordStatistic statistic(long dayTime, int wordCount) {
        WordStatistic statistic = new WordStatistic();
        statistic.dayTime = dayTime;
        statistic.wordCount = wordCount;
        return statistic;
    }
}
