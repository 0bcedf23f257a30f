// Stand-in for XUI (com.github.xuexiangjys:XUI, JitPack only): SmoothImageView.
package com.xuexiang.xui.widget.imageview.preview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The image view of a picture preview page, fitting the picture into the screen. */
public class SmoothImageView extends AppCompatImageView {

    public SmoothImageView(Context context) {
        this(context, null);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
