/*
 * Shows the service and privacy statements in a WebView and starts on the privacy page. init wires
 * up the WebView and the buttons, then requestData loads the first page, so init must run first to
 * assign webView. The privacy and service buttons swap the page in place and pick the Chinese or
 * English address through LocaleUtils. The progress bar is shown for each load and hidden in
 * onPageFinished. Back steps through the WebView history before it leaves the screen.
 */
package com.ixrenia.writing.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import utils.AppInfo;

import com.ixrenia.common.activity.BaseActivity;
import com.ixrenia.writing.R;
import com.ixrenia.writing.util.LocaleUtils;
import com.ixrenia.writing.util.UserAuthStore;

/**
 * 使用说明网页界面
 */
public class ApplicationStatementWebActivity extends BaseActivity {

    /**
     * Every address goes through Pluto.resolve once, when the activity is constructed, and each
     * statement has a Chinese and an English variant.
     */
    private final String serviceUrl = com.ixrenia.pluto.Pluto.resolve("https://app-site.example/writing/user_service/");
    private final String privacyUrl = com.ixrenia.pluto.Pluto.resolve("https://app-site.example/writing/user_privacy/");
    private final String privacyUrlBackup = com.ixrenia.pluto.Pluto.resolve("https://app-site.example/writing/user_privacy/");
    private final String serviceUrlEn = com.ixrenia.pluto.Pluto.resolve("https://app-site.example/writing/user_service_en/");
    private final String privacyUrlEn = com.ixrenia.pluto.Pluto.resolve("https://app-site.example/writing/user_privacy_en/");

    private ProgressBar progressBar;
    private RelativeLayout webContainer;
    private AlertDialog dialog;

    /**
     * 当前网址
     */
    private String currentUrl;

    /**
     * 网页
     */
    private WebView webView;

    /**
     * 加载初始内容
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_statement_web);
        webContainer = findViewById(R.id.activity_push_web);
        // 初始化组件
        init();
        // 请求网络数据
        requestData();
    }

    /**
     * This is the BaseActivity hook, and this screen answers it with whether UserAuthStore reports
     * the user as authorized.
     */
    @Override
    protected boolean onStat() {
        return UserAuthStore.isUserAuthorized();
    }

    /**
     * 返回事件
     */
    @Override
    public void onBackPressed() {
        // Going back to an earlier statement page comes first, and only an empty history finishes
        // the activity. The iv_back button routes here as well.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        // 初始化进度条
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.wb_server);
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Consuming the long press stops the WebView's default long-press handling, such
                // as text selection.
                return true;
            }
        });
        WebSettings webSettings = webView.getSettings();
        if (webSettings != null) {
            // JavaScript and DOM storage are turned on for the statement pages, and the
            // SuppressLint on init covers the JavaScript lint warning.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 请求完成之后取消显示
                progressBar.setVisibility(View.GONE);
                // The screen title follows the loaded page's own title, so it changes when the
                // user switches statements.
                setTitle(view.getTitle());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open in this same WebView. Returning true tells the WebView the navigation
                // is handled here, and the progress bar stays visible until onPageFinished.
                progressBar.setVisibility(View.VISIBLE);
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        findViewById(R.id.tv_pravicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 隐私协议点击
                progressBar.setVisibility(View.VISIBLE);
                // Chinese locales load privacyUrl and every other locale loads privacyUrlEn, the
                // same way in domestic and other builds.
                if (AppInfo.isDomesticVersion(ApplicationStatementWebActivity.this)) {
                    if (LocaleUtils.isChineseLocale()) {
                        webView.loadUrl(privacyUrl);
                    } else {
                        webView.loadUrl(privacyUrlEn);
                    }
                } else {
                    if (LocaleUtils.isChineseLocale()) {
                        webView.loadUrl(privacyUrl);
                    } else {
                        webView.loadUrl(privacyUrlEn);
                    }
                }
            }
        });
        findViewById(R.id.tv_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressBar.setVisibility(View.VISIBLE);
                if (LocaleUtils.isChineseLocale()) {
                    webView.loadUrl(serviceUrl);
                } else {
                    webView.loadUrl(serviceUrlEn);
                }
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * 请求网络数据
     */
    private void requestData() {
        // This is the same choice as the privacy button makes: a Chinese locale opens privacyUrl
        // and any other locale opens privacyUrlEn.
        if (AppInfo.isDomesticVersion(this)) {
            if (LocaleUtils.isChineseLocale()) {
                webView.loadUrl(privacyUrl);
            } else {
                webView.loadUrl(privacyUrlEn);
            }
        } else {
            if (LocaleUtils.isChineseLocale()) {
                webView.loadUrl(privacyUrl);
            } else {
                webView.loadUrl(privacyUrlEn);
            }
        }
    }
}
