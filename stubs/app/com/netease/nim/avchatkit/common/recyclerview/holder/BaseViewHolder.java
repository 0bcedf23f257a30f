// Stand-in for the NetEase AV chat kit (not served): its list row's view, the IM UI kit's one.
package com.netease.nim.avchatkit.common.recyclerview.holder;

import android.view.View;

public class BaseViewHolder extends com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }
}
