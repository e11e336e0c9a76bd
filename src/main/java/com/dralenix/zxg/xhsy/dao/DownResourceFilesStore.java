/*
 * Persists download task records through LitePal, using fileName as the lookup key for queries,
 * updates and deletes. A lazily created singleton serves the instance methods. update and
 * addOrUpdateToDb are static and act on the entity passed in.
 */
package com.dralenix.zxg.xhsy.dao;

import com.dralenix.zxg.xhsy.download.DownloadStatus;

import java.util.List;

import org.litepal.LitePal;

/**
 * @function：下载文件记录数据库操作类
 * @describe：下载文件记录数据库操作类
 */
public class DownResourceFilesStore {

    private static DownResourceFilesStore sInstance;

    public synchronized static DownResourceFilesStore getInstance() {
        if (sInstance == null) {
            sInstance = new DownResourceFilesStore();
        }
        return sInstance;
    }


    /**
     * 根据文件名查询记录
     */
    public synchronized DownloadResourcesEntity getDownloadResourcesEntity(String fileName) {
        // If several rows share a fileName, only the first one found is returned. If no row
        // matches, the result is null.
        List<DownloadResourcesEntity> list = LitePal.where("fileName=?", fileName).find(DownloadResourcesEntity.class);
        if (list == null || list.size() == 0) return null;
        return list.get(0);
    }


    public static synchronized void update(DownloadResourcesEntity downloadResourcesEntity) {
        // Rewrites every row whose fileName matches the entity's, not just one.
        downloadResourcesEntity.updateAll("fileName=?", downloadResourcesEntity.getFileName());
    }

    // 5: 下载完成
    public void deleteDowningTasks() {
        // Removes every record whose status is not completed, keeping only finished downloads.
        LitePal.deleteAll(DownloadResourcesEntity.class, "downloadStatus!=?", String.valueOf(DownloadStatus.DOWNLOAD_STATUS_COMPLETED));
    }


    public synchronized String[] getUnfinishedFileNames() {
        // Only the fileName column is selected, so other fields of these entities stay at their
        // defaults. If there are no unfinished rows, the result is an empty array.
        List<DownloadResourcesEntity> list = LitePal.select("fileName")
                .where("downloadStatus!=?", String.valueOf(DownloadStatus.DOWNLOAD_STATUS_COMPLETED))
                .find(DownloadResourcesEntity.class);
        String[] fileNames = new String[list.size()];
        for (int idx = 0; idx < list.size(); idx++) {
            DownloadResourcesEntity entity = list.get(idx);
            fileNames[idx] = entity.getFileName();
        }
        return fileNames;
    }


    /**
     * 根据文件名删除对应的记录
     */
    public void deleteTask(String fileName) {
        LitePal.deleteAll(DownloadResourcesEntity.class, "fileName=?", fileName);
    }


    public static void addOrUpdateToDb(DownloadResourcesEntity downloadResourcesEntity) {
        // Updates the rows matching the fileName, or inserts the entity when none match.
        downloadResourcesEntity.saveOrUpdate("fileName=?", downloadResourcesEntity.getFileName());
    }

}
