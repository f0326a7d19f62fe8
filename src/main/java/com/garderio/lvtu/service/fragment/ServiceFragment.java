/*
 * Shows a pull-to-refresh, paged list of local service providers for a region, with a header row
 * that holds a horizontal list of hot providers. Each local page is fetched into localList, which
 * keeps an empty ServiceBean at index 0 for the header row. Binding that header row requests the
 * hot providers, and that callback fills the header views and the hot adapter. The region comes
 * from the arguments or from refreshData, and onResume reloads only while no filter has been
 * applied. Follow toggles and the per-provider project popup go through NewUserApi callbacks that
 * update the adapters in place.
 */
package com.garderio.lvtu.service.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseFragment;
import com.garderio.lvtu.bean.ServiceBean;
import com.garderio.lvtu.bean.ServiceProjectBean;
import com.garderio.lvtu.login.LoginActivity;
import com.garderio.lvtu.me.NewHomePageActivity;
import com.garderio.lvtu.observers.DynamicOperationObservable;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.DensityUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.FindServicePopupView;
import com.garderio.lvtu.utils.view.MyRefreshLayout;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Description :本地服务商
 */

public class ServiceFragment extends BaseFragment implements Observer {

    @BindView(R.id.mRecyclerView_LocalBusiness)
    RecyclerView mRecyclerViewLocalBusiness;
    @BindView(R.id.mRefreshLayout_LocalBusiness)
    MyRefreshLayout mRefreshLayoutLocalBusiness;
    @BindView(R.id.img_NotData_photo)
    ImageView imgNotDataPhoto;
    @BindView(R.id.tv_noData_tip)
    TextView tvNoDataTip;
    @BindView(R.id.tv_noData_describe)
    TextView tvNoDataDescribe;
    @BindView(R.id.ll_noData)
    LinearLayout llNoData;
    /**
     * Divider view inside the header row, assigned by loadHeaderLayout each time it runs; it is
     * not the root view that onCreateView returns.
     */
    private View view;
    Unbinder unbinder;
    private Activity mActivity;
    /**
     * Created on the first load and then reused; it reads localList by reference, so the list is
     * changed in place and never reassigned.
     */
    private EasyRVAdapter localAdapter;
    private EasyRVAdapter topAdapter;
    private List<ServiceBean> topList = new ArrayList<>();//热门服务商list
    /**
     * Index 0 is reserved for an empty ServiceBean that becomes the header row, and real providers
     * follow from index 1.
     */
    private List<ServiceBean> localList = new ArrayList<>();//本地服务商list
    private RecyclerView mRecyclerViewTopBusiness;
    private TextView tvTopBusiness, tvLocalBusiness;
    /**
     * Starts at 1, rises by one on each load-more, and is reset to 1 by pull-to-refresh and by
     * refreshData.
     */
    private int localPage = 1;//本地服务商的页数
    private int localPageSize = 20;//本地服务商的每页数量
    /**
     * A 200 response sets this false when it has no rows and true when it has rows; load-more asks
     * for the next page only while it is true.
     */
    private boolean localIsLoadMore = true;//本地服务商是否加载更多
    /**
     * Holds either "province-city" or "province" only; initLocalData splits it into request
     * parameters.
     */
    private String screen = "";//地区

    /**
     * refreshData sets this false and nothing sets it back, so once a filter is applied onResume
     * stops reloading.
     */
    private boolean isRefresh = true;//onResume时是否刷新，筛选后为false
    /**
     * Stores number under the key name; onActivityCreated reads the key "mServiceFragment", so the
     * initial region applies only when callers pass that key.
     */
    public static ServiceFragment newInstance(String name, String number) {
        ServiceFragment fragment = new ServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putString(name, number);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = getActivity();
        // Registration is paired with deleteObserver in onDestroy so the shared observable does
        // not keep this fragment.
        DynamicOperationObservable.getInstance().addObserver(this);
        // Read after the views are bound and before initView, so the first initLocalData in
        // onResume already sees the region.
        screen = getArguments().getString("mServiceFragment");
        initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(@android.support.annotation.NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_service_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        DynamicOperationObservable.getInstance().deleteObserver(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which is why the request callbacks null-check the refresh
        // layout.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads with the current page and region on each resume unless refreshData has applied a
        // filter.
        if (isRefresh) {
            initLocalData();
        }
    }

    //初始化view
    private void initView() {
        tvNoDataTip.setText("暂无本地服务商~");
        tvNoDataDescribe.setText("看看其他地区的服务商吧");
        imgNotDataPhoto.setImageResource(R.mipmap.icon_nodata_service_provider_list);
        mRecyclerViewLocalBusiness.setLayoutManager(new LinearLayoutManager(mActivity));
        // Pull-to-refresh resets paging and empties the list before fetching page 1; the response
        // callback re-adds the header bean.
        mRefreshLayoutLocalBusiness.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                localIsLoadMore = true;
                localList.clear();
                localPage = 1;
                initLocalData();
            }
        });
        mRefreshLayoutLocalBusiness.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number advances only while the last response had rows; otherwise the
                // footer is switched to its no-more-data state.
                if (localIsLoadMore) {
                    localPage++;
                    initLocalData();
                } else {
                    refreshLayout.setNoMoreData(true);
                }
            }
        });
    }

    //筛选
    public void refreshData(String screen) {
        // Applies a new region from outside: it resets paging, empties the list, fetches page 1,
        // and clears isRefresh so a later onResume does not reload over the filtered result.
        this.screen = screen;
        isRefresh = false;
        localList.clear();
        localPage = 1;
        localIsLoadMore = true;
        initLocalData();
    }


    @Override
    public void update(Observable o, Object arg) {

    }

    /**
     * 获取本地服务商的数据
     */
    private void initLocalData() {
        // Example: "A-B" gives province A and city B; "A-" splits to one element, so only province
        // A; "A" gives province A only; an empty screen leaves both empty.
        String province = "";
        String city = "";
        if (StringUtil.isEmpty(screen)) {
        } else if (screen.contains("-")) {
            String[] split = screen.split("-");
            if (split.length > 1) {
                province = split[0];
                city = split[1];
            } else {
                province = split[0];
            }
        } else {
            province = screen;
        }
        NewUserApi.getLocalServiceList(localPage, localPageSize, province, city, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String message) {
                toast(message);
                // The layout may already be unbound when the response arrives, so both finish
                // calls are guarded.
                if (mRefreshLayoutLocalBusiness != null) {
                    mRefreshLayoutLocalBusiness.finishRefresh();
                    mRefreshLayoutLocalBusiness.finishLoadMore();
                }
                // A failed request still puts the header bean in place, so the header row and its
                // empty state can render.
                if (localList.size() <= 0) {
                    localList.add(new ServiceBean());
                }
                loadLocalData();
            }

            @Override
            public void onSuccess(int code, Object object) {
                if (mRefreshLayoutLocalBusiness != null) {
                    mRefreshLayoutLocalBusiness.finishRefresh();
                    mRefreshLayoutLocalBusiness.finishLoadMore();
                }
                // The header bean is added before the code check, so even a non-200 response shows
                // a header row.
                if (localList.size() <= 0) {
                    localList.add(new ServiceBean());
                }
                if (code == 200) {
                    List<ServiceBean> list = (List<ServiceBean>) object;
                    // Starts as false for a 200 response and becomes true only when the page has
                    // rows.
                    localIsLoadMore = false;
                    // Hides the full-page empty view that initTopData may have shown on an earlier
                    // load.
                    llNoData.setVisibility(View.GONE);
                    mRecyclerViewLocalBusiness.setVisibility(View.VISIBLE);
                    if (list != null && list.size() > 0) {
                        localIsLoadMore = true;
                        // Page 1 replaces old rows: the list is cleared and the header bean is
                        // re-added so it stays at index 0. For example, a refresh returning 20
                        // rows leaves 21 entries.
                        if (localPage == 1) {
                            localList.clear();
                            localList.add(new ServiceBean());
                        }
                        localList.addAll(list);
                    }
                }
                // Runs for every response, creating the adapter on the first call and notifying it
                // after that.
                loadLocalData();
            }
        });
    }

    /**
     * 获取热门服务商list数据
     *
     * @param holder
     */
    private void initTopData(EasyRVHolder holder) {
        // Called each time the header row is bound, so the hot list is fetched again whenever
        // position 0 is rebound.
        NewUserApi.getTopServiceList("", "", mActivity, new RequestCallback() {
            @Override
            public void onFailed(String message) {
                dismissProgress();
                toast(message);
            }

            @Override
            public void onSuccess(int code, Object object) {
                dismissProgress();
                if (code == 200) {
                    List<ServiceBean> list = (List<ServiceBean>) object;
                    // Replaced in place because topAdapter holds this same list.
                    topList.clear();
                    topList.addAll(list);
                    // When localList holds only the header bean with uid 0 and no hot providers
                    // came back, the whole list is hidden behind the full-page empty view and the
                    // header is not filled.
                    if (localList.size() == 1) {
                        ServiceBean bean = localList.get(0);
                        if ((topList.size() <= 0) && bean.getUid() == 0) {
                            llNoData.setVisibility(View.VISIBLE);
                            mRecyclerViewLocalBusiness.setVisibility(View.GONE);
                            return;
                        }
                    }
                    loadHeaderLayout(holder);
                }
            }
        });
    }

    /**
     * 加载本地商家
     */
    private void loadLocalData() {
        // The adapter is built once with a custom holder factory; later loads only notify it of
        // the changed list.
        if (localAdapter != null) {
            localAdapter.notifyDataSetChanged();
        } else {
            localAdapter = new EasyRVAdapter(mActivity, localList, R.layout.item_service_local_business_layout) {
                @Override
                public int getItemViewType(int position) {
                    // Using the position as the view type gives position 0 alone the header
                    // layout, and every position gets its own type.
                    return position;
                }

                @Override
                protected void onBindData(EasyRVHolder holder, final int position, Object bean1) {
                    // The header row's content comes from initTopData, not from the empty bean at
                    // index 0.
                    if (getItemViewType(position) == 0) {
                        initTopData(holder);
                        return;
                    }
                    RoundedImageView img_Avatar = holder.getView(R.id.img_Avatar);
                    TextView tv_name = holder.getView(R.id.tv_name);
                    TextView tv_comment = holder.getView(R.id.tv_comment);
                    RatingBar mRatingBar = holder.getView(R.id.mRatingBar);
                    TextView tv_Deal = holder.getView(R.id.tv_Deal);
                    TextView tv_region = holder.getView(R.id.tv_region);
                    TextView tv_UnitName = holder.getView(R.id.tv_UnitName);
                    TextView tv_ToService = holder.getView(R.id.tv_ToService);
                    ImageView img_type = holder.getView(R.id.img_type);

                    final ServiceBean bean = localList.get(position);
                    Glide.with(mActivity).load(bean.getUrl())
                            .placeholder(R.drawable.nim_avatar_default).fallback(R.drawable.nim_avatar_default).error(R.drawable.nim_avatar_default)
                            .into(img_Avatar);
                    tv_name.setText(bean.getName());
                    // The score string drives both the text and the stars; an empty score shows
                    // "暂无评价" and zero stars.
                    tv_comment.setText(StringUtil.isEmpty(bean.getScore())?"暂无评价":bean.getScore());
                    if (StringUtil.isEmpty(bean.getScore())) {
                        mRatingBar.setRating(0.0f);
                    } else {
                        mRatingBar.setRating(Float.parseFloat(bean.getScore()));
                    }
                    // projectsState 2 gets the theme-coloured button style; any other value gets
                    // the grey style.
                    if (bean.getProjectsState() == 2) {
                        tv_ToService.setTextColor(getResources().getColor(R.color.theme_color));
                        tv_ToService.setBackgroundResource(R.drawable.shape_fillet_theme_qian_line_40dp);
                    } else {
                        tv_ToService.setTextColor(getResources().getColor(R.color.black_c1c1c1));
                        tv_ToService.setBackgroundResource(R.drawable.shape_fillet_line_32_5dp);
                    }
                    tv_Deal.setText("成交" + bean.getOrdersNumber());
                    tv_UnitName.setText(bean.getCompany());
                    // authenticationState 2 selects the personalcert icon, and any other value
                    // selects the unitcert icon.
                    if (bean.getAuthenticationState() == 2) {
                        img_type.setImageResource(R.mipmap.icon_personalcert_small_new);
                    } else {
                        img_type.setImageResource(R.mipmap.icon_unitcert_small_new);
                    }
                    tv_region.setText(bean.getProvince() + "-" + bean.getCity());
                    tv_ToService.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NoDoubleClickUtils.isDoubleClick(500)) {
                                // The list is read again at click time because it may have been
                                // cleared or refilled since binding; positions that are now out of
                                // range are ignored.
                                if (localList == null || localList.size() <= position) {
                                    return;
                                }
                                ServiceBean serviceBean = localList.get(position);
                                // Fetches this provider's projects and shows them in a popup
                                // anchored to the tapped button.
                                initServiceData(v, "" + serviceBean.getUid());

                            }
                        }
                    });
                    // Opens the provider's home page using the uid captured when the row was
                    // bound.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NoDoubleClickUtils.isDoubleClick(500)) {
                                NewHomePageActivity.start(mActivity, "" + bean.getUid());
                            }
                        }
                    });
                }

                @Override
                public EasyRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    View view = null;
                    // Type 0 is the header row; every other type is a provider row.
                    if (viewType == 0) {
                        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_local_business_header_layout, parent, false);
                    } else {
                        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_local_business_layout, parent, false);
                    }
                    return new EasyRVHolder(mContext, viewType, view, getImageLoader());
                }
            };
            mRecyclerViewLocalBusiness.setAdapter(localAdapter);
        }
    }

    /**
     * 加载本地商家的头部布局
     *
     * @param holder
     */
    private void loadHeaderLayout(EasyRVHolder holder) {
        // The header is given at least the window width.
        holder.itemView.setMinimumWidth((int) DensityUtils.getWindowWidth(mActivity));
        mRecyclerViewTopBusiness = holder.getView(R.id.mRecyclerView_TopBusiness);
        tvTopBusiness = holder.getView(R.id.tv_TopBusiness);
        view = holder.getView(R.id.view);
        tvLocalBusiness = holder.getView(R.id.tv_LocalBusiness);
        LinearLayout ll_noData = holder.getView(R.id.ll_noData);
        ImageView imgNotDataPhoto = holder.getView(R.id.img_NotData_photo);
        TextView tvNoDataTip = holder.getView(R.id.tv_noData_tip);
        TextView tvNoDataDescribe = holder.getView(R.id.tv_noData_describe);
        // Both empty views are hidden first; the header's own empty view is shown again only when
        // the list holds just a header bean with uid 0.
        ll_noData.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
        tvNoDataTip.setText("暂无本地服务商~");
        tvNoDataDescribe.setText("看看其他地区的服务商吧");
        imgNotDataPhoto.setImageResource(R.mipmap.icon_nodata_service_provider_list);
        if (localList.size() == 1) {
            ServiceBean bean = localList.get(0);
            if (bean.getUid() == 0) {
                ll_noData.setVisibility(View.VISIBLE);
            }
        }
        // The hot section, with its divider and title, is shown only when topList has entries, and
        // its horizontal layout manager is set on each call.
        if (topList != null && topList.size() > 0) {
            view.setVisibility(View.VISIBLE);
            tvTopBusiness.setVisibility(View.VISIBLE);
            mRecyclerViewTopBusiness.setVisibility(View.VISIBLE);
            mRecyclerViewTopBusiness.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            loadTopData();
        } else {
            view.setVisibility(View.GONE);
            tvTopBusiness.setVisibility(View.GONE);
            mRecyclerViewTopBusiness.setVisibility(View.GONE);
        }
    }

    /**
     * 加载热门商家的数据
     */
    private void loadTopData() {
        // Like localAdapter, this adapter is built once; later calls only notify it.
        if (topAdapter != null) {
            topAdapter.notifyDataSetChanged();
        } else {
            topAdapter = new EasyRVAdapter(mActivity, topList, R.layout.item_service_top_business_layout) {

                @Override
                protected void onBindData(EasyRVHolder holder, final int position, Object bean1) {
                    ImageView img_Avatar = holder.getView(R.id.img_Avatar);
                    ImageView img_type = holder.getView(R.id.img_type);
                    TextView tv_name = holder.getView(R.id.tv_name);
                    TextView tv_region = holder.getView(R.id.tv_region);
                    TextView tv_comment = holder.getView(R.id.tv_comment);
                    TextView tv_Attention = holder.getView(R.id.tv_Attention);

                    final ServiceBean serviceBean = topList.get(position);
                    Glide.with(mActivity).load(serviceBean.getUrl())
                            .placeholder(R.drawable.nim_avatar_default).fallback(R.drawable.nim_avatar_default).error(R.drawable.nim_avatar_default)
                            .into(img_Avatar);
                    tv_name.setText(serviceBean.getName());
                    // followState 0 means not followed and shows "+ 关注" with the selector
                    // background; any other value shows "已关注".
                    tv_Attention.setBackground(serviceBean.getFollowState() == 0 ? getResources().getDrawable(R.drawable.btn_theme_selector)
                            : getResources().getDrawable(R.drawable.shape_fillet_press_theme_24dp));
                    tv_Attention.setText(serviceBean.getFollowState() == 0 ? "+ 关注" : "已关注");
                    // Shows the city unless it is empty or "全省", and otherwise shows the province.
                    if (StringUtil.isNotEmpty(serviceBean.getCity()) && !serviceBean.getCity().equals("全省")) {
                        tv_region.setText(serviceBean.getCity());
                    } else {
                        tv_region.setText(serviceBean.getProvince());
                    }

                    tv_comment.setText(StringUtil.isEmpty(serviceBean.getScore())?"暂无评价":"评价"+serviceBean.getScore());
                    img_type.setImageResource(serviceBean.getAuthenticationState() == 2 ? R.mipmap.icon_personalcert_small_new : R.mipmap.icon_unitcert_small_new);

                    img_Avatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NoDoubleClickUtils.isDoubleClick(500)) {
                                NewHomePageActivity.start(mActivity, "" + serviceBean.getUid());
                            }
                        }
                    });
                    tv_Attention.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NoDoubleClickUtils.isDoubleClick(500)) {
                                // Following requires a login, so logged-out users are sent to the
                                // login screen instead.
                                if (!Preferences.isLogin()) {
                                    LoginActivity.start(mActivity);
                                    return;
                                }
                                attention(serviceBean, position);
                            }
                        }
                    });
                }
            };
            // The adapter is attached only when the header's recycler view has been found.
            if (null != mRecyclerViewTopBusiness) {
                mRecyclerViewTopBusiness.setAdapter(topAdapter);
            }
        }
    }

    /**
     * 关注
     *
     * @param bean
     * @param position
     */
    private void attention(final ServiceBean bean, final int position) {
        // Example: followState 0 sends type "1" to follow, and 1 sends "2" to unfollow.
        final String type = bean.getFollowState() == 0 ? "1" : "2";
        showProgress(false);
        NewUserApi.upDataFollow("" + bean.getUid(), type, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String message) {
                dismissProgress();
                toast(message);
            }

            @Override
            public void onSuccess(int code, Object object) {
                dismissProgress();
                if (code == 200) {
                    if (type.equals("1")) {//关注
                        // On success the stored follow count moves by one to match, for example 5
                        // becomes 6 after a follow, and the bean's state is flipped.
                        Preferences.setUserFollows(Preferences.getUserFollows() + 1);
                        bean.setFollowState(1);
                    } else {//取消关注
                        Preferences.setUserFollows(Preferences.getUserFollows() - 1);
                        bean.setFollowState(0);
                    }
                    // Passing the bean as a payload rebinds only this hot item.
                    topAdapter.notifyItemChanged(position, bean);
                }
            }
        });
    }

    //本地服务商的弹窗
    private void initServiceData(View v, String uid) {
        showProgress(false);
        NewUserApi.getOthersProjectList(uid, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String message) {
                dismissProgress();
                toast(message);
            }

            @Override
            public void onSuccess(int code, Object object) {
                dismissProgress();
                if (code == 200) {
                    List<ServiceProjectBean> list = (List<ServiceProjectBean>) object;
                    if (list != null && list.size() > 0) {
                        ArrayList<ServiceProjectBean> MyProjectBeanList = new ArrayList<>();//我的服务项目
                        ArrayList<ServiceProjectBean> HosProjectBeanList = new ArrayList<>();//爆款服务项目
                        // Type 1 projects go to the first list and type 2 to the second; any other
                        // type is dropped.
                        for (ServiceProjectBean bean : list) {
                            if (bean.getType() == 1) {
                                MyProjectBeanList.add(bean);
                            } else if (bean.getType() == 2) {
                                HosProjectBeanList.add(bean);
                            }
                        }
                        // The popup is anchored to the tapped button and has no shadow background.
                        new XPopup.Builder(mActivity)
                                .atView(v)
                                .hasShadowBg(false)
                                .asCustom(new FindServicePopupView(mActivity, uid, MyProjectBeanList, HosProjectBeanList))
                                .show();
                    } else {
                        // Shown when the 200 response has no projects.
                        toast("该商家未提供可选的服务项目");
                    }
                }
            }
        });
    }


}
