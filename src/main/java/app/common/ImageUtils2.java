/*
 * Image helpers for avatar editing: rotate a bitmap around its centre, and compress one on an IO
 * thread into a JPEG under the media cache directory, reporting start, success or error to a Luban
 * OnCompressListener.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;

import com.alleno.txutils.util.MediaFileUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.File;
import java.io.IOException;

import top.zibin.luban.OnCompressListener;

/**
 * 头像编辑用的图片处理。
 */
public class ImageUtils2 {
    /**
     * 压缩后的文件不超过这个大小（字节）。
     */
    private static final long MAX_COMPRESSED_SIZE = 200 * 1024;

    /**
     * 绕中心旋转，degrees 为负时逆时针。返回新图，原图不回收。
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        return ImageUtils.rotate(bitmap, degrees, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
    }

    /**
     * 在后台把图片压成不超过 200KB 的 JPEG，写入媒体缓存目录；回调在主线程。
     */
    public static void compressBitmap(Context context, final Bitmap bitmap, final OnCompressListener listener) {
        // onStart runs on the calling thread before the background task is queued.
        listener.onStart();
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<File>() {
            @Override
            public File doInBackground() throws Throwable {
                byte[] bytes = ImageUtils.compressByQuality(bitmap, MAX_COMPRESSED_SIZE);
                // The timestamp gives each call its own file name unless two calls land in the
                // same millisecond.
                File file = new File(MediaFileUtils.getMediaCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
                if (!FileIOUtils.writeFileFromBytesByStream(file, bytes)) {
                    // Throwing sends a failed write to onFail, so the listener gets onError
                    // instead of a file that was never written.
                    throw new IOException("write " + file + " failed");
                }
                return file;
            }

            @Override
            public void onSuccess(File file) {
                listener.onSuccess(file);
            }

            @Override
            public void onFail(Throwable t) {
                listener.onError(t);
            }
        });
    }
}
