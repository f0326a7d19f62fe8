/*
 * Lets the user find other users and invite them as sub-accounts or cancel an existing link, in
 * one of two modes chosen by the "type" extra. When a "userId" extra is given, that id is
 * pre-filled and looked up at once, and the match is shown in a single fixed row. Otherwise mode 1
 * lists the logged-in account's sub-accounts and mode 2 runs a paged name search, and both modes
 * fill the same RecyclerView through subAccountList. Invite and cancel actions all go through
 * addOrDeleteSubAccount, which reads the userId field, so each caller sets userId to the target
 * user first. After a successful invite from the single row, an IM custom message is sent to that
 * user.
 */
package com.garderio.lvtu.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.NewUserInfoBean;
import com.garderio.lvtu.nim.attachment.SubAccountApplicationAttachment;
import com.garderio.lvtu.nim.helpclass.DemoCache;
import com.garderio.lvtu.observers.SubAccountObservable;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.DensityUtils;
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
 * Screen state lives in plain fields shared by the click handlers and the network callbacks, so
 * the order in which fields are set before a request matters.
 */
public class SearchUserActivity extends BaseActivity {
    /**
     * Created once, lazily, by loadSubAccount and bound to the subAccountList instance. Later
     * updates must mutate that same list and call notify, not replace the list.
     */
    private EasyRVAdapter adapter;
    /**
     * Result of the single-user lookup; stays null until searchID succeeds, and the row and
     * associate-button handlers return early or fall back while it is null.
     */
    private NewUserInfoBean searchUserBean;
    private Activity mActivity;
    /**
     * 1-based page index for the name search. Load-more bumps it before the request and onFailed
     * steps it back.
     */
    private int page =1;
    /**
     * Cleared when a page comes back empty, so further pull-ups just close the footer without a
     * request; a new search or refresh sets it back to true.
     */
    private boolean isLoadMore = true;
    /**
     * userId starts as the intent extra and is overwritten with the target's uid before each
     * association request. search tracks the edit text on every keystroke.
     */
    private String userId,search,type;
    /**
     * Backing list for both the sub-account mode and the name-search results; it is created only
     * when null, so the adapter always sees the same instance.
     */
    private List<NewUserInfoBean> subAccountList;

    @BindView(R.id.et_search)       EditText     etSearch;
    @BindView(R.id.tv_finish)       TextView     tvFinish;
    @BindView(R.id.mRecyclerView)   RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)  MyRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_Search)   RelativeLayout    rlSearch;
    @BindView(R.id.rl_friendsItem)      RelativeLayout rlFriendsItem;
    @BindView(R.id.img_Avatar)      RoundedImageView imgAvatar;
    @BindView(R.id.tv_name)      TextView tvName;
    @BindView(R.id.tv_Associate)      TextView tvAssociate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchuser_layout);
        ButterKnife.bind(this);
        mActivity = this;
        userId = getIntent().getStringExtra("userId");
        type = getIntent().getStringExtra("type");//1：子账户关联，2：按用户名搜索
        // The casts assume both views sit in a LinearLayout. The bottom margin clears the
        // navigation bar and the top margin clears the status bar plus 10dp.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRefreshLayout.getLayoutParams();
        layoutParams.bottomMargin = ScreenUtil.getNavBarHeight(mActivity);
        mRefreshLayout.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) rlSearch.getLayoutParams();
        layoutParams1.topMargin = ScreenUtil.getStatusBarHeight(mActivity)+ DensityUtils.dp2px(mActivity,10);
        rlSearch.setLayoutParams(layoutParams1);
        // Pull-to-refresh and load-more start disabled; only the name-search branch of initView
        // turns them back on.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        initView();
    }

    private void initView(){
        setAndroidNativeLightStatusBar(mActivity,true,false);
        // With a preset id, the lookup runs straight away into the fixed row; the RecyclerView is
        // not set up in this branch.
        if(StringUtil.isNotEmpty(userId)){
            etSearch.setText(userId);
            search = userId;
            tvFinish.setText("搜索");
            tvFinish.setTextColor(getResources().getColor(R.color.theme_color));
            searchID();
        }else{
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            // type must be non-null here; any value other than "1" or "2" leaves the list empty
            // and paging disabled.
            if(type.equals("1")){
                initSubAccount();
            }else  if(type.equals("2")){
                mRefreshLayout.setEnableRefresh(true);
                mRefreshLayout.setEnableLoadMore(true);
                etSearch.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        }
        // A refresh only does work when there is search text and a list already exists. It resets
        // paging, empties the list and fetches page 1 again.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if(StringUtil.isNotEmpty(search)){
                    if (subAccountList != null) {
                        page = 1;
                        isLoadMore = true;
                        subAccountList.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        searchUserByName();
                    }
                }
            }
        });
        // Paging is optimistic: the page is incremented before the call, so a failed request must
        // undo it for a retry to ask for the same page.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@android.support.annotation.NonNull RefreshLayout refreshlayout) {
                if (isLoadMore) {
                    page = page + 1;
                    searchUserByName();
                } else {
                    refreshlayout.finishLoadMore();
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The finish button doubles as cancel and search. With empty text it reads cancel in
            // grey, otherwise search in the theme colour, matching the branch in onViewClicked.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                search = s.toString();
                if(StringUtil.isEmpty(search)){
                    tvFinish.setText("取消");
                    tvFinish.setTextColor(getResources().getColor(R.color.black_666));
                }else{
                    tvFinish.setText("搜索");
                    tvFinish.setTextColor(getResources().getColor(R.color.theme_color));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Fetches the logged-in account's sub-accounts and replaces the list contents in place. An
     * empty or null result leaves the adapter uncreated, so nothing is shown, and a non-200 code
     * changes nothing.
     */
    private void initSubAccount() {
        if(subAccountList==null){
            subAccountList = new ArrayList<>();
        }
        showProgress(false);
        NewUserApi.getSubAccountList(DemoCache.getAccount(), mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }
            @Override
            public void onSuccess(int code, Object obj) {
                dismissProgress();
                if(code == 200){
                    List<NewUserInfoBean>  infoBeans = (List<NewUserInfoBean>) obj;
                    if(infoBeans == null){
                        infoBeans = new ArrayList<>();
                    }
                    subAccountList.clear();
                    subAccountList.addAll(infoBeans);
                    if(subAccountList.size()>0){
                        loadSubAccount();
                    }
                }
            }
        });
    }

    /**
     * After the first call only notifies the existing adapter. The first call builds it with the
     * row binding and item click, then attaches it.
     */
    private void loadSubAccount() {
        if(adapter!=null){
            adapter.notifyDataSetChanged();
            return;
        }
        adapter = new EasyRVAdapter(mActivity, subAccountList, R.layout.search_item_subaccount_layout) {
            @Override
            protected void onBindData(EasyRVHolder viewHolder, final int position, Object itemData) {
                RoundedImageView img_Avatar = viewHolder.getView(R.id.img_Avatar);
                TextView tv_name = viewHolder.getView(R.id.tv_name);
                TextView tv_Associate = viewHolder.getView(R.id.tv_Associate);
                ImageView img_type = viewHolder.getView(R.id.img_type);
                TextView tv_region = viewHolder.getView(R.id.tv_region);
                // Reads the row from subAccountList by position instead of itemData, so the list
                // must stay in step with what the adapter was last notified about.
                final NewUserInfoBean bean = subAccountList.get(position);
                Glide.with((Activity)mActivity).load(bean.getUrl()).placeholder(R.drawable.nim_avatar_default).error(R.drawable.nim_avatar_default).into(img_Avatar);
                tv_name.setText(bean.getUsername());
                // The region text is written only when both province and city are non-empty,
                // joined as "province-city".
                if(StringUtil.isNotEmpty(bean.getProvince())&&StringUtil.isNotEmpty(bean.getCity())){
                    tv_region.setText(bean.getProvince()+"-"+bean.getCity());
                }
                if(bean.getAuthenticationState() == 2){ //2个人认证 3单位认证
                    img_type.setVisibility(View.VISIBLE);
                    img_type.setImageResource(R.mipmap.icon_personalcert_small_new);
                }else if(bean.getAuthenticationState() == 3){
                    img_type.setVisibility(View.VISIBLE);
                    img_type.setImageResource(R.mipmap.icon_unitcert_small_new);
                }else{
                    img_type.setVisibility(View.INVISIBLE);
                }
                // Name-search results are view-only, so the association button is hidden in mode
                // 2.
                if(type.equals("2")){
                    tv_Associate.setVisibility(View.GONE);
                }else{
                    // A missing relation state is treated as 2 and written back into the bean, so
                    // entries of the sub-account list default to the cancel-association button.
                    if(bean.getRelationState()==null){
                        bean.setRelationState(2);
                    }
                    if(bean.getRelationState() ==2){//取消关联
                        tv_Associate.setText("取消关联");
                        tv_Associate.setTextColor(getResources().getColor(R.color.color_red_ccfa3c55));
                        tv_Associate.setBackground(getResources().getDrawable(R.drawable.shape_fillet_red_line_30dp));
                    }else if(bean.getRelationState()==1||bean.getRelationState()==4){//邀请
                        tv_Associate.setText("邀请");
                        tv_Associate.setTextColor(getResources().getColor(R.color.theme_color));
                        tv_Associate.setBackground(getResources().getDrawable(R.drawable.shape_fillet_line_theme_30dp));
                    }else if(bean.getRelationState() ==3){
                        tv_Associate.setText("已邀请");
                        tv_Associate.setTextColor(getResources().getColor(R.color.theme_color));
                        tv_Associate.setBackground(getResources().getDrawable(R.drawable.shape_fillet_line_theme_30dp));
                    }
                    // The target id comes from getToUid here, while the row click navigates with
                    // getUid. State 2 asks for confirmation first, states 1 and 4 invite with
                    // status "1", and state 3 does nothing.
                    tv_Associate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(NoDoubleClickUtils.isDoubleClick(500)){
                                return;
                            }
                            userId = bean.getToUid()+"";
                            if(bean.getRelationState() ==2){//取消关联
                                showDeleteAccountDialog(bean,position);
                            }else if(bean.getRelationState()==1||bean.getRelationState()==4){//关联
                                addOrDeleteSubAccount(bean,position,"1");
                            }
                        }
                    });
                }
            }
        };
        // Tapping a row opens that user's home page; the 500ms double-click guard drops rapid
        // repeat taps.
        adapter.setOnItemClickListener((v, position, o) -> {
            if(NoDoubleClickUtils.isDoubleClick(500)){
                return;
            }
            NewUserInfoBean bean = subAccountList.get(position);
            NewHomePageActivity.start(mActivity,bean.getUid()+"");
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * One debounced handler serves the finish button, the single-result row and its association
     * button.
     */
    @OnClick({R.id.tv_finish,R.id.rl_friendsItem,R.id.tv_Associate})
    public void onViewClicked(View view) {
        if(NoDoubleClickUtils.isDoubleClick(500)){
            return;
        }
        switch (view.getId()) {
            case R.id.tv_finish:
                // Empty text means the button reads cancel, so it closes the screen.
                if(StringUtil.isEmpty(search)){
                    finish();
                }else{
                    // Mode 2 starts a fresh paged search from page 1 with an emptied list. Any
                    // other mode runs the single-user lookup with the current text.
                    if(type.equals("2")){
                        page = 1;
                        isLoadMore = true;
                        if (subAccountList == null) {
                            subAccountList = new ArrayList<>();
                        }
                        subAccountList.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        searchUserByName();
                    }else{
                        searchID();
                    }
                }
                break;
            case R.id.rl_friendsItem:
                // Prefers the looked-up user's uid and falls back to the preset id, then opens
                // that home page and closes this screen.
                if(searchUserBean!=null){
                    userId = searchUserBean.getUid()+"";
                }
                if(StringUtil.isNotEmpty(userId)){
                    NewHomePageActivity.start(mActivity,userId+"");
                    finish();
                }
                break;
            // Unlike the list rows, cancelling from the single row skips the confirmation dialog.
            // A null bean with position 0 selects the single-row branch in addOrDeleteSubAccount.
            case R.id.tv_Associate://关联
                if(searchUserBean==null){
                    return;
                }
                userId = searchUserBean.getUid()+"";
                if(searchUserBean.getRelationState() ==1||searchUserBean.getRelationState()==4){//关联
                    addOrDeleteSubAccount(null,0,"1");
                }else  if(searchUserBean.getRelationState() ==2){//取消关联
                    addOrDeleteSubAccount(null,0,"2");
                }
                break;
        }
    }

    /**
     * Looks up one user by the current text and type, fills the fixed row, and stores the result
     * in searchUserBean for the row click handlers.
     */
    private void searchID() {
        showProgress(false);
        NewUserApi.searchUser(search,type,mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }
            @Override
            public void onSuccess(int code, Object obj) {
                dismissProgress();
                if(code == 200){
                        searchUserBean =(NewUserInfoBean) obj;
                    if(searchUserBean!=null){
                        userId = searchUserBean.getUid()+"";
                        rlFriendsItem.setVisibility(View.VISIBLE);
                        Glide.with((Activity)mActivity).load(searchUserBean.getUrl()).placeholder(R.drawable.nim_avatar_default).fallback(R.drawable.nim_avatar_default).error(R.drawable.nim_avatar_default).into(imgAvatar);
                        String userName = searchUserBean.getUsername();
                        tvName.setText(userName);
                        // The button shows only in mode 1 and never for the logged-in account
                        // itself, found by comparing the uid as a string with
                        // DemoCache.getAccount().
                        if(!type.equals("1")||(searchUserBean.getUid()+"").equals(DemoCache.getAccount())){
                            tvAssociate.setVisibility(View.GONE);
                        }else{
                            // States 3, 2, and 1 or 4 map to invited, cancel-association and
                            // invite labels; any other state leaves the button as it was.
                            if(searchUserBean.getRelationState() ==3){
                                tvAssociate.setVisibility(View.VISIBLE);
                                tvAssociate.setText("已邀请");
                                tvAssociate.setTextColor(getResources().getColor(R.color.theme_color));
                                tvAssociate.setBackground(getResources().getDrawable(R.drawable.shape_fillet_line_theme_30dp));
                            }else if(searchUserBean.getRelationState() ==2){
                                tvAssociate.setVisibility(View.VISIBLE);
                                tvAssociate.setText("取消关联");
                                tvAssociate.setTextColor(getResources().getColor(R.color.color_red_ccfa3c55));
                                tvAssociate.setBackground(getResources().getDrawable(R.drawable.shape_fillet_red_line_30dp));
                            }else if(searchUserBean.getRelationState() ==1||searchUserBean.getRelationState()==4){
                                tvAssociate.setVisibility(View.VISIBLE);
                                tvAssociate.setText("邀请");
                                tvAssociate.setTextColor(getResources().getColor(R.color.theme_color));
                                tvAssociate.setBackground(getResources().getDrawable(R.drawable.shape_fillet_line_theme_30dp));
                            }
                        }
                    }else{
                        toast("未找到此用户");
                    }
                }
            }
        });
    }

    /**
     * Requests one page of 20 users matching the text and appends it to the list, so callers reset
     * the page and clear the list for a new search.
     */
    private void searchUserByName() {
        showProgress(false);
        NewUserApi.searchUserByName(page,20,search, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                // Undoes the optimistic increment: after a failed pull-up from page 2, page is
                // back at 1 and the next pull-up asks for page 2 again.
                if (page > 1) {
                    page = page - 1;
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
            @Override
            public void onSuccess(int code, Object obj) {
                dismissProgress();
                // Both refresh and load-more indicators are closed whichever one started the
                // request.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Paging continues unless a 200 reply holds no users. For example, pages 1 and 2
                // with 20 users each and an empty page 3 clear the flag, and a non-200 reply keeps
                // it set.
                isLoadMore = true;
                if (code == 200) {
                    List<NewUserInfoBean> infoBeans = (List<NewUserInfoBean>) obj;
                    if (infoBeans != null && infoBeans.size() > 0) {
                        if (subAccountList == null) {
                            subAccountList = new ArrayList<>();
                        }
                        subAccountList.addAll(infoBeans);
                        if(subAccountList.size()>0){
                            loadSubAccount();
                        }
                    } else {
                        isLoadMore = false;
                    }
                }
            }
        });
    }

    /**
     * status "1" sends an invite and "2" cancels a link for the user in the userId field. A null
     * accountBean updates the fixed single-result row, and otherwise the bean at position in the
     * list is updated.
     */
    private void addOrDeleteSubAccount(final NewUserInfoBean accountBean,final int position, final String status) {
        showProgress(false);
        NewUserApi.addOrDeleteSunAccount(userId, status, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }
            @Override
            public void onSuccess(int code, Object obj) {
                dismissProgress();
                if(code == 200){
                    if(accountBean==null){//搜索关联到单个用户
                        if(status.equals("1")){
                            // A successful invite marks the user as invited (state 3) and sends
                            // the IM invitation.
                            searchUserBean.setRelationState(3);
                            tvAssociate.setText("已邀请");
                            tvAssociate.setTextColor(getResources().getColor(R.color.theme_color));
                            tvAssociate.setBackground(getResources().getDrawable(R.drawable.shape_fillet_line_theme_30dp));
                            sendMessage();
                        }else if(status.equals("2")){
                            // A cancel puts the user back to invitable (state 1) and notifies
                            // SubAccountObservable listeners with the updated bean; only this
                            // single-row path notifies them.
                            searchUserBean.setRelationState(1);
                            tvAssociate.setText("邀请");
                            tvAssociate.setTextColor(getResources().getColor(R.color.theme_color));
                            tvAssociate.setBackground(getResources().getDrawable(R.drawable.shape_fillet_line_theme_30dp));
                            SubAccountObservable.getInstance().notifyStepChange(searchUserBean );
                        }
                        tvAssociate.setVisibility(View.VISIBLE);
                    }else{
                        // The bean is changed in place and set back at its position, then only
                        // that row is rebound.
                        if (adapter != null) {
                            if(status.equals("1")){
                                accountBean.setRelationState(3);
                            }else if(status.equals("2")){
                                accountBean.setRelationState(1);
                            }
                            subAccountList.set(position, accountBean);
                            adapter.notifyItemChanged(position);
                        }
                    }
                }
            }
        });
    }
    /**
     * Builds a peer-to-peer custom message to userId whose attachment carries the logged-in
     * account as shop id and the invitee as user id, kept in history. The toast appears right
     * after sending starts, without waiting for the outcome.
     */
    private void sendMessage() {
        SubAccountApplicationAttachment attachment = new SubAccountApplicationAttachment();
        attachment.setShopId(DemoCache.getAccount());
        attachment.setUserId(userId);
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = true;
        IMMessage        mIMMessage = MessageBuilder.createCustomMessage(userId,SessionTypeEnum.P2P, "关联向导邀请", attachment, config);
        NIMClient.getService(MsgService.class).sendMessage(mIMMessage,false);

        toast("关联邀请已发送给对方");
    }

    /**
     * Confirmation popup that cannot be closed by an outside touch or a drag. Its complete
     * callback cancels the link with status "2" for the given row.
     */
    private void showDeleteAccountDialog(final NewUserInfoBean bean, int position) {
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .asCustom(new DeleteAccountDialog(mActivity, bean, new DeleteAccountDialog.onListener() {
                    @Override
                    public void complete() {
                        addOrDeleteSubAccount(bean,position,"2");
                    }
                }))
                .show();

    }

    /**
     * Opens this screen. Pass an empty userId for list or search mode, or an id to look it up at
     * once; type picks mode "1" or "2".
     */
    public static void start(Activity activity, String userId,String type) {
        Intent intent = new Intent(activity, SearchUserActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }
}
