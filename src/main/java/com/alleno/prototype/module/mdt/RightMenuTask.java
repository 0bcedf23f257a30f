/*
 * Runs on the main thread for setRightMenu. It parses the page's JSON into menu entries, builds a
 * ConversationMenuPopup over the bridge's activity and shows it at the title bar's popupAnchor.
 * The tap listener it attaches keeps this task to reach the handler and the bridge.
 */
package com.alleno.prototype.module.mdt;

import android.text.TextUtils;

import com.alleno.txutils.network.model.PopupMenuBean;
import com.alleno.prototype.module.message.ConversationMenuPopup;
import com.alleno.txutils.util.JsonUtils;

import java.util.List;

import wendu.dsbridge.CompletionHandler;

class RightMenuTask implements Runnable {
    final HybridJsBridge host;
    final Object jsonData;
    /**
     * RightMenuClickListener reads this handler to answer with the tapped position.
     */
    final CompletionHandler callback;

    RightMenuTask(HybridJsBridge host, Object jsonData, CompletionHandler callback) {
        this.host = host;
        this.jsonData = jsonData;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A null or empty argument does nothing and answers nothing.
        if (jsonData == null || TextUtils.isEmpty(jsonData.toString()))
            return;

        // The JSON must be an object with a menus array. Each entry becomes one popup row, and its
        // position is what the page receives on a tap.
        final List<PopupMenuBean.MenusBean> menusBeanList = JsonUtils.fromJson(jsonData.toString(), PopupMenuBean.class).getMenus();

        final ConversationMenuPopup menuPopup = new ConversationMenuPopup(host.activity, menusBeanList);
        menuPopup.setMenuClickListener(new RightMenuClickListener(this,menuPopup));
        menuPopup.showPopupWindow(host.titleBarViews.popupAnchor());
    }
}
