/*
 * Downloads one file over HTTP with OkHttp and writes it to a local path, reporting percent
 * progress to a single listener. download() enqueues the call and returns true at once; all
 * results come later through the listener. A failed call, a non-success status or any IOException
 * while writing reports -100. Otherwise the body is streamed into a freshly created file with a
 * percent reported after each chunk. The listener is read inside the callbacks, so it must be set
 * before the response arrives.
 */
package com.dralenix.zxg.xhsy.service;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkAppUpdateDownloadManager implements IDownloadManager {

    private AppVersionUpdateProgressListener appVersionUpdateProgressListener;

    @Override
    public boolean download(final String url, final String path) {
        // A new client is built for each download call.
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder().url(url).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                if (appVersionUpdateProgressListener != null) {
                    appVersionUpdateProgressListener.progress(-100);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                InputStream is = null;
                byte[] buffer = new byte[8192];
                OutputStream os = null;

                try {
                    // An error status (e.g. not found) is a failed download, not the file
                    if (!response.isSuccessful()) {
                        // Throwing here routes to the catch below, which reports -100; any
                        // existing file at the path is untouched because deletion comes after this
                        // check.
                        response.close();
                        throw new IOException("HTTP " + response.code());
                    }
                    File file = new File(path);
                    // Deleting and recreating the file makes each download start from an empty
                    // file.
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();

                    is = response.body().byteStream();

                    // OkHttp returns -1 when the server sends no length.
                    long total = response.body().contentLength();

                    os = new BufferedOutputStream(new FileOutputStream(file, false));
                    long current = 0;
                    int readCount;
                    while ((readCount = is.read(buffer)) != -1) {
                        os.write(buffer, 0, readCount);
                        current += readCount;
                        // With no length given (chunked) the progress stays 0 until the body ends
                        int percent = total > 0 ? (int) ((current * (1.0f) / total) * 100) : 0;
                        if (appVersionUpdateProgressListener != null) {
                            appVersionUpdateProgressListener.progress(percent);
                        }
                    }
                    // Unknown length ends with one explicit 100. A zero-length body reads no chunk
                    // and reports nothing, since total is neither positive nor negative.
                    if (total < 0 && appVersionUpdateProgressListener != null) {
                        appVersionUpdateProgressListener.progress(100);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    if (appVersionUpdateProgressListener != null) {
                        appVersionUpdateProgressListener.progress(-100);
                    }
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Closing the buffered stream also flushes its last bytes to the file.
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        });
        // true only means the call was enqueued, not that the download succeeded.
        return true;
    }

    @Override
    public void cancel() {

    }

    public void setAppVersionUpdateProgressListener(AppVersionUpdateProgressListener appVersionUpdateProgressListener) {
        this.appVersionUpdateProgressListener = appVersionUpdateProgressListener;
    }

    /**
     * Receives 0 to 100 while writing, or -100 on failure.
     */
    public interface AppVersionUpdateProgressListener {
        void progress(int percent);
    }

}
