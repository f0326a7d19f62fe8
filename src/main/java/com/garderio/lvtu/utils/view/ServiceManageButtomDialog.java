/*
 * Shows a bottom sheet that sums up two selected lists, trip designs and custom services, each in
 * its own nested list with a count in its heading. The outer RecyclerView holds no data rows of
 * its own. Its adapter gets only a header view and a footer view. Binding the header fills a
 * nested list from the trip list, and binding the footer fills one from the service list. The
 * close button only dismisses the sheet, while the complete button calls the
 * OnCompleteClickListener and then dismisses.
 */
package com.garderio.lvtu.utils.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.bean.ServiceProjectBean;
import com.garderio.lvtu.utils.DensityUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class ServiceManageButtomDialog extends BottomPopupView {
    private Activity mActivity;
    /**
     * Shown in the header's nested list with a price for each item. Its size gives the header
     * count.
     */
    private List<ServiceProjectBean> tripListSel;
    /**
     * Shown in the footer's nested list with a fixed grey label in place of a price. Its size
     * gives the footer count.
     */
    private List<ServiceProjectBean> serviceListSel;
    private OnCompleteClickListener listener;

    public ServiceManageButtomDialog(@NonNull Activity activity, List<ServiceProjectBean> tripList, List<ServiceProjectBean> serviceList, OnCompleteClickListener listener) {
        super(activity);
        mActivity = activity;
        this.tripListSel = tripList;
        this.serviceListSel = serviceList;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_service_manage_buttom_layout;
    }

    @Override
    protected void initPopupContent() {
        // initView must run before initAdapter, because initAdapter sets the adapter on
        // mRecyclerView, which initView looks up.
        super.initPopupContent();
        initView();
        initAdapter();
    }

    private RecyclerView mRecyclerView;
    private EasyRVAdapter adapter;

    private void initAdapter() {
        // The adapter starts with an empty list, so its only rows are the header and footer set
        // below. onBindData stays empty because no data rows ever exist.
        adapter = new EasyRVAdapter(mActivity, new ArrayList()) {
            @Override
            protected void onBindData(EasyRVHolder viewHolder, int position, Object item) {

            }

            @Override
            public void onBindViewHolder(@NonNull EasyRVHolder holder, int position) {
                // Every row gets at least the window width, so the nested lists span the screen.
                holder.itemView.setMinimumWidth((int) DensityUtils.getWindowWidth(mActivity));
                // -1 is the header item type, -2 the footer item type
                if (getItemViewType(position) == -1) {
                    loadHeaderLayout(holder);
                } else if (getItemViewType(position) == -2) {
                    loadFooterLayout(holder);
                }
            }
        };
        // These two calls create the only two rows: the header carries the trip section and the
        // footer the service section.
        adapter.setHeaderView(R.layout.item_service_manage_header_dialog_layout);
        adapter.setFooterView(R.layout.item_service_manage_footer_dialog_layout);
        mRecyclerView.setAdapter(adapter);
    }

    private void initView() {
        // Kept as a field so that initAdapter can attach the adapter after this lookup.
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setMinimumWidth((int) DensityUtils.getWindowWidth(mActivity));
        //取消
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    dismiss();
                }
            }
        });
        //完成
        findViewById(R.id.tv_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    // The listener is called before dismiss and without a null check, so one must
                    // be passed to the constructor.
                    listener.onComplete();
                    dismiss();
                }
            }
        });
    }

    private void loadFooterLayout(final EasyRVHolder holder) {
        // This local mRecyclerView shadows the field and refers to the nested list inside the
        // footer row. Each bind of the footer builds a new adapter from serviceListSel.
        RecyclerView mRecyclerView = (RecyclerView) holder.getView(R.id.recycler_Service);
        TextView tvNum = (TextView) holder.getView(R.id.tv_ServiceNum);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        EasyRVAdapter mAdapter = new EasyRVAdapter(mActivity, serviceListSel, R.layout.item_service_manage_dialog_layout) {
            @Override
            protected void onBindData(EasyRVHolder viewHolder, int position, Object item) {
                TextView tvTitle = (TextView) viewHolder.getView(R.id.tv_Title);
                TextView tvSubTitle = (TextView) viewHolder.getView(R.id.tv_Sub_Title);
                TextView tvAmount = (TextView) viewHolder.getView(R.id.tv_Amount);
                // Items are read straight from serviceListSel by position instead of through the
                // item argument.
                ServiceProjectBean dataBean = serviceListSel.get(position);
                tvAmount.setTextColor(Color.parseColor("#FFABABAB"));
                tvAmount.setText("咨询后报价");
                tvSubTitle.setText(dataBean.getValue());
                tvTitle.setText(dataBean.getTitle());
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        // With three selected services, the heading shows its label followed by (3).
        tvNum.setText("已选定制服务(" + serviceListSel.size() + ")");
    }

    private void loadHeaderLayout(final EasyRVHolder holder) {
        // Follows the same pattern as the footer, but it is fed from tripListSel and shows each
        // item's money as a red price.
        RecyclerView mRecyclerView = (RecyclerView) holder.getView(R.id.recycler_Trip);
        TextView tvNum = (TextView) holder.getView(R.id.tv_TripNum);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        EasyRVAdapter mAdapter = new EasyRVAdapter(mActivity, tripListSel, R.layout.item_service_manage_dialog_layout) {
            @Override
            protected void onBindData(EasyRVHolder viewHolder, int position, Object item) {
                TextView tvTitle = (TextView) viewHolder.getView(R.id.tv_Title);
                TextView tvSubTitle = (TextView) viewHolder.getView(R.id.tv_Sub_Title);
                TextView tvAmount = (TextView) viewHolder.getView(R.id.tv_Amount);
                ServiceProjectBean dataBean = tripListSel.get(position);
                tvAmount.setTextColor(Color.parseColor("#FFFF1818"));
                // Money is divided by 100.0, so a stored 1500 is shown as ¥15.0 and 1990 as ¥19.9.
                tvAmount.setText("¥" + dataBean.getMoney() / 100.0);
                tvSubTitle.setText(dataBean.getValue());
                tvTitle.setText(dataBean.getTitle());
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        tvNum.setText("已选行程设计(" + tripListSel.size() + ")");
    }

    public interface OnCompleteClickListener {
        void onComplete();
    }
}
