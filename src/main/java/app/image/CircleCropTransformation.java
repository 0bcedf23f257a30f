/*
 * Turns an image into a circle for Glide. transform passes the source to cropCircle, which takes a
 * centred square and paints it through a shader as a circle onto a pooled or new ARGB_8888 bitmap.
 * When borderPaint is set, it also strokes a border. equals, hashCode and the disk cache key all
 * derive from borderWidth.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class CircleCropTransformation extends BitmapTransformation {
    private Paint borderPaint;   //边框画笔
    private float borderWidth;   //边框宽度

    private Bitmap cropCircle(BitmapPool pool, Bitmap bitmap) {
        // A null source yields null. Example: for a 200x300 source with borderWidth 0, the
        // diameter is 200 and the square is cut from (0,50). The circle then has radius 100,
        // centred at (100,100).
        if (bitmap == null) return null;
        //计算绘制直径
        int diameter = (int) (Math.min(bitmap.getWidth(), bitmap.getHeight()) - (borderWidth / 2));
        //从中心裁剪出正方形位图
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - diameter) / 2, (bitmap.getHeight() - diameter) / 2, diameter, diameter);
        //准备一个新的Bitmap对象,用来绘制最终图片
        Bitmap roundedBitmap = pool.get(diameter, diameter, Bitmap.Config.ARGB_8888);
        // Fallback used when the pool supplies no bitmap.
        if (roundedBitmap == null) {
            roundedBitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(roundedBitmap);
        //进行绘图
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(scaledBitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        //绘制圆形图片
        float r = diameter / 2f;
        canvas.drawCircle(r, r, r, paint);
        //绘制边框
        if (borderPaint != null) {
            // The border is inset by half its width because the stroke is centred on the path;
            // this keeps it inside the bitmap.
            float borderRadius = r - borderWidth / 2;
            canvas.drawCircle(r, r, borderRadius, borderPaint);
        }
        return roundedBitmap;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CircleCropTransformation
                && ((CircleCropTransformation) obj).getBorderWidth() == getBorderWidth();
    }

    @Override
    public int hashCode() {
        return -1852734919 + (int) borderWidth;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used, so the output size depends only on the source
        // dimensions and borderWidth.
        return cropCircle(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update("com.bumptech.glide.transformations.GlideCircleTransform".getBytes());
        // borderWidth enters the key as its int-truncated value, written as four big-endian bytes
        // after the fixed name string.
        messageDigest.update(ByteBuffer.allocate(Integer.BYTES).putInt((int) this.borderWidth).array());
    }
}
