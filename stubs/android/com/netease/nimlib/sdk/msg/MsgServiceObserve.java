// Stand-in for the NetEase NIM SDK (not served by any registry here; the real one needs NetEase's servers):
// keeps the command-notification observers. Nothing in this process sends command notifications
// to the signed-in account, so they are kept for registration only.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MsgServiceObserve {
    private final List<Observer<CustomNotification>> customNotificationObservers = new CopyOnWriteArrayList<>();

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        if (register) {
            // The observer is only stored here, while the NIM SDK calls it when a custom
            // notification arrives.
            customNotificationObservers.add(observer);
        } else {
            customNotificationObservers.remove(observer);
        }
    }
}
