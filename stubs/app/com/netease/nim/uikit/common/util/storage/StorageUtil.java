// Stand-in for the NetEase IM UI kit (not served): where the kit writes files: the app's external files folder, else its cache.
package com.netease.nim.uikit.common.util.storage;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

import java.io.File;

public class StorageUtil {

    /** A path to write fileName to in the folder of its type (the folder is made). */
    public static String getWritePath(String fileName, StorageType fileType) {
        Context context = Utils.getApp();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getCacheDir();
        }
        File dir = new File(root, "nim/" + fileType.getStoragePath());
        dir.mkdirs();
        return new File(dir, fileName).getPath();
    }
}
