/*
 * Shows a user's profile: counts, name, avatar, certification, follow state and a paged two-column
 * grid of that user's posts, with actions that differ between the viewer's own profile and someone
 * else's. onCreate resolves the user id, initView sets labels and listeners, and initUserInfoData
 * fetches the profile and then chains to initDynamicList, which appends each page to the shared
 * list and calls loadData to build or refresh the adapter. For certified users the grid gets a
 * header whose binding chains initSubAccount (unit certification only), then queryComment, then
 * loadHeaderLayout. The fields list, page, isLoadMore, isFans and certificationTypr are shared by
 * these callbacks. Post changes made elsewhere arrive through the observer update, and onResume
 * reloads everything when isRefresh was set before leaving for an edit or post screen.
 */
package com.garderio.lvtu.me;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.DynamicBean;
import com.garderio.lvtu.bean.FussrinBean;
import com.garderio.lvtu.bean.QueryCommentBean;
import com.garderio.lvtu.bean.SubAccountBean;
import com.garderio.lvtu.dynamic.DynamicDetailsPhotoActivity;
import com.garderio.lvtu.dynamic.LocalVideoActivity;
import com.garderio.lvtu.dynamic.SendDynamicActivity;
import com.garderio.lvtu.login.LoginActivity;
import com.garderio.lvtu.main.SessionHelper;
import com.garderio.lvtu.nim.helpclass.DemoCache;
import com.garderio.lvtu.observers.DynamicOperationObservable;
import com.garderio.lvtu.permission.MPermission;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.UserApi;
import com.garderio.lvtu.utils.DensityUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.NumberUtil;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.MyAttachPopupView;
import com.garderio.lvtu.utils.view.MyRefreshLayout;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Implements Observer so DynamicOperationObservable can push changed DynamicBean objects into this
 * page; it is registered in onCreate and removed in onDestroy.
 */
public class HomePageActivity extends BaseActivity implements Observer {
    @BindView(R.id.img_Avatar)
    RoundedImageView imgAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_Certification)
    TextView tvCertification;
    @BindView(R.id.tv_Fans)
    TextView tvFans;
    @BindView(R.id.tv_Follow)
    TextView tvFollow;
    @BindView(R.id.tv_Footprint)
    TextView tvFootprint;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_noData)
    TextView tvNoData;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_toMessage)
    TextView tvToMessage;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    MyRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_userId)
    TextView tvUserId;

    /**
     * This activity, set in onCreate and used as the context for requests, image loading and
     * navigation.
     */
    private Activity mActivity;
    /**
     * Grid adapter over list; it stays null until the first non-empty page reaches loadData, and
     * onResume nulls it so the next loadData builds a fresh one.
     */
    private EasyRVAdapter adapter;
    /**
     * Posts from every loaded page, in order; the adapter is constructed over this same list, so
     * appends show up once the adapter is notified.
     */
    private List<DynamicBean> list = new ArrayList<>();
    /**
     * One-based page number sent with each post request; load-more increments it before the
     * request and a failed request rolls it back.
     */
    private int page = 1;
    private String userId;
    /**
     * Cleared when a page comes back empty; reset to true on refresh, on the onResume reload and
     * when a post is removed in onActivityResult.
     */
    private boolean isLoadMore = true;//是否可以加载更多
    /**
     * Set to true only by the edit-profile, post and local-video actions, and reset to false by
     * every other handled tap, so onResume reloads only after returning from those screens.
     */
    private boolean isRefresh = false; //是否刷新
    /**
     * Follow state from the server: "0" means not following; it stays empty until the isFans
     * request answers and is rewritten after each successful attention call.
     */
    private String isFans = "";
    /**
     * Sub-accounts shown in the header; header binding clears it before each fetch, so repeated
     * binds do not duplicate entries.
     */
    private List<SubAccountBean> subAccountList = new ArrayList<>();
    private EasyRVAdapter subAccountAdapter;
    /**
     * Rating summary copied from queryComment; while it is null the rating row is hidden and its
     * click does nothing.
     */
    private QueryCommentBean queryCommentBean;
    /**
     * Authority value from the profile: "1" and "2" get a header (personal and unit certification
     * by their labels), and any other value gets none. It is set before initDynamicList runs, so
     * loadData can read it.
     */
    private String certificationTypr;

    /**
     * Opens the page for userId; a missing or empty id makes onCreate fall back to the logged-in
     * user's own id.
     */
    public static void start(Activity mActivity, String userId) {
        Intent intent = new Intent(mActivity, HomePageActivity.class);
        intent.putExtra("userId", userId);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_homepage_layout);
        ButterKnife.bind(this);
        mActivity = this;
        // Paired with deleteObserver in onDestroy; without that, the shared observable keeps a
        // reference to a finished activity.
        DynamicOperationObservable.getInstance().addObserver(this);
        userId = getIntent().getStringExtra("userId");
        if (StringUtil.isEmpty(userId)) {
            userId = Preferences.getUserId();
        }
        // initView must run first: it installs the layout manager and the refresh listeners before
        // any data arrives.
        initView();
        initUserInfoData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only reloads after an action that may have changed the profile or posts; dropping the
        // adapter forces loadData to rebuild it, which re-evaluates whether a header is needed for
        // the possibly changed certification.
        if (isRefresh) {
            list.clear();
            if (null != adapter) {
                adapter.clear();
                adapter = null;
            }
            page = 1;
            isLoadMore = true;
            initUserInfoData();
        }
    }

    /**
     * Fetches the rating summary for the header row. Success and failure both go on to
     * loadHeaderLayout, so the header is drawn either way; a failed or null response leaves the
     * previous summary (or null) in place.
     */
    private void queryComment(EasyRVHolder holder) {
        showProgress(false);
        UserApi.queryComment(userId, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    QueryCommentBean queryCommentBean1 = (QueryCommentBean) data;
                    if (queryCommentBean1 != null) {
                        // Only the three displayed fields are copied into a fresh bean.
                        queryCommentBean = new QueryCommentBean();
                        queryCommentBean.setAverage(queryCommentBean1.getAverage());
                        queryCommentBean.setNumbers(queryCommentBean1.getNumbers());
                        queryCommentBean.setWholevaluation(queryCommentBean1.getWholevaluation());
                    }
                }
                loadHeaderLayout(holder);
            }

            @Override
            public void onFailed(String errMsg) {
                dismissProgress();
                toast(errMsg);
                loadHeaderLayout(holder);
            }
        });
    }


    private void initView() {
        tvUserId.setText("ID:" + userId);
        // The viewer's own profile gets edit and post actions and skips the follow query; other
        // profiles show follow and message labels until isFans answers.
        if (userId.equals(DemoCache.getAccount())) {
            tvAttention.setText("编辑资料");
            tvToMessage.setText("发动态");
        } else {
            tvAttention.setText("关注");
            tvToMessage.setText("私信");
            // Until this answers, isFans stays empty, which onViewClicked treats as not following.
            UserApi.isFans(userId, mActivity, new RequestCallback() {
                @Override
                public void onSuccess(int code, Object data) {
                    if (code == 200) {
                        isFans = (String) data;
                        if (isFans.equals("0")) {
                            tvAttention.setText("关注");
                        } else {
                            tvAttention.setText("取消关注");
                        }
                    }
                }

                @Override
                public void onFailed(String errMsg) {
                    toast(errMsg);
                }
            });
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // Pull-to-refresh empties the grid immediately and restarts at page 1 through
        // initUserInfoData. Unlike onResume it keeps the existing adapter, so the header decision
        // made at its first build stays.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                list.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                page = 1;
                isLoadMore = true;
                initUserInfoData();
            }
        });

        // page is incremented before the request so initDynamicList asks for the next page; once
        // isLoadMore is false, the footer is just closed without a request.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (isLoadMore) {
                    page = page + 1;
                    initDynamicList();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Fetches profile counts and details and fills the top views. Only on code 200 does it chain
     * to initDynamicList, which stores certificationTypr before loadData reads it; on failure it
     * closes the refresh indicator and shows the error.
     */
    private void initUserInfoData() {
        showProgress(false);
        UserApi.getFussrin(userId, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                if (code == 200) {
                    FussrinBean fussrinBean = (FussrinBean) data;
                    if (fussrinBean != null) {
                        // Each count is written as number plus a two-character suffix; attention
                        // later parses the fans count by dropping the last two characters, e.g.
                        // "12粉丝" gives 12, so the suffix length must stay at two.
                        tvFans.setText(fussrinBean.getFansSum() + "粉丝");
                        tvFollow.setText(fussrinBean.getFollowSum() + "关注");
                        tvFootprint.setText(fussrinBean.getBehavSum() + "足迹");
                        tvName.setText(fussrinBean.getUsername());
                        // An empty signature keeps whatever text the view already has.
                        if (StringUtil.isNotEmpty(fussrinBean.getSign())) {
                            tvSign.setText(fussrinBean.getSign());
                        }
                        Glide.with((Activity) mActivity)
                                .load(fussrinBean.getHeadurl())
                                .placeholder(R.drawable.nim_avatar_default)
                                .error(R.drawable.nim_avatar_default)
                                .into(imgAvatar);
                        // Gender "2" selects the female icon; any other value selects the male
                        // one.
                        tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(fussrinBean.getGender().equals("2") ?
                                R.mipmap.icon_gender_female : R.mipmap.icon_gender_male), null);
                        certificationTypr = fussrinBean.getAuthority();
                        if (fussrinBean.getAuthority().equals("1")) {
                            tvCertification.setText("已通过个人认证");
                            tvCertification.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_personalcert_small), null, null, null);
                        } else if (fussrinBean.getAuthority().equals("2")) {
                            tvCertification.setText("已通过单位认证");
                            tvCertification.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_unitcert_small), null, null, null);
                        } else {
                            // INVISIBLE rather than GONE keeps the label's space in the layout.
                            tvCertification.setVisibility(View.INVISIBLE);
                        }
                    }
                    initDynamicList();
                }
            }

            @Override
            public void onFailed(String errMsg) {
                dismissProgress();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                toast(errMsg);
            }
        });
    }

    /**
     * Loads the linked sub-accounts for a unit-certified user and then chains to queryComment, so
     * the header is drawn with both sets of data. A null list removes the header instead; on
     * failure it only shows a toast and the header is not drawn from this call.
     */
    private void initSubAccount(EasyRVHolder holder) {
        showProgress(false);
        UserApi.getSubAccountList(userId, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    List<SubAccountBean> subs = (List<SubAccountBean>) data;
                    if (subs == null) {
                        adapter.removeHeaderView();
                        return;
                    }
                    // Appends to the list the caller just cleared.
                    subAccountList.addAll(subs);
                    queryComment(holder);
                }
            }

            @Override
            public void onFailed(String errMsg) {
                dismissProgress();
                toast(errMsg);
            }
        });
    }


    /**
     * Requests one page of 20 posts for userId with both filters empty. It dismisses the progress
     * shown by initUserInfoData and closes both the refresh and load-more indicators before
     * looking at the result.
     */
    private void initDynamicList() {
        UserApi.getDynamicByAll(page + "", "20", "", "", userId, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                if (code == 200) {
                    List<DynamicBean> dybean = (List<DynamicBean>) data;
                    // A non-empty page is appended and shown through loadData, which builds the
                    // adapter on the first page and notifies it after that.
                    if (dybean != null && dybean.size() > 0) {
                        list.addAll(dybean);
                        if (list != null && list.size() > 0) {
                            tvNoData.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            loadData();
                        } else {
                            tvNoData.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            if (userId.equals(Preferences.getUserId())) {
                                tvNoData.setText("暂无动态，快去发布动态吧！");
                            } else {
                                tvNoData.setText("这个人很懒，暂未发布过动态！");
                            }
                        }
                    } else {
                        // An empty or null page ends paging. The no-data message appears only when
                        // nothing has loaded at all, so an empty last page keeps the posts already
                        // shown; the text depends on whether this is the stored user's own
                        // profile.
                        isLoadMore = false;
                        if (list == null || list.size() <= 0) {
                            tvNoData.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            if (userId.equals(Preferences.getUserId())) {
                                tvNoData.setText("暂无动态，快去发布动态吧！");
                            } else {
                                tvNoData.setText("这个人很懒，暂未发布过动态！");
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(String errMsg) {
                dismissProgress();
                // Undoing the increment makes the next load-more retry the same page instead of
                // skipping it.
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

    /**
     * Builds the grid adapter on first use, with an optional header for certified users; later
     * calls only notify it that list changed.
     */
    private void loadData() {
        tvNoData.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        if (null == adapter) {
            adapter = new EasyRVAdapter(mActivity, list, R.layout.item_main_dynamic_layout) {
                @Override
                protected void onBindData(EasyRVHolder viewHolder, int position, Object o) {
                    RelativeLayout rl = (RelativeLayout) viewHolder.getView(R.id.rl);
                    RoundedImageView img_dynamic_photo = (RoundedImageView) viewHolder.getView(R.id.img_dynamic_photo);
                    RoundedImageView img_DynamicAvatar = (RoundedImageView) viewHolder.getView(R.id.img_DynamicAvatar);
                    TextView tv_Location = (TextView) viewHolder.getView(R.id.tv_Location);
                    TextView tv_dynamic_title = (TextView) viewHolder.getView(R.id.tv_dynamic_title);
                    TextView tv_Like = (TextView) viewHolder.getView(R.id.tv_Like);
                    TextView tv_Name = (TextView) viewHolder.getView(R.id.tv_Name);
                    ImageView img_type = (ImageView) viewHolder.getView(R.id.img_type);
                    // position here is already a list index, because onBindViewHolder subtracts
                    // the header row.
                    DynamicBean dynamicBean = list.get(position);
                    Glide.with((Activity) mActivity)
                            .load(dynamicBean.getCoverurl())
                            .placeholder(R.mipmap.icon_scenic_default_picture)
                            .error(R.mipmap.icon_scenic_default_picture)
                            .into(img_dynamic_photo);
                    Glide.with((Activity) mActivity)
                            .load(dynamicBean.getHeadurl())
                            .placeholder(R.drawable.nim_avatar_default)
                            .error(R.drawable.nim_avatar_default)
                            .into(img_DynamicAvatar);
                    tv_Location.setText(dynamicBean.getLocation());
                    tv_dynamic_title.setText(dynamicBean.getHeadline());
                    tv_Like.setText(dynamicBean.getPraise());
                    tv_Name.setText(dynamicBean.getUsername());
                    // Operation "1" means the viewer has liked this post and gets the filled icon;
                    // the like handler below uses the same value to choose like or unlike.
                    if (dynamicBean.getOperation().equals("1")) {
                        tv_Like.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_like_on), null, null, null);
                    } else {
                        tv_Like.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_like), null, null, null);
                    }
                    // Type "1" gets the image badge and "2" the video badge.
                    if (dynamicBean.getType().equals("1")) {
                        img_type.setImageResource(R.mipmap.icon_image_dynamic);
                    } else if (dynamicBean.getType().equals("2")) {
                        img_type.setImageResource(R.mipmap.icon_video_dynamic);
                    }
                    tv_Like.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps within 500 ms of the previous one are ignored, here and in
                            // every other click handler on this page.
                            if (NoDoubleClickUtils.isDoubleClick(500)) {
                                return;
                            }
                            if (Preferences.isLogin()) {
                                if (dynamicBean.getOperation().equals("0")) {
                                    // The bound position goes to the request callbacks, which
                                    // index list with it and update that post in place.
                                    operatingDynamic(dynamicBean.getDynamicid(), position);
                                } else if (dynamicBean.getOperation().equals("1")) {
                                    cancelOperatingDynamic(dynamicBean.getDynamicid(), position);
                                }
                            } else {
                                toast("暂未登录无法操作");
                            }
                        }
                    });
                    rl.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if (NoDoubleClickUtils.isDoubleClick(500)) {
                                return;
                            }
                            // Request code 301 matches onActivityResult, which removes the post
                            // whose id comes back.
                            DynamicDetailsPhotoActivity.startForResult(mActivity, dynamicBean.getUserid(), dynamicBean.getDynamicid(), 301);
                        }
                    });
                }

                @Override
                public void onBindViewHolder(@NonNull EasyRVHolder holder, int position) {
                    // -1 is the header view type
                    if (getItemViewType(position) == -1) {
                        if (certificationTypr.equals("2")) {
                            subAccountList.clear();
                            initSubAccount(holder);
                        } else {
                            queryComment(holder);
                        }
                    } else {
                        if (getHeaderView() != null) {
                            position = position - 1;
                        }
                        onBindData(holder, position, list.get(position));
                    }
                }
            };
            // A header is added only for certification "1" or "2"; the adapter is then attached to
            // the grid once.
            if (certificationTypr.equals("1") || certificationTypr.equals("2")) {
                adapter.setHeaderView(R.layout.item_homepage_header_layout);
            }
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills the header row from queryCommentBean, subAccountList and certificationTypr, and wires
     * its clicks. For a certification other than "1" or "2" it removes the header and stops before
     * the sub-account part.
     */
    private void loadHeaderLayout(EasyRVHolder holder) {
        LinearLayout ll_bg = (LinearLayout) holder.getView(R.id.ll_bg);
        RelativeLayout rl_evaluate = (RelativeLayout) holder.getView(R.id.rl_evaluate);
        LinearLayout ll = (LinearLayout) holder.getView(R.id.ll);
        TextView tv_fraction = (TextView) holder.getView(R.id.tv_fraction);
        TextView tv_evaluate = (TextView) holder.getView(R.id.tv_evaluate);
        TextView tv_CommentNum = (TextView) holder.getView(R.id.tv_CommentNum);
        TextView tv_service = (TextView) holder.getView(R.id.tv_service);
        TextView tv_addManage = (TextView) holder.getView(R.id.tv_addManage);
        TextView text_ = (TextView) holder.getView(R.id.text);
        TextView text1_ = (TextView) holder.getView(R.id.text1);
        LinearLayout ll_addManage = (LinearLayout) holder.getView(R.id.ll_addManage);
        RecyclerView rv_SubAccount = (RecyclerView) holder.getView(R.id.rv_SubAccount);
        if (queryCommentBean != null) {
            rl_evaluate.setVisibility(View.VISIBLE);
            tv_fraction.setText(queryCommentBean.getAverage());
            tv_evaluate.setText("“" + queryCommentBean.getWholevaluation() + "”");
            tv_CommentNum.setText(queryCommentBean.getNumbers() + "条点评");
        } else {
            rl_evaluate.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll.getLayoutParams();
        // Sets the sub-account block to the full window width.
        layoutParams.width = (int) DensityUtils.getWindowWidth(mActivity);
        ll.setLayoutParams(layoutParams);
        ll_bg.setVisibility(View.VISIBLE);
        // Personal certification hides the sub-account block; unit certification shows it.
        if (certificationTypr.equals("1")) {
            ll.setVisibility(View.GONE);
        } else if (certificationTypr.equals("2")) {
            ll.setVisibility(View.VISIBLE);
        } else {
            adapter.removeHeaderView();
            return;
        }
        // With no sub-accounts, the add prompt replaces the horizontal list.
        if (subAccountList.size() <= 0) {
            rv_SubAccount.setVisibility(View.GONE);
            ll_addManage.setVisibility(View.VISIBLE);
        } else {
            ll_addManage.setVisibility(View.GONE);
            rv_SubAccount.setVisibility(View.VISIBLE);
        }
        // Only the viewer's own profile gets the add entry and the extra prompt text; other
        // viewers see the service label and a shorter prompt.
        if (userId.equals(DemoCache.getAccount())) {
            tv_addManage.setVisibility(View.VISIBLE);
            tv_service.setVisibility(View.GONE);
            text1_.setVisibility(View.VISIBLE);
            text_.setText("尚未关联服务子账号，");
        } else {
            tv_addManage.setVisibility(View.INVISIBLE);
            tv_service.setVisibility(View.VISIBLE);
            text1_.setVisibility(View.GONE);
            text_.setText("尚未关联服务子账号");
        }
        rv_SubAccount.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        // A new horizontal adapter is built on each header bind, over the same subAccountList.
        subAccountAdapter = new EasyRVAdapter(mActivity, subAccountList, R.layout.item_subaccount_layout) {
            @Override
            protected void onBindData(EasyRVHolder holder, int position, Object data) {
                RoundedImageView img_Avatar = (RoundedImageView) holder.getView(R.id.img_Avatar);
                TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                SubAccountBean subAccountBean = subAccountList.get(position);
                Glide.with((Activity) mActivity)
                        .load(subAccountBean.getHeadurl())
                        .placeholder(R.drawable.nim_avatar_default)
                        .error(R.drawable.nim_avatar_default)
                        .into(img_Avatar);
                tv_name.setText(subAccountBean.getUsername());
            }
        };
        subAccountAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View holder, int position, Object data) {
                if (NoDoubleClickUtils.isDoubleClick(500)) {
                    return;
                }
                SubAccountBean bean = subAccountList.get(position);
                // On the viewer's own profile a sub-account tap opens SearchUserActivity with that
                // account and mode "1"; otherwise it opens that sub-account's profile page.
                if (userId.equals(DemoCache.getAccount())) {
                    SearchUserActivity.start(mActivity, bean.getRelevance_userid(), "1");
                } else {
                    HomePageActivity.start(mActivity, bean.getRelevance_userid());
                }
            }
        });
        rv_SubAccount.setAdapter(subAccountAdapter);
        rl_evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick(500)) {
                    return;
                }
                // Opens the full comment list only once a summary has loaded, passing the
                // displayed name and the summary.
                if (queryCommentBean != null) {
                    CommentListActivity.start(mActivity, userId, tvName.getText().toString(), queryCommentBean);
                }
            }
        });

        tv_addManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick(500)) {
                    return;
                }
                // Both add entries act only on the viewer's own profile and open the search screen
                // with no user id.
                if (userId.equals(DemoCache.getAccount())) {
                    SearchUserActivity.start(mActivity, "", "1");
                }
            }
        });

        ll_addManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick(500)) {
                    return;
                }
                if (userId.equals(DemoCache.getAccount())) {
                    SearchUserActivity.start(mActivity, "", "1");
                }
            }
        });
    }

    /**
     * Handles only request 301 from the post detail screen; a null result Intent is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null == data) {
            return;
        }
        if (requestCode == 301) {
            String dynamicId = data.getStringExtra("dynamicId");
            // Removes the first post whose id matches the returned dynamicId. The break ends the
            // for-each right after the removal, which would otherwise throw
            // ConcurrentModificationException on the next step.
            for (DynamicBean dynamicBean : list) {
                if (dynamicBean.getDynamicid().equals(dynamicId)) {
                    isLoadMore = true;
                    list.remove(dynamicBean);
                    if (adapter != null) {
                        adapter.remove(dynamicBean);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Likes a post with operation type "1". On success it raises the local count and marks the
     * post liked rather than reloading, e.g. praise "7" becomes "8"; empty or unparsable praise
     * counts as 0, so it becomes "1".
     */
    private void operatingDynamic(String dynamicId, final int position) {
        if (!Preferences.isLogin()) {
            LoginActivity.start(mActivity);
            return;
        }
        showProgress(false);
        UserApi.operatingDynamic("1", dynamicId, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    DynamicBean dynamicBean = list.get(position);
                    String praise = dynamicBean.getPraise();
                    if (StringUtil.isEmpty(praise)) {
                        praise = "0";
                    }
                    praise = (NumberUtil.toInt(praise, 0) + 1) + "";
                    dynamicBean.setPraise(praise);
                    dynamicBean.setOperation("1");
                    list.set(position, dynamicBean);
                    // Adapter positions are one past list indexes when a header exists.
                    if (adapter.getHeaderView() != null) {
                        adapter.notifyItemChanged(position + 1);
                    } else {
                        adapter.notifyItemChanged(position);
                    }
                }
            }

            @Override
            public void onFailed(String errMsg) {
                dismissProgress();
                toast(errMsg);
            }
        });
    }

    /**
     * Removes the like. On success it lowers the local count and marks the post not liked, e.g.
     * "8" becomes "7"; empty or unparsable praise counts as 1, so the result is "0".
     */
    private void cancelOperatingDynamic(String dynamicId, final int position) {
        if (!Preferences.isLogin()) {
            LoginActivity.start(mActivity);
            return;
        }
        showProgress(false);
        UserApi.cancelOperatingDynamic(dynamicId, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    DynamicBean dynamicBean = list.get(position);
                    String praise = dynamicBean.getPraise();
                    if (StringUtil.isEmpty(praise)) {
                        praise = "1";
                    }
                    dynamicBean.setOperation("0");
                    dynamicBean.setPraise((NumberUtil.toInt(praise, 1) - 1) + "");
                    list.set(position, dynamicBean);
                    if (adapter.getHeaderView() != null) {
                        adapter.notifyItemChanged(position + 1);
                    } else {
                        adapter.notifyItemChanged(position);
                    }
                }
            }

            @Override
            public void onFailed(String errMsg) {
                dismissProgress();
                toast(errMsg);
            }
        });
    }

    /**
     * Handles the fixed top-bar views; every branch except back first clears isRefresh, and only
     * the edit and post actions set it again.
     */
    @OnClick({R.id.img_back, R.id.tv_Fans, R.id.tv_attention, R.id.tv_Follow, R.id.tv_Footprint, R.id.tv_toMessage})
    public void onViewClicked(View view) {
        if (NoDoubleClickUtils.isDoubleClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_Fans:
                isRefresh = false;
                // The fans list ("2") and follow list ("1") open only for the viewer's own
                // profile.
                if (userId.equals(DemoCache.getAccount())) {
                    MakeFriendsActiivity.start(mActivity, "2");
                }
                break;
            case R.id.tv_Follow:
                isRefresh = false;
                if (userId.equals(DemoCache.getAccount())) {
                    MakeFriendsActiivity.start(mActivity, "1");
                }
                break;
            case R.id.tv_Footprint:
                isRefresh = false;
                NewHistoricalFootprintsActivity.start(mActivity, userId);
                break;
            case R.id.tv_attention:
                isRefresh = false;
                if (Preferences.isLogin()) {
                    if (userId.equals(DemoCache.getAccount())) {
                        isRefresh = true;
                        PersonalInfoActivity.start(mActivity);
                    } else {
                        // Records an analytics event before the follow call.
                        MobclickAgent.onEvent(mActivity, "event_10002_2_0");
                        // A value of "0", or no value yet, means not yet following, so the tap
                        // follows with "1". Any other value unfollows with "2".
                        attention(isFans.equals("0") || isFans.isEmpty() ? "1" : "2");
                    }
                } else {
                    LoginActivity.start(mActivity);
                }
                break;
            case R.id.tv_toMessage:
                isRefresh = false;
                if (Preferences.isLogin()) {
                    if (userId.equals(DemoCache.getAccount())) {
                        // Own profile: a popup anchored to the button offers posting or picking a
                        // local video, and each choice sets isRefresh so returning reloads the
                        // page.
                        new XPopup.Builder(mActivity).atView(view)
                                .hasShadowBg(false)
                                .asCustom(new MyAttachPopupView(mActivity, new MyAttachPopupView.OnClickListener() {
                                    @Override
                                    public void onStartDynamic() {
                                        isRefresh = true;
                                        SendDynamicActivity.start(mActivity);
                                    }

                                    @Override
                                    public void onStartLocalVideo() {
                                        isRefresh = true;
                                        checkSelfPermission();
                                    }
                                }))
                                .show();
                    } else {
                        // Other profiles: records an analytics event and opens a one-to-one chat
                        // with this user.
                        MobclickAgent.onEvent(mActivity, "event_10002_1_0");
                        SessionHelper.startP2PSession(mActivity, userId);
                    }
                } else {
                    LoginActivity.start(mActivity);
                }
                break;
        }
    }

    /**
     * Runs only for the local-video choice. On M and above it requests permissions if any denied
     * one can still be asked, opens the video screen if none are denied, and otherwise (only
     * never-ask-again denials) still calls checkPermission. Below M it opens the screen directly,
     * as permissions are granted at install.
     */
    private void checkSelfPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> shouldRequestPermissions = MPermission.getDeniedPermissionsWithoutNeverAskAgain(mActivity, BASIC_PERMISSIONS);
            List<String> shouldRequestPermissions2 = MPermission.getDeniedPermissions(mActivity, BASIC_PERMISSIONS);
            if (shouldRequestPermissions != null && shouldRequestPermissions.size() > 0) {
                checkPermission();
            } else if (shouldRequestPermissions2 != null && shouldRequestPermissions2.size() == 0) {
                LocalVideoActivity.start(mActivity);
            } else {
                checkPermission();
            }
        } else {
            LocalVideoActivity.start(mActivity);
        }
    }

    /**
     * Requests all four basic permissions through MPermission with request code 100.
     */
    private void checkPermission() {
        MPermission.with(mActivity)
                .setRequestCode(100)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }

    /**
     * Storage, camera and microphone permissions checked before the local-video screen opens.
     */
    private static final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
    };

    /**
     * Follows ("1") or unfollows ("2") this user. On success it flips isFans and the button text,
     * then adjusts the fans count parsed from its label, e.g. "12粉丝" becomes "13粉丝" after a
     * follow.
     */
    private void attention(String type) {
        showProgress(false);
        UserApi.attention(userId, type, mActivity,
                new RequestCallback() {
                    @Override
                    public void onSuccess(int code, Object data) {
                        dismissProgress();
                        if (code == 200) {
                            // Storing "1" or "0" makes the next tap send the opposite type.
                            isFans = type.equals("1") ? "1" : "0";
                            tvAttention.setText(type.equals("1") ? "取消关注" : "关注");
                            if (StringUtil.isNotEmpty(tvFans.getText().toString())) {
                                String tvStr = tvFans.getText().toString();
                                // Labels of two characters or fewer have no number in front of the
                                // suffix, so they are left as is.
                                if (tvStr.length() > 2) {
                                    int num = Integer.parseInt(tvStr.substring(0, tvStr.length() - 2));
                                    if (type.equals("1")) {
                                        tvFans.setText((num + 1) + "粉丝");
                                    } else if (type.equals("2")) {
                                        tvFans.setText((num - 1) + "粉丝");
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(String errMsg) {
                        dismissProgress();
                        toast(errMsg);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the shared observable so it no longer holds or notifies this finished
        // activity.
        DynamicOperationObservable.getInstance().deleteObserver(this);
    }

    /**
     * Receives a changed post from elsewhere and replaces every list entry with the same id,
     * passing the bean as the change payload. Indexes are shifted by one when a header exists,
     * matching the adapter positions.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof DynamicBean) {
            DynamicBean dynamicBean = (DynamicBean) arg;
            for (int i = 0; i < list.size(); i++) {
                DynamicBean d = list.get(i);
                if (d.getDynamicid().equals(dynamicBean.getDynamicid())) {
                    list.set(i, dynamicBean);
                    if (adapter.getHeaderView() != null) {
                        adapter.notifyItemChanged(i + 1, dynamicBean);
                    } else {
                        adapter.notifyItemChanged(i, dynamicBean);
                    }
                }
            }
        }
    }

}
