/*
 * Start-up setup that initialises MMKV, reapplies the saved night mode, registers config and user
 * services on the shared ServiceRouter, and then initialises ARouter. The config service hands out
 * BaseParam's API root, and the user service reads and writes the user through UserStore. Share,
 * crash logging and statistics are set up by separate public methods that callers invoke later.
 */
package com.ixrenia.writing.common;

import android.app.Application;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mobstat.StatService;
import com.ixrenia.common.model.User;
import com.ixrenia.common.router.IConfigService;
import com.ixrenia.common.router.IUserService;
import com.ixrenia.common.router.ServiceRouter;
import com.ixrenia.writing.logic.BaseParam;
import com.ixrenia.writing.util.SettingsStore;
import com.ixrenia.writing.util.UserStore;
import com.tencent.mmkv.MMKV;
import com.umeng.socialize.UMShareAPI;

public class WritingApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // MMKV is initialised before any other step here runs.
        MMKV.initialize(this);
        // The night mode chosen in the settings screen applies again at the next start.
        if (SettingsStore.getInstance().isOpenNight()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        // The pay module reads the API root and the user through these services.
        ServiceRouter.getInstance().setConfigService(new IConfigService() {
            @Override
            public String getDoMainApiProject() {
                return BaseParam.DOMAIN_API_PROJECT;
            }
        });
        ServiceRouter.getInstance().setUserService(new IUserService() {
            @Override
            public void saveUser(User user) {
                UserStore.saveUser(user);
            }

            @Override
            public User getUser() {
                return UserStore.getUser();
            }
        });
        ARouter.init(this);
    }

    // The three calls below run only after the user has accepted the licence dialog.
    public void initShare() {
        UMShareAPI.get(this);
    }

    public void initCrashReport() {
        // The handler already installed at this point is kept, and it is called after logging, so
        // the crash still reaches it.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            Log.e("WritingApplication", "crash in " + thread.getName(), e);
            // previous is null when no default handler was installed; in that case only the log
            // line is written.
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        });
    }

    public void enableStatistics() {
        // Marks the statistics SDK as authorised for this context.
        StatService.setAuthorizedState(this, true);
    }
}
