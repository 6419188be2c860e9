package com.ixrenia.writing.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.ixrenia.writing.AppTestSupport;
import com.ixrenia.writing.R;
import com.ixrenia.writing.util.LocaleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void aboutShowsVersionAndCopyrightAndOpensTheAgreement() {
        // An 8-character random id registers a new user on every run.
        MainActivity main = AppTestSupport.meTab(UUID.randomUUID().toString().substring(0, 8));
        main.findViewById(R.id.bt_about).performClick();
        AboutActivity about = AppTestSupport.follow(main, AboutActivity.class);

        assertEquals("Copyright © 2024 版本 " + app.config2.BuildConfig.VERSION_NAME,
                ((TextView) about.findViewById(R.id.tv_copyright)).getText().toString());
        about.findViewById(R.id.lo_service).performClick();
        ApplicationStatementWebActivity statement = AppTestSupport.follow(about, ApplicationStatementWebActivity.class);
        WebView page = statement.findViewById(R.id.wb_server);
        String server = AppTestSupport.server().url();
        // Page paths have no suffix under a Chinese locale and end in _en otherwise, e.g.
        // writing/user_privacy_en/.
        String language = LocaleUtils.isChineseLocale() ? "" : "_en";
        assertEquals(server + "writing/user_privacy" + language + "/", shadowOf(page).getLastLoadedUrl());
        statement.findViewById(R.id.tv_service).performClick();
        assertEquals(server + "writing/user_service" + language + "/", shadowOf(page).getLastLoadedUrl());
    }
}
