/*
 * Loads a paged feed of dynamics with UserApi.getDynamicByAll and shows it in a RecyclerView. The
 * adapter's header slot shows topBean, and the rows below it bind from list. Every full reload
 * runs the same steps: clear list, drop topBean, set page to 1, show progress, then call initData.
 * Load-more only raises page. The request callback splits the response, updates isLoadMore and
 * calls loadData, which builds the adapter once and afterwards only notifies it. Like and unlike
 * responses, detail-screen results and observer updates change topBean or list entries in place,
 * then redraw the header views or the matching row, which sits one position down because of the
 * header.
 */
package com.garderio.lvtu.find.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.garderio.lvtu.bean.DynamicBean;
import com.garderio.lvtu.dynamic.DynamicDetailsPhotoActivity;
import com.garderio.lvtu.login.LoginActivity;
import com.garderio.lvtu.observers.DynamicOperationObservable;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.UserApi;
import com.garderio.lvtu.utils.DensityUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.NumberUtil;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.MyRefreshLayout;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Feed of dynamics in a two-column grid. The first item of the first page is shown as a header,
 * held in topBean, and the rest go into list. It also observes DynamicOperationObservable
 * so like changes made elsewhere show up here.
 */
public class DynamicFragment extends BaseFragment implements Observer {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    MyRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_noData)
    LinearLayout llNoData;
    @BindView(R.id.img_NotData_photo)
    ImageView imgNotDataPhoto;
    @BindView(R.id.tv_noData_tip)
    TextView tvNoDataTip;

    /**
     * Rows below the header; the adapter is built over this same list, so changes here show after
     * a notify, and a row's adapter position is its list index plus one.
     */
    private List<DynamicBean> list = new ArrayList<>();
    private EasyRVAdapter adapter;
    /**
     * Page index sent to the server, starting at 1; load-more raises it before the request and a
     * failed request lowers it again.
     */
    private int page = 1;
    /**
     * Sent with each request as the string "20".
     */
    private int pageSize = 20;
    /**
     * Filter sent with each request; initData replaces null or empty with "" before sending.
     */
    private String screen = "";
    /**
     * Decides whether a load-more gesture sends a request. Each 200 response sets it false, and it
     * turns true again only when rows were added or the detail screen removed a row.
     */
    private boolean isLoadMore = true;
    /**
     * Header item, the first element of the first page; null after a reset or when no first page
     * has filled it yet.
     */
    private DynamicBean topBean;
    /**
     * Like-count view of the bound header, kept so the like handlers and update() can redraw it
     * without rebinding; null until the header is first bound.
     */
    private TextView tvTopLikesNum;

    /**
     * Stores str under the given key, but onActivityCreated reads only the key "mDynamicFragment";
     * under any other key screen comes back null and requests go out with "".
     */
    public static DynamicFragment newInstance(String key, String str) {
        DynamicFragment mDynamicFragment = new DynamicFragment();
        Bundle data = new Bundle();
        data.putString(key, str);
        mDynamicFragment.setArguments(data);
        return mDynamicFragment;
    }

    /**
     * Released in onDestroyView, which nulls the bound views, so network callbacks that arrive
     * later test mRefreshLayout or llNoData for null first.
     */
    Unbinder unbinder;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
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
        mActivity = getActivity();
        // A missing argument gives null here, which initData turns into "".
        screen = getArguments().getString("mDynamicFragment");
        // Registered here and removed only in onDestroy, so updates can arrive for a wider span
        // than the view's lifetime.
        DynamicOperationObservable.getInstance().addObserver(this);
        initView();
        // Runs the first load at once when the fragment is already visible and isRefresh is set.
        onVisible();
    }

    /**
     * When false, becoming visible no longer reloads the feed; public so the host can switch it.
     */
    public boolean isRefresh = true;
    @Override
    protected void onVisible() {
        super.onVisible();
        // Reloads only while both isRefresh and the user-visible hint hold; mActivity is set in
        // onActivityCreated, so earlier visibility calls send no request.
        if (isRefresh && getUserVisibleHint()) {
            if (mActivity != null) {
                list.clear();
                topBean = null;
                page = 1;
                showProgress(false);
                initData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared observable from calling this fragment once it is destroyed.
        DynamicOperationObservable.getInstance().deleteObserver(this);
    }

    /**
     * Replaces the filter, turning null or empty into "", and reloads from page 1 with the usual
     * reset.
     */
    public void refreshData(String screen) {
        this.screen = StringUtil.isEmpty(screen) ? "" : screen;
        list.clear();
        topBean = null;
        page = 1;
        showProgress(false);
        initData();
    }

    private void initView() {
        imgNotDataPhoto.setImageResource(R.mipmap.icon_home_nodata);
        tvNoDataTip.setText("更换地区查看更多数据");
        tvNoDataTip.setTextColor(getResources().getColor(R.color.theme_color));

        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The reset has to happen before initData, so the page-1 branch of the callback
                // takes a fresh header item from the new response.
                list.clear();
                topBean = null;
                page = 1;
                showProgress(false);
                initData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When no further page is expected, the footer is closed at once and no request is
                // sent.
                if (isLoadMore) {
                    page = page + 1;
                    initData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void initData() {
        if (StringUtil.isEmpty(screen)) {
            screen = "";
        }
        // page and pageSize go as strings, for example the third page asks for "3" with "20"; the
        // two trailing "" arguments are passed as they stand.
        UserApi.getDynamicByAll(page + "", pageSize + "", screen, "", "", mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object t) {
                dismissProgress();
                // The response can arrive after the view was unbound, so the refresh layout is
                // only finished when it is still bound.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                if (code == 200) {
                    List<DynamicBean> data = (List<DynamicBean>) t;
                    // Reset before looking at the page; only rows left after the header is taken
                    // turn load-more back on, so a later page with 0 items leaves it false and
                    // stops paging.
                    isLoadMore = false;
                    // The no-data view shows when the response is null or when both the response
                    // and the accumulated rows are empty; an empty later page keeps the existing
                    // rows on screen.
                    if (data == null || (data.size() <= 0 && list.size() <= 0)) {
                        if (llNoData != null) {
                            llNoData.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        if (llNoData != null) {
                            llNoData.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }

                        // The first page's first item becomes topBean. A full first page of 20
                        // gives one header item and 19 rows; later pages only add rows.
                        if (page == 1 && data.size() > 0) {
                            topBean = data.get(0);
                            data.remove(0);
                        }
                        // A first page with exactly one item fills only the header and stops
                        // further load-more.
                        if (data.size() > 0) {
                            isLoadMore = true;
                            list.addAll(data);
                        }

                        // Exceptions from loadData are printed and swallowed, so the callback
                        // itself does not throw.
                        try {
                            loadData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                dismissProgress();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Undoes the load-more increment so the next attempt asks for the same page: a
                // failed page 3 leaves page at 2, and the next load-more requests 3 again.
                if (page > 1) {
                    page = page - 1;
                }
                try {
                    // Redraws what is already held; after a failed first-page reset topBean is
                    // null, so binding the header switches to the no-data view.
                    loadData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadData() {
        // The adapter is created once. Later calls attach it again when the RecyclerView holds a
        // different adapter, as a new view instance after recreation does, and then notify it.
        if (adapter != null) {
            if (mRecyclerView != null && mRecyclerView.getAdapter() != adapter) {
                mRecyclerView.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
            return;
        }
        if (mActivity == null){
            return;
        }
        // Rows bind from list, and the header set below takes adapter position 0.
        adapter = new EasyRVAdapter(mActivity, list, R.layout.item_main_dynamic_layout) {
            @Override
            protected void onBindData(EasyRVHolder viewHolder, final int position, Object item) {
                RelativeLayout rl = (RelativeLayout) viewHolder.getView(R.id.rl);
                RoundedImageView imgDynamicPhoto = (RoundedImageView) viewHolder.getView(R.id.img_dynamic_photo);//动态照片
                RoundedImageView imgDynamicAvatar = (RoundedImageView) viewHolder.getView(R.id.img_DynamicAvatar);//用户头像
                TextView tvLocation = (TextView) viewHolder.getView(R.id.tv_Location);//定位
                TextView tvDynamicTitle = (TextView) viewHolder.getView(R.id.tv_dynamic_title);//动态标题
                TextView tvLike = (TextView) viewHolder.getView(R.id.tv_Like);//点赞数
                TextView tvName = (TextView) viewHolder.getView(R.id.tv_Name);//用户名
                ImageView imgType = (ImageView) viewHolder.getView(R.id.img_type);//动态类型  1：图片 2：视频
                // position is already the list index here, because onBindViewHolder took the
                // header offset away.
                final DynamicBean dynamicBean = list.get(position);
                Glide.with((Activity) mActivity)
                        .load(dynamicBean.getCoverurl())
                        .placeholder(R.mipmap.icon_scenic_default_picture)
                        .error(R.mipmap.icon_scenic_default_picture)
                        .into(imgDynamicPhoto);
                Glide.with((Activity) mActivity)
                        .load(dynamicBean.getHeadurl())
                        .placeholder(R.drawable.nim_avatar_default)
                        .error(R.drawable.nim_avatar_default)
                        .into(imgDynamicAvatar);
                tvLocation.setText(dynamicBean.getLocation());
                tvDynamicTitle.setText(dynamicBean.getHeadline());
                tvLike.setText(dynamicBean.getPraise());
                tvName.setText(dynamicBean.getUsername());
                // Operation "1" means the user has liked this dynamic, so the filled icon is
                // shown; any other value shows the empty one.
                if (dynamicBean.getOperation().equals("1")) {
                    tvLike.setCompoundDrawablesWithIntrinsicBounds(
                            getResources().getDrawable(R.mipmap.icon_like_on), null, null, null);
                } else {
                    tvLike.setCompoundDrawablesWithIntrinsicBounds(
                            getResources().getDrawable(R.mipmap.icon_like), null, null, null);
                }
                if (dynamicBean.getType().equals("1")) {//1：图片
                    imgType.setImageResource(R.mipmap.icon_image_dynamic);
                } else if (dynamicBean.getType().equals("2")) {//2：视频
                    imgType.setImageResource(R.mipmap.icon_video_dynamic);
                }

                tvLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks within 500 ms of the previous one are ignored. Operation "0"
                        // sends a like, "1" cancels it, and any other value does nothing.
                        if (!NoDoubleClickUtils.isDoubleClick(500)) {
                            if (dynamicBean.getOperation().equals("0")) {
                                operatingDynamic(dynamicBean.getDynamicid(), position, null);
                            } else if (dynamicBean.getOperation().equals("1")) {
                                cancelOperatingDynamic(dynamicBean.getDynamicid(), position, null);
                            }
                        }
                    }
                });

                rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NoDoubleClickUtils.isDoubleClick(500)) {
                            // Request code 301 marks a row; onActivityResult removes the row whose
                            // id the detail screen returns.
                            DynamicDetailsPhotoActivity.startForResult(mActivity, "", dynamicBean.getDynamicid(), 301);
                        }
                    }
                });
            }

            @Override
            public void onBindViewHolder(@NonNull EasyRVHolder holder, int position) {
                try {
                    // View type -1 is the header slot, bound from topBean instead of list.
                    if (getItemViewType(position) == -1) {//头部
                        loadDynamicHeaderLayout(holder);
                    } else {
                        // With a header present, adapter position 1 maps to list index 0.
                        if (getHeaderView() != null) {
                            position--;
                        }
                        onBindData(holder, position, list.get(position));
                    }
                } catch (Exception e) {
                    // Any exception while binding is logged, and the row is left as it was.
                    Log.e("DynamicFragment:::", ">>>"+e.getMessage());
                }
            }
        };
        adapter.setHeaderView(R.layout.item_dynamic_header_layout);
        mRecyclerView.setAdapter(adapter);
    }

    private void loadDynamicHeaderLayout(EasyRVHolder holder) {
        tvTopLikesNum = null;
        RelativeLayout rl = (RelativeLayout) holder.getView(R.id.rl);
        RoundedImageView imgTop = (RoundedImageView) holder.getView(R.id.img_Top);//动态照片
        RoundedImageView imgTopAvatar = (RoundedImageView) holder.getView(R.id.img_Top_Avatar);//用户头像
        TextView tvTopName = (TextView) holder.getView(R.id.tv_Top_Name);//用户昵称
        tvTopLikesNum = (TextView) holder.getView(R.id.tv_Top_LikesNum);//点赞数
        TextView tvLocation = (TextView) holder.getView(R.id.tv_Location);//定位
        TextView tvDynamicTitle = (TextView) holder.getView(R.id.tv_dynamic_title);//动态标题
        ImageView imgType = (ImageView) holder.getView(R.id.img_type);//动态类型  1：图片 2：视频

        // Gives the header card margins of 5, 5, 10 and 5 dp on the left, right, top and bottom,
        // converted to pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DensityUtils.dp2px(mActivity, 5);
        params.rightMargin = DensityUtils.dip2px(mActivity, 5);
        params.topMargin = DensityUtils.dip2px(mActivity, 10);
        params.bottomMargin = DensityUtils.dip2px(mActivity, 5);
        rl.setLayoutParams(params);

        // With no header item the whole RecyclerView is hidden and the no-data view shown, even if
        // list holds rows.
        if (topBean == null){
            mRecyclerView.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
            return;
        }
        mRecyclerView.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);

        Glide.with(mActivity)
                .load(topBean.getCoverurl())
                .placeholder(R.mipmap.icon_scenic_default_picture)
                .error(R.mipmap.icon_scenic_default_picture)
                .into(imgTop);
        Glide.with(mActivity)
                .load(topBean.getHeadurl())
                .placeholder(R.drawable.nim_avatar_default)
                .error(R.drawable.nim_avatar_default)
                .into(imgTopAvatar);
        tvTopName.setText(topBean.getUsername());
        tvTopLikesNum.setText(topBean.getPraise());
        tvLocation.setText(topBean.getLocation());
        tvDynamicTitle.setText(topBean.getHeadline());

        if (topBean.getOperation().equals("1")) {
            tvTopLikesNum.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.mipmap.icon_like_on), null, null, null);
        } else {
            tvTopLikesNum.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.mipmap.icon_like), null, null, null);
        }
        if (topBean.getType().equals("1")) {//1：图片
            imgType.setImageResource(R.mipmap.icon_image_dynamic);
        } else if (topBean.getType().equals("2")) {//2：视频
            imgType.setImageResource(R.mipmap.icon_video_dynamic);
        }

        // Position -1 tells the like handlers to update topBean and this TextView instead of a
        // list row.
        tvTopLikesNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    if (topBean.getOperation().equals("0")) {
                        operatingDynamic(topBean.getDynamicid(), -1, tvTopLikesNum);
                    } else if (topBean.getOperation().equals("1")) {
                        cancelOperatingDynamic(topBean.getDynamicid(), -1, tvTopLikesNum);
                    }
                }
            }
        });

        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    // Request code 302 marks the header; its result reloads the whole feed.
                    DynamicDetailsPhotoActivity.startForResult(mActivity, "", topBean.getDynamicid(), 302);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are ignored for both request codes.
        if (data == null) return;
        if (requestCode == 301) {
            String dynamicId = data.getStringExtra("dynamicId");
            // Removes the first row whose id matches the returned id, and opens load-more again
            // since the list shrank.
            for (DynamicBean dynamicBean : list) {
                if (dynamicBean.getDynamicid().equals(dynamicId)) {
                    isLoadMore = true;
                    list.remove(dynamicBean);
                    if (adapter != null) {
                        adapter.remove(dynamicBean);
                    }
                    // Stopping right after list.remove keeps the for-each from stepping over a
                    // modified list, which would throw ConcurrentModificationException.
                    break;
                }
            }
        } else if (requestCode == 302) {
            // A header result reloads from page 1 with a fresh header.
            list.clear();
            topBean = null;
            page = 1;
            showProgress(false);
            initData();
        }
    }

    //点赞
    private void operatingDynamic(String itemId, final int position, final TextView textView) {
        // Without a login the login screen opens, and no request is sent.
        if (!Preferences.isLogin()) {
            LoginActivity.start(mActivity);
            return;
        }
        showProgress(false);
        // The local count and state change only after a 200 response; a failure only shows its
        // message.
        UserApi.operatingDynamic("1", itemId, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object t) {
                dismissProgress();
                if (code == 200) {
                    // For the header, the count rises by one, for example an empty count is read
                    // as "0" and becomes "1", and the passed TextView is redrawn directly.
                    if (position == -1) {
                        String praise = topBean.getPraise();
                        praise = StringUtil.isEmpty(praise) ? "0" : praise;
                        topBean.setPraise((NumberUtil.toInt(praise, 0) + 1) + "");
                        topBean.setOperation("1");

                        textView.setText(topBean.getPraise());
                        textView.setCompoundDrawablesWithIntrinsicBounds(
                                getResources().getDrawable(R.mipmap.icon_like_on), null, null, null);
                    } else {
                        DynamicBean dynamicBean = list.get(position);

                        String praise = dynamicBean.getPraise();
                        praise = StringUtil.isEmpty(praise) ? "0" : praise;
                        dynamicBean.setPraise((NumberUtil.toInt(praise, 0) + 1) + "");
                        dynamicBean.setOperation("1");
                        list.set(position, dynamicBean);
                        // Adapter positions are one ahead of list indexes because of the header.
                        adapter.notifyItemChanged(position + 1);
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }
        });
    }

    //取消点赞
    private void cancelOperatingDynamic(String itemId, final int position, final TextView textView) {
        if (!Preferences.isLogin()) {
            LoginActivity.start(mActivity);
            return;
        }
        showProgress(false);
        UserApi.cancelOperatingDynamic(itemId, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object t) {
                dismissProgress();
                if (code == 200) {
                    if (position == -1) {
                        String praise = topBean.getPraise();
                        praise = StringUtil.isEmpty(praise) ? "0" : praise;
                        // Same steps as liking, but the count drops by one, for example "13"
                        // becomes "12", and the state goes back to "0".
                        topBean.setPraise((NumberUtil.toInt(praise, 1) - 1) + "");
                        topBean.setOperation("0");

                        textView.setText(topBean.getPraise());
                        textView.setCompoundDrawablesWithIntrinsicBounds(
                                getResources().getDrawable(R.mipmap.icon_like), null, null, null);
                    } else {
                        DynamicBean dynamicBean = list.get(position);

                        String praise = dynamicBean.getPraise();
                        praise = StringUtil.isEmpty(praise) ? "0" : praise;
                        dynamicBean.setPraise((NumberUtil.toInt(praise, 1) - 1) + "");
                        dynamicBean.setOperation("0");
                        list.set(position, dynamicBean);
                        // Plus one skips the header slot at adapter position 0.
                        adapter.notifyItemChanged(position + 1);
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }
        });
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof DynamicBean) {
            DynamicBean bean = (DynamicBean) arg;
            // Matched by dynamicid. A header match takes the new bean, and only its like count and
            // icon are redrawn through tvTopLikesNum.
            if (topBean != null && topBean.getDynamicid().equals(bean.getDynamicid())){//如果更新了顶部
                topBean = bean;
                tvTopLikesNum.setText(topBean.getPraise());
                if (topBean.getOperation().equals("1")) {
                    tvTopLikesNum.setCompoundDrawablesWithIntrinsicBounds(
                            getResources().getDrawable(R.mipmap.icon_like_on), null, null, null);
                } else {
                    tvTopLikesNum.setCompoundDrawablesWithIntrinsicBounds(
                            getResources().getDrawable(R.mipmap.icon_like), null, null, null);
                }
            }else {
                // There is no break, so every row with this id is replaced, and each change goes
                // to adapter position i + 1 with the bean as payload.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getDynamicid().equals(bean.getDynamicid())) {
                        list.set(i, bean);
                        adapter.notifyItemChanged(i + 1, bean);
                    }
                }
            }
        }
    }
}
