/*
 * Shows a paged list of users fetched through NewUserApi.getFansList, with pull-to-refresh and
 * load-more. initData requests the current page and appends the result to the shared list.
 * loadData builds the adapter on the first non-empty page and after that only notifies it. The
 * fields page, isLoadMore, list and isRefresh are shared by the refresh listener, the load-more
 * listener, reloadFromFirstPage and the request callbacks. Tapping a row's button opens that
 * user's home page by uid and finishes the host activity.
 */
package com.garderio.lvtu.me.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.garderio.lvtu.bean.NewUserInfoBean;
import com.garderio.lvtu.me.NewHomePageActivity;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.view.MyRefreshLayout;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.List;

public class FansFragment extends BaseFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    MyRefreshLayout mRefreshLayout;
    /**
     * Holds the bindings made in onCreateView. onDestroyView releases them, and after that
     * mRecyclerView and mRefreshLayout are null.
     */
    Unbinder unbinder;

    private Activity mActivity;
    private EasyRVAdapter adapter;
    /**
     * The adapter holds this same list by reference, so clearing or appending here changes what it
     * shows once it is notified.
     */
    private List<NewUserInfoBean> list = new ArrayList<>();
    /**
     * 1-based page index sent with each request. Load-more increments it and a failed request
     * steps it back, e.g. a failing page 2 returns to 1.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Cleared only when a successful response brings an empty page. The next load-more pull then
     * marks no more data instead of sending a request.
     */
    private boolean isLoadMore = true;

    //是否刷新过
    private boolean isRefresh = false;

    /**
     * Stores pram2 in the arguments bundle under the key pram1.
     */
    public static FansFragment newInstance(String pram1, String pram2) {
        FansFragment fragment = new FansFragment();
        Bundle args = new Bundle();
        args.putString(pram1, pram2);
        fragment.setArguments(args);
        return fragment;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    /**
     * Empties the displayed rows at once, then stores the flag that onVisible reads. Passing false
     * stops onVisible from reloading until a request callback sets the flag to true again.
     */
    public void setRefresh(boolean refresh) {
        if (list.size() > 0)
            list.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        isRefresh = refresh;
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        // Reloads only while isRefresh is true, which both request callbacks set and setRefresh
        // can change.
        if (isRefresh()) {
            reloadFromFirstPage();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mActivity must be set before initView and before any request, because both pass it on as
        // the context.
        mActivity = getActivity();
        initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_follow_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Request callbacks that arrive after this see null views, which is why they check
        // mRefreshLayout for null.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when getUserVisibleHint is true, so a fragment resumed while not marked
        // visible keeps its current rows.
        if (getUserVisibleHint()) {
            reloadFromFirstPage();
        }
    }

    /**
     * Resets to page 1, re-enables load-more and empties the list before requesting, so the
     * response replaces the old rows instead of being appended to them.
     */
    private void reloadFromFirstPage() {
        page = 1;
        isLoadMore = true;
        if (mRefreshLayout != null)
            mRefreshLayout.setNoMoreData(false);
        list.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        initData();
    }

    private void initData() {
        showProgress(false);

        NewUserApi.getFansList(page, pageSize, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String message) {
                dismissProgress();
                // Set on failure as well as on success, so onVisible reloads on its next call
                // either way.
                isRefresh = true;
                // Undoes the increment made by load-more, so the next pull asks for the same page
                // again. Page 1 is never decremented.
                if (page > 1)
                    page--;
                toast(message);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(int code, Object bean) {
                dismissProgress();
                isRefresh = true;
                // Any other code leaves list, page and isLoadMore unchanged; only the refresh
                // indicators are finished.
                if (code == 200) {
                    List<NewUserInfoBean> infoBeans = (List<NewUserInfoBean>) bean;
                    // A null or empty page counts as the end of the data. For example, page 3
                    // returning nothing leaves page at 3 and clears isLoadMore.
                    if (infoBeans != null && infoBeans.size() > 0) {
                        list.addAll(infoBeans);
                        loadData();
                    } else {
                        isLoadMore = false;
                    }
                }
                // Both indicators are finished whichever gesture started the request.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter already exists when the view is rebuilt while this instance keeps its data.
        // Otherwise loadData attaches it after the first non-empty response.
        if (adapter != null)
            mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull @io.reactivex.annotations.NonNull RefreshLayout refreshLayout) {
                page = 1;
                isLoadMore = true;
                refreshLayout.setNoMoreData(false);
                list.clear();
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull @io.reactivex.annotations.NonNull RefreshLayout refreshLayout) {
                // With isLoadMore true, the page moves forward before the request, e.g. from 1 to
                // 2. Otherwise no request is made and the footer shows no more data.
                if (isLoadMore) {
                    page++;
                    initData();
                } else {
                    refreshLayout.setNoMoreData(true);
                }
            }
        });
    }

    private void loadData() {
        // Later pages reuse the adapter: it holds the same list, so a notify is enough to show the
        // appended rows.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }
        adapter = new EasyRVAdapter(mActivity, list, R.layout.item_follow_layout) {
            @Override
            protected void onBindData(EasyRVHolder holder, int position, Object item) {
                RoundedImageView avatar = (RoundedImageView) holder.getView(R.id.img_Avatar);
                TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                TextView tv_unsubscribe = (TextView) holder.getView(R.id.tv_unsubscribe);

                NewUserInfoBean fussrinBean = list.get(position);
                // The default avatar is shown while loading, when the URL is null, and when
                // loading fails.
                Glide.with(mActivity)
                        .load(fussrinBean.getUrl())
                        .placeholder(R.drawable.nim_avatar_default)
                        .fallback(R.drawable.nim_avatar_default)
                        .error(R.drawable.nim_avatar_default)
                        .into(avatar);

                tv_name.setText(fussrinBean.getUsername());

                tv_unsubscribe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores the tap when NoDoubleClickUtils.isDoubleClick(500) reports a
                        // repeat. The home page is started before the host activity is finished.
                        if (!NoDoubleClickUtils.isDoubleClick(500)) {
                            NewHomePageActivity.start(mActivity, "" + fussrinBean.getUid());
                            getActivity().finish();
                        }
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
    }


}
