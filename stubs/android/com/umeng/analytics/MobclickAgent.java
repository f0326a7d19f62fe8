/*
 * Stand-in for Umeng analytics' MobclickAgent (com.umeng.analytics). The registry's
 * com.umeng.umsdk:common AAR holds the real class, but its bytecode has no stack-map frames, so a
 * plain JVM (and Robolectric) refuses to load it (VerifyError); and its reports go to Umeng's
 * servers. Here an event is reported to no one.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }
}
