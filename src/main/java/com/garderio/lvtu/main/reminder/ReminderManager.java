package com.garderio.lvtu.main.reminder;

import java.util.ArrayList;
import java.util.List;

/**
 * 未读消息数管理：最近会话列表报告的未读数在这里保存，并通知所有注册的回调（如消息 tab 的角标）
 */
public class ReminderManager {

    /**
     * 未读数变化回调
     */
    public interface UnreadNumChangedCallback {
        void onUnreadNumChanged(ReminderItem item);
    }

    private static ReminderManager instance;

    private final ReminderItem sessionItem = new ReminderItem(0);

    private final List<UnreadNumChangedCallback> unreadNumChangedCallbacks = new ArrayList<>();

    public static synchronized ReminderManager getInstance() {
        if (instance == null) {
            instance = new ReminderManager();
        }
        return instance;
    }

    private ReminderManager() {
    }

    /**
     * 更新会话未读数，并通知回调
     */
    public void updateSessionUnreadNum(int unreadNum) {
        sessionItem.setUnread(unreadNum);
        // A copy is walked, so a callback may unregister itself while being called.
        for (UnreadNumChangedCallback callback : new ArrayList<>(unreadNumChangedCallbacks)) {
            callback.onUnreadNumChanged(sessionItem);
        }
    }

    public void registerUnreadNumChangedCallback(UnreadNumChangedCallback cb) {
        if (!unreadNumChangedCallbacks.contains(cb)) {
            unreadNumChangedCallbacks.add(cb);
        }
    }

    public void unregisterUnreadNumChangedCallback(UnreadNumChangedCallback cb) {
        unreadNumChangedCallbacks.remove(cb);
    }
}
