/*
 * Shows a paged list of invitation records fetched through UserApi.insInviteCodeList, with a
 * header total passed in by the caller. onCreate binds views and reads the total. It then calls
 * initView to wire the pull-to-refresh and load-more listeners, and calls initData for page 1.
 * Each successful response is appended to the shared list, and loadData either builds the adapter
 * once or notifies it. Pull-to-refresh and a tab change through onViewClicked both reset page and
 * list before fetching again. Load-more advances page only while the last response was non-empty.
 */
package com.garderio.lvtu.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.InsInviteBean;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.UserApi;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.MyRefreshLayout;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.List;

/*
 * 邀请明细页面
 * */
public class InvitationDetailsActivity extends BaseActivity {

    /**
     * Holds this activity; used as the context for the request, Glide and the layout manager.
     */
    private Activity mActivity;

    private EasyRVAdapter adapter;
    /**
     * Query code sent with every request: "0", "1" or "2". It is changed only in onViewClicked,
     * and switchData reads it to pick the tab styling.
     */
    private String type="0";
    /**
     * 1-based page number, sent as a string. It is reset to 1 on refresh or tab switch, raised by
     * load-more, and stepped back when a request past page 1 fails.
     */
    private int page=1;
    /**
     * True while the last response held at least one item. It starts true so that the first
     * load-more gesture sends a request.
     */
    private boolean isLoadMore=true;
    /**
     * Total passed through start; it is only displayed in tvCumulativeIncome.
     */
    private String aggregate="";
    /**
     * Backing list shared with the adapter built in loadData, so it is cleared and appended in
     * place and never replaced.
     */
    private List<InsInviteBean.DetailsBean> list=new ArrayList<>();

    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.tv_CumulativeIncome)
    TextView tvCumulativeIncome;
    @BindView(R.id.tv_ydhAmount)
    TextView tvYdhAmount;
    @BindView(R.id.img_User)
    ImageView imgUser;
    @BindView(R.id.img_Business)
    ImageView imgBusiness;
    @BindView(R.id.tv_Personal)
    TextView tvPersonal;
    @BindView(R.id.tv_Unit)
    TextView tvUnit;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    MyRefreshLayout mRefreshLayout;

    public InvitationDetailsActivity() {
    }

    /**
     * The total travels under the "aggregate" extra, which onCreate reads back before the views
     * are set up.
     */
    public static void start(Activity mActivity,String aggregate){
        Intent intent=new Intent(mActivity, InvitationDetailsActivity.class);
        intent.putExtra("aggregate",aggregate);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitationdetails_layout);
        ButterKnife.bind(this);
        mActivity=this;
        // Must be read before initView, which writes it into tvCumulativeIncome.
        aggregate = getIntent().getStringExtra("aggregate");
        initView();
        initData();
    }

    /**
     * Requests the current type and page. Both callbacks dismiss the progress and stop both
     * refresh animations, so neither gesture stays spinning after success or failure.
     */
    private void initData() {
        showProgress(false);
        UserApi.insInviteCodeList(type, String.valueOf(page), mActivity, new RequestCallback<InsInviteBean>() {
            @Override
            public void onSuccess(int code, Object object) {
                dismissProgress();
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                List<InsInviteBean.DetailsBean> details = ((InsInviteBean) object).getDetails();
                // Example: page 3 returns an empty or null details list, so isLoadMore becomes
                // false and nothing is appended. The next load-more then marks no more data
                // instead of requesting page 4.
                isLoadMore = details != null && details.size() > 0;
                // Rows are appended, not replaced; callers that want a fresh list clear it before
                // calling initData.
                if (isLoadMore) list.addAll(details);
                loadData();
            }

            @Override
            public void onFailed(String error) {
                dismissProgress();
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // Undoes the load-more increment so the next attempt asks for the same page again;
                // page 1 is never lowered.
                if (page > 1) page--;
                toast(error);
            }
        });
    }

    //初始化控件
    private void initView(){
        setAndroidNativeLightStatusBar(mActivity, true, false);
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setTypeface(iconfont);
        toolbarTvTitle.setText("详情");

        // The cast requires the back button's parent to be a RelativeLayout; any other parent
        // throws ClassCastException here.
        RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) toolbarTvBack.getLayoutParams();
        params.topMargin=-1;
        toolbarTvBack.setLayoutParams(params);

        tvCumulativeIncome.setText(aggregate);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resets to page 1 and empties the list. The adapter is notified at once because
                // the list it holds was cleared in place.
                page=1;
                list.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // After an empty page, no request is sent; the layout is told there is no more
                // data instead.
                if(isLoadMore){
                    page++;
                    initData();
                }else{
                    refreshlayout.setNoMoreData(true);
                }

            }
        });
    }

    //加载数据
    private void loadData(){
        // The adapter is created on the first successful response and only notified afterwards,
        // since it already holds the same list object.
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }else{
            adapter = new EasyRVAdapter(mActivity, list, R.layout.item_invitationdetails_layout) {
                @Override
                protected void onBindData(EasyRVHolder viewHolder, int position, Object item) {

                    RoundedImageView imgAvatar=viewHolder.getView(R.id.img_Avatar);
                    TextView tvPhone=viewHolder.getView(R.id.tv_Phone);
                    TextView tvDate=viewHolder.getView(R.id.tv_date);

                    InsInviteBean.DetailsBean details=list.get(position);
                    // The default avatar covers both the loading time and a failed or missing URL.
                    Glide.with(mActivity).load(details.getHeadurl()).placeholder(R.drawable.nim_avatar_default).error(R.drawable.nim_avatar_default).into(imgAvatar);
                    // The phone number is shown in the form StringUtil.getPwdPhone returns, not as
                    // received.
                    tvPhone.setText(StringUtil.getPwdPhone(details.getPhone()));
                    tvDate.setText(details.getDate());
                    }
            };
            mRecyclerView.setAdapter(adapter);
        }
    }

    //切换数据类型
    private void switchData(){
        // "0" highlights the user icon and hides the ll row. "1" and "2" both highlight the
        // business icon and show ll; they differ only in which of tvPersonal and tvUnit is red.
        if(type.equals("0")){
            imgUser.setImageResource(R.mipmap.icon_yonghu_on);
            imgBusiness.setImageResource(R.mipmap.icon_shangjia);
            ll.setVisibility(View.GONE);
        }else if(type.equals("1")){
            imgUser.setImageResource(R.mipmap.icon_yonghu);
            imgBusiness.setImageResource(R.mipmap.icon_shangjia_on);
            ll.setVisibility(View.VISIBLE);
            tvPersonal.setTextColor(getResources().getColor(R.color.red_color));
            tvUnit.setTextColor(getResources().getColor(R.color.black_333));
        }else if(type.equals("2")){
            imgUser.setImageResource(R.mipmap.icon_yonghu);
            imgBusiness.setImageResource(R.mipmap.icon_shangjia_on);
            ll.setVisibility(View.VISIBLE);
            tvPersonal.setTextColor(getResources().getColor(R.color.black_333));
            tvUnit.setTextColor(getResources().getColor(R.color.red_color));
        }
       // Same reset as pull-to-refresh, so the new type is always loaded from page 1 into an empty
       // list.
       page=1;
        list.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        initData();
    }

    @OnClick({R.id.toolbar_tv_back, R.id.img_User, R.id.img_Business, R.id.tv_Personal, R.id.tv_Unit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_tv_back:
                // Only the back button uses the 500 ms NoDoubleClickUtils check. The tab cases
                // instead compare type, so tapping the active tab does not refetch.
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    finish();
                }
                break;
            case R.id.img_User:
                if(!type.equals("0")){
                    type="0";
                    switchData();
                }
                break;
            case R.id.tv_Personal:
            // Both the business icon and the personal label select type "1".
            case R.id.img_Business:
                if(!type.equals("1")){
                    type="1";
                    switchData();
                }
                break;
            case R.id.tv_Unit:
                if(!type.equals("2")){
                    type="2";
                    switchData();
                }
                break;
            default:
                break;
        }
    }
}
