/*
 * Full-screen image browser fed by an "imageList" string-list extra, starting at "currentIndex".
 * initContent shows the first image, sets up a pager with a page counter and keeps track of which
 * image is current; tapping an image goes back. When file permission is held, hasFilePermission
 * downloads the current image on a worker thread into the app's files directory and then saves it
 * to the gallery. A missing or empty list shows a toast and closes the screen three seconds later.
 */
package com.ixrenia.writing.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import utils.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixrenia.common.activity.BaseActivity;
import com.ixrenia.pluto.Pluto;
import com.ixrenia.writing.R;
import com.ixrenia.writing.adapter.PreviewImageAdapter;
import com.ixrenia.writing.databinding.ActivityImagePreviewBinding;
import com.ixrenia.writing.util.ImageDownloader;
import com.ixrenia.writing.util.ShareUtils;
import com.ixrenia.writing.util.StatusBarUtils;

import java.io.File;
import java.util.List;

public class ImagePreviewActivity extends BaseActivity {

    private List<String> imageList;
    /**
     * Read from the "noTransition" extra; when true, going back also finishes with a fade
     * transition.
     */
    private boolean noTransition;
    private int currentIndex;
    private PreviewImageAdapter adapter;
    /**
     * The image the download button saves. It starts as the first list entry and follows each page
     * selection.
     */
    private String currentImage;
    private ActivityImagePreviewBinding binding;

    private void initContent() {
        imageList = getIntent().getStringArrayListExtra("imageList");
        noTransition = getIntent().getBooleanExtra("noTransition", false);
        currentIndex = getIntent().getIntExtra("currentIndex", 0);
        if (imageList != null && !imageList.isEmpty()) {
            // The first entry is also loaded into firstImage with a placeholder drawable,
            // separately from the pager.
            currentImage = imageList.get(0);
            RequestOptions options = new RequestOptions().placeholder(R.drawable.shape_recommend_hold_img);
            Glide.with(this).load(imageList.get(0)).apply(options).into(binding.firstImage);

            // With limit 3 and current page 5, pages 2 through 8 are kept alive.
            binding.imagePager.setOffscreenPageLimit(3);// 预加载当前页两侧各3页
            binding.imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

                @Override
                public void onPageSelected(int position) {
                    // Pager positions start at zero, so position 0 of 4 images shows "1/4".
                    binding.countIndexText.setText(position + 1 + "/" + imageList.size());
                    currentIndex = position;
                    currentImage = imageList.get(currentIndex);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            // Any image tap leaves through onBackPressed, so the noTransition handling applies
            // there too.
            adapter = new PreviewImageAdapter(this, imageList, new PreviewImageAdapter.OnImageClickListener() {
                @Override
                public void onImageClick(int position) {
                    onBackPressed();
                }
            });
            binding.imagePager.setAdapter(adapter);
            binding.imagePager.setCurrentItem(currentIndex);
            adapter.notifyDataSetChanged();

            // The counter appears only for two or more images, starting at currentIndex + 1.
            if (imageList.size() > 1) {
                binding.countIndexText.setText(currentIndex + 1 + "/" + imageList.size());
                binding.countIndexText.setVisibility(View.VISIBLE);
            } else {
                binding.countIndexText.setVisibility(View.GONE);
            }
        } else {
            // 图片数据为空，显示提示信息
            ToastUtil.show(this, getString(R.string.image_empty));
            // 三秒后关闭本页面
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 3000);
        }
    }

    @Override
    protected void hasFilePermission(boolean has) {
        super.hasFilePermission(has);
        if (has) {
            // 先展示加载进度条
            showLoading();

            // 在子线程中保存图片
            Thread downloadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // 使用app的私有目录
                    String internalCachePath = getExternalFilesDir(Pluto.APP_CACHE_FILE) + "/shareImage/";

                    // 图片下载至本地
                    final String savePath = internalCachePath + System.currentTimeMillis() + ".jpg";
                    ImageDownloader imageDownloader = new ImageDownloader();
                    imageDownloader.setDownLoadListener(new ImageDownloader.DownloadListener() {
                        @Override
                        public void onResult(boolean success) {
                            // The download result is moved to the main thread before the loader is
                            // hidden and the toast shown; on success the file is passed to
                            // ShareUtils.saveImageToGallery.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                    if (success) {
                                        ShareUtils.saveImageToGallery(ImagePreviewActivity.this, new File(savePath).getAbsolutePath());
                                        ToastUtil.show(ImagePreviewActivity.this, getString(R.string.saved_to_album));
                                    } else {
                                        ToastUtil.show(ImagePreviewActivity.this, getString(R.string.download_failed));
                                    }
                                }
                            });
                        }
                    });
                    // currentImage is read when the thread runs, so it is whichever image is on
                    // screen at that moment.
                    imageDownloader.downloadImage(currentImage, savePath);
                }
            });
            downloadThread.start();
        } else {
            showToast(getString(R.string.enable_album_permission));
        }
    }

    @Override
    public void onBackPressed() {
        // super performs the normal close first. With noTransition the activity is also finished
        // explicitly, and the fade animations replace the default transition.
        super.onBackPressed();

        if (noTransition) {
            finish();
            // 设置过渡动画
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar is colored black before the layout is set.
        StatusBarUtils.setStatusBarColor3(this, R.color.black);

        binding = ActivityImagePreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkFilePermission();
            }
        });
        initContent();
    }

}
