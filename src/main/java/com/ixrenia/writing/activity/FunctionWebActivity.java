/*
 * Shows one in-app web page whose address comes from the "url" intent extra. When the address
 * equals one of the five page constants, a fixed header title is chosen for it. init sets up the
 * WebView, keeps link navigation inside it with a progress bar, and loads the page. Back steps
 * through web history before leaving the screen.
 */
package com.ixrenia.writing.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ixrenia.common.activity.BaseActivity;
import com.ixrenia.writing.R;
import com.ixrenia.writing.databinding.ActivityFunctionWebBinding;
import com.ixrenia.writing.util.UserAuthStore;

public class FunctionWebActivity extends BaseActivity {

    /**
     * onCreate compares these by exact string equality to pick the header text; any other address
     * leaves the header text unchanged.
     */
    public static final String SDK_LIST_URL = com.ixrenia.pluto.Pluto.resolve("https://app.example/writing/sdk_list/");
    public static final String PRIVACY_URL = com.ixrenia.pluto.Pluto.resolve("https://app.example/writing/user_privacy/");
    public static final String SERVICE_URL = com.ixrenia.pluto.Pluto.resolve("https://app.example/writing/user_service/");
    public static final String PERMISSION_URL = com.ixrenia.pluto.Pluto.resolve("https://app.example/writing/user_permission/");
    public static final String COLLECTION_URL = com.ixrenia.pluto.Pluto.resolve("https://app.example/writing/userinfo_collection/");
    private RelativeLayout pushWebLayout;
    private ProgressBar progressBar;//头部进度条
    private WebView webView;
    private String url;
    private String pageTitle;

    private ActivityFunctionWebBinding binding;

    /**
     * Sets up the view before the first load, so the settings and clients apply to the initial
     * page too.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.wb_server);
        //清除缓存
        webView.clearCache(true);
        //屏蔽长按，禁止复制
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so no text-selection menu appears.
                return true;
            }
        });
        WebSettings settings = webView.getSettings();
        if (settings != null) {
            //使能JavaScript
            settings.setJavaScriptEnabled(true);
            // DOM storage is enabled alongside JavaScript, so pages that use localStorage work.
            settings.setDomStorageEnabled(true);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                // Uses the activity title, which is separate from the header text set in onCreate.
                setTitle(view.getTitle());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same WebView, and returning true stops the system from
                // handing it elsewhere. The bar stays visible until onPageFinished hides it.
                progressBar.setVisibility(View.VISIBLE);
                StringBuilder msg = new StringBuilder();
                msg.append(" url-->").append(url);
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());


        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Loads this.url, so onCreate must read the extra before calling init.
        requestData();
    }

    private void requestData() {
        webView.loadUrl(this.url);
    }

    @Override
    public void onBackPressed() {
        // Web history comes first: each back press goes back one page, and the activity closes
        // only when the WebView cannot go back.
        if (webView != null) {
            if (webView.canGoBack()) {//网页可后退时先后退
                webView.goBack();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFunctionWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Read before init, because requestData loads this value.
        url = getIntent().getStringExtra("url");
        if (url.equals(SDK_LIST_URL)) {
            binding.titleText.setText("第三方SDK信息共享清单");
        } else if (url.equals(PRIVACY_URL)) {
            binding.titleText.setText("用户隐私政策");
        } else if (url.equals(SERVICE_URL)) {
            binding.titleText.setText("用户服务条款");
        } else if (url.equals(PERMISSION_URL)) {
            binding.titleText.setText("申请使用权限");
        } else if (url.equals(COLLECTION_URL)) {
            binding.titleText.setText("个人信息收集清单");
        }
        pushWebLayout = findViewById(R.id.activity_push_web);
        init();
    }

    @Override
    protected boolean onStat() {
        return UserAuthStore.isUserAuthorized();
    }
}
