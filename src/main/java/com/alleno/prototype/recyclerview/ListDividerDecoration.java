/*
 * Adds a horizontal divider below each row of a vertical RecyclerView. getItemOffsets reserves
 * `height` pixels under every item, and onDraw paints a rectangle of that height in the reserved
 * gap. The rectangle spans the list's width between its left and right padding.
 */
package com.alleno.prototype.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal divider below every row of a vertical list. The height is in dp; a height of 0
 * adds no space and draws nothing.
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private static final int DEFAULT_HEIGHT_DP = 1;
    private static final int DEFAULT_COLOR = Color.parseColor("#e5e5e5");

    private final int height;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ListDividerDecoration(Context context) {
        this(context, DEFAULT_HEIGHT_DP, DEFAULT_COLOR);
    }

    public ListDividerDecoration(Context context, int heightDp, int color) {
        // Converts dp to pixels and rounds: 1 dp at density 2.75 gives 2.75, which rounds to 3 px.
        this.height = Math.round(heightDp * context.getResources().getDisplayMetrics().density);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The space is reserved under every item, the last one included.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // With a height of 0 nothing is painted, and getItemOffsets has added no space either.
        if (height <= 0) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Only the children currently attached to the list are drawn, so the cost depends on the
        // rows on screen, not on the size of the data.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar starts below the child's bottom margin, which puts it in the gap reserved by
            // getItemOffsets.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
