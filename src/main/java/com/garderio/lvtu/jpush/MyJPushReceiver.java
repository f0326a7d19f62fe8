/*
 * Holds only a private log-tag constant and declares no behaviour.
 */
package com.garderio.lvtu.jpush;

public class MyJPushReceiver {
    private static final String TAG = "MyJPushReceiver";
}
