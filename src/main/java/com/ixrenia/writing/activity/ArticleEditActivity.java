/*
 * Runs the rich-text article editor. It loads an Article and its HTML from WritingCache, or builds
 * a new unsaved one, and shows them in a RichEditor plus a title field. Content is written back
 * through saveArticle on pause, back navigation, low memory and state saving. Other features push
 * text into the editor: a streaming AI generator gated by a pay check, link and media parsing
 * (picked files are uploaded with OssUploader and the returned URL is sent to the parse request),
 * and theme and font pickers. Network replies and AI chunks all arrive in handleUiMessage, keyed
 * by msg.what. Shared flags (aiFinished, aiRunning, aiGenerating, ocrMode, requestId, textChanged)
 * tie these asynchronous paths together, and the chosen theme travels inside the saved HTML as a
 * trailing comment.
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
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.PersistableBundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import utils.AppInfo;
import com.ixrenia.writing.util.DateUtils;
import tools.IdGenerator;
import utils.ToastUtil;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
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
import com.ixrenia.pluto.model.Result;
import com.ixrenia.pluto.util.LogUtils;
import com.ixrenia.writing.R;
import com.ixrenia.writing.adapter.ThemeAdapter;
import com.ixrenia.writing.ai.AiStreamClient;
import com.ixrenia.writing.common.AiSettings;
import com.ixrenia.writing.data.WordCountManager;
import com.ixrenia.writing.data.WritingCache;
import com.ixrenia.writing.databinding.ActivityArticleEditBinding;
import com.ixrenia.writing.logic.MoreLinkParseParam;
import com.ixrenia.writing.logic.ParamWhat;
import com.ixrenia.writing.logic.PayCheckParam;
import com.ixrenia.writing.logic.ThemeListParam;
import com.ixrenia.writing.model.AICreateContentRequest;
import com.ixrenia.writing.model.Article;
import com.ixrenia.writing.model.Fold;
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
import com.ixrenia.writing.util.TitleExtractor;
import com.ixrenia.writing.util.UserStore;
import com.ixrenia.writing.util.WorkFlowCounter;
import com.ixrenia.writing.view.AiCommandDialog;
import com.ixrenia.writing.view.AudioSelectDialog;
import com.ixrenia.writing.view.LinkInputDialog;
import com.ixrenia.writing.view.LinkInputDialog2;
import com.ixrenia.writing.view.LoadingDialog;
import com.ixrenia.writing.view.MessageDialog;
import com.ixrenia.writing.view.ObtainAiCountDialog;
import com.ixrenia.writing.view.ParsingDialog;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 编辑文章
 */
public class ArticleEditActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Routes picker results by request code. Any result other than RESULT_OK, including a picker
     * the user backed out of, is ignored, so data is only read for successful picks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Image picker result (pickImage requests code 188). With ocrMode off, each image
                // is inserted inline at its local path. Every image is uploaded either way, but
                // only the OCR path does anything with the returned URL.
                case 188:
                    List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
                    if (result != null && result.size() > 0) {
                        for (LocalMedia media : result) {
                            String path = media.getAvailablePath();
                            LogUtils.info("图片结果路径-->" + path);
                            if (!ocrMode) {
                                binding.edResult.insertImage(path, "", new File(path).getName());
                                // The page-down runs SCROLL_DELAY_MS (300 ms) after the insert
                                // instead of at once. This lets the editor take in the new image
                                // before it scrolls to the end.
                                binding.tvWordCount.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.edResult.pageDown(true);
                                    }
                                }, SCROLL_DELAY_MS);
                            }
                            uploadImage(path, ocrMode);
                        }
                    }
                    break;
                // Only the first entry is read. pickAudioFile caps the selection at one item, and
                // the upload result is sent to the parse request as AUDIO_VIDEO_TYPE.
                case REQUEST_PICK_AUDIO: {
                    List<LocalMedia> audioResult = PictureSelector.obtainSelectorList(data);
                    if (audioResult != null && !audioResult.isEmpty()) {
                        String path = audioResult.get(0).getAvailablePath();
                        LogUtils.info("音频结果路径-->" + path + ",-->" + new File(path).getName());
                        uploadAudio(path);
                    }

                }
                break;
                // Single video from pickVideo. It follows the same upload-then-parse path as
                // audio, with the same AUDIO_VIDEO_TYPE.
                case REQUEST_PICK_VIDEO: {
                    List<LocalMedia> videoResult = PictureSelector.obtainSelectorList(data);
                    if (videoResult != null && !videoResult.isEmpty()) {
                        String path = videoResult.get(0).getAvailablePath();
                        LogUtils.info("视频结果路径-->" + path + ",-->" + new File(path).getName());
                        uploadVideo(path);
                    }
                }
                break;
                // Result of the system document picker opened by pickAudioDocument. The content
                // URI is copied into app storage first because uploadAudio works on a filesystem
                // path, not a URI.
                case REQUEST_PICK_DOCUMENT: {
                    Uri uri = data != null ? data.getData() : null;
                    if (uri != null) {
                        // 授予持久化权限（可选）
                        try {
                            // takePersistableUriPermission throws SecurityException when the
                            // provider offers no persistable grant. That is swallowed, and the
                            // copy below still runs under the temporary read grant the picker
                            // gave.
                            getContentResolver().takePersistableUriPermission(
                                    uri,
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } catch (SecurityException ignored) {}
                        // copyUriToFile returns null on any failure, and nothing is uploaded in
                        // that case.
                        String path = copyUriToFile(uri);
                        if (!TextUtils.isEmpty(path)) {
                            uploadAudio(path);

                        }
                    }
                }
                break;
                default:
                    break;
            }

        }
    }


    /**
     * While an AI stream is still appending (aiFinished false), leaving needs confirmation;
     * confirming goes through saveAndExit, which also stops the stream. When idle, back saves and
     * exits directly. The dialog is created once and reused on later presses.
     */
    @Override
    public void onBackPressed() {
        if (!aiFinished) {
            if (exitDialog == null) {
                exitDialog = new MessageDialog(this, getString(R.string.exit_notice), getString(R.string.exit_notice), getString(R.string.cancel), getString(R.string.confirm), new MessageDialog.ClickListener() {
                    @Override
                    public void leftOnClick() {
                        exitDialog.dismiss();
                    }

                    @Override
                    public void rightOnClick() {
                        exitDialog.dismiss();
                        saveAndExit();
                    }
                });
            }
            exitDialog.setCancelable(false);
            exitDialog.show();
        } else {
            saveAndExit();
        }
    }

    /**
     * The binding must be inflated and set before loadArticle touches any view. The theme list
     * request comes after loadArticle because its reply needs themeAdapter, which loadArticle
     * creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityArticleEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarUtils.setTransparentStatusBar(getWindow());
        articleId = getIntent().getStringExtra("articleId");
        // An article counts as new only on a first launch without an articleId extra. Examples: no
        // extra and no saved state gives true; a recreated activity (savedInstanceState non-null)
        // gives false even without an id, so the toolbar animation is not replayed.
        boolean isNew = savedInstanceState == null && TextUtils.isEmpty(articleId);
        if (isNew && binding.loEdmenu != null) {
            // 确保新建文章时，菜单第一次显示一定有动画。
            ViewGroup.LayoutParams startLp = binding.loEdmenu.getLayoutParams();
            // Collapsing loEdmenu to height 0 before the first layout means expandToolbar's
            // 0-to-48dp animation starts from an empty strip rather than from a fully drawn menu.
            startLp.height = 0;
            binding.loEdmenu.setLayoutParams(startLp);
        }
        // Optional target folder. When present, saveArticle files the article under fold.foldId.
        fold = getIntent().getParcelableExtra("fold");
        postInitialScroll(isNew);
        loadArticle(savedInstanceState, articleId);
        loadThemeList();
    }

    ActivityArticleEditBinding binding;
    /**
     * Set by the editor's text-change listener and cleared by the word-count thread. It is
     * volatile because the two sides run on different threads.
     */
    private volatile boolean textChanged;
    /**
     * Keeps the word-count loop running. saveAndExit and onDestroy clear it so the thread leaves
     * its loop.
     */
    private volatile boolean threadActive = true;//字数统计是否启动
    /**
     * Latest HTML reported by the text-change listener. The word-count thread reads it, and so
     * does showAiDialog's partial-mode check. It is only refreshed by edit events.
     */
    private volatile String currentHtml = "";
    /**
     * Created lazily by the first text change, and at most one exists while this field is
     * non-null.
     */
    private Thread wordCountThread;
    private PictureSelectorStyle pictureStyle;
    private String fontName;
    /**
     * Delay in milliseconds before paging the editor down after an insert.
     */
    private static final int SCROLL_DELAY_MS = 300;
    private static final String DOUYIN_TYPE = "douyin";
    /**
     * Article HTML as loaded from WritingCache. After loadArticle it no longer contains the theme
     * marker.
     */
    private String html;
    private String articleId;
    private BottomSheetDialog bottomSheetDialog;
    private MessageDialog exitDialog;
    private Gson gson = new Gson();
    private Article article;
    private Fold fold;

    private static final String OCR_TYPE = "ocr";
    private static final String WECHAT_TYPE = "gzh";
    private static final String XHS_TYPE = "xhs";
    private static final String AUDIO_VIDEO_TYPE = "audio_video";
    private static final String ZUOWEN_TYPE = "zuowen";
    private static final int REQUEST_PICK_AUDIO = 40001;
    private static final int REQUEST_PICK_VIDEO = 40002;
    private static final int REQUEST_PICK_DOCUMENT = 40003;
    private static final int CREATE_ALL_MODE = 1;
    private static final int CREATE_PART_MODE = 2;

    /**
     * True when no AI stream is appending. It becomes false on the first streamed chunk, and
     * returns to true on [DONE] or [error], in onClosed and in saveAndExit. onBackPressed and the
     * loAi button branch on it.
     */
    private boolean aiFinished = true;
    private String draftText = "";
    private AiCommandDialog aiCreateDialog;
    private ObtainAiCountDialog aiPayDialog;

    // 主题背景相关
    private static final String THEME_INFO_PREFIX = "<!--mw_theme_info:";
    /**
     * Together with THEME_INFO_PREFIX above, this delimits the theme JSON that saved HTML may end
     * with. parseThemeInfo reads it, stripThemeInfo removes it and buildHtmlWithTheme writes it.
     */
    private static final String THEME_INFO_SUFFIX = "-->";
    /**
     * The same list instance backs themeAdapter. Index 0 is the synthetic default theme added by
     * setThemeList, followed by the server themes.
     */
    private List<ThemeBackground> themeList = new ArrayList<>();
    private ThemeAdapter themeAdapter;
    /**
     * Theme shown now and written into the HTML on save. loadArticle sets it to a parsed or
     * default theme, so it is non-null from then on.
     */
    private ThemeBackground currentTheme;
    private MessageDialog vipFontDialog;

    /**
     * 从HTML字符串中解析主题背景信息
     */
    private ThemeBackground parseThemeInfo(String html) {
        // Takes the JSON between the first THEME_INFO_PREFIX and the next THEME_INFO_SUFFIX.
        // Example: '<p>a</p><!--mw_theme_info:{"name":"x"}-->' yields a ThemeBackground named x.
        // Empty input, missing markers or invalid JSON all return null, and loadArticle then uses
        // the default theme.
        if (TextUtils.isEmpty(html)) {
            return null;
        }

        int startIndex = html.indexOf(THEME_INFO_PREFIX);
        if (startIndex != -1) {
            // The end search starts at the prefix, so an earlier '-->' from some other HTML
            // comment in the body is not taken as the end of the JSON.
            int endIndex = html.indexOf(THEME_INFO_SUFFIX, startIndex);
            if (endIndex != -1) {
                String themeJson = html.substring(startIndex + THEME_INFO_PREFIX.length(), endIndex);
                try {
                    return gson.fromJson(themeJson, ThemeBackground.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Reads the provider's OpenableColumns.DISPLAY_NAME for a content URI; copyUriToFile uses it
     * to name the copied file. A failed query, an empty cursor or a missing column returns null. A
     * non-null cursor is closed in the finally block.
     */
    private String getDisplayName(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (columnIndex != -1) {
                    return cursor.getString(columnIndex);
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Only expands the editing toolbar, and only for new articles; existing or restored articles
     * keep the layout as it is.
     */
    private void postInitialScroll(boolean isNew) {
        if (!isNew) {
            return;
        }
        // Posting to edResult defers expandToolbar until the view is attached and laid out, so the
        // animation measures against real layout params.
        if (binding.edResult != null) {
            // 新建文章时展开编辑菜单
            binding.edResult.post(new Runnable() {
                @Override
                public void run() {
                    expandToolbar();
                }
            });
        }
    }

    /**
     * True while the page shows a non-default theme or the long-press background. applyTheme and
     * the loAi long-press both write it, and the last write wins.
     */
    private boolean immersiveMode = false;

    /**
     * Reapplies typing style to an empty editor when the keyboard opens. fontSize -1 means no size
     * was picked, so size 2 is used. With no color picked, text is white at night and #555555 by
     * day. A picked #555555 or #000000 is changed to white only at night and is not re-sent by
     * day. Any other picked color is applied as it is.
     */
    private void applyFontStyle() {
        if (fontSize == -1) {
            binding.edResult.setFontSize(2);
        } else {
            binding.edResult.setFontSize(fontSize);
        }
        if (TextUtils.isEmpty(textColor)) {
            if (SettingsStore.getInstance().isOpenNight()) {
                binding.edResult.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                binding.edResult.setTextColor(Color.parseColor("#555555"));
            }
        } else {
            if (textColor.equals("#555555") || textColor.equals("#000000")) {
                // 夜间模式下如果设置字体未深色字体，则修改为白色
                if (SettingsStore.getInstance().isOpenNight()) {
                    binding.edResult.setTextColor(Color.parseColor("#FFFFFF"));
                }
            } else {
                binding.edResult.setTextColor(Color.parseColor(textColor));
            }
        }
    }

    /**
     * Chooses the article, fills the editor and wires its listeners. An id from saved state
     * overrides the extra. With an id, the article comes from WritingCache, and a cache miss
     * finishes the activity. Without one, a new Article is built in memory only; saveArticle
     * stores it later if it gets content.
     */
    private void loadArticle(@Nullable Bundle savedInstanceState, String articleId) {
        if (savedInstanceState != null) {
            articleId = savedInstanceState.getString("articleId");
        }
        if (!TextUtils.isEmpty(articleId)) {
            article = WritingCache.getInstance().getArticle(articleId);
        } else {
            article = new Article();
            // The local articleId is derived from the generated writingId by
            // IdGenerator.toLocalId. writingId is the value saveAndExit returns to the caller.
            article.writingId = IdGenerator.generateWritingId();
            article.articleId = IdGenerator.toLocalId(article.writingId);
            article.content = "";
            article.title = "";
            // Times are stored as epoch-millisecond strings, alongside a formatted date. The
            // update fields start equal to the create fields.
            long saveTime = System.currentTimeMillis();
            article.createTime = saveTime + "";
            article.createDate = DateUtils.formatChineseDate(saveTime);
            article.updateTime = article.createTime;
            article.updateDate = article.createDate;
            article.createType = 3;
            // Relies on UserStore having a current user, because getUser() is dereferenced
            // directly for id and name.
            article.userId = UserStore.getUser().userId;
            article.author = UserStore.getUser().username;
        }
        if (article == null) {
            finish();
            return;
        }
        html = WritingCache.getInstance().getArticleContent(articleId);

        // 解析主题背景信息
        ThemeBackground themeInfo = parseThemeInfo(html);
        // A VIP theme saved in the article is discarded when there is no user or isverify is 0 or
        // below. Such users then open the article in the default theme, and the next save writes
        // no marker.
        if (themeInfo != null) {
            if (themeInfo.isVip == 1) {
                User check = UserStore.getUser();
                if (check == null || check.isverify <= 0) {
                    themeInfo = null;
                }
            }
        }


        if (themeInfo != null) {
            currentTheme = themeInfo;
        } else {
            // 设置默认主题
            currentTheme = new ThemeBackground();
            currentTheme.isDefault = true;
            currentTheme.name = "默认";
        }

        // applyTheme runs with the parsed theme before the body is set. The marker is then
        // removed, so the editor never holds it; saveArticle re-adds it from currentTheme.
        applyTheme(currentTheme);
        html = stripThemeInfo(html);
        binding.edResult.setPadding(20, 20, 20, 20);
        // adaptHtmlToDarkMode swaps dark text colors to white in night mode before display.
        // saveArticle reverses this with adaptHtmlToLightMode.
        binding.edResult.setHtml(adaptHtmlToDarkMode(html));
        binding.edResult.setPlaceholder(getString(R.string.input_text_holder));
        binding.edResult.refresh();
        if (!TextUtils.isEmpty(article.title)) {
            binding.edResultTitle.setText(article.title);
        }
        // When the keyboard opens on an empty editor, the full default style from applyFontStyle
        // is applied. Otherwise only the user's explicit picks are re-sent (fontSize other than
        // -1, non-empty textColor), so new typing continues in the chosen style.
        binding.keyboardLayout.setKeyboardLayoutListener(new KeyboardLayout.KeyboardStateListener() {
            @Override
            public void onKeyboardVisibilityChanged(boolean isKeyboardShown, int keyboardHeight) {
                if (isKeyboardShown) {
                    if (binding.edResult != null && TextUtils.isEmpty(binding.edResult.getHtml())) {
                        applyFontStyle();
                    } else {
                        // 设置字号
                        if (binding.edResult != null) {
                            if (fontSize != -1) {
                                binding.edResult.requestFocus();
                                binding.edResult.setFontSize(fontSize);
                            }
                            // 设置字体颜色
                            if (!TextUtils.isEmpty(textColor)) {
                                binding.edResult.setTextColor(Color.parseColor(textColor));
                            }
                        }
                    }
                }
            }
        });
        // Runs on every editor change. Counting is handed to the background thread through
        // currentHtml and textChanged, so no counting happens on this callback. While an AI stream
        // is running and the title is still empty, a title is drafted once the text reaches a
        // second line.
        binding.edResult.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                if (binding.tvWordCount.getVisibility() == View.VISIBLE) {
                    currentHtml = text;
                    textChanged = true;
                    startWordCountThread();
                }
                if (!aiFinished) {
                    // 说明是AI创作，自动创作标题
                    if (TextUtils.isEmpty(binding.edResultTitle.getText().toString())) {
                        // 只有标题为空的情况下才创拟标题。
                        if (text.contains("<br>")) {
                            // 说明够2行，开始创拟标题
                            String pureText = HtmlUtils.stripHtml(text);
                            // Once the streamed text contains a <br>, its plain form is passed to
                            // TitleExtractor. An empty result leaves everything unchanged, and the
                            // next change tries again.
                            String title = TitleExtractor.extractTitle(pureText);
                            if (!TextUtils.isEmpty(title)) {
                                binding.edResultTitle.setText(title);
                                // After a title is taken, the body is cleared and a new block is
                                // inserted with a millisecond-based id. Later chunks are appended
                                // to it by handleUiMessage through appendToBlock.
                                binding.edResult.setHtml("");
                                binding.edResult.insertBlock(System.currentTimeMillis() + "");// 调整位置，防止文字遮挡
                            }
                        }
                    }
                }
            }
        });
        // In night mode the title cursor is swapped to a light drawable through setCursorColor's
        // reflection.
        if (SettingsStore.getInstance().isOpenNight()) {
            setCursorColor(binding.edResultTitle, R.drawable.shape_ed_cursor);
        }
        binding.edResult.setOnInitialLoadListener(new RichEditor.AfterInitialLoadListener() {
            @Override
            public void onAfterInitialLoad(boolean isReady) {

                // Once the editor page has loaded, night mode gets a white caret. A page-down 500
                // ms later brings the end of the loaded article into view.
                if (isReady && SettingsStore.getInstance().isOpenNight()) {
                    binding.edResult.setCursorColor(Color.WHITE);
                }

                // 延时一会才可以
                binding.tvWordCount.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.edResult.pageDown(true);
                    }
                }, 500);

            }
        });
        binding.ivTheme.setOnClickListener(this);
        // Horizontal strip of theme thumbnails fed from themeList.
        binding.rvTheme.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        themeAdapter = new ThemeAdapter(this, themeList);
        // VIP themes are gated for users without a positive isverify: they see the upgrade prompt,
        // and selection, currentTheme and the background stay unchanged. Any other tap updates all
        // three. The choice is stored only by the next save.
        themeAdapter.setOnItemClickListener(new ThemeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ThemeBackground theme) {
                if (theme.isVip == 1) {
                    User check = UserStore.getUser();
                    if (check == null || check.isverify <= 0) {
                        if (vipFontDialog == null) {
                            vipFontDialog = new MessageDialog(ArticleEditActivity.this, getString(R.string.notice), getString(R.string.vip_required_reminder), getString(R.string.cancel), getString(R.string.upgrade), new MessageDialog.ClickListener() {
                                @Override
                                public void leftOnClick() {
                                    vipFontDialog.dismiss();
                                }

                                @Override
                                public void rightOnClick() {
                                    vipFontDialog.dismiss();
                                    UIRouter.getInstance().navigateToPay(AiSettings.isAiEnabled(), "article_edit_theme");
                                }
                            });
                            vipFontDialog.setCancelable(false);
                        }
                        // Showing a dialog on a finishing or destroyed activity fails, so the
                        // prompt is skipped then. It is also not shown twice if already open.
                        if (!isFinishing() && !isDestroyed() && !vipFontDialog.isShowing()) {
                            vipFontDialog.show();
                        }
                        return;
                    }
                }
                themeAdapter.setSelectedPosition(position);
                currentTheme = theme;
                applyTheme(theme);
            }
        });
        binding.rvTheme.setAdapter(themeAdapter);

        // The same button starts and stops AI. When idle it opens the command dialog. When
        // running, it clears aiRunning first so any onMessage or onError still in flight is
        // dropped.
        binding.loAi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //创作
                if (aiFinished) {
                    showAiDialog();
                } else {
                    aiRunning = false;
                    // Stopped before detaching, so the listener's onClosed resets the run.
                    AiStreamClient.getInstance().stopStream();
                    AiStreamClient.getInstance().setListener(null);
                }
            }
        });

        // Long-press toggles an immersive background on the root view. The toggle is not stored,
        // and the next applyTheme call overrides it.
        binding.loAi.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 模式切换
                immersiveMode = !immersiveMode;
                if (immersiveMode) {
                    binding.getRoot().setBackgroundResource(R.drawable.bg_immersive_theme);
                } else {
                    binding.getRoot().setBackgroundResource(R.color.edit_page_bg);
                }
                return true;
            }
        });

        // The report entry is shown only when AppInfo.isDomesticVersion is true and AI is enabled.
        if (AppInfo.isDomesticVersion(this) && AiSettings.isAiEnabled()) {
            binding.ivReport.setVisibility(View.VISIBLE);
        } else {
            binding.ivReport.setVisibility(View.GONE);
        }
        binding.ivReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开报告页面
                startActivity(new Intent(ArticleEditActivity.this, ReportActivity.class));
            }
        });
        // Manual page-down control. It is made visible only in partial AI mode once the text
        // passes 300 counted characters.
        binding.ivPageDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.edResult.pageDown(false);
            }
        });
        // Making tvWordCount visible enables counting, because the text listener only feeds the
        // counter while it is visible. This first figure counts stripped text including spaces and
        // newlines; the thread's later counts exclude them.
        binding.tvWordCount.setVisibility(View.VISIBLE);
        binding.tvWordCount.setText(getString(R.string.word_count) + ":" + HtmlUtils.stripHtml(html).length());

        // pictureStyle must exist before any picker opens, because configurePictureStyle fills
        // this instance each time.
        pictureStyle = new PictureSelectorStyle();
        binding.loAi.setVisibility(AiSettings.isAiEnabled() ? View.VISIBLE : View.GONE);
        // The one-time AI hint animation runs only when AI is enabled; the workflow hint below
        // runs regardless.
        if (AiSettings.isAiEnabled()) {
            startAiHintAnimation();
        }
        binding.ivLinkMore.setVisibility(View.VISIBLE);
        startWorkflowHintAnimation();

        // All toolbar and menu views route to onClick, which switches on the view id. A new
        // control needs both a registration here and a case there.
        binding.ivItalic.setOnClickListener(this);
        binding.ivColor.setOnClickListener(this);
        binding.ivList.setOnClickListener(this);
        binding.actionCheck.setOnClickListener(this);
        binding.actionUnderline.setOnClickListener(this);
        binding.actionStrikethrough.setOnClickListener(this);
        binding.actionInsertNumbers.setOnClickListener(this);
        binding.actionInsertBullets.setOnClickListener(this);
        binding.firstIndent.setOnClickListener(this);
        binding.actionIndent.setOnClickListener(this);
        binding.actionOutdent.setOnClickListener(this);
        binding.actionAlignLeft.setOnClickListener(this);
        binding.actionAlignCenter.setOnClickListener(this);
        binding.actionAlignRight.setOnClickListener(this);
        binding.actionColor1.setOnClickListener(this);
        binding.actionColor2.setOnClickListener(this);
        binding.actionColor3.setOnClickListener(this);
        binding.actionColor4.setOnClickListener(this);
        binding.actionColor5.setOnClickListener(this);
        binding.actionColor6.setOnClickListener(this);
        binding.actionSize1.setOnClickListener(this);
        binding.actionSize2.setOnClickListener(this);
        binding.actionSize3.setOnClickListener(this);
        binding.ivPic.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.ivForward.setOnClickListener(this);
        binding.ivUndo.setOnClickListener(this);
        binding.ivForward.setOnClickListener(this);
        binding.ivBold.setOnClickListener(this);
        binding.ivLinkMore.setOnClickListener(this);
        binding.menuItemDouyin.setOnClickListener(this);
        binding.menuItemPic.setOnClickListener(this);
        binding.menuItemGzh.setOnClickListener(this);
        binding.menuItemXiaohonshu.setOnClickListener(this);
        binding.menuItemAudioFile.setOnClickListener(this);
        binding.menuItemVideoFile.setOnClickListener(this);
        binding.menuItemZuowen.setOnClickListener(this);
        // The material menu item, which uses ZUOWEN_TYPE, is only shown with AI enabled.
        binding.menuItemZuowen.setVisibility(AiSettings.isAiEnabled() ? View.VISIBLE : View.GONE);
        // Long-pressing the audio item opens the system document picker (pickAudioDocument)
        // instead of the gallery audio picker. It applies the same usage-limit check as the tap.
        binding.menuItemAudioFile.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                binding.menuContainer.setVisibility(View.GONE);
                User user = UserStore.getUser();
                if (WorkFlowCounter.getInstance().hasReachedLimit() && user.isverify < 1) {
                    showUpgradeDialog();
                } else {
                    pickAudioDocument();
                }
                return true;
            }
        });
        binding.ivFont.setOnClickListener(this);
        binding.loFontSelect.setOnClickListener(this);
        binding.actionFont1.setOnClickListener(this);
        binding.actionFont2.setOnClickListener(this);
        binding.actionFont3.setOnClickListener(this);
        binding.actionFont4.setOnClickListener(this);
        binding.actionFont5.setOnClickListener(this);
    }

    /**
     * Returns the content with any old theme marker removed. For a non-default theme, it appends a
     * fresh marker holding the theme as Gson JSON. Stripping first guarantees exactly one marker
     * even after repeated saves. Example: '<p>a</p>' with theme x gives
     * '<p>a</p><!--mw_theme_info:{...x...}-->'.
     */
    private String buildHtmlWithTheme(String content,
                                      ThemeBackground theme) {
        if (theme == null || theme.isDefault) {
            // 默认主题，只返回原始内容
            return stripThemeInfo(content);
        }

        // 将主题信息作为HTML注释添加到末尾
        String themeJson = gson.toJson(theme);
        // Gson's default output is a single line. That matters because stripThemeInfo's regex '.'
        // does not cross newlines.
        return stripThemeInfo(content) + THEME_INFO_PREFIX + themeJson + THEME_INFO_SUFFIX;
    }

    /**
     * Sends text to the parse request as both sharelink and situation, tagged with type. The reply
     * comes back in handleUiMessage under MoreLinkParseParam.WHAT.
     */
    private void requestLinkParse(String text, String type) {
        hideSoftInput(this);
        // A new random id in 0 to 99999 is passed as arg1 and comes back in msg.arg1. Example:
        // request 4217 is sent, the user cancels (requestId becomes -2), and the reply with arg1
        // 4217 is ignored. A newer request also makes older replies stale.
        requestId = new Random().nextInt(100000);
        new LogicManager(mUiHandler, Result.class, LogicManager.LogicManagerType.POST__MODEL__ONLY_NETWORK).setParamClass(MoreLinkParseParam.class).setParam("sharelink", text).setParam("situation", text).setParam("type", type).setArg1(requestId).setParam("userId", UserStore.getUser().userId).execute();
    }

    /**
     * The creating animation starts before the check returns. The PayCheckParam.WHAT reply either
     * stops it and shows the quota dialog, or goes on to requestAiCreate.
     */
    private void requestPayCheck() {
        startAiAnimation();
        User user = UserStore.getUser();
        new LogicManager(mUiHandler, PayCheck.class, LogicManager.LogicManagerType.POST__MODEL__ONLY_NETWORK).setParamClass(PayCheckParam.class).setParam("userId", user.userId).execute();
    }

    /**
     * A one-time attention pulse on the AI button, started 1 s after opening. It repeats on every
     * visit until clearAiAnimation stores hasShowArticleAI.
     */
    private void startAiHintAnimation() {
        boolean result = MMKV.defaultMMKV().decodeBool("hasShowArticleAI", false);
        if (!result) {
            binding.loAi.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Animation anim = AnimationUtils.loadAnimation(ArticleEditActivity.this, R.anim.cycle_alpha);
                    binding.loAi.startAnimation(anim);
                }
            }, 1000);
        }
    }

    /**
     * The same one-time pulse for the workflow menu button. It ends for good once
     * clearWorkflowAnimation stores hasShowWorkFlow.
     */
    private void startWorkflowHintAnimation() {
        boolean result = MMKV.defaultMMKV().decodeBool("hasShowWorkFlow", false);
        if (!result) {
            binding.ivLinkMore.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Animation anim = AnimationUtils.loadAnimation(ArticleEditActivity.this, R.anim.cycle_alpha);
                    binding.ivLinkMore.startAnimation(anim);
                }
            }, 1000);
        }
    }

    /**
     * The non-greedy regex removes every theme marker, each ending at its own nearest '-->'. Null
     * or empty input is returned unchanged.
     */
    private String stripThemeInfo(String html) {
        if (TextUtils.isEmpty(html)) {
            return html;
        }
        // 移除主题信息注释部分
        return html.replaceAll("<!--mw_theme_info:.*?-->", "");
    }

    // 根据当前 UI 模式（白天/夜间）调整历史 HTML 颜色（仅用于加载时显示）
    private String adaptHtmlToDarkMode(String rawHtml) {
        // Only in night mode. It is a plain text replacement, so every occurrence of the two exact
        // codes anywhere in the HTML changes. Example: style='color:#555555' becomes
        // style='color:#FFFFFF'.
        if (SettingsStore.getInstance().isOpenNight()) {
            if (!TextUtils.isEmpty(rawHtml)) {
                // 仅在深色模式下，将深灰和黑色转换为白色
                rawHtml = rawHtml.replace("#555555", "#FFFFFF");
                // Black is also mapped to white on load. adaptHtmlToLightMode maps white back to
                // #555555, not to #000000.
                rawHtml = rawHtml.replace("#000000", "#FFFFFF");
            }
        }
        return rawHtml;
    }

    // 根据当前 UI 模式（白天/夜间）还原保存时的 HTML 颜色（仅用于保存时恢复）
    private String adaptHtmlToLightMode(String rawHtml) {
        // Only in night mode; by day saved HTML is left as it is.
        if (SettingsStore.getInstance().isOpenNight()) {
            if (!TextUtils.isEmpty(rawHtml)) {
                // 仅在深色模式下，将纯白色还原为深灰
                rawHtml = rawHtml.replace("#FFFFFF", "#555555");
                // Both spellings of white are mapped. The load step writes uppercase, while
                // action_color6 stores lowercase #ffffff in night mode. Either way, white text
                // saved at night is stored as #555555.
                rawHtml = rawHtml.replace("#ffffff", "#555555");
            }
        }
        return rawHtml;
    }

    /**
     * Volatile because the stream callbacks read it off the UI thread. Clearing it cuts off
     * further content and errors from the current run.
     */
    private volatile boolean aiRunning;
    /**
     * Set in onConnected and cleared in onClosed. Until the connection is up, onMessage and
     * onError drop their payloads.
     */
    private boolean aiGenerating;
    /**
     * True for whole-article generation and false for partial mode. It also decides whether
     * streamed text auto-scrolls and whether the page-down button appears.
     */
    private boolean createAll = true;
    /**
     * Command text from the AI dialog, held until the pay check reply starts generation.
     */
    private String userCommand = "";
    /**
     * -1 means no size was picked. Otherwise it holds the last value from the size buttons (5, 3
     * or 1), which is re-sent when the keyboard opens.
     */
    private int fontSize = -1;

    /**
     * Opens a streaming AI session and installs the listener for it. The request carries the
     * current title and the user's command. In partial mode it also sends the body as plain text
     * for the model to work from; in full mode createContent is empty.
     */
    private void requestAiCreate(boolean createAll, String command, String part) {
        startAiAnimation();
        AICreateContentRequest request = new AICreateContentRequest();
        request.title = binding.edResultTitle.getText().toString();
        request.userId = UserStore.getUser().userId;
        request.aiCreateType = "article";
        request.userCommand = command;
        // socketId is the userId string with the current millisecond time appended as text, so two
        // requests from one user get different ids.
        request.socketId = UserStore.getUser().userId + System.currentTimeMillis();
        request.createWay = createAll ? "create_all" : "create_part";
        request.createContent = createAll ? "" : part;
        aiRunning = true;


        // The listener only forwards to mUiHandler, so all editor changes happen in
        // handleUiMessage. Errors use the same message code as content and are treated as content
        // unless they contain [DONE] or [error].
        aiCallback = new AiStreamClient.AiStreamListener() {
            @Override
            public void onMessage(String content) {
                if (!aiRunning || isFinishing() || isDestroyed()) {
                    return;
                }
                // 首次收到网络数据后，才认为进入“生成中”
                if (!aiGenerating) return;
                // Each chunk becomes an AI_CONTENT_SOCKET_BACK message whose obj is the raw text.
                mUiHandler.obtainMessage(ParamWhat.AI_CONTENT_SOCKET_BACK, content).sendToTarget();
            }

            // Errors are forwarded under the same conditions as content, including that the
            // connection was already reported.
            @Override
            public void onError(String error) {
                if (aiRunning && !isFinishing() && !isDestroyed() && aiGenerating) {
                    mUiHandler.obtainMessage(ParamWhat.AI_CONTENT_SOCKET_BACK, error).sendToTarget();
                }
            }

            // Marks the point from which onMessage and onError start forwarding.
            @Override
            public void onConnected() {
                aiGenerating = true;   // 标志真正开始生成
            }

            // Resets all run flags and stops the animation, which returns the loAi button to its
            // idle state for the next tap.
            @Override
            public void onClosed() {
                aiGenerating = false;
                aiFinished = true;
                stopAiAnimation();
            }
        };
        // The listener is set before connectSocket is called.
        AiStreamClient.getInstance().setListener(aiCallback).connectSocket(request);
    }

    /**
     * An empty string means no color was picked. Otherwise it holds the last color from the
     * swatches as a hex string.
     */
    private String textColor = "";
    private LinkInputDialog2 linkDialog;
    private LinkInputDialog2 rednoteLinkDialog;
    private LinkInputDialog2 douyinLinkDialog;
    private ParsingDialog parsingDialog;
    private AudioSelectDialog audioTipsDialog;
    private LinkInputDialog materialDialog;
    private int counter = 0;
    /**
     * The reply lands in handleUiMessage under ThemeListParam.WHAT and is passed to setThemeList.
     * The theme panel requests it again if it opens with an empty list.
     */
    private void loadThemeList() {
        new LogicManager(mUiHandler, ThemeBackground.class, LogicManager.LogicManagerType.GET__LIST__CACHE_ADVANCE_AND_NETWORK_RETURN).setParamClass(ThemeListParam.class).execute();
    }

    /**
     * Builds the stored HTML: night colors reverted, theme marker appended, double-quoted
     * attributes turned into single quotes. Nothing is written when body text, title, stored
     * content and images are all empty, so an untouched new article leaves no record. It returns
     * false only when the editor view is missing; a skipped empty save still returns true.
     */
    private boolean saveArticle(boolean isSilent) {
        if (binding.edResult == null) {
            ToastUtil.show(this, getString(R.string.operation_failed));
            return false;
        }

        // 首先获取当前内容（用于黑白模式转换）
        String currentContent = adaptHtmlToLightMode(binding.edResult.getHtml());

        // 如果当前应用了有背景的主题，将主题信息添加到内容中
        if (currentTheme != null) {
            // buildHtmlWithTheme also strips any marker already in the editor HTML before adding
            // the current one.
            currentContent = buildHtmlWithTheme(currentContent, currentTheme);
        }

        // Quote rewriting, three steps. Example: <img src="a.png" alt="x"> becomes <img
        // src='a.png" alt='x"> after =" is replaced. Then "> becomes '>, and a quote before a
        // space that is still inside a tag becomes ' . The result is <img src='a.png' alt='x'>.
        currentContent = currentContent.replace("=\"", "='");
        currentContent = currentContent.replace("\">", "'>");
        currentContent = currentContent.replaceAll("\" (?=[^<>]*>)", "' ");
        String title = binding.edResultTitle.getText().toString();
        // Image URLs found by ContentChecker count as content, so an article with only images is
        // still saved.
        List<String> result = ContentChecker.extractImageUrls(currentContent);
        // 如果有图文，有字符，有标题，有新加的图片，都将保存
        boolean hasImage = !result.isEmpty();
        // Skip the save only when all four are empty: plain body text, title, the content already
        // stored for this article, and images.
        if (TextUtils.isEmpty(HtmlUtils.stripHtml(currentContent))
                && TextUtils.isEmpty(title)
                && (article == null
                || TextUtils.isEmpty(HtmlUtils.stripHtml(WritingCache.getInstance().getArticleContent(article.articleId))))
                && !hasImage) {
            if (!isSilent) {
                ToastUtil.show(this, getString(R.string.empty_text));
            }
        } else {
            long saveTime = System.currentTimeMillis();
            article.updateTime = saveTime + "";
            article.updateDate = DateUtils.formatChineseDate(saveTime);
            if (!TextUtils.isEmpty(title)) {
                article.title = title;
            } else {
                // A blank title is stored as the article_diary string, so saved articles never
                // have an empty title.
                article.title = getString(R.string.article_diary);
            }
            if (fold != null) {
                article.rootFoldId = fold.foldId;
            }
            // The stored word count is the length of HtmlUtils.htmlToText output. That is a
            // different measure from the live counter, which strips spaces and newlines.
            String digest = HtmlUtils.htmlToText(currentContent);
            int newLength = digest.length();

            // 更新字数统计
            WordCountManager.getInstance().addToTodayWords(newLength - article.wordCount);
            // Both global counters get only the change since the last save. Example: stored 120
            // and now 150 adds +30, a later drop to 100 adds -50, and saving again without edits
            // adds 0.
            WordCountManager.getInstance().addToAllWords(newLength - article.wordCount);

            // 统计字数
            article.wordCount = newLength;
            // Metadata and content are stored separately, both under article.articleId.
            // loadArticle reads them back the same way.
            WritingCache.getInstance().saveArticle(article, true);
            WritingCache.getInstance().saveArticleContent(article.articleId, currentContent);

            if (!isSilent) {
                ToastUtil.show(this, getString(R.string.saved));
            }
        }
        return true;
    }

    private MessageDialog workflowDialog;
    private LoadingDialog fontDownloadDialog;
    private MessageDialog fontApplyDialog;

    /**
     * Gallery-style audio picker for one file, with no camera or preview. Its result returns as
     * REQUEST_PICK_AUDIO.
     */
    private void pickAudioFile() {
        configurePictureStyle();
        PictureSelector.create(this).openGallery(SelectMimeType.ofAudio()).setSelectorUIStyle(pictureStyle).setImageEngine(PictureEngine.createImageEngine()).setSandboxFileEngine(new MediaSandboxFileEngine()).isPreviewImage(false).isPreviewFullScreenMode(false).isMaxSelectEnabledMask(true).isDisplayCamera(false).setMaxSelectNum(1).setRecyclerAnimationMode(-1).forResult(REQUEST_PICK_AUDIO);
    }

    /**
     * The system document picker limited to audio, one file. Its URI result is handled under
     * REQUEST_PICK_DOCUMENT by copying it to a local file.
     */
    private void pickAudioDocument() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("audio/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        // 为了在后续能持久化读取
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        // The flags ask for a read grant that can be made persistable, which onActivityResult then
        // tries to take.
        startActivityForResult(intent, REQUEST_PICK_DOCUMENT);
    }


    /**
     * Up to 9 images with compression, cropping and full-screen preview. The result code 188
     * matches the first case in onActivityResult.
     */
    private void pickImage() {
        configurePictureStyle();
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).setSelectorUIStyle(pictureStyle).setImageEngine(PictureEngine.createImageEngine()).setCompressEngine(new ImageCompressEngine()).setCropEngine(new ImageCropEngine(this, pictureStyle, false)).setSandboxFileEngine(new MediaSandboxFileEngine()).isPreviewImage(true).isPreviewFullScreenMode(true).isMaxSelectEnabledMask(true).setMaxSelectNum(9).setRecyclerAnimationMode(-1).forResult(188);
    }

    /**
     * Picks one video with no camera. The result returns as REQUEST_PICK_VIDEO and is uploaded by
     * uploadVideo.
     */
    private void pickVideo() {
        configurePictureStyle();
        PictureSelector.create(this).openGallery(SelectMimeType.ofVideo()).setSelectorUIStyle(pictureStyle).setImageEngine(PictureEngine.createImageEngine()).setSandboxFileEngine(new MediaSandboxFileEngine()).isPreviewImage(false).isPreviewFullScreenMode(true).isMaxSelectEnabledMask(true).isDisplayCamera(false).setMaxSelectNum(1).setRecyclerAnimationMode(-1).forResult(REQUEST_PICK_VIDEO);
    }

    /**
     * Swaps a TextView's cursor drawable through hidden TextView and Editor fields: it writes the
     * new resource id, then nulls the Editor's cached drawable so the new resource is loaded. Any
     * failure, such as a renamed field on the running platform or a null editor, is caught, and
     * the default cursor stays.
     */
    public static void setCursorColor(TextView editText, int newColor) {
        try {
            // 1. 设置系统光标资源ID
            Field cursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            cursorDrawableRes.setAccessible(true);
            cursorDrawableRes.setInt(editText, newColor);

            // 2. 清除缓存的光标Drawable
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editor = editorField.get(editText);

            Field cursorDrawableField = editor.getClass().getDeclaredField("mCursorDrawable");
            cursorDrawableField.setAccessible(true);
            cursorDrawableField.set(editor, null);

        } catch (Throwable ignored) {
            // 反射失败时忽略
        }
    }

    /**
     * 'small' needs no check and is always applied. Other fonts need isverify above 0: an
     * installed font is selected and shown, and a missing one starts downloadFont. Other users get
     * 'small' and the VIP prompt. fontName keeps the request so showFontApplyDialog can apply it
     * after the download.
     */
    private void applyFont(String font) {
        fontName = font;
        User user = UserStore.getUser();
        if (font.equals("small")) {
            FontManager.getInstance().setSelectedFont(font);
            binding.edResult.setFont("small");
        } else {
            if (user != null && user.isverify > 0) {
                boolean result = FontManager.getInstance().isFontDownloaded(font);
                if (result) {
                    // 说明已经下载过了，简单切换一下即可
                    FontManager.getInstance().setSelectedFont(font);
                    setFontByName(font);
                } else {
                    // If the previously selected font is also not on the device, the editor falls
                    // back to 'small' while the new font downloads.
                    boolean curResult = FontManager.getInstance().isFontDownloaded(FontManager.getInstance().getSelectedFont());
                    if (!curResult) {
                        // 说明本地没有之前选中的字体了
                        binding.edResult.setFont("small");
                    }
                    downloadFont(fontName);
                }
            } else {
                // The editor is reset to 'small' before the prompt, so an unverified user never
                // keeps a premium font on screen.
                binding.edResult.setFont("small");
                if (vipFontDialog == null) {
                    // Built once and shared with the theme gate in loadArticle, since both use the
                    // vipFontDialog field.
                    vipFontDialog = new MessageDialog(this, "提示", "小简提醒您需要开通VIP才能使用此功能，前往开通？", "取消", "前往开通", new MessageDialog.ClickListener() {
                        @Override
                        public void leftOnClick() {
                            vipFontDialog.dismiss();
                        }

                        @Override
                        public void rightOnClick() {
                            vipFontDialog.dismiss();
                            UIRouter.getInstance().navigateToPay(AiSettings.isAiEnabled(), "article_edit_font");
                        }
                    });
                    vipFontDialog.setCancelable(false);
                }
                if (!isFinishing() && !isDestroyed() && !vipFontDialog.isShowing()) {
                    vipFontDialog.show();
                }
            }
        }
    }

    /**
     * Light styling for the title bar, bottom bar and selection list, written into the shared
     * pictureStyle. Every picker method calls this before opening.
     */
    private void configurePictureStyle() {
        TitleBarStyle titleStyle = new TitleBarStyle();
        titleStyle.setTitleBackgroundColor(ContextCompat.getColor(this, R.color.white));
        titleStyle.setTitleDrawableRightResource(R.drawable.ic_orange_arrow_down);
        titleStyle.setTitleLeftBackResource(R.drawable.ps_ic_black_back);
        titleStyle.setTitleTextColor(ContextCompat.getColor(this, R.color.black));
        titleStyle.setTitleCancelTextColor(ContextCompat.getColor(this, R.color.ps_color_53575e));
        titleStyle.setDisplayTitleBarLine(true);

        BottomNavBarStyle bottomStyle = new BottomNavBarStyle();
        bottomStyle.setBottomNarBarBackgroundColor(ContextCompat.getColor(this, R.color.white));
        bottomStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(this, R.color.ps_color_53575e));
        bottomStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(this, R.color.ps_color_9b));
        bottomStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(this, R.color.ps_color_black));
        bottomStyle.setCompleteCountTips(false);
        bottomStyle.setBottomEditorTextColor(ContextCompat.getColor(this, R.color.ps_color_53575e));
        bottomStyle.setBottomOriginalTextColor(ContextCompat.getColor(this, R.color.ps_color_53575e));

        SelectMainStyle mainStyle = new SelectMainStyle();
        mainStyle.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        mainStyle.setDarkStatusBarBlack(true);
        mainStyle.setSelectNormalTextColor(ContextCompat.getColor(this, R.color.ps_color_9b));
        mainStyle.setSelectTextColor(ContextCompat.getColor(this, R.color.black));
        mainStyle.setPreviewSelectBackground(R.drawable.ps_demo_white_preview_selector);
        mainStyle.setSelectBackground(R.drawable.ps_checkbox_selector);
        mainStyle.setSelectText(getString(R.string.ps_done_front_num));
        mainStyle.setMainListBackgroundColor(ContextCompat.getColor(this, R.color.white));

        pictureStyle.setTitleBarStyle(titleStyle);
        pictureStyle.setBottomBarStyle(bottomStyle);
        pictureStyle.setSelectMainStyle(mainStyle);
    }

    /**
     * Opening the dialog counts as seeing the AI hint, so clearAiAnimation stores that flag. If
     * the dialog is already showing it is closed and shown again. Confirming saves the command and
     * mode, then starts the pay check; generation only starts from the PayCheck reply.
     */
    private void showAiDialog() {
        clearAiAnimation();
        if (aiCreateDialog != null && aiCreateDialog.isShowing()) {
            aiCreateDialog.dismiss();
        }
        if (aiCreateDialog == null) {
            aiCreateDialog = new AiCommandDialog(this, getString(R.string.ai_creation), getString(R.string.generate), new AiCommandDialog.AiCommandListener() {
                @Override
                public void onConfirm(boolean isAll, String userText) {
                    hideSoftInput(ArticleEditActivity.this);
                    userCommand = userText;
                    createAll = isAll;
                    if (!createAll) {
                        // Partial mode shows the page-down button above 300 characters, counted
                        // without spaces and newlines. The count comes from currentHtml, which is
                        // only refreshed by edits, so before any edit it is 0.
                        int wordCount = HtmlUtils.stripHtml(currentHtml).replace("\n", "").replace(" ", "").length();
                        if (wordCount > 300) {
                            binding.ivPageDown.setVisibility(View.VISIBLE);
                        }
                    } else {
                        binding.ivPageDown.setVisibility(View.GONE);
                    }
                    hideSoftInput(ArticleEditActivity.this);
                    aiCreateDialog.dismiss();
                    // The mode and command saved just above are read again when the PayCheck reply
                    // arrives.
                    requestPayCheck();
                }

                @Override
                public void onModeChanged(boolean isAll) {
                }
            });
        }
        aiCreateDialog.setCancelable(false);
        aiCreateDialog.show();
    }


    /**
     * Shows the tips dialog before the audio picker until the user presses its left button, which
     * stores show_audio_select_tips false. Both buttons then open the picker. A new dialog
     * instance is created each time.
     */
    private void pickAudioWithTips() {
        boolean shouldShow = MMKV.defaultMMKV().decodeBool("show_audio_select_tips", true);
        if (!shouldShow) {
            pickAudioFile();
        } else {
            audioTipsDialog = new AudioSelectDialog(this, new AudioSelectDialog.ClickListener() {
                @Override
                public void leftOnClick() {
                    audioTipsDialog.dismiss();
                    MMKV.defaultMMKV().encode("show_audio_select_tips", false);
                    pickAudioFile();
                }

                @Override
                public void rightOnClick() {
                    audioTipsDialog.dismiss();
                    pickAudioFile();
                }
            });
            audioTipsDialog.setCancelable(false);
            audioTipsDialog.show();
        }

    }

    /**
     * Replaces any existing notice with a new one showing content. It also closes a pending exit
     * confirmation; when this runs at the end of a stream, aiFinished is already true, so back
     * then exits directly.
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
        // A null left label gives a dialog with only the 'i_see' button; either callback just
        // dismisses it.
        noticeDialog = new MessageDialog(this, getString(R.string.notice), content, null, getString(R.string.i_see), new MessageDialog.ClickListener() {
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
     * Called on the UI thread after a font download finishes. It closes and drops the download
     * spinner, so downloadFont creates a new one next time. It then asks to apply the font on
     * success, or reports the failure.
     */
    private void showFontApplyDialog(boolean success) {
        if (!isFinishing() && !isDestroyed()) {
            if (fontDownloadDialog != null && fontDownloadDialog.isShowing()) {
                fontDownloadDialog.dismiss();
                fontDownloadDialog = null;
            }
        }

        if (isFinishing() || isDestroyed()) {
            return;
        }
        fontApplyDialog = new MessageDialog(this, getString(R.string.notice), success ? getString(R.string.downloaded_font_apply) : getString(R.string.download_font_failed_retry), getString(R.string.cancel), getString(R.string.confirm), new MessageDialog.ClickListener() {
            @Override
            public void leftOnClick() {
                fontApplyDialog.dismiss();
            }

            @Override
            public void rightOnClick() {
                // Confirming after a successful download calls applyFont again. The font is now on
                // the device, so it is selected and shown. After a failure, confirm only
                // dismisses.
                if (success) {
                    applyFont(fontName);
                }
                fontApplyDialog.dismiss();
            }
        });
        fontApplyDialog.setCancelable(false);
        fontApplyDialog.show();
    }

    /**
     * Grows loEdmenu from 0 to 48 dp over 500 ms by rewriting its layout height on every animation
     * frame. In day mode it also fades the editor's parent from _E7EBEA to white. Any exception is
     * printed and the toolbar is left as it stands.
     */
    final void expandToolbar() {
        try {
            if (binding.loEdmenu == null) {
                return;
            }
            binding.loEdmenu.setVisibility(View.VISIBLE);
            // Converts 48 dp to pixels and rounds to the nearest pixel. Example: density 2.625
            // gives 126 + 0.5, truncated to 126 px; density 1.5 gives 72 + 0.5, truncated to 72
            // px.
            int targetHeight = (int) (48 * getResources().getDisplayMetrics().density + 0.5f);
            final ViewGroup.LayoutParams lp = binding.loEdmenu.getLayoutParams();
            lp.height = 0;
            binding.loEdmenu.setLayoutParams(lp);
            ValueAnimator heightAnim = ValueAnimator.ofInt(0, targetHeight);
            heightAnim.setDuration(500);
            heightAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    ViewGroup.LayoutParams params = binding.loEdmenu.getLayoutParams();
                    params.height = value;
                    binding.loEdmenu.setLayoutParams(params);
                }
            });
            heightAnim.start();

            // Night mode skips the color fade; only the height animation runs.
            if (SettingsStore.getInstance().isOpenNight()) {
                return;
            }
            ViewGroup parent = (ViewGroup) binding.edResult.getParent();
            int colorFrom = ContextCompat.getColor(ArticleEditActivity.this, R.color._E7EBEA);
            int colorTo = ContextCompat.getColor(ArticleEditActivity.this, R.color.white);
            ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
            colorAnim.setDuration(500);
            colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    parent.setBackgroundColor((Integer) animation.getAnimatedValue());
                }
            });
            colorAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The fade ends transparent, not white, so the theme backgrounds set by
                    // applyTheme still show through the parent.
                    parent.setBackgroundColor(Color.TRANSPARENT);
                }
            });
            colorAnim.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each link dialog is created once and reused. Confirming closes it, shows the parsing spinner
     * and sends the link as DOUYIN_TYPE. The reply is handled under MoreLinkParseParam.WHAT.
     */
    private void showDouyinLinkDialog() {
        if (douyinLinkDialog == null) {
            douyinLinkDialog = new LinkInputDialog2(this, getString(R.string.add_link), getString(R.string.pass_video_link), new LinkInputDialog2.OnLinkConfirmListener() {
                @Override
                public void onLinkConfirm(String link) {
                    douyinLinkDialog.dismiss();
                    showParsingDialog();
                    requestLinkParse(link, DOUYIN_TYPE);
                }
            });
            douyinLinkDialog.setCancelable(false);
        }
        douyinLinkDialog.show();
    }

    /**
     * Same flow as the other link dialogs, but tagged WECHAT_TYPE.
     */
    private void showWechatLinkDialog() {
        if (linkDialog == null) {
            linkDialog = new LinkInputDialog2(this, getString(R.string.add_link), getString(R.string.pass_wechat_link), new LinkInputDialog2.OnLinkConfirmListener() {
                @Override
                public void onLinkConfirm(String link) {
                    linkDialog.dismiss();
                    showParsingDialog();
                    requestLinkParse(link, WECHAT_TYPE);
                }
            });
            linkDialog.setCancelable(false);
        }
        linkDialog.show();
    }

    /**
     * The message splits WorkFlowCounter.workFlowThreshold between the two day_free strings. A new
     * dialog is created on each call.
     */
    private void showUpgradeDialog() {
        workflowDialog = new MessageDialog(this, getString(R.string.notice), getString(R.string.day_free_1) + WorkFlowCounter.workFlowThreshold + getString(R.string.day_free_2), getString(R.string.maybe_later), getString(R.string.upgrade), new MessageDialog.ClickListener() {
            @Override
            public void leftOnClick() {
                workflowDialog.dismiss();
            }

            @Override
            public void rightOnClick() {
                workflowDialog.dismiss();
                UIRouter.getInstance().navigateToPay(false, "article_edit_workflow");
            }
        });
        workflowDialog.setCancelable(false);
        workflowDialog.show();
    }

    /**
     * Same flow as the other link dialogs, but tagged XHS_TYPE.
     */
    private void showRednoteLinkDialog() {
        if (rednoteLinkDialog == null) {
            rednoteLinkDialog = new LinkInputDialog2(this, getString(R.string.add_link), getString(R.string.add_rednote_link), new LinkInputDialog2.OnLinkConfirmListener() {
                @Override
                public void onLinkConfirm(String link) {
                    rednoteLinkDialog.dismiss();
                    showParsingDialog();
                    // 跟微信地址解析方式一样。
                    requestLinkParse(link, XHS_TYPE);
                }
            });
            rednoteLinkDialog.setCancelable(false);
        }
        rednoteLinkDialog.show();
    }

    private MessageDialog imagePermissionDialog;
    private MessageDialog storagePermissionDialog;

    /**
     * An in-app notice shown before the image picker, only on the domestic version. Accepting
     * stores article_image true and opens the picker; later taps go straight to pickImage.
     * Declining closes it and nothing opens.
     */
    private void checkImagePermission() {
        boolean result = MMKV.defaultMMKV().decodeBool("article_image", false);
        if (!result) {
            if (imagePermissionDialog == null) {
                imagePermissionDialog = new MessageDialog(this, getString(R.string.important), getString(R.string.save_image_permission), getString(R.string.deny), getString(R.string.grant), new MessageDialog.ClickListener() {
                    @Override
                    public void leftOnClick() {
                        if (!isFinishing() && imagePermissionDialog.isShowing() && !isDestroyed()) {
                            imagePermissionDialog.dismiss();
                        }
                    }

                    @Override
                    public void rightOnClick() {
                        if (!isFinishing() && imagePermissionDialog.isShowing() && !isDestroyed()) {
                            imagePermissionDialog.dismiss();
                        }
                        // The flag is stored before the picker opens, so the notice is not shown
                        // again even if the picker is cancelled.
                        MMKV.defaultMMKV().encode("article_image", true);
                        pickImage();
                    }
                });
            }
            if (!isFinishing() && !isDestroyed() && !imagePermissionDialog.isShowing()) {
                imagePermissionDialog.show();
            }
            imagePermissionDialog.setCancelable(false);
        } else {
            pickImage();
        }
    }

    private void checkStoragePermission() {
        if (storagePermissionDialog == null) {
            storagePermissionDialog = new MessageDialog(this, getString(R.string.important), getString(R.string.need_storyge_permission), getString(R.string.deny), getString(R.string.grant), new MessageDialog.ClickListener() {
                @Override
                public void leftOnClick() {
                    if (!isFinishing() && storagePermissionDialog.isShowing() && !isDestroyed()) {
                        storagePermissionDialog.dismiss();
                    }
                    rejectFileAuthed();
                }

                @Override
                public void rightOnClick() {
                    if (!isFinishing() && storagePermissionDialog.isShowing() && !isDestroyed()) {
                        storagePermissionDialog.dismiss();
                    }
                    checkFilePermission();
                }
            });
        }
        if (!isFinishing() && !isDestroyed() && !storagePermissionDialog.isShowing()) {
            storagePermissionDialog.show();
        }
        storagePermissionDialog.setCancelable(false);
    }


    private MessageDialog noticeDialog;

    /**
     * One spinner serves every parse and upload. Cancelling it marks requestId -2, so a late reply
     * is ignored. The network request itself keeps running.
     */
    private void showParsingDialog() {
        if (parsingDialog == null) {
            parsingDialog = new ParsingDialog(this, getString(R.string.parsing_content), new ParsingDialog.CancelListener() {
                @Override
                public void onCancel() {
                    parsingDialog.dismiss();
                    onParseCancel();
                }
            });
            parsingDialog.setProgressVisible(true);
            parsingDialog.setCancelable(false);
        }
        if (!parsingDialog.isShowing()) {
            parsingDialog.show();
        }
    }

    /**
     * Shown when PayCheck reports needPayAI. The left button opens the task screen with
     * isJustInvite true; the right button goes to payment with the AI flag set.
     */
    private void showPayQuotaDialog() {
        if (aiPayDialog == null) {
            aiPayDialog = new ObtainAiCountDialog(this, getString(R.string.notice), getString(R.string.ai_pay_quota), getString(R.string.complete_tasks), getString(R.string.purchase), new ObtainAiCountDialog.AiCountActionListener() {
                @Override
                public void leftOnClick() {
                    aiPayDialog.dismiss();
                    Intent intent = new Intent(ArticleEditActivity.this, ObtainAICountTaskActivity.class);
                    intent.putExtra("isJustInvite", true);
                    startActivity(intent);
                }

                @Override
                public void rightOnClick() {
                    aiPayDialog.dismiss();
                    UIRouter.getInstance().navigateToPay(true, "article_edit_ai");
                }
            });
        }
        aiPayDialog.setCancelable(false);
        aiPayDialog.show();
    }

    /**
     * Collects a free-text request for material. On confirm it is sent through requestRemoteParse
     * with ZUOWEN_TYPE, so the reply arrives under the same parse message as links.
     */
    private void showMaterialDialog() {
        if (materialDialog == null) {
            materialDialog = new LinkInputDialog(this, "获取素材", "你想获取什么方面的素材？需求越详细越好。", "开始匹配素材", new LinkInputDialog.LinkListener() {
                @Override
                public void onConfirm(String text) {
                    materialDialog.dismiss();
                    showParsingDialog();
                    requestRemoteParse(text, ZUOWEN_TYPE);
                }
            });
            materialDialog.setCancelable(false);
        }
        materialDialog.show();
    }

    /**
     * The creating animation on loAi. It runs from the pay check through to the end of the stream.
     */
    private void startAiAnimation() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.ai_creating);
        binding.loAi.startAnimation(anim);
    }

    /**
     * Clears the running animation and resets the view's rotation to 0.
     */
    private void stopAiAnimation() {
        binding.loAi.clearAnimation();
        binding.loAi.setRotation(0);
    }

    /**
     * Ends the AI hint and stores hasShowArticleAI, so startAiHintAnimation does nothing on later
     * visits.
     */
    private void clearAiAnimation() {
        binding.loAi.clearAnimation();
        MMKV.defaultMMKV().encode("hasShowArticleAI", true);
    }


    /**
     * Ends the workflow hint and stores hasShowWorkFlow, so startWorkflowHintAnimation does
     * nothing on later visits.
     */
    private void clearWorkflowAnimation() {
        binding.ivLinkMore.clearAnimation();
        MMKV.defaultMMKV().encode("hasShowWorkFlow", true);
    }

    /**
     * Rebuilds themeList in place, because the adapter holds the same list instance.
     */
    private void setThemeList(List<ThemeBackground> list) {
        themeList.clear();

        // 添加默认主题
        ThemeBackground defaultTheme = new ThemeBackground();
        // A synthetic default entry (id default_theme_id) always sits at index 0. A null server
        // list leaves only this entry.
        defaultTheme.name = "默认";
        defaultTheme.isDefault = true;
        defaultTheme.id = "default_theme_id";
        themeList.add(defaultTheme);

        // 添加其他主题
        if (list != null) {
            // Server themes follow the default in server order.
            themeList.addAll(list);
        }

        // If the adapter does not exist yet, the list is filled but no selection is made and no
        // refresh is sent.
        if (themeAdapter == null) {
            return;
        }

        // 设置选中状态
        if (currentTheme != null) {
            // Selects the first entry whose non-empty id equals currentTheme's, or the default
            // entry when currentTheme is the default. Example: currentTheme id t7 and server list
            // [t3, t7] selects position 2.
            for (int i = 0; i < themeList.size(); i++) {
                ThemeBackground theme = themeList.get(i);
                boolean isSelected = false;

                if (!TextUtils.isEmpty(theme.id) && !TextUtils.isEmpty(currentTheme.id) && theme.id.equals(currentTheme.id))
                    isSelected = true;
                if (theme.isDefault && currentTheme.isDefault) {
                    isSelected = true;
                }

                if (isSelected) {
                    themeAdapter.setSelectedPosition(i);
                    break;
                }
            }
        }

        // Refreshes the strip once after the selection is set.
        themeAdapter.notifyDataSetChanged();
    }


    /**
     * Maps the five known font names onto the editor. Any other name leaves the current font as it
     * is.
     */
    private void setFontByName(String font) {
        if (font.equals("small")) {
            binding.edResult.setFont("small");
        } else if (font.equals("girl")) {
            binding.edResult.setFont("girl");
        } else if (font.equals("boy")) {
            binding.edResult.setFont("boy");
        } else if (font.equals("women")) {
            binding.edResult.setFont("women");
        } else if (font.equals("man")) {
            binding.edResult.setFont("man");
        }
    }

    private void uploadAudio(String audio) {
        showParsingDialog();
        new OssUploader(new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                LogUtils.info("ossaudio", url);
                requestLinkParse(url, AUDIO_VIDEO_TYPE);
            }


            @Override
            public void onError(String e) {
                onUploadFailed();
            }
        })
                .uploadFile(this, "audio_file/" + UserStore.getUser().userId + "/" + new File(audio).getName(), audio);
    }

    /**
     * Default theme: white panels, the edit_page_bg page and immersive mode off. Any other theme
     * makes every panel transparent, turns immersive on, makes the status bar transparent and
     * loads the theme image as the root background. Night mode only changes which status bar icon
     * style is used.
     */
    private void applyTheme(ThemeBackground theme) {
        if (theme == null) {
            return;
        }
        // Panels go transparent for image themes so the root background behind them shows through.
        int color = !theme.isDefault ? Color.TRANSPARENT : ContextCompat.getColor(this, R.color.white);
        binding.loContainer.setBackgroundColor(color);
        binding.rlHeader.setBackgroundColor(color);
        binding.edResultTitle.setBackgroundColor(color);
        binding.edResult.setBackgroundColor(color);
        binding.hvTextMore.setBackgroundColor(color);
        binding.hvMenuMore.setBackgroundColor(color);
        binding.loThemeSelect.setBackgroundColor(color);
        binding.loEdmenu.setBackgroundColor(color);
        binding.keyboardLayout.setBackgroundColor(color);
        // The default branch also undoes any immersive background from a loAi long-press.
        if (theme.isDefault) {
            immersiveMode = false;
            binding.getRoot().setBackgroundResource(R.color.edit_page_bg);
            if (SettingsStore.getInstance().isOpenNight()){
                StatusBarUtils.setStatusBarColorAndIcons(getWindow(), R.color.white);
            }else {
                StatusBarUtils.setDarkStatusBarIconsAndColor(getWindow(), R.color.white);
            }

        } else {
            // Setting the flag directly keeps it in step with the transparent page.
            immersiveMode = true;
            StatusBarUtils.setTransparentStatusBar(getWindow());
            if (SettingsStore.getInstance().isOpenNight()) {
                StatusBarUtils.setStatusBarColorAndIcons(getWindow(), R.color.transparent);
            } else {
                StatusBarUtils.setDarkStatusBarIconsAndColor(getWindow(), R.color.transparent);
            }

            // 获取图片，设置背景
            if (!TextUtils.isEmpty(theme.url)) {
                // Glide delivers the image to a CustomTarget that sets it as the root background.
                // A theme with an empty url leaves whatever root background was set last.
                Glide.with(this)
                     .load(theme.url)
                     .into(new CustomTarget<Drawable>() {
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

    private void uploadImage(String imagePath, boolean isOcr) {
        if (isOcr) {
            showParsingDialog();
        }
        new OssUploader(new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                LogUtils.info("ossimg", url);
                if (isOcr) {
                    requestLinkParse(url, OCR_TYPE);
                }
            }

            @Override
            public void onError(String e) {
                // Any failed upload turns ocrMode off, but the error message appears only for OCR
                // uploads.
                ocrMode = false;
                if (isOcr) {
                    onUploadFailed();
                }
            }

        }).uploadFile(this, "ariticleimg/" + UserStore.getUser().userId + "/" + new File(imagePath).getName(), imagePath);

    }

    /**
     * Stops the AI run, then saves silently. Only when saveArticle returns true (editor present)
     * does it stop the counter thread, return writingId with RESULT_OK and finish; otherwise the
     * screen stays open.
     */
    private void saveAndExit() {
        aiRunning = false;
        AiStreamClient.getInstance().setListener(null);
        AiStreamClient.getInstance().stopStream();
        LogUtils.info("saveTime:" + System.currentTimeMillis());
        // The same timestamp log is written before and after the save.
        if (saveArticle(true)) {
            LogUtils.info("saveTime:" + System.currentTimeMillis());
            // Ends the word-count loop; the interrupt below reaches the thread as well.
            threadActive = false;
            aiFinished = true;
            // The caller receives the article's writingId, when an article exists, with the OK
            // result.
            Intent intent = new Intent();
            if (article != null) {
                intent.putExtra("writingId", article.writingId);
            }
            try {
                if (wordCountThread != null) {
                    wordCountThread.interrupt();
                    wordCountThread = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            setResult(RESULT_OK, intent);
            // Calls the superclass method directly, skipping this class's override, so the
            // confirmation dialog is not shown again.
            super.onBackPressed();
            finish();
        }
    }


    private void uploadVideo(String video) {
        showParsingDialog();
        new OssUploader(new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                LogUtils.info("ossvideo", url);
                requestLinkParse(url, AUDIO_VIDEO_TYPE);
            }

            @Override
            public void onError(String e) {
                onUploadFailed();
            }
        })
                .uploadFile(this, "video_file/" + UserStore.getUser().userId + "/" + new File(video).getName(), video);
    }

    /**
     * Runs on the UI thread because it closes the spinner and shows a toast. The spinner is only
     * touched while the activity is alive and the dialog is showing.
     */
    private void onUploadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (parsingDialog != null && !isDestroyed() && !isFinishing() && parsingDialog.isShowing()) {
                    parsingDialog.dismiss();
                }
                ToastUtil.showMessage(ArticleEditActivity.this, getString(R.string.network_error));
            }
        });
    }

    /**
     * Listener for the current AI stream. requestAiCreate replaces it on every run.
     */
    private AiStreamClient.AiStreamListener aiCallback;

    /**
     * Starts one background thread, only if none exists. It loops while threadActive and recounts
     * whenever textChanged is set.
     */
    private void startWordCountThread() {
        if (wordCountThread == null) {
            // 初始化并启动新线程
            wordCountThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (threadActive) {
                        if (textChanged) {
                            // textChanged is cleared before currentHtml is read, so an edit during
                            // a count sets it again and causes another pass; the latest text is
                            // always counted eventually.
                            textChanged = false;
                            // Counts stripped text with newlines and spaces removed. Example:
                            // stripped text 'Hi there\n' counts 7.
                            final int wordCount = HtmlUtils.stripHtml(currentHtml).replace("\n", "").replace(" ", "").length();

                            // 只在需要更新UI时使用runOnUiThread
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    binding.tvWordCount.setText(getString(R.string.word_count) + ":" + wordCount);
                                    // The page-down button is shown once a partial-mode count
                                    // passes 300. This code never hides it.
                                    if (wordCount > 300 && !createAll)
                                        binding.ivPageDown.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                }
            });

            wordCountThread.start();
        }
    }

    // 当前解析请求的标识，-2 表示已取消。
    private int requestId = -1;

    /**
     * Only marks the current request as cancelled. Its reply is then rejected because no random id
     * equals -2.
     */
    private void onParseCancel() {
        requestId = -2;
        ToastUtil.showMessage(this, "解析已取消");
    }

    /**
     * Set by the OCR menu item before the image picker opens. While true, picked images are parsed
     * instead of inserted. A parse reply or a failed upload clears it.
     */
    private boolean ocrMode = false;


    /**
     * Copies the title, a blank line and the body text to the clipboard. The empty check uses
     * stripHtml, but the copied body uses htmlToText.
     */
    private void copyArticleText() {
        String html = binding.edResult.getHtml();
        if (!TextUtils.isEmpty(html)) {
            String content = HtmlUtils.stripHtml(html);
            if (!TextUtils.isEmpty(content)) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("text", binding.edResultTitle.getText().toString() + "\n\n" + HtmlUtils.htmlToText(html)));
                showToast(getString(R.string.copied_text));
            } else {
                showToast(getString(R.string.copy_text_empty));
            }
        } else {
            showToast(getString(R.string.copy_text_empty));
        }
    }

    /**
     * Copies the URI's stream into the Recordings folder under the app's external music directory,
     * 8 KB at a time. Files are named '<millis>_<display name>', for example '1000_memo.mp3', or
     * 'audio_<millis>.m4a' when the provider gives no name. Any failure returns null.
     */
    private String copyUriToFile(Uri uri) {
        try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
            if (inputStream == null) return null;
            File outDir = new File(getExternalFilesDir(Environment.DIRECTORY_MUSIC), "Recordings");
            if (!outDir.exists()) outDir.mkdirs();
            String originalName = null;
            if (TextUtils.isEmpty(originalName)) {
                originalName = getDisplayName(uri);
            }
            if (TextUtils.isEmpty(originalName)) {
                originalName = "audio_" + System.currentTimeMillis() + ".m4a";
            }
            // The millisecond prefix keeps two picks of the same name from overwriting each other.
            String fileName = System.currentTimeMillis() + "_" + originalName;
            File outFile = new File(outDir, fileName);
            try (FileOutputStream fos = new FileOutputStream(outFile)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
            }
            return outFile.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same as requestLinkParse but sends only situation, with no sharelink. It replaces requestId
     * the same way, so cancelling works alike.
     */
    private void requestRemoteParse(String linkOrUrl, String type) {
        hideSoftInput(this);
        requestId = new Random().nextInt(100000);
        new LogicManager(mUiHandler, Result.class, LogicManager.LogicManagerType.POST__MODEL__ONLY_NETWORK)
                .setParamClass(MoreLinkParseParam.class)
                .setParam("situation", linkOrUrl)
                .setParam("type", type)
                .setArg1(requestId)
                .setParam("userId", UserStore.getUser().userId).execute();
    }

    /**
     * Shows the download spinner, then asks FontManager to make sure the font is on the device.
     * The callback switches to the UI thread before showFontApplyDialog touches dialogs.
     */
    private void downloadFont(String font) {
        if (fontDownloadDialog == null) {
            fontDownloadDialog = new LoadingDialog(this, getString(R.string.downloading_font));
        }
        if (!isFinishing() && !isDestroyed() && fontDownloadDialog != null && !fontDownloadDialog.isShowing()) {
            fontDownloadDialog.setProgressVisible(true);
            fontDownloadDialog.show();
        }
        FontManager.getInstance().ensureFont(font, new FontManager.FontCallback() {
            @Override
            public void onResult(String localPath, boolean success) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showFontApplyDialog(success);
                    }
                });
            }
        });
    }

    /**
     * Closes the open workflow menu when a touch starts outside both the menu and its ivLinkMore
     * button. That touch is consumed, so it does not also reach the view underneath.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (binding != null && binding.menuContainer != null && binding.menuContainer.getVisibility() == View.VISIBLE) {
                // 获取menuContainer在屏幕上的位置
                Rect menuRect = new Rect();
                binding.menuContainer.getGlobalVisibleRect(menuRect);

                // 获取按钮的位置
                Rect buttonRect = new Rect();
                binding.ivLinkMore.getGlobalVisibleRect(buttonRect);

                // 判断点击位置是否在menuContainer或按钮上
                if (!menuRect.contains((int) ev.getRawX(), (int) ev.getRawY()) &&
                        !buttonRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    // The button is left out of the outside test so its own click can close the
                    // menu. If this code closed it first, onClick would toggle it open again.
                    binding.menuContainer.setVisibility(View.GONE);
                    clearWorkflowAnimation();
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Single entry point for network replies and AI chunks, dispatched on msg.what. The loading
     * indicator is hidden for every message.
     */
    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        hideLoading();
        switch (msg.what) {
            // Whole-text AI result: newlines become <p> and the text is inserted at the caret. An
            // empty result shows a toast and reopens the AI dialog after 1 s.
            case ParamWhat.AICREATECONTENTPARAM_WHAT://ai创作
                hideSoftInput(this);
                String generateText = ((String) msg.obj);
                String prettyText;
                if (!TextUtils.isEmpty(generateText)) {
                    // Example: 'a\nb' is inserted as 'a<p>b'.
                    prettyText = generateText.replace("\n", "<p>");
                    binding.edResult.requestFocus();// 插入文字，需要重新聚焦，否则无法显示插入文字
                    binding.edResult.insertHtml(prettyText);
                } else {
                    ToastUtil.showMessage(this, getString(R.string.generation_failed));
                    binding.edResult.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (aiCreateDialog != null && !aiCreateDialog.isShowing() && !isDestroyed() && !isFinishing()) {
                                aiCreateDialog.show();
                            }
                        }
                    }, 1000);
                }
                // 完整文本已处理完毕
                break;
            // One streamed chunk. [DONE] or [error] ends the run and shows a notice. Otherwise the
            // first chunk of a run restarts the animation, inserts a new block and sets aiFinished
            // false; every chunk is appended to that block.
            case ParamWhat.AI_CONTENT_SOCKET_BACK:
                hideLoading();
                hideSoftInput(this);
                String content = (String) msg.obj;
                if (!TextUtils.isEmpty(content)) {
                    // A chunk containing [error] shows the busy toast and puts the chunk itself
                    // into the interruption notice. [DONE] shows the completion notice instead.
                    if (content.contains("[DONE]") || content.contains("[error]")) {
                        if (content.contains("[error]")) {
                            ToastUtil.showMessage(ArticleEditActivity.this, getString(R.string.system_bussy));
                        }
                        aiFinished = true;
                        stopAiAnimation();
                        String reason = "";
                        if (content.contains("[DONE]")) {
                            reason = getString(R.string.generate_completed);
                        } else if (content.contains("[error]")) {
                            reason = getString(R.string.generation_interrupted) + content;
                        }
                        showNoticeDialog(reason);
                    } else {
                        // aiFinished still true means this is the first chunk of the run. The
                        // millisecond-based block id separates this run's output from earlier
                        // text.
                        if (aiFinished) {
                            startAiAnimation();
                            binding.edResult.insertBlock(System.currentTimeMillis() + "");// 调整位置，防止文字遮挡
                            aiFinished = false;
                        }
                        // Example: chunks 'Hello\n' then 'world' are appended as 'Hello<br>' then
                        // 'world'.
                        String text = content.replace("\n", "<br>");
                        binding.edResult.appendToBlock(text);
                    }
                    // Auto-scroll is throttled: only one 500 ms page-down is pending at a time,
                    // and it scrolls only in createAll mode.
                    if (!scrollPending) {
                        scrollPending = true;
                        binding.edResult.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (createAll)
                                    binding.edResult.pageDown(true);
                                scrollPending = false;
                            }
                        }, 500);
                    }
                }
                break;
            // Null obj means the check failed: the animation stops and a network error shows.
            // needPayAI shows the quota dialog. Otherwise generation starts, sending the stripped
            // body in partial mode.
            case PayCheckParam.WHAT:
                try {
                    if (msg.obj != null) {
                        PayCheck check = (PayCheck) msg.obj;
                        if (check.needPayAI) {
                            //需要充值，显示
                            stopAiAnimation();
                            showPayQuotaDialog();
                        } else {
                            // 不需要充值，直接进行ai创作。
                            requestAiCreate(createAll, userCommand, !createAll ? HtmlUtils.stripHtml(binding.edResult.getHtml()) : "");
                        }
                    } else {
                        stopAiAnimation();
                        ToastUtil.showMessage(ArticleEditActivity.this, getString(R.string.network_error));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The spinner closes for every parse reply, even stale ones, before the request id is
            // compared.
            case MoreLinkParseParam.WHAT:
                // 判断请求是否一致，不然就表明被取消过了。
                if (parsingDialog != null && !isDestroyed() && !isFinishing() && parsingDialog.isShowing()) {
                    parsingDialog.dismiss();
                }
                // The local variable shadows the field; the comparison below reads the field
                // through this.requestId.
                int requestId = msg.arg1;
                // -1 means nothing was ever sent or cancelled, so any reply is accepted. Otherwise
                // arg1 must equal the latest id. After a cancel, the field holds -2, which no
                // reply carries.
                if (this.requestId != -1 && this.requestId != requestId) {
                    LogUtils.info("解析的请求不同被取消过，回来数据不在展示");
                    return;
                }
                // A reply that is not stale ends OCR mode, whether parsing succeeded or not.
                if (ocrMode) {
                    ocrMode = false;
                }
                try {
                    if (msg.obj != null) {
                        String text = (String) ((Result) msg.obj)
                                .content;
                        if (!TextUtils.isEmpty(text)) {
                            // 解析成功，使用增加一次
                            WorkFlowCounter.getInstance().incrementUsage();
                            // Only a non-empty parse result counts toward WorkFlowCounter's usage
                            // limit. The text is inserted with its whitespace kept, then the
                            // editor pages down after SCROLL_DELAY_MS.
                            binding.edResult.requestFocus();// 插入文字，需要重新聚焦，否则无法显示插入文字
                            binding.edResult.insertHtml(HtmlUtils.toHtmlPreserveWhitespace(text));
                            binding.tvWordCount.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    binding.edResult.pageDown(true);
                                }
                            }, SCROLL_DELAY_MS);

                        } else {
                            ToastUtil.showMessage(this, getString(R.string.parse_error));
                        }
                    } else {
                        ToastUtil.showMessage(this, getString(R.string.parese_error_over));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showMessage(this, getString(R.string.parse_error_only));
                }
                break;
            // A List reply replaces the themes, a null reply leaves only the default entry, and
            // any other object type is ignored.
            case ThemeListParam.WHAT:
                // 拉取主题列表的消息
                if (msg.obj != null) {
                    if (msg.obj instanceof List) {
                        setThemeList((List<ThemeBackground>) msg.obj);
                    }
                } else {
                    setThemeList(null);
                }
                break;
        }
    }

    /**
     * True while an auto-scroll is queued, so stream chunks do not pile up page-downs.
     */
    private boolean scrollPending = false;

    /**
     * Adds the detail menu, whose menu_save item triggers a save with a toast.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.detail_menu, menu);
        return true;
    }


    /**
     * Stops the word-count loop, cuts off AI callbacks and closes the stream when the screen is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        threadActive = false;
        aiRunning = false;
        AiStreamClient.getInstance().setListener(null);
        AiStreamClient.getInstance().stopStream();
    }

    /**
     * Saves silently so edits survive if the process is killed under memory pressure.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        saveArticle(true);
        LogUtils.info("MWRITING", "内存不足了");
    }


    /**
     * An explicit save, with toasts for empty or saved content.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            saveArticle(false);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves silently on every pause that is not part of finishing, for example when the app goes
     * to the background. saveAndExit has already saved when finishing.
     */
    @Override
    protected void onPause() {
        if (!isFinishing() && !isDestroyed()) {
            // saveArticle returns false only when the editor is missing, so the failure toast is
            // tied to that case.
            if (binding.edResult == null || !saveArticle(true)) {
                ToastUtil.show(ArticleEditActivity.this, getString(R.string.save_failed_text_error));
            } else {
                // The saved toast appears only when the body has text.
                String text = HtmlUtils.stripHtml(binding.edResult.getHtml());
                if (!text.isEmpty()) {
                    ToastUtil.show(ArticleEditActivity.this, getString(R.string.saved));
                }
            }
        }
        super.onPause();
    }


    /**
     * Restores the id field. loadArticle has already read the same key from saved state in
     * onCreate.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        articleId = savedInstanceState.getString("articleId");
    }

    /**
     * Persistable variant of state saving; the platform calls it only for activities in
     * persistable mode. It has the same logic as the one-argument version below.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        if (binding.edResult == null) {
            return;
        }
        String text = HtmlUtils.stripHtml(binding.edResult.getHtml());
        // The id is stored only once there is text or a title. An untouched new article is
        // restored as new again, with loadArticle building a new Article.
        if (!TextUtils.isEmpty(text) || !TextUtils.isEmpty(binding.edResultTitle.getText().toString())) {
            outState.putString("articleId", article.articleId);
        }
        saveArticle(true);
    }

    /**
     * Puts text on the clipboard as plain text labelled 'text'.
     */
    public void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Saves silently whenever state is saved. The id is recorded only for non-empty content, so a
     * recreated activity reopens the same stored article.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (binding.edResult == null) {
            return;
        }
        String text = HtmlUtils.stripHtml(binding.edResult.getHtml());
        if (!TextUtils.isEmpty(text) || !TextUtils.isEmpty(binding.edResultTitle.getText().toString())) {
            outState.putString("articleId", article.articleId);
        }
        saveArticle(true);
    }

    /**
     * Dispatches every toolbar and menu tap by view id. The user is read once up front for the
     * usage-limit checks in the workflow cases.
     */
    @Override
    public void onClick(View view) {
        User user = UserStore.getUser();
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_forward:
                binding.edResult.redo();
                StatService.onEvent(this, "text_edit", "redo");
                break;
            case R.id.iv_undo:
                binding.edResult.undo();
                StatService.onEvent(this, "text_edit", "undo");
                break;
            case R.id.iv_copy:
                copyArticleText();
                break;
            case R.id.iv_save:
                saveArticle(false);
                break;
            case R.id.iv_italic:
                // Alpha flips between 1 and 0.5 on each tap as an on or off cue. It does not read
                // the editor's actual formatting at the caret.
                view.setAlpha(view.getAlpha() == 1 ? 0.5f : 1);
                binding.edResult.setItalic();
                StatService.onEvent(this, "text_edit", "Italic");
                break;
            case R.id.iv_bold:
                binding.edResult.setBold();
                view.setAlpha(view.getAlpha() == 1 ? 0.5f : 1);
                StatService.onEvent(this, "text_edit", "Bold");
                break;
            // The theme, font, color and format panels are exclusive: opening one hides the other
            // three, and tapping the same button again closes it.
            case R.id.iv_theme:
                if (binding.loThemeSelect.getVisibility() == View.VISIBLE) {
                    binding.loThemeSelect.setVisibility(View.GONE);
                } else {
                    binding.loThemeSelect.setVisibility(View.VISIBLE);
                    binding.loFontSelect.setVisibility(View.GONE);
                    binding.hvTextMore.setVisibility(View.GONE);
                    binding.hvMenuMore.setVisibility(View.GONE);
                    // If the theme list is still empty (first load failed or not returned yet),
                    // opening the panel requests it again.
                    if (themeList.isEmpty()) {
                        loadThemeList();
                    }
                }
                break;
            case R.id.iv_font:
                // 切换字体
                if (binding.loFontSelect.getVisibility() == View.VISIBLE) {
                    binding.loFontSelect.setVisibility(View.GONE);
                } else {
                    binding.loFontSelect.setVisibility(View.VISIBLE);
                    binding.hvTextMore.setVisibility(View.GONE);
                    binding.hvMenuMore.setVisibility(View.GONE);
                    binding.loThemeSelect.setVisibility(View.GONE);
                }

                break;
            case R.id.iv_color:
                // 字体颜色，显示更多颜色
                if (binding.hvTextMore.getVisibility() == View.VISIBLE) {
                    binding.hvTextMore.setVisibility(View.GONE);
                } else {
                    binding.hvTextMore.setVisibility(View.VISIBLE);
                    binding.loFontSelect.setVisibility(View.GONE);
                    binding.hvMenuMore.setVisibility(View.GONE);
                    binding.loThemeSelect.setVisibility(View.GONE);

                }
                break;
            case R.id.iv_list:
                // 显示更多格式选项
                if (binding.hvMenuMore.getVisibility() == View.VISIBLE) {
                    binding.hvMenuMore.setVisibility(View.GONE);
                } else {
                    binding.hvMenuMore.setVisibility(View.VISIBLE);
                    binding.loFontSelect.setVisibility(View.GONE);
                    binding.hvTextMore.setVisibility(View.GONE);
                    binding.loThemeSelect.setVisibility(View.GONE);
                }
                break;
            // The domestic version shows the image notice first; other versions open the picker
            // directly.
            case R.id.iv_pic:
                // 插入图片
                if (AppInfo.isDomesticVersion(this)) {
                    checkImagePermission();
                } else {
                    pickImage();
                }
                break;
            case R.id.action_underline:
                binding.edResult.setUnderline();
                StatService.onEvent(this, "text_edit", "Underline");
                break;
            case R.id.action_strikethrough:
                binding.edResult.setStrikeThrough();
                StatService.onEvent(this, "text_edit", "setStrikeThrough");
                break;
            case R.id.action_check:
                binding.edResult.insertTodo();
                StatService.onEvent(this, "text_edit", "insertTodo");
                break;
            case R.id.action_indent:
                binding.edResult.setIndent();
                StatService.onEvent(this, "text_edit", "setIndent");
                break;
            case R.id.action_insert_numbers:
                binding.edResult.setNumbers();
                StatService.onEvent(this, "text_edit", "setNumbers");
                break;
            case R.id.action_insert_bullets:
                binding.edResult.setBullets();
                StatService.onEvent(this, "text_edit", "setBullets");
                break;
            case R.id.action_outdent:
                binding.edResult.setOutdent();
                StatService.onEvent(this, "text_edit", "setOutdent");
                break;
            case R.id.action_align_left:
                binding.edResult.setAlignLeft();
                StatService.onEvent(this, "text_edit", "setAlignLeft");
                break;
            case R.id.action_align_center:
                binding.edResult.setAlignCenter();
                StatService.onEvent(this, "text_edit", "setAlignCenter");
                break;
            case R.id.action_align_right:
                binding.edResult.setAlignRight();
                StatService.onEvent(this, "text_edit", "setAlignRight");
                break;
            case R.id.first_indent:
                binding.edResult.setFirstLineIndent("2em");
                StatService.onEvent(this, "text_edit", "setFirstLineIndent");
                break;
            // Size buttons pass 5, 3 and 1 to setFontSize and remember the value for when the
            // keyboard next opens.
            case R.id.action_size1:
                fontSize = 5;
                binding.edResult.setFontSize(fontSize);
                break;
            case R.id.action_size2:
                fontSize = 3;
                binding.edResult.setFontSize(fontSize);
                break;
            case R.id.action_size3:
                fontSize = 1;
                binding.edResult.setFontSize(fontSize);
                break;
            // Each swatch stores its hex in textColor so the keyboard listener can re-send it,
            // then applies it to the current selection.
            case R.id.action_color1:
                textColor = "#FF3030";
                binding.edResult.setTextColor(Color.parseColor(textColor));
                break;
            case R.id.action_color2:
                textColor = "#EEB625";
                binding.edResult.setTextColor(Color.parseColor(textColor));
                break;
            case R.id.action_color3:
                textColor = "#568A89";
                binding.edResult.setTextColor(Color.parseColor(textColor));
                break;
            case R.id.action_color4:
                textColor = "#7ECD7E";
                binding.edResult.setTextColor(Color.parseColor(textColor));
                break;
            case R.id.action_color5:
                // Color.GRAY is 0xFF888888, so the stored hex and the applied color match.
                textColor = "#888888";
                binding.edResult.setTextColor(Color.GRAY);
                break;
            case R.id.action_color6:
                // Night mode stores lowercase white, which adaptHtmlToLightMode saves as #555555.
                // Day mode stores #000000, which adaptHtmlToDarkMode shows as white on a later
                // night-mode load.
                textColor = SettingsStore.getInstance().isOpenNight() ? "#ffffff" : "#000000";
                binding.edResult.setTextColor(Color.parseColor(textColor));
                break;
            case R.id.iv_link_more:

                // Toggles the workflow menu. Any open of the menu also ends its hint animation for
                // good.
                binding.menuContainer.setVisibility(binding.menuContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                clearWorkflowAnimation();
                break;
            case R.id.menu_item_douyin:
                binding.menuContainer.setVisibility(View.GONE);
                // Each workflow entry closes the menu and then checks usage. Users with isverify
                // below 1 who have reached WorkFlowCounter's limit get the upgrade dialog; users
                // with isverify 1 or more are never limited. Usage goes up only on a successful
                // parse reply.
                if (WorkFlowCounter.getInstance().hasReachedLimit() && user.isverify < 1) {
                    showUpgradeDialog();
                } else {
                    showDouyinLinkDialog();
                }
                break;
            case R.id.menu_item_gzh:
                binding.menuContainer.setVisibility(View.GONE);
                if (WorkFlowCounter.getInstance().hasReachedLimit() && user.isverify < 1) {
                    showUpgradeDialog();
                } else {
                    showWechatLinkDialog();
                }
                break;
            case R.id.menu_item_xiaohonshu:
                binding.menuContainer.setVisibility(View.GONE);

                if (WorkFlowCounter.getInstance().hasReachedLimit() && user.isverify < 1) {
                    showUpgradeDialog();
                } else {
                    showRednoteLinkDialog();
                }
                break;
            case R.id.menu_item_pic:
                binding.menuContainer.setVisibility(View.GONE);
                if (WorkFlowCounter.getInstance().hasReachedLimit() && user.isverify < 1) {
                    showUpgradeDialog();
                } else {
                    // ocrMode is set before the picker opens, so onActivityResult parses the
                    // picked images instead of inserting them.
                    ocrMode = true;
                    pickImage();
                }
                break;
            // A tap uses the gallery audio picker with the tips dialog; the long-press set up in
            // loadArticle uses the system document picker.
            case R.id.menu_item_audio_file:
                binding.menuContainer.setVisibility(View.GONE);
                if (WorkFlowCounter.getInstance().hasReachedLimit() && user.isverify < 1) {
                    showUpgradeDialog();
                } else {
                    pickAudioWithTips();
                }
                break;
            case R.id.menu_item_video_file:
                binding.menuContainer.setVisibility(View.GONE);

                if (WorkFlowCounter.getInstance().hasReachedLimit() && user.isverify < 1) {
                    showUpgradeDialog();
                } else {
                    pickVideo();
                }
                break;
            case R.id.menu_item_zuowen:
                binding.menuContainer.setVisibility(View.GONE);
                if (WorkFlowCounter.getInstance().hasReachedLimit() && user.isverify < 1) {
                    showUpgradeDialog();
                } else {
                    showMaterialDialog();
                }
                break;
            // Font buttons go through applyFont, which handles the VIP gate and any download.
            case R.id.action_font1:
                applyFont("small");
                break;
            case R.id.action_font2:
                applyFont("girl");
                break;
            case R.id.action_font3:
                applyFont("boy");
                break;
            case R.id.action_font4:
                applyFont("women");
                break;
            case R.id.action_font5:
                applyFont("man");
                break;

            default:
                break;
        }
    }
}
