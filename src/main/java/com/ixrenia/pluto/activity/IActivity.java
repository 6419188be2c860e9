/*
 * Callbacks for handling broadcasts and UI messages, and for setting up a list of action strings.
 */
package com.ixrenia.pluto.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import java.util.ArrayList;

public interface IActivity {
    void handleBroadcast(Context context, Intent intent);

    void handleUiMessage(Message message);

    void setupActions(ArrayList<String> arrayList);
}
