// Stand-in for the NetEase AV chat kit (not served): what fills one kind of list row, as in the IM UI kit.
package com.netease.nim.avchatkit.common.recyclerview.holder;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewHolder<T extends RecyclerView.Adapter, V extends BaseViewHolder, K>
        extends com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder<T, V, K> {
    public RecyclerViewHolder(T adapter) {
        super(adapter);
    }
}
