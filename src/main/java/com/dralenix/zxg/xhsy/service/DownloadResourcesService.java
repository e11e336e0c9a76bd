/*
 * Queues resource downloads by file name and runs them one at a time. Each intent action adds,
 * pauses, resumes or cancels one name, or starts, pauses or cancels them all, by editing the
 * static prepareTaskList. startTask takes the head of that list, builds a DownloadTask from the
 * record stored in DownResourceFilesStore and submits it to a single-thread executor. The
 * listener's pause, cancel, completion and error callbacks clear currentTask and call startTask
 * again, so the queue drains in order. On completion the record is copied into the info store and
 * removed from the files store. Progress goes out as broadcasts limited to Constants.PACKAGE.
 */
package com.dralenix.zxg.xhsy.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.dralenix.zxg.xhsy.constant.Constants;
import com.dralenix.zxg.xhsy.dao.DownResourceFilesStore;
import com.dralenix.zxg.xhsy.dao.DownloadResourcesEntity;
import com.dralenix.zxg.xhsy.dao.DownloadResourcesInfoEntity;
import com.dralenix.zxg.xhsy.dao.DownloadResourcesInfoFileStore;
import com.dralenix.zxg.xhsy.download.DownloadStatus;
import com.dralenix.zxg.xhsy.download.DownloadTask;
import com.dralenix.zxg.xhsy.download.DownloadTaskListener;
import com.dralenix.zxg.xhsy.utils.HttpUtil;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载资源服务
 */
public class DownloadResourcesService extends Service {

    private Context mContext;

    /**
     * Static and reassigned on every onCreate; read only in onCompleted.
     */
    private static DownloadResourcesInfoFileStore infoFileStore;

    private static DownResourceFilesStore downResourceFilesStore;

    private int downTaskCount = 0, downTaskDownloaded = 0;

    /**
     * Static queue of file names where index 0 is the running or next task. addDownloadTask and
     * resume append without a duplicate check, while START_ALL_DOWNTASK skips names already
     * present.
     */
    private static ArrayList<String> prepareTaskList = new ArrayList<>();

    private ExecutorService executorService;

    /**
     * Non-null from submission until a callback, pause or cancel clears it. startTask returns
     * early while it is set, which keeps one download running.
     */
    private DownloadTask currentTask;

    private HttpUtil httpUtil;

    /**
     * Returns the live static list itself, so callers see and can change the service's queue.
     */
    public static ArrayList<String> getPrepareTasks() {
        return prepareTaskList;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mContext = this;
        //使用单线程线程池
        executorService = Executors.newSingleThreadExecutor();

        //初始化下载文件表dao
        downResourceFilesStore = DownResourceFilesStore.getInstance();

        //初始化下载文件信息表dao
        infoFileStore = DownloadResourcesInfoFileStore.getInstance();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        String action = null;
        try {
            action = intent.getAction();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // A null intent makes getAction throw; that is caught, so both a null intent and an intent
        // without an action end up here.
        if (action == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        switch (action) {
            case Constants.ADD_DOWNTASK://添加一个下载任务
                addDownloadTask(intent.getStringExtra("fileName"));
                break;

            case Constants.PAUSE_TASK://暂停一个下载任务
                pause(intent.getStringExtra("fileName"));
                break;

            case Constants.RESUME_START_DOWNTASK://恢复下载正在暂停的下载任务

                resume(intent.getStringExtra("fileName"));
                break;

            case Constants.CANCLE_DOWNTASK://删除下载任务
                cancel(intent.getStringExtra("fileName"));
                break;


            case Constants.START_ALL_DOWNTASK://全部开始
                // Merges every unfinished name from the store into the queue, keeping entries
                // already queued in their order and appending only new ones.
                String[] unfinishedFileNames = downResourceFilesStore.getUnfinishedFileNames();
                for (int i = 0; i < unfinishedFileNames.length; i++) {
                    if (!prepareTaskList.contains(unfinishedFileNames[i])) {
                        prepareTaskList.add(unfinishedFileNames[i]);
                    }
                }
                startTask();
                break;

            case Constants.PAUSE_ALLTASK://全部暂停
                // With more than one name queued, the queue is cut to the running task's name so
                // pausing it leaves nothing to start next. For example, [a, b, c] with a running
                // becomes [a], pause(a) empties it, and onPause then finds nothing to start.
                if (prepareTaskList.size() > 1) {
                    prepareTaskList.clear();
                    if (currentTask != null) {
                        prepareTaskList.add(currentTask.getFileName());
                    }
                }

                if (currentTask != null) {
                    pause(currentTask.getFileName());
                }
                break;

            case Constants.CANCLE_ALL_DOWNTASK://全部删除
                // Same trimming as for pause-all, so cancelling the current task does not start
                // the rest; deleteDowningTasks then drops the stored in-progress records.
                if (prepareTaskList.size() > 1) {
                    prepareTaskList.clear();
                    if (currentTask != null) {
                        prepareTaskList.add(currentTask.getFileName());
                    }
                }
                if (currentTask != null) {
                    cancel(currentTask.getFileName());
                }
                downResourceFilesStore.deleteDowningTasks();
                break;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 添加下载任务
     */
    private void addDownloadTask(String fileName) {
        // Appended to the end, so a new task waits behind queued ones; startTask does nothing if
        // one is already running.
        prepareTaskList.add(fileName);
        downTaskCount++;
        startTask();
    }

    /**
     * 开始下载
     */
    public void startTask() {
        if (currentTask != null) {
            return;
        }
        if (prepareTaskList.size() > 0) {
            // The head stays in the list while it downloads; callbacks, pause or cancel remove it
            // later.
            DownloadResourcesEntity downloadResourcesEntity = downResourceFilesStore.getDownloadResourcesEntity(prepareTaskList.get(0));
            DownloadTask task = downloadResourcesEntity == null ? null : DownloadTask.parse(downloadResourcesEntity, mContext);
            // An entry that cannot be downloaded, or is done already, leaves the queue, so the next one starts
            if (task == null || task.getDownloadStatus() == DownloadStatus.DOWNLOAD_STATUS_COMPLETED) {
                prepareTaskList.remove(0);
                startTask();
                return;
            }
            // The store, client and listener are attached before submit so the running task can
            // report from its first callback.
            task.setDownloadStatus(DownloadStatus.DOWNLOAD_STATUS_PREPARE);
            task.setDownResourceFilesStore(downResourceFilesStore);
            task.setHttpClient(HttpUtil.getInstance());
            task.addDownloadListener(listener);
            executorService.submit(task);
            currentTask = task;
        }
    }

    /**
     * 继续下载
     */
    public void resume(String fileName) {
        // A resumed name goes to the back of the queue rather than the front.
        downTaskCount++;
        prepareTaskList.add(fileName);
        if (currentTask == null) {
            startTask();
        }
    }

    /**
     * 删除下载任务
     */
    public void cancel(String fileName) {

        // Stops the running task only when the name matches it; a queued name is just dropped from
        // the list.
        if (currentTask != null && fileName.equals(currentTask.getFileName())) {
            currentTask.cancel();
            currentTask.setDownloadStatus(DownloadStatus.DOWNLOAD_STATUS_CANCEL);
        }

        if (prepareTaskList.contains(fileName)) {
            downTaskCount--;
            prepareTaskList.remove(fileName);
        }

        // If other names remain, currentTask is left set until onCancel clears it and starts the
        // next one.
        if (prepareTaskList.size() == 0) {
            currentTask = null;
        }

        // The stored record is deleted even when the name was not queued.
        downResourceFilesStore.deleteTask(fileName);

    }

    /**
     * 暂停任务
     */
    public void pause(String fileName) {
        downTaskCount--;
        // Like cancel, but the stored record is kept so the download can be resumed from it.
        if (currentTask != null && fileName.equals(currentTask.getFileName())) {
            currentTask.pause();
        }
        prepareTaskList.remove(fileName);

        if (prepareTaskList.size() == 0) {
            currentTask = null;
        }
    }

    /**
     * 根据文件名去获取一个下载文件信息实体
     */
    private DownloadResourcesInfoEntity getInfo(String fileName) {

        // Returns an entity with no fields set when the store has no record for the name.
        DownloadResourcesInfoEntity entity = new DownloadResourcesInfoEntity();
        DownloadResourcesEntity downloadResourcesEntity = downResourceFilesStore.getDownloadResourcesEntity(fileName);
        if (downloadResourcesEntity != null) {
            entity.setFileName(downloadResourcesEntity.getFileName());
            entity.setResourceServerUrl(downloadResourcesEntity.getResourceServerUrl());
            entity.setResourceSavePath(downloadResourcesEntity.getResourceSavePath());
            entity.setCompletedSize(downloadResourcesEntity.getCompletedSize());
            entity.setTotalSize(downloadResourcesEntity.getTotalSize());
        }
        return entity;
    }


    private DownloadTaskListener listener = new DownloadTaskListener() {

        //任务开始
        @Override
        public void onStart(DownloadTask task) {
            // onStart and onDownloading broadcast the same two extras, completed and total size,
            // under different actions.
            Intent intent = new Intent(Constants.TASK_STARTDOWN);
            intent.putExtra("completesize", task.getCompletedSize());
            intent.putExtra("totalsize", task.getTotalSize());
            intent.setPackage(Constants.PACKAGE);
            sendBroadcast(intent);
        }

        //预处理
        @Override
        public void onPrepare(DownloadTask task) {

        }

        //更新下载进度
        @Override
        public void onDownloading(DownloadTask task) {
            Intent intent = new Intent(Constants.UPDATE_DOWNSTAUS);
            intent.putExtra("completesize", task.getCompletedSize());
            intent.putExtra("totalsize", task.getTotalSize());
            intent.setPackage(Constants.PACKAGE);
            sendBroadcast(intent);
        }

        //任务暂停
        @Override
        public void onPause(DownloadTask task) {

            // Removes by currentTask's name rather than the head, since pause or cancel may
            // already have removed it.
            if (prepareTaskList.size() > 0 && currentTask != null) {
                prepareTaskList.remove(currentTask.getFileName());
            }
            currentTask = null;
            startTask();
        }

        //任务取消
        @Override
        public void onCancel(DownloadTask task) {

            if (prepareTaskList.size() > 0 && currentTask != null) {
                prepareTaskList.remove(currentTask.getFileName());
            }

            currentTask = null;
            startTask();
        }

        //任务完成
        @Override
        public void onCompleted(DownloadTask task) {
            if (prepareTaskList.size() > 0 && currentTask != null) {
                // The info copy is built before deleteTask because getInfo reads the very record
                // that is deleted next.
                infoFileStore.addResourceInfoToDb(getInfo(currentTask.getFileName()));
                downResourceFilesStore.deleteTask(currentTask.getFileName());
                prepareTaskList.remove(currentTask.getFileName());
            }

            currentTask = null;
            // Counted on every completion callback, including ones where the queue was already
            // empty.
            downTaskDownloaded++;
            startTask();
        }

        //任务错误
        @Override
        public void onError(DownloadTask task, int errorCode) {

            if (prepareTaskList.size() > 0 && currentTask != null) {
                prepareTaskList.remove(currentTask.getFileName());
            }
            //移除当前正在下载任务
            currentTask = null;
            startTask();
        }
    };


    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started with intents, never bound.
        return null;
    }
}
