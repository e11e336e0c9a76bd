/*
 * Downloads one file over HTTP into a temporary file and resumes from the byte count saved in its
 * download record. run() reads the record, trims or resets the offsets against the temporary
 * file's length, and sends a ranged request. It writes 4 KB chunks at that offset, saving progress
 * to the record after each chunk, and renames the file to its full name when the counts match.
 * pause() and cancel() set the volatile status, which the read loop checks, and the final status
 * decides which listener callback fires. Instances come from Builder or from parse(), which copies
 * a stored record.
 */
package com.dralenix.zxg.xhsy.download;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.TimeUtils;
import com.dralenix.zxg.xhsy.dao.DownResourceFilesStore;
import com.dralenix.zxg.xhsy.dao.DownloadResourcesEntity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask implements Runnable {


    // 文件名称
    private String mFileName;
    // 文件服务地址
    private String mResourceServiceUrl;
    // 文件存储路径
    private String mResourceSavePath;
    // 对应的数据库下载记录
    private DownloadResourcesEntity entity;
    //记录随机对应的文件
    private RandomAccessFile file;


    // 文件完成大小
    private long completedSize;
    // 文件总大小
    private long totalSize;
    // 任务最后一次使用时间
    private long mLastUsageTime;
    // 下载状态
    private volatile int downloadStatus = DownloadStatus.DOWNLOAD_STATUS_INIT;
    // 默认监听者
    private List<DownloadTaskListener> listeners = new ArrayList<>();
    // 访问数据库中对应的表
    private DownResourceFilesStore downResourceFilesStore = DownResourceFilesStore.getInstance();

    // okhttpclient
    private OkHttpClient client;

    public DownloadTask(Context context, Builder builder) {
        init(builder);
    }


    private void init(Builder builder) {
        // init basic info
        mResourceServiceUrl = builder.resourceServiceUrl;
        mResourceSavePath = builder.resourceSavePath;
        mLastUsageTime = builder.lastUsageTime;
        mFileName = builder.fileName;
        totalSize = builder.totalSize;
        completedSize = builder.completedSize;
    }

    /**
     * Builds the client on first use with 10-second connect, read and write timeouts and
     * connection retry. A client passed to setHttpClient before run() is used instead.
     */
    private OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient().newBuilder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).retryOnConnectionFailure(true).build();
        }
        return client;
    }


    @Override
    public void run() {
        // Status is a volatile field that pause() and cancel() set from other threads; the read loop
        // polls it after each read.
        downloadStatus = DownloadStatus.DOWNLOAD_STATUS_PREPARE;
        // Listeners are called synchronously on the thread executing run(), so a slow listener
        // delays the download itself.
        onPrepare();
        InputStream io = null;
        InputStream is = null;
        // 仅在读取正常结束时才处理重命名和最终状态
        boolean taskEnded = false;
        try {
            //从数据库读取下载记录
            entity = downResourceFilesStore.getDownloadResourcesEntity(mFileName);
            //创建文件对象
            String[] names=mFileName.split("\\.");
            // The temporary name is the segment before the last dot: "lesson.part.mp4" splits into
            // ["lesson","part","mp4"] and gives "part", while "video.mp4" gives "video". A name
            // without a dot yields a one-element array, index -1 throws, and the catch block
            // records an error. Mode "rwd" writes each content change synchronously to storage.
            file = new RandomAccessFile(mResourceSavePath + "/" + names[names.length - 2], "rwd");
            // Stored sizes replace the ones given to the builder, so the database record, not the
            // caller, decides where resuming starts.
            if (entity != null) {
                //获取已经下载的大小
                completedSize = entity.getCompletedSize();
                //获取文件总大小
                totalSize = entity.getTotalSize();

            }
            long filesize = file.length();
            // If the file is shorter than the recorded progress, the offset falls back to the
            // file's real end. For example, a record of 5000 with a file of 3000 resumes at 3000.
            if (filesize < completedSize) {
                completedSize = filesize;
            }
            filesize = file.length();
             // A temporary file already at the recorded total counts as complete with no request and
             // is renamed; this path assumes a record exists, and a null one throws into the catch.
             if (filesize != 0 && totalSize == filesize) { //大小与记录完全相同
                 //判断文件是否存在,如果存在，就不在下载，直接更新界面
                 new File(mResourceSavePath + "/" + names[names.length - 2]).renameTo(new File(mResourceSavePath + "/" + mFileName));
                 downloadStatus = DownloadStatus.DOWNLOAD_STATUS_COMPLETED;
                 completedSize=filesize;
                 totalSize=filesize;
                 entity.setDownloadStatus(downloadStatus);
                 entity.setCompletedSize(completedSize);
                 entity.setTotalSize(totalSize);
                 DownResourceFilesStore.addOrUpdateToDb(entity);
                 onCompleted();
                 // Returning here still runs the finally block, which closes the file and saves
                 // the record again. taskEnded stays false, so onCompleted is not sent twice.
                 return;
            }
            // A file longer than the recorded total cannot be resumed, so the offsets reset and the
            // file is emptied.
            if (filesize > totalSize) { //大小与记录完全不同,就从头下载
                //不在记录断点，重新下载
                //设置文件以及数据状态
                completedSize = 0;
                totalSize = 0;
                // This truncates the file so the download rewrites it from byte 0. With an unknown
                // total of 0, any non-empty leftover file lands here, so an unknown total always
                // starts the request at offset 0.
                file.setLength(0);
            }
            downloadStatus = DownloadStatus.DOWNLOAD_STATUS_START;
            onStart();
            //url 包含大于号 需处理
            mResourceServiceUrl = mResourceServiceUrl.replaceAll("&gt;", "");
            // The Range header asks for everything from completedSize onward, e.g. "bytes=3000-".
            // The URL itself is also sent as the Referer.
            Request request = new Request.Builder().addHeader("RANGE","bytes=" + completedSize +"-")
                    .addHeader("Referer",mResourceServiceUrl)
                    .url(mResourceServiceUrl).build();
            Log.e("comlesize",completedSize+"");
            //指向指定文件的指定开始位置
            file.seek(completedSize);
            // This is a blocking call on the current thread, and network failures throw into the
            // catch block.
            Response response = getOkHttpClient().newCall(request).execute();

            //判断返回码是否问题
            if(!response.isSuccessful()){
                // Any non-2xx code, such as 404 or 416, stores an error record with the current
                // sizes and returns. The finally block saves it again with taskEnded false, so
                // onError is the only callback sent.
                downloadStatus = DownloadStatus.DOWNLOAD_STATUS_ERROR;
                entity = new DownloadResourcesEntity(mFileName, mResourceServiceUrl, mResourceSavePath, TimeUtils.getNowMills(), completedSize, totalSize, downloadStatus);
                DownResourceFilesStore.addOrUpdateToDb(entity);
                onError(DownloadStatus.DOWNLOAD_STATUS_ERROR);
                return;
            }

            // A server that ignores the range sends the whole file (200), so it is written from the start.
            if (response.code() == 200) {
                // Without this reset, a full 200 body written at the old offset would be appended
                // after the partial bytes already on disk.
                completedSize = 0;
                file.seek(0);
            }

            ResponseBody body = response.body();
            // A missing body ends the task as finished without writing, and the finally block
            // compares the unchanged counts.
            if (body == null) {
                taskEnded = true;
                return;
            }
            //开始下载 返回响应体  确认支持
            downloadStatus = DownloadStatus.DOWNLOAD_STATUS_DOWNLOADING;
            // Only an unknown total is taken from the response. Because an unknown total forces
            // offset 0, contentLength() here is the full size, or -1 when the server sends no
            // length.
            if (totalSize <= 0)
                totalSize = body.contentLength();
            //读取响应流
            is = body.byteStream();
            io = new BufferedInputStream(is);
            // io流读取 size
            byte[] buffer = new byte[1024 * 4];
            int bufferLen = 0;

            //before down to add db
            if(entity==null){
                // A first download has no record yet, so one is created before any byte is
                // written, giving each chunk update a row to change.
                entity = new DownloadResourcesEntity(mFileName, mResourceServiceUrl, mResourceSavePath, TimeUtils.getNowMills(), completedSize, totalSize, downloadStatus);
                DownResourceFilesStore.addOrUpdateToDb(entity);
            }

            // The status is checked after each read but before the write. The chunk read when a
            // pause or cancel arrives is dropped, and completedSize stays at the last written
            // byte, which is where the next run resumes.
            while ((bufferLen = io.read(buffer)) > 0 ) {
                //获取某种状态 跳出制定的停止 暂停，取消
                if (downloadStatus == DownloadStatus.DOWNLOAD_STATUS_CANCEL || downloadStatus == DownloadStatus.DOWNLOAD_STATUS_PAUSE)
                    break;
                //文件输出io,写入
                file.write(buffer, 0, bufferLen);
                //累计已下载大小
                completedSize += bufferLen;
                //记录文件总大小
                if (totalSize <= 0 || entity.getTotalSize() <= 0) {
                    // This copies the total into the record while either side is still unknown,
                    // e.g. a stored record created with a total of 0.
                    entity.setTotalSize(totalSize);
                }
                // 最后在写入到数据库 用于持久化
                entity.setCompletedSize(completedSize);
                // Saving after every chunk keeps the stored offset equal to the bytes written. A
                // crash between the write and the save leaves the file up to one chunk longer, and
                // the next run overwrites it from the stored offset.
                entity.setDownloadStatus(downloadStatus);
                //断点记录
                DownResourceFilesStore.addOrUpdateToDb(entity);
                onDownloading();
            }

            // A body of unknown length (chunked) is whole when it ends without a pause or cancel.
            if (totalSize < 0 && downloadStatus == DownloadStatus.DOWNLOAD_STATUS_DOWNLOADING) {
                // For example, contentLength -1 with 12000 bytes read gives a totalSize of 12000,
                // which lets the finally block mark the download completed.
                totalSize = completedSize;
                entity.setTotalSize(totalSize);
            }

            /**
             * 跳出循环的时候 完成下载和数据存储 等
             */
            taskEnded = true;
        } catch (Exception e) {
            // Any failure, including IO errors mid-stream, records ERROR and calls onError here.
            // taskEnded stays false, so the finally block saves progress but sends no second
            // callback.
            e.printStackTrace();
            downloadStatus = DownloadStatus.DOWNLOAD_STATUS_ERROR;
            if(entity==null){
                entity = new DownloadResourcesEntity(mFileName, mResourceServiceUrl, mResourceSavePath, TimeUtils.getNowMills(), completedSize, totalSize, downloadStatus);
            }
            DownResourceFilesStore.addOrUpdateToDb(entity);
            onError(DownloadStatus.DOWNLOAD_STATUS_ERROR);

        } finally {
            // 释放对应的资源
            entity.setCompletedSize(completedSize);
            entity.setFileName(mFileName);
            DownResourceFilesStore.addOrUpdateToDb(entity);
            // The buffered wrapper is closed before the raw body stream it wraps, and close errors
            // are only logged.
            if (io != null) {
                try {
                    io.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (file != null) {
                try {
                    file.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Only a read that ran to its end, or a missing body, reaches this step; errors and
            // early returns have already notified listeners.
            if (taskEnded) {
                //下载完成 重命名
                if (totalSize == completedSize) {
                    // Equal counts mean the whole file is present, so it is renamed to the full
                    // name, e.g. "save/video" to "save/video.mp4", and marked completed. This
                    // check runs before the switch, so a pause that lands after the last byte
                    // still ends as completed.
                    String[] names=mFileName.split("\\.");
                    new File(mResourceSavePath + "/" + names[names.length - 2]).renameTo(new File(mResourceSavePath + "/" + mFileName));
                    downloadStatus = DownloadStatus.DOWNLOAD_STATUS_COMPLETED;
                    entity.setDownloadStatus(downloadStatus);
                    // 完成下载 并更新状态
                    DownResourceFilesStore.update(entity);
                }
                // 根据最后的状态通知监听者
                switch (downloadStatus) {
                    // A status that is not listed, such as DOWNLOADING after a stream that ended
                    // before totalSize, matches no case and sends no callback.
                    case DownloadStatus.DOWNLOAD_STATUS_ERROR:
                        break;
                    // Cancel removes the stored record and the temporary file, so a later run
                    // starts from zero. The full-named file is removed separately by cancel().
                    case DownloadStatus.DOWNLOAD_STATUS_CANCEL:
                        //取消下载 删除下载记录
                        downResourceFilesStore.deleteTask(mFileName);
                        //取消下载 删除对应的文件
                        String[] names=mFileName.split("\\.");
                        File  tempFile = new File(mResourceSavePath + "/" + names[names.length - 2]);
                        if(tempFile.exists()){
                            tempFile.delete();
                        }
                        onCancel();
                        break;
                    case DownloadStatus.DOWNLOAD_STATUS_COMPLETED:
                        //下载完成
                        onCompleted();
                        break;
                    case DownloadStatus.DOWNLOAD_STATUS_PAUSE:
                        //暂停下载
                        onPause();
                        break;
                }
            }

        }
    }


    /**
     * Each on* helper calls the matching method on every registered listener, in the order they
     * were added, on the calling thread.
     */
    private void onPause() {
        if (listeners == null) return;
        Iterator<DownloadTaskListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onPause(this);
        }
    }

    private void onCancel() {
        if (listeners == null) return;
        Iterator<DownloadTaskListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onCancel(this);
        }
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getCompletedSize() {
        return completedSize;
    }

    /**
     * This takes effect only at the read loop's next status check, and the record keeps the offset
     * for a later run.
     */
    public void pause() {
        setDownloadStatus(DownloadStatus.DOWNLOAD_STATUS_PAUSE);
    }

    /**
     * This sets the status and deletes the full-named file at once. The temporary file and the
     * record are removed by run() once its loop sees the cancel.
     */
    public void cancel() {
        setDownloadStatus(DownloadStatus.DOWNLOAD_STATUS_CANCEL);
        //及时删除取消的文件
        File savedFile = new File(mResourceSavePath + "/" + mFileName);
        if(savedFile.exists()){
            savedFile.delete();
        }

    }

    public String getFileName() {
        return mFileName;
    }


    public int getDownloadStatus() {
        return downloadStatus;
    }


    /**
     * This must be called before run() to take effect, since getOkHttpClient only builds a client
     * when none is set.
     */
    public void setHttpClient(OkHttpClient client) {
        this.client = client;
    }

    /**
     * This replaces the store used to load the record and for deleteTask. The saving calls go
     * through static DownResourceFilesStore methods and are not affected.
     */
    public void setDownResourceFilesStore(DownResourceFilesStore downResourceFilesStore) {
        this.downResourceFilesStore = downResourceFilesStore;
    }

    /**
     * This is called from other threads, and the volatile field makes the change visible to the
     * read loop.
     */
    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    private void onPrepare() {
        if (listeners == null) return;
        Iterator<DownloadTaskListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onPrepare(this);
        }
    }

    private void onStart() {
        if (listeners == null) return;
        Iterator<DownloadTaskListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onStart(this);
        }
    }

    private void onDownloading() {
        if (listeners == null) return;
        Iterator<DownloadTaskListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onDownloading(this);
        }
    }

    private void onCompleted() {
        if (listeners == null) return;
        Iterator<DownloadTaskListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onCompleted(this);
        }
    }


    private void onError(int code) {
        if (listeners == null) return;
        Iterator<DownloadTaskListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onError(this, code);
        }
    }


    /**
     * The task's list starts empty and grows only here. Null is ignored, and a listener added
     * twice is called twice.
     */
    public void addDownloadListener(DownloadTaskListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }


    /**
     * Two tasks are equal when both URL and save path match, ignoring file name and sizes. A task
     * with an empty URL or save path equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DownloadTask) {

            if (TextUtils.isEmpty(mResourceServiceUrl)
                    || TextUtils.isEmpty(mResourceSavePath)) {
                return false;
            }
            return mResourceServiceUrl.equals(((DownloadTask) obj).mResourceServiceUrl)
                    && mResourceSavePath.equals(((DownloadTask) obj).mResourceSavePath);
        }
        return false;
    }


    /**
     * This rebuilds a task from a stored record. run() reloads the record by file name anyway, so
     * the stored sizes are the ones used.
     */
    public static DownloadTask parse(DownloadResourcesEntity entity, Context context) {
        return new Builder(context)
                .setFileName(entity.getFileName())
                .setResourceServiceUrl(entity.getResourceServerUrl())
                .setResourceSavePath(entity.getResourceSavePath())
                .setCompletedSize(entity.getCompletedSize())
                .setTotalSize(entity.getTotalSize())
                .setDownloadStatus(entity.getDownloadStatus())
                .setLastUsageTime(entity.getLastUsageTime())
                .build();
    }


    /**
     * Collects task settings through chained setters, and build() passes the builder itself to the
     * DownloadTask constructor.
     */
    public static class Builder {

        private String resourceServiceUrl;
        private String resourceSavePath;

        private long lastUsageTime;
        private long completedSize;
        private long totalSize;
        private String fileName;
        private Context context;
        private int downloadStatus = DownloadStatus.DOWNLOAD_STATUS_INIT;
        private List<DownloadTaskListener> listeners = new ArrayList<>();


        public Builder(Context context) {
            // The builder keeps the application context rather than the caller's, so an Activity
            // passed in is not held.
            this.context = context.getApplicationContext();
        }


        public Builder setCompletedSize(long completedSize) {
            this.completedSize = completedSize;
            return this;
        }

        public Builder setTotalSize(long totalSize) {
            this.totalSize = totalSize;
            return this;
        }


        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }


        //下载地址
        public Builder setResourceServiceUrl(String resourceServiceUrl) {
            this.resourceServiceUrl = resourceServiceUrl;
            return this;
        }

        //存储地址
        public Builder setResourceSavePath(String resourceSavePath) {
            this.resourceSavePath = resourceSavePath;
            return this;
        }


        public Builder setLastUsageTime(long lastUsageTime) {
            this.lastUsageTime = lastUsageTime;
            return this;
        }


        public Builder setListeners(List<DownloadTaskListener> listeners) {
            this.listeners = listeners;
            return this;
        }

        public Builder setDownloadStatus(int downloadStatus) {
            this.downloadStatus = downloadStatus;
            return this;
        }

        public DownloadTask build() {
            return new DownloadTask(context, this);
        }

    }

}
