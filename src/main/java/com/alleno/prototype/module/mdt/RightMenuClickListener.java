/*
 * Handles a tap in the right menu popup by answering the page with the tapped position as an
 * integer. After 500 ms it shows the same popup again at the title bar's anchor through
 * RightMenuShowTask. The handler is reused, so every tap completes it again.
 */
package com.alleno.prototype.module.mdt;

import com.alleno.prototype.module.message.ConversationMenuPopup;

import wendu.dsbridge.CompletionHandler;

class RightMenuClickListener implements ConversationMenuPopup.MenuClickListener {

    final RightMenuTask task;
    final ConversationMenuPopup menuPopup;

    RightMenuClickListener(RightMenuTask task, ConversationMenuPopup menuPopup0) {
        this.task = task;
        menuPopup = menuPopup0;
    }

    @Override
    public void OnMenuClick(int position) {
        CompletionHandler handler = task.callback;
        if (handler != null) {
            // The position is the index in the menus list that RightMenuTask parsed; for example
            // the first row answers 0.
            handler.complete(position);
        }

        // 延迟后重新显示菜单
        task.host.mainHandler.postDelayed(new RightMenuShowTask(this), 500);
    }
}
