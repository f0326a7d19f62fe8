/*
 * Shows a two-column staggered feed of posts with one full-width header card on top, loaded page
 * by page from NewUserApi. All rows live in dynamicList: getDynamicListTop puts the top item, or
 * null, at index 0 and only then calls queryDynamicData, which appends the regular rows from index
 * 1, so the header is always position 0. Pull-to-refresh and refreshData clear the list and
 * restart from page 1, while load-more bumps page as long as isLoadMore is true. The fragment also
 * observes DynamicOperationObservable and drops posts that it reports as deleted.
 */
package com.garderio.lvtu.dynamic.fragment;

import android.app.Activity;
import android.graphics.Color;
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
import com.garderio.lvtu.utils.StringUtil;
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

public class RecommendFragment extends BaseFragment implements Observer {
    Unbinder unbinder;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.img_NotData_photo)
    ImageView imgNotDataPhoto;
    @BindView(R.id.tv_noData_tip)
    TextView tvNoDataTip;
    @BindView(R.id.tv_noData_describe)
    TextView tvNoDataDescribe;
    @BindView(R.id.ll_noData)
    LinearLayout llNoData;
    @BindView(R.id.mRefreshLayout)
    MyRefreshLayout mRefreshLayout;
    /**
     * Index 0 holds the header item or null and regular rows follow. A CopyOnWriteArrayList lets
     * update() iterate while entries are removed.
     */
    private CopyOnWriteArrayList<NewDynamicBean> dynamicList = new CopyOnWriteArrayList<>();
    private EasyRVAdapter dynamicAdapter;
    /**
     * 1-based page number sent to getDynamicList; pull-to-refresh and refreshData reset it to 1.
     */
    private int page = 1;
    /**
     * Filter string sent with both requests; read from the arguments at start and replaced by
     * refreshData.
     */
    private String screen = "";
    private Activity mActivity;
    /**
     * Cleared when a page comes back empty, so later load-more gestures only close the loader
     * instead of requesting page + 1.
     */
    private boolean isLoadMore = true;

    /**
     * The value is stored under the key str, but onActivityCreated reads it back only under
     * "mRecommendFragment", so callers must pass that key.
     */
    public static RecommendFragment newInstance(String str, String CategoryId) {
        RecommendFragment fragment = new RecommendFragment();
        Bundle args = new Bundle();
        args.putString(str, CategoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@android.support.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend_layout, container, false);
        // The returned Unbinder is released in onDestroyView, which sets the bound view fields
        // back to null.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = getActivity();
        screen = getArguments().getString("mRecommendFragment");
        initView();
        // When the view is recreated while the fragment survives, the list still holds its rows,
        // so no request is made and loadDynamicLayout just reattaches the existing adapter.
        if (dynamicList.isEmpty()) {
            showProgress(false);
            getDynamicListTop();
        }
        // Paired with deleteObserver in onDestroy.
        DynamicOperationObservable.getInstance().addObserver(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    private void initView() {
        tvNoDataTip.setText("暂无动态~");
        tvNoDataDescribe.setText("点击右侧按钮发布你的动态吧");
        llNoData.setBackgroundColor(Color.parseColor("#F7F7F9"));
        imgNotDataPhoto.setImageResource(R.mipmap.icon_nodata_dynamic_list);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Because gap handling is turned off below, span assignments are invalidated on each
        // scroll-state change so the next layout pass places items into columns afresh.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                layoutManager.invalidateSpanAssignments();
            }
        });

        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(layoutManager);
        //设置瀑布流效果
        mRecyclerView.addItemDecoration(new StaggeredDividerItemDecoration(mActivity, 10));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is emptied before getDynamicListTop so that the new top item lands at
                // index 0 again.
                dynamicList.clear();
                dynamicAdapter.notifyDataSetChanged();
                page = 1;
                isLoadMore = true;
                getDynamicListTop();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@android.support.annotation.NonNull RefreshLayout refreshLayout) {
                // After an empty page isLoadMore is false and the gesture is simply closed.
                if (isLoadMore) {
                    page = page + 1;
                    showProgress(false);
                    queryDynamicData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        loadDynamicLayout();
    }

    /**
     * Worked example, with a 1080-pixel window and dp2px giving 3 pixels per dp: topItemWidth is
     * 1080 - 120 = 960, used as the header height and, minus 30, as a 930-pixel top margin for the
     * empty view; itemWidth is 480, and each row photo is (480 / 166f) * 215 ≈ 621 pixels tall, a
     * 166:215 ratio.
     */
    private void loadDynamicLayout() {
        //头部宽高
        int topItemWidth = (int) (DensityUtils.getWindowWidth(mActivity) - DensityUtils.dp2px(mActivity, 40));
        //每行宽高
        int itemWidth = (int) (DensityUtils.getWindowWidth(mActivity) - DensityUtils.dp2px(mActivity, 40)) / 2;
        RelativeLayout.LayoutParams llparams = (RelativeLayout.LayoutParams) llNoData.getLayoutParams();
        llparams.topMargin = topItemWidth - DensityUtils.dp2px(mActivity, 10);
        llNoData.setLayoutParams(llparams);
        // The adapter is created only once and is reused, so a recreated view only gets it
        // reattached and redrawn.
        if (dynamicAdapter != null) {
            mRecyclerView.setAdapter(dynamicAdapter);
            dynamicAdapter.notifyDataSetChanged();
        } else {
            dynamicAdapter = new EasyRVAdapter(mActivity, dynamicList, R.layout.item_main_dynamic_layout) {
                @Override
                protected void onBindData(EasyRVHolder holder, int position, Object object) {
                    // The view type equals the position (see getItemViewType), so only position 0
                    // is bound as the header.
                    if (getItemViewType(position) == 0) {
                        loadHeaderLayout(holder, topItemWidth);
                    } else {
                        RelativeLayout rl = (RelativeLayout) holder.getView(R.id.rl);
                        RoundedImageView imgPhoto = (RoundedImageView) holder.getView(R.id.img_dynamic_photo);
                        RelativeLayout.LayoutParams rlparams = (RelativeLayout.LayoutParams) imgPhoto.getLayoutParams();
                        rlparams.height = (int) ((itemWidth / 166.f) * 215);
                        imgPhoto.setLayoutParams(rlparams);
                        RoundedImageView imgDynamicAvatar = (RoundedImageView) holder.getView(R.id.img_DynamicAvatar);
                        TextView tvDynamicTitle = (TextView) holder.getView(R.id.tv_dynamic_title);
                        TextView tvBrowseNum = (TextView) holder.getView(R.id.tv_BrowseNum);
                        TextView tv_Name = (TextView) holder.getView(R.id.tv_Name);
                        ImageView img_type = (ImageView) holder.getView(R.id.img_type);

                        // Reads straight from dynamicList by adapter position; index 0 never
                        // reaches this branch, so the null that a missing top item leaves there is
                        // not read here.
                        final NewDynamicBean dynamicBean = dynamicList.get(position);
                        tvDynamicTitle.setVisibility(View.VISIBLE);
                        tv_Name.setVisibility(View.VISIBLE);
                        imgDynamicAvatar.setVisibility(View.VISIBLE);
                        // A random index from 0 to 15 into Constants.occupationArray picks the
                        // placeholder and error image, so it can change each time the row is
                        // rebound.
                        int SexIndex = new Random().nextInt(16);
                        Glide.with(mActivity).load(dynamicBean.getCoverUrl()).
                                placeholder(Constants.occupationArray[SexIndex]).
                                error(Constants.occupationArray[SexIndex]).into(imgPhoto);
                        Glide.with(mActivity).load(dynamicBean.getUrl()).
                                placeholder(R.drawable.nim_avatar_default).
                                error(R.drawable.nim_avatar_default).into(imgDynamicAvatar);

                        tvDynamicTitle.setText(dynamicBean.getTitle());
                        tv_Name.setText(dynamicBean.getUsername());
                        tvBrowseNum.setText(dynamicBean.getReading() + "");
                        if (dynamicBean.getType() == 1) {//图文
                            img_type.setVisibility(View.GONE);
                            img_type.setImageResource(R.mipmap.icon_image_dynamic);
                        } else if (dynamicBean.getType() == 2) {//视频
                            img_type.setVisibility(View.VISIBLE);
                            img_type.setImageResource(R.mipmap.icon_video_dynamic);
                        }
                        rl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Taps that NoDoubleClickUtils reports within 500 ms are dropped.
                                // Otherwise the reading count is raised by one locally and shown
                                // at once, then the detail screen opens with the cover URL and the
                                // id as a string.
                                if (NoDoubleClickUtils.isDoubleClick(500)) {
                                    return;
                                }
                                dynamicBean.setReading(dynamicBean.getReading() + 1);
                                tvBrowseNum.setText(dynamicBean.getReading() + "");
                                dynamicList.set(position, dynamicBean);
                                DynamicDetailsPhotoActivity.start(mActivity, "", dynamicBean.getCoverUrl(), dynamicBean.getId() + "");
                            }
                        });
                    }
                }

                @Override
                public EasyRVHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
                    EasyRVHolder holder = null;
                    LayoutInflater inflater = null;
                    View view = null;
                    // viewType 0 occurs only at position 0, so just one header view is inflated;
                    // every other position gets the item layout.
                    if (viewType == 0) {
                        inflater = LayoutInflater.from(parent.getContext());
                        view = inflater.inflate(R.layout.dynamic_recommend_header_layout, parent, false);
                        holder = new EasyRVHolder(mContext, viewType, view, getImageLoader());
                    } else {
                        inflater = LayoutInflater.from(parent.getContext());
                        view = inflater.inflate(R.layout.item_main_dynamic_layout, parent, false);
                        holder = new EasyRVHolder(mContext, viewType, view, getImageLoader());
                    }
                    return holder;
                }

                @Override
                public int getItemViewType(int position) {
                    // Returning the position makes each row its own view type, which is how
                    // position 0 is told apart; holders are therefore reused only for the same
                    // position.
                    return position;
                }
            };
            mRecyclerView.setAdapter(dynamicAdapter);
        }
    }

    /**
     * Binds the header card from whatever item sits at index 0. Nothing is drawn when the list is
     * empty, and a null item (no top item) leaves the header with no height.
     */
    private void loadHeaderLayout(EasyRVHolder holder, int topItemWidth) {
        if (dynamicList != null && dynamicList.size() > 0) {
            final NewDynamicBean bean = dynamicList.get(0);
            if (bean != null) {
                ViewGroup.LayoutParams rlparams = holder.itemView.getLayoutParams();
                // Full span stretches the header across both columns, and its height is set to
                // topItemWidth.
                if (rlparams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) rlparams).setFullSpan(true);
                }
                rlparams.height = topItemWidth;
                holder.itemView.setLayoutParams(rlparams);
                RoundedImageView imgPhoto = (RoundedImageView) holder.getView(R.id.img_photo);
                RoundedImageView imgAvatar = (RoundedImageView) holder.getView(R.id.img_Avatar);
                ImageView imgType = (ImageView) holder.getView(R.id.img_type);
                TextView tvName = (TextView) holder.getView(R.id.tv_Name);
                TextView tvBrowseNum = (TextView) holder.getView(R.id.tv_BrowseNum);
                TextView tvTitle = (TextView) holder.getView(R.id.tv_Title);
                TextView tvContent = (TextView) holder.getView(R.id.tv_content);
                int SexIndex = new Random().nextInt(16);
                // The header image comes from getToppingUrl, while the click below passes
                // getCoverUrl to the detail screen.
                Glide.with(mActivity).load(bean.getToppingUrl()).
                        placeholder(Constants.occupationArray[SexIndex]).
                        error(Constants.occupationArray[SexIndex]).into(imgPhoto);
                Glide.with(mActivity)
                        .load(bean.getUrl())
                        .placeholder(R.drawable.nim_avatar_default)
                        .error(R.drawable.nim_avatar_default)
                        .into(imgAvatar);
                tvContent.setText(bean.getToppingSubtitle());
                tvTitle.setText(bean.getToppingTitle());
                tvBrowseNum.setText(bean.getReading() + "");
                tvName.setText(bean.getUsername());
                if (bean.getType() == 1) {//图文
                    imgType.setVisibility(View.GONE);
                    imgType.setImageResource(R.mipmap.icon_image_dynamic);
                } else if (bean.getType() == 2) {//视频
                    imgType.setVisibility(View.VISIBLE);
                    imgType.setImageResource(R.mipmap.icon_video_dynamic);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NoDoubleClickUtils.isDoubleClick(500)) {
                            return;
                        }
                        // Same count update as a regular row, written back at index 0.
                        bean.setReading(bean.getReading() + 1);
                        tvBrowseNum.setText(bean.getReading() + "");
                        dynamicList.set(0, bean);
                        DynamicDetailsPhotoActivity.start(mActivity, "", bean.getCoverUrl(), bean.getId() + "");
                    }
                });
            } else {
                // With no top item the header takes no room.
                ViewGroup.LayoutParams rlparams = holder.itemView.getLayoutParams();
                rlparams.height = 0;
                holder.itemView.setLayoutParams(rlparams);
            }
        }
    }

    private void getDynamicListTop() {
        // A filter holding "-" but shorter than 3 characters, such as "-" or "1-", is treated as
        // no filter and replaced by "" for this and later requests; "1-2" is kept.
        if (screen.contains("-")) {
            if (screen.length() < 3) {
                screen = "";
            }
        }
        // Runs first on every load from page 1: its callback fills index 0 and only then starts
        // queryDynamicData, so the header always precedes the regular rows.
        NewUserApi.getDynamicListTop(screen, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String message) {
                // The regular list still loads when the top item fails, so the feed is shown
                // without it: position 0 stays an empty header and the rows start at 1.
                dismissProgress();
                toast(message);
                dynamicList.add(null);
                queryDynamicData();
            }

            @Override
            public void onSuccess(int code, Object object) {
                dismissProgress();
                // Any other code adds nothing and does not request the regular list.
                if (code == 200) {
                    NewDynamicBean bean = (NewDynamicBean) object;
                    // With no top item, null keeps position 0 as an empty header.
                    dynamicList.add(bean);
                    queryDynamicData();
                }
            }
        });
    }

    public void refreshData(String screen1) {
        // A null or empty filter clears it. The adapter check is needed because the adapter exists
        // only once the view has been set up.
        screen = StringUtil.isEmpty(screen1) ? "" : screen1;
        dynamicList.clear();
        if (dynamicAdapter != null) {
            dynamicAdapter.notifyDataSetChanged();
        }
        page = 1;
        showProgress(false);
        getDynamicListTop();
    }

    private void queryDynamicData() {
        if (screen.contains("-")) {
            if (screen.length() < 3) {
                screen = "";
            }
        }
        NewUserApi.getDynamicList(screen, page, 20, "", mActivity, new RequestCallback() {
            @Override
            public void onFailed(String message) {
                dismissProgress();
                // The views are checked for null because onDestroyView clears them and a response
                // can arrive afterwards.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                if (dynamicAdapter != null) {
                    dynamicAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onSuccess(int code, Object object) {
                dismissProgress();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                if (code == 200) {
                    List<NewDynamicBean> list = (List<NewDynamicBean>) object;
                    // Any 200 reply re-enables load-more; only an empty or null list turns it off
                    // below.
                    isLoadMore = true;
                    if (list != null && list.size() > 0) {
                        if (llNoData != null) {
                            llNoData.setVisibility(View.GONE);
                        }
                        if (mRecyclerView != null) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                        dynamicList.addAll(list);
                    } else {//没数据了
                        isLoadMore = false;
                        // On later pages an empty reply just ends paging and leaves the shown rows
                        // in place.
                        if (page == 1 && llNoData != null) {//第一页没数据，就展示空页面
                            llNoData.setVisibility(View.VISIBLE);
                        }
                        if (dynamicAdapter != null) {
                            dynamicAdapter.notifyDataSetChanged();
                        }
                        return;
                    }
                }
                // A non-200 code skips the list changes and only redraws.
                if (dynamicAdapter != null) {
                    dynamicAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, which is why the request callbacks check
        // them.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DynamicOperationObservable.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only delete notifications act: each non-null entry with the same id is removed through
        // the adapter, skipping the null header slot. Iterating a CopyOnWriteArrayList walks a
        // snapshot, so removing inside the loop cannot throw ConcurrentModificationException.
        if (arg instanceof NewDynamicBean) {
            NewDynamicBean bean = (NewDynamicBean) arg;
            if (bean.isDelete()) {
                for (NewDynamicBean dynamicBean : dynamicList) {
                    if (dynamicBean != null && dynamicBean.getId() == bean.getId()) {
                        dynamicAdapter.remove(dynamicBean);
                    }
                }
            }
        }
    }
}
