/*
 * Shows the list returned by NewUserApi.getMyDynamicList in a two-column staggered grid,
 * requesting 20 entries per page. Pull-to-refresh, and a NewDynamicBean published through
 * DynamicOperationObservable, both clear the list and reload from page 1. Load-more asks for the
 * next page while isLoadMore is true. Each successful response appends to dynamicList. Whenever
 * that list holds data, entry 0 is a blank placeholder bean bound to a header layout.
 * loadDynamicLayout creates the adapter once and afterwards only notifies it. The bound view
 * fields become null after onDestroyView, and the request callbacks check for that before touching
 * views.
 */
package com.garderio.lvtu.merchantcenter.managefragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseFragment;
import com.garderio.lvtu.bean.NewDynamicBean;
import com.garderio.lvtu.config.Constants;
import com.garderio.lvtu.dynamic.DynamicDetailsPhotoActivity;
import com.garderio.lvtu.observers.DynamicOperationObservable;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.DensityUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.view.MyRefreshLayout;
import com.garderio.lvtu.utils.view.StaggeredDividerItemDecoration;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import io.reactivex.annotations.NonNull;

import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Description 我的动态管理界面
 */
public class DynamicManageFragment extends BaseFragment implements Observer {
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, after which the
     * view fields below are null.
     */
    Unbinder unbinder;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.img_NotData_photo)
    ImageView imgNotDataPhoto;
    @BindView(R.id.tv_noData_tip)
    TextView tvNoDataTip;
    @BindView(R.id.ll_noData)
    LinearLayout llNoData;
    @BindView(R.id.mRefreshLayout)
    MyRefreshLayout mRefreshLayout;
    /**
     * Set in onActivityCreated before initView and the first request, which both pass it to
     * helpers and to the adapter.
     */
    private Activity mActivity;
    /**
     * The adapter is built on this same list. Index 0 holds a blank placeholder bean for the
     * header row, and real items start at index 1.
     */
    private CopyOnWriteArrayList<NewDynamicBean> dynamicList = new CopyOnWriteArrayList<>();
    private EasyRVAdapter dynamicAdapter;
    /**
     * The 1-based page requested next. Load-more raises it, and a failed request lowers it again.
     */
    private int page = 1;
    /**
     * Cleared on every successful response and set again only when that response appended items.
     * After an empty or duplicate page, load-more stops requesting.
     */
    private boolean isLoadMore = true;

    /**
     * Stores param2 as a string argument under the key param1. onCreate reads no value back from
     * the arguments.
     */
    public static DynamicManageFragment newInstance(String param1, String param2) {
        DynamicManageFragment fragment = new DynamicManageFragment();
        Bundle args = new Bundle();
        args.putString(param1, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = getActivity();
        // Registered before the first query so update() can reload the list when a NewDynamicBean
        // is published. onDestroy removes the registration.
        DynamicOperationObservable.getInstance().addObserver(this);
        initView();
        queryDynamicData();
    }

    private void initView() {
        tvNoDataTip.setText("暂无动态~");
        imgNotDataPhoto.setImageResource(R.mipmap.icon_nodata_dynamic_list);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling turned off below, the manager does not fill column gaps by itself.
        // Invalidating span assignments on each scroll state change makes it re-lay items into
        // columns.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                layoutManager.invalidateSpanAssignments();
            }
        });
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        //设置布局管理器
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addItemDecoration(new StaggeredDividerItemDecoration(mActivity, 10));
        // Empties the list and shows the empty list at once. It then resets paging so the response
        // rebuilds from page 1, including a fresh header placeholder.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                dynamicList.clear();
                if (dynamicAdapter != null) {
                    dynamicAdapter.notifyDataSetChanged();
                }
                page = 1;
                isLoadMore = true;
                queryDynamicData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@android.support.annotation.NonNull RefreshLayout refreshLayout) {
                // When the last response added nothing, no request is made and only the load-more
                // indicator is stopped.
                if (isLoadMore) {
                    page = page + 1;
                    queryDynamicData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }


    /**
     * On the first call this creates the adapter over dynamicList. Later calls only notify it, so
     * the list must already be changed before the call. itemWidth is half of the window width
     * minus 40 dp: a 720 px window at 40 dp = 80 px gives (720 - 80) / 2 = 320.
     */
    private void loadDynamicLayout() {
        int windowWidth = DensityUtils.getWindowWidth(mActivity);
        final int itemWidth = (int) (windowWidth - DensityUtils.dp2px(mActivity, 40)) / 2;
        if (dynamicAdapter != null) {
            dynamicAdapter.notifyDataSetChanged();
        } else {
            dynamicAdapter = new EasyRVAdapter(mActivity, dynamicList, R.layout.item_main_dynamic_layout) {
                //绑定对应布局控件
                @Override
                protected void onBindData(EasyRVHolder holder, final int position, Object item) {
                    // Position 0 is the header placeholder and has nothing to bind.
                    if (getItemViewType(position) == 0) {
                        return;
                    }
                    RelativeLayout rlLayout = holder.getView(R.id.rl);
                    // 类型 1 图文 2. 视频
                    RoundedImageView imgPhoto = holder.getView(R.id.img_dynamic_photo);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgPhoto.getLayoutParams();
                    // Sizes the cover to a 166:215 width-to-height ratio of the column width, so
                    // itemWidth 332 gives 2 * 215 = 430 px.
                    int height = (int) ((itemWidth / 166.00f) * 215);
                    layoutParams.height = height;
                    imgPhoto.setLayoutParams(layoutParams);
                    RoundedImageView imgDynamicAvatar = holder.getView(R.id.img_DynamicAvatar);
                    TextView tvDynamicTitle = holder.getView(R.id.tv_dynamic_title);
                    TextView tvBrowseNum = holder.getView(R.id.tv_BrowseNum);
                    TextView tvName = holder.getView(R.id.tv_Name);
                    ImageView mImgType = holder.getView(R.id.img_type);
                    ImageView mImgStatus = holder.getView(R.id.img_Status);
                    final NewDynamicBean item1 = dynamicList.get(position);
                    tvDynamicTitle.setVisibility(View.VISIBLE);
                    tvBrowseNum.setVisibility(View.VISIBLE);
                    tvName.setVisibility(View.VISIBLE);
                    imgDynamicAvatar.setVisibility(View.VISIBLE);
//                    状态 1=上架审核，2=上架，3=上架未通过
                    if (item1.getState() == 2) {
                        mImgStatus.setVisibility(View.GONE);
                    } else if (item1.getState() == 1) {
                        mImgStatus.setVisibility(View.VISIBLE);
                        mImgStatus.setImageResource(R.mipmap.icon_dynamic_under_review);
                    } else if (item1.getState() == 3) {
                        mImgStatus.setVisibility(View.VISIBLE);
                        mImgStatus.setImageResource(R.mipmap.icon_dynamic_fail);
                    }
                    Random random = new Random();
                    // nextInt(16) yields 0 to 15, so only the first 16 entries of
                    // Constants.occupationArray serve as placeholder and error image. A new pick
                    // is made on every bind.
                    int index = random.nextInt(16);
                    Glide.with(mActivity).load(item1.getCoverUrl())
                            .placeholder(Constants.occupationArray[index])
                            .error(Constants.occupationArray[index])
                            .into(imgPhoto);
                    Glide.with(mActivity).load(item1.getUrl())
                            .placeholder(R.drawable.nim_avatar_default)
                            .error(R.drawable.nim_avatar_default)
                            .into(imgDynamicAvatar);
                    tvDynamicTitle.setText(item1.getTitle());
                    tvBrowseNum.setText(item1.getReading() + "");
                    tvName.setText(item1.getUsername());
                    // Type 1 keeps the type icon hidden and type 2 shows the video icon. Any other
                    // value leaves the icon as it was.
                    if (item1.getType() == 1) {
                        mImgType.setVisibility(View.GONE);
                        mImgType.setImageResource(R.mipmap.icon_image_dynamic);
                    } else if (item1.getType() == 2) {
                        mImgType.setVisibility(View.VISIBLE);
                        mImgType.setImageResource(R.mipmap.icon_video_dynamic);
                    }
                    rlLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A click that NoDoubleClickUtils reports as a repeat within the 500
                            // interval is dropped. The id goes to the detail screen as a string.
                            if (!NoDoubleClickUtils.isDoubleClick(500)) {
                                DynamicDetailsPhotoActivity.start(mActivity, "", item1.getCoverUrl(), item1.getId() + "");
                            }
                        }
                    });

                }

                // Returning the position gives each row its own view type. Only type 0, the
                // placeholder at index 0, gets the header layout in onCreateViewHolder.
                @Override
                public int getItemViewType(int position) {
                    return position;
                }

                //创建布局
                @Override
                public EasyRVHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
                    LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                    View view;
                    if (type == 0) {
                        view = inflater.inflate(R.layout.dynamic_attention_header_layout, viewGroup, false);
                    } else {
                        view = inflater.inflate(R.layout.item_main_dynamic_layout, viewGroup, false);
                    }
                    return new EasyRVHolder(mContext, type, view, getImageLoader());
                }
            };
            mRecyclerView.setAdapter(dynamicAdapter);
        }
    }

    private void queryDynamicData() {
        // Progress is shown for every request, including load-more and observer reloads, and both
        // callbacks dismiss it.
        showProgress(false);
        NewUserApi.getMyDynamicList(page, 20, "", mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object object) {
                dismissProgress();
                // unbind nulls the fields after onDestroyView, so a response that arrives later
                // touches no views.
                if (mRefreshLayout == null) {
                    return;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                switch (code) {
                    case 200:
                        // Puts the header placeholder at index 0 on the first success after a
                        // clear.
                        if (dynamicList.size() <= 0) {
                            dynamicList.add(new NewDynamicBean());
                        }
                        List<NewDynamicBean> dynamicBeans = (List<NewDynamicBean>) object;
                        isLoadMore = false;
                        // The grid is shown if items came back or if this is a later page. An
                        // empty later page keeps the existing grid, and with isLoadMore left
                        // false, paging ends. Only a null result or an empty first page shows the
                        // no-data view.
                        if (dynamicBeans != null && (dynamicBeans.size() > 0 || page != 1)) {
                            llNoData.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);

                            if (dynamicBeans.size() > 0) {
                                // A single result is skipped when it has the same id as the first
                                // real row at index 1. For example, with list [header, id 7], a
                                // page returning only id 7 adds nothing and stops paging.
                                if (dynamicBeans.size() == 1) {
                                    NewDynamicBean newDynamicBean = dynamicBeans.get(0);
                                    if (dynamicList.size() < 2
                                            || dynamicList.get(1).getId() != newDynamicBean.getId()) {
                                        isLoadMore = true;
                                        dynamicList.add(newDynamicBean);
                                        loadDynamicLayout();
                                    }
                                } else {
                                    isLoadMore = true;
                                    dynamicList.addAll(dynamicBeans);
                                    loadDynamicLayout();
                                }

                            }

                        } else {
                            llNoData.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }

                        break;

                }

            }

            @Override
            public void onFailed(String message) {
                dismissProgress();
                // Undoes the increment made by load-more, so the next load-more asks for the same
                // page again. Page 1 stays 1.
                if (page > 1) {
                    page = page - 1;
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields. The observer stays registered until onDestroy.
        unbinder.unbind();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DynamicOperationObservable.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only a NewDynamicBean argument triggers a reload, using the same reset as
        // pull-to-refresh.
        if (arg instanceof NewDynamicBean) {
            dynamicList.clear();
            if (dynamicAdapter != null) {
                dynamicAdapter.notifyDataSetChanged();
            }
            page = 1;
            isLoadMore = true;
            queryDynamicData();
        }

    }
}
