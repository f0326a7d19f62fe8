/*
 * Centre popup confirming that a promotion request succeeded. Its single OK button closes it, and
 * clicks that NoDoubleClickUtils.isDoubleClick(500) flags are ignored.
 */
package com.garderio.lvtu.utils.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.NoDoubleClickUtils;

/**
 * 动态申请推广成功弹窗
 */
public class DynamicExtensionSuccessDialog extends CenterPopupView {
    private Context mActivity;


    public DynamicExtensionSuccessDialog(@NonNull Context context) {
        super(context);
        this.mActivity = context;
    }


    @Override
    protected void initPopupContent() {
        super.initPopupContent();

        // The listener is attached after super.initPopupContent so that the layout named by
        // getImplLayoutId is already in place for findViewById.
        findViewById(R.id.tv_OK).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    dismiss();
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_dynamic_extension_success_layout;
    }
}
