/*
 * Tracks when each cached resource was last used and clears stale ones, with resourceServerUrl as
 * the database key. saveOrUpdateResourceInfo stamps a URL with the current time.
 * checkAppResourcesIsNeedDelete walks every record and passes each URL and type to
 * checkIsNeedDeleteResource. That method re-queries the record and, if it is a day or more old,
 * deletes the record and, for images or videos, the matching cached file. The cleanup does
 * database and file I/O, and its comments require a background thread.
 */
package com.dralenix.zxg.xhsy.dao;

import com.dralenix.zxg.xhsy.constant.Constants;
import com.dralenix.zxg.xhsy.utils.FileUtils1;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * @function：资源缓存记录数据库操作类
 * @describe：资源缓存记录数据库操作类
 */
public class DownloadResourcesInfoFileStore {

    private static DownloadResourcesInfoFileStore sInstance;

    public synchronized static DownloadResourcesInfoFileStore getInstance() {
        if (sInstance == null) {
            sInstance = new DownloadResourcesInfoFileStore();
        }
        return sInstance;
    }


    /**
     * 判断资源(目录)或文件-是否已失效，是则删除
     * 需在子线程运行
     */
    public void checkIsNeedDeleteResource(String resourceServerUrl, String resourceType) {
        DownloadResourcesInfoEntity fileEntity = getDownloadResourcesInfoEntity(resourceServerUrl);
        if (fileEntity != null) {
            long lastUpdateTime = fileEntity.getLastUsageTime();
            // Math.abs also expires timestamps a day or more in the future. Example: a resource
            // used 25 hours ago gives 90,000,000 ms ≥ 86,400,000, so it is deleted. One used 23
            // hours ago gives 82,800,000, so it stays.
            if (Math.abs(System.currentTimeMillis() - lastUpdateTime) >= Constants.DAY_MILLIS * 1) {    // 超过1天
                // The record is deleted first, so an audio entry, or one whose file is missing,
                // loses its record while any file on disk stays.
                fileEntity.delete();
                if ("img".equals(resourceType)) {
                    File glideFile = FileUtils1.getGlideCacheSingleFile(resourceServerUrl);
                    if (glideFile != null && glideFile.exists()) {
                        glideFile.delete();
                    }
                } else if ("audio".equals(resourceType)) {
                    // 音频文件不删除
                } else if ("video".equals(resourceType)) {
                    File videoFile = FileUtils1.getVideoSingleFile(resourceServerUrl);
                    if (videoFile != null && videoFile.exists()) {
                        videoFile.delete();
                    }
                }
            }
        }
    }

    /**
     * 将下载的 DownloadResourcesInfoEntity 数据添加或更新到数据库中
     */
    public void addResourceInfoToDb(DownloadResourcesInfoEntity downloadResourcesInfoEntity) {
        if (downloadResourcesInfoEntity != null) {
            // Updates the row with the same URL, or inserts one if none exists. A null entity is
            // ignored.
            downloadResourcesInfoEntity.saveOrUpdate("resourceServerUrl=?", downloadResourcesInfoEntity.getResourceServerUrl());
        }
    }

    /**
     * 将下载的 DownloadResourcesInfoEntity 数据添加或更新到数据库中
     *
     * @param resourceServerUrl 资源地址
     * @param resourceType      资源类型
     */
    public void saveOrUpdateResourceInfo(String resourceServerUrl, String resourceType) {
        // Null and empty URLs are skipped. "".equals(null) is false, so a null URL passes the
        // first check and is rejected by the second.
        if (!"".equals(resourceServerUrl) && resourceServerUrl != null) {
            DownloadResourcesInfoEntity downloadResourcesInfoEntity = new DownloadResourcesInfoEntity();
            downloadResourcesInfoEntity.setResourceServerUrl(resourceServerUrl);
            downloadResourcesInfoEntity.setResourceType(resourceType);
            // Each call resets the one-day expiry by stamping the current time.
            downloadResourcesInfoEntity.setLastUsageTime(System.currentTimeMillis());

            downloadResourcesInfoEntity.saveOrUpdate("resourceServerUrl=?", downloadResourcesInfoEntity.getResourceServerUrl());
        }
    }

    /**
     * 根据 资源地址 查询记录
     */
    public synchronized DownloadResourcesInfoEntity getDownloadResourcesInfoEntity(String resourceServerUrl) {
        List<DownloadResourcesInfoEntity> list = LitePal.where("resourceServerUrl=?", resourceServerUrl).find(DownloadResourcesInfoEntity.class);
        if (list == null || list.size() == 0) return null;
        return list.get(0);
    }


    /**
     * 查询所有下载文件记录
     */
    public List<DownloadResourcesInfoEntity> queryAllResourceDatas() {
        // A null result is replaced with an empty list so callers can iterate without a null
        // check.
        List<DownloadResourcesInfoEntity> allList = LitePal.findAll(DownloadResourcesInfoEntity.class);
        if (allList == null) {
            allList = new ArrayList<>();
        }
        return allList;
    }

    /**
     * 判断所有有效该文件是否需要删除(在子线程中运行)
     * 需在子线程运行
     */
    public void checkAppResourcesIsNeedDelete() {
        List<DownloadResourcesInfoEntity> resourcesList = queryAllResourceDatas();
        if (resourcesList != null && resourcesList.size() != 0) {
            for (int idx = 0; idx < resourcesList.size(); idx++) {
                checkIsNeedDeleteResource(resourcesList.get(idx).getResourceServerUrl(), resourcesList.get(idx).getResourceType());
            }
        }
    }
}
