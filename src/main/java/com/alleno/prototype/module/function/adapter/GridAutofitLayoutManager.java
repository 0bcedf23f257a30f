/*
 * Subclass of GridLayoutManager that only passes the XML-inflation constructor through and adds no
 * behaviour of its own.
 */
package com.alleno.prototype.module.function.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class GridAutofitLayoutManager extends GridLayoutManager {
    public GridAutofitLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
