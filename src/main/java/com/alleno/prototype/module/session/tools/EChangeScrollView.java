package com.alleno.prototype.module.session.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * ScrollView that holds scrollable lists: a touch that starts on a visible registered list is
 * left to that list, so the list scrolls instead of the whole panel.
 */
public class EChangeScrollView extends ScrollView {

    private final List<View> listViews = new ArrayList<>();

    public EChangeScrollView(Context context) {
        super(context);
    }

    public EChangeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EChangeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Registers a list whose touches this view does not take over. Each call adds one list.
     */
    public void setListView(View listView) {
        if (listView != null && !listViews.contains(listView)) {
            listViews.add(listView);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        for (View listView : listViews) {
            if (listView.getVisibility() == VISIBLE && isTouchInside(listView, ev)) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private static boolean isTouchInside(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = ev.getRawX();
        float y = ev.getRawY();
        return x >= location[0] && x < location[0] + view.getWidth()
                && y >= location[1] && y < location[1] + view.getHeight();
    }
}
