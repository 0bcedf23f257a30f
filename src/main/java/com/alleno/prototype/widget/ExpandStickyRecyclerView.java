/*
 * A RecyclerView that holds a multi-item adapter and can find which expandable parent row an
 * adapter position belongs to; drawing defers to RecyclerView.
 */
package com.alleno.prototype.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;

public class ExpandStickyRecyclerView<T> extends RecyclerView {
    /**
     * View type codes marking parent rows (10) and child rows (11).
     */
    public static int itemTypeParent = 10;
    public static int itemTypeChild = 11;
    private Context context;
    /**
     * Adapter taken from getAdapter in the constructor; getParentItem queries it.
     */
    private BaseMultiItemQuickAdapter adapter;
    private int position;
    private int parentPosition;

    public ExpandStickyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (adapter == null) {
            adapter = (BaseMultiItemQuickAdapter) getAdapter();
        }
    }

    /**
     * An item that is itself an AbstractExpandableItem is its own parent; for any other item the
     * adapter's getParentPosition finds the parent. In both cases parentPosition is stored as a
     * side effect before the parent item is returned.
     */
    private AbstractExpandableItem getParentItem(){
        AbstractExpandableItem item;
        if (adapter.getItem(position) instanceof AbstractExpandableItem ) {
            parentPosition = position;
            item = (AbstractExpandableItem) adapter.getItem(parentPosition);
        } else {
            parentPosition = adapter.getParentPosition(adapter.getItem(position));
            item = (AbstractExpandableItem) adapter.getItem(parentPosition);
        }
        return item;
    }

    public void setScrollListener(OnScrollListener scrollListener){

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
