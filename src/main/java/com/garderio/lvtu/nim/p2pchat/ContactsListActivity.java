/*
 * Shows the user's past contacts as a paged list that can be pulled to refresh, loaded further,
 * messaged or removed. onCreate binds the views, wires the refresh listeners in initView and
 * requests page one through initData. Each successful, non-empty page is appended to the shared
 * list, and layoutData either builds the adapter or notifies it. The page counter and the
 * isLoadMore flag are shared by the refresh and load-more listeners and by the request callback.
 * Removing a row goes from the row button through a confirmation dialog to contactsDelete.
 */
package com.garderio.lvtu.nim.p2pchat;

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
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.NewUserInfoBean;
import com.garderio.lvtu.main.SessionHelper;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.view.MyRefreshLayout;
import com.garderio.lvtu.utils.view.PromptDialog;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史联系人列表
 */

public class ContactsListActivity extends BaseActivity {

    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.emptyBg)
    TextView emptyBg;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    MyRefreshLayout mRefreshLayout;
    /**
     * Backing rows for the adapter; refresh clears it and every non-empty page is appended, so it
     * grows across pages.
     */
    private List<NewUserInfoBean> list=new ArrayList<>();
    private Activity mActivity;
    private EasyRVAdapter adapter;
    /**
     * One-based page to request next; load more bumps it, refresh resets it to 1, and a failed
     * later page steps it back.
     */
    private int page=1;//页数
    /**
     * Set false once a page returns no rows, which stops further page requests until a refresh
     * sets it back to true.
     */
    private boolean isLoadMore=true;//是否触发加载更多

    /**
     * 删除联系人
     */
    private void contactsDelete(String userid, int position) {
        showProgress(false);
        NewUserApi.deleteContacts(userid,mActivity,new RequestCallback() {
            @Override
            public void onFailed(String message) {
                dismissProgress();
                toast(message);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                // The row is removed by its adapter position only on code 200; on failure or any
                // other code the list stays as it is. If the list is then empty, the empty
                // background replaces the recycler view.
                if(code==200){
                    adapter.remove(position);
                    if(list.size()<=0){
                        emptyBg.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @OnClick(R.id.toolbar_tv_back)
    public void onClick() {
        // Clicks that isDoubleClick(500) flags are ignored, so a quick second tap does nothing.
        if (!NoDoubleClickUtils.isDoubleClick(500)) {
            finish();
        }
    }

    /**
     * 加载数据
     */
    private void initData() {
        showProgress(false);
        // Requests the current page with a page size of 100; the callback ends both the refresh
        // and the load-more animation, whichever listener started the request.
        NewUserApi.getContactsList(page,100,mActivity,new RequestCallback() {
            @Override
            public void onFailed(String message) {
                // Undoes the increment made by load more so the failed page is requested again
                // next time; page 1 is never lowered, e.g. a failed page 3 leaves page at 2.
                if(page>1){
                    page--;
                }
                // unbind sets the bound view fields to null, so the callback checks before
                // touching the refresh layout.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                dismissProgress();
                toast(message);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                if(code==200){
                    // Unchecked cast: data is expected to hold the rows of the requested page.
                    List<NewUserInfoBean> map = (List<NewUserInfoBean>) data;
                    // A null or empty page leaves the list and the views as they were.
                    if(map!=null&&map.size()>0){
                        list.addAll(map);
                        if(list.size()<=0){
                            emptyBg.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }else{
                            mRecyclerView.setVisibility(View.VISIBLE);
                            emptyBg.setVisibility(View.GONE);
                            layoutData();
                        }
                    }else{
                        isLoadMore=false;//没有更多数据了，不再加载
                    }
                }
            }
        });
    }

    private void initView() {
        setAndroidNativeLightStatusBar(mActivity,true,false);
        // The back label is an icon glyph, so it needs the bundled icon font to render.
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setText(R.string.icon_fanhui);
        toolbarTvBack.setTypeface(iconfont);
        toolbarTvTitle.setText("历史联系人");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page=1;
                isLoadMore=true;
                // The list is cleared and the adapter notified before the new request, so stale
                // rows are not shown while page 1 loads.
                list.clear();
                if(adapter!=null){
                    adapter.notifyDataSetChanged();
                }
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if(isLoadMore){
                    page++;
                    initData();
                }else{
                    // No request runs here, so the load-more state is ended directly.
                    refreshlayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be inflated before ButterKnife.bind, and binding and mActivity must be set
        // before initView touches the views and initData uses the activity.
        setContentView(R.layout.activity_contactslist_layout);
        ButterKnife.bind(this);
        mActivity = this;
        initView();
        initData();
    }

    /**
     * Called after each non-empty page: the first call builds the adapter over list and attaches
     * it, and later calls only notify it of the appended rows.
     */
    private void layoutData() {
        //获取适配器
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            //适配器
            adapter = new EasyRVAdapter(mActivity, list, R.layout.item_follow_layout) {
                @Override
                protected void onBindData(EasyRVHolder holder, int position, final Object dataModel) {
                    final RoundedImageView img_Avatar = (RoundedImageView) holder.getView(R.id.img_Avatar);
                    TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                    TextView tv_unsubscribe = (TextView) holder.getView(R.id.tv_unsubscribe);
                    TextView tv_Remove = (TextView) holder.getView(R.id.tv_Remove);
                    // The row layout is shared, so this screen shows the remove button and
                    // relabels the other button as private message.
                    tv_Remove.setVisibility(View.VISIBLE);
                    tv_unsubscribe.setText("私信");
                    final NewUserInfoBean contactsBean = list.get(position);
                    Glide.with(mActivity)
                            .load(contactsBean.getUrl())
                            .placeholder(R.drawable.nim_avatar_default)
                            .fallback(R.drawable.nim_avatar_default)
                            .error(R.drawable.nim_avatar_default)
                            .into(img_Avatar);
                    tv_name.setText(contactsBean.getUsername());
                    tv_unsubscribe.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The numeric uid is turned into a string by concatenation before
                            // opening the one-to-one chat session.
                            if(!NoDoubleClickUtils.isDoubleClick(500)){
                                //进入私信页
                                SessionHelper.startP2PSession(mActivity, contactsBean.getUid()+"");
                            }
                        }
                    });
                    //删除联系人
                    tv_Remove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(!NoDoubleClickUtils.isDoubleClick(500)){
                                // The position captured at bind time is passed through the dialog
                                // to contactsDelete, which removes that adapter row.
                                showDeleteDialog(contactsBean.getUid()+"",position);
                            }
                        }
                    });
                }
            };
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * 点击删除联系人弹框
     */
    private void showDeleteDialog(final String userid, final int position) {
        //弹框
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .asCustom(new PromptDialog(mActivity, "提示", "确定移除该联系人？", "取消", "确定", new PromptDialog.OnListener() {

                    @Override
                    public void onRightButton() {
                        // Only the confirm button deletes; the cancel handler is empty.
                        contactsDelete(userid,position);
                    }

                    @Override
                    public void onLeftButton() {

                    }
                }))
                .show();
    }

    /**
     * Launches this screen from any activity without extras.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, ContactsListActivity.class);
        context.startActivity(intent);
    }
}
