package com.ixrenia.writing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.config2.BuildConfig;

import com.ixrenia.common.activity.BaseActivity;
import com.ixrenia.writing.R;
import com.ixrenia.writing.databinding.ActivityAboutBinding;

/**
 * 关于页面首页面
 */
public class AboutActivity extends BaseActivity {

    private ActivityAboutBinding binding;

    private void initView() {
        // 获取版本号
        String versionName = BuildConfig.VERSION_NAME;
        String copyRight = getString(R.string.copyright, versionName);
        binding.tvCopyright.setText(copyRight);
        binding.loUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AboutActivity.this, ApplicationStatementWebActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as content before initView reads its views.
        binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
    }
}
