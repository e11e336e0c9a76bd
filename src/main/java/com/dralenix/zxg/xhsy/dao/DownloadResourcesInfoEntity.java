/*
 * LitePal-mapped record of one cached resource, keyed by resourceServerUrl in
 * DownloadResourcesInfoFileStore. The store refreshes lastUsageTime on use. Once that time is a
 * day or more away from now, it deletes the record and, for images and videos, the cached file.
 */
package com.dralenix.zxg.xhsy.dao;

import org.litepal.crud.LitePalSupport;

/**
 * @function：下载文件实体(缓存文件记录)
 * @describe：下载文件实体（fileName 服务器文件名和下载保存的文件名）
 */
public class DownloadResourcesInfoEntity extends LitePalSupport {

    /* ----- 乡邻调度系列功能 ----------------------------------------------------------------- start */
    private String fileName;           // 服务器文件名和下载保存的文件名

    /**
     * Must be exactly "img", "audio" or "video" for the expiry check to pick a file to remove. Any
     * other value, including null, drops only the database record.
     */
    private String resourceType;    // 资源类型(audio, img, video)

    /**
     * Used as the match key for saveOrUpdate and for lookups, so a query by URL returns only the
     * first row with that URL.
     */
    private String resourceServerUrl;              // 文件下载(服务器)地址

    private String resourceSavePath;               // 文件保存地址

    /**
     * Epoch milliseconds, set from System.currentTimeMillis by saveOrUpdateResourceInfo.
     */
    private long lastUsageTime;                 // 文件最后一次使用时间(毫秒，long)

    private long completedSize;                 // 已下载文件大小
    private long totalSize;                     // 总文件大小

    public DownloadResourcesInfoEntity() {

    }

    /**
     * Leaves resourceType null and both sizes at 0. fileName is set here, but the store's
     * saveOrUpdateResourceInfo never sets it.
     */
    public DownloadResourcesInfoEntity(String fileName, String resourceServerUrl, String resourceSavePath, long lastUsageTime) {
        this.fileName = fileName;
        this.resourceServerUrl = resourceServerUrl;
        this.resourceSavePath = resourceSavePath;
        this.lastUsageTime = lastUsageTime;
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

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }
}
