package com.dralenix.zxg.xhsy.utils;

import okhttp3.OkHttpClient;

/**
 * The OkHttpClient shared by the download tasks.
 */
public class HttpUtil {
    /**
     * One client for all callers, so they share a single connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static OkHttpClient getInstance() {
        return CLIENT;
    }
}
