/*
 * Gives fragments a main-looper handler that forwards each message to the overridable
 * handleUiMessage, and drops queued messages in onDestroy. Loading calls are passed on to a
 * PlutoActivity host. checkFilePermission either answers hasFilePermission at once or asks the
 * system, whose reply comes back through onRequestPermissionsResult under this class's request
 * code.
 */
package com.ixrenia.common.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ixrenia.pluto.activity.PlutoActivity;

/**
 * Base of the app's fragments, with PlutoActivity's handler contract: messages sent to
 * mUiHandler (on the main looper) reach handleUiMessage. Loading is shown by the host
 * activity. The storage permission is asked for as BaseActivity does, answered through
 * hasFilePermission.
 */
public class BaseFragment extends Fragment {

    /**
     * Only replies carrying this code reach hasFilePermission; other codes go to super alone.
     */
    private static final int PERMISSIONS_EXTERNAL_STORAGE = 801;

    public Handler mUiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handleUiMessage(msg);
        }
    };

    public void handleUiMessage(Message msg) {
    }

    @Override
    public void onDestroy() {
        // A null token matches every pending message and callback, so handleUiMessage cannot run
        // after the fragment is destroyed.
        mUiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public boolean isFragmentAlive() {
        // All conditions must hold; for example, an added fragment whose activity is finishing
        // returns false.
        return isAdded() && !isDetached() && getActivity() != null && !getActivity().isFinishing();
    }

    protected void showLoading() {
        // With any other host, or with no host, the call does nothing.
        if (getActivity() instanceof PlutoActivity) {
            ((PlutoActivity) getActivity()).showLoading();
        }
    }

    protected void hideLoading() {
        if (getActivity() instanceof PlutoActivity) {
            ((PlutoActivity) getActivity()).hideLoading();
        }
    }

    protected void showToast(String msg) {
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void checkFilePermission() {
        // From Android 10 (Q) on, it reports granted without asking. Below that, it asks only when
        // read access is not yet held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            hasFilePermission(true);
        } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Both permissions are requested, but the reply is judged only by the first result,
            // the read permission.
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_EXTERNAL_STORAGE);
        } else {
            hasFilePermission(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_EXTERNAL_STORAGE) {
            // The system gives an empty array when the request is interrupted, and that case
            // counts as denied.
            hasFilePermission(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * Subclass hook called with the permission outcome; by default it does nothing.
     */
    protected void hasFilePermission(boolean isAgree) {
    }
}
