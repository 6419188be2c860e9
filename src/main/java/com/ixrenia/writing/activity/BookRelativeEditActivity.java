/*
 * Full-screen rich-text editor for one of a book's four companion notes: setting, characters,
 * outline or inspiration. The relativeFlag extra picks which Book field is loaded from and saved
 * back to WritingCache. onCreate reads the book, restores a theme stored as a trailing HTML
 * comment, sends toolbar clicks through onClick, and plays a page-curl intro when the field starts
 * empty. AI writing is a chain: onAiResult stores the command, checkPayStatus posts a quota check,
 * and handleUiMessage either shows the quota dialog or calls requestAiCreate. The stream listener
 * in requestAiCreate posts each chunk back to handleUiMessage, which appends it. A background
 * thread recounts characters after edits, and saveBook runs on pause, state save, low memory,
 * explicit save and exit.
 */
package com.ixrenia.writing.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixrenia.writing.util.DateUtils;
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
import com.ixrenia.pluto.util.LogUtils;
import com.ixrenia.writing.R;
import com.ixrenia.writing.adapter.ThemeAdapter;
import com.ixrenia.writing.ai.AiStreamClient;
import com.ixrenia.writing.common.AiSettings;
import com.ixrenia.writing.databinding.ActivityBookRelativeEditBinding;
import com.ixrenia.writing.logic.ParamWhat;
import com.ixrenia.writing.logic.PayCheckParam;
import com.ixrenia.writing.logic.ThemeListParam;
import com.ixrenia.writing.model.AICreateContentRequest;
import com.ixrenia.writing.model.Book;
import com.ixrenia.writing.model.PayCheck;
import com.ixrenia.writing.model.ThemeBackground;
import com.ixrenia.writing.pictureselector.ImageCompressEngine;
import com.ixrenia.writing.pictureselector.ImageCropEngine;
import com.ixrenia.writing.pictureselector.PictureEngine;
import com.ixrenia.writing.pictureselector.MediaSandboxFileEngine;
import com.ixrenia.writing.data.WritingCache;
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

import app.novel.NovelGenerator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

public class BookRelativeEditActivity extends BaseActivity  implements View.OnClickListener {
    /**
     * The chosen theme travels inside the saved HTML as THEME_INFO_START, then the theme's Gson
     * JSON, then THEME_INFO_END. buildContentWithTheme appends that block, parseThemeInfo reads it
     * back and stripThemeInfo removes it before the HTML reaches the editor, so the marker is
     * never shown as text.
     */
    private static final String THEME_INFO_START = "<!--mw_theme_info:";
    private static final String THEME_INFO_END = "-->";

    /**
     * Each of the four type strings is an accepted relativeFlag value and maps to one Book field:
     * bookSetting, bookRole, bookOutline or bookfeeling. The same string is sent as aiCreateType
     * in the AI request. The field is chosen by an equals chain in onCreate, loadBook, the
     * keyboard listener and saveBook, so adding a type means touching all four.
     */
    public static final String SETTING_TYPE ="book_setting";
    public static final String ROLE_TYPE ="book_role";
    public static final String OUTLINE_TYPE ="book_outline";
    public static final String FEELING_TYPE ="book_feeling";
    /**
     * Limit on the visible character count (HTML stripped, spaces and newlines removed). Above it
     * the page-down button appears while auto-scroll is off. It is checked both in onAiResult and
     * in the word-count thread.
     */
    private static final int WORD_LIMIT=300; //内容字数

    private String bookContent;
    private String relativeFlag;
    private String bookId;
    private Book book;

    private PictureSelectorStyle pictureStyle;

    /**
     * Set in loadBook to the matching type constant. It stays null when relativeFlag matches none
     * of the four.
     */
    private String aiCreateType;
    /**
     * Turned on by the stream listener's onConnected and off by its onClosed. onMessage and
     * onError drop input while it is false, so nothing reaches the editor before the socket
     * reports a connection.
     */
    private boolean aiStreaming;
    /**
     * True while the current AI run has not yet delivered text. The first normal chunk sets it to
     * false, and onBackPressed and the AI button read false as "generation in progress". A DONE or
     * error chunk, onClosed and saveAndExit set it back to true.
     */
    private boolean firstAiChunk=true;
    /**
     * Guards the delayed scroll in handleUiMessage so that chunks arriving in quick succession
     * schedule only one pending pageDown at a time.
     */
    private boolean headerRunning;
    private AiStreamClient.AiStreamListener aiChatListener;
    private volatile boolean aiGenerating; // AI 回调是否仍需处理

    /**
     * True once a non-default theme is applied, whether in onCreate's early peek or in applyTheme.
     * The page-curl classes read it to choose the snapshot fill and the colour the editor parent
     * is reset to.
     */
    boolean darkTheme=false;
    /**
     * Raised on the UI thread by the text-change listener and cleared by the word-count thread
     * just before it recounts. A burst of edits between two passes therefore costs one recount.
     */
    private boolean contentChanged;

    // 主题相关
    private Gson gson=new Gson();
    private List<ThemeBackground> themeList=new ArrayList<>();
    private ThemeBackground currentTheme;
    private ThemeAdapter themeAdapter;

    /**
     * Created at most once and loops while editorText is true. Setting editorText to false in
     * saveAndExit or onDestroy is what ends the loop.
     */
    private Thread wordCountThread;
    private int wordCount;
    /**
     * Latest editor HTML handed over from the text-change listener. The word-count thread and
     * onAiResult measure it; the editor is not queried.
     */
    private String editorTextValue="";
    private volatile boolean editorText=true;
    /**
     * Has two roles. In handleUiMessage and the initial-load listener it decides whether the
     * editor auto-scrolls to the bottom. In the pay-check branch it becomes isAllCreate for
     * requestAiCreate, so true means "create_all" with no current content sent.
     */
    private boolean pageDownEnabled=true;

    /**
     * Command text from the AI dialog. It is held here because the request is only built after the
     * asynchronous pay check returns.
     */
    private String aiResultText="";
    ActivityBookRelativeEditBinding binding;

    /**
     * -1 means no size has been picked. The size buttons store 5, 3 or 1, and applyTextStyle falls
     * back to 2 while it is -1.
     */
    private int fontSize=-1;
    /**
     * Empty means no colour has been picked. Otherwise it holds the hex string last applied from
     * the palette, so the keyboard listener can apply it again when the keyboard opens.
     */
    private String textColor="";

    private BottomSheetDialog bottomSheet;
    /**
     * Most dialogs are built lazily on first use and reused afterwards. noticeDialog and
     * fontFailDialog are rebuilt on every call so their message text is current.
     */
    private AiCommandDialog aiCreateDialog;
    private MessageDialog fontFailDialog;
    private MessageDialog noticeDialog;
    private MessageDialog vipFontDialog;
    private MessageDialog storageDialog;
    private MessageDialog exitDialog;
    private LoadingDialog fontLoadingDialog;

    private ObtainAiCountDialog quotaDialog;

    /**
     * Overwritten by every setFontChoice call. The success dialog of a download therefore applies
     * the most recently chosen font, even if a different one was being downloaded.
     */
    private String pendingFont;
    /**
     * A showing dialog is dismissed first so show() below reopens it cleanly. The dialog instance
     * and its listener are created once and reused. Confirm forwards the command and the
     * auto-generate flag to onAiResult, which starts the pay check.
     */
    private void showAiCreateDialog(){
        if (aiCreateDialog!=null&&aiCreateDialog.isShowing()){
            aiCreateDialog.dismiss();
        }
        if (aiCreateDialog == null) {
            aiCreateDialog = new AiCommandDialog(BookRelativeEditActivity.this,
                    getString(R.string.ai_creation),
                    getString(R.string.generate),
                    new AiCommandDialog.AiCommandListener() {
                        @Override
                        public void onConfirm(boolean autoGenerateChapter, String command) {
                            aiCreateDialog.dismiss();
                            onAiResult(command, autoGenerateChapter);
                        }

                        @Override
                        public void onModeChanged(boolean autoGenerateChapter) {

                        }
                    });
        }
        aiCreateDialog.setCancelable(false);
        aiCreateDialog.show();
    }

    /**
     * Decides what happens to a font pick. "small" is always allowed. Every other font needs a
     * verified user (isverify greater than 0), and non-verified users fall back to "small" and get
     * the upgrade dialog. A font already downloaded is applied at once; any other font is
     * downloaded, and applying it waits for the result dialog.
     */
    private void setFontChoice(String selectedFont){
        pendingFont = selectedFont;
        User user = UserStore.getUser();
        if (selectedFont.equals("small")){
            FontManager.getInstance().setSelectedFont(selectedFont);
            binding.edResult.setFont("small");
            return;
        }
        // A null user counts as not verified. The editor is switched back to "small" so an earlier
        // premium font does not stay on screen.
        if (user == null || user.isverify<=0){
            binding.edResult.setFont("small");
            if (vipFontDialog==null) {
                vipFontDialog = new MessageDialog(BookRelativeEditActivity.this, getString(R.string.notice),
                        getString(R.string.vip_required_reminder),
                        getString(R.string.cancel),
                        getString(R.string.upgrade),
                        new MessageDialog.ClickListener() {

                            @Override
                            public void leftOnClick() {
                                vipFontDialog.dismiss();
                            }

                            @Override
                            public void rightOnClick() {
                                vipFontDialog.dismiss();
                                UIRouter.getInstance().navigateToPay(AiSettings.isAiEnabled(), "book_relative_edit_font");
                            }
                        });
                vipFontDialog.setCancelable(false);
            }
            if (!isFinishing()&&!isDestroyed()&&!vipFontDialog.isShowing()) {
                vipFontDialog.show();
            }
            return;
        }
        // A downloaded font is both persisted as the selection in FontManager and pushed to the
        // editor through applyFont.
        if (FontManager.getInstance().isFontDownloaded(selectedFont)){
            FontManager.getInstance().setSelectedFont(selectedFont);
            applyFont(selectedFont);
            return;
        }
        // While the new font downloads, the editor keeps the current selection only if that font's
        // file exists. Otherwise it shows "small" until the download finishes.
        String current = FontManager.getInstance().getSelectedFont();
        if (!FontManager.getInstance().isFontDownloaded(current)){
            binding.edResult.setFont("small");
        }
        downloadFont(pendingFont);
    }

    /**
     * 下载字体，完成后提示结果
     * @param font 字体名称
     */
    private void downloadFont(String font) {
        // The loading dialog is created lazily and set back to null in showFontResultDialog after
        // dismissal, so each download gets a new dialog with progress visible.
        if (fontLoadingDialog == null) {
            fontLoadingDialog = new LoadingDialog(BookRelativeEditActivity.this, getString(R.string.downloading_font));
        }
        if (!isFinishing() && !isDestroyed() && fontLoadingDialog != null && !fontLoadingDialog.isShowing()) {
            fontLoadingDialog.setProgressVisible(true);
            fontLoadingDialog.show();
        }
        // FontManager reports through a callback. The result is moved to the UI thread with
        // runOnUiThread because it touches dialogs.
        FontManager.getInstance().ensureFont(font, new FontManager.FontCallback() {
            @Override
            public void onResult(String fontName, boolean success) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showFontResultDialog(success);
                    }
                });
            }
        });
    }

    /**
     * Closes the loading dialog, then shows either "apply now" or "retry later". Both checks on
     * isFinishing and isDestroyed keep dialog calls away from a closing activity.
     */
    private void showFontResultDialog(boolean success) {
        if (!isFinishing() && !isDestroyed() && fontLoadingDialog != null && fontLoadingDialog.isShowing()) {
            fontLoadingDialog.dismiss();
            fontLoadingDialog = null;
        }
        if (isFinishing() || isDestroyed()) {
            return;
        }
        fontFailDialog = new MessageDialog(BookRelativeEditActivity.this,
                getString(R.string.notice),
                success ? getString(R.string.downloaded_font_apply) : getString(R.string.download_font_failed_retry),
                getString(R.string.cancel),
                getString(R.string.confirm),
                new MessageDialog.ClickListener() {
                    @Override
                    public void leftOnClick() {
                        fontFailDialog.dismiss();
                    }

                    @Override
                    public void rightOnClick() {
                        // On success, Confirm runs setFontChoice again with pendingFont. The font
                        // is now downloaded, so that pass takes the apply branch instead of
                        // downloading again.
                        if (success) {
                            setFontChoice(pendingFont);
                        }
                        fontFailDialog.dismiss();
                    }
                });
        fontFailDialog.setCancelable(false);
        fontFailDialog.show();
    }


    /**
     * Shows a one-button notice and closes the exit dialog first, so an AI completion or error
     * replaces a pending exit prompt. Any earlier notice is dismissed and dropped, so the new
     * message text is never stale.
     */
    private void showNoticeDialog(String message){
        if (exitDialog!=null&&exitDialog.isShowing()){
            exitDialog.dismiss();;
        }
        if (noticeDialog!=null){
            if (noticeDialog.isShowing()){
                noticeDialog.dismiss();
            }
            noticeDialog=null;
        }

        noticeDialog = new MessageDialog(BookRelativeEditActivity.this,
                getString(R.string.notice),
                message,
                null,
                getString(R.string.i_see),
                new MessageDialog.ClickListener() {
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
        if (!isDestroyed()&&!isFinishing()&&!noticeDialog.isShowing())
            noticeDialog.show();
    }

    /**
     * Used by the delayed auto-exit in handleUiMessage to close the completion notice before going
     * back.
     */
    private void dismissNoticeDialog(){
        if (noticeDialog!=null&&noticeDialog.isShowing()){
            noticeDialog.dismiss();
        }
    }

    /**
     * 展开编辑器菜单栏的动画
     */
    final void revealEditorHeader() {
        try {
            View loEdmenu = binding.loEdmenu;
            if (loEdmenu == null) return;

            loEdmenu.setVisibility(View.VISIBLE);

            // 目标高度 48dp
            final int targetHeight = (int) (48 * getResources().getDisplayMetrics().density + 0.5f);

            // 先设置高度为0
            final ViewGroup.LayoutParams lp = loEdmenu.getLayoutParams();
            // The height is forced to 0 before animating, so the menu always grows from nothing,
            // even if onCreate did not collapse it already.
            lp.height = 0;
            loEdmenu.setLayoutParams(lp);

            // 创建动画
            ValueAnimator animator = ValueAnimator.ofInt(0, targetHeight);
            animator.setDuration(500);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ViewGroup.LayoutParams params = loEdmenu.getLayoutParams();
                    params.height = (Integer) animation.getAnimatedValue();
                    loEdmenu.setLayoutParams(params);
                }
            });
            animator.start();

            // In day mode the editor's parent also fades from the grey _E7EBEA to white over the
            // same 500 ms. At the end the parent is set to transparent so a theme background
            // behind it shows through. Night mode skips the fade.
            if (!SettingsStore.getInstance().isOpenNight()) {
                ViewGroup editorParent = (ViewGroup) binding.edResult.getParent();
                int fromColor = ContextCompat.getColor(this, R.color._E7EBEA); // 开始颜色
                int toColor = ContextCompat.getColor(this, R.color.white);      // 白色结束

                // 创建颜色过渡动画
                ValueAnimator colorAnimator = ValueAnimator.ofObject(
                        new ArgbEvaluator(),
                        fromColor,
                        toColor
                );

                colorAnimator.setDuration(500);
                colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        int color = (int) animator.getAnimatedValue();
                        editorParent.setBackgroundColor(color);
                    }
                });

                // 动画结束回调
                colorAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        // 动画结束后恢复为透明背景
                        editorParent.setBackgroundColor(Color.TRANSPARENT);
                    }
                });

                colorAnimator.start();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Built once with deny and grant callbacks that hand off to rejectFileAuthed and
     * checkFilePermission. The dismiss calls are skipped once the activity is finishing or
     * destroyed.
     */
    private void showStoragePermissionDialog() {
        if (storageDialog==null) {
            storageDialog = new MessageDialog(BookRelativeEditActivity.this,
                    getString(R.string.important),
                    getString(R.string.need_storyge_permission),
                    getString(R.string.deny),
                    getString(R.string.grant),
                    new MessageDialog.ClickListener() {

                        @Override
                        public void leftOnClick() {
                            if (!isFinishing() && storageDialog.isShowing()&&!isDestroyed())  storageDialog.dismiss();
                            rejectFileAuthed();
                        }

                        @Override
                        public void rightOnClick() {
                            if (!isFinishing() && storageDialog.isShowing()&&!isDestroyed())  storageDialog.dismiss();
                            checkFilePermission();
                        }
                    });
        }
        if (!isFinishing()&&!isDestroyed()&&!storageDialog.isShowing())
            storageDialog.show();
        storageDialog.setCancelable(false);
    }

    private void showAiQuotaDialog(){
        // Only the construction is guarded by the null check. setCancelable and show run on every
        // call. The left button opens the task screen with isJustInvite set to true; the right
        // button opens the AI purchase route.
        if (quotaDialog==null)
        quotaDialog=new ObtainAiCountDialog(BookRelativeEditActivity.this,
                getString(R.string.notice),
                getString(R.string.ai_pay_quota),
                getString(R.string.complete_tasks),
                getString(R.string.purchase),
                new ObtainAiCountDialog.AiCountActionListener() {
                    @Override
                    public void leftOnClick() {
                        quotaDialog.dismiss();
                        Intent intent = new Intent(BookRelativeEditActivity.this, ObtainAICountTaskActivity.class);
                        intent.putExtra("isJustInvite",true);
                        startActivity(intent);
                    }

                    @Override
                    public void rightOnClick() {
                        quotaDialog.dismiss();
                        UIRouter.getInstance().navigateToPay(true,"book_relative_edit_ai");
                    }
                });
        quotaDialog.setCancelable(false);
        quotaDialog.show();
    }

    /**
     * First link of the AI chain. It stores the command and the mode, hides the keyboard and sets
     * the page-down button, then starts the pay check. The actual request is sent later from
     * handleUiMessage.
     */
    private void onAiResult(String resultText,boolean isPageDown){
        aiResultText=resultText;
        pageDownEnabled=isPageDown;
        hideSoftInput(this);
        if (!isPageDown) {
            // In partial mode the page-down button is shown only when the current text already
            // exceeds WORD_LIMIT. For example, 301 visible characters show it and 300 do not.
            // Full-generation mode hides it, because the editor scrolls by itself.
            if (HtmlUtils.stripHtml(editorTextValue).replace("\n","").replace(" ","").length()>WORD_LIMIT) {
                binding.ivPageDown.setVisibility(View.VISIBLE);
            }
        } else {
            binding.ivPageDown.setVisibility(View.GONE);
        }
        checkPayStatus();
    }

    private void startAiLoading(){
        // The ai_creating animation is the "working" indicator. It starts here, again in
        // checkPayStatus and requestAiCreate, and on the first streamed chunk.
        Animation statusAni = AnimationUtils.loadAnimation(BookRelativeEditActivity.this, R.anim.ai_creating);
        binding.loAi.startAnimation(statusAni);
    }

    /**
     * Clears the view animation and also sets the rotation property back to 0, so the AI icon ends
     * upright whichever animation was running.
     */
    private void stopAiLoading(){
        binding.loAi.clearAnimation();
        binding.loAi.setRotation(0f);
    }

    /**
     * Stops the first-visit hint and records in MMKV that it was seen. showAiHintAnimation checks
     * this flag and skips the hint on later visits.
     */
    private void markAiHintShown(){
        binding.loAi.clearAnimation();
        MMKV.defaultMMKV().encode("hasShowBookRelativeAI",true);
    }
    /**
     * 更新主题列表
     */
    private void updateThemeList(List<ThemeBackground> serverThemes) {
        // Rebuilds the list in place because themeAdapter holds the same list object. A local
        // "default" entry always sits at index 0, followed by server themes in server order. A
        // null server list leaves only the default.
        themeList.clear();
        // 添加默认主题
        ThemeBackground defaultTheme = new ThemeBackground();
        defaultTheme.name = "默认";
        defaultTheme.isDefault = true;
        defaultTheme.id = "default_theme_id";
        themeList.add(defaultTheme);

        // 添加服务器主题
        if (serverThemes != null) {
            themeList.addAll(serverThemes);
        }

        // 如果当前主题存在,设置选中状态
        if (currentTheme != null) {
            // Keeps the current theme highlighted after a refresh. A match is either equal
            // non-empty ids or both entries being the default. A theme with id "7" at index 2 of
            // the server list is selected at position 3, because of the default entry in front.
            // The default created in loadBook has no id and matches through isDefault.
            for (int i = 0; i < themeList.size(); i++) {
                ThemeBackground t = themeList.get(i);
                boolean sameId = !TextUtils.isEmpty(t.id)
                        && !TextUtils.isEmpty(currentTheme.id)
                        && t.id.equals(currentTheme.id);
                boolean sameDefault = t.isDefault && currentTheme.isDefault;

                if (sameId || sameDefault) {
                    themeAdapter.setSelectedPosition(i);
                    break;
                }
            }
        }

        // themeAdapter must exist before this runs. loadBook creates it before calling loadThemes,
        // so theme results always arrive after it is set.
        themeAdapter.notifyDataSetChanged();
    }


    /**
     * 上传图片到OSS
     * @param path 图片本地路径
     */
    private void uploadImage(String path){
        // Starts an upload of a picked image. On success the returned URL is only logged, so the
        // editor keeps the local path that onActivityResult inserted.
        OssUploader ossUploader = new OssUploader(new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                LogUtils.info("ossimg",url);
            }

            @Override
            public void onError(String error) {

            }
        });

        User user = UserStore.getUser();
        //图片路径
        String objectKey = "ariticleimg/" + user.userId + "/" + new File(path).getName();

        ossUploader.uploadFile(BookRelativeEditActivity.this, objectKey, path);
    }
    /**
     * 应用字体到编辑器
     * @param font 字体名称
     */
    private void applyFont(String font) {
        // Only the five known names reach the editor. Any other string leaves the current font
        // unchanged.
        if (font.equals("small")){
            binding.edResult.setFont("small");
        } else if (font.equals("girl")){
            binding.edResult.setFont("girl");
        } else if (font.equals("boy")){
            binding.edResult.setFont("boy");
        } else if (font.equals("women")){
            binding.edResult.setFont("women");
        } else if (font.equals("man")){
            binding.edResult.setFont("man");
        }
    }

    /**
     * 应用主题到编辑器
     * @param theme 主题对象
     */
    private void applyTheme(ThemeBackground theme) {
        if (theme == null) {
            return;
        }

        // 默认主题使用白色背景,其他主题使用透明
        int bgColor = theme.isDefault ? ContextCompat.getColor(this, R.color.white) : Color.TRANSPARENT;

        // 设置各个区域的背景色
        binding.loContainer.setBackgroundColor(bgColor);
        binding.rlHeader.setBackgroundColor(bgColor);
        binding.edResultTitle.setBackgroundColor(bgColor);
        binding.edResult.setBackgroundColor(bgColor);
        binding.hvTextMore.setBackgroundColor(bgColor);
        binding.hvMenuMore.setBackgroundColor(bgColor);
        binding.loThemeSelect.setBackgroundColor(bgColor);
        binding.loEdmenu.setBackgroundColor(bgColor);
        binding.keyboardLayout.setBackgroundColor(bgColor);

        // The default branch clears darkTheme and restores the page colour resource. This replaces
        // any picture an earlier theme set on the root. Status-bar icons follow the night setting.
        if (theme.isDefault) {
            // 默认主题
            darkTheme = false;
            binding.getRoot().setBackgroundResource(R.color.edit_page_bg);

            // 设置状态栏颜色
            if(SettingsStore.getInstance().isOpenNight()){
                StatusBarUtils.setStatusBarColorAndIcons(getWindow(), R.color.white);
            }else{
                StatusBarUtils.setDarkStatusBarIconsAndColor(getWindow(), R.color.white);
            }
        } else {
            // 非默认主题
            darkTheme = true;

            // 设置透明状态栏
            StatusBarUtils.setTransparentStatusBar(getWindow());
            // 深色模式
            if (SettingsStore.getInstance().isOpenNight()) {
                StatusBarUtils.setStatusBarColorAndIcons(getWindow(), R.color.transparent);
            } else {
                // 日间模式 - 深色图标
                StatusBarUtils.setDarkStatusBarIconsAndColor(getWindow(), R.color.transparent);
            }
            // 加载背景图
            if (!TextUtils.isEmpty(theme.url)) {
                Glide.with(this)
                        .load(theme.url)
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource,
                                          @Nullable Transition<? super Drawable> transition) {
                                // 加载成功,设置背景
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
     * 保存并退出
     */
    private void saveAndExit() {
        // 清除AI监听器和取消AI请求
        aiGenerating = false;
        // Detaches the listener before stopping the stream, and sets aiGenerating to false above.
        // Together these make any chunk still in flight a no-op instead of touching an editor that
        // is about to close.
        AiStreamClient.getInstance().setListener(null);
        AiStreamClient.getInstance().stopStream();

        // 先保存内容
        if (saveBook(true)) {
            // 保存成功后清理资源并退出
            editorText = false;
            // saveBook(true) returns false only when the editor view is null. In that case the
            // page stays open and none of this cleanup runs.
            firstAiChunk = true;

            // -1 is Activity.RESULT_OK. The "parseBookOutline" broadcast tells other listeners
            // that one of the book's notes may have changed.
            setResult(-1, new Intent());
            sendBroadcast(new Intent("parseBookOutline"));

            try {
                if (wordCountThread != null) {
                    wordCountThread.interrupt();
                    wordCountThread = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Step completed
            if (NovelGenerator.getInstance().isRunning()&& !NovelGenerator.getInstance().isCancelled()){
                NovelGenerator.getInstance().completeCurrentStep();
            }

            super.onBackPressed();
            finish();

        }
    }

    /**
     * 启动字数统计线程
     */
    private void startWordCountThread() {
        // Creates the thread at most once. It spins while editorText is true and recounts only
        // when contentChanged is set. The result goes back to the UI through runOnUiThread because
        // the views belong to the UI thread.
        if (wordCountThread == null) {
            wordCountThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (editorText) {
                        if (contentChanged) {
                            contentChanged = false;
                            // The count ignores markup, spaces and newlines. For example, "<p>a
                            // b</p>" strips to "a b" and counts as 2.
                            wordCount = HtmlUtils.stripHtml(editorTextValue).replace("\n","").replace(" ","").length();

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    binding.tvWordCount.setText("字数:" + wordCount);
                                    // The button only appears here, never hides, and only in
                                    // partial mode where auto-scroll is off. In full mode pageDown
                                    // follows new text anyway.
                                    if (wordCount > WORD_LIMIT&&!pageDownEnabled) {
                                        binding.ivPageDown.setVisibility(View.VISIBLE);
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

    private void autoStartAi(){
        // When the generator is running, the page starts AI work on its own in full mode with an
        // empty command. This goes through the same pay-check path as a manual request.
        if (NovelGenerator.getInstance().isRunning()){
            onAiResult("",true);
        }
    }

    /**
     * 复制内容到剪贴板
     */
    private void copyContent() {
        String html = binding.edResult.getHtml();
        // Nothing is copied when the HTML is empty or holds only tags, for example a lone image.
        if (TextUtils.isEmpty(html) || TextUtils.isEmpty(HtmlUtils.stripHtml(html))) {
            showToast(getString(R.string.copy_text_empty));
            return;
        }

        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        String plainText = HtmlUtils.htmlToText(html);

        // The clipboard text is the title, a blank line, then the body converted to plain text.
        ClipData clip = ClipData.newPlainText("text",
                binding.edResultTitle.getText().toString() + "\n\n" + plainText);
        clipboard.setPrimaryClip(clip);

        showToast(getString(R.string.copied_text));
    }

    @Override
    public void handleUiMessage(Message message) {
        super.handleUiMessage(message);

        switch (message.what) {
            case ParamWhat.AI_CONTENT_SOCKET_BACK: // AI create

                // Every AI message first hides loading and the keyboard. Empty chunks stop here
                // and skip the scroll step below.
                hideLoading();
                hideSoftInput(this);
                String chunk = (String) message.obj;

                // Empty chunk: nothing to do
                if (TextUtils.isEmpty(chunk)) {
                    break;
                }


                // AI completion or error (explicit branch)
                if (chunk.contains("[DONE]")||chunk.contains("[error]")) {
                    // Chunks containing the "[DONE]" or "[error]" markers end the run.
                    // firstAiChunk goes back to true, so the next back press exits without the
                    // interrupt prompt.
                    if (chunk.contains("[error]")){
                        ToastUtil.showError(BookRelativeEditActivity.this,getString(R.string.system_bussy));
                    }
                    firstAiChunk = true;
                    stopAiLoading();

                    // Determine dialog text based on status
                    String dialogText;
                    if (chunk.contains("[DONE]")) {
                        dialogText = getString(R.string.generate_completed);
                    } else if (chunk.contains("[error]")) {
                        // An error notice shows the interrupt text followed by the raw chunk, so
                        // the server's error wording reaches the user.
                        dialogText = getString(R.string.interrupt_ai)+chunk;
                    }else {
                        dialogText = "";
                    }

                    showNoticeDialog(dialogText);

                    // If AI generator task is running, auto-dismiss dialog and go back after 1s delay
                    if (NovelGenerator.getInstance().isRunning()) {
                        // In generator mode the page closes by itself 1 s after the notice.
                        // firstAiChunk is already true, so onBackPressed goes straight to
                        // saveAndExit and completes the generator step.
                        mUiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissNoticeDialog();
                                onBackPressed();
                            }
                        }, 1000);
                    }

                } else {

                    // First AI chunk received: start loading animation and create new paragraph
                    if (firstAiChunk) {
                        startAiLoading();
                        // The first chunk of each run opens a new block named by the current time
                        // in milliseconds. Later chunks of the same run are appended to that
                        // block.
                        binding.edResult.insertBlock("" + System.currentTimeMillis()); // Create a new paragraph block
                        firstAiChunk = false; // Mark as received
                    }

                    // Normal chunk: process and append content
                    // Step 1: Convert \n to <br> tag
                    String processedChunk = chunk.replace("\n", "<br>");

                    // Step 2: Append processed content to editor
                    binding.edResult.appendToBlock(processedChunk);

                }

                // Scroll to bottom operation
                if (!headerRunning) {
                    headerRunning = true; // Set flag to prevent duplicate triggers
                    // pageDown runs 300 ms later so the appended HTML has been rendered. While one
                    // scroll is pending, further chunks schedule none, which gives at most one
                    // scroll per 300 ms window.
                    binding.edResult.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (pageDownEnabled) {
                                binding.edResult.pageDown(true);
                            }
                            headerRunning = false; // Reset flag to allow next trigger
                        }
                    }, 300); // Delay 300ms to ensure content is rendered
                }

                break;

            case PayCheckParam.WHAT:
                try {
                    // A null result means the check failed. Loading stops, any generator run is
                    // cancelled, and a network error is shown without sending the AI request.
                    if (message.obj!=null){
                        PayCheck payCheck=(PayCheck)message.obj;
                        // needPayAI blocks the request and offers the quota dialog. The generator
                        // is cancelled as well, so automated runs do not wait on a request that
                        // never starts.
                        if (payCheck.needPayAI){
                            stopAiLoading();
                            showAiQuotaDialog();

                            if (NovelGenerator.getInstance().isRunning()) {
                                NovelGenerator.getInstance().cancel();
                            }
                        }else{
                            String currentContent;
                            // Full mode sends no existing text. Partial mode sends the editor's
                            // current text with tags stripped, so the model continues from what is
                            // on the page.
                            if (pageDownEnabled) {
                                currentContent = "";
                            } else {
                                currentContent = HtmlUtils.stripHtml(binding.edResult.getHtml());
                            }

                            requestAiCreate(pageDownEnabled, aiResultText, currentContent);
                        }
                    }else{
                        stopAiLoading();
                        if (NovelGenerator.getInstance().isRunning()){
                            NovelGenerator.getInstance().cancel();
                        }
                        ToastUtil.showError(BookRelativeEditActivity.this,getString(R.string.network_error));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (NovelGenerator.getInstance().isRunning()){
                        NovelGenerator.getInstance().cancel();
                    }
                }
                break;

            case ThemeListParam.WHAT:
                // A null result still rebuilds the list with just the default entry. A non-null
                // result that is not a List is ignored.
                if(message.obj!=null){
                    if(message.obj instanceof List){
                        updateThemeList((List)message.obj);
                    }
                }else{
                    updateThemeList(null);
                }
                break;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 188 is the request code passed to forResult in openImagePicker. Each picked
                // image is inserted at its local path and uploaded in the same loop.
                case 188:

                    List<LocalMedia> selectedImageList = PictureSelector.obtainSelectorList(data);
                    if (selectedImageList != null && selectedImageList.size() > 0) {
                        for (LocalMedia media : selectedImageList) {
                            String url = media.getAvailablePath();
                            LogUtils.info("图片结果路径-->" + url);
                            binding.edResult.insertImage(url,"");
                            uploadImage(url);
                        }
                    }
                    break;
            }

        }
    }

    @Override
    public void onBackPressed() {
        // 检查是否有AI请求正在进行
        if (!firstAiChunk) {
            // 有AI正在生成,显示拦截弹窗
            if (exitDialog==null) {
                // The exit prompt is built once. Cancel keeps editing. Confirm cancels the
                // generator, then saves and leaves. While no AI text has arrived, back goes
                // straight to saveAndExit.
                exitDialog = new MessageDialog(BookRelativeEditActivity.this,
                        getString(R.string.exit_notice),
                        getString(R.string.interrupt_ai),
                        getString(R.string.cancel),
                        getString(R.string.confirm),
                        new MessageDialog.ClickListener() {
                            @Override
                            public void leftOnClick() {
                                // 取消:关闭弹窗继续编辑
                                exitDialog.dismiss();
                            }

                            @Override
                            public void rightOnClick() {
                                exitDialog.dismiss();
                                // 确定:取消AI请求
                                if (NovelGenerator.getInstance().isRunning()) {
                                    // The generator is cancelled before saveAndExit runs, so
                                    // saveAndExit sees the generator in its post-cancel state when
                                    // deciding whether to complete the step.
                                    NovelGenerator.getInstance().cancel();
                                }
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

    @Override
    public void onClick(View view) {
        // Toolbar clicks are routed by view id. Formatting buttons call the editor directly and
        // log an analytics event. Panel buttons toggle their own panel and hide the other three.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.iv_save:
                // Toast via saveBook(false)
                saveBook(false);
                break;

            case R.id.iv_italic:
                // The italic and bold icons flip between alpha 1 and 0.5 on each tap. This is the
                // only feedback about the style state, and it is not read back from the editor.
                if (view.getAlpha() != 1) {
                    view.setAlpha(1f);
                } else {
                    view.setAlpha(0.5f);
                }
                binding.edResult.setItalic();
                StatService.onEvent(this,"text_edit","Italic");
                break;

            case R.id.action_underline:
                binding.edResult.setUnderline();
                StatService.onEvent(this,"text_edit","Underline");
                break;

            case R.id.action_strikethrough:
                binding.edResult.setStrikeThrough();
                StatService.onEvent(this,"text_edit","setStrikeThrough");
                break;

            case R.id.action_align_left:
                binding.edResult.setAlignLeft();
                StatService.onEvent(this,"text_edit","setAlignLeft");
                break;

            case R.id.action_align_center:
                binding.edResult.setAlignCenter();
                StatService.onEvent(this,"text_edit","setAlignCenter");
                break;

            case R.id.action_align_right:
                binding.edResult.setAlignRight();
                StatService.onEvent(this,"text_edit","setAlignRight");
                break;

            case R.id.action_insert_bullets:
                binding.edResult.setBullets();
                StatService.onEvent(this,"text_edit","setBullets");
                break;

            case R.id.action_insert_numbers:
                binding.edResult.setNumbers();
                StatService.onEvent(this,"text_edit","setNumbers");
                break;

            case R.id.action_indent:
                binding.edResult.setIndent();
                StatService.onEvent(this,"text_edit","setIndent");
                break;

            case R.id.action_outdent:
                binding.edResult.setOutdent();
                StatService.onEvent(this,"text_edit","setOutdent");
                break;

            case R.id.action_check:
                binding.edResult.insertTodo();
                StatService.onEvent(this,"text_edit","insertTodo");
                break;

            case R.id.iv_bold:
                binding.edResult.setBold();
                if (view.getAlpha() != 1) {
                    view.setAlpha(1f);
                } else {
                    view.setAlpha(0.5f);
                }
                StatService.onEvent(this,"text_edit","Bold");
                break;

            case R.id.iv_color:
                if (binding.hvTextMore.getVisibility()==View.VISIBLE) {
                    binding.hvTextMore.setVisibility(View.GONE);
                }else{
                    binding.hvTextMore.setVisibility(View.VISIBLE);
                }
                binding.hvMenuMore.setVisibility(View.GONE);
                binding.loFontSelect.setVisibility(View.GONE);
                binding.loThemeSelect.setVisibility(View.GONE);
                break;
            case R.id.iv_undo:
                binding.edResult.undo();;
                StatService.onEvent(this,"text_edit","undo");
                break;
            case R.id.iv_forward:
                binding.edResult.redo();
                StatService.onEvent(this,"text_edit","redo");
                break;

            case R.id.iv_pic:
                openImagePicker();
                break;

            case R.id.iv_list:
                if (binding.hvMenuMore.getVisibility()==View.VISIBLE) {
                    binding.hvMenuMore.setVisibility(View.GONE);
                }else{
                    binding.hvMenuMore.setVisibility(View.VISIBLE);
                }
                binding.hvTextMore.setVisibility(View.GONE);
                binding.loFontSelect.setVisibility(View.GONE);
                binding.loThemeSelect.setVisibility(View.GONE);
                break;

            // Each palette button saves its hex string in textColor before applying it. The
            // keyboard listener and applyTextStyle can then apply the same colour again later.
            case R.id.action_color1:
                textColor="#FF3030";
                binding.edResult.setTextColor(Color.parseColor("#FF3030"));
                break;

            case R.id.action_color2:
                textColor="#EEB625";
                binding.edResult.setTextColor(Color.parseColor("#EEB625"));
                break;
            case R.id.action_color3:
                textColor="#568A89";
                binding.edResult.setTextColor(Color.parseColor("#568A89"));
                break;
            case R.id.action_color4:
                textColor="#7ECD7E";
                binding.edResult.setTextColor(Color.parseColor("#7ECD7E"));
                break;
            case R.id.action_color5:
                textColor="#888888";
                binding.edResult.setTextColor(Color.GRAY);
                break;
            // The "default" colour follows the night setting: white at night, black by day.
            case R.id.action_color6:
                if(SettingsStore.getInstance().isOpenNight()){
                    textColor="#ffffff";
                }else{
                    textColor="#000000";
                }
                binding.edResult.setTextColor(Color.parseColor(textColor));
                break;
            case R.id.iv_font:
                if (binding.loFontSelect.getVisibility()==View.VISIBLE) {
                    binding.loFontSelect.setVisibility(View.GONE);
                }else{
                    binding.loFontSelect.setVisibility(View.VISIBLE);
                }
                binding.hvTextMore.setVisibility(View.GONE);
                binding.hvMenuMore.setVisibility(View.GONE);
                binding.loThemeSelect.setVisibility(View.GONE);
                break;
            // Font buttons only pass a name. setFontChoice handles the VIP check, the download and
            // applying the font.
            case R.id.action_font1:
                setFontChoice("small");
                break;
            case R.id.action_font2:
                setFontChoice("girl");
                break;
            case R.id.action_font3:
                setFontChoice("boy");
                break;
            case R.id.action_font4:
                setFontChoice("women");
                break;
            case R.id.action_font5:
                setFontChoice("man");
                break;

            // 主题选择按钮
            case R.id.iv_theme:
                if (binding.loThemeSelect.getVisibility()==View.VISIBLE) {
                    binding.loThemeSelect.setVisibility(View.GONE);
                }else{
                    binding.loThemeSelect.setVisibility(View.VISIBLE);
                }
                binding.hvTextMore.setVisibility(View.GONE);
                binding.hvMenuMore.setVisibility(View.GONE);
                binding.loFontSelect.setVisibility(View.GONE);
                break;

            // 拷贝文本
            case R.id.iv_copy:
                copyContent();
                break;
            // The three size buttons set sizes 5, 3 and 1 and record them in fontSize. The
            // keyboard listener re-applies the recorded size whenever the keyboard opens.
            case R.id.action_size1:
                fontSize=5;
                binding.edResult.setFontSize(5);
                StatService.onEvent(this,"text_edit","action_size1");
                break;
            case R.id.action_size2:
                fontSize=3;
                binding.edResult.setFontSize(3);
                StatService.onEvent(this,"text_edit","action_size2");
                break;
            case R.id.action_size3:
                fontSize=1;
                binding.edResult.setFontSize(1);
                StatService.onEvent(this,"text_edit","action_size3");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityBookRelativeEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        StatusBarUtils.setTransparentStatusBar(getWindow());

        // Both extras are read before anything else. relativeFlag is used with equals throughout,
        // so it must be present.
        bookId=getIntent().getStringExtra("bookId");
        relativeFlag=getIntent().getStringExtra("relativeFlag");

        boolean isEmptyFrom = false;
        // On a fresh start the cached book is checked before loadBook runs. darkTheme is then
        // already known when the posted page-curl runnable picks its snapshot colour.
        if (savedInstanceState == null && !TextUtils.isEmpty(bookId)) {
            Book from = WritingCache.getInstance().getBook(bookId);
            if (from != null) {
                String bc = "";
                if (relativeFlag.equals(SETTING_TYPE)) {
                    bc = from.bookSetting;
                } else if (relativeFlag.equals(ROLE_TYPE)) {
                    bc = from.bookRole;
                } else if (relativeFlag.equals(OUTLINE_TYPE)) {
                    bc = from.bookOutline;
                } else if (relativeFlag.equals(FEELING_TYPE)) {
                    bc = from.bookfeeling;
                }
                // Only the embedded theme's default flag is used here. The VIP check and applying
                // the theme happen later in loadBook.
                ThemeBackground earlyTheme = parseThemeInfo(bc);
                if (earlyTheme != null && !earlyTheme.isDefault) {
                    darkTheme = true;
                    currentTheme = earlyTheme;
                } else {
                    darkTheme = false;
                }
                // An empty stored field means a new note. That collapses the menu bar below and
                // turns on the page-curl intro.
                isEmptyFrom = TextUtils.isEmpty(bc);
            }
        }

        // The menu starts at height 0 so revealEditorHeader can grow it after the curl ends.
        if (isEmptyFrom && binding.loEdmenu != null) {
            ViewGroup.LayoutParams lp = binding.loEdmenu.getLayoutParams();
            lp.height = 0;
            binding.loEdmenu.setLayoutParams(lp);
        }

        // Order matters here. The curl runnable is posted before loadBook fills the editor, and
        // autoStartAi runs only after the book is loaded because requestAiCreate reads book.
        playPageCurlAnimation(isEmptyFrom);
        loadBook(savedInstanceState, bookId);
        autoStartAi();
    }

    private void loadBook(Bundle b,String bookId){
        // A restored bundle takes priority over the intent for bookId. If the bundle has no
        // bookId, no book is found and the activity finishes.
        if (b != null) {
            bookId = b.getString("bookId");
        }
        if (!TextUtils.isEmpty(bookId)) {
            book = WritingCache.getInstance().getBook(bookId);
        }

        if (book == null) {
            finish();
            return;
        }

        // The note field, the AI type and the fixed title label all come from the same flag. Any
        // other flag leaves bookContent null, which the next check turns into "".
        if (relativeFlag.equals(SETTING_TYPE)) {
            aiCreateType=SETTING_TYPE;
            bookContent = book.bookSetting;
            binding.edResultTitle.setText(getString(R.string.work_setting));
        } else if (relativeFlag.equals(ROLE_TYPE)) {
            aiCreateType=ROLE_TYPE;
            bookContent = book.bookRole;
            binding.edResultTitle.setText(getString(R.string.character_setting));
        } else if (relativeFlag.equals(OUTLINE_TYPE)) {
            aiCreateType=OUTLINE_TYPE;
            bookContent = book.bookOutline;
            binding.edResultTitle.setText(getString(R.string.work_outline));
        } else if (relativeFlag.equals(FEELING_TYPE)) {
            aiCreateType=FEELING_TYPE;
            bookContent = book.bookfeeling;
            binding.edResultTitle.setText(getString(R.string.inspiration_record));
        }
        // 处理未保存前返回current 为null的情况
        if (TextUtils.isEmpty(bookContent)) {
            bookContent = "";
        }
        // An embedded VIP theme (isVip == 1) is dropped for users who are null or not verified, so
        // an expired membership falls back to the default theme.
        ThemeBackground cachedTheme = parseThemeInfo(bookContent);
        // 检查是否是VIP主题
        if (cachedTheme != null && cachedTheme.isVip == 1) {
            User currentUser = UserStore.getUser();
            if (currentUser == null || currentUser.isverify <= 0) {
                // 不是VIP,回退到默认主题
                cachedTheme = null;
            }
        }

        // The fallback default has no id. updateThemeList therefore matches it to list entry 0
        // through isDefault.
        if (cachedTheme != null) {
            currentTheme = cachedTheme;
        } else {
            // 如果没有主题信息或不是VIP主题,使用默认主题
            currentTheme = new ThemeBackground();
            currentTheme.isDefault = true;
            currentTheme.name = "默认";
        }
        // 应用主题到UI
        applyTheme(currentTheme);

        // 去掉主题信息,只显示实际内容
        bookContent = stripThemeInfo(bookContent);

        // The marker is stripped before setHtml so it never shows in the editor. saveBook adds it
        // again from currentTheme on every save.
        binding.edResult.setPadding(20, 20, 20, 20);
        // 根据深色模式处理内容颜色
        String adjustedContent = adjustHtmlForTheme(bookContent);
        // In night mode dark colours stored in the HTML are turned white before display.
        // adjustHtmlForLight reverses part of this on save.
        binding.edResult.setHtml(adjustedContent);
        binding.edResult.setPlaceholder(getString(R.string.please_enter_content));
        binding.edResult.refresh();

        // 初始化主题列表
        themeAdapter = new ThemeAdapter(this, themeList);
        // A theme tap is refused for VIP themes when the user is not verified. Selection and
        // currentTheme stay unchanged and the upgrade dialog appears instead.
        themeAdapter.setOnItemClickListener(new ThemeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ThemeBackground theme) {
                // 检查VIP权限
                if (theme.isVip == 1) {
                    User currentUser = UserStore.getUser();
                    if (currentUser == null || currentUser.isverify <= 0) {
                        // 非VIP用户
                        if (vipFontDialog==null) {
                            vipFontDialog = new MessageDialog(BookRelativeEditActivity.this,
                                    getString(R.string.notice),
                                    getString(R.string.vip_required_reminder),
                                    getString(R.string.cancel),
                                    getString(R.string.upgrade),
                                    new MessageDialog.ClickListener() {

                                        @Override
                                        public void leftOnClick() {
                                            vipFontDialog.dismiss();
                                        }

                                        @Override
                                        public void rightOnClick() {
                                            vipFontDialog.dismiss();
                                            UIRouter.getInstance().navigateToPay(AiSettings.isAiEnabled(), "book_relative_edit");
                                        }
                            });
                            vipFontDialog.setCancelable(false);
                        }
                        if (!isFinishing()&&!isDestroyed()&&!vipFontDialog.isShowing())
                        vipFontDialog.show();

                        return;
                    }
                }

                // 更新选中状态
                themeAdapter.setSelectedPosition(position);
                // The selection is only held in currentTheme here. It reaches storage on the next
                // saveBook, through buildContentWithTheme.
                currentTheme = theme;

                // 应用主题
                applyTheme(theme);
            }
        });
        // The adapter is attached before loadThemes, so updateThemeList always finds it.
        binding.rvTheme.setAdapter(themeAdapter);



        // 加载主题数据
        loadThemes();

        binding.keyboardLayout.setKeyboardLayoutListener(new KeyboardLayout.KeyboardStateListener() {
            @Override
            public void onKeyboardVisibilityChanged(boolean keyboardVisible, int keyboardHeightInPx) {
                if (keyboardVisible) {
                    // When the keyboard opens, the stored Book field decides the path, not the
                    // editor's current content. A note never saved yet gets the full default
                    // style; otherwise only the user's own size and colour are applied again.
                    String contentString = "";
                    if (relativeFlag.equals(SETTING_TYPE)) {
                        contentString = book.bookSetting;
                    } else if (relativeFlag.equals(ROLE_TYPE)) {
                        contentString = book.bookRole;
                    } else if (relativeFlag.equals(OUTLINE_TYPE)) {
                        contentString = book.bookOutline;
                    } else if (relativeFlag.equals(FEELING_TYPE)) {
                        contentString = book.bookfeeling;
                    }

                    if (binding.edResult!=null&&TextUtils.isEmpty(contentString)) {
                        applyTextStyle();
                    }else{
                        if (binding.edResult!=null) {
                            // The editor gets focus before setFontSize, so the size applies at the
                            // cursor of the editor that just opened the keyboard.
                            if (fontSize!=-1) {
                                binding.edResult.requestFocus();
                                binding.edResult.setFontSize(fontSize);
                            }
                            if (!TextUtils.isEmpty(textColor)){
                                binding.edResult.setTextColor(Color.parseColor(textColor));
                            }
                        }
                    }
                }
            }
        });

        binding.edResult.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // Edits are passed to the word-count thread only while the counter is visible. The
                // thread is started lazily on the first such edit.
                if (binding.tvWordCount.getVisibility() == View.VISIBLE) {
                    editorTextValue = text;
                    contentChanged = true;
                    startWordCountThread();
                }
            }
        });

        binding.edResult.setOnInitialLoadListener(new RichEditor.AfterInitialLoadListener() {
            @Override
            public void onAfterInitialLoad(boolean isReady) {
                // After the web editor loads, night mode gets a white cursor. 500 ms later the
                // view jumps to the bottom when auto-scroll is on, so long notes open at their
                // end.
                if (isReady) {
                    if (SettingsStore.getInstance().isOpenNight()) {
                        binding.edResult.setCursorColor(Color.WHITE);
                    }
                }
                binding.tvWordCount.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pageDownEnabled)
                        binding.edResult.pageDown(true);
                    }
                }, 500);
            }
        });

        binding.loAi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markAiHintShown();
                // Idle: open the command dialog. Streaming: stop the stream while the listener is
                // still attached, so its onClosed resets the run state, then detach it.
                if (firstAiChunk) {
                    showAiCreateDialog();
                }else{
                    aiGenerating = false;
                    AiStreamClient.getInstance().stopStream();
                    AiStreamClient.getInstance().setListener(null);
                }

            }
        });
        // In partial mode the page-down button scrolls without the auto flag, because the AI does
        // not scroll the page there.
        binding.ivPageDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.edResult.pageDown(false);
            }
        });
        binding.tvWordCount.setVisibility(View.VISIBLE);
        // The starting count strips tags only and keeps spaces and newlines. The thread's count
        // removes both, so the number may drop on the first edit.
        binding.tvWordCount.setText("字数:" + HtmlUtils.stripHtml(bookContent).length());

        pictureStyle=new PictureSelectorStyle();

        // Without AI the button and its first-visit hint are hidden together.
        if (AiSettings.isAiEnabled()){
            binding.loAi.setVisibility(View.VISIBLE);
        }else{
            binding.loAi.setVisibility(View.GONE);
        }

        // 只有在第一次进入时才显示动画（通过 MMKV 缓存控制，只显示一次）
        if (AiSettings.isAiEnabled()) {
            showAiHintAnimation();
        }

        binding.ivItalic.setOnClickListener(this);
        binding.ivBold.setOnClickListener(this);
        binding.ivColor.setOnClickListener(this);
        binding.ivUndo.setOnClickListener(this);
        binding.ivForward.setOnClickListener(this);
        binding.ivPic.setOnClickListener(this);
        binding.ivList.setOnClickListener(this);
        binding.ivTheme.setOnClickListener(this);  // 添加主题按钮点击事件
        binding.ivFont.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.loFontSelect.setOnClickListener(this);

        binding.ivCopy.setOnClickListener(this);

        binding.actionCheck.setOnClickListener(this);
        binding.actionUnderline.setOnClickListener(this);
        binding.actionStrikethrough.setOnClickListener(this);
        binding.actionInsertNumbers.setOnClickListener(this);
        binding.actionInsertBullets.setOnClickListener(this);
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
        binding.actionFont1.setOnClickListener(this);
        binding.actionFont2.setOnClickListener(this);
        binding.actionFont3.setOnClickListener(this);
        binding.actionFont4.setOnClickListener(this);
        binding.actionFont5.setOnClickListener(this);
    }

    /**
     * 构建包含主题信息的内容
     * @param content 实际内容
     * @param theme 主题对象
     * @return 包含主题信息的完整内容
     */
    private String buildContentWithTheme(String content, ThemeBackground theme) {
        // A default or null theme writes no marker, so default-themed notes hold plain HTML.
        if (theme == null || theme.isDefault) {
            return stripThemeInfo(content);
        }

        // Any old marker is removed before the new one is appended, so a note holds at most one
        // theme block. For example, "<p>hi</p>" becomes "<p>hi</p><!--mw_theme_info:{…}-->".
        String cleanContent = stripThemeInfo(content);
        String themeJson = gson.toJson(theme);
        return cleanContent + THEME_INFO_START + themeJson + THEME_INFO_END;
    }

    /**
     * 检查AI付费状态
     */
    private void checkPayStatus(){
        startAiLoading();
        User user = UserStore.getUser();

        // The check is posted with the user's id. Its result comes back to handleUiMessage under
        // PayCheckParam.WHAT, where the AI request is either sent or blocked.
        LogicManager logicManager = new LogicManager(mUiHandler, PayCheck.class, LogicManager.LogicManagerType.POST__MODEL__ONLY_NETWORK);
        logicManager.setParamClass(PayCheckParam.class).setParam("userId", user.userId).execute();
    }

    /**
     * 显示 AI 提示动画（只显示一次）
     */
    private void showAiHintAnimation(){
        // 检查 MMKV 中是否已经显示过动画
        boolean hasShown = MMKV.defaultMMKV().decodeBool("hasShowBookRelativeAI", false);

        // 如果已经显示过，不再显示动画
        if (hasShown) {
            // The flag is written by markAiHintShown when the AI button is tapped. Until then the
            // hint plays on every visit.
            return;
        }

        // 首次进入，显示动画
            binding.loAi.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Starts 1 s after entry, so the pulsing hint begins once the page is visible.
                    Animation textViewAnimation = AnimationUtils.loadAnimation(BookRelativeEditActivity.this, R.anim.cycle_alpha);
                    binding.loAi.startAnimation(textViewAnimation);
                }
            }, 1000);

    }

    /**
     * 去掉内容中的主题信息
     * @param content 包含主题信息的内容
     * @return 不包含主题信息的内容
     */
    private String stripThemeInfo(String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }

        // Non-greedy, so each block ends at its nearest THEME_INFO_END and ordinary HTML comments
        // further on stay intact. "." does not cross line breaks, and this works because Gson's
        // default output is single-line.
        String pattern = THEME_INFO_START + ".*?" + THEME_INFO_END;
        return content.replaceAll(pattern, "");
    }

    /**
     * 根据深色模式调整HTML内容的颜色
     * @param htmlContent 原始HTML内容
     * @return 调整后的HTML内容
     */
    private String adjustHtmlForTheme(String htmlContent) {
        // Only applies in night mode. #555555 and #000000 both become #FFFFFF so default dark text
        // is readable on a dark page; all other colours stay as stored.
        if(!SettingsStore.getInstance().isOpenNight()){
            return htmlContent;
        }

        if (TextUtils.isEmpty(htmlContent)) {
            return htmlContent;
        }

        // 深色模式:将黑色文字颜色改为白色
        String adjustedContent = htmlContent
                .replace("#555555", "#FFFFFF")
                .replace("#000000", "#FFFFFF");

        return adjustedContent;
    }

    /**
     * 请求AI创作
     * @param isAllCreate 是否创建全部内容
     * @param userCommand 原始命令文本
     * @param cleanContent 清理后的内容
     */
    private void requestAiCreate(boolean isAllCreate, String userCommand, String cleanContent) {
        // Builds the request from the title, the type, the user's command and every non-empty note
        // of the book with tags stripped. The AI gets all four notes as context, whichever note is
        // being edited.
        startAiLoading();

        AICreateContentRequest request = new AICreateContentRequest();
        request.title=binding.edResultTitle.getText().toString();
        User user = UserStore.getUser();
        request.userId = user.userId;
        request.aiCreateType = aiCreateType;
        request.userCommand = userCommand;
        request.bookName = book.bookName;

        // 使用清理过的内容
        if (!TextUtils.isEmpty(book.bookOutline)) {
            request.bookOutline = HtmlUtils.stripHtml(book.bookOutline);
        }
        if (!TextUtils.isEmpty(book.bookRole)) {
            request.bookRole = HtmlUtils.stripHtml(book.bookRole);
        }
        if (!TextUtils.isEmpty(book.bookSetting)) {
            request.bookSetting = HtmlUtils.stripHtml(book.bookSetting);
        }
        if (!TextUtils.isEmpty(book.bookfeeling)) {
            request.bookFeeling = HtmlUtils.stripHtml(book.bookfeeling);
        }
        if(!TextUtils.isEmpty(book.writingId)){
            request.bookWritingId = HtmlUtils.stripHtml(book.writingId);
        }

        // Full mode sends "create_all" with empty content. Partial mode sends "create_part" with
        // the text that handleUiMessage took from the editor.
        request.createWay = isAllCreate ? "create_all" : "create_part";
        // 直接使用传入的清理后内容
        request.createContent = isAllCreate ? "" : cleanContent;

        // The id is the user id and the current milliseconds joined as text. User 42 at a clock
        // reading of 1000 gives "421000".
        request.socketId = (user.userId + System.currentTimeMillis() + "");

        // Enable AI gate
        aiGenerating = true;

        // A new listener replaces the previous one for each request. aiGenerating is set to true
        // first, because onMessage and onError drop everything while it is false.
        aiChatListener = new AiStreamClient.AiStreamListener() {
            @Override
            public void onConnected() {
                aiStreaming = true;
            }

            @Override
            public void onMessage(String msg) {
                // Stream messages are not handled here. They are posted to mUiHandler, so all
                // editor changes happen on the UI thread in handleUiMessage. Error text takes the
                // same path and is recognised there by its "[error]" marker.
                if (!aiGenerating || isFinishing() || isDestroyed() || !aiStreaming) {
                    return;
                }
                mUiHandler.obtainMessage(ParamWhat.AI_CONTENT_SOCKET_BACK, msg).sendToTarget();
            }

            @Override
            public void onError(String error) {
                if (!aiGenerating || isFinishing() || isDestroyed() || !aiStreaming) {
                    return;
                }
                mUiHandler.obtainMessage(ParamWhat.AI_CONTENT_SOCKET_BACK, error).sendToTarget();
            }

            @Override
            public void onClosed() {
                // Closing the socket, whatever the cause, returns the page to idle: the next AI
                // tap opens the dialog again and back no longer asks first.
                firstAiChunk = true;
                aiStreaming = false;
                stopAiLoading();
            }
        };

        AiStreamClient.getInstance()
                .setListener(aiChatListener)
                .connectSocket(request);
    }

    /**
     * 应用文字样式到编辑器
     */
    private void applyTextStyle() {
        // 应用字体大小
        if (fontSize == -1) {
            // Size 2 is the default when no size has been picked.
            binding.edResult.setFontSize(2);
        } else {
            binding.edResult.setFontSize(fontSize);
        }

        // 应用文字颜色
        if (TextUtils.isEmpty(textColor)) {
            // With no picked colour, new text is white at night and #555555 by day.
            if (SettingsStore.getInstance().isOpenNight()) {
                binding.edResult.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                binding.edResult.setTextColor(Color.parseColor("#555555"));
            }
        } else if (!textColor.equals("#555555") && !textColor.equals("#000000")) {
            // A custom colour is applied as picked. A picked black or #555555 is turned white at
            // night and left alone by day.
            binding.edResult.setTextColor(Color.parseColor(textColor));
        } else if (SettingsStore.getInstance().isOpenNight()) {
            // 深色模式下,黑色文字改为白色
            binding.edResult.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * 加载主题列表。
     *
     */
    private void loadThemes() {
        // Requests the theme list with cached data first and network data after, so
        // updateThemeList may run twice.
        LogicManager logicManager = new LogicManager(mUiHandler,
                ThemeBackground.class,
                LogicManager.LogicManagerType.GET__LIST__CACHE_ADVANCE_AND_NETWORK_RETURN);
        logicManager.setParamClass(ThemeListParam.class).execute();
    }

    /**
     * Runs on save in night mode and maps white text back to #555555. A stored #000000 shown at
     * night as #FFFFFF is therefore saved as #555555, and white chosen from the palette at night
     * is saved as #555555 as well.
     */
    private String adjustHtmlForLight(String htmlContent) {
        if (!SettingsStore.getInstance().isOpenNight()) {
            return htmlContent;
        }

        if (TextUtils.isEmpty(htmlContent)) {
            return htmlContent;
        }

        String adjustedContent = htmlContent
                .replace("#FFFFFF", "#555555")
                .replace("#ffffff", "#555555");

        return adjustedContent;
    }

    /**
     * 保存内容
     * @param isSilent 是否静默保存(不显示Toast)
     * @return true保存成功,false保存失败
     */
    private boolean saveBook(boolean isSilent) {
        // 检查编辑器是否可用
        if (binding.edResult == null) {
            // False is returned only here. Every other path, an empty note included, returns true,
            // which lets saveAndExit and onPause go on.
            ToastUtil.show(BookRelativeEditActivity.this, getString(R.string.operation_failed));
            return false;
        }
        String currentHtml = binding.edResult.getHtml();
        // Night colours are undone before the theme marker is added, so the marker's JSON is not
        // changed by the colour swap.
        currentHtml = adjustHtmlForLight(currentHtml);

        String finalContent = currentTheme != null
                ? buildContentWithTheme(currentHtml, currentTheme)
                : currentHtml;

        // 双引号转为单引号
        String updatedString = finalContent
                .replace("=\"", "='")
                .replace("\">", "'>")
                .replaceAll("\" (?=[^<>]*>)", "' ");

        String editTitle = binding.edResultTitle.getText().toString();

        // Image URLs count as content, so a note holding only a picture is still saved.
        List<String> ossImg = ContentChecker.extractImageUrls(updatedString);
        boolean isContain = !ossImg.isEmpty();

        // The book is saved only when there is text, a title or an image. Otherwise nothing is
        // written and, unless silent, an "empty" toast is shown.
        if (!TextUtils.isEmpty(HtmlUtils.stripHtml(updatedString)) ||
                !TextUtils.isEmpty(editTitle) ||
                isContain) {

            // updateTime stores the raw millisecond value as a string; updateDate stores the same
            // instant formatted for display.
            long currentTime = System.currentTimeMillis();
            book.updateTime = "" + currentTime;
            book.updateDate = DateUtils.formatChineseDate(currentTime);

            // Only the field chosen by relativeFlag changes. The whole Book object is then written
            // back through WritingCache.
            if (relativeFlag.equals(SETTING_TYPE)) {
                book.bookSetting = updatedString;
            } else if (relativeFlag.equals(ROLE_TYPE)) {
                book.bookRole = updatedString;
            } else if (relativeFlag.equals(OUTLINE_TYPE)) {
                book.bookOutline = updatedString;
            } else if (relativeFlag.equals(FEELING_TYPE)) {
                book.bookfeeling = updatedString;
            }

            WritingCache.getInstance().saveBook(book, true);

            if (!isSilent) {
                ToastUtil.show(BookRelativeEditActivity.this, getString(R.string.saved));
            }
        } else {
            if (!isSilent) {
                ToastUtil.show(BookRelativeEditActivity.this, getString(R.string.copy_text_empty));
            }
        }
        return true;
    }
    private void openImagePicker() {
            configurePictureStyle();
            // Opens the gallery for images only, up to 9, with compression, cropping, sandbox
            // copying and full-screen preview. Results come back to onActivityResult with request
            // code 188.
            PictureSelector.create(BookRelativeEditActivity.this)
                    .openGallery(SelectMimeType.ofImage())
                    .setSelectorUIStyle(pictureStyle)
                    .setImageEngine(PictureEngine.createImageEngine())
                    .setCompressEngine(new ImageCompressEngine())
                    .setCropEngine(new ImageCropEngine(this, pictureStyle, false))
                    .setSandboxFileEngine(new MediaSandboxFileEngine())
                    .isPreviewImage(true)
                    .isPreviewFullScreenMode(true)
                    .isMaxSelectEnabledMask(true)
                    .setMaxSelectNum(9)
                    .setRecyclerAnimationMode(-1)
                    .forResult(188);
    }

    /**
     * 启动翻页动画播放器（Runnable）
     * 只在空内容初次进入页面时使用
     */
    static class PageCurlStarter implements Runnable {
        /**
         * Static nested class holding an explicit activity reference. It is posted to the editor
         * view so run() executes after the first layout pass.
         */
        final BookRelativeEditActivity activity;
        PageCurlStarter(BookRelativeEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // 翻页动画：捕获内容、显示动画层、隐藏原内容
            int width = activity.binding.edResult.getWidth();
            int height = activity.binding.edResult.getHeight();

            // If the editor has no size yet, the curl is skipped and only the menu bar is
            // revealed.
            if (width <= 0 || height <= 0) {
                activity.revealEditorHeader();
                return;
            }

            // 动画层背景: 夜间深灰(#2c2c2c), 非默认主题透明, 其余白色
            android.graphics.Bitmap snapshotBitmap = android.graphics.Bitmap.createBitmap(width, height,
                    android.graphics.Bitmap.Config.ARGB_8888);
            // The snapshot is a solid fill the size of the editor, not a capture of its pixels:
            // dark grey at night, transparent for picture themes, white otherwise.
            android.graphics.Canvas canvas = new android.graphics.Canvas(snapshotBitmap);
            if (SettingsStore.getInstance().isOpenNight()) {
                canvas.drawColor(android.graphics.Color.parseColor("#2c2c2c"));
            } else if (activity.darkTheme) {
                canvas.drawColor(android.graphics.Color.TRANSPARENT);
            } else {
                canvas.drawColor(android.graphics.Color.WHITE);
            }

            final com.ixrenia.writing.view.CurlAnimationView curlView = new com.ixrenia.writing.view.CurlAnimationView(activity);
	    curlView.setBitmap(snapshotBitmap);

            final ViewGroup editorParent = (ViewGroup) activity.binding.edResult.getParent();

            // The curl view is added to the editor's parent only when that parent is a
            // RelativeLayout, because margins are used to place it. Any other parent skips the
            // effect and just reveals the menu bar.
            if (editorParent instanceof RelativeLayout) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                int[] location = new int[2];
                activity.binding.edResult.getLocationOnScreen(location);
                int[] parentLocation = new int[2];
                editorParent.getLocationOnScreen(parentLocation);
                // The offset comes from the difference of the two screen positions. An editor at
                // screen y 300 inside a parent at y 100 gets a topMargin of 200, so the overlay
                // sits exactly over the editor.
                params.leftMargin = location[0] - parentLocation[0];
                params.topMargin = location[1] - parentLocation[1];
		editorParent.addView(curlView, params);
                // 日间模式下动画期间父布局设为灰色(#EBEBEB)
                if (!SettingsStore.getInstance().isOpenNight()) {
                    editorParent.setBackgroundColor(android.graphics.Color.parseColor("#EBEBEB"));
                }
            } else {
                activity.revealEditorHeader();
                return;
            }
	    // The real editor stays invisible but focused while the curl plays. CurlAnimationListener
	    // sets its alpha back to 1.
	    activity.binding.edResult.setAlpha(0f);
            activity.binding.edResult.requestFocus();
            curlView.animateCurl(1000);

            // The end listener is attached through getAnimation() after animateCurl, which needs
            // animateCurl to have set a view animation on the curl view.
            curlView.getAnimation().setAnimationListener(new CurlAnimationListener(PageCurlStarter.this,
                    curlView, editorParent));
        }
    }

    // 翻页动画结束后淡出动画层并恢复编辑器
    static class CurlAnimationListener implements Animation.AnimationListener {
        final PageCurlStarter starter;
        final com.ixrenia.writing.view.CurlAnimationView curlView;
        final ViewGroup container;
        CurlAnimationListener(PageCurlStarter starter,
                              com.ixrenia.writing.view.CurlAnimationView curlView, ViewGroup container) {
            this.starter = starter;
            this.curlView = curlView;
            this.container = container;
        }

        @Override public void onAnimationStart(Animation animation) {}
        @Override public void onAnimationRepeat(Animation animation) {}

        @Override
        public void onAnimationEnd(Animation animation) {
	    // The overlay fades over 300 ms while the editor is already visible underneath.
	    // CurlFadeOutListener removes the overlay from the parent after the fade.
	    curlView.animate().alpha(0f).setDuration(300)
                    .setListener(new CurlFadeOutListener(CurlAnimationListener.this))
                    .start();
            starter.activity.binding.edResult.setAlpha(1f);
	    starter.activity.binding.edResult.refresh();
            // In day mode the grey set during the curl is replaced: transparent for picture
            // themes, white otherwise. revealEditorHeader then runs its own grey-to-white fade and
            // ends transparent.
            if (!SettingsStore.getInstance().isOpenNight()) {
                if (starter.activity.darkTheme) {
                    container.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                } else {
                    container.setBackgroundColor(android.graphics.Color.WHITE);
                }
            }
            starter.activity.revealEditorHeader();
        }
    }

    // 淡出结束后移除动画层
    static class CurlFadeOutListener extends android.animation.AnimatorListenerAdapter {
        final CurlAnimationListener animationListener;
        CurlFadeOutListener(CurlAnimationListener animationListener) {
            this.animationListener = animationListener;
        }

        @Override
        public void onAnimationEnd(android.animation.Animator animator) {
            super.onAnimationEnd(animator);
	    // Removing the overlay from the same container it was added to leaves the parent exactly
	    // as it was before the curl.
	    animationListener.container.removeView(animationListener.curlView);
        }
    }

    /**
     * 播放翻页动画
     * @param isNewEditor 是否是新建的富文本编辑器（关联资料为空时）
     */
    private void playPageCurlAnimation(boolean isNewEditor) {
        // The curl plays only for a note that starts empty. Posting the starter defers it until
        // the editor has been measured.
        if (!isNewEditor) {
            return;
        }

        // 使用 Runnable 延迟启动，确保 edResult 已经完成布局
        if (binding.edResult != null) {
            binding.edResult.post(new PageCurlStarter(this));
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, so it only updates the field. loadBook has already read the
        // bundle itself.
        bookId = savedInstanceState.getString("bookId");
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // 检查 binding 是否还有效
        if (binding.edResult == null) {
            return;
        }

        String editorHtml = binding.edResult.getHtml();
        if (!TextUtils.isEmpty(HtmlUtils.stripHtml(editorHtml))
                || !TextUtils.isEmpty(binding.edResultTitle.getText().toString())) {
            // bookId goes into the bundle only when there is text or a title. loadBook finishes
            // the page if a restored bundle has no bookId.
            outState.putString("bookId", bookId);
        }
        // Each state save also writes the note silently, so edits survive if the process is killed
        // afterwards.
        saveBook(true);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Same steps as the persistable overload above, for the common one-bundle form of
        // onSaveInstanceState.
        super.onSaveInstanceState(outState);

        // 检查 binding 是否还有效
        if (binding.edResult == null) {
            return;
        }

        String editorHtml = binding.edResult.getHtml();
        if (!TextUtils.isEmpty(HtmlUtils.stripHtml(editorHtml))
                || !TextUtils.isEmpty(binding.edResultTitle.getText().toString())) {
            outState.putString("bookId", bookId);
        }

        saveBook(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.detail_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu save is not silent, so it shows the saved or empty toast. The item is then
        // passed to super as usual.
        if (item.getItemId() == R.id.menu_save) {
            saveBook(false);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup AI resources to avoid leaks
        aiGenerating = false;
        // Turning editorText off ends the word-count loop. Together with clearing aiGenerating and
        // detaching the listener, no thread or callback touches views after the activity is
        // destroyed.
        editorText = false;
        AiStreamClient.getInstance().setListener(null);
        AiStreamClient.getInstance().stopStream();
    }

    @Override
    protected void onPause() {
        // Saves before super.onPause. The "saved" toast appears only when the note has visible
        // text. The failure toast can only come from a null editor, since that is the only case
        // where saveBook returns false.
        if (binding.edResult!=null&&saveBook(true)) {
            String content = HtmlUtils.stripHtml(binding.edResult.getHtml());

            if (!content.isEmpty()) {
                ToastUtil.show(BookRelativeEditActivity.this, getString(R.string.saved));
            }
        } else {
            ToastUtil.show(BookRelativeEditActivity.this, getString(R.string.save_failed_text_error));
        }
        super.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // A silent save under memory pressure, so the note is already stored if the process is
        // reclaimed.
        saveBook(true);
        LogUtils.info("MWRITING", "内存不足了");
    }

    /**
     * Reads the first theme block in the content. Missing content, a missing start, a missing end
     * or JSON that Gson cannot parse all give null, which callers treat as the default theme.
     */
    private ThemeBackground parseThemeInfo(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        int startIndex = content.indexOf(THEME_INFO_START);
        if (startIndex == -1) {
            return null;
        }

        // The end is searched only from the start marker onward, so an earlier "-->" from another
        // HTML comment cannot cut the JSON short.
        int endIndex = content.indexOf(THEME_INFO_END, startIndex);
        if (endIndex == -1) {
            return null;
        }

        // The JSON is the text between the end of the start marker and the end marker. For
        // example, "<p>a</p><!--mw_theme_info:{…}-->" yields "{…}".
        String themeJson = content.substring(startIndex + THEME_INFO_START.length(), endIndex);

        try {
            return gson.fromJson(themeJson, ThemeBackground.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Puts the given text on the clipboard as plain text labelled "text". Unlike copyContent it
     * does no empty check and shows no toast.
     */
    public void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Builds a light look for the picker (white bars, dark text and icons) and stores it in the
     * shared pictureStyle. openImagePicker calls it before every launch, so the style is always
     * set when the gallery opens. setBottomPreviewSelectTextColor is called twice, and the later
     * black value is the one kept.
     */
    private void configurePictureStyle() {
        // ===== 1️⃣ 顶部 TitleBar 样式 =====
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        titleBarStyle.setTitleBackgroundColor(ContextCompat.getColor(this, R.color.white));
        titleBarStyle.setTitleDrawableRightResource(R.drawable.ic_orange_arrow_down);
        titleBarStyle.setTitleLeftBackResource(R.drawable.ps_ic_black_back);
        titleBarStyle.setTitleTextColor(ContextCompat.getColor(this, R.color.black));
        titleBarStyle.setTitleCancelTextColor(ContextCompat.getColor(this, R.color.ps_color_53575e));
        titleBarStyle.setDisplayTitleBarLine(true);

        // ===== 2️⃣ 底部 BottomNavBar 样式 =====
        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        // 底部导航栏背景
        bottomNavBarStyle.setBottomNarBarBackgroundColor(ContextCompat.getColor(this, R.color.white));
        // 预览中选中的文字颜色
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(this, R.color.ps_color_53575e));
        // 预览中未选中的文字颜色
        bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(this, R.color.ps_color_9b));
        // 选中后文字颜色
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(this, R.color.ps_color_black));
        // 是否显示提示数字
        bottomNavBarStyle.setCompleteCountTips(false);
        // 编辑（裁剪）文字颜色
        bottomNavBarStyle.setBottomEditorTextColor(ContextCompat.getColor(this, R.color.ps_color_53575e));
        // 原图文字颜色
        bottomNavBarStyle.setBottomOriginalTextColor(ContextCompat.getColor(this, R.color.ps_color_53575e));

        // ===== 3️⃣ SelectMainStyle（主界面样式）=====
        SelectMainStyle selectMainStyle = new SelectMainStyle();
        // The picker's status bar is white with dark icons, whatever the editor's night or theme
        // state.
        selectMainStyle.setStatusBarColor(ContextCompat.getColor(this, R.color.white)); // 状态栏颜色
        selectMainStyle.setDarkStatusBarBlack(true); // 状态栏字体/图标是否深色

        // 文字未选中色值
        selectMainStyle.setSelectNormalTextColor(ContextCompat.getColor(this, R.color.ps_color_9b));
        // 已选择文字颜色
        selectMainStyle.setSelectTextColor(ContextCompat.getColor(this, R.color.black));
        // 预览界面选择按钮样式
        selectMainStyle.setPreviewSelectBackground(R.drawable.ps_demo_white_preview_selector);
        // 选择按钮颜色样式
        selectMainStyle.setSelectBackground(R.drawable.ps_checkbox_selector);
        // 底部按钮内容文字
        selectMainStyle.setSelectText(getString(R.string.ps_done_front_num));
        // 主界面列表背景色
        selectMainStyle.setMainListBackgroundColor(ContextCompat.getColor(this, R.color.white));
        // ===== 4️⃣ 绑定所有样式到 PictureSelectorStyle =====
        pictureStyle.setTitleBarStyle(titleBarStyle);
        // All three sub-styles are attached to the same pictureStyle object that
        // setSelectorUIStyle and the crop engine receive in openImagePicker.
        pictureStyle.setBottomBarStyle(bottomNavBarStyle);
        pictureStyle.setSelectMainStyle(selectMainStyle);

    }
}
