package com.garderio.lvtu.main.reminder;

/**
 * 未读消息提醒：会话未读数
 */
public class ReminderItem {

    private int unread;

    public ReminderItem(int unread) {
        this.unread = unread;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}
