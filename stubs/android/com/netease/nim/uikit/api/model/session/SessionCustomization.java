// Stand-in for the NetEase NIM UI kit (not served by any registry here; it sits on the NIM SDK stand-in):
// what a chat screen offers: the "+" actions of its input panel.
package com.netease.nim.uikit.api.model.session;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionCustomization implements Serializable {
    /**
     * Only the actions are kept here, while the UI kit's customization carries further chat
     * settings as well.
     */
    public ArrayList<BaseAction> actions;
}
