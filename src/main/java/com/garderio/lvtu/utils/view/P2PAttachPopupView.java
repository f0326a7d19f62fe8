/*
 * Shows a small popup menu attached to an anchor view, with three entries that start screens for
 * the user id given at construction. init wires the entries after the base setup. A tap that
 * passes the repeat-click guard starts report, home-page or order screens and then closes the
 * menu.
 */
package com.garderio.lvtu.utils.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.AttachPopupView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.me.NewHomePageActivity;
import com.garderio.lvtu.me.NewMyOrderActivity;
import com.garderio.lvtu.setting.ReportActivity;
import com.garderio.lvtu.utils.NoDoubleClickUtils;

/**
 * Lint is silenced because this view only has a constructor that takes an Activity and a user id,
 * so it cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
public class P2PAttachPopupView extends AttachPopupView implements View.OnClickListener {

    private Activity mActivity;

    /**
     * Passed on to the report and home-page screens. The order screen does not use it.
     */
    private String userId="";

    public P2PAttachPopupView(@NonNull Activity mActivity, String userId) {
        super(mActivity);
        this.mActivity=mActivity;
        this.userId=userId;
    }

    private void initView() {
        TextView tvSendDynamic=findViewById(R.id.tv_sendDynamic);
        TextView tvSendVideo=findViewById(R.id.tv_sendVideo);
        TextView tvAddFriend=findViewById(R.id.tv_AddFriend);
        tvSendDynamic.setOnClickListener(this);
        tvSendVideo.setOnClickListener(this);
        tvAddFriend.setOnClickListener(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_myattach_popup;
    }

    @Override
    public void init() {
        super.init();
        initView();
    }

    @Override
    public void onClick(View view) {
        if (!NoDoubleClickUtils.isDoubleClick(500)) {
            // The view ids do not match the actions: tv_AddFriend opens reporting, tv_sendDynamic
            // opens the home page, and tv_sendVideo opens orders.
            switch (view.getId()) {
                //举报
                case R.id.tv_AddFriend:
                    ReportActivity.start(mActivity,userId);
                    break;
                //跳转主页
                case R.id.tv_sendDynamic:
                    NewHomePageActivity.start(mActivity,userId);
                    break;
                //跳转我的订单
                case R.id.tv_sendVideo:
                    NewMyOrderActivity.start(mActivity);
                    break;
            }
            // The menu closes after any tap that passes the guard.
            dismiss();
        }
    }
}
