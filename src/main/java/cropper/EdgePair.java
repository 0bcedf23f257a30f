/*
 * Mutable holder that groups two Edge values in the public fields first and second.
 */
package cropper;

import com.edmodo.cropper.cropwindow.edge.Edge;

/**
 * 持有两条边的实体类。
 */
public class EdgePair {

    public Edge first;
    public Edge second;

    public EdgePair(Edge first, Edge second) {
        this.first = first;
        this.second = second;
    }
}
