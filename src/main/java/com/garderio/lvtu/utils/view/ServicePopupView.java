/*
 * Shows a small popup attached to an anchor view with two actions, contact and share. Each action
 * is forwarded to the OnListener given to the constructor. The popup handles both clicks itself:
 * onClick routes by view id, and after any tap not flagged as a repeat it dismisses, even for an
 * id it does not match.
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

@SuppressLint("ViewConstructor")
public class ServicePopupView extends AttachPopupView implements View.OnClickListener {

    public interface OnListener {
        void toContact();

        void toShare();
    }

    private Activity mActivity;
    private OnListener listener;

    public ServicePopupView(@NonNull Activity mActivity, OnListener listener) {
        super(mActivity);
        this.mActivity = mActivity;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_service_popup;
    }

    private void initView(){
        TextView tvSendVideo = findViewById(R.id.tv_sendVideo);
        TextView tvAddFriend = findViewById(R.id.tv_AddFriend);
        tvSendVideo.setOnClickListener(this);
        tvAddFriend.setOnClickListener(this);
    }

    @Override
    public void init(){
        // initView is called after super.init(), so the base setup finishes before the two text
        // views are looked up.
        super.init();
        initView();
    }

    @Override
    public void onClick(View view) {
        if (!NoDoubleClickUtils.isDoubleClick(500)) {
            switch (view.getId()) {
                // The view with id tv_sendVideo triggers toContact. The link between ids and
                // callbacks exists only in this switch.
                case R.id.tv_sendVideo:
                    listener.toContact();
                    break;
                case R.id.tv_AddFriend: //分享给朋友
                    listener.toShare();
                    break;
                default:
                    break;
            }
            dismiss();
        }
    }
}
