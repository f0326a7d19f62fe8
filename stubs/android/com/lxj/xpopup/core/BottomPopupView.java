/*
 * Pins the content full width to the bottom; it cannot be dragged closed, unlike XPopup's bottom
 * popup.
 */
package com.lxj.xpopup.core;

/*
 * Stand-in for XPopup's bottom sheet (com.lxj.xpopup.core.BottomPopupView). XPopup is not served
 * by any registry here; the content spans the width and sits at the bottom of the activity.
 */

import android.content.Context;
import android.view.Gravity;

public class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected LayoutParams createContentLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }
}
