/*
 * Shows one book's detail screen: header info read from WritingCache, a two-page ViewPager
 * (chapters at index 0, related material at index 1) and buttons for creating, AI notice and
 * export. onCreate inflates the binding and runs initView, which loads the book through
 * loadBookInfo and may finish the activity early. It then registers a receiver that, on a
 * "parseBookOutline" broadcast, sends the outline to the network; the returned chapter names are
 * cached in handleUiMessage. Export runs on a worker thread and reports back through mUiHandler.
 * The AI generation path binds NovelGenerator callbacks that drive the pager fragments step by
 * step, each posted 1 s later.
 */
package com.ixrenia.writing.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.viewpager.widget.ViewPager;

import utils.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixrenia.common.activity.BaseActivity;
import com.ixrenia.common.fragment.BaseFragment;
import com.ixrenia.common.model.User;
import com.ixrenia.common.router.UIRouter;
import com.ixrenia.pluto.logic.LogicManager;
import com.ixrenia.pluto.model.Result;
import com.ixrenia.writing.R;
import com.ixrenia.writing.adapter.BookDetailPagerAdapter;
import com.ixrenia.writing.common.AiSettings;
import com.ixrenia.writing.data.WritingCache;
import com.ixrenia.writing.databinding.ActivityBookDetailBinding;
import com.ixrenia.writing.fragment.BookRelativeFragment;
import com.ixrenia.writing.fragment.ChapterFragment;
import com.ixrenia.writing.logic.ParseChapterNameParam;
import com.ixrenia.writing.model.Book;
import com.ixrenia.writing.model.Chapter;
import com.ixrenia.writing.util.HtmlUtils;
import com.ixrenia.writing.util.UserStore;
import com.ixrenia.writing.view.HelpDialog;
import com.ixrenia.writing.view.MessageDialog;
import com.tencent.mmkv.MMKV;

import app.novel.NovelGenerator;

import java.util.ArrayList;
import java.util.List;

public class BookDetailActivity extends BaseActivity {
    /**
     * Message code for the export result. It must differ from ParseChapterNameParam.WHAT, since
     * handleUiMessage tells the two apart by msg.what alone.
     */
    private static final int EXPORT_DONE_WHAT = 22222;
    private ActivityBookDetailBinding binding;
    private BookDetailPagerAdapter pagerAdapter;
    private List<BaseFragment> fragments;
    private MessageDialog exportDialog;
    private ChapterFragment chapterFragment;
    private BookRelativeFragment relativeFragment;
    private HelpDialog aiNoticeDialog;
    private MessageDialog vipDialog;
    private Book book;
    private MessageDialog trialDialog;
    private MessageDialog generatedDialog;
    /**
     * Starts true so the onResume right after onCreate skips reloading. initView clears it at its
     * end, and every later resume reloads the header and broadcasts "updateBookInfo". If initView
     * returns early because the book is missing, it stays true.
     */
    private boolean initialized = true;
    /**
     * Held in a field so onDestroy unregisters the same instance that onCreate registered.
     */
    private final ParseOutlineReceiver parseOutlineReceiver = new ParseOutlineReceiver();

    /**
     * Replaces NovelGenerator's listener with one tied to this activity. Step numbers map to
     * editors: 0 role, then setting, then outline, then chapter list generation, then chapter
     * writing. getItem(1) is cast to BookRelativeFragment and getItem(0) to ChapterFragment,
     * matching the order initView adds the fragments.
     */
    private void bindGenerationCallbacks() {
        NovelGenerator.getInstance().setListener(new NovelGenerator.GenerationListener() {
            @Override
            public void onStepStarted(String stepName, int step) {
                ToastUtil.showShort(BookDetailActivity.this, getString(R.string.start_steps) + stepName);
                // When step 0 starts, the role editor opens at once. If the cast or the call
                // throws, generation is cancelled.
                if (step == 0) {
                    try {
                        ((BookRelativeFragment) pagerAdapter.getItem(1)).openRelativeEditor("book_role");
                    } catch (Exception e) {
                        e.printStackTrace();
                        NovelGenerator.getInstance().cancel();
                    }
                }
            }

            @Override
            public void onStepCompleted(String stepName, int step) {
                ToastUtil.showShort(BookDetailActivity.this, getString(R.string.complete_steps) + stepName);
                try {
                    // Each completed step opens the editor for the next step after 1000 ms. For
                    // example, completing step 1 (setting) opens "book_outline".
                    if (step == 0) {
                        mUiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((BookRelativeFragment) pagerAdapter.getItem(1)).openRelativeEditor("book_setting");
                            }
                        }, 1000);
                    } else if (step == 1) {
                        mUiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((BookRelativeFragment) pagerAdapter.getItem(1)).openRelativeEditor("book_outline");
                            }
                        }, 1000);
                    } else if (step == 2) {
                        // Switches to the chapter page before ChapterFragment is asked to generate
                        // chapters.
                        binding.viewPager.setCurrentItem(0);
                        mUiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((ChapterFragment) pagerAdapter.getItem(0)).generateChapters();
                            }
                        }, 1000);
                    } else if (step == 3) {
                        // Read when step 3 completes and passed to generateChapter inside the
                        // delayed runnable, which also opens chapter editor 0.
                        final int chapterCount = WritingCache.getInstance().getChapterCount(book.bookId);
                        mUiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                NovelGenerator.getInstance().generateChapter(chapterCount);
                                ((ChapterFragment) pagerAdapter.getItem(0)).openChapterEditor(0);
                            }
                        }, 1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    NovelGenerator.getInstance().cancel();
                }
            }

            @Override
            public void onFinished() {
                // Built once and reused. Both buttons only dismiss it, and it is not cancelable,
                // so the user must press a button.
                if (generatedDialog == null) {
                    generatedDialog = new MessageDialog(BookDetailActivity.this, getString(R.string.notice),
                            getString(R.string.novel_generated_complete), getString(R.string.cancel), getString(R.string.i_see), new MessageDialog.ClickListener() {
                        @Override
                        public void leftOnClick() {
                            generatedDialog.dismiss();
                        }

                        @Override
                        public void rightOnClick() {
                            generatedDialog.dismiss();
                        }
                    });
                    generatedDialog.setCancelable(false);
                }
                if (!generatedDialog.isShowing()) {
                    generatedDialog.show();
                }
            }

            @Override
            public void onChapterProgress(int chapterIndex, int totalChapters) {
                // Opens the editor for the chapter being written, but only while chapterIndex is
                // below totalChapters. For example, index 2 of 5 opens chapter 2 after 1 s, while
                // index 5 of 5 does nothing.
                if (chapterIndex < totalChapters) {
                    mUiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((ChapterFragment) pagerAdapter.getItem(0)).openChapterEditor(chapterIndex);
                        }
                    }, 1000);
                }
            }

            @Override
            public void onCancelled() {
                ToastUtil.showShort(BookDetailActivity.this, getString(R.string.novel_generation_interrupted));
            }
        });
    }

    /**
     * Reloads the book from the cache rather than using the field, so an outline saved after
     * loadBookInfo is seen. Nothing is sent when the outline is empty. The reply arrives in
     * handleUiMessage under ParseChapterNameParam.WHAT, and any exception while building the
     * request is printed and dropped.
     */
    private void parseBookOutline() {
        Book book = WritingCache.getInstance().getBook(this.book.bookId);
        try {
            if (!TextUtils.isEmpty(book.bookOutline)) {
                new LogicManager<Result>(mUiHandler, Result.class,
                        LogicManager.LogicManagerType.POST__MODEL__ONLY_NETWORK)
                        .setParamClass(ParseChapterNameParam.class)
                        .setParam("userId", UserStore.getUser().userId)
                        .setParam("bookOutline", HtmlUtils.htmlToText(book.bookOutline))
                        .execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAiHintAnimation() {
        // The pulse plays until the user first taps the AI button; dismissAiHint then stores true
        // under the same key.
        boolean show = MMKV.defaultMMKV().decodeBool("hasShowBookDetailAI", false);
        if (!show) {
            binding.aiButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Animation animation = AnimationUtils.loadAnimation(BookDetailActivity.this, R.anim.cycle_alpha);
                    binding.aiButton.startAnimation(animation);
                }
            }, 1000);
        }
    }

    /**
     * Any earlier export dialog is dismissed only while the activity is alive, then a new dialog
     * is built for each successful export. An empty path shows a failure toast instead.
     */
    private void showExportResult(String path) {
        if (!isFinishing() && !isDestroyed()) {
            if (exportDialog != null && exportDialog.isShowing()) {
                exportDialog.dismiss();
            }
        }
        if (!TextUtils.isEmpty(path)) {
            exportDialog = new MessageDialog(BookDetailActivity.this, getString(R.string.notice),
                    getString(R.string.book_exported_to_files) + "[/Documents/0_简写作/" + book.bookName + "]!",
                    getString(R.string.i_see), getString(R.string.view_location), new MessageDialog.ClickListener() {
                @Override
                public void leftOnClick() {
                    exportDialog.dismiss();
                }

                @Override
                public void rightOnClick() {
                    // From API 26 the document picker opens with EXTRA_INITIAL_URI pointing at the
                    // primary storage Documents folder. Older versions open a plain-text
                    // GET_CONTENT picker without an initial location.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/primary:Documents");
                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("*/*");
                        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("text/plain");
                        startActivity(intent);
                    }
                }
            });
            exportDialog.show();
        } else {
            showToast("导出失败，请稍后再试！");
        }
    }

    /**
     * Stops the pulse and stores the flag so showAiHintAnimation does not start it again.
     */
    private void dismissAiHint() {
        binding.aiButton.clearAnimation();
        MMKV.defaultMMKV().encode("hasShowBookDetailAI", true);
    }

    /**
     * Expects "bookId" in the intent. loadBookInfo finishes the activity when the book is missing,
     * so initView returns before building the pager.
     */
    private void initView() {
        String bookId = getIntent().getStringExtra("bookId");
        loadBookInfo(bookId);
        if (book == null) return;

        // Order matters: index 0 is ChapterFragment and index 1 is BookRelativeFragment. The
        // generation callbacks cast by these positions.
        fragments = new ArrayList<>();
        chapterFragment = ChapterFragment.newInstance(bookId);
        relativeFragment = BookRelativeFragment.newInstance(bookId);
        fragments.add(chapterFragment);
        fragments.add(relativeFragment);
        pagerAdapter = new BookDetailPagerAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 highlights the chapter tab; any other position highlights the related
                // tab.
                if (position == 0) {
                    binding.chapterTabLine.setVisibility(View.VISIBLE);
                    binding.relativeTabLine.setVisibility(View.INVISIBLE);
                    binding.chapterTab.setTextColor(getColor(R.color._2c2c2c));
                    binding.relativeTab.setTextColor(getColor(R.color.grey));
                } else {
                    binding.chapterTabLine.setVisibility(View.INVISIBLE);
                    binding.relativeTabLine.setVisibility(View.VISIBLE);
                    binding.chapterTab.setTextColor(getColor(R.color.grey));
                    binding.relativeTab.setTextColor(getColor(R.color._2c2c2c));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.chapterTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.viewPager.setCurrentItem(0, true);
            }
        });
        binding.relativeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.viewPager.setCurrentItem(1, true);
            }
        });
        binding.createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BookDetailActivity.this, com.ixrenia.writing.activity.CreateNovelActivity.class);
                intent.putExtra("book", book);
                startActivity(intent);
            }
        });
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The hint only plays when AI is enabled, but the AI button's click listener is attached
        // either way.
        if (AiSettings.isAiEnabled()) {
            showAiHintAnimation();
        }
        binding.aiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAiHint();
                if (aiNoticeDialog == null) {
                    aiNoticeDialog = new HelpDialog(BookDetailActivity.this,
                            getString(R.string.ai_generation_notice),
                            getString(R.string.ai_generation_description),
                            null, getString(R.string.i_see), new HelpDialog.ClickListener() {
                        @Override
                        public void leftOnClick() {
                            aiNoticeDialog.dismiss();
                        }

                        @Override
                        public void rightOnClick() {
                            aiNoticeDialog.dismiss();
                        }
                    });
                }
                // setCancelable(false) is applied on every click, not only when the dialog is
                // created.
                aiNoticeDialog.setCancelable(false);
                aiNoticeDialog.show();
            }
        });
        binding.exportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User user = UserStore.getUser();
                // Export needs a user whose isverify is above zero. A missing user, or isverify of
                // 0 or below, gets the upgrade dialog and the export stops; otherwise the file
                // permission check runs.
                if (user == null || user.isverify <= 0) {
                    if (vipDialog == null) {
                        vipDialog = new MessageDialog(BookDetailActivity.this,
                                getString(R.string.exit_notice),
                                getString(R.string.quick_export_vip_notice),
                                getString(R.string.maybe_later),
                                getString(R.string.upgrade),
                                new MessageDialog.ClickListener() {
                                    @Override
                                    public void leftOnClick() {
                                        vipDialog.dismiss();
                                    }

                                    @Override
                                    public void rightOnClick() {
                                        vipDialog.dismiss();
                                        UIRouter.getInstance().navigateToPay(
                                                AiSettings.isAiEnabled(),
                                                "book_detail_export");
                                    }
                                });
                    }
                    vipDialog.show();
                    return;
                }
                checkFilePermission();
            }
        });

        // The flag defaults to true when never stored. A new book with no chapters opens on the
        // related page.
        boolean isNew = MMKV.defaultMMKV().decodeBool("is_new_" + bookId, true);
        List<Chapter> chapters = WritingCache.getInstance().getChapters(bookId);
        if (isNew && (chapters == null || chapters.isEmpty())) {
            binding.viewPager.setCurrentItem(1);
            if (AiSettings.isAiEnabled()) {
                // The trial offer appears only after a fixed time constant has passed and only for
                // a book with zero words. Accepting binds the callbacks before start, so the first
                // step events reach this activity.
                if (1733443688000L < System.currentTimeMillis() && book.wordCount == 0) {
                    if (trialDialog == null) {
                        trialDialog = new MessageDialog(this, getString(R.string.notice),
                                getString(R.string.try_ai_generate_novel),
                                getString(R.string.no_thanks), getString(R.string.give_it_a_try),
                                new MessageDialog.ClickListener() {
                                    @Override
                                    public void leftOnClick() {
                                        trialDialog.dismiss();
                                    }

                                    @Override
                                    public void rightOnClick() {
                                        trialDialog.dismiss();
                                        bindGenerationCallbacks();
                                        NovelGenerator.getInstance().start();
                                    }
                                });
                    }
                    trialDialog.setCancelable(false);
                    if (!trialDialog.isShowing()) {
                        trialDialog.show();
                    }
                }
                // The new flag is cleared only inside the AI-enabled branch. With AI off, the book
                // keeps opening on page 1 while it has no chapters.
                MMKV.defaultMMKV().encode("is_new_" + bookId, false);
            }
        }
        initialized = false;
    }

    /**
     * Public and rerun from onResume to fill the header from WritingCache. On a missing book it
     * shows a toast and finishes, leaving book null.
     */
    public void loadBookInfo(String bookId) {
        book = WritingCache.getInstance().getBook(bookId);
        if (book == null) {
            ToastUtil.showShort(BookDetailActivity.this, getString(R.string.book_not_exist));
            finish();
            return;
        }
        binding.titleText.setText(getString(R.string.book_title) + book.bookName);
        binding.authorText.setText(getString(R.string.author) + book.author);
        // The chapter count comes from the cache, not from a Book field.
        int chapterCount = WritingCache.getInstance().getChapterCount(bookId);
        binding.chapterCountText.setText(getString(R.string.chapter) + chapterCount + getString(R.string.chapter_unit));
        binding.wordCountText.setText(getString(R.string.book_detail_word_count) + book.wordCount + getString(R.string.word_unit));
        if (!TextUtils.isEmpty(book.pic)) {
            // The cover loads only when pic is set, with 4 px rounded corners; otherwise
            // coverImage is left unchanged.
            Glide.with(this).load(book.pic).apply(RequestOptions.bitmapTransform(new RoundedCorners(4))).into(binding.coverImage);
        }
    }

    /**
     * Plain broadcast with the action "updateBookInfo" and no target package.
     */
    public void notifyBookUpdated() {
        sendBroadcast(new Intent("updateBookInfo"));
    }

    /**
     * Casts msg.obj to Result and its content to a raw List. Names are saved only when the list is
     * non-empty, so an empty reply leaves earlier saved names in place.
     */
    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        if (msg.what == ParseChapterNameParam.WHAT) {
            if (msg.obj != null) {
                Result result = (Result) msg.obj;
                if (result.content != null) {
                    List chapterNames = (List) result.content;
                    if (!chapterNames.isEmpty()) {
                        WritingCache.getInstance().saveAiChapterNames(book.bookId, chapterNames);
                    }
                }
            }
        } else if (msg.what == EXPORT_DONE_WHAT) {
            // Loading is hidden before obj is checked. The worker in hasFilePermission only sends
            // this message with a non-empty path.
            hideLoading();
            if (msg.obj != null) {
                showExportResult((String) msg.obj);
            }
        }
    }

    /**
     * When permission is granted, showLoading runs and exportBook runs off the main thread. A
     * non-empty path goes through mUiHandler to handleUiMessage; an empty one hides loading and
     * shows the chapter-empty toast on the UI thread. When it is denied, only a toast is shown.
     */
    @Override
    protected void hasFilePermission(boolean allow) {
        super.hasFilePermission(allow);
        if (allow) {
            showLoading();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String path = WritingCache.getInstance().exportBook(book.bookId);
                    if (!TextUtils.isEmpty(path)) {
                        mUiHandler.obtainMessage(EXPORT_DONE_WHAT, path).sendToTarget();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                ToastUtil.showLong(BookDetailActivity.this, getString(R.string.chapter_empty));
                            }
                        });
                    }
                }
            }).start();
        } else {
            ToastUtil.showLong(BookDetailActivity.this, getString(R.string.export_file_permission));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBookDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        // Registered after initView returns, even when initView finished the activity, so
        // onDestroy's unregister has a matching register. From API 26 the overload with the
        // not-exported flag is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(parseOutlineReceiver, new IntentFilter("parseBookOutline"),
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(parseOutlineReceiver, new IntentFilter("parseBookOutline"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(parseOutlineReceiver);
    }

    /**
     * Uses book.bookId, which depends on initialized staying true when the book failed to load.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!initialized) {
            loadBookInfo(book.bookId);
            notifyBookUpdated();
        }
    }

    private class ParseOutlineReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Compares the action again, although the filter registers only this action.
            if (intent.getAction().equals("parseBookOutline")) {
                parseBookOutline();
            }
        }
    }
}
