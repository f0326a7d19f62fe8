/*
 * After the normal layout, moves the content next to atView; without an anchor the content keeps
 * its default top-start place.
 */
package com.lxj.xpopup.core;

/*
 * Stand-in for XPopup's anchored popup (com.lxj.xpopup.core.AttachPopupView). XPopup is not
 * served by any registry here; the content is placed next to the Builder's atView: below it, or
 * above it when there is no room below, and aligned with the anchor's nearer screen edge.
 */

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected LayoutParams createContentLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchor = popupInfo == null ? null : popupInfo.atView;
        if (anchor == null) {
            return;
        }
        int[] anchorPos = new int[2];
        int[] ownPos = new int[2];
        anchor.getLocationInWindow(anchorPos);
        getLocationInWindow(ownPos);
        int ax = anchorPos[0] - ownPos[0];
        int ay = anchorPos[1] - ownPos[1];
        int w = popupContentView.getMeasuredWidth();
        int h = popupContentView.getMeasuredHeight();
        // 锚点在右半边时右对齐，否则左对齐
        int x = ax + anchor.getWidth() / 2 > getWidth() / 2 ? ax + anchor.getWidth() - w : ax;
        x = Math.max(0, Math.min(x, getWidth() - w));
        int below = ay + anchor.getHeight();
        int y = below + h <= getHeight() || ay - h < 0 ? below : ay - h;
        popupContentView.layout(x, y, x + w, y + h);
    }
}
