/*
 * Lets the user create a book record or edit an existing one, with a name, author, remark and an
 * optional cover image. onCreate inflates the layout and wires the buttons. It then fills the form
 * from a "book" intent extra when editing, or puts the current username in the author field when
 * creating. Picking a cover first passes a one-time explanation dialog, then opens the picture
 * selector; the chosen image is previewed locally and uploaded, and only a successful upload
 * replaces coverPath. Saving checks the inputs, writes the book through WritingCache, returns its
 * writingId as the result and closes the screen.
 */
package com.ixrenia.writing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixrenia.writing.util.DateUtils;
import tools.IdGenerator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.ixrenia.common.activity.BaseActivity;
import com.ixrenia.common.view.MBookDialog;
import com.ixrenia.pluto.util.LogUtils;
import com.ixrenia.writing.R;
import com.ixrenia.writing.data.WritingCache;
import com.ixrenia.writing.databinding.ActivityCreateNovelBinding;
import com.ixrenia.writing.model.Book;
import com.ixrenia.writing.pictureselector.ImageCompressEngine;
import com.ixrenia.writing.pictureselector.ImageCropEngine;
import com.ixrenia.writing.pictureselector.PictureEngine;
import com.ixrenia.writing.pictureselector.MediaSandboxFileEngine;
import com.ixrenia.writing.util.OssUploader;
import com.ixrenia.writing.util.UserStore;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.List;

public class CreateNovelActivity extends BaseActivity {

    /**
     * Cover value copied into book.pic on save. It starts as the edited book's pic and is replaced
     * only by the path the uploader reports on success, so saving before an upload finishes keeps
     * the earlier value.
     */
    private String coverPath;
    private String bookName;
    private String author;
    private String remark;
    /**
     * Null while creating. While editing it holds the parcel from the intent, and saveBook changes
     * this same instance in place.
     */
    private Book book;

    private ActivityCreateNovelBinding binding;
    private PictureSelectorStyle pictureSelectorStyle;
    /**
     * True only when a book arrived in the intent; here it decides nothing except which success
     * toast saveBook shows.
     */
    private boolean editMode;
    /**
     * Built on the first pick attempt and reused for every later one.
     */
    private MBookDialog permissionDialog;

    private void initView() {
        // Created here so setSelectorStyles can fill it before each picker launch and the crop
        // engine can share the same instance.
        pictureSelectorStyle = new PictureSelectorStyle();

        binding.backButton.setOnClickListener(v -> {
            onBackPressed();
        });

        binding.saveButton.setOnClickListener(v -> {
            hideSoftInput(this);
            saveBook();
        });

        binding.coverPicker.setOnClickListener(v -> {
            checkPermissionAndPick();
        });
    }

    /**
     * Reads the three inputs fresh on each tap. Name and author must be non-empty; the remark may
     * be empty.
     */
    private void saveBook() {
        bookName = binding.bookNameInput.getText().toString();
        author = binding.authorInput.getText().toString();
        remark = binding.remarkInput.getText().toString();
        if (TextUtils.isEmpty(bookName)) {
            showToast(getString(R.string.book_name_not_empty));
            return;
        }
        if (TextUtils.isEmpty(author)) {
            showToast(getString(R.string.author_not_empty));
            return;
        }
        // First save of a new book. writingId is generated and bookId is derived from it. Create
        // and update stamps share one clock reading, e.g. 1700 ms is stored as the string "1700"
        // together with its formatted date.
        if (book == null) {
            book = new Book();
            book.bookName = bookName;
            book.author = author;
            book.pic = coverPath;
            book.remark = remark;
            book.writingId = IdGenerator.generateWritingId();
            book.bookId =  IdGenerator.toLocalId(book.writingId);
            long currentTime = System.currentTimeMillis();
            book.createTime = "" + currentTime;
            book.createDate = DateUtils.formatChineseDate(currentTime);
            book.updateTime = "" + currentTime;
            book.updateDate = DateUtils.formatChineseDate(currentTime);
            book.userId = UserStore.getUser().userId;
            book.createType = 2;
        } else {
            // The unchanged check runs only when the stored name is non-empty, and it needs every
            // field to match. A null coverPath or remark never counts as a match, so such books
            // are always rewritten. Returning early shows no toast, sets no result and leaves the
            // screen open.
            if (!TextUtils.isEmpty(book.bookName)) {
                // 判断更新的数据是否和原来的一样，只有修改了才更新
                if (bookName.equals(book.bookName) && coverPath != null && coverPath.equals(book.pic) && author.equals(book.author) && remark != null && remark.equals(book.remark)) {
                    return;
                }
            }
            book.bookName = bookName;
            book.author = author;
            book.pic = coverPath;
            book.remark = remark;
            // Editing refreshes only the update stamps; the creation stamps and both ids keep
            // their first values.
            long currentTime = System.currentTimeMillis();
            book.updateTime = "" + currentTime;
            book.updateDate = DateUtils.formatChineseDate(currentTime);
        }
        // Both branches save through the same call, and the result set below carries writingId so
        // whoever opened this screen can identify the book.
        WritingCache.getInstance().saveBook(book, true);
        if (editMode) {
            showToast(getString(R.string.update_success));
        } else {
            showToast(getString(R.string.create_success));
        }
        setResult(RESULT_OK, new Intent().putExtra("writingId", book.writingId));
        // Closes the screen through the normal back path, after the result has been set.
        onBackPressed();
    }

    /**
     * Null or empty paths are ignored and the image view is left as it is. Otherwise Glide loads
     * the path with corners rounded by 8 pixels, and the view is made visible.
     */
    private void loadCover(String coverPath) {
        if (!TextUtils.isEmpty(coverPath)) {
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(8));
            Glide.with(this).load(coverPath).apply(options).into(binding.coverImage);
            binding.coverImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run after initView because it writes into the bound views. A new book gets the current
     * user's name prefilled as author.
     */
    private void loadBookFromIntent() {
        book = getIntent().getParcelableExtra("book");
        if (book != null) {
            editMode = true;
            coverPath = book.pic;
            binding.bookNameInput.setText(book.bookName);
            binding.authorInput.setText(book.author);
            binding.remarkInput.setText(book.remark);
            binding.authorInput.setText(book.author);
            binding.titleText.setText(getString(R.string.update_book_info));
            loadCover(book.pic);
        } else {
            binding.authorInput.setText(UserStore.getUser().username);
        }
    }

    /**
     * Allows at most one image, with preview, compression, crop and sandbox engines. Request code
     * 188 must match the check in onActivityResult.
     */
    private void openPictureSelector() {
        setSelectorStyles();
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(pictureSelectorStyle)
                .setImageEngine(PictureEngine.createImageEngine())
                .setCompressEngine(new ImageCompressEngine())
                .setCropEngine(new ImageCropEngine(this, pictureSelectorStyle, true, true))
                .setSandboxFileEngine(new MediaSandboxFileEngine())
                .isPreviewImage(true)
                .isPreviewFullScreenMode(true)
                .isMaxSelectEnabledMask(true)
                .setMaxSelectNum(1)
                .setRecyclerAnimationMode(-1)
                .forResult(188);
    }

    /**
     * Builds new title bar, bottom bar and selection styles on each call and installs them into
     * the shared pictureSelectorStyle.
     */
    private void setSelectorStyles() {
        TitleBarStyle numberTitleBarStyle = new TitleBarStyle();
        numberTitleBarStyle.setTitleBackgroundColor(ContextCompat.getColor(this, R.color.white));
        numberTitleBarStyle.setTitleDrawableRightResource(R.drawable.ic_orange_arrow_down);
        numberTitleBarStyle.setTitleLeftBackResource(R.drawable.ps_ic_black_back);
        numberTitleBarStyle.setTitleTextColor(ContextCompat.getColor(this, R.color.black));
        numberTitleBarStyle.setTitleCancelTextColor(ContextCompat.getColor(this, R.color.ps_color_53575e));
        numberTitleBarStyle.setDisplayTitleBarLine(true);

        // 底部导航栏，未选中和选中文字颜色
        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        bottomNavBarStyle.setBottomNarBarBackgroundColor(ContextCompat.getColor(this, R.color.white));
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(this, R.color.ps_color_53575e));
        bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(this, R.color.ps_color_9b));
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(this, R.color.ps_color_black));
        bottomNavBarStyle.setCompleteCountTips(false);
        bottomNavBarStyle.setBottomEditorTextColor(ContextCompat.getColor(this, R.color.ps_color_53575e));
        bottomNavBarStyle.setBottomOriginalTextColor(ContextCompat.getColor(this, R.color.ps_color_53575e));

        // 通用选择样式
        SelectMainStyle numberSelectMainStyle = new SelectMainStyle();
        numberSelectMainStyle.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        numberSelectMainStyle.setDarkStatusBarBlack(true);
        numberSelectMainStyle.setSelectNormalTextColor(ContextCompat.getColor(this, R.color.ps_color_9b));
        numberSelectMainStyle.setSelectTextColor(ContextCompat.getColor(this, R.color.black));
        numberSelectMainStyle.setPreviewSelectBackground(R.drawable.ps_demo_white_preview_selector);
        numberSelectMainStyle.setSelectBackground(R.drawable.ps_checkbox_selector);
        numberSelectMainStyle.setSelectText(getString(R.string.ps_done_front_num));
        numberSelectMainStyle.setMainListBackgroundColor(ContextCompat.getColor(this, R.color.white));

        pictureSelectorStyle.setTitleBarStyle(numberTitleBarStyle);
        pictureSelectorStyle.setBottomBarStyle(bottomNavBarStyle);
        pictureSelectorStyle.setSelectMainStyle(numberSelectMainStyle);
    }

    /**
     * The "book_face" flag in the default MMKV store records that the user accepted the
     * explanation. It defaults to false and only the grant button sets it, so denying brings the
     * dialog back on the next tap.
     */
    private void checkPermissionAndPick() {
        boolean showIntroduced = MMKV.defaultMMKV().decodeBool("book_face", false);
        if (showIntroduced) {//已经同意过，直接打开图片选择
            openPictureSelector();
        } else {//先弹窗说明权限用途
            if (permissionDialog == null) {
                permissionDialog = new MBookDialog(this, getString(R.string.important), getString(R.string.cover_save_permission), getString(R.string.deny), getString(R.string.grant), new MBookDialog.OnclickListener() {
                    @Override
                    public void leftOnClick() {
                        // Dismisses only while the activity is alive and the dialog is showing, so
                        // a window that is already going away is not touched.
                        if (!isFinishing() && permissionDialog.isShowing() && !isDestroyed()) {
                            permissionDialog.dismiss();
                        }
                    }

                    @Override
                    public void rightOnClick() {
                        if (!isFinishing() && permissionDialog.isShowing() && !isDestroyed()) {
                            permissionDialog.dismiss();
                        }
                        // Stored before the selector opens, so later taps skip the dialog.
                        MMKV.defaultMMKV().encode("book_face", true);

                        // 打开图片选择
                        openPictureSelector();
                    }
                });
            }

            // Shown only when it is not already visible, so repeated taps do not stack it.
            if (!isFinishing() && !isDestroyed() && !permissionDialog.isShowing()) {
                permissionDialog.show();
            }
            // Also blocks the back key, so the user must choose one of the two buttons.
            permissionDialog.setCancelable(false);//点击其他位置不消失
        }
    }

    private void uploadCover(String path) {
        showLoading();
        OssUploader ossUploader = new OssUploader(new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(String imgPath) {
                LogUtils.info("ossimg", imgPath);
                // View calls go through runOnUiThread, so they run on the main thread whichever
                // thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });
                // Assigned inside the callback; from here on saveBook stores this uploaded path
                // instead of the local one.
                coverPath = imgPath;
            }

            @Override
            public void onError(String errorMessage) {
                // On failure coverPath keeps its earlier value, even though the preview already
                // shows the new image.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        showToast(getString(R.string.upload_failed_retry));
                    }
                });
            }
        });
        ossUploader.uploadFile(this, "novelimg/" + UserStore.getUser().userId + "/" + new File(path).getName(), path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 188 with RESULT_OK is handled, so a cancelled pick leaves the cover
        // unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
            if (result != null && result.size() > 0) {
                // The selector allows one image, so this normally runs once: the path is previewed
                // right away and then uploaded.
                for (LocalMedia localMedia : result) {
                    String path = localMedia.getAvailablePath();
                    LogUtils.info("图片结果路径-->" + path);
                    loadCover(path);
                    uploadCover(path);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCreateNovelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        loadBookFromIntent();
    }
}
