package drag;

/**
 * A row that can be dragged: told when its drag starts and when it ends.
 */
public interface DragViewHolder {

    void onDragStart();

    void onDragEnd();
}
