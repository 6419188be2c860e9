/*
 * Callback notified of a load state change, with a flag for starting.
 */
package com.ixrenia.writing.adapter.baseadapter;

public interface LoadStateListener {

    void onLoadStateChanged(boolean start);
}
