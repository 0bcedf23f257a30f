/*
 * Keeps text size independent of the system font setting and converts dp to pixels from the
 * current display metrics.
 */
package com.alleno.txutils.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DisplayUtils {
    /**
     * 将系统动态字体适配改为标准字体
     */
    public static Resources resetFontScale(Activity activity, Resources sourceRes) {
        Configuration configuration = sourceRes.getConfiguration();
        DisplayMetrics displayMetrics = sourceRes.getDisplayMetrics();
        // Only when the font scale differs from 1 is a context built with scale 1 and its
        // resources returned. The old metrics get scaledDensity equal to density, for example 3.0
        // instead of 3.9 at scale 1.3.
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            Context context = activity.createConfigurationContext(configuration);
            sourceRes = context.getResources();
            // DisplayMetrics是存放当前硬件设备相关信息的数据结构
            displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale;
        }

        return sourceRes;
    }

    public static int dpToPx(Context context, float dp) {
        Resources r = context.getResources();
        // The cast truncates: 10 dp at density 2.625 gives 26.25 and returns 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }
}
