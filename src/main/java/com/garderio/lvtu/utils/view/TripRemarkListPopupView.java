/*
 * Shows trip remarks in an attached popup, with a title and content on each row. init builds the
 * RecyclerView and its adapter on the first call; a later init only asks the existing adapter to
 * refresh, so changes made to the same list object become visible.
 */
package com.garderio.lvtu.utils.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.AttachPopupView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.bean.TripDetailsRemakeBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

/**
 * 标注popupView
 */
@SuppressLint("ViewConstructor")
public class TripRemarkListPopupView extends AttachPopupView {
    private Activity mActivity;
    private List<TripDetailsRemakeBean> list;
    private RecyclerView mRecyclerView;
    private EasyRVAdapter adapter;

    public TripRemarkListPopupView(@NonNull Activity context, List<TripDetailsRemakeBean> list) {
        super(context);
        this.mActivity = context;
        this.list = list;
    }

    @Override
    protected int getImplLayoutId() {
        // Layout that AttachPopupView inflates as this popup's content; it must contain the
        // mRecyclerView id that initView looks up.
        return R.layout.custom_trip_remark_list_popup;
    }

    @Override
    public void init() {
        super.init();
        initView();
    }

    private void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // On later inits the adapter is kept and only refreshed, so the list passed to the
        // constructor stays the data source.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }
        adapter = new EasyRVAdapter(mActivity, list, R.layout.item_trip_remark_list) {
            @Override
            protected void onBindData(EasyRVHolder viewHolder, int position, Object item) {
                TextView tv_remark_title = (TextView) viewHolder.getView(R.id.tv_remark_title);
                TextView tv_remark_content = (TextView) viewHolder.getView(R.id.tv_remark_content);
                View view_bottom = viewHolder.getView(R.id.view_bottom);
                // Rows are read by position from the popup's own list instead of from the item
                // argument.
                TripDetailsRemakeBean itemData = TripRemarkListPopupView.this.list.get(position);
                tv_remark_title.setText(itemData.getMaketitle());
                tv_remark_content.setText(itemData.getRemake());
                // The bottom divider is hidden only on the last row: with 3 remarks, position 2
                // hides it and positions 0 and 1 show it.
                view_bottom.setVisibility(position == TripRemarkListPopupView.this.list.size() - 1 ? View.GONE : View.VISIBLE);
            }
        };
        mRecyclerView.setAdapter(adapter);
    }
}
