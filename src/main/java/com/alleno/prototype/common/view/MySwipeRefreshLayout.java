/*
 * Subclasses SwipeRefreshLayout with one protected constructor that passes a null context.
 */
package com.alleno.prototype.common.view;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    protected MySwipeRefreshLayout() {
        super(null);
    }

}
