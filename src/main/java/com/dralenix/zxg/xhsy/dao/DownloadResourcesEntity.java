/*
 * LitePal-mapped record of one download task: where the file comes from, where it is saved, its
 * progress in bytes and its status code. Its fields are stored as columns, and
 * DownResourceFilesStore finds, updates and deletes rows by fileName.
 */
package com.dralenix.zxg.xhsy.dao;

import org.litepal.crud.LitePalSupport;

/**
 * @function：下载文件实体
 * @describe：下载文件实体（fileName 服务器文件名和下载保存的文件名）
 */
public class DownloadResourcesEntity extends LitePalSupport {

    /* ----- 乡邻调度系列功能 ----------------------------------------------------------------- start */
    private String fileName;           // 服务器文件名和下载保存的文件名

    private String resourceServerUrl;              // 文件下载(服务器)地址

    private String resourceSavePath;               // 文件保存地址

    private long lastUsageTime;                 // 文件最后一次使用时间(毫秒，long)

    /**
     * DownResourceFilesStore treats every value other than completed as unfinished, so records
     * with status 1 to 4 are removed by deleteDowningTasks and listed by getUnfinishedFileNames.
     */
    private int downloadStatus;              // 下载状态(1:未下载;2:下载中;3:下载失败;4:暂停下载[手动暂停];5:下载完成;)

    private long completedSize;                 // 已下载文件大小
    private long totalSize;                     // 总文件大小

    /**
     * Leaves every field at its default: null strings, zero sizes and times, and status 0, which
     * is none of the listed codes.
     */
    public DownloadResourcesEntity() {

    }

    /**
     * Parameter order differs from field order: currentSize is stored as completedSize, and
     * downloadStatus comes last, after the two sizes. A positional call with longs and an int must
     * follow this order.
     */
    public DownloadResourcesEntity(String fileName, String resourceServerUrl, String resourceSavePath, long lastUsageTime, long currentSize, long totalSize, int downloadStatus) {
        this.fileName = fileName;
        this.resourceServerUrl = resourceServerUrl;
        this.resourceSavePath = resourceSavePath;
        this.lastUsageTime = lastUsageTime;
        this.completedSize = currentSize;
        this.totalSize = totalSize;
        this.downloadStatus = downloadStatus;
    }

    public long getCompletedSize() {
        return completedSize;
    }

    public void setCompletedSize(long completedSize) {
        this.completedSize = completedSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getResourceServerUrl() {
        return resourceServerUrl;
    }

    public void setResourceServerUrl(String resourceServerUrl) {
        this.resourceServerUrl = resourceServerUrl;
    }

    public String getResourceSavePath() {
        return resourceSavePath;
    }

    public void setResourceSavePath(String resourceSavePath) {
        this.resourceSavePath = resourceSavePath;
    }

    public long getLastUsageTime() {
        return lastUsageTime;
    }

    public void setLastUsageTime(long lastUsageTime) {
        this.lastUsageTime = lastUsageTime;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }


}
