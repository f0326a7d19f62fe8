/*
 * Shows the current user's sub accounts in a pull-to-refresh list and lets the user unlink one or
 * open the search screen to add one. onActivityCreated sets up the list and refresh listener, then
 * initData fetches the accounts through NewUserApi. The callback appends them to mlist, and
 * loadSubAccountLayout then builds or notifies the adapter. Refreshing and a successful unlink
 * both empty mlist, notify the adapter and call initData again. A fetch that returns no items
 * swaps the list for the no-data panel.
 */
package com.garderio.lvtu.merchantcenter.managefragment;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseFragment;
import com.garderio.lvtu.bean.NewUserInfoBean;
import com.garderio.lvtu.me.SearchUserActivity;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.DeleteAccountDialog;
import com.garderio.lvtu.utils.view.MyRefreshLayout;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 子账号
 */

public class SubAccountsFragment extends BaseFragment {

    @BindView(R.id.img_NotData_photo)
    ImageView imgNotDataPhoto;
    @BindView(R.id.tv_noData_tip)
    TextView tvNoDataTip;
    @BindView(R.id.ll_noData)
    LinearLayout llNoData;
    @BindView(R.id.tv_Add_Sub_Account)
    TextView tvAddSubAccount;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    MyRefreshLayout mRefreshLayout;
    /**
     * Set in onCreateView and released in onDestroyView; unbinding nulls every bound view field,
     * which is why the network callbacks check for null.
     */
    Unbinder unbinder;

    private EasyRVAdapter adapter;
    /**
     * Rows shown by the adapter. Each fetch appends to it, so every path that reloads empties it
     * first, or rows would appear twice.
     */
    private ArrayList<NewUserInfoBean> mlist = new ArrayList<>();
    private Activity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_accounts_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = getActivity();
        initView();
        // The fragment object can outlive its view, so mlist may still hold rows from an earlier
        // view; clearing here keeps the next fetch from duplicating them.
        mlist.clear();
        initData();
    }

    private void initData() {
        showProgress(false);
        NewUserApi.getMySubAccountList(mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                // The request can finish after onDestroyView has nulled the bound views, hence the
                // null checks on both paths.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Only code 200 with a live view touches the list; any other code just ends the
                // progress and refresh indicators, with no message shown.
                if (code == 200 && mRecyclerView != null) {
                    List<NewUserInfoBean> Data = (List<NewUserInfoBean>) data;
                    // For example, 3 returned accounts are appended to the emptied mlist and
                    // shown; null or an empty list shows the no-data panel instead and leaves
                    // mlist empty.
                    if (Data != null && Data.size() > 0) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        llNoData.setVisibility(View.GONE);
                        //处理相关数据
                        mlist.addAll(Data);
                        loadSubAccountLayout();
                    } else {
                        mRecyclerView.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailed(String errMsg) {
                dismissProgress();
                // A failure leaves mlist as it was, so after a refresh, which cleared it first,
                // the list stays empty.
                toast(errMsg);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        });

    }


    private void initView() {
        // Text of the no-data panel shown when a fetch returns no accounts.
        tvNoDataTip.setText("暂无已关联帐号~");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing and notifying before the fetch keeps the adapter's item count in step
                // with the emptied mlist while the request is in flight.
                mlist.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                initData();
            }
        });
    }

    /**
     * Stores param2 in the arguments Bundle under the key param1.
     */
    public static SubAccountsFragment newInstance(String param1, String param2) {
        SubAccountsFragment fragment = new SubAccountsFragment();
        Bundle args = new Bundle();
        args.putString(param1, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
    }

    /**
     * The adapter is built once per view over mlist. Later calls only notify it, which works because mlist
     * is never replaced.
     */
    private void loadSubAccountLayout() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new EasyRVAdapter(mActivity, mlist, R.layout.item_sub_account_layout) {
                @Override
                protected void onBindData(EasyRVHolder viewHolder, final int position, Object itemData) {
                    RoundedImageView imgAvatar = (RoundedImageView) viewHolder.getView(R.id.img_Avatar);
                    ImageView imgType = (ImageView) viewHolder.getView(R.id.img_type);
                    TextView tvName = (TextView) viewHolder.getView(R.id.tv_Name);
                    TextView tvRegion = (TextView) viewHolder.getView(R.id.tv_region);
                    TextView tvUnBound = (TextView) viewHolder.getView(R.id.tv_UnBound);
                    NewUserInfoBean userInfoBean = mlist.get(position);
                    // Glide shows the default avatar both while the image loads and when the URL
                    // fails.
                    Glide.with(mActivity).load(userInfoBean.getUrl()).placeholder(R.drawable.nim_avatar_default).error(R.drawable.nim_avatar_default).into(imgAvatar);
                    tvName.setText(userInfoBean.getUsername());
                    // If either part is missing, the row shows the unknown-region text; otherwise
                    // both are joined with a hyphen, so province A and city B give "A-B".
                    if (StringUtil.isEmpty(userInfoBean.getProvince()) || StringUtil.isEmpty(userInfoBean.getCity())) {
                        tvRegion.setText("未知");
                    } else {
                        tvRegion.setText(userInfoBean.getProvince() + "-" + userInfoBean.getCity());
                    }
                    // Rows are recycled, so every branch sets the icon's visibility: states 2 and
                    // 3 each get their own badge, and any other state hides it with INVISIBLE,
                    // which keeps its space in the row.
                    if (userInfoBean.getAuthenticationState() == 2) {
                        imgType.setVisibility(View.VISIBLE);
                        imgType.setImageResource(R.mipmap.icon_personalcert_small_new);
                    } else if (userInfoBean.getAuthenticationState() == 3) {
                        imgType.setVisibility(View.VISIBLE);
                        imgType.setImageResource(R.mipmap.icon_unitcert_small_new);
                    } else {
                        imgType.setVisibility(View.INVISIBLE);
                    }
                    tvUnBound.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NoDoubleClickUtils.isDoubleClick(500)) {
                                // Uses the position captured at bind time to pick the account the
                                // dialog unlinks.
                                showDeleteAccountDialog(mlist.get(position), position);
                            }
                        }
                    });
                }
            };
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Dropping the adapter lets the next loadSubAccountLayout build a fresh one for the new
        // view's RecyclerView instead of only notifying the old one.
        adapter = null;
    }

    @OnClick(R.id.tv_Add_Sub_Account)
    public void onClick() {
        if (!NoDoubleClickUtils.isDoubleClick(500)) {
            //跳转到搜索页面；
            SearchUserActivity.start(mActivity, "", "1");
        }
    }

    private void showDeleteAccountDialog(NewUserInfoBean userInfoBean, int position) {
        // The dialog can't be closed by tapping outside or by dragging; its complete() callback is
        // where the unlink request is sent.
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(Boolean.FALSE)
                .enableDrag(false)
                .asCustom(new DeleteAccountDialog(mActivity, userInfoBean, new DeleteAccountDialog.onListener() {
                    @Override
                    public void complete() {
                        //取消关联后刷新列表
                        NewUserApi.addOrDeleteSunAccount(userInfoBean.getUid() + "", "2", mActivity, new RequestCallback() {
                            @Override
                            public void onSuccess(int code, Object data) {
                                // Any success callback, whatever its code, reloads the whole list
                                // from the server rather than removing the one row locally; a
                                // failure only shows the message.
                                mlist.clear();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                                initData();
                            }

                            @Override
                            public void onFailed(String errMsg) {
                                toast(errMsg);
                            }
                        });
                    }
                }))
                .show();
    }
}
