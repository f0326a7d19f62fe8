/*
 * Shows the dynamics of followed users as a paged two-column staggered grid with pull-to-refresh
 * and load-more. queryDynamicData asks NewUserApi.getFollowDynamicList for page `page` with 20
 * items and appends the results to dynamicList, whose index 0 holds an empty placeholder bean
 * drawn as a header. loadDynamicLayout then builds the adapter once or notifies it. The view
 * fields are bound in onCreateView, mActivity and the listeners are set in onActivityCreated
 * before the first query, and the bindings are released in onDestroyView. The fragment also
 * observes DynamicOperationObservable and drops items reported as deleted.
 */
package com.garderio.lvtu.dynamic.fragment;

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

public class AttentionFragment extends BaseFragment implements Observer {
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

    Unbinder unbinder;
    /**
     * Set in onActivityCreated before initView runs; used as the context for the API call, Glide,
     * the item decoration and the detail screen.
     */
    private Activity mActivity;

    /**
     * Created once on the first successful response and kept across view recreation, so
     * onActivityCreated can reattach it instead of querying again.
     */
    private EasyRVAdapter dynamicAdapter;

    /**
     * Index 0 is a placeholder for the header and server items follow it. The copy-on-write
     * iterators walk a snapshot, so the list may change while update loops over it without a
     * ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<NewDynamicBean> dynamicList = new CopyOnWriteArrayList();

    /**
     * 1-based page number: raised by load-more, lowered again on failure and reset to 1 on
     * refresh.
     */
    private int page = 1;
    /**
     * False after each successful response unless that response appended items; load-more reads it
     * to decide between another request and marking no more data.
     */
    private boolean isLoadMore = true;


    /**
     * Needs mActivity and the bound views, so it runs from onActivityCreated after onCreateView.
     */
    private void initView() {
        tvNoDataTip.setText("暂无动态");
        tvNoDataDescribe.setText("点击右侧按钮发布你的动态吧");
        imgNotDataPhoto.setImageResource(R.mipmap.icon_nodata_dynamic_list);

        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // With GAP_HANDLING_NONE the manager does not rearrange items by itself, so span
                // positions are recomputed each time the scroll state changes.
                mLayoutManager.invalidateSpanAssignments();
            }
        });
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new StaggeredDividerItemDecoration(mActivity, 10));

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is emptied and the adapter notified before the request, so old items
                // vanish at once; page and isLoadMore are reset so the next load-more asks for
                // page 2.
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
                // Only asks for the next page when the last response added items; otherwise the
                // layout is told there is no more data.
                if (isLoadMore) {
                    page++;
                    showProgress(false);
                    queryDynamicData();
                } else {
                    refreshLayout.setNoMoreData(true);
                }
            }
        });

    }

    private void loadDynamicLayout() {
        // Column width is the window width less 40dp, halved. With a 1080px window and 40dp at
        // 120px, (1080 - 120) / 2 = 480.
        int windowWidth = (int) (DensityUtils.getWindowWidth(mActivity) - DensityUtils.dp2px(mActivity, 40)) / 2;
        // Later calls only refresh the existing adapter, which was built over dynamicList.
        if (dynamicAdapter != null) {
            dynamicAdapter.notifyDataSetChanged();
        } else {
            dynamicAdapter = new EasyRVAdapter(mActivity,dynamicList, R.layout.item_main_dynamic_layout){

                @Override
                public EasyRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // the first item is the header
                    View itemView = viewType == 0
                            ? LayoutInflater.from(parent.getContext()).inflate(R.layout.dynamic_attention_header_layout, parent, false)
                            : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_dynamic_layout, parent, false);
                    return new EasyRVHolder(mContext, viewType, itemView, getImageLoader());
                }

                @Override
                public int getItemViewType(int position) {
                    // Every position is its own view type, so only position 0 gets the header
                    // layout and a holder is reused only for the same position.
                    return position;
                }

                @Override
                protected void onBindData(EasyRVHolder viewHolder, final int position, Object model) {
                    // The header has nothing to bind, so the placeholder bean at index 0 is never
                    // read.
                    if (getItemViewType(position) == 0) {
                        return;
                    }
                    RelativeLayout rl = (RelativeLayout) viewHolder.getView(R.id.rl);
                    RoundedImageView imgPhoto = (RoundedImageView) viewHolder.getView(R.id.img_dynamic_photo);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgPhoto.getLayoutParams();
                    // Keeps the cover at a 166:215 width-to-height ratio of the column; a 480px
                    // column gives 480 / 166 * 215 ≈ 621.7, truncated to 621.
                    layoutParams.height = (int) (windowWidth / 166.0F * 215.0F);
                    imgPhoto.setLayoutParams(layoutParams);
                    RoundedImageView imgAvatar = (RoundedImageView) viewHolder.getView(R.id.img_DynamicAvatar);
                    TextView tvTitle = (TextView) viewHolder.getView(R.id.tv_dynamic_title);
                    TextView tvBrowseNum = (TextView) viewHolder.getView(R.id.tv_BrowseNum);
                    TextView tvName = (TextView) viewHolder.getView(R.id.tv_Name);
                    ImageView imgType = (ImageView) viewHolder.getView(R.id.img_type);
                    final NewDynamicBean dynamicBean = dynamicList.get(position);
                    tvTitle.setVisibility(View.VISIBLE);
                    tvBrowseNum.setVisibility(View.VISIBLE);
                    tvName.setVisibility(View.VISIBLE);
                    imgAvatar.setVisibility(View.VISIBLE);

                    // Picks one of 16 placeholder images at random at each bind, so
                    // Constants.occupationArray needs at least 16 entries.
                    int occupationPosition = new Random().nextInt(16);//0到15之间数
                    Glide.with(mActivity)
                            .load(dynamicBean.getCoverUrl())
                            .placeholder(Constants.occupationArray[occupationPosition])
                            .error(Constants.occupationArray[occupationPosition])
                            .into(imgPhoto);
                    Glide.with(mActivity)
                            .load(dynamicBean.getUrl())
                            .placeholder(R.drawable.nim_avatar_default)
                            .error(R.drawable.nim_avatar_default)
                            .into(imgAvatar);

                    tvTitle.setText(dynamicBean.getTitle());
                    tvBrowseNum.setText(dynamicBean.getReading() + "");
                    tvName.setText(dynamicBean.getUsername());
                    // Type 1 hides the badge and type 2 shows the video badge; any other type
                    // leaves the badge as it was.
                    if (dynamicBean.getType() == 1) {
                        imgType.setVisibility(View.GONE);
                        imgType.setImageResource(R.mipmap.icon_image_dynamic);
                    } else if (dynamicBean.getType() == 2) {
                        imgType.setVisibility(View.VISIBLE);
                        imgType.setImageResource(R.mipmap.icon_video_dynamic);
                    }
                    rl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unless NoDoubleClickUtils.isDoubleClick(500) reports a repeat, the
                            // tap raises the reading count locally and shows it. It then writes
                            // the bean back at its position and opens DynamicDetailsPhotoActivity
                            // with the cover URL and the id as a string.
                            if (!NoDoubleClickUtils.isDoubleClick(500)) {
                                dynamicBean.setReading(dynamicBean.getReading() + 1);
                                tvBrowseNum.setText(dynamicBean.getReading() + "");
                                dynamicList.set(position, dynamicBean);
                                DynamicDetailsPhotoActivity.start(mActivity, "", dynamicBean.getCoverUrl(), dynamicBean.getId() + "");
                            }
                        }
                    });

                }

            };
            mRecyclerView.setAdapter(dynamicAdapter);
        }

    }

    /**
     * Stores param2 in the arguments under the key param1.
     */
    public static AttentionFragment newInstance(String param1, String param2) {
        AttentionFragment fragment = new AttentionFragment();
        Bundle args = new Bundle();
        args.putString(param1, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private void queryDynamicData() {
        // Requests page `page` with 20 items. Both callbacks dismiss the progress and end any
        // refresh or load-more animation, and they null-check the views because the response may
        // arrive after onDestroyView has cleared them.
        NewUserApi.getFollowDynamicList(page, 20, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int state, Object o) {
                dismissProgress();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                if (state == 200) {

                    // The placeholder is added only to an empty list, so after a refresh the first
                    // successful page puts it back at index 0 before the new items.
                    if (dynamicList.size() <= 0) {
                        dynamicList.add(new NewDynamicBean());
                    }

                    List<NewDynamicBean> dynamicBeanList = (List<NewDynamicBean>) o;
                    isLoadMore = false;
                    // The grid stays visible for a non-empty response or for any page after the
                    // first, so an empty later page keeps the loaded items. A null response on any
                    // page, or an empty first page, shows the empty-state view. An empty page 3,
                    // for example, leaves isLoadMore false, and the next load-more marks no more
                    // data.
                    if (dynamicBeanList != null && (dynamicBeanList.size() > 0 || page != 1)) {
                        if (llNoData != null) {
                            llNoData.setVisibility(View.GONE);
                        }
                        if (mRecyclerView != null) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                        if (dynamicBeanList.size() > 0) {
                            // A one-item response is appended unless its id is that of the first
                            // real item at index 1.
                            if (dynamicBeanList.size() == 1) {
                                NewDynamicBean newDynamicBean = dynamicBeanList.get(0);
                                // The size check keeps get(1) in range when only the header is in
                                // the list.
                                if (dynamicList.size() < 2 || dynamicList.get(1).getId() != newDynamicBean.getId()) {
                                    isLoadMore = true;
                                    dynamicList.add(newDynamicBean);
                                    loadDynamicLayout();
                                }
                            } else {
                                isLoadMore = true;
                                dynamicList.addAll(dynamicBeanList);
                                loadDynamicLayout();
                            }
                        }

                    } else {
                        if (llNoData != null) {
                            llNoData.setVisibility(View.VISIBLE);
                        }
                        if (tvNoDataDescribe != null) {
                            tvNoDataDescribe.setVisibility(View.VISIBLE);
                        }
                        if (mRecyclerView != null) {
                            mRecyclerView.setVisibility(View.GONE);
                        }
                    }

                }
            }

            @Override
            public void onFailed(String message) {
                dismissProgress();
                // Undoes the increment from load-more so the next attempt asks for the same page;
                // page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = getActivity();
        initView();
        // A surviving adapter is only reattached to the new RecyclerView, keeping its loaded items
        // without a new request.
        if (dynamicAdapter != null) {
            mRecyclerView.setAdapter(dynamicAdapter);
        } else {
            showProgress(false);
            queryDynamicData();
        }
        // java.util.Observable ignores an observer that is already registered, so a rerun after
        // view recreation does not add a second entry; the registration ends in onDestroy.
        DynamicOperationObservable.getInstance().addObserver(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(@android.support.annotation.NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attention_layout, container, false);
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
        unbinder.unbind();
    }


    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof NewDynamicBean) {
            NewDynamicBean newDynamicBean = (NewDynamicBean) arg;
            if (newDynamicBean.isDelete()) {
                for (NewDynamicBean dynamicBean :
                        dynamicList) {
                    if (dynamicBean.getId() == newDynamicBean.getId()) {
                        dynamicAdapter.remove(dynamicBean);
                    }
                }
            }
        }

    }
}
