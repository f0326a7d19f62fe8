/*
 * Builds the action sheet for one demand entry. initPopupContent sets the hide/publish label from
 * the entry's state and sends all four rows to one onClick. onClick always closes the sheet first
 * and then calls the single callback that matches the tapped row. The cancel row and any unknown
 * id only close the sheet.
 */
package com.garderio.lvtu.utils.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.bean.NeedListBean;

/**
 * 我的需求单"更多"底部弹窗：编辑、隐藏/公开、删除、取消。隐藏的需求单（state 4）显示"公开需求"，
 * 其余显示"隐藏需求"。点选后先关闭弹窗再回调。
 */
public class DemandBottomMoreDialog extends BottomPopupView implements View.OnClickListener {

    /**
     * May be null; the sheet still works and shows the hide label.
     */
    private NeedListBean.DataBean.NeedBean bean;
    private onClickListener listener;

    public DemandBottomMoreDialog(@NonNull Activity activity, NeedListBean.DataBean.NeedBean bean, onClickListener listener) {
        super(activity);
        this.bean = bean;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_demand_bottom_more_layout;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        TextView tvHide = findViewById(R.id.tv_DemandHide);
        // Keeping the value boxed lets a null bean become null here, and the next check maps null
        // to the hide label instead of unboxing it.
        Integer state = bean == null ? null : bean.getState();
        tvHide.setText(state != null && state == 4 ? "公开需求" : "隐藏需求");
        tvHide.setOnClickListener(this);
        findViewById(R.id.tv_DemandEdit).setOnClickListener(this);
        findViewById(R.id.tv_DemandDelete).setOnClickListener(this);
        findViewById(R.id.tv_DemandCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismiss runs before the listener check, so every tap, including cancel and taps with no
        // listener, closes the sheet.
        dismiss();
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_DemandEdit://编辑
                listener.toDetails();
                break;
            case R.id.tv_DemandHide://隐藏/公开
                listener.toHide();
                break;
            case R.id.tv_DemandDelete://删除
                listener.toDelete();
                break;
            default:
                break;
        }
    }

    /**
     * The callbacks take no arguments, so they only report which row was tapped, not which entry.
     */
    public interface onClickListener {
        void toDetails();

        void toDelete();

        void toHide();
    }
}
