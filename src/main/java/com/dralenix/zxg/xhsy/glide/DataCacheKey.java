package com.dralenix.zxg.xhsy.glide;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * The key of a source in Glide's data cache: the source key, then the signature. FileUtils1 builds
 * it to find a cached file.
 */
public final class DataCacheKey implements Key {
    private final Key sourceKey;
    private final Key signature;

    public DataCacheKey(Key sourceKey, Key signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Order matters: the source key goes first, then the signature. Swapping them changes the
        // digest and misses every cached file.
        sourceKey.updateDiskCacheKey(messageDigest);
        signature.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DataCacheKey && sourceKey.equals(((DataCacheKey) o).sourceKey)
                && signature.equals(((DataCacheKey) o).signature);
    }

    @Override
    public int hashCode() {
        // This hash agrees with equals, because equal keys give equal hashes: 31 × h(source) +
        // h(signature).
        return 31 * sourceKey.hashCode() + signature.hashCode();
    }
}
