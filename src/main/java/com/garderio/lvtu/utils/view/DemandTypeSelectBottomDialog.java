/*
 * Shows a bottom sheet with a four-column grid of five fixed demand labels. The user picks one,
 * and the choice is reported through onClickListener.onConfirm. The selection lives in selLable:
 * tapping a cell overwrites it and rebinds the whole grid. During binding, the cell whose text
 * equals selLable is highlighted and copied into lable, which the confirm button then reports. The
 * clear button reports an empty string instead, and both buttons close the sheet.
 */
package com.garderio.lvtu.utils.view;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.ToastUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 需求标签筛选弹窗
 */
public class DemandTypeSelectBottomDialog extends BottomPopupView implements View.OnClickListener {
    private Activity mActivity;
    private RecyclerView mRecyclerView;
    /**
     * Filled by initView once the popup content exists; the adapter reads each cell's text from
     * this same list by position.
     */
    private List<String> lableList=new ArrayList<>();
    /**
     * Assigned only while binding the cell whose text equals selLable. If no label matches,
     * nothing is highlighted and this stays unset, so confirm refuses to proceed.
     */
    private String lable;
    /**
     * Starts as the caller's initial selection and is replaced on each tap. It is compared with
     * equals against every label on every bind.
     */
    private String selLable;
    private onClickListener listener;
    public interface onClickListener {
        void onConfirm(String lable);
    }

    public DemandTypeSelectBottomDialog(@NonNull Activity context,String selLable,onClickListener listener) {
        super(context);
        this.mActivity = context;
        this.selLable=selLable;
        this.listener=listener;
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.mRecyclerView);
        // Four columns, so the five labels fill one full row plus one cell of a second row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        findViewById(R.id.tv_Confirm).setOnClickListener(this);
        findViewById(R.id.tv_Clear).setOnClickListener(this);
        lableList.add("向导陪同");
        lableList.add("规划咨询");
        lableList.add("租车用车");
        lableList.add("预订代订");
        lableList.add("全程定制");
        loadLayout();
    }


    private void loadLayout() {

        // The highlight is derived from selLable on every bind, so changing selLable and calling
        // notifyDataSetChanged is enough to move it.
        EasyRVAdapter mMainAdapter = new EasyRVAdapter(mActivity, lableList, R.layout.dialog_demand_bottom_type_select_item_layout) {
            @Override
            protected void onBindData(final EasyRVHolder holder, final int position, final Object itemData) {
                LinearLayout ll = holder.getView(R.id.ll);
                TextView tvLabel = holder.getView(R.id.tv_label);
                tvLabel.setText(lableList.get(position));

                // Example: if the caller passes the third label, that cell gets the theme colour
                // and background and lable becomes that label, while the other four get the grey
                // style.
                if(selLable.equals(lableList.get(position))){
                    lable=lableList.get(position);
                    tvLabel.setTextColor(getResources().getColor(R.color.theme_color));
                    ll.setBackground(getResources().getDrawable(R.drawable.shape_fillet_theme_no_top_left_line_7dp));
                }else {
                    tvLabel.setTextColor(Color.parseColor("#FF818181"));
                    ll.setBackground(getResources().getDrawable(R.drawable.shape_fillet_grey_no_top_left_line_7dp));

                }
                ll.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only records the tapped label. lable itself is updated when the rebind
                        // triggered here reaches the matching cell.
                        selLable=lableList.get(position);
                        notifyDataSetChanged();
                    }
                });


            }
        };
        mRecyclerView.setAdapter(mMainAdapter);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        initView();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_demand_bottom_type_select_layout;
    }

    @Override
    public void onClick(View v) {
        // Clicks for which isDoubleClick(500) returns true are ignored, and the sheet stays open.
        if (!NoDoubleClickUtils.isDoubleClick(500)) {
            switch (v.getId()) {
                case R.id.tv_Clear:
                    listener.onConfirm("");
                    break;
                case R.id.tv_Confirm:
                    // Returning here skips dismiss, so the sheet stays open behind the toast.
                    if(StringUtil.isEmpty(lable)){
                        ToastUtils.show(mActivity,"请选择需要筛选的需求标签");
                        return;
                    }
                    listener.onConfirm(lable);
                    break;
            }
            // Reached after clear, or after a confirm that had a label to report.
            dismiss();
        }
    }
}
