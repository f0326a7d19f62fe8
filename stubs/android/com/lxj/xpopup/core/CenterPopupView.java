package com.lxj.xpopup.core;

/*
 * Stand-in for XPopup's centred dialog (com.lxj.xpopup.core.CenterPopupView). XPopup is not
 * served by any registry here; the content is shown in the middle of the activity.
 */

import android.content.Context;
import android.view.Gravity;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected LayoutParams createContentLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }
}
