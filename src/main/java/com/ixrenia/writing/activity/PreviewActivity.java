/*
 * Shows one stored article read-only with its saved theme, and offers copy, edit, image preview
 * and screenshot sharing. requestData reads the article, its HTML with image ids assigned and its
 * image URLs on an AsyncTask, then hands them to the UI handler as MSG_DATA_LOADED. 150 ms later
 * renderArticle reads and strips the embedded theme comment, applies the theme and night-mode
 * colors, and fills in title and time. The share button starts the CaptureClickListener chain,
 * whose 999999 message returns the saved image path used by the share sheet and the gallery save.
 */
package com.ixrenia.writing.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrenia.writing.util.DateUtils;
import utils.ToastUtil;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.ixrenia.common.activity.BaseActivity;
import com.ixrenia.writing.R;
import com.ixrenia.writing.data.WritingCache;
import com.ixrenia.writing.databinding.ActivityPreviewBinding;
import com.ixrenia.writing.model.Article;
import com.ixrenia.writing.model.ThemeBackground;
import com.ixrenia.writing.util.ContentChecker;
import com.ixrenia.writing.util.FontManager;
import com.ixrenia.writing.util.HtmlImageProcessor;
import com.ixrenia.writing.util.HtmlUtils;
import com.ixrenia.writing.util.ImageUploadManager;
import com.ixrenia.writing.util.SettingsStore;
import com.ixrenia.writing.util.ShareUtils;
import com.ixrenia.writing.util.StatusBarUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 预览界面
 *
 */
public class PreviewActivity extends BaseActivity {

    /**
     * The theme travels inside the article HTML as a comment. The text between this prefix and the
     * first THEME_INFO_END after it is parsed as ThemeBackground JSON.
     */
    private static final String THEME_INFO_START = "<!--mw_theme_info:";
    private static final String THEME_INFO_END = "-->";

    private Gson gson = new Gson();
    private String articleId;
    private Article article;
    private String content;
    private ThemeBackground themeBackground;

    /**
     * Kept apart from 999999, the code the capture thread uses for its result, since both arrive
     * in handleUiMessage.
     */
    private static final int MSG_DATA_LOADED = 10000;

    /**
     * Package-private because CaptureClickListener and ImageSaveRunnable read cardContent and the
     * root view through it.
     */
    ActivityPreviewBinding binding;
    /**
     * Path of the last saved screenshot, or empty when saving failed. Every share target and the
     * gallery save build a File from it.
     */
    private String sharePath;

    private BottomSheetDialog shareDialog;
    /**
     * Null until the first MSG_DATA_LOADED, and it can stay null after a failed load.
     * openImagePreview walks it to build the preview list.
     */
    private List<String> imageUrls;

    /**
     * Starts true so the first onResume does not repeat the request already made in onCreate.
     * renderArticle sets it false, and after that every resume reloads the article. The edit
     * button sets it false too, so the return from the editor reloads even before a first render.
     */
    private boolean rendered = true;

    /**
     * One dialog instance is reused, but each call inflates a fresh sheet view and sends all five
     * targets to shareClickListener.
     */
    private void showShareDialog() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        if (shareDialog == null) {
            shareDialog = new BottomSheetDialog(this);
        }
        shareDialog.setCancelable(false);
        shareDialog.setCanceledOnTouchOutside(true);

        View sheetView = LayoutInflater.from(this).inflate(R.layout.share_team_sheet_dialog, null);
        LinearLayout loWechat = sheetView.findViewById(R.id.lo_share_wechat);
        LinearLayout loFriendCircle = sheetView.findViewById(R.id.lo_share_wechat_pyq);
        LinearLayout loQQ = sheetView.findViewById(R.id.lo_share_qq);
        LinearLayout loSina = sheetView.findViewById(R.id.lo_share_sina);
        LinearLayout loSaveCallery = sheetView.findViewById(R.id.lo_save_callery);
        loWechat.setOnClickListener(shareClickListener);
        loFriendCircle.setOnClickListener(shareClickListener);
        loQQ.setOnClickListener(shareClickListener);
        loSina.setOnClickListener(shareClickListener);
        loSaveCallery.setOnClickListener(shareClickListener);
        shareDialog.setContentView(sheetView);
        shareDialog.show();
    }

    private void initView() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        binding.ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyText();
            }
        });
        binding.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PreviewActivity.this, ArticleEditActivity.class);
                intent.putExtra("articleId", articleId);
                rendered = false;
                startActivity(intent);
            }
        });
        binding.edPreviewContent.setOnOpenPreviewImageListener(new RichEditor.OnOpenPreviewImageListener() {
            @Override
            public void onOpenPreviewImage(String url) {
                openImagePreview(url);
            }
        });
        // Returning true consumes long presses, so the editor's default long-press handling does
        // not start.
        binding.edPreviewContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // Share does not open the sheet directly. It captures the card first, and the sheet opens
        // from handleUiMessage once the image is saved.
        binding.ivShare.setOnClickListener(new CaptureClickListener(this));
        applyFont();
    }

    private void requestData() {
        new AsyncTask<Void, Void, Object[]>() {
            @Override
            protected Object[] doInBackground(Void... voids) {
                Article article = null;
                String processedContent = null;
                List<String> imageUrlList = null;
                // An exception leaves every slot not yet filled as null, and the array is still
                // returned. For example, a failing assignImageIds leaves the content and the URL
                // list null while the article is set.
                try {
                    article = WritingCache.getInstance().getArticle(articleId);
                    String content = WritingCache.getInstance().getArticleContent(articleId);
                    processedContent = HtmlImageProcessor.assignImageIds(content);
                    imageUrlList = ContentChecker.extractImageUrls(processedContent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The slot order (content, image list, article) must match the casts in
                // handleUiMessage.
                return new Object[]{processedContent, imageUrlList, article};
            }

            @Override
            protected void onPostExecute(Object[] results) {
                super.onPostExecute(results);
                mUiHandler.obtainMessage(MSG_DATA_LOADED, results).sendToTarget();
            }
        }.execute();
    }

    private void applyFont() {
        String font = FontManager.getInstance().getSelectedFont();
        // A downloaded selection is applied only when it is small, girl, boy, women or man; any
        // other downloaded name leaves the editor's font as it was. A selection that isn't
        // downloaded falls back to small.
        if (FontManager.getInstance().isFontDownloaded(FontManager.getInstance().getSelectedFont())) {
            if (font.equals("small")) {
                binding.edPreviewContent.setFont("small");
            } else if (font.equals("girl")) {
                binding.edPreviewContent.setFont("girl");
            } else if (font.equals("boy")) {
                binding.edPreviewContent.setFont("boy");
            } else if (font.equals("women")) {
                binding.edPreviewContent.setFont("women");
            } else if (font.equals("man")) {
                binding.edPreviewContent.setFont("man");
            }
        } else {
            binding.edPreviewContent.setFont("small");
        }
    }

    private void applyTheme(ThemeBackground themeBackground) {
        if (themeBackground == null) {
            return;
        }
        // Default theme: opaque white layers and a card with 2 dp of elevation converted by
        // density, e.g. 2 × 3.0 = 6 px. Night and day mode call different status bar helpers with
        // the same white.
        if (themeBackground.isDefault) {
            binding.getRoot().setBackgroundResource(R.color.white);
            binding.loTitle.setBackgroundColor(getResources().getColor(R.color.white));

            binding.cardContent.setCardBackgroundColor(getResources().getColor(R.color.white_25282A));
            binding.loCardContent.setBackgroundColor(getResources().getColor(R.color.white_25282A));
            binding.cardContent.setCardElevation(2 * getResources().getDisplayMetrics().density);
            if (SettingsStore.getInstance().isOpenNight()) {
                StatusBarUtils.setStatusBarColorAndIcons(getWindow(), R.color.white);
            } else {
                StatusBarUtils.setDarkStatusBarIconsAndColor(getWindow(), R.color.white);
            }
        } else {
            // Custom theme: the title, card and scroll layers turn transparent so the root
            // background shows through, and the card gets a shadow drawable in place of elevation.
            StatusBarUtils.setTransparentStatusBar(getWindow());
            binding.loTitle.setBackgroundColor(Color.TRANSPARENT);
            binding.cardContent.setCardBackgroundColor(Color.TRANSPARENT);
            binding.cardContent.setCardElevation(0);
            binding.cardContent.setBackgroundResource(R.drawable.shape_shadow_bg);
            binding.loCardContent.setBackgroundColor(Color.TRANSPARENT);
            binding.scMain.setBackgroundColor(Color.TRANSPARENT);
            binding.loMainContent.setBackgroundColor(Color.TRANSPARENT);
            if (SettingsStore.getInstance().isOpenNight()) {
                StatusBarUtils.setStatusBarColorAndIcons(getWindow(), R.color.transparent);
            } else {
                StatusBarUtils.setDarkStatusBarIconsAndColor(getWindow(), R.color.transparent);
            }
            // Without a URL the root keeps its earlier background. A loaded image becomes the root
            // background, which CaptureClickListener later reads as the screenshot's source.
            if (!TextUtils.isEmpty(themeBackground.url)) {
                Glide.with(this).load(themeBackground.url).into(new CustomTarget<Drawable>() {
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

    private void copyText() {
        String html = binding.edPreviewContent.getHtml();
        // Nothing is copied when the HTML holds only tags with no visible text. The copied text is
        // the title and a blank line when the article loaded, then the plain text.
        if (!TextUtils.isEmpty(html) && !TextUtils.isEmpty(HtmlUtils.stripHtml(html))) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", (article != null ? article.title + "\n\n" : "") + HtmlUtils.htmlToText(html));
            clipboard.setPrimaryClip(clip);
            showToast(getString(R.string.copied_text));
        }
    }

    /**
     * 解析内容中的主题背景信息
     */
    private ThemeBackground parseThemeBackground(String htmlContent) {
        if (TextUtils.isEmpty(htmlContent)) {
            return null;
        }

        // Only the first marker counts, and it ends at the first --> after it; for
        // <!--mw_theme_info:{"name":"x"}--> the JSON is {"name":"x"}. A missing end, or JSON that
        // Gson cannot parse, yields null, which renderArticle turns into the default theme.
        int startIndex = htmlContent.indexOf(THEME_INFO_START);
        if (startIndex != -1) {
            int endIndex = htmlContent.indexOf(THEME_INFO_END, startIndex);
            if (endIndex != -1) {
                String json = htmlContent.substring(startIndex + THEME_INFO_START.length(), endIndex);
                try {
                    return gson.fromJson(json, ThemeBackground.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private void renderArticle() {
        // The theme must be parsed before stripThemeInfo runs, because stripping removes the
        // marker it is read from.
        ThemeBackground themeBackground = parseThemeBackground(content);
        if (themeBackground != null) {
            this.themeBackground = themeBackground;
        } else {
            // No marker, or one that can't be read, gives a default theme named 默认 with isDefault
            // set.
            this.themeBackground = new ThemeBackground();
            this.themeBackground.isDefault = true;
            this.themeBackground.name = "默认";
        }
        applyTheme(this.themeBackground);
        // 清除内容中的主题背景信息
        content = stripThemeInfo(content);
        // With input disabled, the rich editor serves as a read-only viewer.
        binding.edPreviewContent.setInputEnabled(false);
        binding.edPreviewContent.setPadding(0, 0, 0, 0);
        binding.edPreviewContent.setHtml(adjustColorsForNightMode(content));
        binding.edPreviewContent.setBackgroundColor(getResources().getColor(R.color.transparent));
        // With no article the body still shows, but title and time are left unset and rendered is
        // not cleared.
        if (article == null) {
            return;
        }
        if (!TextUtils.isEmpty(article.title)) {
            binding.tvTitle.setText(article.title);
        } else {
            // Untitled articles show their update date instead. updateTime is parsed as a long, so
            // a non-numeric value throws NumberFormatException here.
            binding.tvTitle.setText(DateUtils.formatChineseDate(Long.parseLong(article.updateTime)));
        }
        binding.tvTime.setText(DateUtils.formatDateTimeMinutes(Long.parseLong(article.updateTime)));
        rendered = false;
    }

    private void openImagePreview(String url) {
        ArrayList<String> imageList = new ArrayList<>();
        int currentIndex = 0;
        for (int i = 0; i < imageUrls.size(); i++) {
            String imageUrl = imageUrls.get(i);
            // Matching is by substring, so the last entry containing url sets the index. With no
            // match, the preview opens at index 0.
            if (imageUrl.contains(url)) {
                currentIndex = i;
            }
            // Single quotes are stripped, e.g. '/sdcard/a.jpg' becomes /sdcard/a.jpg. Local paths
            // that don't exist are mapped to their uploaded address by ImageUploadManager.
            String resolvedPath = imageUrl.replace("'", "");
            if (!resolvedPath.contains("http")) {
                File file = new File(resolvedPath);
                if (!file.exists()) {
                    resolvedPath = ImageUploadManager.getInstance().toServerUrl(resolvedPath);
                }
            }
            imageList.add(resolvedPath);
        }
        Intent intent = new Intent(PreviewActivity.this, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("imageList", imageList);
        intent.putExtra("currentIndex", currentIndex);
        intent.putExtra("noTransition", true);
        startActivity(intent);
        // The fade animations replace the default activity transition.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    /**
     * 清除内容中的主题背景信息
     */
    private String stripThemeInfo(String htmlContent) {
        if (TextUtils.isEmpty(htmlContent)) {
            return htmlContent;
        }
        // 使用正则表达式移除主题信息注释
        return htmlContent.replaceAll("<!--mw_theme_info:.*?-->", "");
    }

    /**
     * 调整颜色以适应夜间模式
     */
    private String adjustColorsForNightMode(String html) {
        if (!SettingsStore.getInstance().isOpenNight() || TextUtils.isEmpty(html)) {
            return html;
        }

        // 将灰色、黑色文字替换为白色
        html = html.replace("#555555", "#FFFFFF");
        html = html.replace("#000000", "#FFFFFF");

        return html;
    }

    @Override
    public void handleUiMessage(Message message) {
        super.handleUiMessage(message);
        // Result from the capture thread. The side margins cleared in CaptureClickListener come
        // back whether or not saving worked.
        if (message.what == 999999) {
            int margin = 14;
            // dp to px with rounding, e.g. 14 × 2.75 + 0.5 = 39.0, cast to 39 px.
            int marginPx = (int) ((margin * getResources().getDisplayMetrics().density) + 0.5f);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.cardContent.getLayoutParams();
            layoutParams.setMargins(marginPx, layoutParams.topMargin, marginPx, layoutParams.topMargin);
            binding.cardContent.setLayoutParams(layoutParams);
            sharePath = (String) message.obj;
            if (!TextUtils.isEmpty(sharePath)) {
                Uri uri = Uri.fromFile(new File((String) message.obj));
                // The media scanner broadcast makes the saved file visible to gallery apps before
                // the sheet offers it.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                getApplicationContext().sendBroadcast(intent);
                try {
                    hideLoading();
                    showShareDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    hideLoading();
                    ToastUtil.show(this, getString(R.string.image_generation_failed));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (message.what == MSG_DATA_LOADED) {
            Object[] arrays = (Object[]) message.obj;
            content = (String) arrays[0];
            imageUrls = (List<String>) arrays[1];
            article = (Article) arrays[2];
            // 延迟渲染内容
            binding.edPreviewContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    renderArticle();
                }
            }, 150);
        }
    }

    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The sheet closes first on every choice. Only the two WeChat targets record a
            // StatService event. Gallery saving calls checkFilePermission rather than saving
            // directly.
            shareDialog.dismiss();
            switch (view.getId()) {
                case R.id.lo_share_wechat:
                    StatService.onEvent(PreviewActivity.this, "share_wechat_friend", "1");
                    ShareUtils.shareImageToWechat(PreviewActivity.this, "", new File(sharePath));
                    break;
                case R.id.lo_share_wechat_pyq:
                    StatService.onEvent(PreviewActivity.this, "share_wechat_pyq", "1");
                    ShareUtils.shareImageToWechatMoments(PreviewActivity.this, "", new File(sharePath));
                    break;
                case R.id.lo_share_qq:
                    ShareUtils.shareImageToQQ(PreviewActivity.this, "", new File(sharePath));
                    break;
                case R.id.lo_share_sina:
                    ShareUtils.shareImageToSina(PreviewActivity.this, "", new File(sharePath));
                    break;
                case R.id.lo_save_callery:
                    checkFilePermission();
                    break;
            }
        }
    };

    @Override
    protected void hasFilePermission(boolean hasFile) {
        super.hasFilePermission(hasFile);
        if (hasFile) {
            ShareUtils.saveImageToGallery(this, sharePath);
        } else {
            showToast(getString(R.string.enable_album_permission));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // getExtras() must not be null, so callers have to pass an articleId extra.
        articleId = getIntent().getExtras().getString("articleId");
        initView();
        requestData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!rendered) {
            requestData();
        }
    }

}
