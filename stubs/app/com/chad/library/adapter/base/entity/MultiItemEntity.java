// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad, JitPack only; Central's io.github.cymchad 3.x has another API): MultiItemEntity.
package com.chad.library.adapter.base.entity;

/** A list item that tells a multi-type adapter which view type it is. */
public interface MultiItemEntity {
    int getItemType();
}
