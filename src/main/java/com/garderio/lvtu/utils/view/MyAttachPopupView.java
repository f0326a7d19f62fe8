/*
 * Popup attached to an anchor view, built on XPopup's AttachPopupView and showing three text items
 * from custom_attach_popup. init() lets the base class set up the popup and then wires each item
 * to onClick. onClick forwards the first two items to the caller's OnClickListener, shows a toast
 * for the third, and then dismisses the popup.
 */
package com.garderio.lvtu.utils.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.AttachPopupView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.ToastUtils;

@SuppressLint("ViewConstructor")
public class MyAttachPopupView extends AttachPopupView implements View.OnClickListener {

    private OnClickListener listener;

    private Activity mActivity;

    /**
     * The listener is used without a null check, so it must be non-null whenever either of the
     * first two items is tapped.
     */
    public MyAttachPopupView(@NonNull Activity mActivity, OnClickListener listener) {
        super(mActivity);
        this.mActivity = mActivity;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_attach_popup;
    }

    private void initView() {
        TextView tvDynamic = findViewById(R.id.tv_sendDynamic);
        TextView tvLocal = findViewById(R.id.tv_sendVideo);
        TextView tvFriend = findViewById(R.id.tv_AddFriend);
        tvDynamic.setOnClickListener(this);
        tvLocal.setOnClickListener(this);
        tvFriend.setOnClickListener(this);
    }

    @Override
    public void init() {
        super.init();
        initView();

    }

    @Override
    public void onClick(View v) {
        // When NoDoubleClickUtils reports a repeat within 500, the tap is ignored and the popup
        // stays open.
        if (NoDoubleClickUtils.isDoubleClick(500)) {
            return;
        }
        switch (v.getId()) {

            case R.id.tv_sendDynamic:
                listener.onStartDynamic();
                break;

            case R.id.tv_sendVideo:
                listener.onStartLocalVideo();
                break;
            case R.id.tv_AddFriend:
                ToastUtils.show(mActivity, "添加朋友");
                break;


            default:
                break;
        }
        // Every click that passes the repeat check closes the popup, including ids not listed
        // above.
        dismiss();
    }

    public interface OnClickListener {

        void onStartDynamic();

        void onStartLocalVideo();
    }
}
