// Stand-in for the NetEase NIM SDK (not served by any registry here; the real one needs NetEase's servers):
// the status-bar notification settings. There is no status bar notification here: the settings
// are only kept.
package com.netease.nimlib.sdk;

import android.app.Activity;

import java.io.Serializable;

/**
 * This stub has only notificationEntrance, while the NIM SDK class also has settings such as ring
 * and vibrate.
 */
public class StatusBarNotificationConfig implements Serializable {
    /** The screen a tap on a message notification opens. */
    public Class<? extends Activity> notificationEntrance;
}
