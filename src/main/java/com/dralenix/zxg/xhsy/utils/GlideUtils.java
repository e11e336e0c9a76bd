/*
 * Loads images into ImageViews through the app's generated Glide API, and each method fixes the
 * disk cache strategy (NONE or DATA) and whether the memory cache is skipped. String URLs that
 * contain both "http" and "oss" get an image-quality processing parameter appended by withQuality,
 * and every other input is loaded unchanged. The default-quality variants pass a quality of 80.
 */
package com.dralenix.zxg.xhsy.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dralenix.zxg.xhsy.glide.GlideApp;

public class GlideUtils {
    public GlideUtils(){

    }

    /** The OSS image-quality parameter, added to a query that the URL may already have. */
    private static String withQuality(String url, int quality) {
        // Picks the separator from whether a query already exists: "a.jpg" with quality 80 becomes
        // "a.jpg?x-oss-process=image/quality,q_80", while "a.jpg?v=1" becomes
        // "a.jpg?v=1&x-oss-process=image/quality,q_80".
        return url + (url.contains("?") ? "&" : "?") + "x-oss-process=image/quality,q_" + quality;
    }


    public static void loadViewWithQuality(@NonNull Context mContext, @NonNull String url, @NonNull ImageView mIv, int quality) {
        // Both tests are plain substring searches anywhere in the string, not scheme or host
        // checks. An empty URL falls to the else branch.
        if (!TextUtils.isEmpty(url) && url.indexOf("http") != -1 && url.indexOf("oss") != -1) {
            GlideApp.with(mContext)
                    .load(withQuality(url, quality))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(mIv);
        } else {
            // The fallback loads the URL as given, with the same no-disk-cache and skip-memory
            // settings as the quality path.
            GlideUtils.loadView(mContext,url,mIv);
        }
    }

    public static void loadViewWithDefaultQuality(@NonNull Context mContext, @NonNull String url, @NonNull ImageView mIv) {
        loadViewWithQuality(mContext,url,mIv,80);
    }

    /**
     * Only String models can get the quality parameter, and every other model type goes straight
     * to the Object loadView. A caller whose argument is typed as String binds to the String
     * overload above instead of this one.
     */
    public static void loadViewWithDefaultQuality(@NonNull Context mContext, @NonNull Object model, @NonNull ImageView mIv) {
        if(model instanceof String){
            String url = (String) model;
            if(!TextUtils.isEmpty(url) && url.indexOf("http") != -1 && url.indexOf("oss") != -1){
                GlideApp.with(mContext)
                        .load(withQuality(url, 80))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(mIv);
                return;
            }
        }
        GlideUtils.loadView(mContext,model,mIv);
    }

    /**
     * With DiskCacheStrategy.NONE and skipMemoryCache(true), each call fetches and decodes the
     * image from its source again.
     */
    public static void loadView(@NonNull Context mContext, @NonNull String url, @NonNull ImageView mIv) {
        GlideApp.with(mContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(mIv);
    }

    public static void loadViewAsGif(@NonNull Context mContext, @NonNull String url, @NonNull ImageView mIv) {

    }

    public static void loadView(@NonNull Context mContext, @NonNull Object model, @NonNull ImageView mIv) {
        GlideApp.with(mContext)
                .load(model)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(mIv);
    }



    /**
     * Same as the String loadView, except the caller decides whether the memory cache is used.
     */
    public static void loadView(@NonNull Context mContext, @NonNull String url, boolean skipMemory, @NonNull ImageView mIv) {
        GlideApp.with(mContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(skipMemory)
                .into(mIv);
    }

    /**
     * The three-argument ModeData overloads all delegate with skipMemory true, so only disk
     * caching of the fetched source data is kept.
     */
    public static void loadViewModeData(@NonNull Context mContext, @NonNull String url, @NonNull ImageView mIv) {
        loadViewModeData(mContext,url,true,mIv);
    }

    public static void loadViewModeData(@NonNull Context mContext, @NonNull Integer resId, @NonNull ImageView mIv) {
        loadViewModeData(mContext,resId,true,mIv);
    }

    public static void loadViewModeData(@NonNull Context mContext, @NonNull Object model, @NonNull ImageView mIv) {
        loadViewModeData(mContext,model,true,mIv);
    }

    /**
     * DiskCacheStrategy.DATA stores the original fetched data on disk, so a later load can decode
     * it again without going back to the network.
     */
    public static void loadViewModeData(@NonNull Context mContext, @NonNull String url, boolean skipMemory, @NonNull ImageView mIv) {
        GlideApp.with(mContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(skipMemory)
                .into(mIv);
    }


    public static void loadViewModeDataWithQualityDefault(@NonNull Context mContext, @NonNull String url,boolean skipMemory, @NonNull ImageView mIv) {
        loadViewModeDataWithQuality(mContext,url,skipMemory,mIv,80);
    }

    /**
     * Unlike loadViewWithQuality, the fallback branch here keeps the DATA strategy and the
     * caller's skipMemory flag instead of delegating to loadView.
     */
    public static void loadViewModeDataWithQuality(@NonNull Context mContext, @NonNull String url,boolean skipMemory, @NonNull ImageView mIv,int quality){
        if (!TextUtils.isEmpty(url) && url.indexOf("http") != -1 && url.indexOf("oss") != -1) {
            GlideApp.with(mContext)
                    .load(withQuality(url, quality))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .skipMemoryCache(skipMemory)
                    .into(mIv);
        } else {
            GlideApp.with(mContext)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .skipMemoryCache(skipMemory)
                    .into(mIv);
        }
    }

    public static void loadViewModeData(@NonNull Context mContext, @NonNull Integer resId, boolean skipMemory, @NonNull ImageView mIv) {
        GlideApp.with(mContext)
                .load(resId)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(skipMemory)
                .into(mIv);
    }

    public static void loadViewModeData(@NonNull Context mContext, @NonNull Object model, boolean skipMemory, @NonNull ImageView mIv) {
        GlideApp.with(mContext)
                .load(model)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(skipMemory)
                .into(mIv);
    }


    public static void loadViewAsDrawable(@NonNull Context mContext, @NonNull String url, @NonNull ImageView mIv) {
        GlideApp.with(mContext)
                .asDrawable()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(mIv);
    }

    /**
     * Forces GIF decoding and caches the source data on disk, but skips the memory cache.
     */
    public static void loadViewAsGifModeData(@NonNull Context mContext, @NonNull String url, @NonNull ImageView mIv){
        GlideApp.with(mContext)
                .asGif()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(true)
                .into(mIv);
    }

    /**
     * Glide requires clearMemory to be called on the main thread.
     */
    public static void clearMemory(@NonNull Context mContext){
        GlideApp.get(mContext).clearMemory();
    }

    //only in sub-thread.
    public static void clearDiskCache(@NonNull Context mContext){
        GlideApp.get(mContext).clearDiskCache();
    }

}
