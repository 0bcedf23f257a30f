/*
 * A text view that draws its text in the bundled icon font, so its characters display as icons; if
 * the font can't be loaded it keeps the default typeface.
 */
package com.alleno.txutils.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.alleno.txutils.R;

/**
 * 自定义字体图标View
 */
public class IconView extends AppCompatTextView {
    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface typeface = ResourcesCompat.getFont(context, R.font.iconfont);
        if (typeface != null) {
            setTypeface(typeface);
        }
    }
}
