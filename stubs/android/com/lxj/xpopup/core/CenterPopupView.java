/*
 * Centres the content; a root layout with match_parent or wrap_content width gets 80% of the
 * screen width.
 */
package com.lxj.xpopup.core;

/*
 * Stand-in for XPopup's centred dialog (com.lxj.xpopup.core.CenterPopupView). XPopup is not
 * served by any registry here; the content is shown in the middle of the activity, as wide as a
 * phone's dialog (a share of the screen width) unless its layout sets its own width.
 */

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected LayoutParams createContentLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    public void init() {
        super.init();
        View content = popupContentView.getChildAt(0);
        if (content != null && content.getLayoutParams().width < 0) {
            popupContentView.getLayoutParams().width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
        }
    }
}
