/*
 * Receives adapter positions when an item is moved or dismissed.
 */
package drag;

/**
 * 拖动接口
 */
public interface ItemMoveListener {
    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
