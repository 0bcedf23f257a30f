/*
 * Rounds image corners for Glide. The radius is given in dp, converted to pixels once in the
 * constructor, and used by roundCrop to paint the whole source through a shader as a rounded
 * rectangle. The output matches the source size. equals, hashCode and the disk cache key all
 * derive from that pixel radius.
 */
package app.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {
    /**
     * The corner radius in pixels, fixed at construction.
     */
    private float radius = 0f; // px

    public RoundedCornersTransformation() {
        this(4);
    }

    public RoundedCornersTransformation(int dp) {
        super();
        // Uses the system display density rather than a Context's; for example, 4dp at density 3
        // gives 12px.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        //准备一个新的Bitmap对象,用来绘制最终图片
        Bitmap roundedBitmap = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (roundedBitmap == null) {
            roundedBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(roundedBitmap);
        //进行绘图
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        //绘制圆角矩形
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return roundedBitmap;
    }

    public float getRadius() {
        return radius;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof RoundedCornersTransformation
                && ((RoundedCornersTransformation) obj).getRadius() == getRadius();
    }

    @Override
    public int hashCode() {
        // Example: a radius of 12.0 hashes the string "app.image.RoundedCornersTransformation12".
        return (getClass().getName() + Math.round(radius)).hashCode();
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key holds only the radius truncated to int, as four big-endian bytes.
        messageDigest.update(ByteBuffer.allocate(Integer.BYTES).putInt((int) this.radius).array());
    }
}
