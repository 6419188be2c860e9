/*
 * Shows the membership service terms in a WebView, choosing the Chinese or English page from the
 * device locale.
 */
package com.ixrenia.pay.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrenia.writing.util.LocaleUtils;

import com.ixrenia.common.activity.BaseActivity;
import com.ixrenia.pay.databinding.ActivityVipServiceBinding;

public class VipServiceActivity extends BaseActivity {
    /**
     * Both addresses go through Pluto.resolve once, when the class is initialized.
     */
    private static final String URL_VIP_SERVICE = com.ixrenia.pluto.Pluto.resolve("https://vipservice.example/writing/vip_service");
    private static final String URL_VIP_SERVICE_EN = com.ixrenia.pluto.Pluto.resolve("https://vipservice.example/writing/vip_service_en");

    private ActivityVipServiceBinding binding;

    private void initView() {
        WebSettings webSettings = binding.wbServer.getSettings();
        if (webSettings != null) {
            // JavaScript and DOM storage are enabled for the loaded pages, and only when
            // getSettings returned a non-null object.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
        }
        binding.wbServer.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Once a page finishes loading, the progress bar is hidden and the page title
                // becomes the screen title.
                binding.progressBar.setVisibility(View.GONE);
                setTitle(view.getTitle());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                binding.progressBar.setVisibility(View.VISIBLE);
                view.loadUrl(url);
                return true;
            }
        });
        binding.wbServer.setWebChromeClient(new WebChromeClient());

        // 返回按钮
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void requestData() {
        // 根据语言设置URL
        if (LocaleUtils.isChineseLocale()) {
            binding.wbServer.loadUrl(URL_VIP_SERVICE);
        } else {
            binding.wbServer.loadUrl(URL_VIP_SERVICE_EN);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityVipServiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // initView must run first so that the WebViewClient is in place before requestData starts
        // loading.
        initView();

        requestData();
    }
}
