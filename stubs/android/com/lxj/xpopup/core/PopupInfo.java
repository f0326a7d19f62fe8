/*
 * A null in a Boolean option counts as true where BasePopupView reads it.
 */
package com.lxj.xpopup.core;

/*
 * Stand-in for XPopup's popup options (com.lxj.xpopup.core.PopupInfo). XPopup is not served by
 * any registry here; this holds the Builder options the app sets, read by BasePopupView.
 */

import android.content.Context;
import android.view.View;

public class PopupInfo {
    public Boolean dismissOnTouchOutside = true;
    public Boolean dismissOnBackPressed = true;
    public boolean enableDrag = true;
    public Boolean hasShadowBg = true;
    public View atView;
    /** the Builder's context; its Activity holds the popup */
    public Context context;
}
