/*
 * Shows a paged list of other users' demand entries, with a header card for the signed-in user's
 * own demand, and lets the user apply to serve a listed demand. Once the activity exists, the
 * views are set up and onVisible calls initData. initData resets the screen to its no-data state
 * and starts two independent requests: getDemandList fills the shared list that the lazily created
 * adapter shows, and getMyDemand fills the header card. Pull-to-refresh, region selection and
 * onVisible all restart from page 1, while load-more keeps advancing the page until an empty page
 * clears isLoadMore. Applying sends a server request and, once that succeeds, a custom P2P IM
 * message to the demand's owner.
 */
package com.garderio.lvtu.find.fragment;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseFragment;
import com.garderio.lvtu.bean.DemandBean;
import com.garderio.lvtu.config.Constants;
import com.garderio.lvtu.find.ReleaseDemandActivity;
import com.garderio.lvtu.login.LoginActivity;
import com.garderio.lvtu.me.SearchUserActivity;
import com.garderio.lvtu.nim.attachment.ServiceApplictionAttachment;
import com.garderio.lvtu.nim.helpclass.DemoCache;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.UserApi;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.MyRefreshLayout;
import com.garderio.lvtu.utils.view.NetworkCityDateDialog;
import com.garderio.lvtu.utils.view.PromptDialog;
import com.garderio.lvtu.utils.view.RemarkPopupView;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class DemandFragment extends BaseFragment {
    /**
     * Set in onCreateView by ButterKnife.bind and released in onDestroyView, so the bound view
     * fields below are only usable between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.img_Avatar)
    RoundedImageView imgAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_CertType)
    TextView tvCertType;
    @BindView(R.id.tv_CompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.tv_selectCity)
    TextView tvSelectCity;
    @BindView(R.id.tv_searchID)
    TextView tvSearchID;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    MyRefreshLayout mRefreshLayout;
    @BindView(R.id.img_isShow)
    ImageView imgIsShow;
    @BindView(R.id.img_remark)
    ImageView imgRemark;
    @BindView(R.id.ll_haveData)
    LinearLayout llHaveData;
    @BindView(R.id.ll_sendDynamic)
    LinearLayout llSendDynamic;
    @BindView(R.id.rl_noData)
    RelativeLayout rlNoData;
    /**
     * The signed-in user's own demand, filled by initMyDemand. It stays null until that request
     * succeeds with a body, yet the header click handlers in onViewClicked read it.
     */
    private DemandBean demandBean;

    /**
     * Created once by loadData over the same list instance, so clearing or appending to list and
     * then calling notifyDataSetChanged is how the rows change.
     */
    private EasyRVAdapter adapter;

    private Activity mActivity;
    /**
     * Shared with the adapter and never reassigned, so it must only be cleared or appended to and
     * never replaced.
     */
    private List<DemandBean> list = new ArrayList<>();

    /**
     * One-based page index sent to getDemandList as a string together with pageSize. Refresh,
     * region change and onVisible reset it to 1; load-more increments it, and a failed request
     * steps it back.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Cleared when a page comes back empty, so further load-more gestures only close the footer
     * instead of requesting. initData sets it back to true.
     */
    private boolean isLoadMore = true;
    /**
     * Public gate checked by onVisible; when false, becoming visible does not reload the list.
     */
    public boolean isRefresh = true;
    /**
     * The single remark popup shared by the header card and every row, so opening one remark
     * closes whichever remark popup is already showing.
     */
    private BasePopupView popupView;


    /**
     * Stores the single key/value pair as the fragment's arguments Bundle.
     */
    public static DemandFragment newInstance(String key, String value) {
        DemandFragment fragment = new DemandFragment();
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_service_layout, container, false);
        // Binds every @BindView field and @OnClick handler to the inflated view; the Unbinder it
        // returns is kept for onDestroyView.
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
        // After unbind the bound view fields are cleared, which is why the async callbacks
        // null-check mRefreshLayout and llHaveData before touching them.
        unbinder.unbind();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mActivity must be set before initView and onVisible, because both the layout manager and
        // the requests use it, and onVisible skips loading while it is null.
        mActivity = getActivity();
        initView();
        // Called directly here so the first load happens once the views exist, instead of waiting
        // for a later visibility change.
        onVisible();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        //懒加载逻辑
        if (isRefresh) {
            // Both conditions are required: loading while hidden would fetch data nobody sees, and
            // loading before onActivityCreated would pass a null activity to the requests.
            if (getUserVisibleHint() && mActivity != null) {
                page = 1;
                // The list is cleared and the adapter told before the reload, so stale rows are
                // not shown while page 1 is fetched.
                list.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                initData();
            }
        }
    }

    private void initView() {
        // The search entry is hidden here yet still takes its space, because INVISIBLE keeps its
        // layout slot while GONE would not.
        tvSearchID.setVisibility(View.INVISIBLE);
        // Both static region values must be non-empty for the highlighted label; either one empty
        // falls back to the plain default label. This mirrors the reset rule in selectCity.
        if (StringUtil.isNotEmpty(Constants.DEMAND_PROVINCE) && StringUtil.isNotEmpty(Constants.DEMAND_URBANAREA)) {
            tvSelectCity.setText(Constants.DEMAND_URBANAREA);
            tvSelectCity.setTextColor(getResources().getColor(R.color.backgrod_red));
            tvSelectCity.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_down_orange_jiantou), null);
        } else {
            tvSelectCity.setText("地区");
            tvSelectCity.setTextColor(getResources().getColor(R.color.black_333));
            tvSelectCity.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_down_black_jiantou), null);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // On a recreated view the adapter survives from the earlier view, since it is a fragment
        // field, so it is reattached here rather than rebuilt.
        if (adapter != null) mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh empties the list before loading page 1, so the response replaces the
                // rows rather than being appended to the old ones.
                list.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                page = 1;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (isLoadMore) {
                    // The page number is advanced before the request is made. An empty result does
                    // not move it back; a failed request does.
                    page++;
                    initDemandList();
                } else {
                    // With no more pages the footer still has to be closed, or the load-more
                    // indicator would keep spinning.
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }


    /**
     * Puts the screen back into its initial state before the two requests return. The header card
     * is hidden and the no-data panel shown, and initMyDemand only flips them when the user has a
     * complete demand.
     */
    private void initData() {
        showProgress(false);
        // A new load from page 1 may have more pages again, so the end-of-list flag from a
        // previous session is dropped.
        isLoadMore = true;
        llSendDynamic.setVisibility(View.VISIBLE);
        llHaveData.setVisibility(View.GONE);
        rlNoData.setVisibility(View.VISIBLE);
        // The two requests run independently and each callback calls dismissProgress, so the
        // spinner closes when whichever of them finishes first.
        initDemandList();
        initMyDemand();
    }

    private void initDemandList() {
        // page and pageSize are sent as strings; for example the third load-more after a refresh
        // sends "4" and "20".
        UserApi.getDemandList(page + "", pageSize + "", mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object response) {
                dismissProgress();
                // Both finish calls are made regardless of whether this was a refresh or a
                // load-more, since only one indicator will be active.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                if (code == 200) {
                    List<DemandBean> mList = (List<DemandBean>) response;
                    // A null or empty page marks the end of data and leaves the list untouched.
                    // The page counter is not stepped back, as the comment in onLoadMore notes.
                    if (mList == null || mList.size() <= 0) {
                        isLoadMore = false;
                        if (adapter != null) adapter.notifyDataSetChanged();
                        return;
                    }
                    list.addAll(mList);
                    // Appends go through loadData, which builds the adapter on the first non-empty
                    // page and only notifies on later ones.
                    loadData();
                }
            }

            @Override
            public void onFailed(String request) {
                dismissProgress();
                toast(request);
                // Only pages above 1 are stepped back. For example, a failed load-more from page 3
                // returns the counter to 2, so the next gesture asks for page 3 again.
                if (page > 1) page--;
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void initMyDemand() {
        UserApi.getMyDemand(mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object response) {
                dismissProgress();
                if (code == 200) {
                    demandBean = (DemandBean) response;
                    // Returns when the view is already destroyed, since llHaveData is cleared by
                    // unbind, or when the body is missing; the header then stays in its no-data
                    // state.
                    if(demandBean==null || llHaveData == null) return;
                    // A demand counts as present only with both content and time; otherwise the
                    // no-data panel set in initData stays visible.
                    if(StringUtil.isNotEmpty(demandBean.getContent()) && StringUtil.isNotEmpty(demandBean.getTime())){
                        Glide.with(mActivity).load(demandBean.getHeadurl()).placeholder(R.drawable.nim_avatar_default) // 在请求开始时显示的占位符
                                .fallback(R.drawable.nim_avatar_default) // 加载地址为空时的效果
                                .error(R.drawable.nim_avatar_default) // 加载错误的效果
                                .into(imgAvatar);
                        // Header gender rule: empty or "0" shows no icon, "1" shows the male icon,
                        // and any other value shows the female icon.
                        if(!StringUtil.isEmpty(demandBean.getGender()) && !demandBean.getGender().equals("0")) {
                            if (demandBean.getGender().equals("1")) {
                                tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_gender_male), null);
                            } else {
                                tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_gender_female), null);
                            }
                        }else{
                            tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }
                        // The closed flag decides the visibility icon with endsWith("2"), the same
                        // test used after a change in hidden.
                        imgIsShow.setImageResource(demandBean.getClose().endsWith("2") ? R.mipmap.icon_need_isnotshow : R.mipmap.icon_need_isshow);
                        imgRemark.setVisibility(StringUtil.isEmpty(demandBean.getRemark()) ? View.GONE : View.VISIBLE);
                        llHaveData.setVisibility(View.VISIBLE);
                        rlNoData.setVisibility(View.GONE);
                        // The header row is always labelled as the user themself rather than
                        // showing their username.
                        tvName.setText("自己");
                        tvCertType.setText(demandBean.getContent());
                        tvCompanyName.setText(demandBean.getTime());
                    }

                }
            }

            @Override
            public void onFailed(String request) {
                dismissProgress();
                toast(request);
            }
        });

    }


    private void loadData() {
        // After the first build this only refreshes the rows, because the adapter already reads
        // from the shared list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }
        adapter = new EasyRVAdapter(mActivity, list, R.layout.item_demand_layout) {
            @Override
            protected void onBindData(EasyRVHolder holder, int position, Object item) {
                RoundedImageView imgAvatar = (RoundedImageView) holder.getView(R.id.img_Avatar);
                TextView tvName = (TextView) holder.getView(R.id.tv_name);
                TextView tvCertType = (TextView) holder.getView(R.id.tv_CertType);
                TextView tvCompanyName = (TextView) holder.getView(R.id.tv_CompanyName);
                TextView tvServiceState = (TextView) holder.getView(R.id.tv_serviceState);
                ImageView imgRemark = (ImageView) holder.getView(R.id.img_remark);
                // Every row shows the status button, and its label and background come from the
                // type value. "1" means already applied, "2" means the user can still apply, and
                // "4" means the owner declined.
                tvServiceState.setVisibility(View.VISIBLE);
                DemandBean bean = (DemandBean) item;
                imgRemark.setVisibility(StringUtil.isEmpty(bean.getRemark()) ? View.GONE : View.VISIBLE);
                if (bean.getType().equals("1")) {
                    tvServiceState.setText("已申请");
                    tvServiceState.setBackgroundResource(R.drawable.shape_fillet_grey_24dp);
                } else if (bean.getType().equals("2")) {
                    tvServiceState.setText("申请服务");
                    tvServiceState.setBackgroundResource(R.drawable.btn_theme_selector);
                } else if (bean.getType().equals("4")) {
                    tvServiceState.setText("已拒绝");
                    tvServiceState.setBackgroundResource(R.drawable.shape_fillet_grey_24dp);
                }

                // The listener is replaced on each bind and captures this row's bean and position,
                // which sendDemandAppliction later uses to update just this row.
                tvServiceState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NoDoubleClickUtils.isDoubleClick(500)) {
                            // Applying needs a logged-in user; otherwise the login screen opens
                            // and nothing is sent.
                            if (!Preferences.isLogin()) {
                                LoginActivity.start(mActivity);
                                return;
                            }
                            // Only type "2" starts a request; types "1" and "4" just explain why
                            // the button does nothing.
                            if (bean.getType().equals("2")) {
                                MobclickAgent.onEvent(mActivity, "event_10001_2_0");
                                sendDemandAppliction(bean, position);
                            } else if (bean.getType().equals("1")) {
                                toast("等待对方同意中，不可重复申请");
                            } else if (bean.getType().equals("4")) {
                                toast("对方已拒绝了你的服务申请");
                            }
                        }
                    }
                });

                imgRemark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NoDoubleClickUtils.isDoubleClick(500)) {
                            // Any remark popup already showing, from the header or another row, is
                            // dismissed before the new one is anchored to this button.
                            if (popupView != null && popupView.isShow()) {
                                popupView.dismiss();
                                popupView = null;
                            }
                            popupView = new XPopup.Builder(mActivity)
                                    .atView(v)  // 依附于所点击的 View
                                    .hasShadowBg(false) // 去掉半透明背景
                                    .asCustom(new RemarkPopupView(mActivity, bean.getRemark()))
                                    .show();
                        }
                    }
                });


                Glide.with(mActivity).load(bean.getHeadurl()).placeholder(R.drawable.nim_avatar_default) // 在请求开始时显示的占位符
                        .fallback(R.drawable.nim_avatar_default) // 加载地址为空时的效果
                        .error(R.drawable.nim_avatar_default) // 加载错误的效果
                        .into(imgAvatar);

                tvName.setText(bean.getUsername());
                // Row gender rule differs from the header: only "1" and "2" get an icon, and every
                // other value, including empty, shows none.
                if (bean.getGender().equals("1")) {
                    tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_gender_male), null);
                } else if (bean.getGender().equals("2")) {
                    tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_gender_female), null);
                } else {
                    tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                tvCertType.setText(bean.getContent());
                tvCompanyName.setText(bean.getTime());
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    //服务申请
    private void sendDemandAppliction(DemandBean bean, int position) {
        // The progress dialog shown here is closed in either callback, and sendServiceMessage
        // shows it again for the IM send.
        showProgress(false);
        UserApi.sendDemandAppliction(bean.getNeedId(), mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object response) {
                dismissProgress();
                if (code == 200) {
                    // The IM message is built before the type changes, so its needType carries the
                    // value the row had when applying, which is "2" on this path.
                    sendServiceMessage(bean);
                    bean.setType("1");
                    // Marking the bean as applied and notifying only this position switches the
                    // button to the applied state without reloading the page.
                    adapter.notifyItemChanged(position, bean);
                }
            }

            @Override
            public void onFailed(String request) {
                dismissProgress();
                toast(request);
            }
        });

    }

    //服务申请成功后给对方发送自定义消息
    private void sendServiceMessage(DemandBean bean) {
        showProgress(false);
        ServiceApplictionAttachment attachment = new ServiceApplictionAttachment();
        attachment.setNeedId(bean.getNeedId());
        // The attachment carries both sides of the application: the demand owner's id and name,
        // and the current account and name as the service provider.
        attachment.setNeedType(bean.getType());
        attachment.setNeedUserId(bean.getUserid());  // 业务数据
        attachment.setNeedUserName(bean.getUsername());
        attachment.setServiceUserId(DemoCache.getAccount());
        attachment.setServiceUserName(Preferences.getUserName());
        CustomMessageConfig config = new CustomMessageConfig();
        // enableHistory keeps this custom message in the conversation history rather than sending
        // it as a one-off notice.
        config.enableHistory = true;
        // The recipient is the demand's owner, addressed by their user id in a one-to-one session,
        // with the quoted text as the message content.
        IMMessage message = MessageBuilder.createCustomMessage(bean.getUserid(), SessionTypeEnum.P2P,
                "服务申请", attachment, config); //首参数：接收消息的用户的account　3：session类型（SessionTypeEnum.P2P）
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new com.netease.nimlib.sdk.RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                dismissProgress();
                toast("服务申请已发送给对方");
            }

            @Override
            public void onFailed(int code) {
                dismissProgress();
                toast("消息发送失败：code = " + code);
            }

            @Override
            public void onException(Throwable exception) {
                dismissProgress();
                toast("消息发送异常");
            }
        });
    }

    @OnClick({R.id.img_isShow, R.id.img_remark, R.id.ll_sendDynamic, R.id.tv_updata, R.id.tv_searchID, R.id.tv_selectCity, R.id.tv_filter})
    public void onViewClicked(View view) {
        // Quick repeat taps are filtered out by NoDoubleClickUtils before any case runs, so a
        // double tap cannot open two screens or dialogs.
        if (!NoDoubleClickUtils.isDoubleClick(500)) {
            switch (view.getId()) {
                case R.id.tv_searchID:
                    SearchUserActivity.start(mActivity, "", "");
                    break;
                case R.id.tv_selectCity:
                    selectCity();
                    break;
                case R.id.tv_filter:
                    break;
                case R.id.img_isShow:
                    // A closed value of "2" means hidden, so the dialog offers making the demand
                    // public with "0"; any other value offers hiding it with "2".
                    if (demandBean.getClose().equals("2")) {
                        showHiddenDialog("0");
                    } else {
                        showHiddenDialog("2");
                    }

                    break;
                case R.id.img_remark:
                    if (popupView != null && popupView.isShow()) {
                        popupView.dismiss();
                        popupView = null;
                    }
                    popupView = new XPopup.Builder(mActivity)
                            .atView(view)  // 依附于所点击的 View
                            .hasShadowBg(false) // 去掉半透明背景
                            .asCustom(new RemarkPopupView(mActivity, demandBean.getRemark()))
                            .show();
                    break;
                case R.id.tv_updata:
                    // Opens the release screen with the existing demand for editing.
                    ReleaseDemandActivity.start(mActivity, demandBean);
                    break;
                case R.id.ll_sendDynamic:
                    if (!Preferences.isLogin()) {
                        LoginActivity.start(mActivity);
                        return;
                    }

                    // Only opens the release screen when the user has no demand yet, or one without
                    // content or time. An existing demand is edited through tv_updata instead.
                    if (demandBean == null || StringUtil.isEmpty(demandBean.getContent()) || StringUtil.isEmpty(demandBean.getTime())) {
                        ReleaseDemandActivity.start(mActivity, null);
                    }
                    break;
            }
        }

    }

    private void showHiddenDialog(String type) {
        String leftText = "取消";
        String title = "提示";
        String message = "";
        String rightText = "";
        // "0" selects the make-public prompt; every other value, in practice "2", selects the hide
        // prompt.
        if (type.equals("0")) {
            message = "是否对外公开此需求单？";
            rightText = "公开";
        } else {
            message = "是否对外隐藏此需求单？";
            rightText = "隐藏";
        }
        XPopup.Builder builder = new XPopup.Builder(mActivity).dismissOnTouchOutside(true);
        PromptDialog dialog = new PromptDialog(mActivity, title, message, leftText, rightText, new PromptDialog.OnListener() {
            @Override
            public void onLeftButton() {
            }

            @Override
            public void onRightButton() {
                // The server call only starts from the confirm button; the left button has an
                // empty handler.
                hidden(type);
            }
        });
        builder.asCustom(dialog).show();
    }

    private void hidden(String type) {
        showProgress(false);
        // Sends the demand id with the new closed value. Only after a 200 reply is the local bean
        // changed, so a failed call leaves the icon as it was.
        UserApi.hidden(demandBean.getNeedId(), type, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object response) {
                dismissProgress();
                if (code == 200) {
                    demandBean.setClose(type);
                    imgIsShow.setImageResource(demandBean.getClose().endsWith("2") ? R.mipmap.icon_need_isnotshow : R.mipmap.icon_need_isshow);
                }
            }

            @Override
            public void onFailed(String request) {
                dismissProgress();
                toast(request);
            }
        });
    }

    //选择地区弹出框
    private void selectCity() {
        XPopup.Builder builder = new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .enableDrag(false);
        // The dialog opens on the region currently stored in the static Constants fields, which
        // initView also reads, so the choice persists across fragment instances.
        NetworkCityDateDialog dialog = new NetworkCityDateDialog(mActivity, Constants.DEMAND_PROVINCE, Constants.DEMAND_URBANAREA, new NetworkCityDateDialog.DetermineOnClickListener() {
            @Override
            public void determineOnClickListener(String mProvince, String mCity) {
                Constants.DEMAND_PROVINCE = mProvince;
                Constants.DEMAND_URBANAREA = mCity;
                tvSelectCity.setText(mCity);
                // When the province-wide option is chosen, the label shows the province name in
                // place of that option's text.
                if (mCity.equals("全省")) tvSelectCity.setText(mProvince);
                tvSelectCity.setTextColor(getResources().getColor(R.color.backgrod_red));
                tvSelectCity.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_down_orange_jiantou), null);
                // If either part of the selection is empty, both stored values are cleared and the
                // label returns to its default, which matches the condition initView checks.
                if (StringUtil.isEmpty(mProvince) || StringUtil.isEmpty(mCity)) {
                    Constants.DEMAND_PROVINCE = "";
                    Constants.DEMAND_URBANAREA = "";
                    tvSelectCity.setText("地区");
                    tvSelectCity.setTextColor(getResources().getColor(R.color.black_333));
                    tvSelectCity.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_down_black_jiantou), null);
                }
                page = 1;
                list.clear();
                // A region change always reloads from page 1 through initData, which also resets
                // isLoadMore and asks again for the user's own demand.
                initData();
            }
        });
        builder.asCustom(dialog).show();
    }

}
