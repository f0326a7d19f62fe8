/*
 * show attaches the popup, fills its content the first time, then calls onShow; dismiss detaches
 * it and calls onDismiss, and both ignore repeated calls.
 */
package com.lxj.xpopup.core;

/*
 * Stand-in for XPopup's base popup (com.lxj.xpopup.core.BasePopupView). XPopup is not served by
 * any registry here, so this is a small own working version with the hooks the app overrides:
 * show() lays the popup over the content of the Builder's Activity (android.R.id.content),
 * inflates getImplLayoutId() into it the first time and runs init()/initPopupContent() once;
 * dismiss() removes it again and calls onDismiss(). A tap outside the content and the back key
 * close it when the Builder allows it.
 */

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {

    /** Builder 的配置，asCustom 时赋值 */
    public PopupInfo popupInfo;
    /** 放置 getImplLayoutId 布局的容器，位置由子类决定 */
    final FrameLayout popupContentView;
    private boolean created;
    private boolean inflated;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        popupContentView = new FrameLayout(context);
        // 内容区自己吃掉触摸，只有落在外面的触摸才到 onTouchEvent
        popupContentView.setClickable(true);
        addView(popupContentView, createContentLayoutParams());
        setFocusableInTouchMode(true);
        setElevation(100f);
    }

    /** 内容容器的布局参数：默认居中 */
    protected LayoutParams createContentLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER);
    }

    /** 弹窗内容的布局 */
    protected int getImplLayoutId() {
        return 0;
    }

    /** 填充内容布局并调用 initPopupContent；首次 show 时调用一次 */
    public void init() {
        if (!inflated) {
            inflated = true;
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                LayoutInflater.from(getContext()).inflate(layoutId, popupContentView, true);
            }
        }
        initPopupContent();
    }

    /** 内容布局已填充，可以 findViewById */
    protected void initPopupContent() {
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        ViewGroup parent = findContentParent();
        if (parent == null) {
            return this;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        setBackgroundColor(Boolean.FALSE.equals(popupInfo.hasShadowBg) ? 0 : 0x7F000000);
        // The popup appears at once with no show animation, unlike XPopup, which animates it in.
        parent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        if (!created) {
            created = true;
            init();
            onCreate();
        }
        requestFocus();
        onShow();
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        // Removal and onDismiss happen at once, while XPopup calls onDismiss only after its
        // dismiss animation ends.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
    }

    public boolean isShow() {
        return showing;
    }

    private ViewGroup findContentParent() {
        Activity activity = findActivity(popupInfo.context);
        if (activity == null) {
            activity = findActivity(getContext());
        }
        if (activity == null) {
            return null;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content != null ? content : (ViewGroup) activity.getWindow().getDecorView();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** 只有内容区外的触摸会到这里 */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo != null
                && !Boolean.FALSE.equals(popupInfo.dismissOnTouchOutside)) {
            dismiss();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && showing) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo != null
                    && !Boolean.FALSE.equals(popupInfo.dismissOnBackPressed)) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
