/*
 * Checks under Robolectric how WordCountManager keeps per-day word counts and running totals in
 * MMKV. Before each test, signIn saves a user with a new id built from System.nanoTime, empties
 * the article cache and resets the manager. Past days are seeded by writing straight to MMKV under
 * the manager's key prefix plus a compact date. The tests then read back the day list, whose last
 * entry is today.
 */
package com.ixrenia.writing.data;

import static org.junit.Assert.assertEquals;

import com.ixrenia.common.model.User;
import com.ixrenia.writing.model.Article;
import com.ixrenia.writing.model.WordStatistic;
import com.ixrenia.writing.util.DateUtils;
import com.ixrenia.writing.util.UserStore;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WordCountManagerTest {

    /**
     * Milliseconds in one day; dayKey subtracts whole multiples of it from the current time.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @Before
    public void signIn() {
        User user = new User();
        user.userId = "u" + System.nanoTime();
        UserStore.saveUser(user);
        WritingCache.getInstance().clearArticleCache();
        WordCountManager.getInstance().reset();
    }

    /**
     * Formats the date daysAgo days before now. For example, dayKey(1) is yesterday's compact
     * date, the same text the manager's keys end with and its statistics' dayTime formats to.
     */
    private static String dayKey(int daysAgo) {
        return DateUtils.formatCompactDate(System.currentTimeMillis() - daysAgo * DAY);
    }

    private static void saveArticle(String id, int words) {
        Article article = new Article();
        article.writingId = id;
        article.articleId = id;
        article.createType = 3;
        article.createTime = article.updateTime = "" + System.currentTimeMillis();
        article.wordCount = words;
        WritingCache.getInstance().saveArticle(article, false);
    }

    @Test
    public void dailyCountsKeepEachDayApart() {
        // Yesterday is seeded with 120. Today's two additions give 50 + 30 = 80 in the last entry
        // and 120 in the one before. The day before that has no key and reads 0.
        MMKV.defaultMMKV().encode(WordCountManager.TODAY_WORDS_KEY + dayKey(1), 120);
        WordCountManager.getInstance().addToTodayWords(50);
        WordCountManager.getInstance().addToTodayWords(30);

        List<WordStatistic> days = WordCountManager.getInstance().getTodayStatistics();
        // The list always holds DAYS entries, ordered so that today is last and yesterday is
        // second to last.
        assertEquals(WordCountManager.DAYS, days.size());
        assertEquals(80, days.get(days.size() - 1).wordCount);
        assertEquals(120, days.get(days.size() - 2).wordCount);
        assertEquals(0, days.get(days.size() - 3).wordCount);
        assertEquals(dayKey(0), DateUtils.formatCompactDate(days.get(days.size() - 1).dayTime));
        assertEquals(dayKey(1), DateUtils.formatCompactDate(days.get(days.size() - 2).dayTime));

        // Taking 200 from today's 80 would go below zero; the assertion after it expects today's
        // count to stay at 0.
        WordCountManager.getInstance().addToTodayWords(-200);
        List<WordStatistic> after = WordCountManager.getInstance().getTodayStatistics();
        assertEquals(0, after.get(after.size() - 1).wordCount);
    }

    @Test
    public void totalsCarryForwardAndFollowTheStoredWorks() {
        // A total of 1000 is stored three days ago. The days after it have no key and show 1000
        // carried forward, the day before it shows 0, and today shows the 300 words of the one
        // stored article instead.
        MMKV.defaultMMKV().encode(WordCountManager.ALL_WORDS_KEY + dayKey(3), 1000);
        saveArticle("a1", 300);

        List<WordStatistic> days = WordCountManager.getInstance().getAllStatistics();
        int last = days.size() - 1;
        assertEquals(300, days.get(last).wordCount);
        assertEquals(1000, days.get(last - 1).wordCount);
        assertEquals(1000, days.get(last - 3).wordCount);
        assertEquals(0, days.get(last - 4).wordCount);
        // The one saved article counts as one work.
        assertEquals(1, WordCountManager.getInstance().getWorkCount());

        // An edit adds its difference; a reset recounts the stored works. The work count follows them.
        WordCountManager.getInstance().addToAllWords(200);
        // The stored 300 plus the edit's difference of 200 gives 500, both as the total and as
        // today's entry.
        assertEquals(500, WordCountManager.getInstance().getTotalWords());
        assertEquals(500, WordCountManager.getInstance().getAllStatistics().get(last).wordCount);
        saveArticle("a2", 40);
        assertEquals(2, WordCountManager.getInstance().getWorkCount());
        WordCountManager.getInstance().reset();
        // reset recounts from the stored articles: 300 + 40 = 340, so the 200 added by the edit is
        // no longer included.
        assertEquals(340, WordCountManager.getInstance().getTotalWords());
    }
}
