// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad, JitPack only; Central's io.github.cymchad 3.x has another API): BaseItemDraggableAdapter.
package com.chad.library.adapter.base;

import java.util.List;

/** A BaseQuickAdapter whose rows can be reordered; only its constructors are called here. */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseItemDraggableAdapter(List<T> data) {
        super(data);
    }

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
