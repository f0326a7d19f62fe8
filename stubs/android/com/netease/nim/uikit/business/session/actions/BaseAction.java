// Stand-in for the NetEase NIM UI kit (not served by any registry here; it sits on the NIM SDK stand-in):
// a "+" action of the chat input panel. The chat's MessageFragment attaches it to the screen and
// routes activity results back to it through the request code made by makeRequestCode.
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

public abstract class BaseAction implements Serializable {
    private final int iconResId;
    private final int titleId;
    private transient MessageFragment fragment;
    private String account;
    private int index;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public abstract void onClick();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    /** Called by the chat's MessageFragment when it shows the action. */
    public void attach(MessageFragment fragment, String account, int index) {
        this.fragment = fragment;
        this.account = account;
        this.index = index;
    }

    public Activity getActivity() {
        return fragment.getActivity();
    }

    public String getAccount() {
        return account;
    }

    /** Puts the action's place into the request code (which stays below 0x10000). */
    protected int makeRequestCode(int requestCode) {
        // Bits of requestCode above the low eight are dropped silently here, whereas the UI kit
        // throws IllegalArgumentException for such a code.
        return ((index + 1) << 8) + (requestCode & 0xff);
    }

    protected void sendMessage(IMMessage message) {
        fragment.sendMessage(message);
    }
}
