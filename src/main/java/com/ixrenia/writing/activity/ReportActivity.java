/*
 * Report screen. Text longer than 10 characters hides the keyboard and shows loading for 1.3 s,
 * then a success toast appears and the field is cleared. Shorter text only shows the
 * minimum-length toast.
 */
package com.ixrenia.writing.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixrenia.common.activity.BaseActivity;
import com.ixrenia.writing.R;

/**
 * 举报界面
 *
 */
public class ReportActivity extends BaseActivity {

    private void initView() {
        findViewById(R.id.bt_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = ((EditText) findViewById(R.id.ed_content)).getText().toString();
                // The check is strictly greater than 10, so a 10-character entry is rejected and
                // 11 characters pass.
                if (!TextUtils.isEmpty(content) && content.length() > 10) {
                    hideSoftInput(ReportActivity.this);
                    showLoading();
                    // The delay runs on the button's view, and the field is looked up again when
                    // it fires, so its text is cleared at that moment.
                    findViewById(R.id.bt_report).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            showToast(getString(R.string.submit_success));
                            ((EditText) findViewById(R.id.ed_content)).setText("");
                        }
                    }, 1300);
                } else {
                    showToast(getString(R.string.minimum_10_chars));
                }
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        initView();
    }

}
