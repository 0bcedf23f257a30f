package com.alleno.prototype.module.session.reminder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 未读数提醒：会话未读总数变化时告诉登记的界面（首页角标与底部红点）。
 */
public class ReminderManager {
    /** The item of the sessions' total unread count. */
    public static final int SESSION_UNREAD = 0;

    private static final ReminderManager INSTANCE = new ReminderManager();

    public interface UnreadNumChangedCallback {
        void onUnreadNumChanged(ReminderItem item);
    }

    private final ReminderItem sessionItem = new ReminderItem(SESSION_UNREAD);
    private final List<UnreadNumChangedCallback> callbacks = new CopyOnWriteArrayList<>();

    public static ReminderManager getInstance() {
        return INSTANCE;
    }

    public void updateSessionUnreadNum(int unreadNum) {
        sessionItem.setUnread(unreadNum);
        for (UnreadNumChangedCallback callback : callbacks) {
            callback.onUnreadNumChanged(sessionItem);
        }
    }

    public void registerUnreadNumChangedCallback(UnreadNumChangedCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterUnreadNumChangedCallback(UnreadNumChangedCallback callback) {
        callbacks.remove(callback);
    }
}
