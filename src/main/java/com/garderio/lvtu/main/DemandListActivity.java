/*
 * Shows the demands the user has taken on as a paged list with pull-to-refresh and load-more.
 * initData asks for one page of pageSize items at the current page number. It appends a non-empty
 * result to the shared list field and calls loadData, which builds the adapter once and afterwards
 * only notifies it. Refresh resets page, isLoadMore and the list before fetching again, and
 * load-more bumps page before fetching. When a later page fails, the request callbacks roll page
 * back. Each row shows cached user info for the item's user id and opens a chat with that user on
 * tap.
 */
package com.garderio.lvtu.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.DemandBean;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.UserApi;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.MyRefreshLayout;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class DemandListActivity extends BaseActivity {


    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    MyRefreshLayout mRefreshLayout;

    /**
     * Held so the anonymous callbacks and the adapter can use the activity as a Context.
     */
    private Activity mActivity;

    private EasyRVAdapter adapter;

    /**
     * Rows the adapter shows; each fetched page is appended here, and the list is emptied only on
     * refresh.
     */
    private List<DemandBean> list = new ArrayList<>();

    /**
     * One-based number of the page to request next; it is sent to the API as a string.
     */
    private int page = 1;

    private int pageSize = 20;

    /**
     * Turns false once a page comes back empty. After that, load-more only closes its spinner
     * without fetching, until a refresh sets it back to true.
     */
    private boolean isLoadMore = true;

    /**
     * Opens this screen from the given activity with no extras.
     */
    public static void start(Activity context) {
        context.startActivity(new Intent(context, DemandListActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demandlist_layout);
        // Views must be bound before initView, which uses the toolbar, list and refresh layout
        // fields. mActivity must be set before initView for the same reason.
        ButterKnife.bind(this);
        mActivity = this;
        initView();
        initData();
    }


    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);
        // The back button's text is a glyph from the bundled icon font, so the typeface must be
        // applied along with the string.
        Typeface iconFont = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setText(R.string.icon_fanhui);
        toolbarTvBack.setTypeface(iconFont);
        toolbarTvTitle.setText("已接需求");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing and notifying before the request empties the screen at once. If the new
                // first page is empty, isLoadMore becomes false and the list stays empty.
                page = 1;
                isLoadMore = true;
                list.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with page 2 loaded, a pull asks for page 3. If page 3 fails, the
                // callback sets page back to 2, so the next pull asks for 3 again.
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
        // A progress indicator is shown for each request and dismissed in both callbacks.
        showProgress(false);
        UserApi.demandList("" + page, "" + pageSize, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object response) {
                dismissProgress();
                if (code == 200) {
                    // This local list shadows the field, so the append below uses the qualified
                    // name to add to the rows the adapter reads.
                    List<DemandBean> list = (List<DemandBean>) response;
                    // On an empty result nothing is appended and loadData is not called, so if the
                    // first page is empty the adapter is never created.
                    if (list != null && list.size() > 0) {
                        DemandListActivity.this.list.addAll(list);
                        loadData();
                    } else {
                        isLoadMore = false;
                    }
                } else if (page > 1) {
                    page = page - 1;
                }
                // Refresh and load-more are both finished on every path, whichever one started
                // this request. The null check skips this when the layout field has been cleared.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailed(String errMsg) {
                dismissProgress();
                // The error text is shown, and the page increment is undone just as for a non-200
                // code.
                toast(errMsg);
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
     * Creates the adapter on the first non-empty page and only notifies it on later ones, so the
     * RecyclerView keeps a single adapter.
     */
    private void loadData() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new EasyRVAdapter(mActivity, list, R.layout.item_pickeddemandlist_layout) {
                @Override
                protected void onBindData(EasyRVHolder viewHolder, int position, Object item) {
                    RoundedImageView img_Avatar = viewHolder.getView(R.id.img_Avatar);
                    TextView name = viewHolder.getView(R.id.tv_name);
                    TextView description = viewHolder.getView(R.id.tv_description);
                    TextView date = viewHolder.getView(R.id.tv_date);
                    TextView toChat = viewHolder.getView(R.id.tv_toChat);
                    // The bound item is read from the field list by position, not from the item
                    // argument.
                    DemandBean bean = list.get(position);
                    toChat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Taps that isDoubleClick(500) reports as repeats are dropped, and no
                            // chat starts without a non-empty user id.
                            if (!NoDoubleClickUtils.isDoubleClick(500)) {
                                if (bean != null && StringUtil.isNotEmpty(bean.getUserid())) {
                                    // 启动一个聊天
                                    SessionHelper.startP2PSession(mActivity, bean.getUserid());
                                }
                            }
                        }
                    });
                    // Avatar, name and gender icon come from cached NIM user info for this user id,
                    // and are reset to defaults when none is cached.
                    NimUserInfo nimUserInfo = NimUserInfoCache.getInstance().getUserInfo(bean.getUserid());
                    if (nimUserInfo != null) {
                        Glide.with(mActivity).load(nimUserInfo.getAvatar())
                                .placeholder(R.drawable.nim_avatar_default)
                                .fallback(R.drawable.nim_avatar_default)
                                .error(R.drawable.nim_avatar_default)
                                .into(img_Avatar);
                        name.setText(nimUserInfo.getName());
                        // Every branch sets the right-hand drawable, even to null, because a
                        // recycled row view would otherwise keep the icon of an earlier user.
                        if (nimUserInfo.getGenderEnum() == GenderEnum.MALE) {
                            name.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    getResources().getDrawable(R.mipmap.icon_gender_male), null);
                        } else if (nimUserInfo.getGenderEnum() == GenderEnum.FEMALE) {
                            name.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    getResources().getDrawable(R.mipmap.icon_gender_female), null);
                        } else {
                            name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }
                    } else {
                        img_Avatar.setImageResource(R.drawable.nim_avatar_default);
                        name.setText("");
                        name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    description.setText(bean.getContent());
                    date.setText(bean.getTime());
                }
            };
            mRecyclerView.setAdapter(adapter);
        }
    }

    @OnClick(R.id.toolbar_tv_back)
    public void onViewClicked() {
        // Finishes the screen unless isDoubleClick(500) reports the tap as a repeat.
        if (!NoDoubleClickUtils.isDoubleClick(500)) {
            finish();
        }
    }
}
