/*
 * Shows one service order fetched by its id and drives the actions each party may take on it.
 * onResume fetches the order. showUI fills the views and picks the two action buttons from the
 * status string and from whether the signed-in account equals serverId. For statuses 201, 202, 205
 * and 208 the fetch repeats every 10 seconds. Button taps go through leftButClick and
 * rightButClike, either to server calls (cancel, refund, revoke, agree refund, complete) or to
 * payment by balance, Alipay or WeChat. Each successful call rewrites the local status and views
 * at once and sends a tip message to the other party. orderBean must be loaded before any toolbar
 * or button action runs.
 */
package com.garderio.lvtu.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.garderio.lvtu.R;
import com.garderio.lvtu.amap.RegionItem;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.BuildOrderInfoBean;
import com.garderio.lvtu.bean.CalendarBean;
import com.garderio.lvtu.bean.CreateServiceOrderBean;
import com.garderio.lvtu.bean.CreateTripBean;
import com.garderio.lvtu.bean.SingleTripBean;
import com.garderio.lvtu.bean.WeChatPayParamtBean;
import com.garderio.lvtu.main.SessionHelper;
import com.garderio.lvtu.nim.attachment.TipAttachment;
import com.garderio.lvtu.nim.helpclass.DemoCache;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.UserApi;
import com.garderio.lvtu.setting.SettingPayPwdActivity;
import com.garderio.lvtu.utils.EventBusUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.NumberUtil;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.TimeUtils;
import com.garderio.lvtu.utils.pay.MyALipayUtils;
import com.garderio.lvtu.utils.view.PayDialogView;
import com.garderio.lvtu.utils.view.PromptDialog;
import com.garderio.lvtu.utils.view.SelectPayTypeDialog;
import com.garderio.lvtu.wxapi.WXUtil;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Detail screen for a single service order; the same layout serves both the account named by
 * serverId and the one named by demanderId, and the visible buttons depend on which of the two is
 * signed in.
 */
public class ServiceDetailsActivity extends BaseActivity {
    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.mTripRecyclerView)
    RecyclerView mTripRecyclerView;
    @BindView(R.id.ll_Trip)
    LinearLayout llTrip;
    @BindView(R.id.img_dzht_one)
    RoundedImageView imgDzhtOne;
    @BindView(R.id.img_dzht_two)
    RoundedImageView imgDzhtTwo;
    @BindView(R.id.img_dzht_three)
    RoundedImageView imgDzhtThree;
    @BindView(R.id.img_bxd_one)
    RoundedImageView imgBxdOne;
    @BindView(R.id.img_bxd_two)
    RoundedImageView imgBxdTwo;
    @BindView(R.id.img_bxd_three)
    RoundedImageView imgBxdThree;
    @BindView(R.id.rl_Photo)
    RelativeLayout rlPhoto;
    @BindView(R.id.tv_dzht)
    TextView tvDzht;
    @BindView(R.id.tv_bxd)
    TextView tvBxd;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_Remarks)
    TextView tvRemarks;
    @BindView(R.id.tv_onLine)
    TextView tvOnLine;
    @BindView(R.id.tv_peopleNum)
    TextView tvPeopleNum;
    @BindView(R.id.tv_Date)
    TextView tvDate;
    @BindView(R.id.tv_ShouldAmount)
    TextView tvShouldAmount;
    @BindView(R.id.tv_RealAmount)
    TextView tvRealAmount;
    @BindView(R.id.tv_OrderId)
    TextView tvOrderId;
    @BindView(R.id.tv_CreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tv_PaymentTime)
    TextView tvPaymentTime;
    @BindView(R.id.tv_RequestARefundTime)
    TextView tvRequestARefundTime;
    @BindView(R.id.tv_CompleteTime)
    TextView tv_CompleteTime;
    @BindView(R.id.tv_LeftBut)
    TextView tvLeftBut;
    @BindView(R.id.tv_RightBut)
    TextView tvRightBut;
    @BindView(R.id.tv_careful)
    TextView tvCareful;
    @BindView(R.id.tv_Real)
    TextView tvReal;
    @BindView(R.id.tv_orderType)
    TextView tvOrderType;

    /**
     * Holds this activity; it is used as the Context for requests, dialogs, Glide and activity
     * launches.
     */
    private Activity mActivity;
    /**
     * Created on the first loadTripData that has trips; later calls reuse it instead of attaching
     * a new adapter.
     */
    private EasyRVAdapter adapter;
    /**
     * Latest order from the server. Action callbacks also change its status locally, so later
     * clicks see the new status before the next fetch arrives.
     */
    private CreateServiceOrderBean orderBean;
    /**
     * Filled from the "orderId" extra in initView; every getServiceOrder call, including each
     * poll, sends this value.
     */
    private String orderId = "";
    /**
     * mHandler with mRunnable runs the one-second pay countdown for status 201.
     */
    private Handler mHandler = new Handler();
    private Runnable mRunnable;
    /**
     * pollingHandler with pollingRunnable re-fetches the order every 10 seconds while the status
     * still awaits a change.
     */
    private Handler pollingHandler = new Handler();
    private Runnable pollingRunnable;
    /**
     * Starts true and is set false after the first successful payment event, so createTrip calls
     * payOnSuccess at most once per activity instance.
     */
    private boolean isOnepayOnSuccess = true;


    /**
     * Launcher; the extra key "orderId" must match the key read in initView, or orderId becomes
     * null and the fetch sends null.
     */
    public static void start(Activity activity, String orderId) {
        Intent intent = new Intent(activity, ServiceDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // EventBus registration here lets createTrip receive payment result events while the
        // screen exists.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servicedetails_layout);
        ButterKnife.bind(this);
        EventBusUtils.register(this);
        mActivity = this;
        initView();
    }

    private void initView() {
        // The id is read here, before any fetch, because onResume runs after onCreate and calls
        // getServiceOrder with it.
        orderId = getIntent().getStringExtra("orderId");
        setAndroidNativeLightStatusBar(mActivity, true, false);
        // The back button's text is drawn with the icon font from assets, so its text shows as an
        // icon glyph.
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setTypeface(iconfont);
        toolbarTvTitle.setText("服务订单");
        toolbarTvRight.setVisibility(View.VISIBLE);
        toolbarTvRight.setText("联系TA");
        toolbarTvRight.setTextColor(getResources().getColor(R.color.theme_color));
        toolbarTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        // Only the layout manager is set here; the adapter is attached later by loadTripData once
        // trip data exists.
        mTripRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }


    /**
     * Runs on every return to the foreground, so the order is re-fetched after payment, comment or
     * settings screens close.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getServiceOrder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing both pending runnables stops the countdown and the poll from touching views
        // after the activity is gone.
        if (mHandler != null)
            mHandler.removeCallbacks(mRunnable);
        if (pollingHandler != null)
            pollingHandler.removeCallbacks(pollingRunnable);
    }

    //获取服务订单数据
    private void getServiceOrder() {
        UserApi.getServiceOrder(orderId, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object response) {
                // Codes other than 200 are ignored without a message; only a null bean with code
                // 200 shows the failure toast.
                if (code == 200) {
                    orderBean = (CreateServiceOrderBean) response;
                    if (orderBean != null) {
                        // showUI runs before the poll decision, so every poll also refreshes all
                        // fields and buttons.
                        showUI();
                        if (orderBean.getSorStatus().equals("201") ||
                                orderBean.getSorStatus().equals("202") ||
                                orderBean.getSorStatus().equals("205") ||
                                orderBean.getSorStatus().equals("208")
                        ) {//轮询订单支付状态
                            // While the status is 201, 202, 205 or 208, the order is fetched again
                            // after 10 seconds. That fetch runs showUI again and schedules the
                            // next one. Any fetch still pending is removed before pollingRunnable
                            // is replaced, so only one polling chain runs at a time.
                            pollingHandler.removeCallbacks(pollingRunnable);
                            pollingRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    getServiceOrder();
                                }
                            };
                            pollingHandler.postDelayed(pollingRunnable, 10 * 1000);
                        } else {
                            // Any other status, for example 203 after completion, stops the chain,
                            // because no further runnable is posted.
                            if (pollingHandler != null)
                                pollingHandler.removeCallbacks(pollingRunnable);
                        }
                    } else {
                        toast("订单信息获取失败");
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                // A failed poll does not reschedule itself, so polling stops until the next
                // onResume.
                toast(error);
            }
        });
    }

    //界面布局元素赋值
    private void showUI() {
        tvName.setText(orderBean.getSorTitle());
        tvRemarks.setText(orderBean.getSorRemarks());
        // A null or empty type falls into the else branch and shows online service.
        if (StringUtil.isNotEmpty(orderBean.getType()) && orderBean.getType().equals("2")) {//订单类型（1线上/2线下）
            tvOnLine.setText("线下服务");
        } else {
            tvOnLine.setText("线上服务");
        }
        tvPeopleNum.setText(orderBean.getNumber_of_people());
        tvDate.setText(orderBean.getStart_time() + "-" + orderBean.getEnd_time());

        // The trip list is loaded only when routePy_id holds text; when it is empty, llTrip keeps
        // its current visibility.
        if (StringUtil.isNotEmpty(orderBean.getRoutePy_id())) {//绑定行程规划
            loadTripData();
        }
        // Photos load only when both contract and insurance strings are non-empty; if either is
        // empty, the photo area is not touched.
        if (StringUtil.isNotEmpty(orderBean.getContract()) && StringUtil.isNotEmpty(orderBean.getInsurance())) {//绑定电子合同和保险单凭证
            loadPhotoData();
        }

        tvShouldAmount.setText("¥" + orderBean.getSorMoney());
        // The actual-paid row appears only when the server sends actual_payment; otherwise both
        // its label and its value are hidden.
        if (StringUtil.isNotEmpty(orderBean.getActual_payment())) {
            tvReal.setVisibility(View.VISIBLE);
            tvRealAmount.setVisibility(View.VISIBLE);
            tvRealAmount.setText("¥" + orderBean.getActual_payment());
        } else {
            tvReal.setVisibility(View.GONE);
            tvRealAmount.setVisibility(View.GONE);
        }
        tvOrderId.setText("订单编号：" + orderBean.getSorId());
        tvCreateTime.setText("订单创建时间：" + orderBean.getSorTimestampstr());
        if (StringUtil.isNotEmpty(orderBean.getTime_of_payment())) {
            tvPaymentTime.setVisibility(View.VISIBLE);
            tvPaymentTime.setText("订单付款时间：" + orderBean.getTime_of_payment());
        } else {
            tvPaymentTime.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(orderBean.getSorRefundtime())) {
            tvRequestARefundTime.setVisibility(View.VISIBLE);
            tvRequestARefundTime.setText("申请退款时间：" + orderBean.getSorRefundtime());
        } else {
            tvRequestARefundTime.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(orderBean.getFinishTimeStr())) {
            tv_CompleteTime.setVisibility(View.VISIBLE);
            tv_CompleteTime.setText("订单完成时间：" + orderBean.getFinishTimeStr());
        } else {
            tv_CompleteTime.setVisibility(View.GONE);
        }
        // Each case sets tvOrderType and the buttons; a status outside 201 to 209 matches no case
        // and leaves the previous button state.
        switch (orderBean.getSorStatus()) {//订单状态 201待支付 202已支付 203已完成 204待支付超时 205申请退款中 206已退款 207申请退款已超时默认退款 208申请退款已取消 209订单已取消
            case "201"://201待支付
                tvOrderType.setText("待支付");
                tvCareful.setVisibility(View.VISIBLE);
                // mRunnable is never set back to null, so the countdown starts once per activity
                // instance, even though each poll calls showUI again.
                if (mRunnable == null) {
                    startPayCountdown();
                }
                // When the signed-in account equals serverId, only the left button (cancel) shows;
                // otherwise only the right button (pay) shows.
                if (orderBean.getServerId().equals(DemoCache.getAccount())) {//卖家只显示左按钮  买家操作提示 买家只显示右按钮
                    tvLeftBut.setVisibility(View.VISIBLE);
                    tvRightBut.setVisibility(View.GONE);
                    tvLeftBut.setText("取消订单");
                } else {
                    tvLeftBut.setVisibility(View.GONE);
                    tvRightBut.setVisibility(View.VISIBLE);
                    tvRightBut.setText("确认支付");
                }
                break;
            case "202"://202已支付，买家可申请退款或确认完成
                tvOrderType.setText("已支付");
                tvCareful.setVisibility(View.GONE);
                // 202 and 208 give the same buttons, and leftButClick and rightButClike route
                // those two statuses to the same actions.
                if (orderBean.getServerId().equals(DemoCache.getAccount())) {//卖家都不显示按钮 买家显示
                    tvLeftBut.setVisibility(View.GONE);
                    tvRightBut.setVisibility(View.GONE);
                } else {
                    tvLeftBut.setVisibility(View.VISIBLE);
                    tvRightBut.setVisibility(View.VISIBLE);
                    tvLeftBut.setText("申请退款");
                    tvRightBut.setText("确认完成");
                }
                break;
            case "203"://203已完成，卖家不显示，
                tvOrderType.setText("已完成");
                tvCareful.setVisibility(View.GONE);
                tvLeftBut.setVisibility(View.GONE);
                // The comment button needs both an unrated order (commentStatus "0") and the
                // signed-in account being the demander.
                if (orderBean.getCommentStatus().equals("0") && orderBean.getDemanderId().equals(DemoCache.getAccount())) {//买家评价状态(0未评价/1已评价)
                    tvRightBut.setVisibility(View.VISIBLE);
                    tvRightBut.setText("评论");
                } else {
                    tvRightBut.setVisibility(View.GONE);
                }
                break;
            case "204"://204超时未支付，订单已关闭，无按钮，
                tvOrderType.setText("超时未支付");
                tvCareful.setVisibility(View.VISIBLE);
                tvCareful.setText("超时未支付，订单已关闭");
                tvLeftBut.setVisibility(View.GONE);
                tvRightBut.setVisibility(View.GONE);
                break;
            case "205"://205申请退款中，买家可操作撤销退款、卖家同意退款
                tvOrderType.setText("申请退款中");
                tvCareful.setVisibility(View.VISIBLE);
                // tvCareful keeps this fixed notice for 205, replacing any countdown text left
                // from 201.
                tvCareful.setText("七天后自动同意退款！商家可在7天内联系客服申诉");
                if (orderBean.getServerId().equals(DemoCache.getAccount())) {//卖家只显示右按钮  买家操作提示
                    tvLeftBut.setVisibility(View.GONE);
                    tvRightBut.setVisibility(View.VISIBLE);
                    tvRightBut.setText("同意退款");
                } else {
                    tvLeftBut.setVisibility(View.GONE);
                    tvRightBut.setVisibility(View.VISIBLE);
                    tvRightBut.setText("取消退款");
                }
                break;
            case "206"://206已退款，订单终结，无按钮，
                tvOrderType.setText("已退款");
                tvCareful.setVisibility(View.GONE);
                tvLeftBut.setVisibility(View.GONE);
                tvRightBut.setVisibility(View.GONE);
                break;
            case "207"://207申请退款已超时默认退款，无按钮，
                tvOrderType.setText("超时默认退款");
                tvLeftBut.setVisibility(View.GONE);
                tvRightBut.setVisibility(View.GONE);
                break;
            case "208"://208申请退款已取消，买家可确认或申请退款，
                tvOrderType.setText("取消退款");
                if (orderBean.getServerId().equals(DemoCache.getAccount())) {//卖家都不显示按钮 买家显示
                    tvLeftBut.setVisibility(View.GONE);
                    tvRightBut.setVisibility(View.GONE);
                } else {
                    tvLeftBut.setVisibility(View.VISIBLE);
                    tvRightBut.setVisibility(View.VISIBLE);
                    tvLeftBut.setText("申请退款");
                    tvRightBut.setText("确认完成");
                }
                break;
            case "209"://209订单已取消，不显示按钮，
                tvOrderType.setText("订单已取消");
                tvCareful.setVisibility(View.VISIBLE);
                tvLeftBut.setVisibility(View.GONE);
                tvRightBut.setVisibility(View.GONE);
                // The cancel notice differs by side: the server-side account sees a plain cancel
                // note, the other account is told the other party cancelled.
                if (orderBean.getServerId().equals(DemoCache.getAccount())) {
                    tvCareful.setText("订单已取消");
                } else {
                    tvCareful.setText("订单已被对方取消");
                }

                break;
        }
    }

    //加载带电子合同和保险单图片信息
    private void loadPhotoData() {
        // The area and both headers are made visible first; the branches below hide the parts that
        // turn out empty.
        rlPhoto.setVisibility(View.VISIBLE);
        tvDzht.setVisibility(View.VISIBLE);
        tvBxd.setVisibility(View.VISIBLE);
        List<String> dzhtList = JSON.parseArray(orderBean.getContract(), String.class);
        List<String> bxdList = JSON.parseArray(orderBean.getInsurance(), String.class);// JSON字符串转成实体类型的 List
        // The area stays only when both strings parse to lists and at least one list has items.
        // For example, contract "[]" with insurance holding one URL keeps the area, hides the
        // contract row and shows one insurance image.
        if (dzhtList != null && bxdList != null && (dzhtList.size() > 0 || bxdList.size() > 0)) {
            // Only sizes 0 to 3 are handled; other sizes match no case and leave the three
            // contract views as they were.
            switch (dzhtList.size()) {
                case 0:
                    tvDzht.setVisibility(View.GONE);
                    imgDzhtOne.setVisibility(View.GONE);
                    imgDzhtTwo.setVisibility(View.GONE);
                    imgDzhtThree.setVisibility(View.GONE);
                    break;
                case 1:
                    imgDzhtOne.setVisibility(View.VISIBLE);
                    imgDzhtTwo.setVisibility(View.GONE);
                    imgDzhtThree.setVisibility(View.GONE);

                    Glide.with(mActivity).load(dzhtList.get(0))
                            .placeholder(R.mipmap.icon_scenic_default_picture)
                            .error(R.mipmap.icon_scenic_default_picture)
                            .into(imgDzhtOne);
                    break;
                case 2:
                    imgDzhtOne.setVisibility(View.VISIBLE);
                    imgDzhtTwo.setVisibility(View.VISIBLE);
                    imgDzhtThree.setVisibility(View.GONE);
                    Glide.with(mActivity).load(dzhtList.get(0))
                            .placeholder(R.mipmap.icon_scenic_default_picture)
                            .error(R.mipmap.icon_scenic_default_picture)
                            .into(imgDzhtOne);
                    Glide.with(mActivity).load(dzhtList.get(1))
                            .placeholder(R.mipmap.icon_scenic_default_picture)
                            .error(R.mipmap.icon_scenic_default_picture)
                            .into(imgDzhtTwo);
                    break;
                case 3:
                    imgDzhtOne.setVisibility(View.VISIBLE);
                    imgDzhtTwo.setVisibility(View.VISIBLE);
                    imgDzhtThree.setVisibility(View.VISIBLE);
                    Glide.with(mActivity).load(dzhtList.get(0))
                            .placeholder(R.mipmap.icon_scenic_default_picture)
                            .error(R.mipmap.icon_scenic_default_picture)
                            .into(imgDzhtOne);
                    Glide.with(mActivity).load(dzhtList.get(1))
                            .placeholder(R.mipmap.icon_scenic_default_picture)
                            .error(R.mipmap.icon_scenic_default_picture)
                            .into(imgDzhtTwo);
                    Glide.with(mActivity).load(dzhtList.get(2))
                            .placeholder(R.mipmap.icon_scenic_default_picture)
                            .error(R.mipmap.icon_scenic_default_picture)
                            .into(imgDzhtThree);
                    break;
            }

            // The insurance row follows the same 0-to-3 size rule as the contract row above.
            switch (bxdList.size()) {
                case 0:
                    tvBxd.setVisibility(View.GONE);
                    imgBxdOne.setVisibility(View.GONE);
                    imgBxdTwo.setVisibility(View.GONE);
                    imgBxdThree.setVisibility(View.GONE);
                    break;
                case 1:
                    imgBxdOne.setVisibility(View.VISIBLE);
                    imgBxdTwo.setVisibility(View.GONE);
                    imgBxdThree.setVisibility(View.GONE);

                    Glide.with(mActivity).load(bxdList.get(0))
                            .placeholder(R.mipmap.icon_scenic_default_picture)
                            .error(R.mipmap.icon_scenic_default_picture)
                            .into(imgBxdOne);
                    break;
                case 2:
                    imgBxdOne.setVisibility(View.VISIBLE);
                    imgBxdTwo.setVisibility(View.VISIBLE);
                    imgBxdThree.setVisibility(View.GONE);
                    Glide.with(mActivity).load(bxdList.get(0))
                            .placeholder(R.mipmap.icon_scenic_default_picture)
                            .error(R.mipmap.icon_scenic_default_picture)
                            .into(imgBxdOne);
                    Glide.with(mActivity).load(bxdList.get(1))
                            .placeholder(R.mipmap.icon_scenic_default_picture)
                            .error(R.mipmap.icon_scenic_default_picture)
                            .into(imgBxdTwo);
                    break;
                case 3:
                    imgBxdOne.setVisibility(View.VISIBLE);
                    imgBxdTwo.setVisibility(View.VISIBLE);
                    imgBxdThree.setVisibility(View.VISIBLE);
                    Glide.with(mActivity).load(bxdList.get(0))
                            .placeholder(R.mipmap.icon_scenic_default_picture)
                            .error(R.mipmap.icon_scenic_default_picture)
                            .into(imgBxdOne);
                    Glide.with(mActivity).load(bxdList.get(1))
                            .placeholder(R.mipmap.icon_scenic_default_picture)
                            .error(R.mipmap.icon_scenic_default_picture)
                            .into(imgBxdTwo);
                    Glide.with(mActivity).load(bxdList.get(2))
                            .placeholder(R.mipmap.icon_scenic_default_picture)
                            .error(R.mipmap.icon_scenic_default_picture)
                            .into(imgBxdThree);
                    break;
            }
        } else {
            // Reached when a list fails to parse to a list or both lists are empty; the headers
            // made visible above stay inside the hidden area.
            rlPhoto.setVisibility(View.GONE);
        }
    }

    /**
     * 方法描述：解析订单绑定的行程数据并展示
     */
    private void loadTripData() {
        llTrip.setVisibility(View.VISIBLE);
        List<SingleTripBean> singleTripBeans = JSON.parseArray(orderBean.getRoutePy_id(), SingleTripBean.class);
        if (singleTripBeans != null && singleTripBeans.size() > 0) {//拿到行程计划
            List<CreateTripBean> createTripBeans = new ArrayList<>();
            for (SingleTripBean tripBean : singleTripBeans) {
                // A single null element hides the whole section and drops the trips already
                // converted on this call.
                if (tripBean == null) {
                    llTrip.setVisibility(View.GONE);
                    return;
                }
                CreateTripBean singleTrip = new CreateTripBean();
                singleTrip.setTripId(tripBean.getRoutePy_id());//tripId
                singleTrip.setDateTime(tripBean.getDateTime());//行程时间
                singleTrip.setTripName(tripBean.getRoutename());
                singleTrip.setRouteCount(tripBean.getRoutecount());
                CopyOnWriteArrayList<SingleTripBean.RouteBeanListBean> routeBeanList = tripBean.getRouteBeanList();
                List<CreateTripBean.DayBean> dayBeans = new ArrayList<>();

                // Each day of a trip becomes a DayBean with its markers; routeBeanList and
                // routescenic are iterated directly, so a null list there would throw.
                for (SingleTripBean.RouteBeanListBean dayT : routeBeanList) {//第几天信息
                    CreateTripBean.DayBean singleDay = new CreateTripBean.DayBean();
                    singleDay.setTripId(dayT.getRouteid());
                    singleDay.setCityname(dayT.getCityname());
                    singleDay.setCount(dayT.getCount());
                    singleDay.setDate(dayT.getDate());
                    singleDay.setMakeNO(dayT.getMakeNO());
                    // A date containing dots is split into three integer parts passed in order to
                    // CalendarBean; a date without a dot gets no calendar. A part that is not an
                    // integer throws NumberFormatException.
                    if (dayT.getDate().contains(".")) {
                        String mDate = dayT.getDate();
                        String[] split = mDate.split("\\.");
                        CalendarBean calendarBean = new CalendarBean(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
                        singleDay.setCalendar(calendarBean);
                    }
                    //景点景区信息
                    CopyOnWriteArrayList<SingleTripBean.RouteBeanListBean.RoutescenicBean> routescenic = dayT.getRoutescenic();
                    List<RegionItem> regionItems = new ArrayList<>();
                    for (SingleTripBean.RouteBeanListBean.RoutescenicBean routescenicBean : routescenic) {
                        RegionItem regionItem = new RegionItem();
                        regionItem.setscenicName(routescenicBean.getScenicName());
                        regionItem.setscenicCity(routescenicBean.getScenicCity());
                        regionItem.setpoid(routescenicBean.getPoid());
                        regionItem.setmTypeCode(routescenicBean.getTypeCode());

                        // Location text "a,b" becomes LatLng(a, b), so the first number is the
                        // latitude; for example "1.5,2.5" gives latitude 1.5 and longitude 2.5.
                        // Text without a comma still keeps its raw string below but gets no
                        // LatLng.
                        if (routescenicBean.getLocation().contains(",")) {
                            String location = routescenicBean.getLocation();
                            String[] split = location.split(",");
                            LatLng latLng = new LatLng(Double.parseDouble(split[0]), Double.parseDouble(split[1]));
                            regionItem.setLatLng(latLng);
                        }
                        regionItem.setLocation(routescenicBean.getLocation());
                        regionItems.add(regionItem);
                    }
                    singleDay.setMarkerInfoBeans(regionItems);
                    dayBeans.add(singleDay);
                }
                singleTrip.setDayBeans(dayBeans);
                createTripBeans.add(singleTrip);
            }

            // On later calls, from polling or onResume, the existing adapter is only asked to
            // redraw, and the method returns before a new adapter could be built.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                return;
            }

            adapter = new EasyRVAdapter(mActivity, createTripBeans, R.layout.item_senddynamic_trip_layout) {
                @Override
                protected void onBindData(EasyRVHolder holder, int position, Object item) {
                    RelativeLayout rlTrip = holder.getView(R.id.rl_Trip);
                    ImageView imgDeleteTrip = holder.getView(R.id.img_delete_Trip);
                    ImageView imgAddTrip = holder.getView(R.id.img_add_Trip);
                    TextView tvTripName = holder.getView(R.id.tv_TripName);

                    // Reads from the list captured when the adapter was created, not from the
                    // adapter's item argument.
                    CreateTripBean trip = createTripBeans.get(position);
                    // Delete and add icons come from a shared trip item layout and are hidden
                    // because this screen is read-only.
                    imgDeleteTrip.setVisibility(View.GONE);
                    imgAddTrip.setVisibility(View.GONE);
                    tvTripName.setText(trip.getTripName());

                    rlTrip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Taps that NoDoubleClickUtils flags within 500 ms are dropped, so one
                            // quick double tap opens one detail screen.
                            if (!NoDoubleClickUtils.isDoubleClick(500)) {
                                MyTripDetailsActivity.start(mActivity, orderBean.getServerId(), trip.getTripId(), trip, true, false);
                            }
                        }
                    });
                }
            };
            mTripRecyclerView.setAdapter(adapter);
        } else {
            llTrip.setVisibility(View.GONE);
        }
    }


    /**
     * 倒计时计算
     */
    private void startPayCountdown() {
        mRunnable = new Runnable() {
            public void run() {
                if (orderBean.getSorStatus().equals("201")) {
                    // Elapsed time is the current epoch milliseconds minus sorTimestamp, both
                    // given as strings to NumberUtil.sub.
                    double result = NumberUtil.sub(System.currentTimeMillis() + "", orderBean.getSorTimestamp());
                    if (result < 40 * 45 * 1000) {
                        // Time left is the limit minus elapsed time; for example, 1,200,000 ms
                        // elapsed leaves 600,000 ms, which is passed to TimeUtils.getDateToString
                        // with the pattern mm:ss.
                        long moldTime = (long) (40 * 45 * 1000 - result);
                        String str = TimeUtils.getDateToString(new Double(moldTime).longValue(), "mm:ss");
                        tvCareful.setText(str + "订单将自动取消");
                        // Each tick posts the next one, so the chain lives only as long as the
                        // status stays 201 and the limit has not passed.
                        mHandler.postDelayed(mRunnable, 1000);
                    } else {
                        // After the limit the screen shows the closed state locally and stops
                        // ticking; the server status is picked up by the next fetch.
                        tvCareful.setText("超时未支付，订单已关闭");
                        tvCareful.setVisibility(View.VISIBLE);
                        mHandler.removeCallbacks(mRunnable);
                        tvLeftBut.setVisibility(View.GONE);
                        tvRightBut.setVisibility(View.GONE);
                    }
                } else {
                    // Any status change, such as payOnSuccess setting 202, ends the chain at its
                    // next tick.
                    mHandler.removeCallbacks(mRunnable);
                }
            }
        };
        mHandler.postDelayed(mRunnable, 1000);
    }

    @OnClick({R.id.toolbar_tv_back, R.id.toolbar_tv_right, R.id.tv_LeftBut, R.id.tv_RightBut})
    public void onViewClicked(View view) {
        // One debounce covers all four views, so a second tap within 500 ms on any of them is
        // ignored.
        if (!NoDoubleClickUtils.isDoubleClick(500)) {
            switch (view.getId()) {
                case R.id.toolbar_tv_back:
                    finish();
                    break;
                case R.id.toolbar_tv_right:
                    //联系TA
                    String accid = "";
                    if (orderBean.getServerId().equals(DemoCache.getAccount())) {
                        accid = orderBean.getDemanderId();
                    } else if (orderBean.getDemanderId().equals(DemoCache.getAccount())) {
                        accid = orderBean.getServerId();
                    }
                    SessionHelper.startP2PSession(mActivity, accid);
                    // The detail screen closes once the chat opens, so returning from chat does
                    // not come back here.
                    finish();
                    break;
                case R.id.tv_LeftBut:
                    leftButClick();
                    break;
                case R.id.tv_RightBut:
                    rightButClike();
                    break;
            }
        }

    }

    //左按钮点击事件
    private void leftButClick() {
        switch (orderBean.getSorStatus()) {//订单状态 201待支付/202已支付/203已完成/204待支付超时/205申请退款中/206已退款/207申请退款已超时默认退款
            case "201":
                if (orderBean.getServerId().equals(DemoCache.getAccount())) {//卖家只显示左按钮  买家操作提示 买家只显示右按钮
                    // Only the server side gets cancel for 201; a tap from the other side does
                    // nothing.
                    serviceCancel();
                }
                break;
            case "202":
                if (orderBean.getServerId().equals(DemoCache.getAccount())) {//卖家都不显示按钮 买家显示
                } else {
                    serviceRefund();
                }
                break;
            case "208":
                if (orderBean.getServerId().equals(DemoCache.getAccount())) {//卖家都不显示按钮 买家显示
                } else {
                    serviceRefund();
                }
                break;
            case "203"://203已完成，卖家不显示，
                break;
            case "204"://204超时未支付，订单已关闭，无按钮，
                break;
            case "205"://205申请退款中，买家可操作撤销退款、卖家同意退款

                break;
            case "206"://206已退款，订单终结，无按钮，
                break;
            case "207"://207申请退款已超时默认退款，无按钮，
                break;

            case "209"://209订单已取消，不显示按钮，
                break;
        }
    }

    //取消服务订单
    private void serviceCancel() {
        showProgress(false);
        UserApi.serviceCancel(orderBean.getSorId(), mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object response) {
                dismissProgress();
                if (code == 200) {
                    // Setting 209 locally also stops the pay countdown at its next tick, since
                    // that runnable checks for 201.
                    orderBean.setSorStatus("209");
                    tvCareful.setVisibility(View.VISIBLE);
                    tvCareful.setText("订单已取消");
                    tvLeftBut.setVisibility(View.GONE);
                    tvRightBut.setVisibility(View.GONE);
                    tvOrderType.setText("订单已取消");
                    String accid = "";
                    if (orderBean.getServerId().equals(DemoCache.getAccount())) {
                        accid = orderBean.getDemanderId();
                    } else if (orderBean.getDemanderId().equals(DemoCache.getAccount())) {
                        accid = orderBean.getServerId();
                    }
                    sendMessage(accid, "订单已取消");
                }
            }

            @Override
            public void onFailed(String error) {
                dismissProgress();
                toast(error);
            }
        });
    }

    //发送消息
    private void sendMessage(String accid, String notice) {
        TipAttachment attachment = new TipAttachment();
        attachment.setTipMessage(notice);
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = true;
        IMMessage message =
                MessageBuilder.createCustomMessage(accid, SessionTypeEnum.P2P, notice, attachment, config);
        // When the signed-in account is the demander, the message is added to the open message
        // list first, so it appears there at once.
        if (DemoCache.getAccount().equals(orderBean.getDemanderId())) {//消息接收者是卖家
            //事先添加一条本地消息，这样在查询消息记录的时候，就可以在结果中查询到这条消息
            MessageListPanelHelper.getInstance().notifyAddMessage(message);
        }
        // The false argument sends it as a new message, not a resend of a failed one.
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }

    //申请退款
    private void serviceRefund() {
        showProgress(false);
        UserApi.serviceRefund(orderBean.getSorId(), mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object response) {
                dismissProgress();
                if (code == 200) {
                    orderBean.setSorStatus("205");
                    tvRightBut.setText("取消退款");
                    tvCareful.setText("七天后自动同意退款！商家可在7天内联系客服申诉");
                    tvCareful.setVisibility(View.VISIBLE);
                    tvRightBut.setVisibility(View.VISIBLE);
                    tvLeftBut.setVisibility(View.GONE);
                    tvOrderType.setText("申请退款中");
                    String accid = "";
                    if (orderBean.getServerId().equals(DemoCache.getAccount())) {
                        accid = orderBean.getDemanderId();
                    } else if (orderBean.getDemanderId().equals(DemoCache.getAccount())) {
                        accid = orderBean.getServerId();
                    }
                    sendMessage(accid, "申请退款");
                }
            }

            @Override
            public void onFailed(String error) {
                dismissProgress();
                toast(error);
            }
        });
    }


    //右按钮点击事件
    private void rightButClike() {
        switch (orderBean.getSorStatus()) {//订单状态 201待支付/202已支付/203已完成/204待支付超时/205申请退款中/206已退款/207申请退款已超时默认退款
            case "201":
                // Any side reaching 201 here gets the pay dialog; in showUI only the account that
                // is not serverId sees this button.
                showPayTypeDialog();
                break;
            case "202":
                if (orderBean.getServerId().equals(DemoCache.getAccount())) {//卖家都不显示按钮 买家显示
                } else {
                    showPromptDialog();
                }
                break;
            case "208":
                if (orderBean.getServerId().equals(DemoCache.getAccount())) {//卖家都不显示按钮 买家显示
                } else {
                    showPromptDialog();
                }
                break;
            case "203":
                //评论
                if (orderBean.getCommentStatus().equals("0") && orderBean.getDemanderId().equals(DemoCache.getAccount())) {
                    // The same two checks as showUI are repeated, so a stale visible button cannot
                    // open a second comment.
                    CommentActivity.start(mActivity, orderBean.getSorId(), orderBean.getServerId());
                }
                break;
            case "204":
                break;
            case "205":
                // In 205 one button serves both sides: the server-side account agrees to the
                // refund and the other account withdraws its request.
                if (orderBean.getServerId().equals(DemoCache.getAccount())) {
                    //同意退款
                    serviceSureRefund();
                } else {
                    //取消退款
                    serviceRevoke();
                }
                break;
            case "206":
                break;
            case "207"://207申请退款已超时默认退款，无按钮，
                break;
        }
    }

    //请求服务端，生成订单，获得服务端返回的支付参数orderinfo
    private void buildOrderInfo() {
        showProgress(false);
        // sorMoney is sent both as the first and the fourth argument.
        UserApi.buildOrderInfo(orderBean.getSorMoney(), "1", orderBean.getSorId(), orderBean.getSorMoney(), mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object response) {
                dismissProgress();
                if (code == 200) {
                    BuildOrderInfoBean orderInfoBean = (BuildOrderInfoBean) response;
                    if (orderInfoBean != null && StringUtil.isNotEmpty(orderInfoBean.getOrderinfo())) {
                        aliPay(orderInfoBean.getOrderinfo());
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                dismissProgress();
                toast(error);
            }
        });
    }

    //服务订单同意退款
    private void serviceSureRefund() {
        showProgress(false);
        UserApi.serviceSureRefund(orderBean.getSorId(), mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object response) {
                dismissProgress();
                if (code == 200) {
                    orderBean.setSorStatus("206");
                    tvLeftBut.setVisibility(View.GONE);
                    tvRightBut.setVisibility(View.GONE);
                    tvCareful.setVisibility(View.GONE);
                    tvOrderType.setText("已退款");
                    String accid = "";
                    if (orderBean.getServerId().equals(DemoCache.getAccount())) {
                        accid = orderBean.getDemanderId();
                    } else if (orderBean.getDemanderId().equals(DemoCache.getAccount())) {
                        accid = orderBean.getServerId();
                    }
                    sendMessage(accid, "已同意申请退款");
                }
            }

            @Override
            public void onFailed(String error) {
                dismissProgress();
                toast(error);
            }
        });
    }

    //撤销退款
    private void serviceRevoke() {
        showProgress(false);
        UserApi.serviceRevoke(orderBean.getSorId(), mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object response) {
                dismissProgress();
                if (code == 200) {
                    orderBean.setSorStatus("208");
                    tvLeftBut.setText("申请退款");
                    tvRightBut.setText("确认完成");
                    tvLeftBut.setVisibility(View.VISIBLE);
                    tvRightBut.setVisibility(View.VISIBLE);
                    tvCareful.setVisibility(View.GONE);
                    // This label differs from the "取消退款" text that showUI shows for 208 after the
                    // next fetch.
                    tvOrderType.setText("退款申请已取消");
                    String accid = "";
                    if (orderBean.getServerId().equals(DemoCache.getAccount())) {
                        accid = orderBean.getDemanderId();
                    } else if (orderBean.getDemanderId().equals(DemoCache.getAccount())) {
                        accid = orderBean.getServerId();
                    }
                    sendMessage(accid, "取消申请退款");
                }
            }

            @Override
            public void onFailed(String error) {
                dismissProgress();
                toast(error);
            }
        });
    }


    /*支付方式*/
    private void showPayTypeDialog() {
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(false)
                .asCustom(new SelectPayTypeDialog(mActivity, new SelectPayTypeDialog.OnListener() {
                    @Override
                    public void selectIsOK(int type, String balance) {
                        if (type == 2) {//支付宝
                            buildOrderInfo();
                        } else if (type == 3) {//微信
                            buildWXOrderInfo();
                        } else if (type == 1) {//余额
                            // Balance payment needs a stored pay password; without one the
                            // password settings screen opens in mode "1" and no payment starts.
                            if (StringUtil.isEmpty(Preferences.getPayPsw())) {
                                SettingPayPwdActivity.start(mActivity, "1");
                            } else {
                                balancePay(balance);
                            }
                        }
                    }
                }))
                .show();
    }


    //余额支付服务订单
    private void balancePay(String balance) {
        // For example, balance "50" against sorMoney "80" stops here with the low-balance toast
        // and no dialog.
        if (NumberUtil.compareLess(balance, orderBean.getSorMoney())) {
            toast("余额不足");
            return;
        }
        PayDialogView payDialogView = new PayDialogView(mActivity);
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(false)
                .asCustom(payDialogView)
                .show();
        // Back only closes the dialog; forget-password closes it and opens password settings in
        // mode "2".
        payDialogView.setOnClickListenerOnBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payDialogView.dismiss();
            }
        });
        payDialogView.setOnClickListenerOnForgetPwd(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payDialogView.dismiss();
                SettingPayPwdActivity.start(mActivity, "2");
            }
        });
        payDialogView.setOnClickListenerOnRight(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgress(false);
                // The password is read from the dialog when confirm is tapped, and sorMoney is
                // sent twice, as in the other payment requests.
                UserApi.walletPay(payDialogView.getPayeePwd(), Preferences.getUserPhone(), orderBean.getSorMoney(), orderBean.getSorId(), "1", orderBean.getSorMoney(), mActivity, new RequestCallback() {
                    @Override
                    public void onSuccess(int code, Object response) {
                        dismissProgress();
                        if (code == 200) {
                            payDialogView.dismiss();
                            payOnSuccess();
                        } else if (code == 416) {//未设置过支付密码，前往设置
                            payDialogView.dismiss();
                            new XPopup.Builder(mActivity)
                                    .dismissOnTouchOutside(true)
                                    .asCustom(new PromptDialog(mActivity, "提示", "您未设置支付密码", "我再想想", "前往设置", new PromptDialog.OnListener() {
                                        @Override
                                        public void onRightButton() {
                                            SettingPayPwdActivity.start(mActivity, "1");
                                        }

                                        @Override
                                        public void onLeftButton() {
                                        }
                                    }))
                                    .show();
                        } else {
                            // Any other code casts the response to String for the toast, so such
                            // responses must carry a message string.
                            toast((String) response);
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        dismissProgress();
                        // On a network failure the dialog is closed too, so the user must start
                        // balance payment again.
                        payDialogView.dismiss();
                        toast(error);
                    }
                });
            }
        });
    }

    //请求服务端，生成微信订单，获得服务端返回的支付参数
    private void buildWXOrderInfo() {
        showProgress(false);
        UserApi.buildWXOrderInfo(orderBean.getSorId(), orderBean.getSorMoney(), "1",orderBean.getSorMoney(), mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object response) {
                dismissProgress();
                if (code == 200) {
                    WeChatPayParamtBean payParamBean = (WeChatPayParamtBean) response;
                    WXUtil.weiChatPay(mActivity, payParamBean);
                }
            }

            @Override
            public void onFailed(String error) {
                dismissProgress();
                toast(error);
            }
        });
    }

    //支付宝支付
    private void aliPay(String orderInfo) {
        new MyALipayUtils.ALiPayBuilder()
                .setAppid("YOUR_ALIPAY_APP_ID")
                .build()
                .goAliPay(orderInfo, mActivity, new MyALipayUtils.AlipayListener() {
                    @Override
                    public void onPaySuccess() {
                        payOnSuccess();
                    }

                    @Override
                    public void onPayFailed() {
                    }
                });
    }

    /**
     * Runs on the main thread because payOnSuccess changes views. Events are ignored unless their
     * id is 101 and they carry data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createTrip(EventBusUtils.CommonEvent event) {
        if (event == null)
            return;
        if (event.id != 101)
            return;
        if (event.data == null)
            return;
        String payResult = event.data.getString("payResult");
        // Empty text and "-1" are ignored, and only "0" counts as success; any other value is
        // ignored too.
        if (StringUtil.isEmpty(payResult) || payResult.equals("-1")) {
            return;
        }
        if (payResult.equals("0") && isOnepayOnSuccess) {//等于0代表支付成功
            isOnepayOnSuccess = false;
            //支付成功
            payOnSuccess();
        }
    }

    //支付成功后更新订单状态
    private void payOnSuccess() {
        //服务订单-支付成功
        if (mHandler != null)
            mHandler.removeCallbacks(mRunnable);
        if (pollingHandler != null)
            pollingHandler.removeCallbacks(pollingRunnable);
        // The local status changes before the views, so a countdown tick still queued sees 202 and
        // stops.
        orderBean.setSorStatus("202");
        tvCareful.setVisibility(View.GONE);
        tvLeftBut.setText("申请退款");
        tvRightBut.setText("确认完成");
        tvLeftBut.setVisibility(View.VISIBLE);
        tvRightBut.setVisibility(View.VISIBLE);
        tvOrderType.setText("已支付");
        String accid = "";
        if (orderBean.getServerId().equals(DemoCache.getAccount())) {
            accid = orderBean.getDemanderId();
        } else if (orderBean.getDemanderId().equals(DemoCache.getAccount())) {
            accid = orderBean.getServerId();
        }
        sendMessage(accid, "订单已支付");
    }


    //确认完成订单提示
    private void showPromptDialog() {
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .asCustom(new PromptDialog(mActivity, "提示",
                        "是否确定完成该订单？", "取消", "确定", new PromptDialog.OnListener() {
                    @Override
                    public void onRightButton() {
                        completeServiceOrder();
                    }

                    @Override
                    public void onLeftButton() {
                    }
                }))
                .show();
    }

    //确认完成订单
    private void completeServiceOrder() {
        showProgress(false);
        UserApi.completeServiceOrder(orderBean.getSorId(), mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object response) {
                dismissProgress();
                if (code == 200) {
                    if (mHandler != null)
                        mHandler.removeCallbacks(mRunnable);
                    if (pollingHandler != null)
                        pollingHandler.removeCallbacks(pollingRunnable);
                    orderBean.setSorStatus("203");
                    tvLeftBut.setVisibility(View.GONE);
                    tvRightBut.setVisibility(View.VISIBLE);
                    // The "评价" button set here routes to the 203 case in rightButClike, which
                    // opens the comment screen only for an unrated order and the demander.
                    tvRightBut.setText("评价");
                    tvOrderType.setText("已完成");
                    String accid = "";
                    if (orderBean.getServerId().equals(DemoCache.getAccount())) {
                        accid = orderBean.getDemanderId();
                    } else if (orderBean.getDemanderId().equals(DemoCache.getAccount())) {
                        accid = orderBean.getServerId();
                    }
                    sendMessage(accid, "订单已完成");
                    if (orderBean.getDemanderId().equals(DemoCache.getAccount())) {
                        //点击确认完成，如果是买家则直接跳转评论界面
                        CommentActivity.start(mActivity, orderBean.getSorId(), orderBean.getServerId());
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                dismissProgress();
                toast(error);
            }
        });
    }
}
