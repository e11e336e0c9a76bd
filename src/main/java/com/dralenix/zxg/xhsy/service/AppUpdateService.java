/*
 * Runs an app-update download on this IntentService's worker thread. It reads the URL from the
 * "appUpdateUrl" extra and hands it to OkAppUpdateDownloadManager with itself as the listener. It
 * then reposts each progress value on the EventBus under "AppUpdateProgressTag".
 */
package com.dralenix.zxg.xhsy.service;

import android.app.IntentService;
import android.content.Intent;

import com.dralenix.zxg.xhsy.constant.Constants;

import org.simple.eventbus.EventBus;

public class AppUpdateService extends IntentService implements OkAppUpdateDownloadManager.AppVersionUpdateProgressListener {
    private String mAppUpdateUrl;
    private OkAppUpdateDownloadManager downloadManager;

    public AppUpdateService() {
        super("AppUpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            mAppUpdateUrl = intent.getStringExtra("appUpdateUrl");
            downloadManager = new OkAppUpdateDownloadManager();
            downloadManager.setAppVersionUpdateProgressListener(this);
            // download() only enqueues the OkHttp call and returns at once, so progress callbacks
            // arrive later on OkHttp's callback thread.
            downloadManager.download(mAppUpdateUrl, Constants.UPDATE_APK_FILE_PATH);
        }
    }

    @Override
    public void progress(int percent) {
        // Subscribers get 0 to 100 while the file is written, or -100 when the manager reports a
        // failure.
        EventBus.getDefault().post(percent, "AppUpdateProgressTag");
    }
}
