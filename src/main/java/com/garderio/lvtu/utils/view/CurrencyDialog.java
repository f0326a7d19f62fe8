/*
 * Reusable centered confirm popup whose message and two button labels are passed to the
 * constructor. After the layout is inflated, initView finds the text views and attaches click
 * handling, then initData fills in the texts. That order matters because initData writes into the
 * views that initView found. A click on either button tells the listener which side was pressed
 * and then closes the popup.
 */
package com.garderio.lvtu.utils.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.NoDoubleClickUtils;

/**
 * 通用弹窗
 */

public class CurrencyDialog extends CenterPopupView implements View.OnClickListener {

    private Context mActivity;
    private TextView tvContent; // 内容
    private TextView tvCancel;
    private TextView tvDetermine;
    private String leftButton; //左按钮文字
    private String rightButton; //右按钮文字
    private String content; //内容文字

    /**
     * Must not be null, because either button's click calls it without a check.
     */
    private OnListener listener;

    public interface OnListener{
        void onLeftButton();
        void onRightButton();
    }

    public CurrencyDialog(@NonNull Context mActivity, String content, String leftButton, String rightButton, OnListener listener) {
        super(mActivity);
        this.mActivity = mActivity;
        this.content = content;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.listener = listener;
    }

    private void initData() {
        // 设置数据
        tvContent.setText(content);
        tvCancel.setText(leftButton);
        tvDetermine.setText(rightButton);
    }

    private void initView() {

        tvContent = (TextView) findViewById(R.id.tv_content);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvDetermine = (TextView) findViewById(R.id.tv_determine);

        tvCancel.setOnClickListener(this);
        tvDetermine.setOnClickListener(this);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_currency_layout;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {

        // A second tap within 500 ms returns here, before dismiss, so the popup stays open and the
        // listener is not called again.
        if (NoDoubleClickUtils.isDoubleClick(500)) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_cancel:// 左按钮
                listener.onLeftButton();
                break;
            case R.id.tv_determine: // 右按钮
                listener.onRightButton();
                break;
        }
        // Closes after either button, so the listener runs while the popup is still showing.
        dismiss();
    }
}
