package com.alleno.prototype.recyclerview;

import android.os.SystemClock;
import android.view.View;

import app.adapter.BaseAdapter;

/**
 * Item click listener that drops a click coming within 500 ms of the last accepted one, so a
 * double tap opens a page only once.
 */
public abstract class DebouncedItemClickListener implements BaseAdapter.OnItemClickListener {

    private static final long MIN_CLICK_INTERVAL = 500;
    private long lastClickTime;

    @Override
    public void onItemClick(BaseAdapter adapter, View view, int position) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            onNoDoubleClick(adapter, view, position);
        }
    }

    protected abstract void onNoDoubleClick(BaseAdapter adapter, View view, int position);
}
