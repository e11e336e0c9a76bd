package com.dralenix.zxg.xhsy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by MainActivity for CLOSE_SYSTEM_DIALOGS: the home key closes the app, as the back key
 * on the main screen does.
 */
public class CloseAppReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra is null and never matches. Any other reason leaves the app running.
        if ("homekey".equals(intent.getStringExtra("reason"))) {
            System.exit(0);
        }
    }
}
