/*
 * Popup attached to an anchor view with two service entries. Both open SelServiceActivity with the
 * same userId and lists but a different mode number: 0 for the trip entry, 1 for the customised
 * entry. Each entry first requires login; when Preferences.isLogin() is false, it starts
 * LoginActivity and leaves the popup open. The views are bound in init, after the superclass has
 * run its own init.
 */
package com.garderio.lvtu.utils.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.AttachPopupView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.bean.ServiceProjectBean;
import com.garderio.lvtu.login.LoginActivity;
import com.garderio.lvtu.service.SelServiceActivity;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;

import java.util.ArrayList;

/**
 * 找服务弹窗
 */

@SuppressLint("ViewConstructor")
public class FindServicePopupView extends AttachPopupView {
    private Activity mActivity;
    private String userId;
    /**
     * Forwarded unchanged to SelServiceActivity together with serviceList; the popup itself never
     * reads either list.
     */
    private ArrayList<ServiceProjectBean> tripList;
    private ArrayList<ServiceProjectBean> serviceList;

    public FindServicePopupView(@NonNull Activity context, String userId,
                                ArrayList<ServiceProjectBean> tripList, ArrayList<ServiceProjectBean> serviceList) {
        super(context);
        this.mActivity = context;
        this.userId = userId;
        this.tripList = tripList;
        this.serviceList = serviceList;
    }


    private void initView() {
        TextView tvTripService = findViewById(R.id.tv_Trip_Service);
        TextView tvCustomizedService = findViewById(R.id.tv_Customized_Service);


        tvTripService.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    // Returning here skips dismiss, so the popup is still showing when the user
                    // comes back from login.
                    if (!Preferences.isLogin()) {
                        LoginActivity.start(mActivity);
                        return;
                    }
                    // Mode 0 marks the trip entry; the popup closes only after the activity start
                    // has been requested.
                    SelServiceActivity.start(mActivity, userId, 0, tripList, serviceList);
                    dismiss();
                }
            }
        });
        tvCustomizedService.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    if (!Preferences.isLogin()) {
                        LoginActivity.start(mActivity);
                        return;
                    }

                    // Mode 1 marks the customised entry, with otherwise identical arguments.
                    SelServiceActivity.start(mActivity, userId, 1, tripList, serviceList);
                    dismiss();
                }
            }
        });
    }

    @Override
    public void init() {
        super.init();
        initView();
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_find_service_popup;
    }
}
