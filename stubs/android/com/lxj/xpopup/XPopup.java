/*
 * The Builder collects options into one PopupInfo, which asCustom gives to the popup.
 */
package com.lxj.xpopup;

/*
 * Stand-in for XPopup's entry class (com.lxj.xpopup.XPopup). XPopup is not served by any
 * registry here, so this small own version holds only what the app calls: the fluent Builder
 * whose options are handed to the popup by asCustom.
 */

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

public class XPopup {

    private XPopup() {
    }

    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** 点击弹窗外部是否关闭，默认关闭 */
        public Builder dismissOnTouchOutside(Boolean dismissOnTouchOutside) {
            popupInfo.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        /** 按返回键是否关闭，默认关闭 */
        public Builder dismissOnBackPressed(Boolean dismissOnBackPressed) {
            popupInfo.dismissOnBackPressed = dismissOnBackPressed;
            return this;
        }

        /**
         * Nothing here reads the flag, unlike XPopup, where it lets a bottom popup be dragged
         * closed.
         */
        public Builder enableDrag(boolean enableDrag) {
            popupInfo.enableDrag = enableDrag;
            return this;
        }

        /** 是否显示半透明背景 */
        public Builder hasShadowBg(Boolean hasShadowBg) {
            popupInfo.hasShadowBg = hasShadowBg;
            return this;
        }

        /** AttachPopupView 依附的 View */
        public Builder atView(View atView) {
            popupInfo.atView = atView;
            return this;
        }

        /** 把当前配置交给弹窗并返回它，之后调用 show() 显示 */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupInfo.context = context;
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
