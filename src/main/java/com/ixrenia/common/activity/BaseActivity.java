/*
 * Base activity that reports resume and pause to the StatService analytics library unless a
 * subclass overrides onStat to return false. It also runs the storage permission request, records
 * the outcome in the default MMKV store and passes it to the hasFilePermission hook. Subclasses
 * react to the outcome by overriding that hook.
 */
package com.ixrenia.common.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import utils.ToastUtil;

import com.baidu.mobstat.StatService;
import com.ixrenia.pluto.activity.PlutoActivity;
import com.ixrenia.pluto.util.LogUtils;
import com.tencent.mmkv.MMKV;

public class BaseActivity extends PlutoActivity {

    /**
     * MMKV key holding the last grant result as a boolean, written in onRequestPermissionsResult.
     */
    public static final String KEY_PERMISSIONS_EXTERNAL_STORAGE = "file_permission_author";

    /**
     * MMKV key that is only set, to true, by rejectFileAuthed.
     */
    public static final String KEY_PERMISSIONS_REJECT_EXTERNAL_STORAGE = "file_permission_reject_author";

    /**
     * Set to true after a denial and not reset anywhere here.
     */
    private boolean notShowAgain;

    private static final int REQUEST_CODE_PICK_IMAGE = 100;

    private static final int PERMISSIONS_REQUEST_CAMERA = 800;
    private static final int PERMISSIONS_EXTERNAL_STORAGE = 801;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar can be absent, so it is checked before its shadow is removed.
        if (getSupportActionBar() != null)
            getSupportActionBar().setElevation(0f);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (onStat())
            StatService.onResume(this);
        else
            LogUtils.info("不做统计onResume:" + getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (onStat())
            StatService.onPause(this);
        else
            LogUtils.info("不做统计onPause:" + getClass().getSimpleName());
    }

    public void checkFilePermission() {
        // On Android Q and above the hook is told access is granted without asking for anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            hasFilePermission(true);
            return;
        }
        // Only the read permission is checked, but both read and write are requested together.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_EXTERNAL_STORAGE);
        } else {
            hasFilePermission(true);
        }
    }

    public boolean singleCheckFilePermission() {
        return ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSIONS_EXTERNAL_STORAGE:
                // Only the first result, for the read permission, decides; an empty result array,
                // as when the request is cancelled, falls into the denial branch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 授予读取SD卡权限
                    MMKV.defaultMMKV().encode(KEY_PERMISSIONS_EXTERNAL_STORAGE, true);
                    hasFilePermission(true);
                } else {
                    MMKV.defaultMMKV().encode(KEY_PERMISSIONS_EXTERNAL_STORAGE, false);
                    notShowAgain = true;
                    hasFilePermission(false);
                    ToastUtil.show(this, "本功能需要保存文件权限，请授予权限");
                }
                break;
        }
    }

    protected boolean isNotShowAgain() {
        return notShowAgain;
    }

    protected boolean isAuthedInMMKV() {
        return MMKV.defaultMMKV().decodeBool(KEY_PERMISSIONS_EXTERNAL_STORAGE, false);
    }

    protected boolean isRejectFileAuthedInMMKV() {
        return MMKV.defaultMMKV().decodeBool(KEY_PERMISSIONS_REJECT_EXTERNAL_STORAGE, false);
    }

    protected void rejectFileAuthed() {
        MMKV.defaultMMKV().encode(KEY_PERMISSIONS_REJECT_EXTERNAL_STORAGE, true);
    }

    /**
     * Empty hook: receives true when access is granted or on Q and above, and false after a
     * denial.
     */
    protected void hasFilePermission(boolean isAgree) {

    }

    /**
     * Defaults to true, so statistics are sent unless a subclass returns false.
     */
    protected boolean onStat() {
        return true;
    }
}
