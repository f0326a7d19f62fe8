/*
 * Displays the demand entries passed in through the Intent as horizontally snapping cards,
 * starting at the given position, and lets the user apply to serve one of them. onCreate reads the
 * list and position, initView sets up a horizontal LinearLayoutManager, a LinearSnapHelper and a
 * scroll listener that shrinks cards by their distance from the start padding, and initLayout
 * builds the card adapter. A card's service button passes debounce, ownership, login and
 * apply-state checks before calling sendDemandAppliction. On server success that method sends an
 * IM custom message to the demand's owner through sendServiceMessage, marks the bean as state 1,
 * refreshes that card and notifies DemandOperationObservable.
 */
package com.garderio.lvtu.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.NeedListBean;
import com.garderio.lvtu.login.LoginActivity;
import com.garderio.lvtu.merchantcenter.PayApplicationsNumActivity;
import com.garderio.lvtu.nim.attachment.ServiceApplictionAttachment;
import com.garderio.lvtu.nim.helpclass.DemoCache;
import com.garderio.lvtu.observers.DemandOperationObservable;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.DensityUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.PromptDialog;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 需求详情
 */
public class DemandDetailsActivity extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate, so it must not be used before that call; the
     * binding's unbind sets it back to null.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Set to this in onCreate; used as the Context for adapters, Glide, login, toasts and dialogs.
     */
    private Activity mActivity;
    /**
     * The beans are the ones read from the Intent extra; a successful application mutates them in
     * place by setting the apply state to 1.
     */
    private ArrayList<NeedListBean.DataBean.ListBean> demandBeanList;
    /**
     * Index of the card shown first, taken from the position extra, with a default of 0.
     */
    private int mPosition = 0;
    private EasyRVAdapter adapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * A card whose left edge sits on the start padding is drawn at MAX_SCALE height, and one that
     * is a full card width or more away is drawn at MIN_SCALE.
     */
    private static final float MIN_SCALE = 0.8f;//小卡片放大倍数
    private static final float MAX_SCALE = 1f;//大卡片放大倍数
    /**
     * Only the vertical scale changes, so cards keep their full width and spacing while scrolling.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            float end = recyclerView.getPaddingStart();
            int count = recyclerView.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = recyclerView.getChildAt(i);

                // The distance from the start padding is measured as a fraction of the card width
                // and capped at 1; for example, a 400px card whose left edge is 200px from the
                // padding gives v = 0.5.
                float v = Math.min(MAX_SCALE, Math.abs(child.getLeft() - end) * 1f / child.getWidth());
                // Linear interpolation between the two scales: v = 0.5 gives 1 - 0.5 * 0.2 = 0.9,
                // and v = 1 gives 0.8.
                float scaleY = MAX_SCALE - v * (MAX_SCALE - MIN_SCALE);
                child.setScaleY(scaleY);
            }
        }
    };

    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, false, false);
        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The snap helper makes flings settle with one card centred instead of stopping between
        // cards.
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
    }

    private void initLayout() {
        // When an adapter already exists only a refresh is needed; the jump to mPosition happens
        // only when the adapter is first created.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new EasyRVAdapter(mActivity, demandBeanList, R.layout.item_demand_details_demand_layout) {
                @Override
                protected void onBindData(EasyRVHolder viewHolder, int position, Object o) {
                    ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
                    // Each card is set to the window width minus 60dp, so a single card never
                    // fills the whole row.
                    layoutParams.width = (int) (DensityUtils.getWindowWidth(mActivity) - DensityUtils.dp2px(mActivity, 60));
                    viewHolder.itemView.setLayoutParams(layoutParams);


                    RoundedImageView img_Avatar = (RoundedImageView) viewHolder.getView(R.id.img_Avatar);
                    TextView tv_name = (TextView) viewHolder.getView(R.id.tv_name);
                    TextView tv_send_time = (TextView) viewHolder.getView(R.id.tv_send_time);
                    TextView tv_Anxious = (TextView) viewHolder.getView(R.id.tv_Anxious);
                    TextView tv_Area = (TextView) viewHolder.getView(R.id.tv_Area);
                    TextView tv_dayNum = (TextView) viewHolder.getView(R.id.tv_dayNum);
                    TextView tv_tripTime = (TextView) viewHolder.getView(R.id.tv_tripTime);
                    TextView tv_peopleNum = (TextView) viewHolder.getView(R.id.tv_peopleNum);
                    RecyclerView mRecyclerView2 = (RecyclerView) viewHolder.getView(R.id.mRecyclerView);
                    LinearLayout ll_demand_type = (LinearLayout) viewHolder.getView(R.id.ll_demand_type);
                    LinearLayout ll_Remark = (LinearLayout) viewHolder.getView(R.id.ll_Remark);
                    TextView tv_Remark = (TextView) viewHolder.getView(R.id.tv_Remark);
                    TextView tv_Service = (TextView) viewHolder.getView(R.id.tv_Service);
                    // The position indexes straight into demandBeanList, so this list and the
                    // adapter's data must stay the same list.
                    NeedListBean.DataBean.ListBean demandBean = demandBeanList.get(position);

                    // The default avatar covers the loading state, a null URL and a failed load.
                    Glide.with(mActivity).load(demandBean.getUrl()).placeholder(R.drawable.nim_avatar_default).fallback(R.drawable.nim_avatar_default).error(R.drawable.nim_avatar_default).into(img_Avatar);
                    tv_name.setText(demandBean.getUsername());
                    tv_Area.setText(demandBean.getDestinationProvince() + "-" + demandBean.getDestinationCity());
                    tv_dayNum.setText(demandBean.getDays());
                    // Without an add time the text is cleared, because a recycled holder could
                    // still show the previous card's value.
                    if (StringUtil.isNotEmpty(demandBean.getAddTime())) {
                        tv_send_time.setText("发布于" + demandBean.getAddTime());
                    } else {
                        tv_send_time.setText("");
                    }
                    // The urgent badge is shown only when the flag is exactly the string "1".
                    tv_Anxious.setVisibility(demandBean.getUrgent().equals("1") ? View.VISIBLE : View.GONE);
                    // A missing trip time shows placeholder text instead of leaving the field
                    // blank.
                    if (StringUtil.isNotEmpty(demandBean.getOutTime())) {
                        tv_tripTime.setText(demandBean.getOutTime());
                    } else {
                        tv_tripTime.setText("获取失败");
                    }
                    // The remark row is hidden entirely when there is no remark, rather than
                    // showing an empty box.
                    if (StringUtil.isEmpty(demandBean.getRemarks())) {
                        ll_Remark.setVisibility(View.GONE);
                    } else {
                        ll_Remark.setVisibility(View.VISIBLE);
                        tv_Remark.setText(demandBean.getRemarks());
                    }

                    tv_peopleNum.setText(demandBean.getNumbers() + "人");
                    // The label is parsed as a JSON string array only when it is non-empty and
                    // wrapped in brackets. For example, ["a","b"] gives two chips in a two-column
                    // grid, while plain text or an empty array hides both the label row and the
                    // grid.
                    if (StringUtil.isNotEmpty(demandBean.getLabel()) && demandBean.getLabel().startsWith("[") && demandBean.getLabel().endsWith("]")) {
                        List<String> labelList = JSON.parseArray(demandBean.getLabel(), String.class);
                        if (labelList != null && labelList.size() > 0) {
                            ll_demand_type.setVisibility(View.VISIBLE);
                            mRecyclerView2.setVisibility(View.VISIBLE);
                            mRecyclerView2.setLayoutManager(new GridLayoutManager(mActivity, 2));
                            // A new inner adapter is attached on every bind, so the chips always
                            // match the current card's labels.
                            mRecyclerView2.setAdapter(new EasyRVAdapter(mActivity, labelList, R.layout.item_service_my_demand_label_layout) {
                                @Override
                                protected void onBindData(EasyRVHolder viewHolder, int position, Object o) {
                                    TextView tv_label = (TextView) viewHolder.getView(R.id.tv_label);
                                    View view = (View) viewHolder.getView(R.id.view);

                                    tv_label.setBackground(getResources().getDrawable(R.drawable.shape_fillet_66e9e9e9_5dp));
                                    tv_label.setText(labelList.get(position));
                                    view.setVisibility(View.VISIBLE);
                                }
                            });
                        } else {
                            ll_demand_type.setVisibility(View.GONE);
                            mRecyclerView2.setVisibility(View.GONE);
                        }
                    } else {
                        ll_demand_type.setVisibility(View.GONE);
                        mRecyclerView2.setVisibility(View.GONE);
                    }
                    // Apply state 1 means waiting for the other party, 2 means accepted and 3
                    // means refused; all three show a grey, inactive-looking button. Any other
                    // value shows the themed "apply for service" button.
                    if (demandBean.getApplyState() == 1) {
                        tv_Service.setText("等待对方同意中");
                        tv_Service.setTextColor(getResources().getColor(R.color.color_cccccc));
                        tv_Service.setBackgroundResource(R.drawable.shape_fillet_grey_32_5dp);
                    } else if (demandBean.getApplyState() == 2) {
                        tv_Service.setText("对方已同意服务申请");
                        tv_Service.setTextColor(getResources().getColor(R.color.color_cccccc));
                        tv_Service.setBackgroundResource(R.drawable.shape_fillet_grey_32_5dp);
                    } else if (demandBean.getApplyState() == 3) {
                        tv_Service.setText("对方已拒绝服务申请");
                        tv_Service.setTextColor(getResources().getColor(R.color.color_cccccc));
                        tv_Service.setBackgroundResource(R.drawable.shape_fillet_grey_32_5dp);
                    } else {
                        tv_Service.setText("申请服务");
                        tv_Service.setTextColor(getResources().getColor(R.color.white));
                        tv_Service.setBackgroundResource(R.drawable.btn_theme_selector);
                    }
                    // A listener is set on every bind, so each click acts on the bean for the card
                    // currently bound to this holder.
                    tv_Service.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clicks within 500ms of the previous one are ignored.
                            if (!NoDoubleClickUtils.isDoubleClick(500)) {
                                // Clicking your own demand does nothing.
                                if (demandBean.getUid().equals(DemoCache.getAccount())) {
                                    return;
                                }
                                if (!Preferences.isLogin()) {
                                    LoginActivity.start(mActivity);
                                } else {
                                    // The same state values as the button text decide the outcome:
                                    // states 1 to 3 only show a toast, and any other state starts
                                    // an application.
                                    if (demandBean.getApplyState() == 1) {
                                        toast("等待对方同意中，不可重复申请");
                                    } else if (demandBean.getApplyState() == 2) {
                                        toast("服务申请已同意，请前往聊天页面进行沟通");
                                    } else if (demandBean.getApplyState() == 3) {
                                        toast("对方已拒绝了你的服务申请");
                                    } else {
                                        sendDemandAppliction(demandBean,position);
                                    }
                                }
                            }
                        }
                    });
                }
            };

            mRecyclerView.setAdapter(adapter);
            mRecyclerView.scrollToPosition(mPosition);
        }
    }

    /**
     * Asks the server to register an application for the demand and updates the UI based on the
     * returned code. Only codes 200 and 1001 are handled; any other success code only dismisses
     * the progress indicator.
     */
    private void sendDemandAppliction(NeedListBean.DataBean.ListBean bean, int position) {
        showProgress(false);
        // The numeric demand id is sent as a string.
        NewUserApi.applyNeed(bean.getId() + "", mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);

            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                //申请成功
                if (code == 200) {
                    // The message is built before the state changes, so the attachment's need type
                    // carries the state the bean had before this application.
                    sendServiceMessage(bean);
                    bean.setApplyState(1);
                    // Passing the bean as a payload rebinds only that card, which now shows the
                    // waiting state and blocks repeat applications.
                    adapter.notifyItemChanged(position, bean);
                    // Other screens observing demand changes receive the same mutated bean.
                    DemandOperationObservable.getInstance().notifyStepChange(bean);
                } else if (code == 1001) {
                    new XPopup.Builder(mActivity).dismissOnTouchOutside(true).asCustom(new PromptDialog(mActivity, "提示",
                            "申请次数不足,是否前去购买申请次数？",
                            "取消", "确定",
                            new PromptDialog.OnListener() {
                                @Override
                                public void onLeftButton() {


                                }

                                @Override
                                public void onRightButton() {
                                    PayApplicationsNumActivity.start(mActivity);
                                }
                            })).show();

                }

            }
        });
    }

    /**
     * Sends a custom "service application" IM message to the demand's owner. It only reports the
     * result with a toast and does not change the bean or the list.
     */
    private void sendServiceMessage(NeedListBean.DataBean.ListBean bean) {
        // Progress is shown again here and dismissed by whichever of the three send callbacks
        // fires.
        showProgress(false);

        ServiceApplictionAttachment attachment = new ServiceApplictionAttachment();
        attachment.setNeedId(bean.getId() + "");
        // The apply state is sent as text in the need type field.
        attachment.setNeedType(bean.getApplyState() + "");
        attachment.setNeedUserId(bean.getUid());
        attachment.setNeedUserName(bean.getUsername());
        attachment.setServiceUserId(DemoCache.getAccount());
        attachment.setServiceUserName(Preferences.getUserName());

        CustomMessageConfig config = new CustomMessageConfig();
        // History is enabled so the application message is stored in the conversation's history.
        config.enableHistory = true;

        // A point-to-point message addressed to the demand owner's uid.
        IMMessage message = MessageBuilder.createCustomMessage(bean.getUid(), SessionTypeEnum.P2P, "服务申请", attachment, config);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demand_details_layout);
        ButterKnife.bind(this);
        mActivity = this;

        // The extra holds the list exactly as start put it; a missing extra yields null.
        demandBeanList = (ArrayList<NeedListBean.DataBean.ListBean>) getIntent().getSerializableExtra("demandBeanList");
        mPosition = getIntent().getIntExtra("position", 0);
        // With no cards there is nothing to show, so the screen closes before any view setup.
        if (demandBeanList == null || demandBeanList.size() <= 0) {
            finish();
        } else {
            initView();
            initLayout();
        }
    }

    /**
     * Back button, debounced by 500ms like the apply button.
     */
    @OnClick(R.id.img_back)
    public void onClick() {
        if (!NoDoubleClickUtils.isDoubleClick(500)) {
            finish();
        }
    }

    /**
     * Opens the details screen on the given card. The extra keys must match those read in
     * onCreate, and the list travels as a Serializable extra.
     */
    public static void start(Activity context, ArrayList<NeedListBean.DataBean.ListBean> demandBeanList, int position) {
        Intent intent = new Intent(context, DemandDetailsActivity.class);
        intent.putExtra("demandBeanList", demandBeanList);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

}
