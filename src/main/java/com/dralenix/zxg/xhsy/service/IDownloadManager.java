package com.dralenix.zxg.xhsy.service;

/**
 * 下载管理接口
 */
public interface IDownloadManager {

    /**
     * 下载
     * @param url 下载链接
     * @param path 下载路径
     * @return 是否开始下载
     */
     boolean download(String url, String path);

    /**
     * 取消下载
     */
     void cancel();
}
