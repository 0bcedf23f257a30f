/*
 * Wraps Glide for common image loads: plain, rounded corners, circles, and loads with fallbacks.
 * It also saves images to the album through a callback. Each load first checks isActivityDestroyed
 * and returns silently for a destroyed Activity. The fallback variants issue a probe request into
 * a throwaway target, then issue a second, visible request for either the source or the fallback
 * depending on the outcome. Instance methods read default resource ids from the singleton's
 * fields, while static methods take everything as arguments.
 */
package app.image;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alleno.txutils.util.PermissionRequester;

import java.io.File;

public class ImageLoader {

    private static ImageLoader instance;

    //全局配置
    private int fallbackResId = 0; //失败时展示的默认图片
    /**
     * The error image used by loadCircle.
     */
    private int errorResId = com.netease.nim.uikit.R.drawable.rc_image_default; //如果加载失败需要显示的图片
    /**
     * The placeholder applied by loadWithPlaceholderAndError.
     */
    private int placeholderResId = 0; //占位图
    private int borderWidth = 0;
    private int cacheStrategy = 3;
    private int placeholderColorResId = cn.rongcloud.contactcard.R.color.colorPrimary;


    /**
     * Receives a saved file path on success or a message on failure; it is invoked from Glide or
     * permission callbacks.
     */
    public interface ImageCallback {
        void success(String filePath);

        void error(String msg);
    }

    /**
     * 判断传入的 Context 是否为已销毁的 Activity
     */
    private static boolean isActivityDestroyed(Context context) {
        // Only an Activity can be detected as destroyed; any other Context returns false and
        // loading proceeds.
        if (context instanceof Activity) {
            return ((Activity) context).isDestroyed();
        }
        return false;
    }

    public static ImageLoader getInstance() {
        // Created lazily on first call, with no locking.
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * 私有化＃默认构造函数
     */
    private ImageLoader() {
    }

    /**
     * 加载图片并保存到本地
     *
     * @param ctx      Context
     * @param url      图片地址
     * @param callback void success(String path);void error(String msg);
     */
    public static void loadBitmapToFile(final Context ctx, String url, final ImageCallback callback) {
        if (isActivityDestroyed(ctx)) {
            return;
        }
        Glide.with(ctx).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The bitmap is saved as PNG; a null file from save2Album is reported as a
                // failure.
                File file = ImageUtils.save2Album(resource, Bitmap.CompressFormat.PNG);
                if (file != null) {
                    callback.success(file.getAbsolutePath());
                } else {
                    callback.error("图片保存失败");
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                callback.error("图片下载失败");
            }

            // Left empty because the bitmap is only written to a file and no view holds it.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });

    }

    public static void saveBase64ToFile(final Context ctx, final String base64, final ImageCallback callback) {
        // Decoding and saving happen only after write-storage permission is granted.
        PermissionRequester.with(Manifest.permission.WRITE_EXTERNAL_STORAGE).setCallback(new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted() {
                File file;
                try {
                    // Decode and save exceptions are reported through callback.error, as is a null
                    // result from save2Album.
                    file = ImageUtils.save2Album(ConvertUtils.bytes2Bitmap(Base64.decode(base64, Base64.DEFAULT)), Bitmap.CompressFormat.PNG);
                } catch (Exception e) {
                    callback.error("图片保存失败");
                    return;
                }
                if (file != null) {
                    // This reports getPath, whereas loadBitmapToFile reports getAbsolutePath.
                    callback.success(file.getPath());
                } else {
                    callback.error("图片保存失败");
                }

            }

            // On denial the callback receives neither success nor error.
            @Override
            public void onDenied() {

            }
        }).request();


    }

    /**
     * 加载带圆角的图片（圆角4dp，无错误图）
     *
     * @param context Activity，Fragment，Context
     * @param imgV    ImageView
     * @param src     String_Url/File，Integer_R.drawable.xx/R.mipmap.xx，Byte[]，Uri
     */
    public static void load(Context context, final ImageView imgV, final Object src) {
        // Uses a fixed 4dp corner radius and error resource 0.
        loadRounded(context, imgV, src, 4, 0);
    }


    /**
     * 加载带圆角的图片
     *
     * @param context
     * @param imgV
     * @param src
     * @param round           圆角（dp）
     * @param defaultImgResId 错误图
     */
    @SuppressLint("ResourceType")
    public static void loadRounded(Context context, final ImageView imgV, final Object src, int round, int defaultImgResId) {
        if (isActivityDestroyed(context)) {
            return;
        }

        // round is in dp; RoundedCornersTransformation converts it to pixels, so 8dp at density 2
        // gives a 16px radius.
        Glide.with(context).load(src).apply(new RequestOptions().error(defaultImgResId).placeholder(0).transform(new RoundedCornersTransformation(round))).into(imgV);

    }

    /**
     * 失败时展示的默认图片
     *
     */
    public static void loadWithFallback(final Context context, final ImageView imgV, final Object src, final Object fallbackSrc) {
        if (isActivityDestroyed(context)) {
            return;
        }

        // This request only probes whether src loads; the loaded drawable itself is discarded.
        Glide.with(context).load(src).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // src is reloaded through load, so the visible image gets 4dp corners.
                ImageLoader.load(context, imgV, src);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // fallbackSrc also gets 4dp corners and error resource 0.
                ImageLoader.load(context, imgV, fallbackSrc);
            }
        });
    }


    /**
     * 加载圆形图片（错误图默认用errorResId）
     *
     */
    public void loadCircle(Context context, final ImageView imgV, final Object src) {
        // Uses the errorResId field, which is rc_image_default.
        loadCircleWithError(context, imgV, src, errorResId);
    }

    /**
     * 圆形错误图
     *
     */
    public void loadCircleWithError(Context context, final ImageView imgV, final Object src, final int errorResId) {
        if (isActivityDestroyed(context)) {
            return;
        }
        Glide.with(context).load(src).apply(new RequestOptions().transform(new CircleCropTransformation()).error(errorResId)).into(imgV);
    }

    /**
     * 加载圆形图片
     */
    @SuppressLint("ResourceType")
    public void loadCircleWithFallback(final Context context, final ImageView imgV, final Object src, final Object fallbackSrc) {
        if (isActivityDestroyed(context)) {
            return;
        }

        // The probe applies a circle crop, but imgV is filled only by the loadCircle request
        // issued from the callbacks.
        Glide.with(context).load(src).apply(new RequestOptions().transform(new CircleCropTransformation())).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                loadCircle(context, imgV, src);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // If fallbackSrc also fails, loadCircle shows errorResId.
                loadCircle(context, imgV, fallbackSrc);
            }
        });
    }

    /**
     * 加载图片=占位图＋错误图
     *
     */
    public void loadWithDefaults(Context context, final ImageView imgV, final Object src) {
        // Passes fallbackResId, which is 0, as the error image rather than errorResId.
        loadWithPlaceholderAndError(context, imgV, src, fallbackResId);
    }

    /**
     * 占位图使用 placeholderResId
     *
     * @param errorResId 错误图
     */
    @SuppressLint("ResourceType")
    public void loadWithPlaceholderAndError(Context context, final ImageView imgV, final Object src, final int errorResId) {
        if (isActivityDestroyed(context)) {
            return;
        }
        // The placeholder comes from the placeholderResId field, while the error image comes from
        // the parameter.
        Glide.with(context).load(src).apply(new RequestOptions().placeholder(this.placeholderResId).error(errorResId)).into(imgV);
    }
}
