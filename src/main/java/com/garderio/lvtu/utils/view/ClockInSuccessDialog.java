/*
 * Centered popup, built on XPopup's CenterPopupView, shown after a successful clock-in. Once the
 * layout is inflated, initView wires its OK button to close the popup and ignores taps that come
 * within 500 ms of the last guarded click.
 */
package com.garderio.lvtu.utils.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.NoDoubleClickUtils;

/**
 * 打卡成功弹窗
 */
public class ClockInSuccessDialog extends CenterPopupView {

    private Activity mActivity;

    public ClockInSuccessDialog(@NonNull Activity mActivity) {
        super(mActivity);
        this.mActivity = mActivity;
    }

    private void initView() {
        findViewById(R.id.tv_OK).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (NoDoubleClickUtils.isDoubleClick(500)) {
                    return;
                }
                dismiss();
            }
        });
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // Must follow super, which inflates the layout that the OK button is looked up in.
        initView();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_clockinsuccess_layout;
    }
}
