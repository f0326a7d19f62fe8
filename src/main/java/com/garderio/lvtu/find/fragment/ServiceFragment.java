/*
 * Shows a paged list of service users fetched through UserApi.getServantList, with
 * pull-to-refresh, load-more and a region picker. onActivityCreated runs initView, which sets the
 * region label from the shared Constants.SERVICE_PROVINCE and SERVICE_URBANAREA fields and wires
 * the refresh listeners, then calls onVisible to start the first page load. Every load goes
 * through initData, which puts results into the single list field, and loadData builds the adapter
 * once over that list and later only notifies it. The page counter is shared by refresh,
 * load-more, region selection and the failure path, so each of them sets or restores it around its
 * call to initData.
 */
package com.garderio.lvtu.find.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseFragment;
import com.garderio.lvtu.bean.ServantUserBean;
import com.garderio.lvtu.config.Constants;
import com.garderio.lvtu.me.HomePageActivity;
import com.garderio.lvtu.me.SearchUserActivity;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.UserApi;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.MyRefreshLayout;
import com.garderio.lvtu.utils.view.NetworkCityDateDialog;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ServiceFragment extends BaseFragment {
    @BindView(R.id.tv_searchID)
    TextView tvSearchID;
    @BindView(R.id.tv_selectCity)
    TextView tvSelectCity;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    MyRefreshLayout mRefreshLayout;

    /**
     * Set in onCreateView and released in onDestroyView, after which the bound view fields are
     * null.
     */
    Unbinder unbinder;
    /**
     * Gate checked by onVisible; while true, each visible call restarts the list from page one.
     */
    public boolean isRefresh = true;
    /**
     * Backing list for the adapter and the target of every response, so any clear or append must
     * be followed by a notify before rows are bound again.
     */
    private List<ServantUserBean> list = new ArrayList<>();
    private EasyRVAdapter adapter;
    /**
     * One-based page number sent to the server; load-more raises it before the request and a
     * failure lowers it again.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Set to false once a page comes back empty, after which load-more only stops its spinner
     * instead of requesting.
     */
    private boolean isLoadMore = true;

    public static ServiceFragment newInstance(String param1, String param2) {
        ServiceFragment fragment = new ServiceFragment();
        Bundle args = new Bundle();
        args.putString(param1, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_layout, container, false);
        // Binding here lets initView, which runs later from onActivityCreated, use the annotated
        // views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mActivity is assigned before initView and onVisible because the layout manager, the
        // request and the guard in onVisible all need it.
        mActivity = getActivity();
        initView();
        // onVisible skips loading while mActivity is null, so calling it here, after the
        // assignment, lets the first page load.
        onVisible();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Loads only when the fragment is the page the user sees; clearing the list and setting
        // page to 1 make the reload start from scratch.
        if (isRefresh && getUserVisibleHint() && mActivity != null){
            list.clear();
            page = 1;
            showProgress(false);
            initData();

        }
    }

    private void initView() {
        tvSearchID.setVisibility(View.VISIBLE);
        // The saved area is shown highlighted only when both province and area are set; otherwise
        // the placeholder label with a black arrow is shown.
        if (StringUtil.isNotEmpty(Constants.SERVICE_PROVINCE) && StringUtil.isNotEmpty(Constants.SERVICE_URBANAREA)) {
            tvSelectCity.setText(Constants.SERVICE_URBANAREA);
            tvSelectCity.setTextColor(getResources().getColor(R.color.backgrod_red));
            tvSelectCity.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_down_orange_jiantou), null);
        }else {
            tvSelectCity.setText("地区");
            tvSelectCity.setTextColor(getResources().getColor(R.color.black_333));
            tvSelectCity.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_down_black_jiantou), null);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter outlives a recreated view in its field, so it is attached to the new
        // RecyclerView here instead of being rebuilt.
        if (adapter != null) mRecyclerView.setAdapter(adapter);


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Clearing and notifying before the request keeps the adapter from binding
                // positions that no longer exist in the list.
                list.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                page = 1;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Once a page has come back empty, further pulls only end the loading indicator.
                if (isLoadMore) {
                    page++;
                    initData();
                } else {
                    refreshlayout.finishLoadMore();
                }
            }
        });
    }



    private void initData() {
        // Page and size go out as strings, for example page 3 becomes "3" and pageSize becomes
        // "20".
        UserApi.getServantList("" + page, "" + pageSize, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int successCode, Object obj) {
                dismissProgress();
                if (successCode == 200) {
                    // On code 200 the result object is cast to a list of ServantUserBean; any
                    // other code goes straight to ending the indicators.
                    List<ServantUserBean> listNew = (List<ServantUserBean>) obj;
                    if (listNew != null && listNew.size() > 0) {
                        // A first-page response replaces the list contents rather than appending,
                        // while later pages append.
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(listNew);
                        loadData();
                    }else {
                        // A null or empty page marks the end of the data; the adapter is still
                        // notified so that an earlier clear shows as an empty list.
                        isLoadMore = false;
                        if (adapter != null){
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

               // The view field is null if the response arrives after onDestroyView unbound it;
               // both indicators are finished because either one may be running.
               if (mRefreshLayout != null){
                   mRefreshLayout.finishRefresh();
                   mRefreshLayout.finishLoadMore();
               }
            }

            @Override
            public void onFailed(String errorMsg) {
                dismissProgress();
                toast(errorMsg);
                // Undoes the increment made by load-more, so failing on page 3 leaves page at 2
                // and the next load-more asks for page 3 again.
                if (page > 1) page--;
                if (mRefreshLayout != null){
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Builds the adapter on the first successful load only; later calls just notify it, since its
     * rows are read from the same list field.
     */
    private void loadData() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }
        adapter = new EasyRVAdapter(mActivity, list, R.layout.item_service_layout) {
            @Override
            protected void onBindData(EasyRVHolder viewHolder, int position, Object item) {
                RoundedImageView img_Avatar = viewHolder.getView(R.id.img_Avatar);
                TextView tv_name = viewHolder.getView(R.id.tv_name);
                TextView tv_CertType = viewHolder.getView(R.id.tv_CertType);
                TextView tv_ServiceLocation = viewHolder.getView(R.id.tv_ServiceLocation);
                TextView tv_CompanyName = viewHolder.getView(R.id.tv_CompanyName);
                TextView tv_onLine = viewHolder.getView(R.id.tv_onLine);
                tv_ServiceLocation.setVisibility(View.VISIBLE);
                // The bean is taken from the fragment's list by position, which requires the list
                // to match what the adapter was last notified about.
                ServantUserBean serviceBean = list.get(position);

                // The default avatar is shown while loading, when the URL is null and when loading
                // fails.
                Glide.with((Activity) mActivity)
                        .load(serviceBean.getHeadurl())
                        .placeholder(R.drawable.nim_avatar_default)
                        .fallback(R.drawable.nim_avatar_default)
                        .error(R.drawable.nim_avatar_default)
                        .into(img_Avatar);
                tv_name.setText(serviceBean.getUsername());
                // Gender "1" and "2" choose the male and female icons; any other value clears the
                // drawables, which also resets a recycled row.
                if (serviceBean.getGender().equals("1")){
                    tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_gender_male), null);
                }else if (serviceBean.getGender().equals("2")){
                    tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_gender_female), null);
                }else {
                    tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }

                // Authority "1" shows personal certification with the authorizing unit; any other
                // value is shown as unit certification with the company name.
                if (serviceBean.getAuthority().equals("1")){
                    tv_CertType.setText("已通过个人认证");
                    tv_CertType.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_personalcert_small), null, null, null);
                    tv_CompanyName.setText("授权单位：" + serviceBean.getAuthorized());
                }else {
                    tv_CertType.setText("已通过单位认证");
                    tv_CertType.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_unitcert_small), null, null, null);
                    tv_CompanyName.setText(serviceBean.getQyname());

                }

                tv_ServiceLocation.setText("服务地区：" + serviceBean.getServiceLocation());
            }
        };
        adapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i, Object o) {
                // Taps within 500 ms of the previous one are ignored, as in onViewClicked.
                if (NoDoubleClickUtils.isDoubleClick(500)){
                    return;
                }
                ServantUserBean serviceBean = list.get(i);
                MobclickAgent.onEvent(mActivity, "event_10001_1_0");
                // Opens the profile of the tapped user by user id.
                HomePageActivity.start(mActivity, serviceBean.getUserid());
            }
        });
        mRecyclerView.setAdapter(adapter);

    }


    /**
     * Handles taps on the three bound header views after the shared 500 ms debounce check.
     */
    @OnClick({R.id.tv_searchID,R.id.tv_selectCity, R.id.tv_filter})
    public void onViewClicked(View view) {
        if (NoDoubleClickUtils.isDoubleClick(500)){
            return;
        }
        switch (view.getId()) {
            case R.id.tv_searchID:
                SearchUserActivity.start(mActivity, "", "");
                break;
            case R.id.tv_selectCity:
               selectCity();
                break;
        }
    }

    /**
     * Opens a region picker preset to the current selection; confirming stores the choice in the
     * shared Constants fields, updates the label and reloads from page one.
     */
    private void selectCity() {
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .asCustom(new NetworkCityDateDialog(mActivity,  Constants.SERVICE_PROVINCE, Constants.SERVICE_URBANAREA, new NetworkCityDateDialog.DetermineOnClickListener() {
                    @Override
                    public void determineOnClickListener(String province, String urbanArea) {
                        Constants.SERVICE_PROVINCE = province;
                        Constants.SERVICE_URBANAREA = urbanArea;
                        tvSelectCity.setText(urbanArea);
                        // When the area is the whole-province choice "全省", the label shows the
                        // province name instead.
                        if (urbanArea.equals("全省")){
                            tvSelectCity.setText(province);
                        }
                        tvSelectCity.setTextColor(getResources().getColor(R.color.backgrod_red));
                        tvSelectCity.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_down_orange_jiantou), null);

                        // An empty province or area clears the filter: the shared fields are reset
                        // and the label returns to the placeholder, overriding the highlight set
                        // just above.
                        if (StringUtil.isEmpty(province) || StringUtil.isEmpty(urbanArea)){
                            Constants.SERVICE_PROVINCE ="";
                            Constants.SERVICE_URBANAREA = "";
                            tvSelectCity.setText("地区");
                            tvSelectCity.setTextColor(getResources().getColor(R.color.black_333));
                            tvSelectCity.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_down_black_jiantou), null);
                        }
                        // Paging and the list are reset before reloading; the adapter is notified
                        // only when the response arrives.
                        page = 1;
                        list.clear();
                        initData();
                    }
                }))
                .show();
    }
}
