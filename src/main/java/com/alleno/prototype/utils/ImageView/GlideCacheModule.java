/*
 * Points Glide's disk cache at a glide folder under the app's media cache directory and caps its
 * size; the @GlideModule annotation lets Glide's annotation processor register this module.
 */
package com.alleno.prototype.utils.ImageView;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.alleno.txutils.util.MediaFileUtils;

@GlideModule
public class GlideCacheModule extends AppGlideModule {
    @Override
    public void applyOptions(@NonNull Context context
            , @NonNull GlideBuilder builder) {
        // 1024 * 1024 * 250 = 262,144,000 bytes, which fits in an int.
        int diskCacheSizeBytes = 1024 * 1024 * 250; // 250 MB
        String downloadDirectoryPath =
                MediaFileUtils.getCacheDir() + "/glide";

        builder.setDiskCache(
                new DiskLruCacheFactory(downloadDirectoryPath, diskCacheSizeBytes));
    }
}
