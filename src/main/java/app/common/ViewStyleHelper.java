/*
 * Styles views in three ways: converts dp to pixels, recolours a view's existing GradientDrawable
 * background, and replaces a background with a white ShadowViewDrawable. The methods are instance
 * methods, so callers need an instance even though no state is kept.
 */
package app.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.View;

import com.wangjie.shadowviewhelper.ShadowProperty;

import com.wangjie.shadowviewhelper.ShadowViewDrawable;

/**
 * View样式辅助类
 */
public class ViewStyleHelper {

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dpToPx(Context context, float dpValue) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        float pxFloat = dpValue * displayMetrics.density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // which becomes 28.
        return (int) (pxFloat + 0.5f);
    }

    /**
     * 设置背景颜色，无边框
     */
    public void setSolidColor(View view, int color) {
        setSolidColorWithStroke(view, color, 0, 0);
    }

    /**
     * 设置实色背景，带边框(需要XML中实现指定圆角)
     */
    public void setSolidColorWithStroke(View view, int color, int strokeWidth, int strokeColor) {
        Drawable drawable = view.getBackground();
        // The view's background must already be a GradientDrawable, for example from a shape XML;
        // any other drawable makes this cast throw ClassCastException.
        GradientDrawable gradientDrawable = (GradientDrawable)drawable;
        gradientDrawable.setColor(color);
        gradientDrawable.setStroke(strokeWidth, strokeColor);
    }

    public void applyShadow(Context context, View view, int radius, int side, int shadowColor) {
        ShadowProperty shadowProperty = new ShadowProperty();
        shadowProperty
                .setShadowColor(shadowColor)
                .setShadowDy(dpToPx(context, 1))
                .setShadowRadius(dpToPx(context, radius))
                .setShadowSide(side);
        Drawable shadowDrawable = new ShadowViewDrawable(shadowProperty, Color.WHITE, 0, 0);
        view.setBackground(shadowDrawable);
        // Sets software rendering for this view, so the shadow drawable is drawn on a software
        // canvas.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
