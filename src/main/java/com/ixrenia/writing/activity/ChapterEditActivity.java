/*
 * Edits the title and rich-text body of one cached chapter, with formatting toolbars, fonts,
 * pictures, background themes and streamed AI generation. onCreate reads the chapter through
 * loadChapterContent, which parses and strips the theme marker, and routes the toolbar views to
 * the shared onClick. AI generation runs in two steps that both pass through mUiHandler into
 * handleUiMessage: first a pay check, then a streaming connection whose chunks are appended to one
 * inserted block. saveChapter turns night colors back, embeds the theme, updates the word totals
 * and writes book, chapter and content to WritingCache. It runs on explicit save, pause, state
 * save, exit and low memory.
 */
package com.ixrenia.writing.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import utils.AppInfo;
import com.ixrenia.writing.util.DateUtils;
import utils.ToastUtil;

import app.novel.NovelGenerator;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.hz.android.keyboardlayout.KeyboardLayout;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.ixrenia.common.activity.BaseActivity;
import com.ixrenia.common.model.User;
import com.ixrenia.common.router.UIRouter;
import com.ixrenia.pluto.logic.LogicManager;
import com.ixrenia.pluto.util.LogUtils;
import com.ixrenia.writing.R;
import com.ixrenia.writing.adapter.ThemeAdapter;
import com.ixrenia.writing.ai.AiStreamClient;
import com.ixrenia.writing.common.AiSettings;
import com.ixrenia.writing.data.WordCountManager;
import com.ixrenia.writing.data.WritingCache;
import com.ixrenia.writing.databinding.ActivityChapterEditBinding;
import com.ixrenia.writing.logic.ParamWhat;
import com.ixrenia.writing.logic.PayCheckParam;
import com.ixrenia.writing.logic.ThemeListParam;
import com.ixrenia.writing.model.AICreateContentRequest;
import com.ixrenia.writing.model.Book;
import com.ixrenia.writing.model.Chapter;
import com.ixrenia.writing.model.PayCheck;
import com.ixrenia.writing.model.ThemeBackground;
import com.ixrenia.writing.pictureselector.ImageCompressEngine;
import com.ixrenia.writing.pictureselector.ImageCropEngine;
import com.ixrenia.writing.pictureselector.PictureEngine;
import com.ixrenia.writing.pictureselector.MediaSandboxFileEngine;
import com.ixrenia.writing.util.ContentChecker;
import com.ixrenia.writing.util.FontManager;
import com.ixrenia.writing.util.HtmlUtils;
import com.ixrenia.writing.util.OssUploader;
import com.ixrenia.writing.util.SettingsStore;
import com.ixrenia.writing.util.StatusBarUtils;
import com.ixrenia.writing.util.UserStore;
import com.ixrenia.writing.view.AiCommandDialog;
import com.ixrenia.writing.view.LoadingDialog;
import com.ixrenia.writing.view.MessageDialog;
import com.ixrenia.writing.view.ObtainAiCountDialog;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Edits one chapter. The HTML comes from WritingCache and is written back on save, pause, exit and
 * low memory. A theme marker is stored inside the HTML, and AI output is streamed into binding.resultEditor.
 */
public class ChapterEditActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set by applyThemeBackground, which makes it true for any non-default theme.
     * CurlAnimationTask reads it to paint its cover bitmap transparent instead of white, so the
     * theme image stays visible during the curl.
     */
    boolean customBackground = false;
    /**
     * Stays null when no id is given or the cache has no such chapter; loadChapterContent then
     * finishes the activity. Later code dereferences it without checking.
     */
    private Chapter chapter;
    private String chapterId;
    /**
     * Holds the cached HTML as loaded; after loadChapterContent runs, the theme marker has been
     * removed. The word count shown on open is taken from it.
     */
    private String chapterHtml;

    ActivityChapterEditBinding binding;

    private BottomSheetDialog themeSheet;
    private ThemeAdapter themeAdapter;
    /**
     * The theme now shown. saveChapter embeds it into the HTML, and a default theme writes no
     * marker. A theme picked in the sheet is persisted only by the next save.
     */
    private ThemeBackground currentTheme;
    /**
     * The adapter keeps this same list object, so setThemeList clears and refills it in place and
     * never replaces it.
     */
    private List<ThemeBackground> themeList = new ArrayList<>();

    /**
     * The marker wraps the Gson JSON of a ThemeBackground in an HTML comment at the end of the
     * content, so the editor does not show it. The regex in stripThemeInfo repeats these literals
     * and must change with them.
     */
    private static final String THEME_INFO_PREFIX = "<!--mw_theme_info:";
    private static final String THEME_INFO_SUFFIX = "-->";
    private Gson gson = new Gson();

    /**
     * It is cleared when the first content chunk of a run arrives in handleUiMessage. It is set
     * again on "[DONE]" or "[error]", in the stream's onClosed and in exitEditor. It decides
     * whether aiLayout opens the prompt dialog or stops the stream, and whether back asks for
     * confirmation.
     */
    private boolean aiIdle = true;
    /**
     * The word-count thread loops while this is true. exitEditor and onDestroy clear it.
     */
    private volatile boolean wordCountRunning = true;

    /**
     * Holds the string last passed to onTextChange. stripHtml is applied to it before every count,
     * so it may contain markup. It stays "" until the first text change, so a count taken before
     * any edit is 0.
     */
    private String plainText = "";
    /**
     * True generates a whole chapter. False continues from the existing text: the plain text is
     * sent with the request, binding.pageDownButton may appear, and no auto-scroll follows chunks.
     */
    private boolean createAllMode = true;
    /**
     * Read only when a successful pay check arrives. triggerAiGeneration does not set it, so the
     * automatic start from autoStartAi sends whatever it holds, which is "" on a fresh activity.
     */
    private String aiCommand = "";
    /**
     * Gate checked in onMessage and onError before anything is posted to mUiHandler. Every stop
     * path clears it before the listener is removed.
     */
    private volatile boolean aiGenerating;
    private AiStreamClient.AiStreamListener aiStreamCallback;
    /**
     * Created once in onCreate and filled again by buildPictureSelectorStyle before each picker
     * opens. The same object goes to both the picker and the crop engine.
     */
    private PictureSelectorStyle pictureStyle;

    private String fontName;
    /**
     * -1 means no size was chosen; applyEditorFontStyle then uses 2 and the keyboard listener
     * skips reapplying. The size buttons set 5, 3 or 1.
     */
    private int fontSize = -1;
    /**
     * "" means no color was chosen. The color buttons store the hex text so that
     * applyEditorFontStyle and the keyboard listener can parse and apply it again.
     */
    private String textColorHex = "";
    private MessageDialog fontConfirmDialog;
    private LoadingDialog loadingDialog;
    private MessageDialog vipUpgradeDialog;
    private MessageDialog exitDialog;
    private MessageDialog noticeDialog;
    private MessageDialog permissionDialog;
    private ObtainAiCountDialog vipReminderDialog;
    private AiCommandDialog aiCreateDialog;
    /**
     * True between onConnected and onClosed. onMessage and onError drop anything that arrives
     * outside that window.
     */
    private boolean aiReceiving;
    /**
     * Keeps at most one delayed scroll pending, so however many chunks arrive within 500 ms, only
     * one scroll is posted.
     */
    private boolean autoScrollPending;
    /**
     * In continue mode, binding.pageDownButton is shown once the text passes this many characters. The count
     * excludes spaces and newlines.
     */
    private static final int WORD_COUNT_LIMIT = 300;
    /**
     * Created by the first startWordCountWatcher call; exitEditor interrupts it and sets it back
     * to null.
     */
    private Thread wordCountThread;
    /**
     * Written on the UI thread for each text change and cleared by the counting thread. volatile
     * makes each thread see the other's writes.
     */
    private volatile boolean wordCountPending;

    @Override
    public void onClick(View view) {
        // Every toolbar view registered at the end of onCreate lands here and is told apart by id.
        // The formatting calls act on RichEditor's current selection, and most cases also record
        // an analytics event named after the action.
        switch (view.getId()) {
            case R.id.action_insert_numbers:
                binding.resultEditor.setNumbers();
                StatService.onEvent(this, "text_edit", "setNumbers");
                break;
            case R.id.action_insert_bullets:
                binding.resultEditor.setBullets();
                StatService.onEvent(this, "text_edit", "setBullets");
                break;
            //插入待办
            case R.id.action_check:
                binding.resultEditor.insertTodo();
                StatService.onEvent(this, "text_edit", "insertTodo");
                break;
            case R.id.iv_bold:
                binding.resultEditor.setBold();
                // The alpha flips between 1.0 and 0.5 as a visual hint: any value other than 1.0
                // becomes 1.0, and 1.0 becomes 0.5. It follows taps, not the real bold state of
                // the selection.
                view.setAlpha(view.getAlpha() != 1.0f ? 1.0f : 0.5f);
                StatService.onEvent(this, "text_edit", "Bold");
                break;
            case R.id.iv_italic:
                binding.resultEditor.setItalic();
                view.setAlpha(view.getAlpha() != 1.0f ? 1.0f : 0.5f);
                StatService.onEvent(this, "text_edit", "Italic");
                break;
            case R.id.action_underline:
                binding.resultEditor.setUnderline();
                StatService.onEvent(this, "text_edit", "Underline");
                break;
            case R.id.action_size1:
                // The size is also kept in fontSize so that the keyboard listener can set it again
                // after the editor regains focus.
                fontSize = 5;
                binding.resultEditor.setFontSize(fontSize);
                StatService.onEvent(this, "text_edit", "action_size1");
                break;
            case R.id.action_size2:
                fontSize = 3;
                binding.resultEditor.setFontSize(fontSize);
                StatService.onEvent(this, "text_edit", "action_size2");
                break;
            case R.id.action_size3:
                fontSize = 1;
                binding.resultEditor.setFontSize(fontSize);
                StatService.onEvent(this, "text_edit", "action_size3");
                break;
            case R.id.action_color1:
                textColorHex = "#FF3030";
                binding.resultEditor.setTextColor(Color.parseColor(textColorHex));
                break;
            case R.id.action_color2:
                textColorHex = "#EEB625";
                binding.resultEditor.setTextColor(Color.parseColor(textColorHex));
                break;
            case R.id.action_color3:
                textColorHex = "#568A89";
                binding.resultEditor.setTextColor(Color.parseColor(textColorHex));
                break;
            case R.id.action_color4:
                textColorHex = "#7ECD7E";
                binding.resultEditor.setTextColor(Color.parseColor(textColorHex));
                break;
            case R.id.action_color5:
                // Color.GRAY is 0xFF888888, the same color as the stored hex text.
                textColorHex = "#888888";
                binding.resultEditor.setTextColor(Color.GRAY);
                break;
            case R.id.action_color6:
                // This button picks the default text color for the current mode.
                // applyEditorFontStyle treats "#000000" as a default, and in night mode
                // applyLightTextColor turns white back into "#555555" on save wherever it appears
                // in the HTML as "#FFFFFF" or "#ffffff".
                if (SettingsStore.getInstance().isOpenNight()) {
                    textColorHex = "#ffffff";
                } else {
                    textColorHex = "#000000";
                }
                binding.resultEditor.setTextColor(Color.parseColor(textColorHex));
                break;
            case R.id.action_strikethrough:
                binding.resultEditor.setStrikeThrough();
                StatService.onEvent(this, "text_edit", "setStrikeThrough");
                break;
            case R.id.action_align_left:
                binding.resultEditor.setAlignLeft();
                StatService.onEvent(this, "text_edit", "setAlignLeft");
                break;
            case R.id.action_align_center:
                binding.resultEditor.setAlignCenter();
                StatService.onEvent(this, "text_edit", "setAlignCenter");
                break;
            case R.id.action_align_right:
                binding.resultEditor.setAlignRight();
                StatService.onEvent(this, "text_edit", "setAlignRight");
                break;
            case R.id.action_indent:
                binding.resultEditor.setIndent();
                StatService.onEvent(this, "text_edit", "setIndent");
                break;
            case R.id.action_outdent:
                binding.resultEditor.setOutdent();
                StatService.onEvent(this, "text_edit", "setOutdent");
                break;
            case R.id.iv_undo:
                binding.resultEditor.undo();
                StatService.onEvent(this, "text_edit", "undo");
                break;
            case R.id.iv_forward:
                binding.resultEditor.redo();
                StatService.onEvent(this, "text_edit", "redo");
                break;
            case R.id.iv_list:
                // The list, color and theme toggles close the other panels, so at most one of them
                // stays open. The font toggle only opens or closes its own panel.
                binding.menuMoreScroll.setVisibility(binding.menuMoreScroll.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                binding.textMoreScroll.setVisibility(View.GONE);
                binding.fontSelectLayout.setVisibility(View.GONE);
                binding.themeSelectLayout.setVisibility(View.GONE);
                break;
            case R.id.iv_color:
                binding.textMoreScroll.setVisibility(binding.textMoreScroll.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                binding.menuMoreScroll.setVisibility(View.GONE);
                binding.fontSelectLayout.setVisibility(View.GONE);
                binding.themeSelectLayout.setVisibility(View.GONE);
                break;
            case R.id.iv_font:
                binding.fontSelectLayout.setVisibility(binding.fontSelectLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_save:
                // false makes this an explicit save, so saveChapter shows the "saved" or "empty"
                // toast.
                saveChapter(false);
                break;
            case R.id.iv_pic:
                openPictureSelector();
                break;
            case R.id.iv_theme:
                binding.themeSelectLayout.setVisibility(binding.themeSelectLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                binding.textMoreScroll.setVisibility(View.GONE);
                binding.menuMoreScroll.setVisibility(View.GONE);
                binding.fontSelectLayout.setVisibility(View.GONE);
                break;
            case R.id.iv_copy:
                copyEditorText();
                break;
            case R.id.action_font1:
                // These names are the keys shared by FontManager and RichEditor.setFont.
                // selectFont treats "small" as the free font.
                selectFont("small");
                break;
            case R.id.action_font2:
                selectFont("girl");
                break;
            case R.id.action_font3:
                selectFont("boy");
                break;
            case R.id.action_font4:
                selectFont("women");
                break;
            case R.id.action_font5:
                selectFont("man");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The binding is set before anything reads it. isFirstEdit is computed
        // before loading, and the curl task is posted now but only runs after layout. autoStartAi
        // comes last, so that the editor and its listeners exist before a pay-check result can
        // reach handleUiMessage.
        super.onCreate(savedInstanceState);
        binding = ActivityChapterEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarUtils.setTransparentStatusBar(getWindow());

        chapterId = getIntent().getStringExtra("chapterId");
        boolean isFirstEdit = false;
        // True only on a fresh launch (no saved state) for a chapter that exists in the cache with
        // empty content. A recreated activity never plays the opening animation.
        if (savedInstanceState == null && !TextUtils.isEmpty(chapterId)) {
            Chapter existingChapter = WritingCache.getInstance().getChapterById(chapterId);
            if (existingChapter != null) {
                String existingContent = WritingCache.getInstance().getChapterContent(existingChapter.bookId, chapterId);
                isFirstEdit = TextUtils.isEmpty(existingContent);
            }
        }
                        
                        // The menu is collapsed to height 0 so that animateEditorReveal can grow
                        // it. If the curl path runs instead, the menu keeps this height.
                        if (isFirstEdit && binding.editMenuLayout != null) { //首次进入, 隐藏菜单
                            android.view.ViewGroup.LayoutParams lp = binding.editMenuLayout.getLayoutParams();
                            lp.height = 0;
                            binding.editMenuLayout.setLayoutParams(lp);
                        }
                        playCurlAnimation(isFirstEdit);

        // The intent id is passed in; on recreation, loadChapterContent replaces it with the id
        // saved in the bundle.
        loadChapterContent(savedInstanceState, chapterId);

        autoStartAi();
    }

    /**
     * This only runs for an empty chapter. Posting defers the task until binding.resultEditor has been laid
     * out. If the size is still zero, CurlAnimationTask falls back to the plain reveal.
     */
    private void playCurlAnimation(boolean isEmptyChapter) {
        if (!isEmptyChapter) return;

        View editor = binding.resultEditor;
        if (editor == null) return;

        editor.post(new CurlAnimationTask(this));
    }

    /**
     * Package-private so that CurlAnimationTask can use it as its fallback. It slides the edit
     * menu open and, in day mode, fades the editor's parent from _E7EBEA to white. Any exception
     * is printed and swallowed, so a failed reveal leaves the editor usable without the animation.
     */
    final void animateEditorReveal() {
        try {
            if (binding.editMenuLayout == null) return;
            binding.editMenuLayout.setVisibility(View.VISIBLE);
            // 48dp converted to pixels and rounded. For example, at density 2.625 this is 126 +
            // 0.5, which truncates to 126.
            int targetH = (int) (48 * getResources().getDisplayMetrics().density + 0.5f);
            ViewGroup.LayoutParams startLp = binding.editMenuLayout.getLayoutParams();
            // Reset to 0 so the slide always starts collapsed, even if the menu was laid out at
            // full height.
            startLp.height = 0;
            binding.editMenuLayout.setLayoutParams(startLp);
            ValueAnimator slideAnim = ValueAnimator.ofInt(0, targetH);
            slideAnim.setDuration(500);
            slideAnim.addUpdateListener(anim -> {
                ViewGroup.LayoutParams lp = binding.editMenuLayout.getLayoutParams();
                // Each frame writes the animated height and sets the params again so the layout is
                // redone.
                lp.height = (int) anim.getAnimatedValue();
                binding.editMenuLayout.setLayoutParams(lp);
            });
            slideAnim.start();

            // 非夜间模式: 父布局背景颜色渐变
            if (!SettingsStore.getInstance().isOpenNight()) {
                View parentLayout = (ViewGroup) binding.resultEditor.getParent();
                final int startColor = ContextCompat.getColor(this, R.color._E7EBEA);
                final int endColor = ContextCompat.getColor(this, R.color.white);
                ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
                colorAnim.setDuration(500);
                colorAnim.addUpdateListener(animation -> {
                    parentLayout.setBackgroundColor((int) animation.getAnimatedValue());
                });
                colorAnim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // At the end the parent is made transparent rather than left white, so the
                        // root background, which carries a theme image, shows through.
                        parentLayout.setBackgroundColor(Color.TRANSPARENT);
                    }
                });
                colorAnim.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On recreation, the id saved by onSaveInstanceState replaces the intent extra. An empty id
     * shows an error toast, and a null chapter finishes the activity and returns before any
     * listener is attached. The theme is parsed from the raw HTML before the marker is stripped. A
     * VIP theme is dropped for a missing or unverified user, and the default theme is used when
     * nothing valid is found.
     */
    private void loadChapterContent(Bundle savedInstanceState, String chapterId) {
        if (savedInstanceState != null) {
            chapterId = savedInstanceState.getString("chapterId");
        }

        if (!TextUtils.isEmpty(chapterId)) {
            chapter = WritingCache.getInstance().getChapterById(chapterId);
        } else {
            ToastUtil.showError(this, getString(R.string.no_chapter_created));
        }
        if (chapter == null) {
            finish();
            return;
        }

        chapterHtml = WritingCache.getInstance().getChapterContent(chapter.bookId, chapterId);

        ThemeBackground themeBg = parseThemeFromHtml(chapterHtml);
        // A saved VIP theme falls back to the default when the user is null or isverify is 0 or
        // below.
        if (themeBg != null && themeBg.isVip == 1) {
            User user = UserStore.getUser();
            if (user == null || user.isverify <= 0) {
                themeBg = null;
            }
        }
        if (themeBg != null) {
            currentTheme = themeBg;
        } else {
            currentTheme = new ThemeBackground();
            currentTheme.isDefault = true;
            currentTheme.name = "默认";
        }
        applyThemeBackground(currentTheme);
        // Stripped after parsing, so the marker never becomes editor content. embedThemeInfo adds
        // a fresh one on save.
        chapterHtml = stripThemeInfo(chapterHtml);
        binding.resultEditor.setPadding(20, 20, 20, 20);
        // In night mode, "#555555" and "#000000" become white for display only, and
        // applyLightTextColor reverses this on save. Both dark colors come back as "#555555": a
        // "#000000" span opened and saved in night mode is stored as "#555555".
        String displayHtml = applyDarkTextColor(chapterHtml);
        binding.resultEditor.setHtml(displayHtml);
        binding.resultEditor.setPlaceholder(getString(R.string.please_enter_content));
        binding.resultEditor.refresh();
        if (!TextUtils.isEmpty(chapter.title)) {
            binding.resultTitleEdit.setText(chapter.title);
        }

        // 初始化主题适配器
        themeAdapter = new ThemeAdapter(this, themeList);
        // A VIP theme picked by a missing or unverified user opens the upgrade dialog and leaves
        // the selection unchanged. Any other pick is selected and applied at once.
        themeAdapter.setOnItemClickListener((pos, theme) -> {
            if (theme.isVip == 1) {
                User user = UserStore.getUser();
                if (user == null || user.isverify <= 0) {
                    // The dialog is built once and reused. selectFont also builds into this same
                    // field, with "purchase" instead of "upgrade" on the right button, so the
                    // label depends on which path created it first.
                    if (vipUpgradeDialog == null) {
                        vipUpgradeDialog = new MessageDialog(ChapterEditActivity.this,
                                getString(R.string.notice), getString(R.string.vip_required_reminder),
                                getString(R.string.cancel), getString(R.string.upgrade), new MessageDialog.ClickListener() {
                                    @Override
                                    public void leftOnClick() {
                                        vipUpgradeDialog.dismiss();
                                    }

                                    @Override
                                    public void rightOnClick() {
                                        vipUpgradeDialog.dismiss();
                                        UIRouter.getInstance().navigateToPay(AiSettings.isAiEnabled(), "chapter_edit_font");
                                    }
                                });
                        vipUpgradeDialog.setCancelable(false);
                    }
                    // Shown only while the activity is alive and the dialog is not already up, so
                    // repeated taps do not stack it.
                    if (!isFinishing() && !isDestroyed() && !vipUpgradeDialog.isShowing()) {
                        vipUpgradeDialog.show();
                    }
                    return;
                }
            }
            themeAdapter.setSelectedPosition(pos);
            currentTheme = theme;
            applyThemeBackground(currentTheme);
        });
        binding.themeRecyclerView.setAdapter(themeAdapter);
        loadThemeList();

        if (SettingsStore.getInstance().isOpenNight()) {
            ArticleEditActivity.setCursorColor(binding.resultTitleEdit, R.drawable.shape_ed_cursor);
        }

        // The style is reapplied on every keyboard show or hide. If the model field
        // chapter.content is empty, the full default style is set. Otherwise only a chosen size
        // and color are set again.
        binding.keyboardLayout.setKeyboardLayoutListener(new KeyboardLayout.KeyboardStateListener() {
            @Override
            public void onKeyboardVisibilityChanged(boolean visible, int keyboardHeight) {
                if (binding.resultEditor != null && TextUtils.isEmpty(chapter.content)) {
                    applyEditorFontStyle();
                } else if (binding.resultEditor != null) {
                    // 这种情况是获取焦点
                    if (fontSize != -1) { //说明选择过字号
                        binding.resultEditor.requestFocus();
                        binding.resultEditor.setFontSize(fontSize);
                    }
                    if (!TextUtils.isEmpty(textColorHex)) {
                        binding.resultEditor.setTextColor(Color.parseColor(textColorHex));
                    }
                }
            }
        });


        // Counting only happens while wordCountText is visible. onCreate makes it visible further
        // down, before any edit can arrive.
        binding.resultEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                //统计字数
                if (binding.wordCountText.getVisibility() == View.VISIBLE) {
                    plainText = text;
                    wordCountPending = true;
                    startWordCountWatcher();
                }
            }
        });

        // Once the page has loaded, night mode gets a white cursor. The editor is scrolled with
        // pageDown(true) after 300 ms, giving the page time to become scrollable.
        binding.resultEditor.setOnInitialLoadListener(new RichEditor.AfterInitialLoadListener() {
            @Override
            public void onAfterInitialLoad(boolean isReady) {
                if (isReady && SettingsStore.getInstance().isOpenNight()) {
                    binding.resultEditor.setCursorColor(0xFFFFFFFF);
                }
                binding.wordCountText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.resultEditor.pageDown(true);
                    }
                }, 300); //不要webview未加载好, 无法滚动
            }
        });

        // The same button starts and stops generation. The stream is stopped before the listener
        // is cleared, so its onClosed resets aiIdle; aiGenerating is cleared first, so no chunk is
        // posted afterwards.
        binding.aiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markAiHintShown();
                if (aiIdle) {
                    showAiPromptDialog();
                } else {
                    aiGenerating = false;
                    AiStreamClient.getInstance().stopStream();
                    AiStreamClient.getInstance().setListener(null);
                }

            }
        });
        // The manual button calls pageDown(false), unlike the automatic scrolls, which pass true.
        binding.pageDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.resultEditor.pageDown(false);
            }
        });
        // N is shown only when reporting is enabled and AiSettings.isAiEnabled() is
        // true.
        binding.reportText.setVisibility(((AppInfo.isDomesticVersion(this)) && AiSettings.isAiEnabled()) ? View.VISIBLE : View.GONE);
        binding.reportText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChapterEditActivity.this, ReportActivity.class));
            }
        });
        // The opening count is the full stripHtml length, spaces and newlines included, while the
        // worker thread drops them. "<p>ab c</p>" therefore shows 4 on open and 3 after the first
        // edit.
        binding.wordCountText.setVisibility(View.VISIBLE);
        String purePlainText = HtmlUtils.stripHtml(chapterHtml);
        binding.wordCountText.setText(getString(R.string.word_count) + purePlainText.length());

        // Starts empty; buildPictureSelectorStyle fills it right before each picker opens.
        pictureStyle = new PictureSelectorStyle();

        // 新手引导AI
        binding.aiLayout.setVisibility(AiSettings.isAiEnabled() ? View.VISIBLE : View.GONE);
        // The hint animation is only scheduled when AI is enabled, and showAiHintAnimation plays
        // it only until the flag is stored.
        if (AiSettings.isAiEnabled()) {
            showAiHintAnimation();
        }
        // Every view listed here must have a matching case in onClick, or its tap does nothing.
        binding.italicButton.setOnClickListener(this);
        binding.colorButton.setOnClickListener(this);
        binding.listButton.setOnClickListener(this);
        binding.themeButton.setOnClickListener(this);
        binding.checkButton.setOnClickListener(this);
        binding.underlineButton.setOnClickListener(this);
        binding.strikethroughButton.setOnClickListener(this);
        binding.insertNumbersButton.setOnClickListener(this);
        binding.insertBulletsButton.setOnClickListener(this);
        binding.indentButton.setOnClickListener(this);
        binding.outdentButton.setOnClickListener(this);
        binding.alignLeftButton.setOnClickListener(this);
        binding.alignCenterButton.setOnClickListener(this);
        binding.alignRightButton.setOnClickListener(this);
        binding.color1Button.setOnClickListener(this);
        binding.color2Button.setOnClickListener(this);
        binding.color3Button.setOnClickListener(this);
        binding.color4Button.setOnClickListener(this);
        binding.color5Button.setOnClickListener(this);
        binding.color6Button.setOnClickListener(this);
        binding.size1Button.setOnClickListener(this);
        binding.size2Button.setOnClickListener(this);
        binding.size3Button.setOnClickListener(this);
        binding.picButton.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
        binding.forwardButton.setOnClickListener(this);
        binding.undoButton.setOnClickListener(this);
        binding.forwardButton.setOnClickListener(this);
        binding.boldButton.setOnClickListener(this);
        binding.copyButton.setOnClickListener(this);
        binding.fontButton.setOnClickListener(this);
        binding.fontSelectLayout.setOnClickListener(this);
        binding.font1Text.setOnClickListener(this);
        binding.font2Button.setOnClickListener(this);
        binding.font3Button.setOnClickListener(this);
        binding.font4Button.setOnClickListener(this);
        binding.font5Button.setOnClickListener(this);
    }

    // 未选择字号/颜色时使用默认样式
    private void applyEditorFontStyle() {
        // No chosen size means 2. For color: with none chosen, white in night mode and "#555555"
        // in day mode. Any other chosen color is applied again. A chosen "#555555" or "#000000" is
        // replaced by white only in night mode; in day mode no color call is made.
        if (fontSize == -1) {
            binding.resultEditor.setFontSize(2);
        } else {
            binding.resultEditor.setFontSize(fontSize);
        }
        if (TextUtils.isEmpty(textColorHex)) {
            if (SettingsStore.getInstance().isOpenNight()) {
                binding.resultEditor.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                binding.resultEditor.setTextColor(Color.parseColor("#555555"));
            }
        } else if (!textColorHex.equals("#555555") && !textColorHex.equals("#000000")) {
            binding.resultEditor.setTextColor(Color.parseColor(textColorHex));
        } else if (SettingsStore.getInstance().isOpenNight()) {
            binding.resultEditor.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * The lazy .*? removes each marker on its own instead of everything between the first and last
     * one. "." does not match line breaks; Gson's default compact output has none. Null or empty
     * input is returned unchanged.
     */
    private String stripThemeInfo(String html) {
        if (TextUtils.isEmpty(html)) return html;
        return html.replaceAll("<!--mw_theme_info:.*?-->", "");
    }

    private String applyDarkTextColor(String html) {
        if (!SettingsStore.getInstance().isOpenNight() || TextUtils.isEmpty(html)) {
            return html;
        }
        // A plain, case-sensitive text replacement over the whole HTML, so matching text outside
        // tags changes too.
        return html.replace("#555555", "#FFFFFF").replace("#000000", "#FFFFFF");
    }

    /**
     * Only the first marker is read, and the suffix is searched from the prefix onward. For
     * example, "<p>x</p><!--mw_theme_info:{\"id\":\"7\"}-->" yields the JSON {"id":"7"}. A missing
     * suffix or unparsable JSON returns null, which makes the caller use the default theme.
     */
    private ThemeBackground parseThemeFromHtml(String html) {
        if (TextUtils.isEmpty(html)) return null;
        int start = html.indexOf(THEME_INFO_PREFIX);
        if (start == -1) return null;
        int end = html.indexOf(THEME_INFO_SUFFIX, start);
        if (end == -1) return null;
        String json = html.substring(start + THEME_INFO_PREFIX.length(), end);
        try {
            return gson.fromJson(json, ThemeBackground.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The picker always gets a light style with white bars and black text, whatever the app's
     * night setting. Each call replaces the three sub-styles on the shared pictureStyle.
     */
    private void buildPictureSelectorStyle() {
        TitleBarStyle mainTitleBarStyle = new TitleBarStyle();
        mainTitleBarStyle.setTitleBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mainTitleBarStyle.setTitleDrawableRightResource(R.drawable.ic_orange_arrow_down);
        mainTitleBarStyle.setTitleLeftBackResource(R.drawable.ps_ic_black_back);
        mainTitleBarStyle.setTitleTextColor(ContextCompat.getColor(this, R.color.black));
        mainTitleBarStyle.setTitleCancelTextColor(ContextCompat.getColor(this, R.color.ps_color_53575e));
        mainTitleBarStyle.setDisplayTitleBarLine(true);
        BottomNavBarStyle mainBottomNavBarStyle = new BottomNavBarStyle();
        mainBottomNavBarStyle.setBottomNarBarBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mainBottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(this, R.color.ps_color_53575e));
        mainBottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(this, R.color.ps_color_9b));
        mainBottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(this, R.color.ps_color_black));
        mainBottomNavBarStyle.setCompleteCountTips(false);
        mainBottomNavBarStyle.setBottomEditorTextColor(ContextCompat.getColor(this, R.color.ps_color_53575e));
        mainBottomNavBarStyle.setBottomOriginalTextColor(ContextCompat.getColor(this, R.color.ps_color_53575e));
        SelectMainStyle mainStyle = new SelectMainStyle();
        mainStyle.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        mainStyle.setDarkStatusBarBlack(true);
        mainStyle.setSelectNormalTextColor(ContextCompat.getColor(this, R.color.ps_color_9b));
        mainStyle.setSelectTextColor(ContextCompat.getColor(this, R.color.black));
        mainStyle.setPreviewSelectBackground(R.drawable.ps_demo_white_preview_selector);
        mainStyle.setSelectBackground(R.drawable.ps_checkbox_selector);
        mainStyle.setSelectText(getString(R.string.ps_done_front_num));
        mainStyle.setMainListBackgroundColor(ContextCompat.getColor(this, R.color.white));
        pictureStyle.setTitleBarStyle(mainTitleBarStyle);
        pictureStyle.setBottomBarStyle(mainBottomNavBarStyle);
        pictureStyle.setSelectMainStyle(mainStyle);
    }

    /**
     * A default theme makes the panels white, sets edit_page_bg on the root and gives the status
     * bar a white color. A custom theme makes the panels transparent, so the image Glide loads
     * into the root shows through behind them. Night mode only changes the status-bar helper that
     * is used.
     */
    private void applyThemeBackground(ThemeBackground theme) {
        if (theme == null) return;
        int bgColor = theme.isDefault ? ContextCompat.getColor(this, R.color.white) : Color.TRANSPARENT;
        binding.containerLayout.setBackgroundColor(bgColor);
        binding.headerLayout.setBackgroundColor(bgColor);
        binding.resultTitleEdit.setBackgroundColor(bgColor);
        binding.resultEditor.setBackgroundColor(bgColor);
        binding.textMoreScroll.setBackgroundColor(bgColor);
        binding.menuMoreScroll.setBackgroundColor(bgColor);
        binding.themeSelectLayout.setBackgroundColor(bgColor);
        binding.editMenuLayout.setBackgroundColor(bgColor);
        binding.keyboardLayout.setBackgroundColor(bgColor);

        if (theme.isDefault) {
            customBackground = false;
            binding.getRoot().setBackgroundResource(R.color.edit_page_bg);
            if (SettingsStore.getInstance().isOpenNight()) {
                StatusBarUtils.setStatusBarColorAndIcons(getWindow(), R.color.white);
            } else {
                StatusBarUtils.setDarkStatusBarIconsAndColor(getWindow(), R.color.white);
            }
        } else {
            customBackground = true;
            StatusBarUtils.setTransparentStatusBar(getWindow());
            if (SettingsStore.getInstance().isOpenNight()) {
                StatusBarUtils.setStatusBarColorAndIcons(getWindow(), R.color.transparent);
            } else {
                StatusBarUtils.setDarkStatusBarIconsAndColor(getWindow(), R.color.transparent);
            }
            if (!TextUtils.isEmpty(theme.url)) {
                // onLoadCleared does nothing, so the loaded drawable stays on the root. Until the
                // image arrives, the root keeps its previous background.
                Glide.with(this)
                        .load(theme.url)
                        .into(new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                binding.getRoot().setBackground(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            }
        }
    }

    /**
     * The result comes back through mUiHandler to handleUiMessage under ThemeListParam.WHAT. Each
     * delivery rebuilds the list in setThemeList, so a repeated result does not duplicate entries.
     */
    private void loadThemeList() {
        new LogicManager(mUiHandler, ThemeBackground.class,
                LogicManager.LogicManagerType.GET__LIST__CACHE_ADVANCE_AND_NETWORK_RETURN)
                .setParamClass(ThemeListParam.class).execute();
    }

    /**
     * The default theme is always at index 0, and a null list leaves only it. The selection
     * matches by id first, then by both themes being defaults. For example, currentTheme.id "5"
     * sitting at index 3 selects position 3. If nothing matches, the adapter keeps its earlier
     * selection.
     */
    private void setThemeList(List<ThemeBackground> list) {
        themeList.clear();
        ThemeBackground defaultTheme = new ThemeBackground();
        defaultTheme.name = "默认";
        defaultTheme.isDefault = true;
        defaultTheme.id = "default_theme_id";
        themeList.add(defaultTheme);
        if (list != null) {
            themeList.addAll(list);
        }
        if (currentTheme != null) {
            for (int i = 0; i < themeList.size(); i++) {
                ThemeBackground t = themeList.get(i);
                boolean selected = false;
                if (!TextUtils.isEmpty(t.id) && !TextUtils.isEmpty(currentTheme.id) && t.id.equals(currentTheme.id)) {
                    selected = true;
                } else if (t.isDefault && currentTheme.isDefault) {
                    selected = true;
                }
                if (selected) {
                    themeAdapter.setSelectedPosition(i);
                    break;
                }
            }
        }

        themeAdapter.notifyDataSetChanged();
    }

    /**
     * An editor holding only tags counts as empty. Otherwise the clip is the title, a blank line,
     * then htmlToText of the body.
     */
    private void copyEditorText() {
        String html = binding.resultEditor.getHtml();
        if (TextUtils.isEmpty(html) || TextUtils.isEmpty(HtmlUtils.stripHtml(html))) {
            showToast(getString(R.string.copy_text_empty));
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", binding.resultTitleEdit.getText().toString() + "\n\n" + HtmlUtils.htmlToText(html));
        clipboard.setPrimaryClip(clip);
        showToast(getString(R.string.copied_text));
    }

    /**
     * Request code 188 is matched in onActivityResult. Up to nine images can be picked per call.
     */
    private void openPictureSelector() {
        buildPictureSelectorStyle();
        PictureSelector.create(ChapterEditActivity.this).openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(pictureStyle).setImageEngine(PictureEngine.createImageEngine())
                .setCompressEngine(new ImageCompressEngine())
                .setCropEngine(new ImageCropEngine(ChapterEditActivity.this, pictureStyle, false))
                .setSandboxFileEngine(new MediaSandboxFileEngine()).isPreviewImage(true)
                .isPreviewFullScreenMode(true).isMaxSelectEnabledMask(true).setMaxSelectNum(9)
                .setRecyclerAnimationMode(-1).forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 188) {
            // Each image is inserted by its local path and then uploaded. The upload only logs the
            // returned URL, so the saved HTML keeps the local path.
            List<LocalMedia> imgs = PictureSelector.obtainSelectorList(data);
            if (imgs != null && imgs.size() > 0) {
                for (LocalMedia img : imgs) {
                    String imgPath = img.getAvailablePath();
                    LogUtils.info("图片结果路径-->" + imgPath);
                    binding.resultEditor.insertImage(imgPath, "");
                    uploadArticleImage(imgPath);
                }
            }
        }
    }

    private void uploadArticleImage(String filePath) {
        OssUploader uploadUtil = new OssUploader(new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                LogUtils.info("ossimg", url);
            }

            @Override
            public void onError(String error) {
            }
        });
        // The object key is "ariticleimg/" + userId + "/" + the file name. The user must be logged
        // in, because getUser() is dereferenced directly.
        uploadUtil.uploadFile(this, "ariticleimg/" + UserStore.getUser().userId + "/" + new File(filePath).getName(),
                filePath);
    }

    /**
     * Only the five known names change the font; any other name is ignored.
     */
    private void applyFontByName(String fontName) {
        if (fontName.equals("small")) {
            binding.resultEditor.setFont("small");
        } else if (fontName.equals("girl")) {
            binding.resultEditor.setFont("girl");
        } else if (fontName.equals("boy")) {
            binding.resultEditor.setFont("boy");
        } else if (fontName.equals("women")) {
            binding.resultEditor.setFont("women");
        } else if (fontName.equals("man")) {
            binding.resultEditor.setFont("man");
        }
    }

    /**
     * "small" is free and applied at once. Any other font needs a verified user. If it is
     * downloaded, it is applied. If not, the editor falls back to "small" when the saved font is
     * missing too, and the download starts. An unverified user is reset to "small" and shown the
     * upgrade dialog. fontName is remembered so that the confirm dialog can retry with it.
     */
    private void selectFont(String font) {
        this.fontName = font;
        User user = UserStore.getUser();
        if (font.equals("small")) {
            FontManager.getInstance().setSelectedFont(font);
            binding.resultEditor.setFont("small");
        } else {
            if (user != null && user.isverify > 0) {
                if (FontManager.getInstance().isFontDownloaded(font)) {
                    FontManager.getInstance().setSelectedFont(font);
                    applyFontByName(font);
                } else {
                    //已保存的字体也没下载时, 编辑器先使用默认字体
                    if (!FontManager.getInstance().isFontDownloaded(FontManager.getInstance().getSelectedFont())) {
                        binding.resultEditor.setFont("small");
                    }
                    downloadFontThenApply(this.fontName);
                }
            } else {
                binding.resultEditor.setFont("small");
                if (vipUpgradeDialog == null) {
                    vipUpgradeDialog = new MessageDialog(this,
                            getString(R.string.notice), getString(R.string.vip_required_reminder),
                            getString(R.string.cancel), getString(R.string.purchase), new MessageDialog.ClickListener() {
                        @Override
                        public void leftOnClick() {
                            vipUpgradeDialog.dismiss();
                        }

                        @Override
                        public void rightOnClick() {
                            vipUpgradeDialog.dismiss();
                            UIRouter.getInstance().navigateToPay(AiSettings.isAiEnabled(), "chapter_edit_font");
                        }
                    });
                    vipUpgradeDialog.setCancelable(false);
                }
                if (!isFinishing() && !isDestroyed() && !vipUpgradeDialog.isShowing()) {
                    vipUpgradeDialog.show();
                }
            }
        }
    }

    /**
     * The loading dialog is created lazily, and showFontConfirmDialog discards it when the result
     * comes. The result is moved onto the UI thread before any dialog is touched.
     */
    private void downloadFontThenApply(String fontName) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, "字体下载中...");
        }
        if ((!isFinishing() && !isDestroyed()) && loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.setProgressVisible(true);
            loadingDialog.show();
        }
        FontManager.getInstance().ensureFont(fontName, new FontManager.FontCallback() {
            @Override
            public void onResult(String path, boolean success) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showFontConfirmDialog(success);
                    }
                });
            }
        });
    }

    /**
     * A new dialog is built for each result. On success, confirm calls selectFont again, which now
     * finds the font downloaded and applies it. After a failure, confirm only closes the dialog.
     */
    private void showFontConfirmDialog(boolean downloadSuccess) {
        if (!isFinishing() && !isDestroyed()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
        if (isFinishing() || isDestroyed()) {
            return;
        }
        fontConfirmDialog = new MessageDialog(this, getString(R.string.notice),
                getString(downloadSuccess ? R.string.downloaded_font_apply : R.string.download_font_failed_retry),
                getString(R.string.cancel), getString(R.string.confirm), new MessageDialog.ClickListener() {
            @Override
            public void leftOnClick() {
                fontConfirmDialog.dismiss();
            }

            @Override
            public void rightOnClick() {
                if (downloadSuccess) {
                    selectFont(fontName);
                }
                fontConfirmDialog.dismiss();
            }
        });
        fontConfirmDialog.setCancelable(false);
        fontConfirmDialog.show();
    }

    /**
     * The flag lives in the default MMKV instance, so the blinking hint plays on each open, after
     * 1000 ms, until markAiHintShown stores true.
     */
    private void showAiHintAnimation() {
        boolean hasShown = MMKV.defaultMMKV().decodeBool("hasShowChapterAI", false);
        if (!hasShown) {
            binding.aiLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Animation cycleAnim = AnimationUtils.loadAnimation(ChapterEditActivity.this, R.anim.cycle_alpha);
                    binding.aiLayout.startAnimation(cycleAnim);
                }
            }, 1000);
        }
    }

    /**
     * Runs on every tap of aiLayout, so one tap stops the hint for good. It also clears any
     * running animation on aiLayout.
     */
    private void markAiHintShown() {
        binding.aiLayout.clearAnimation();
        MMKV.defaultMMKV().encode("hasShowChapterAI", true);
    }

    public void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * The old marker is always stripped first, so the HTML carries at most one. For example,
     * "<p>a</p>" with a custom theme becomes "<p>a</p><!--mw_theme_info:" + JSON + "-->". A null
     * or default theme writes no marker.
     */
    private String embedThemeInfo(String html, ThemeBackground theme) {
        if (theme == null || theme.isDefault) return stripThemeInfo(html);
        String cleaned = stripThemeInfo(html);
        return cleaned + THEME_INFO_PREFIX + gson.toJson(theme) + THEME_INFO_SUFFIX;
    }

    private void startAiLoadingAnimation() {
        Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.ai_creating);
        binding.aiLayout.startAnimation(rotateAnim);
    }

    /**
     * The rotation is reset because the animation can leave aiLayout turned.
     */
    private void stopAiLoadingAnimation() {
        binding.aiLayout.clearAnimation();
        binding.aiLayout.setRotation(0);
    }

    /**
     * One thread is created lazily and reused, and it exits once wordCountRunning is false. The
     * count drops newlines and spaces after stripping tags: "<p>ab c</p>" counts 3. binding.pageDownButton is
     * only shown here, never hidden.
     */
    private void startWordCountWatcher() {
        if (wordCountThread == null) {
            wordCountThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (wordCountRunning) {
                        if (wordCountPending) {
                            // The flag is cleared before plainText is read, so a change made
                            // while counting is counted again.
                            wordCountPending = false;
                            final int plainTextLength = HtmlUtils.stripHtml(plainText).replace("\n", "").replace(" ", "").length();
                            // The count is computed on the worker thread, but the views are only
                            // touched on the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    binding.wordCountText.setText(getString(R.string.word_count) + plainTextLength);
                                    if (plainTextLength > WORD_COUNT_LIMIT && !createAllMode) {
                                        binding.pageDownButton.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }
                    }
                }
            });
            wordCountThread.start();
        }
    }

    /**
     * While NovelGenerator is running, a whole-chapter generation starts without the prompt
     * dialog. exitEditor continues the chain by asking for the next chapter.
     */
    private void autoStartAi() {
        if (NovelGenerator.getInstance().isRunning()) {
            triggerAiGeneration("", true);
        }
    }

    private void triggerAiGeneration(String command, boolean generateAll) {
        // In whole mode binding.pageDownButton is hidden. In continue mode it appears once the current text
        // passes the limit. The AI request is only sent after the pay-check result arrives.
        createAllMode = generateAll;
        hideSoftInput(ChapterEditActivity.this);
        if (!createAllMode) { //续写
            // This measures plainText, which is "" until the user edits. Opening a long cached
            // chapter and continuing at once therefore counts 0 and leaves the button hidden.
            String purePlainText = HtmlUtils.stripHtml(plainText).replace("\n", "").replace(" ", "");
            int plainTextLength = purePlainText.length();
            if (plainTextLength > WORD_COUNT_LIMIT) {
                binding.pageDownButton.setVisibility(View.VISIBLE);
            }
        } else {
            binding.pageDownButton.setVisibility(View.GONE);
        }

        requestPayCheck();
    }

    /**
     * The PayCheck result arrives in handleUiMessage under PayCheckParam.WHAT. A logged-in user is
     * required, since userId is read without a null check.
     */
    private void requestPayCheck() {
        startAiLoadingAnimation();
        User user = UserStore.getUser();
        new LogicManager(mUiHandler, PayCheck.class,
                LogicManager.LogicManagerType.POST__MODEL__ONLY_NETWORK)
                .setParamClass(PayCheckParam.class)
                .setParam("userId", user.userId)
                .execute();
    }

    /**
     * Whole mode sends an empty createContent, and continue mode sends the text it was given. The
     * socketId is userId followed by the current milliseconds: user "42" at 1234 ms gives
     * "421234". The chapter's book must be in the cache, because it is looked up and dereferenced
     * twice.
     */
    private void requestAiCreate(boolean isCreateAll, String userPrompt, String aiContent) {
        startAiLoadingAnimation();
        AICreateContentRequest request = new AICreateContentRequest();
        request.title = binding.resultTitleEdit.getText().toString();
        request.userId = UserStore.getUser().userId;
        request.aiCreateType = "chapter";
        request.userCommand = userPrompt;
        request.bookName = WritingCache.getInstance().getBook(chapter.bookId).bookName;
        request.chapterNum = chapter.chapterNo;
        request.bookWritingId = WritingCache.getInstance().getBook(chapter.bookId).writingId;
        request.socketId = UserStore.getUser().userId + System.currentTimeMillis();
        request.createWay = isCreateAll ? "create_all" : "create_part";
        request.createContent = isCreateAll ? "" : aiContent;
        request.upChapterWritingId = WritingCache.getInstance().getPreviousChapterWritingId(chapter.bookId, chapter.chapterId);

        // Set before the listener is registered, so the first chunks already pass the gate in
        // onMessage.
        aiGenerating = true;
        aiStreamCallback = new AiStreamClient.AiStreamListener() {
            @Override
            public void onConnected() {
                aiReceiving = true;
            }

            @Override
            public void onMessage(String text) {
                if (aiGenerating && !isFinishing() && !isDestroyed() && aiReceiving) {
                    // Errors are posted under the same what as content. handleUiMessage tells them
                    // apart only by the "[DONE]" or "[error]" text inside the string.
                    mUiHandler.obtainMessage(ParamWhat.AI_CONTENT_SOCKET_BACK, text).sendToTarget();
                }
            }

            @Override
            public void onError(String error) {
                if (aiGenerating && !isFinishing() && !isDestroyed() && aiReceiving) {
                    mUiHandler.obtainMessage(ParamWhat.AI_CONTENT_SOCKET_BACK, error).sendToTarget();
                }
            }

            @Override
            public void onClosed() {//接受中断
                aiReceiving = false;
                aiIdle = true;
                // onClosed resets the idle state and the animation, so stopping the stream from
                // aiLayout or exitEditor frees the button.
                stopAiLoadingAnimation();
            }
        };
        AiStreamClient.getInstance().setListener(aiStreamCallback).connectSocket(request);
    }

    /**
     * The dialog is built once and reused. A confirm stores the prompt in aiCommand before
     * starting, because the pay-check handler reads it from there.
     */
    private void showAiPromptDialog() {
        if (aiCreateDialog != null && aiCreateDialog.isShowing()) {
            aiCreateDialog.dismiss();
        }

        if (aiCreateDialog == null) {
            aiCreateDialog = new AiCommandDialog(this,
                    getString(R.string.ai_creation), getString(R.string.generate),
                    new AiCommandDialog.AiCommandListener() {
                        @Override
                        public void onConfirm(boolean createAll, String userPrompt) {
                            aiCreateDialog.dismiss();
                            aiCommand = userPrompt;
                            triggerAiGeneration(userPrompt, createAll);
                        }

                        @Override
                        public void onModeChanged(boolean createAll) {
                        }
                    });
        }
        aiCreateDialog.setCancelable(false);
        aiCreateDialog.show();
    }

    /**
     * Returns false only when binding.resultEditor is null. When there is nothing to save, it returns true
     * without touching the cache; the "empty" toast appears only for an explicit save (false).
     */
    private boolean saveChapter(boolean updateSaveTime) {
        if (binding.resultEditor == null) {
            ToastUtil.show(this, getString(R.string.operation_failed));
            return false;
        }

        String html = binding.resultEditor.getHtml();
        // The night colors are reversed before the theme marker is embedded, so the marker's JSON
        // is never touched by the color replacement.
        String savedHtml = applyLightTextColor(html);
        if (currentTheme != null) {
            savedHtml = embedThemeInfo(savedHtml, currentTheme);
        }
        // These replacements turn the double quotes after =, before > and before a space inside a
        // tag into single quotes; quotes in the text stay. Gson output has none of these patterns unless a theme value contains
        // them, so the marker survives.
        savedHtml = savedHtml.replace("=\"", "='");
        savedHtml = savedHtml.replace("\">", "\'>");
        savedHtml = savedHtml.replaceAll("\" (?=[^<>]*>)", "\' ");

        String title = binding.resultTitleEdit.getText().toString();
        // This is true when ContentChecker.extractImageUrls finds an image in the HTML. That
        // alone keeps an otherwise empty chapter from counting as empty.
        boolean hasImages = !ContentChecker.extractImageUrls(savedHtml).isEmpty();
        // Nothing is written only when body text and title are empty, the cached content is also
        // empty (or chapter is null), and no image is found. A chapter that had text in the cache
        // but was cleared in the editor still gets saved empty.
        if ((TextUtils.isEmpty(HtmlUtils.stripHtml(savedHtml)) && TextUtils.isEmpty(title))
                && (chapter == null || TextUtils.isEmpty(HtmlUtils.stripHtml(WritingCache.getInstance().getChapterContent(chapter.bookId, chapter.chapterId))))
                && !hasImages) {
            if (!updateSaveTime) {
                ToastUtil.show(this, getString(R.string.empty_text));
            }
            return true;
        }

        long currentTime = System.currentTimeMillis();
        // updateTime is the epoch millis as a string; updateDate is a formatted date of the same
        // instant.
        chapter.updateTime = "" + currentTime;
        chapter.updateDate = DateUtils.formatChineseDate(currentTime);

        if (!TextUtils.isEmpty(title)) {
            chapter.title = title;
        }

        String pureText = HtmlUtils.htmlToText(savedHtml);
        int currentWordCount = pureText.length();
        // The totals move by the difference from the last saved count: 120 before and 150 now adds
        // 30, and shrinking to 100 adds -20.
        WordCountManager.getInstance().addToTodayWords(currentWordCount - chapter.wordCount);
        WordCountManager.getInstance().addToAllWords(currentWordCount - chapter.wordCount);
        chapter.wordCount = currentWordCount;

        Book book = WritingCache.getInstance().getBook(chapter.bookId);
        // The book total is recomputed from the other chapters plus this one, not adjusted by a
        // delta, so an earlier drift does not carry over.
        book.wordCount = WritingCache.getInstance().getWordCountExcluding(chapter.bookId, chapter.chapterId) + chapter.wordCount;
        WritingCache.getInstance().saveBook(book, true);
        WritingCache.getInstance().saveChapter(chapter, true);
        WritingCache.getInstance().saveChapterContent(chapter.bookId, chapter.chapterId, savedHtml);
        if (!updateSaveTime) {
            ToastUtil.show(this, getString(R.string.saved));
        }
        return true;
    }

    /**
     * Night mode only. Both spellings of white become "#555555", matching what applyDarkTextColor
     * showed as white.
     */
    private String applyLightTextColor(String html) {
        if (!SettingsStore.getInstance().isOpenNight() || TextUtils.isEmpty(html)) {
            return html;
        }
        return html.replace("#FFFFFF", "#555555").replace("#ffffff", "#555555");
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Both onSaveInstanceState overloads do the same thing. The id is kept whenever a chapter
        // is loaded, and the save itself never shows a toast.
        super.onSaveInstanceState(outState, outPersistentState);
        // Without an editor, nothing is saved and the chapter id is not stored.
        if (binding.resultEditor == null) return;
        if (chapter != null) {
            outState.putString("chapterId", chapter.chapterId);
        }
        saveChapter(true);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (binding.resultEditor == null) return;
        if (chapter != null) {
            outState.putString("chapterId", chapter.chapterId);
        }
        saveChapter(true);
    }

    @Override
    protected void onPause() {
        // This saves on every pause. "saved" is shown only when the body has text, because an
        // empty chapter also returns true. The failure toast covers a false return and a null
        // binding.resultEditor.
        if (binding.resultEditor != null && saveChapter(true)) {
            if (!HtmlUtils.stripHtml(binding.resultEditor.getHtml()).isEmpty()) {
                ToastUtil.show(this, getString(R.string.saved));
            }
        } else {
            ToastUtil.show(this, getString(R.string.save_failed_text_error));
        }
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, which has already read the same id from the bundle; here it
        // only updates the field.
        chapterId = savedInstanceState.getString("chapterId");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.detail_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_save:
                // Like the toolbar save button, this passes false, so the result toast is shown.
                saveChapter(false);
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is cleared and the stream stopped, so no message reaches a destroyed
        // activity. The word-count thread is told to exit.
        wordCountRunning = false;
        aiGenerating = false;
        AiStreamClient.getInstance().setListener(null);
        AiStreamClient.getInstance().stopStream();
    }

    @Override
    public void onBackPressed() {
        // While output is being inserted, back asks first. Confirming cancels NovelGenerator, so
        // exitEditor will not chain a next chapter. When the chain itself calls back after
        // "[DONE]", aiIdle is already true and the editor exits directly.
        if (!aiIdle) {
            if (exitDialog == null) {
                exitDialog = new MessageDialog(this, getString(R.string.exit_notice), getString(R.string.interrupt_ai),
                        getString(R.string.cancel), getString(R.string.confirm), new MessageDialog.ClickListener() {
                    @Override
                    public void leftOnClick() {
                        exitDialog.dismiss();
                    }

                    @Override
                    public void rightOnClick() {
                        exitDialog.dismiss();
                        if (NovelGenerator.getInstance().isRunning()) {
                            NovelGenerator.getInstance().cancel();
                        }
                        exitEditor();
                    }
                });
            }
            exitDialog.setCancelable(false);
            exitDialog.show();
        } else {
            exitEditor();
        }
    }

    /**
     * The stream is stopped before saving, so no chunk lands during or after the save. The
     * activity leaves only if saveChapter returns true. A generator that is still running and not
     * cancelled is asked for the next chapter before RESULT_OK is set.
     */
    private void exitEditor() {
        aiGenerating = false;
        AiStreamClient.getInstance().setListener(null);
        AiStreamClient.getInstance().stopStream();
        if (saveChapter(true)) {
            wordCountRunning = false;
            aiIdle = true;
            Intent intent = new Intent();
            try {
                if (wordCountThread != null) {
                    // Interrupting does not end the loop by itself; the thread exits because
                    // wordCountRunning was cleared above.
                    wordCountThread.interrupt();
                    wordCountThread = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (NovelGenerator.getInstance().isRunning() && !NovelGenerator.getInstance().isCancelled()) {
                NovelGenerator.getInstance().generateNextChapter();
            }
            setResult(RESULT_OK, intent);
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // A silent save: true suppresses the toasts.
        saveChapter(true);
        LogUtils.info("MWRITING", "内存不足了");
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case ThemeListParam.WHAT:
                if (msg.obj != null) {
                    // An object that is not a List is ignored and the list is not rebuilt, while a
                    // null result rebuilds it with only the default theme.
                    if (msg.obj instanceof List) {
                        setThemeList((List<ThemeBackground>) msg.obj);
                    }
                } else {
                    setThemeList(null);
                }
                break;
            case PayCheckParam.WHAT:
                try {
                    if (msg.obj != null) {
                        PayCheck payCheck = (PayCheck) msg.obj;
                        // When payment is needed, the loading animation stops, the VIP dialog
                        // opens and any novel chain is cancelled. Otherwise the request is sent;
                        // continue mode uses the editor's current HTML with stripHtml applied, not
                        // the plainText field.
                        if (payCheck.needPayAI) {
                            stopAiLoadingAnimation();
                            showVipRequiredDialog();

                            if (NovelGenerator.getInstance().isRunning()) {
                                NovelGenerator.getInstance().cancel();
                            }
                        } else {
                            requestAiCreate(createAllMode, aiCommand, createAllMode ? "" : HtmlUtils.stripHtml(binding.resultEditor.getHtml()));
                        }
                    } else {
                        // A null result means the request failed: the chain is cancelled and a
                        // network error toast is shown.
                        if (NovelGenerator.getInstance().isRunning()) {
                            NovelGenerator.getInstance().cancel();
                        }
                        stopAiLoadingAnimation();
                        ToastUtil.showError(this, getString(R.string.network_error));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (NovelGenerator.getInstance().isRunning()) {
                        NovelGenerator.getInstance().cancel();
                    }
                }
                break;
            case ParamWhat.AI_CONTENT_SOCKET_BACK:
                // Every chunk hides the loading view and the keyboard, so the keyboard cannot
                // cover the text being inserted.
                hideLoading();
                hideSoftInput(ChapterEditActivity.this);
                String text = (String) msg.obj;
                if (!TextUtils.isEmpty(text)) {
                    String appendText;
                    // The tokens count anywhere in a chunk, and a chunk holding one is not
                    // appended: "abc[DONE]" ends the run without inserting "abc". "[error]" also
                    // shows a busy toast, and the notice dialog gets the raw text.
                    if (text.contains("[DONE]") || text.contains("[error]")) {
                        if (text.contains("[error]")) {
                            ToastUtil.showError(this, getString(R.string.system_bussy));
                        }
                        aiIdle = true;
                        stopAiLoadingAnimation();

                        // 根据标记显示不同提示
                        String dialogMsg = "";
                        if (text.contains("[DONE]")) {
                            dialogMsg = getString(R.string.generate_completed);
                        } else if (text.contains("[error]")) {
                            dialogMsg = getString(R.string.generation_interrupted) + "：" + text;
                        }
                        showNoticeDialog(dialogMsg);

                        // 自动进入下一章生成
                        if (NovelGenerator.getInstance().isRunning()) {
                            mUiHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismissNotice();
                                    onBackPressed();
                                }
                            }, 1000);
                        }
                    } else {
                        // The first chunk of a run inserts a new block whose id is the current
                        // millis, and later chunks go into that block. Newlines become breaks:
                        // "a\nb" is appended as "a<br>b".
                        if (aiIdle) {
                            startAiLoadingAnimation();
                            binding.resultEditor.insertBlock(System.currentTimeMillis() + "");
                            aiIdle = false;
                        }
                        appendText = text.replace("\n", "<br>");
                        binding.resultEditor.appendToBlock(appendText);
                    }

                    // Scrolling only happens in whole mode, but the pending flag is reset in both
                    // modes.
                    if (!autoScrollPending) {
                        autoScrollPending = true;
                        binding.resultEditor.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (createAllMode) {
                                    binding.resultEditor.pageDown(true);
                                }
                                autoScrollPending = false;
                            }
                        }, 500);
                    }
                }
                break;
        }
    }

    /**
     * Built once and reused. The left button opens the task activity with isJustInvite set to
     * true, and the right button opens payment.
     */
    private void showVipRequiredDialog() {
        if (vipReminderDialog == null) {
            vipReminderDialog = new ObtainAiCountDialog(this, getString(R.string.notice),
                    getString(R.string.vip_required_reminder), getString(R.string.complete_tasks), getString(R.string.purchase),
                    new ObtainAiCountDialog.AiCountActionListener() {
                        @Override
                        public void leftOnClick() {
                            vipReminderDialog.dismiss();
                            Intent intent = new Intent(ChapterEditActivity.this, ObtainAICountTaskActivity.class);
                            intent.putExtra("isJustInvite", true);
                            startActivity(intent);
                        }

                        @Override
                        public void rightOnClick() {
                            vipReminderDialog.dismiss();
                            UIRouter.getInstance().navigateToPay(true, "chapter_edit");
                        }
                    });
        }
        vipReminderDialog.setCancelable(false);
        vipReminderDialog.show();
    }

    private void dismissNotice() {
        if (noticeDialog != null && noticeDialog.isShowing()) {
            noticeDialog.dismiss();
        }
    }

    /**
     * An open exit confirmation is closed first, so a confirm cannot act after generation has
     * ended. The notice is rebuilt for each message and passes null as the left label.
     */
    private void showNoticeDialog(String content) {
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        if (noticeDialog != null) {
            if (noticeDialog.isShowing()) {
                noticeDialog.dismiss();
            }
            noticeDialog = null;
        }
        noticeDialog = new MessageDialog(ChapterEditActivity.this, getString(R.string.notice),
                content, null, getString(R.string.i_see), new MessageDialog.ClickListener() {
            @Override
            public void leftOnClick() {
                noticeDialog.dismiss();
            }

            @Override
            public void rightOnClick() {
                noticeDialog.dismiss();
            }
        });
        noticeDialog.setCancelable(false);
        if (!isDestroyed() && !isFinishing() && !noticeDialog.isShowing()) {
            noticeDialog.show();
        }
    }



    /**
     * The dialog is built once. Deny closes it and calls rejectFileAuthed; grant closes it and
     * calls checkFilePermission.
     */
    private void showStoragePermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = new MessageDialog(this, getString(R.string.important),
                    getString(R.string.need_storyge_permission),
                    getString(R.string.deny), getString(R.string.grant), new MessageDialog.ClickListener() {
                @Override
                public void leftOnClick() {
                    if (!isFinishing() && permissionDialog.isShowing() && !isDestroyed()) {
                        permissionDialog.dismiss();
                    }

                    // 授权单独拒绝的处理
                    rejectFileAuthed();
                }

                @Override
                public void rightOnClick() {
                    if (!isFinishing() && permissionDialog.isShowing() && !isDestroyed()) {
                        permissionDialog.dismiss();
                    }
                    checkFilePermission();
                }
            });
        }

        if (!isFinishing() && !isDestroyed() && !permissionDialog.isShowing()) {
            // 正常流程，提示
            permissionDialog.show();
        }
        permissionDialog.setCancelable(false);
    }
}
