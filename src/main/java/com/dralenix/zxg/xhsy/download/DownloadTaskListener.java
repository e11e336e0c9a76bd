/*
 * Callbacks a DownloadTask invokes on the thread running it, one per lifecycle stage; onError also
 * receives a status code.
 */
package com.dralenix.zxg.xhsy.download;

public interface DownloadTaskListener {

    void onPrepare(DownloadTask task);

    void onStart(DownloadTask task);

    void onDownloading(DownloadTask task);

    void onCompleted(DownloadTask task);

    void onError(DownloadTask task, int errorCode);

    void onPause(DownloadTask task);

    void onCancel(DownloadTask task);

}
