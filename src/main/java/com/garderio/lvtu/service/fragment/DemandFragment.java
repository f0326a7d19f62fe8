/*
 * Shows a paged list of travel demands that the server filters by region, destination city and
 * label, with a separate card on top for the user's own demand when the response includes one.
 * onActivityCreated registers with DemandOperationObservable, reads the filter argument, wires the
 * views and calls initData. Initial load, pull-to-refresh, load-more, refreshData and observer
 * updates all go through initDemandList, whose callback appends each page to demandList and fills
 * the own-demand card. The own-demand menu can make the demand public (state 2), hide it (state 4)
 * or delete it (state 3) through a confirmation dialog. After a delete, the list reloads from page
 * 1.
 */
package com.garderio.lvtu.service.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseFragment;
import com.garderio.lvtu.bean.NeedListBean;
import com.garderio.lvtu.login.LoginActivity;
import com.garderio.lvtu.nim.helpclass.DemoCache;
import com.garderio.lvtu.observers.DemandOperationObservable;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.service.DemandDetailsActivity;
import com.garderio.lvtu.service.ReleaseDemandActivity;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.DemandBottomMoreDialog;
import com.garderio.lvtu.utils.view.MyRefreshLayout;
import com.garderio.lvtu.utils.view.PromptDialog;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 服务商-需求单
 */
public class DemandFragment extends BaseFragment implements Observer {
    private Activity mActivity;
    private EasyRVAdapter demandAdapter;
    private EasyRVAdapter labelAdapter;
    @BindView(R.id.mRecyclerViewLabel)
    RecyclerView mRecyclerViewLabel;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.img_Arrow)
    ImageView imgArrow;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.img_send_demand)
    ImageView imgSendDemand;
    /**
     * Toggled by the arrow button; true means the label row of the own-demand card is shown and
     * the arrow points up.
     */
    private boolean hideMyType = false;
    @BindView(R.id.tv_noData_tip)
    TextView tvNoDataTip;
    @BindView(R.id.tv_noData_describe)
    TextView tvNoDataDescribe;
    @BindView(R.id.ll_noData)
    LinearLayout llNoData;
    @BindView(R.id.ll_MyDemand)
    LinearLayout llMyDemand;
    @BindView(R.id.tv_Public)
    TextView tvPublic;
    @BindView(R.id.view_Public)
    View viewPublic;
    @BindView(R.id.tv_Hide)
    TextView tvHide;
    @BindView(R.id.view_Hide)
    View viewHide;
    @BindView(R.id.img_NotData_photo)
    ImageView imgNotDataPhoto;
    @BindView(R.id.img_Avatar)
    RoundedImageView imgAvatar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_Anxious)
    TextView tvAnxious;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.tv_DayNum)
    TextView tvDayNum;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
    Unbinder unbinder;
    /**
     * Filter text, either "region" or "region-city"; initDemandList splits it into the region and
     * destination-city request parameters.
     */
    private String screen = "";
    /**
     * Accumulates every loaded page; the list adapter holds this same instance, so it is cleared
     * and appended in place rather than replaced. The whole list is also handed to
     * DemandDetailsActivity with the tapped position.
     */
    private ArrayList<NeedListBean.DataBean.ListBean> demandList = new ArrayList();
    /**
     * One-based page number sent to the server; reset to 1 by every refresh path and incremented
     * only by load-more.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Gates the load-more listener; cleared when a response brings no items, so no further pages
     * are requested until a refresh sets it back to true.
     */
    private boolean isLoadMore = true;
    @BindView(R.id.myRefreshLayout)
    MyRefreshLayout mRefreshLayout;
    /**
     * Label filter sent as the second argument of getNeedList; changed only through refreshData.
     */
    private String labelFilterSel = "";
    /**
     * The user's own demand from the latest successful response, or null when there is none or its
     * state is 3. The more-menu and the state dialogs act on it.
     */
    private NeedListBean.DataBean.NeedBean myDemandBean;

    public DemandFragment() {
    }

    /**
     * Stores param2 under the key param1. onActivityCreated reads the key "mDemandFragment", so
     * param1 must be that key for the filter to reach this fragment.
     */
    public static DemandFragment newInstance(String param1, String param2) {
        DemandFragment fragment = new DemandFragment();
        Bundle args = new Bundle();
        args.putString(param1, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@android.support.annotation.NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragmentView = inflater.inflate(R.layout.fragment_service_demand_layout, container, false);
        // Kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mActivity must be set before initView, because the layout managers and adapters are
        // built with it.
        mActivity = getActivity();
        DemandOperationObservable.getInstance().addObserver(this);
        // screen must be set before initData, because initDemandList derives the request's region
        // from it.
        screen = getArguments().getString("mDemandFragment");
        initView();
        // The progress indicator stays up until one of the request callbacks calls
        // dismissProgress.
        showProgress(false);
        initData();
    }

    /**
     * Starts a fresh load: back to page 1 with an empty list, so the response replaces rather than
     * extends the shown items.
     */
    private void initData() {
        page = 1;
        demandList.clear();
        initDemandList();
    }

    /**
     * Parses screen into region and city, then requests one page. Examples: "A-B" gives region "A"
     * and city "B"; "A-全省" gives region "A" and an empty city; "A" alone gives region "A". "A-"
     * splits to a single element because Java drops trailing empty strings, so both values stay
     * empty.
     */
    private void initDemandList() {
        String regionStr = "";
        String destinationCity = "";
        if (!StringUtil.isEmpty(screen)) {
            if (screen.contains("-")) {
                String[] split = screen.split("-");
                if (split.length > 1) {
                    regionStr = split[0];
                    destinationCity = split[1].equals("全省") ? "" : split[1];
                }
            } else {
                regionStr = screen;
            }
        }
        // page and pageSize go out as strings; pageSize stays 20.
        NewUserApi.getNeedList(regionStr, labelFilterSel, destinationCity, page + "", pageSize + "", mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
                // Both the refresh and the load-more animations are stopped, since either gesture
                // may have started this request. The null check covers a callback that arrives
                // after the views were unbound.
                if (null != mRefreshLayout) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(int code, Object obj) {
                dismissProgress();
                if (null != mRefreshLayout) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Cleared on every response before the code check, so a non-200 reply leaves the
                // more-menu inert.
                myDemandBean = null;
                // A non-200 reply leaves the list, the empty placeholder and the paging flags
                // untouched.
                if (code != 200) {
                    return;
                }
                isLoadMore = true;
                NeedListBean needListBean = (NeedListBean) obj;
                // Each empty-response case stops load-more. Only on page 1 does it swap the list
                // for the "no data" placeholder; on later pages the items already loaded stay
                // visible.
                if (null == needListBean) {
                    isLoadMore = false;
                    if (page == 1) {
                        llNoData.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                    return;
                }
                List<NeedListBean.DataBean> listBean = needListBean.getData();
                if (null == listBean || listBean.size() <= 0) {
                    isLoadMore = false;
                    if (page == 1) {
                        llNoData.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                    return;
                }
                // Only the first DataBean is read; it carries both the own demand and the current
                // page of other demands.
                NeedListBean.DataBean dataBean = listBean.get(0);
                if (null == dataBean) {
                    isLoadMore = false;
                    if (page == 1) {
                        llNoData.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                    return;
                }
                // The own-demand card is hidden first and shown only when the response has a
                // demand whose state is set and is not 3.
                llMyDemand.setVisibility(View.GONE);
                if (null != dataBean.getNeed() && null != dataBean.getNeed().getState() && dataBean.getNeed().getState() != 3) {
                    myDemandBean = dataBean.getNeed();
                    llMyDemand.setVisibility(View.VISIBLE);
                    Glide.with(mActivity)
                            .load(myDemandBean.getUrl())
                            .placeholder(R.drawable.nim_avatar_default)
                            .fallback(R.drawable.nim_avatar_default)
                            .error(R.drawable.nim_avatar_default)
                            .into(imgAvatar);
                    tvName.setText(myDemandBean.getUsername());
                    if (StringUtil.isNotEmpty(myDemandBean.getAddTime())) {
                        tvSendTime.setText("发布于" + myDemandBean.getAddTime());
                    }
                    // Only the value "1" shows the urgent tag.
                    tvAnxious.setVisibility(myDemandBean.getUrgent().equals("1") ? View.VISIBLE : View.GONE);
                    // State 2 highlights the "public" marker and greys out the "hide" marker; any
                    // other state does the opposite.
                    if (myDemandBean.getState() == 2) {
                        viewPublic.setBackground(getResources().getDrawable(R.drawable.shape_fillet_theme_5dp));
                        tvPublic.setTextColor(getResources().getColor(R.color.theme_color));
                        viewHide.setBackground(getResources().getDrawable(R.drawable.shape_fillet_grey_5dp));
                        tvHide.setTextColor(Color.parseColor("#FFB8B8B8"));
                    } else {
                        viewPublic.setBackground(getResources().getDrawable(R.drawable.shape_fillet_grey_5dp));
                        tvPublic.setTextColor(Color.parseColor("#FFB8B8B8"));
                        viewHide.setBackground(getResources().getDrawable(R.drawable.shape_fillet_theme_5dp));
                        tvHide.setTextColor(getResources().getColor(R.color.theme_color));
                    }
                    // The destination province is shown when the city is "全省", the city is shown
                    // otherwise, and "未知" when either value is empty.
                    if (!StringUtil.isEmpty(myDemandBean.getDestinationProvince()) && !StringUtil.isEmpty(myDemandBean.getDestinationCity())) {
                        if (myDemandBean.getDestinationCity().equals("全省")) {
                            tvRegion.setText(myDemandBean.getDestinationProvince());
                        } else {
                            tvRegion.setText(myDemandBean.getDestinationCity());
                        }
                    } else {
                        tvRegion.setText("未知");
                    }
                    tvDayNum.setText(myDemandBean.getDays());
                    if (StringUtil.isNotEmpty(myDemandBean.getOutTime())) {
                        tvTime.setText(myDemandBean.getOutTime());
                    }
                    // The label is a JSON array string. It is parsed only when it is wrapped in
                    // brackets, so a value like ["a","b"] yields two chips and any other form
                    // shows none.
                    if (StringUtil.isNotEmpty(myDemandBean.getLabel())) {
                        if (myDemandBean.getLabel().startsWith("[") && myDemandBean.getLabel().endsWith("]")) {
                            List<String> labelList = JSON.parseArray(myDemandBean.getLabel(), String.class);
                            if (null != labelList && labelList.size() > 0) {
                                loadLabelLayout(labelList);
                            }
                        }
                    }
                }
                List<NeedListBean.DataBean.ListBean> list = dataBean.getList();
                // An empty list on a later page disables load-more. page keeps the value that
                // load-more gave it.
                if (null == list || list.size() <= 0) {
                    isLoadMore = false;
                    if (page == 1) {
                        llNoData.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                    return;
                }
                llNoData.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                isLoadMore = true;
                // New items are appended to the shared list; loadDemandListData then creates the
                // adapter or notifies it.
                demandList.addAll(list);
                loadDemandListData();
            }
        });
    }

    /**
     * Sets the empty-state texts and image, the horizontal layout for the own-demand labels and
     * the vertical layout for the list, and wires the pull-to-refresh and load-more gestures.
     */
    private void initView() {
        tvNoDataTip.setText("该地区暂无需求者发布需求~");
        tvNoDataDescribe.setText("看看其他地区发布的需求吧");
        imgNotDataPhoto.setImageResource(R.mipmap.icon_nodata_demand_provider_list);
        mRecyclerViewLabel.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isLoadMore = true;
                demandList.clear();
                page = 1;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is advanced before the request, so after the first 20 items the next call
                // asks for page 2.
                if (isLoadMore) {
                    page++;
                    showProgress(false);
                    initDemandList();
                }
            }
        });
    }

    /**
     * Builds the list adapter once, around demandList itself. Later calls only notify it, which
     * works because every refresh path clears that same list instead of assigning a new one.
     */
    private void loadDemandListData() {
        if (demandAdapter != null) {
            demandAdapter.notifyDataSetChanged();
            return;
        }
        demandAdapter = new EasyRVAdapter(mActivity, demandList, R.layout.item_service_demand_layout) {
            @Override
            protected void onBindData(EasyRVHolder holder, int i, Object o) {
                RoundedImageView mImgAvatar = holder.getView(R.id.img_Avatar);
                RoundedImageView img_Masking = holder.getView(R.id.img_Masking);
                ImageView img_Masking_icon = holder.getView(R.id.img_Masking_icon);
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tvTime = holder.getView(R.id.tv_time);
                TextView tvAnxious = holder.getView(R.id.tv_Anxious);
                RecyclerView mRecyclerViewLabel = holder.getView(R.id.mRecyclerViewLabel);
                TextView tv_region = holder.getView(R.id.tv_region);
                TextView tvDayNum = holder.getView(R.id.tv_numberDay);
                TextView tvDate = holder.getView(R.id.tv_date);
                View LabelLine = holder.getView(R.id.view);
                TextView tvType = holder.getView(R.id.tv_type);
                // The item is read from demandList by position, the same list the click handler
                // passes on.
                NeedListBean.DataBean.ListBean demandBean = demandList.get(i);
                Glide.with(mActivity)
                        .load(demandBean.getUrl())
                        .placeholder(R.drawable.nim_avatar_default)
                        .fallback(R.drawable.nim_avatar_default)
                        .error(R.drawable.nim_avatar_default)
                        .into(mImgAvatar);
                tv_name.setText(demandBean.getUsername());
                if (!StringUtil.isEmpty(demandBean.getDestinationProvince()) && !StringUtil.isEmpty(demandBean.getDestinationCity())) {
                    if (demandBean.getDestinationCity().equals("全省")) {
                        tv_region.setText(demandBean.getDestinationProvince());
                    } else {
                        tv_region.setText(demandBean.getDestinationCity());
                    }
                } else {
                    tv_region.setText("未知");
                }
                tvDayNum.setText(demandBean.getDays());
                if (StringUtil.isNotEmpty(demandBean.getAddTime())) {
                    tvTime.setText("发布于" + demandBean.getAddTime());
                } else {
                    tvTime.setText("");
                }
                tvAnxious.setVisibility(demandBean.getUrgent().equals("1") ? View.VISIBLE : View.GONE);
                if (StringUtil.isNotEmpty(demandBean.getOutTime())) {
                    tvDate.setText(demandBean.getOutTime());
                }
                // Every branch below sets the label row's visibility, because row holders are
                // recycled; a row without labels would otherwise keep the previous row's chips.
                // Each item with labels gets a new horizontal adapter.
                if (StringUtil.isNotEmpty(demandBean.getLabel())) {
                    if (demandBean.getLabel().startsWith("[") && demandBean.getLabel().endsWith("]")) {
                        List<String> labelList = JSON.parseArray(demandBean.getLabel(), String.class);
                        if (null != labelList && labelList.size() > 0) {
                            LabelLine.setVisibility(View.VISIBLE);
                            tvType.setVisibility(View.VISIBLE);
                            mRecyclerViewLabel.setVisibility(View.VISIBLE);
                            mRecyclerViewLabel.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
                            mRecyclerViewLabel.setAdapter(new EasyRVAdapter(mActivity, labelList, R.layout.item_service_my_demand_label_layout) {
                                @Override
                                protected void onBindData(EasyRVHolder holder, int i, Object o) {
                                    TextView tvLabel = holder.getView(R.id.tv_label);
                                    tvLabel.setBackground(getResources().getDrawable(R.drawable.shape_fillet_66e9e9e9_5dp));
                                    tvLabel.setText(labelList.get(i));
                                }
                            });
                        } else {
                            LabelLine.setVisibility(View.GONE);
                            tvType.setVisibility(View.GONE);
                            mRecyclerViewLabel.setVisibility(View.GONE);
                        }
                    } else {
                        LabelLine.setVisibility(View.GONE);
                        tvType.setVisibility(View.GONE);
                        mRecyclerViewLabel.setVisibility(View.GONE);
                    }
                } else {
                    LabelLine.setVisibility(View.GONE);
                    tvType.setVisibility(View.GONE);
                    mRecyclerViewLabel.setVisibility(View.GONE);
                }
                // The mask overlay and its icon are always hidden in this list.
                img_Masking.setVisibility(View.GONE);
                img_Masking_icon.setVisibility(View.GONE);
            }
        };
        demandAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object o) {
                // Taps within 500 ms of the previous one are ignored, so the details screen is not
                // opened twice.
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    DemandDetailsActivity.start(mActivity, demandList, position);
                }
            }
        });
        mRecyclerView.setAdapter(demandAdapter);
    }

    /**
     * Replaces the adapter of the own-demand card's label row each time that card is filled from a
     * response.
     */
    private void loadLabelLayout(List<String> labelList) {
        labelAdapter = new EasyRVAdapter(mActivity, labelList, R.layout.item_service_my_demand_label_layout) {
            @Override
            protected void onBindData(EasyRVHolder holder, int i, Object o) {
                TextView tvLabel = holder.getView(R.id.tv_label);
                tvLabel.setText(labelList.get(i));
            }
        };
        mRecyclerViewLabel.setAdapter(labelAdapter);
    }

    /**
     * All three buttons share the 500 ms double-tap guard.
     */
    @OnClick({R.id.img_more, R.id.img_Arrow, R.id.img_send_demand})
    public void onClick(View view) {
        if (!NoDoubleClickUtils.isDoubleClick(500)) {
            switch (view.getId()) {
                case R.id.img_more:
                    // The more-menu opens only when the last response included an own demand that
                    // is not deleted.
                    if (null == myDemandBean) {
                        return;
                    }
                    new XPopup.Builder(mActivity).
                            dismissOnTouchOutside(true).
                            enableDrag(false).
                            asCustom(new DemandBottomMoreDialog(mActivity, myDemandBean, new DemandBottomMoreDialog.onClickListener() {

                                @Override
                                public void toDetails() {
                                    ReleaseDemandActivity.start(mActivity, DemoCache.getAccount(), myDemandBean);
                                }

                                @Override
                                public void toDelete() {
                                    showHiddenDialog(3);
                                }

                                @Override
                                public void toHide() {
                                    // A hidden demand (state 4) is offered to be made public (2);
                                    // any other state is offered to be hidden (4).
                                    if (myDemandBean.getState() == 4) {
                                        showHiddenDialog(2);
                                    } else {
                                        showHiddenDialog(4);
                                    }
                                }
                            })).show();
                    break;
                case R.id.img_Arrow:
                    // The same flag drives the divider, the type text, the label row and the arrow
                    // icon, so these four always switch together.
                    hideMyType = !hideMyType;
                    this.view.setVisibility(hideMyType ? View.VISIBLE : View.GONE);
                    tvType.setVisibility(hideMyType ? View.VISIBLE : View.GONE);
                    mRecyclerViewLabel.setVisibility(hideMyType ? View.VISIBLE : View.GONE);
                    imgArrow.setImageResource(hideMyType ? R.mipmap.icon_top_black_jiantou_line : R.mipmap.icon_down_black_jiantou_line);
                    break;
                case R.id.img_send_demand:
                    // Publishing requires a login. myDemandBean may be null here when the user has
                    // no active demand.
                    if (!Preferences.isLogin()) {
                        LoginActivity.start(mActivity);
                    } else {
                        ReleaseDemandActivity.start(mActivity, DemoCache.getAccount(), myDemandBean);
                    }
                    break;
            }
        }
    }

    /**
     * type selects the prompt text and is forwarded unchanged to hidden on confirmation: 2 makes
     * public, 4 hides, 3 deletes. Any other value leaves both texts empty. Cancelling does
     * nothing.
     */
    private void showHiddenDialog(int type) {
        String tvContent = "", tvRightButton = "";
        if (type == 2) {
            tvContent = "是否对外公开此需求单？";
            tvRightButton = "公开";
        } else if (type == 4) {
            tvContent = "是否对外隐藏此需求单？";
            tvRightButton = "隐藏";
        } else if (type == 3) {
            tvContent = "确定删除此需求单？";
            tvRightButton = "确定";
        }
        new XPopup.Builder(mActivity).dismissOnTouchOutside(true).
                asCustom(new PromptDialog(mActivity,
                        "提示", tvContent, "取消", tvRightButton,
                        new PromptDialog.OnListener() {
                            @Override
                            public void onRightButton() {
                                hidden(type);
                            }

                            @Override
                            public void onLeftButton() {
                            }
                        })).show();
    }

    /**
     * Sends the new state for the own demand. Only a 200 reply updates myDemandBean locally, so a
     * failure leaves the markers as they were.
     */
    private void hidden(int type) {
        showProgress(false);
        NewUserApi.modifyNeedStates(myDemandBean.getId(), type, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object obj) {
                dismissProgress();
                if (code == 200) {
                    // After a public/hide change the markers are recoloured in place without
                    // reloading. A delete instead clears the own demand and reloads from page 1;
                    // that reload hides the card unless the server still returns a demand whose
                    // state is not 3.
                    myDemandBean.setState(type);
                    if (myDemandBean.getState() == 2) {
                        viewPublic.setBackground(getResources().getDrawable(R.drawable.shape_fillet_theme_5dp));
                        tvPublic.setTextColor(getResources().getColor(R.color.theme_color));
                        viewHide.setBackground(getResources().getDrawable(R.drawable.shape_fillet_grey_5dp));
                        tvHide.setTextColor(Color.parseColor("#FFB8B8B8"));
                    } else if (myDemandBean.getState() == 4) {
                        viewPublic.setBackground(getResources().getDrawable(R.drawable.shape_fillet_grey_5dp));
                        tvPublic.setTextColor(Color.parseColor("#FFB8B8B8"));
                        viewHide.setBackground(getResources().getDrawable(R.drawable.shape_fillet_theme_5dp));
                        tvHide.setTextColor(getResources().getColor(R.color.theme_color));
                    } else if (myDemandBean.getState() == 3) {
                        myDemandBean = null;
                        showProgress(false);
                        initData();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the bound views; the request callbacks check mRefreshLayout for null
        // because a reply can arrive after this.
        unbinder.unbind();
    }

    /**
     * Entry point for a filter change made outside this fragment. It stores both filters, then
     * resets paging and the list the same way initData does before requesting page 1.
     */
    public void refreshData(String screen, String labelFilterSel) {
        this.screen = screen;
        this.labelFilterSel = labelFilterSel;
        page = 1;
        isLoadMore = true;
        demandList.clear();
        showProgress(false);
        initDemandList();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Both a NeedBean and a ListBean notification trigger a full reload from page 1; other
        // arguments are ignored.
        if (arg instanceof NeedListBean.DataBean.NeedBean) {
            showProgress(false);
            initData();
        } else if (arg instanceof NeedListBean.DataBean.ListBean) {
            showProgress(false);
            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the observer registration made in onActivityCreated, so no reloads are triggered
        // for this fragment after it is destroyed.
        DemandOperationObservable.getInstance().deleteObserver(this);
    }
}
