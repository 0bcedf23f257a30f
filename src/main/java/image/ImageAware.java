package image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.dcloudimageloader.core.assist.ViewScaleType;

/**
 * @desc 图片显示替换程序
 */
public interface ImageAware {
    /**
     * 获取视图的宽度
     *
     * @return 图片宽度
     */
    int getWidth();

    /**
     * 获取视图的高度
     *
     * @return 图片高度
     */
    int getHeight();

    /**
     * 获取视图的范围
     *
     * @return 范围
     */
    ViewScaleType getScaleType();

    /**
     * 获取包裹的view
     *
     * @return View
     */
    View getView();

    /**
     * 获取视图的id
     *
     * @return ID
     */
    int getId();

    /**
     * 是否为null
     *
     * @return boolean
     */
    boolean isCollected();

    /**
     * 设置位图
     *
     * @param bitmap 位图
     * @return 是否显示位图
     */
    boolean setImageBitmap(Bitmap bitmap);

    /**
     * 设置Drawable
     *
     * @param drawable Drawable
     * @return 是否显示Drawable
     */
    boolean setImageDrawable(Drawable drawable);
}
