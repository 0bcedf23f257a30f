/*
 * Notifies when dragging finishes and when a dragged view holder is cleared.
 */
package drag;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @Desc 拖动回调
 */
public interface DragCallbacks {

    void onDragFinished();

    void onViewHolderCleared(RecyclerView.ViewHolder viewHolder);
}
