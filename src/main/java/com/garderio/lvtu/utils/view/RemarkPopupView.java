/*
 * A popup attached to an anchor view that shows one remark string. The text is stored at
 * construction and written into the layout's TextView in init, after the superclass has set up the
 * popup, so findViewById can find the view.
 */
package com.garderio.lvtu.utils.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.lxj.xpopup.core.AttachPopupView;
import com.garderio.lvtu.R;

/**
 * 提示框
 */
@SuppressLint("ViewConstructor")
public class RemarkPopupView extends AttachPopupView {

    private Activity mActivity;
    private String remark;

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_remark_popup;
    }


    public RemarkPopupView(@NonNull Activity context,String remark) {
        super(context);
        this.mActivity = context;
        this.remark=remark;
    }

    private void initView(){
        TextView tvRemark=findViewById(R.id.tv_remark);
        tvRemark.setText(remark);
    }

    @Override
    public void init() {
        super.init();
        initView();
    }
}
