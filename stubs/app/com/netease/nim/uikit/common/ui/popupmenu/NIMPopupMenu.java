// Stand-in for the NetEase IM UI kit (not served): a drop-down menu of PopupMenuItems under a view; the list is read again on notifyData.
package com.netease.nim.uikit.common.ui.popupmenu;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;

public class NIMPopupMenu {

    public interface MenuItemClickListener {
        void onItemClick(PopupMenuItem item);
    }

    private final Context context;
    private final List<PopupMenuItem> items;
    private final MenuItemClickListener listener;
    private List<PopupMenuItem> shown = new ArrayList<>();

    public NIMPopupMenu(Context context, List<PopupMenuItem> items, MenuItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        notifyData();
    }

    public void notifyData() {
        shown = new ArrayList<>(items);
    }

    public void show(View anchor) {
        PopupMenu menu = new PopupMenu(context, anchor);
        for (int i = 0; i < shown.size(); i++) {
            menu.getMenu().add(0, i, i, shown.get(i).getTitle());
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (listener != null) listener.onItemClick(shown.get(item.getItemId()));
                return true;
            }
        });
        menu.show();
    }
}
