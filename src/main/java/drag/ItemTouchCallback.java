/*
 * Configures ItemTouchHelper so that a long press starts dragging an item in any of four
 * directions, while swiping stays off. Each move goes to the ItemMoveListener as a pair of adapter
 * positions. Holders that are DragViewHolder instances get onDragStart when selected and onDragEnd
 * when cleared.
 */
package drag;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 支持上下左右拖拽，不支持滑动删除
 */

public class ItemTouchCallback extends ItemTouchHelper.Callback {

    private ItemMoveListener listener;

    public ItemTouchCallback(ItemMoveListener listener) {
        this.listener = listener;
    }

    /**
     * 取消选中后被调用
     *
     * @param recyclerView recyclerView
     * @param viewHolder   当前viewHolder
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // super runs first so the helper resets the view before onDragEnd restyles it.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof DragViewHolder) {
            ((DragViewHolder) viewHolder).onDragEnd();
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // All four directions are allowed, so an item can be dragged across both rows and columns.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Positions are passed to the listener unchecked, and may be RecyclerView.NO_POSITION if a
        // holder is mid-layout. Returning true tells ItemTouchHelper that the move happened, so it
        // then calls onMoved.
        listener.onItemMove(source.getAbsoluteAdapterPosition(), target.getAbsoluteAdapterPosition());
        return true;
    }


    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // On idle the helper passes a null holder, so onDragStart runs only for active states,
        // before super records the selection.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof DragViewHolder)
                ((DragViewHolder) viewHolder).onDragStart();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * 滑动删除
     *
     * @param viewHolder ViewHolder
     * @param i          i
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        listener.onItemDismiss(viewHolder.getAbsoluteAdapterPosition());
    }
}
