// Stand-in for the NetEase NIM UI kit (not served by any registry here; it sits on the NIM SDK stand-in):
// keeps the friend observers. The in-process service keeps no friend list, so none is called.
package com.netease.nim.uikit.api.model.contact;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ContactChangedObservable {
    private final List<ContactChangedObserver> observers = new CopyOnWriteArrayList<>();

    public void registerObserver(ContactChangedObserver observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }
}
