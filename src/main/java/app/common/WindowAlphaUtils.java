/*
 * Dims the current activity's window while a popup is shown by writing its layout alpha, and reads
 * the screen width in pixels from the display metrics.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * 弹窗显示时调暗所在窗口，以及取屏幕宽度。
 */
public class WindowAlphaUtils {

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 设置窗口透明度，1.0 为不透明。
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The new alpha takes effect only when setAttributes hands the changed params back to the
        // window.
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 同 setBackgroundAlpha
     */
    public static void setWindowAlpha(Activity activity, float alpha) {
        setBackgroundAlpha(activity, alpha);
    }
}
