/*
 * Lets the user pick a province and then a city in a two-column bottom sheet and passes the choice
 * to a DetermineOnClickListener. Provinces are fetched with UserApi.getProv when the content is
 * built. Binding the row whose name equals mProvince highlights it and fetches that province's
 * cities into the second column. Taps only update mProvince or urbanArea and rebind, so
 * highlighting and city loading follow from binding. The complete button requires both names, the
 * back button reports two empty strings, and both dismiss the sheet.
 */
package com.garderio.lvtu.utils.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.bean.ProvinceBean;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.UserApi;
import com.garderio.lvtu.utils.DialogUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.ToastUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.List;

/***
 * 网络选择省份城市
 */
public class NetworkCityDateDialog extends BottomPopupView {

    private TextView tvBack;
    private TextView tvComplete;
    private RecyclerView proRecycler ;
    private EasyRVAdapter proAdapter ;
    private RecyclerView cityRecycler ;
    private EasyRVAdapter cityAdapter ;
    /**
     * Index of the province row scrolled to the top on first load; it stays 0 when no province
     * matches.
     */
    private int  mPosition;
    private List<ProvinceBean> proList = new ArrayList<>();//省份
    private List<ProvinceBean> cityList = new ArrayList<>();//城市

    /**
     * The current province choice starts from the constructor value and is overwritten by each
     * province tap.
     */
    private String mProvince = "";//省份
    private String mUrbanArea = "";//城市

    /**
     * The working city choice, copied from mUrbanArea when the content is built, cleared on each
     * province tap and set on each city tap; mUrbanArea itself keeps the constructor value.
     */
    private String urbanArea = "" ;

    private Activity mActivity ;
    private DetermineOnClickListener mListener ;

    /**
     * Province and city may be empty; a non-empty pair preselects rows. The listener must be
     * non-null because both buttons call it.
     */
    public NetworkCityDateDialog(@NonNull Activity activity, String province, String urbanArea, DetermineOnClickListener listener) {
        super(activity);
        mActivity = activity ;
        mProvince = province ;
        mUrbanArea = urbanArea ;
        mListener = listener;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        urbanArea = mUrbanArea;
        initView() ;
        initData() ;
    }

    private void initView(){
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvComplete = (TextView) findViewById(R.id.complete);
        proRecycler = (RecyclerView) findViewById(R.id.rv_ClassA);
        cityRecycler = (RecyclerView) findViewById(R.id.rv_ClassB);
        proRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        cityRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        // The back control is labelled with the same name that initData filters out of the
        // province list, and choosing it reports an empty province and city.
        tvBack.setText("全局");
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(NoDoubleClickUtils.isDoubleClick(500)){//防止重复点击

                }else {
                    mListener.determineOnClickListener("","");
                    dismiss();
                }
            }
        });
        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(NoDoubleClickUtils.isDoubleClick(500)){//防止重复点击

                }else {
                    // After a province tap, urbanArea is empty until a city is tapped, so
                    // completing at that point only shows the prompt.
                    if(StringUtil.isEmpty(mProvince) || StringUtil.isEmpty(urbanArea)){
                        ToastUtils.show(mActivity,"请先选择省份城市");
                        return;
                    }
                    mListener.determineOnClickListener(mProvince,urbanArea);
                    dismiss();
                }
            }
        });
    }

    private void initData(){
        // A progress indicator covers the fetch and is dismissed on both success and failure.
        DialogUtils.showProgress(mActivity,false);
        UserApi.getProv(mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                DialogUtils.dismissProgress();
                if (code == 200){
                    // A null or empty result leaves the province column as it was.
                    List<ProvinceBean> lists = (List<ProvinceBean>) data ;
                    if(null == lists || lists.size() <= 0){
                        return;
                    }
                    // Drops the first entry only when it carries that name, so the entry appears
                    // only as the back control's label.
                    if (lists.get(0).getName().equals("全局")) {
                        lists.remove(0);
                    }
                    proList.clear();
                    proList.addAll(lists);
                    loadProData();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                DialogUtils.dismissProgress();
                ToastUtils.show(mActivity,errorMsg);
            }
        });
    }

    private void loadProData(){
        // The adapter is created once over proList; later loads only notify it, because it keeps
        // the same list.
        if(null != proAdapter){
            proAdapter.notifyDataSetChanged();
            return;
        }
        proAdapter = new EasyRVAdapter(mActivity,proList, R.layout.choicecity_item_layout) {
            @Override
            protected void onBindData(EasyRVHolder viewHodler, int position, Object item) {
                final TextView tvText = viewHodler.getView(R.id.tv_text);
                final ProvinceBean provinceBean = proList.get(position);
                tvText.setText(provinceBean.getName());
                // The selected row is highlighted and triggers getCityData, so any rebind of this
                // row, including the one after each province tap, starts a new city request.
                if(provinceBean.getName().equals(mProvince)){
                    tvText.setTextColor(getResources().getColor(R.color.white));
                    tvText.setBackgroundResource(R.color.color_theme);
                    getCityData(provinceBean) ;
                }else {
                    tvText.setTextColor(getResources().getColor(R.color.black_333));
                    tvText.setBackgroundResource(R.color.white);
                }

                tvText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Changing province clears the city choice; rebinding moves the highlight
                        // and loads the new province's cities.
                        mProvince = provinceBean.getName();
                        urbanArea = "" ;
                        proAdapter.notifyDataSetChanged();
                    }
                });

            }
        };
        proRecycler.setAdapter(proAdapter);
        // If several names match, the last index wins; an offset of 0 puts that row at the top of
        // the column.
        for(ProvinceBean bean : proList){
            if(bean.getName().equals(mProvince)){
                mPosition = proList.indexOf(bean) ;
            }
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) proRecycler.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(mPosition, 0);
    }

    private void getCityData(ProvinceBean provinceBean){
        // These two names send no city request, and the city column is hidden.
        if(provinceBean.getName().equals("全国") || provinceBean.getName().equals("全局")){
            cityRecycler.setVisibility(View.GONE);
            return ;
        }
        DialogUtils.showProgress(mActivity,false);
        // Cities are requested by the province's id, not its name.
        UserApi.getCity(provinceBean.getId(), mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                DialogUtils.dismissProgress();
                // The column is hidden first and shown again only for code 200 with at least one
                // city, so another code or an empty list leaves it hidden.
                cityRecycler.setVisibility(View.GONE);
                if (code == 200) {
                    List<ProvinceBean> datas = (List<ProvinceBean>) data;
                    // cityList is refilled in place because the adapter created in loadCityData
                    // keeps this list object.
                    cityList.clear();
                    cityList.addAll(datas);
                    if(cityList.size() <= 0){
                        return;
                    }
                    cityRecycler.setVisibility(View.VISIBLE);
                    loadCityData();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                DialogUtils.dismissProgress();
                ToastUtils.show(mActivity, errorMsg);
            }
        });
    }


    private void loadCityData(){
        // As with provinces, the city adapter is built once and then only notified.
        if(null != cityAdapter){
            cityAdapter.notifyDataSetChanged();
            return;
        }
        cityAdapter = new EasyRVAdapter(mActivity,cityList, R.layout.choicecity_item_layout) {
            @Override
            protected void onBindData(EasyRVHolder viewHodler, int position, Object item) {
                final TextView tvText = viewHodler.getView(R.id.tv_text);
                final ProvinceBean cityBean = cityList.get(position);
                tvText.setText(cityBean.getName());
                // A constructor city stays highlighted until a province tap empties urbanArea;
                // after that no city row is highlighted until one is tapped.
                if(urbanArea.equals(cityBean.getName())){
                    tvText.setTextColor(getResources().getColor(R.color.white));
                    tvText.setBackgroundResource(R.color.color_theme);
                }else {
                    tvText.setTextColor(getResources().getColor(R.color.black_333));
                    tvText.setBackgroundResource(R.color.white);
                }

                tvText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        urbanArea = cityBean.getName() ;
                        cityAdapter.notifyDataSetChanged();
                    }
                });

            }
        };
        cityRecycler.setAdapter(cityAdapter);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_selectorcitys_layout;
    }

    /**
     * Receives the chosen province and city names; both are empty when the back control is used.
     */
    public interface DetermineOnClickListener {
        void determineOnClickListener(String proName, String urbarArea);
    }
}
