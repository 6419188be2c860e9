/*
 * Serves as a base for activities. Each one registers with AppManager in onCreate and unregisters
 * in onDestroy, and mUiHandler forwards messages to the overridable handleUiMessage. One lazily
 * created loading dialog is shared by showLoading and hideLoading. onDestroy dismisses that dialog
 * and drops queued messages before unregistering.
 */
package com.ixrenia.pluto.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrenia.pluto.common.AppManager;
import com.ixrenia.pluto.dialog.PlutoDialog;

import java.util.ArrayList;

/**
 * Base of the app's activities. Messages sent to mUiHandler (on the main looper) reach
 * handleUiMessage; LogicManager replies arrive the same way.
 */
public class PlutoActivity extends AppCompatActivity implements IActivity {

    /**
     * Tied to the main looper whatever thread sends to it, so messages posted from worker threads
     * run handleUiMessage on the UI thread.
     */
    public Handler mUiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handleUiMessage(msg);
        }
    };

    protected PlutoDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the window goes away, so it is not left attached to a
        // destroyed activity.
        hideLoading();
        mUiHandler.removeCallbacksAndMessages(null);
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void handleBroadcast(Context context, Intent intent) {
    }

    @Override
    public void handleUiMessage(Message msg) {
    }

    @Override
    public void setupActions(ArrayList<String> actions) {
    }

    public void showLoading() {
        // A dialog cannot be shown for a finishing or destroyed activity, so the call does nothing
        // then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // The same dialog is reused on every call; repeated showLoading calls without hideLoading
        // keep one dialog instead of stacking several.
        if (loadingDialog == null) {
            loadingDialog = new PlutoDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the decor view when nothing has focus, so a window token is still available. The
     * activity argument can be a different one from this.
     */
    public void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
