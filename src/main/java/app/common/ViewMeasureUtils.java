/*
 * Measures views and text widths for layout calculations, and sets a view's layout size to a
 * square.
 */
package app.common;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * View工具类
 */
public class ViewMeasureUtils {

    /**
     * 测量view的高度
     */
    public static int measureViewHeight(View v) {
        // Zero specs mean UNSPECIFIED, so the view reports its preferred size without limits from
        // a parent.
        v.measure(0, 0);
        return v.getMeasuredHeight();
    }

    /**
     * 获取TextView文字的行数
     */
    public static int getTextLineCount(TextView textView, int lineWidth) {
        int textWidth = measureViewWidth(textView);

        // Estimates the line count from the single-line width: 250 px of text in 100 px lines
        // gives 250/100+1 = 3.
        return textWidth / lineWidth + 1;
    }

    /**
     * 测量view的宽度
     */
    public static int measureViewWidth(View view) {
        view.measure(0, 0);
        return view.getMeasuredWidth();
    }


    /**
     * 测量文字宽度
     */
    public static int measureTextWidth(Paint paint, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                // Each glyph width is rounded up before summing, so widths 3.2 and 4.1 give 9.
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    //将View设置为正方形(以宽为基准)
    public static void setSquareSize(View view, int size) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
        view.setLayoutParams(layoutParams);
    }
}
