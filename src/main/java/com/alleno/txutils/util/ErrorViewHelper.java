/*
 * Builds a standalone error view from the tx_error_view layout and shows the given message in its
 * tv_error text as centred 16sp text on a white background.
 */
package com.alleno.txutils.util;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alleno.txutils.R;

public class ErrorViewHelper {

    /**
     * 创建错误视图
     */
    public static View createErrorView(Context mContext, String errorMsg) {
        // The view is inflated with no parent, so the root's layout params from XML are dropped.
        // The params set below make it fill a LinearLayout parent and centre vertically in it.
        View mErrorView = LayoutInflater.from(mContext).inflate(R.layout.tx_error_view, null, false);
        TextView tv_error = mErrorView.findViewById(R.id.tv_error);
        tv_error.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv_error.setBackgroundColor(Color.WHITE);
        tv_error.setGravity(Gravity.CENTER);
        tv_error.setText(errorMsg);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        mErrorView.setLayoutParams(params);
        return mErrorView;
    }
}
