package com.alleno.txutils.util;

import java.io.File;

/**
 * 临时文件目录
 */
public class FileUtils {

    /**
     * The app cache sub dir "temp", created when missing.
     */
    public static File getTempDir() {
        return MediaFileUtils.getCacheSubDir("temp");
    }

    /**
     * Deletes a file, or a dir with everything in it.
     */
    public static boolean delete(File file) {
        return com.blankj.utilcode.util.FileUtils.delete(file);
    }
}
