/*
 * Shows a bottom popup with two linked lists: top-level regions in rv_ClassA and the children of
 * the chosen region in rv_ClassB. The constructor stores the data and the starting province and
 * urbanArea names, and initPopupContent builds the views and then the adapters. Tapping a
 * first-list row sets province, clears urbanArea, refills the shared childList and refreshes the
 * second list. Tapping a child sets urbanArea. The complete button hands both names to the
 * listener and dismisses, and the back button may first report two empty strings.
 */
package com.garderio.lvtu.utils.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.bean.GeoInfoAllBean;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.StatusBarsUtil;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.ToastUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class SelectorCitysDialog extends BottomPopupView implements View.OnClickListener {

    private TextView img_back;
    private RecyclerView rv_ClassA;
    private RecyclerView rv_ClassB;
    private DetermineOnClickListener listener;
    private Activity mActivity;
    private EasyRVAdapter mAdapterA;
    private EasyRVAdapter mAdapterB;
    private ArrayList<GeoInfoAllBean> geoInfoAllBeanList;
    private GeoInfoAllBean geoInfoAllBean;
    /**
     * Backing list given to mAdapterB only once; it is cleared and refilled in place, so the
     * adapter shows the new children after notifyDataSetChanged.
     */
    private List<GeoInfoAllBean.ChildrenBean> childList = new ArrayList<>();
    private String province;
    private String urbanArea;
    /**
     * Index of the starting province in geoInfoAllBeanList; it stays 0 when no name matches, so
     * the first entry's children are shown.
     */
    private int posA;
    /**
     * While true, first-list rows are highlighted by matching province by name; after the first
     * tap it is false and highlighting follows onClickPosition.
     */
    private boolean isShowBg = true;
    private String leftBut;
    private int onClickPosition;

    public SelectorCitysDialog(@NonNull Activity mActivity, ArrayList<GeoInfoAllBean> geoInfoAllBeanList, String
            province, String urbanArea, String leftBut,DetermineOnClickListener listener) {
        super(mActivity);
        this.mActivity = mActivity;
        this.listener = listener;
        this.geoInfoAllBeanList = geoInfoAllBeanList;
        this.province = province;
        this.urbanArea = urbanArea;
        this.leftBut = leftBut;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // initView must run before initData, because initData uses rv_ClassA's layout manager and
        // the adapters bind into the views found here.
        initView();
        initData();
    }

    private void initView() {
        StatusBarsUtil.setStatusBarColor(mActivity, mActivity.getResources().getColor(R.color.white));
        img_back = findViewById(R.id.tv_back);
        rv_ClassA = findViewById(R.id.rv_ClassA);
        rv_ClassB = findViewById(R.id.rv_ClassB);
        rv_ClassA.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_ClassB.setLayoutManager(new LinearLayoutManager(mActivity));
        img_back.setOnClickListener(this);
        findViewById(R.id.complete).setOnClickListener(this);
        img_back.setText(leftBut);


    }

    private void initData() {
        mAdapterA = new EasyRVAdapter(mActivity, geoInfoAllBeanList, R.layout.choicecity_item_layout) {

            @Override
            protected void onBindData(EasyRVHolder holder, int position, Object o) {
                TextView view = holder.getView(R.id.tv_text);
                view.setText(geoInfoAllBeanList.get(position).getName());


                // Before any tap, the row whose name equals the starting province is highlighted;
                // after a tap, only the row at onClickPosition is.
                if (isShowBg && geoInfoAllBeanList.get(position).getName().equals(province)) {
                    view.setBackgroundResource(R.color.color_theme);
                    view.setTextColor(mActivity.getResources().getColor(R.color.white));
                } else {
                    if (!isShowBg && onClickPosition == position) {
                        view.setBackgroundResource(R.color.color_theme);
                        view.setTextColor(mActivity.getResources().getColor(R.color.white));
                    } else {
                        view.setBackgroundResource(R.color.white);
                        view.setTextColor(mActivity.getResources().getColor(R.color.black_333));
                    }
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        province = geoInfoAllBeanList.get(position).getName();

                        // Turning name matching off stops the old province row from staying
                        // highlighted next to the newly tapped row.
                        isShowBg = false;
                        //根据点击的位置
                        onClickPosition = position;

                        //刷新颜色
                        mAdapterA.notifyDataSetChanged();

                        if (childList != null || childList.size() > 0) {
                            childList.clear();
                        }

                        geoInfoAllBean = geoInfoAllBeanList.get(position);
                        childList.addAll(geoInfoAllBeanList.get(position).getChildren());
                        // Clearing the child name means no child in the new list is highlighted,
                        // and complete is refused until a child is picked.
                        urbanArea = "";
                        loadClassBAdapter();

                    }


                });

            }

        };
        rv_ClassA.setAdapter(mAdapterA);

        // No break, so the last matching name wins; with names A, B, A and province A, posA ends
        // as 2.
        for (int i = 0; i < geoInfoAllBeanList.size(); i++) {
            if (geoInfoAllBeanList.get(i).getName().equals(province)) {
                posA = i;
            }
        }
        ((LinearLayoutManager) rv_ClassA.getLayoutManager()).scrollToPositionWithOffset(posA, 0);
        // Needs at least one entry in geoInfoAllBeanList, or get(posA) throws.
        geoInfoAllBean = geoInfoAllBeanList.get(posA);
        childList.addAll(geoInfoAllBeanList.get(posA).getChildren());
        loadClassBAdapter();
    }

    private void loadClassBAdapter() {

        // The second adapter is built on the first call only; later calls just re-bind it against
        // the refilled childList.
        if (mAdapterB != null) {
            mAdapterB.notifyDataSetChanged();
        } else {
            mAdapterB = new EasyRVAdapter(mActivity, childList, R.layout.choicecity_item_layout) {

                @Override
                protected void onBindData(EasyRVHolder holder, int position, Object o) {
                    TextView tv_text = holder.getView(R.id.tv_text);
                    GeoInfoAllBean.ChildrenBean childrenBean = childList.get(position);
                    tv_text.setText(childrenBean.getName());
                    // Highlights the child whose name equals urbanArea, which is the starting
                    // value at first and an empty string after a first-list tap.
                    if (childrenBean.getName().equals(urbanArea)) {
                        tv_text.setBackgroundResource(R.color.color_theme);
                        tv_text.setTextColor(mActivity.getResources().getColor(R.color.white));
                    } else {
                        tv_text.setBackgroundResource(R.color.white);
                        tv_text.setTextColor(mActivity.getResources().getColor(R.color.black_333));
                    }

                    tv_text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tv_text.setTextColor(mActivity.getResources().getColor(R.color.white));
                            tv_text.setBackgroundResource(R.color.theme_color);
                            // Storing the name and refreshing the whole list re-binds every row,
                            // so only the newly tapped child stays highlighted.
                            urbanArea = childrenBean.getName();

                            mAdapterB.notifyDataSetChanged();
                        }
                    });

                }

            };
            rv_ClassB.setAdapter(mAdapterB);
        }
    }

    @Override
    public void onClick(View view) {
        // Returns early when NoDoubleClickUtils.isDoubleClick(500) reports a repeated click, so
        // the listener isn't fired twice.
        if (NoDoubleClickUtils.isDoubleClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.complete:
                // Both a province and a child must be non-empty before the selection is passed on.
                if (StringUtil.isEmpty(province) || StringUtil.isEmpty(urbanArea)) {
                    ToastUtils.show(mActivity, "请先选择省份城市");
                    return;
                }

                listener.determineOnClickListener(province, urbanArea);
                dismiss();
                break;
            case R.id.tv_back://全局
                // The back button reports two empty strings only when its label equals this text;
                // otherwise it just closes the popup.
                if(leftBut.equals("全局")){
                    listener.determineOnClickListener("", "");
                }
                dismiss();
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_selectorcitys_layout;
    }

    /**
     * 确定
     */
    public interface DetermineOnClickListener {
        /**
         * Receives the chosen top-level name and child name, or two empty strings from the back
         * button.
         */
        void determineOnClickListener(String province, String urbanArea);
    }

}
