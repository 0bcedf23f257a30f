// Stand-in for the NetEase AV chat kit (not served): its multi-type list adapter, the IM UI kit's one
// with the AV kit's row types.
package com.netease.nim.avchatkit.common.recyclerview.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.avchatkit.common.recyclerview.holder.BaseViewHolder;
import com.netease.nim.avchatkit.common.recyclerview.holder.RecyclerViewHolder;

import java.util.List;

public abstract class BaseMultiItemFetchLoadAdapter<T, K extends BaseViewHolder>
        extends com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter<T, K> {

    public BaseMultiItemFetchLoadAdapter(RecyclerView recyclerView, List<T> data) {
        super(recyclerView, data);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    /** The AV kit's rows are made from its own RecyclerViewHolder classes. */
    @Override
    public RecyclerViewHolder getViewHolder(int viewType, String key) {
        return (RecyclerViewHolder) super.getViewHolder(viewType, key);
    }
}
