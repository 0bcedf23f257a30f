/*
 * Shows the right menu popup again after its delay. It reads the anchor from the bridge's title
 * bar views when it runs, so those views must still be set then.
 */
package com.alleno.prototype.module.mdt;

class RightMenuShowTask implements Runnable {
    final RightMenuClickListener host;

    RightMenuShowTask(RightMenuClickListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.menuPopup.showPopupWindow(host.task.host.titleBarViews.popupAnchor());
    }
}
