package com.dralenix.zxg.xhsy.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.dralenix.zxg.xhsy.constant.Constants;

/**
 * Glide's compiler makes GlideApp from this module. The disk cache lives in Constants.IMG_DIR, where
 * FileUtils1.getGlideCacheSingleFile opens it with the same size.
 */
@GlideModule
public final class AppGlideModuleImpl extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The limit is 100000000 bytes, about 95.4 MiB. Least recently used entries are evicted
        // past it.
        builder.setDiskCache(new DiskLruCacheFactory(Constants.IMG_DIR, 100000000));
    }
}
