/*
 * Shows one service order between its creator (uid) and the other party (toUid), and lets the
 * current account act on it. onCreate reads the ids, getOrderData fetches the order into
 * orderBean, and orderStateShowUI and loadOrderInfoToUI redraw every section from it. The state
 * number, together with whether the current account equals uid or toUid, decides which labels,
 * rows and buttons appear. Taps pass through onClick and leftButtonOnClick to confirm dialogs and
 * to one API call per action; each success reloads the order and sends a tip message to the other
 * party. Paying goes through serviceOrderPay: the type 3 path reloads, while Alipay and WeChat
 * results arrive by callback or EventBus and change state locally.
 */
package com.garderio.lvtu.service;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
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
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.ServiceOrderBean;
import com.garderio.lvtu.bean.WeChatPayParamtBean;
import com.garderio.lvtu.main.SeePhotoActivity;
import com.garderio.lvtu.main.SessionHelper;
import com.garderio.lvtu.me.CommentActivity;
import com.garderio.lvtu.nim.attachment.TipAttachment;
import com.garderio.lvtu.nim.helpclass.DemoCache;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewApiUrl;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.setting.SettingPayPwdActivity;
import com.garderio.lvtu.trip.MyTripDetActivity;
import com.garderio.lvtu.utils.DensityUtils;
import com.garderio.lvtu.utils.EventBusUtils;
import com.garderio.lvtu.utils.GsonHelper;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.NumberUtil;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.ShareUtils;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.TimeUtils;
import com.garderio.lvtu.utils.pay.MyALipayUtils;
import com.garderio.lvtu.utils.view.PayDialogView;
import com.garderio.lvtu.utils.view.PromptDialog;
import com.garderio.lvtu.utils.view.SelectPayTypeDialog;
import com.garderio.lvtu.utils.view.ServicePopupView;
import com.garderio.lvtu.utils.view.ShareButtomDialog;
import com.garderio.lvtu.wxapi.WXUtil;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 服务订单详情
public class ServiceOrderDetActivity extends BaseActivity {

    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    /**
     * Right toolbar text, styled by initView as a white button reading "联系TA"; onClick opens a
     * one-to-one chat with the other party of the order.
     */
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;

    /**
     * Title above the progress row, set only by the three-step branch of orderStateShowUI, so it
     * keeps its layout text in states 3 and 8.
     */
    @BindView(R.id.tv_OrderState_Title)
    TextView tvOrderStateTitle;


    /**
     * Single-status block, shown only for states 3 and 8, in place of the three-step progress row.
     */
    @BindView(R.id.rl_One_State_Layout)
    RelativeLayout rlOneStateLayout;
    @BindView(R.id.tv_OrderState)
    TextView tvOrderState;
    @BindView(R.id.tv_orderStatus_Text)
    TextView tvOrderStatusText;


    /**
     * Three-step progress row. In states 1, 2, 6 and 7 it shows the pay steps. In states 4 and 5
     * it shows the refund steps, with the current step drawn in the theme colour.
     */
    @BindView(R.id.rl_Three_State_Layout)
    RelativeLayout rlThreeStateLayout;
    @BindView(R.id.tv_Three_State_On_One)
    TextView tvThreeStateOnOne;
    @BindView(R.id.tv_Three_State_On_Two)
    TextView tvThreeStateOnTwo;
    @BindView(R.id.tv_Three_State_On_Three)
    TextView tvThreeStateOnThree;


    // 服务内容
    @BindView(R.id.tv_Order_Title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_Order_Type)
    TextView tvOrderType;
    @BindView(R.id.rl_Day_Num)
    RelativeLayout rlDayNum;
    @BindView(R.id.tv_Order_DayNum)
    TextView tvOrderDayNum;
    @BindView(R.id.rl_Time)
    RelativeLayout rlTime;
    @BindView(R.id.tv_Order_Out_Time)
    TextView tvOrderOutTime;
    @BindView(R.id.rl_People_Num)
    RelativeLayout rlPeopleNum;
    @BindView(R.id.tv_Order_PeopleNum)
    TextView tvOrderPeopleNum;
    /**
     * Remarks text, hidden together with its arrow when empty; onClick switches its max lines
     * between 2 and 50.
     */
    @BindView(R.id.tv_Order_Remake)
    TextView tvOrderRemake;
    @BindView(R.id.img_more_remake)
    ImageView imgMoreRemake;


    // 服务补充
    @BindView(R.id.ll_OffLine_Layout)
    LinearLayout llOffLineLayout;
    /**
     * Contract heading and list, shown only for type 2 orders whose urls include at least one
     * entry of type 1.
     */
    @BindView(R.id.tv_Contract)
    TextView tvContract;
    @BindView(R.id.contractRecycler)
    RecyclerView contractRecycler;
    /**
     * Insurance heading and list, shown only for type 2 orders whose urls include at least one
     * entry of type 2.
     */
    @BindView(R.id.tv_Insurance)
    TextView tvInsurance;
    @BindView(R.id.insuranceRecycler)
    RecyclerView insuranceRecycler;
    /**
     * Trip heading and list, shown only for type 2 orders with at least one trip.
     */
    @BindView(R.id.tv_Trip)
    TextView tvTrip;
    @BindView(R.id.tripRecycler)
    RecyclerView tripRecycler;

    /**
     * Note under the progress row, visible only in state 2 (auto-complete note) and state 4
     * (auto-refund note).
     */
    @BindView(R.id.tv_Three_State_Text)
    TextView tvThreeStateText;

    // 订单信息
    @BindView(R.id.tv_Order_Id)
    TextView tvOrderId;
    @BindView(R.id.tv_Order_CreateTime)
    TextView tvOrderCreateTime;
    /**
     * Pay time row, made visible in states 2, 4, 5, 6 and 7 from getPayTime.
     */
    @BindView(R.id.rl_Order_Pay_Time)
    RelativeLayout rlOrderPayTime;
    @BindView(R.id.tv_Order_PayTime)
    TextView tvOrderPayTime;
    /**
     * Completion time row, made visible in states 3, 6, 7 and 8 from getCompleteTime.
     */
    @BindView(R.id.rl_Order_Complete_Time)
    RelativeLayout rlOrderCompleteTime;
    @BindView(R.id.tv_Order_CompleteTime)
    TextView tvOrderCompleteTime;
    /**
     * Refund time row, made visible only in state 5; it is also filled from getCompleteTime.
     */
    @BindView(R.id.rl_Order_Refund_Time)
    RelativeLayout rlOrderRefundTime;
    @BindView(R.id.tv_Order_RefundTime)
    TextView tvOrderRefundTime;


    // 底部按钮
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Left bottom button. Its label and visibility come from orderStateShowUI, and
     * leftButtonOnClick checks state and role again before acting.
     */
    @BindView(R.id.tv_Three_State_Button_Left)
    TextView tvThreeStateButtonLeft;
    @BindView(R.id.tv_Three_State_Button_Right)
    TextView tvThreeStateButtonRight;
    /**
     * Paid amount and total amount; loadOrderInfoToUI fills both from the same getMoney value.
     */
    @BindView(R.id.tv_Order_Pay_Money)
    TextView tvOrderPayMoney;
    @BindView(R.id.tv_Order_Money)
    TextView tvOrderMoney;


    /**
     * Kept as the Context for dialogs, Glide and activity starts made inside anonymous callbacks.
     */
    private Activity mActivity;
    /**
     * Id of the service side of the order; getOrderData compares it with the current account, so
     * start must supply a non-null value.
     */
    private String serviceUserId = "";
    /**
     * Order id sent to the detail API; the action calls use orderBean.getOid instead.
     */
    private String orderId = "";

    // 合同图片
    private ArrayList<String> contractList;
    /**
     * Each adapter is created on the first load that has data. Later loads only call
     * notifyDataSetChanged on it.
     */
    private EasyRVAdapter contractAdapter;
    // 保险图片
    private ArrayList<String> insuranceList;
    private EasyRVAdapter insuranceAdapter;
    // 附属行程
    private List<ServiceOrderBean.TripsBean> tripList;
    private EasyRVAdapter tripAdapter;
    /**
     * Null until the first successful detail request. The click handlers and the null guards in
     * the UI methods depend on it, and the action methods assume it is set.
     */
    private ServiceOrderBean orderBean;

    /**
     * Lets the WeChat success event update state and send the "订单已支付" message at most once per
     * screen, even if the event is posted again.
     */
    private boolean isOnePayOnSuccess = true;



    /**
     * Launches this screen. The extra keys must match the ones onCreate reads, and both ids are
     * needed before the first request.
     */
    public static void start(Activity activity, String serviceUserId, String orderId) {
        Intent intent = new Intent(activity, ServiceOrderDetActivity.class);
        intent.putExtra("serviceUserId", serviceUserId);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    /**
     * Binding must come before initView, because ButterKnife fills the view fields it styles. The
     * EventBus registration lets createTrip receive the WeChat pay result, and onDestroy removes
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_order_det_layout);
        ButterKnife.bind(this);
        EventBusUtils.register(this);

        mActivity = this;

        // Both extras are read before getOrderData, which needs serviceUserId for its flag and
        // orderId for the request.
        serviceUserId = getIntent().getStringExtra("serviceUserId");
        orderId = getIntent().getStringExtra("orderId");

        // Static toolbar set-up runs first; the order data then fills the rest once the request
        // returns.
        initView();
        getOrderData();
    }

    /**
     * Sets only the toolbar: back icon glyph, title and the contact button on the right. Order
     * content is filled later by the load methods.
     */
    private void initView() {
        // 设置状态栏浅色
        setAndroidNativeLightStatusBar(mActivity, true, false);

        // 设置图标
        Typeface iconFont2 = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        // The back arrow is a glyph from the bundled icon font, so it needs both the string
        // resource and the Typeface loaded from assets.
        toolbarTvBack.setText(R.string.icon_fanhui);
        toolbarTvBack.setTypeface(iconFont2);

        toolbarTvTitle.setText("服务订单");

        toolbarTvRight.setText("联系TA");
        toolbarTvRight.setVisibility(View.VISIBLE);
        toolbarTvRight.setTextColor(getResources().getColor(R.color.theme_color));
        toolbarTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        toolbarTvRight.setBackgroundColor(Color.WHITE);
    }

    /**
     * Fetches the order and redraws the whole screen. It is also the refresh step after each
     * successful action.
     */
    private void getOrderData() {
        // 当前用户是服务方时传 2，否则传 1
        int flag = serviceUserId.equals(DemoCache.getAccount()) ? 2 : 1;

        // The progress dialog is dismissed in both callbacks. A reply whose code is not 200 only
        // closes the dialog and leaves the screen as it was.
        showProgress(false);
        NewUserApi.getServiceOrderDet(flag, orderId, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    // The callback delivers an untyped Object, which is cast here. The status part
                    // is drawn first, then the content and info sections; neither step reads views
                    // set by the other.
                    orderBean = (ServiceOrderBean) data;

                    // 订单状态展示
                    orderStateShowUI();
                    // 加载订单信息
                    loadOrderInfoToUI();
                }
            }
        });
    }

    /**
     * 加载订单信息
     */
    private void loadOrderInfoToUI() {
        // Guards against a null order in the request data, in which case nothing is drawn.
        if (orderBean == null) {
            return;
        }

        // 服务内容
        tvOrderTitle.setText(orderBean.getTitle());
        // Type 1 shows as online service; every other value shows as offline. Only type 2 opens
        // the extra section further down.
        tvOrderType.setText(orderBean.getType() == 1 ? "线上服务" : "线下服务");
        tvOrderDayNum.setText(orderBean.getDays() + "天");

        // End of the trip is the last second of the final day. Example: outTime T with 3 days
        // gives T + 3*86400 - 1 = T + 259199.
        int endTime = (orderBean.getOutTime() + orderBean.getDays() * 24 * 60 * 60) - 1;
        // Times are stored in seconds. Multiplying by the long 1000L turns them into milliseconds
        // in long arithmetic for TimeUtils.
        String startString = TimeUtils.getDateToString(orderBean.getOutTime() * 1000L, "yyyy.MM.dd");
        String endString = TimeUtils.getDateToString(endTime * 1000L, "yyyy.MM.dd");
        tvOrderOutTime.setText(startString + "-" + endString);
        tvOrderPeopleNum.setText(orderBean.getNumbers() + "人");

        // With empty remarks both the text and its expand arrow are hidden, so the expand toggle
        // cannot be reached.
        if (StringUtil.isEmpty(orderBean.getRemarks())) {
            tvOrderRemake.setVisibility(View.GONE);
            imgMoreRemake.setVisibility(View.GONE);
        } else {
            tvOrderRemake.setVisibility(View.VISIBLE);
            imgMoreRemake.setVisibility(View.VISIBLE);
        }
        tvOrderRemake.setText(orderBean.getRemarks());


        // 订单信息
        tvOrderId.setText(orderBean.getOutTradeNo());
        // The two price lines that follow multiply the stored amount by 0.01 with NumberUtil.mul
        // and show the same figure. For example, 12345 shows as ¥ 123.45.
        tvOrderCreateTime.setText(TimeUtils.getDateToString(orderBean.getAddTime() * 1000L, "yyyy.MM.dd HH:mm"));

        // 订单总价
        tvOrderMoney.setText("¥ " + NumberUtil.mul(orderBean.getMoney(), 0.01));
        // 实付款
        tvOrderPayMoney.setText("¥" + NumberUtil.mul(orderBean.getMoney(), 0.01));

        // Only type 2 (offline) orders show contracts, insurance and trips; any other type hides
        // the whole block.
        if (orderBean.getType() == 2) {
            List<ServiceOrderBean.UrlsBean> urlsBeans = orderBean.getUrls();
            llOffLineLayout.setVisibility(View.VISIBLE);
            // With a null or empty url list, the contract and insurance views keep their layout
            // visibility.
            if (urlsBeans != null && urlsBeans.size() > 0) {
                contractList = new ArrayList<>();
                insuranceList = new ArrayList<>();

                // Urls are split by their type field: 1 goes to contracts, 2 to insurance, and any
                // other type is dropped.
                for (ServiceOrderBean.UrlsBean urlsBean : urlsBeans) {
                    if (urlsBean.getType() == 1) {
                        contractList.add(urlsBean.getUrl());
                    } else if (urlsBean.getType() == 2) {
                        insuranceList.add(urlsBean.getUrl());
                    }
                }


                if (contractList.size() > 0) {
                    tvContract.setVisibility(View.VISIBLE);
                    contractRecycler.setVisibility(View.VISIBLE);
                    // Images scroll sideways; the layout manager is set on every load that has
                    // contract images.
                    contractRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
                    loadContractLayout();
                } else {
                    tvContract.setVisibility(View.GONE);
                    contractRecycler.setVisibility(View.GONE);
                }

                if (insuranceList.size() > 0) {
                    tvInsurance.setVisibility(View.VISIBLE);
                    insuranceRecycler.setVisibility(View.VISIBLE);
                    insuranceRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
                    loadInsuranceLayout();
                } else {
                    tvInsurance.setVisibility(View.GONE);
                    insuranceRecycler.setVisibility(View.GONE);
                }
            }

            // Trips are read independently of the urls, so a type 2 order can show trips without
            // images and the reverse.
            List<ServiceOrderBean.TripsBean> tripsBeans = orderBean.getTrips();
            if (tripsBeans != null && tripsBeans.size() > 0) {
                tvTrip.setVisibility(View.VISIBLE);
                tripRecycler.setVisibility(View.VISIBLE);
                tripRecycler.setLayoutManager(new LinearLayoutManager(mActivity));

                // The trips are copied into a new list each load; loadTripLayout sizes the list
                // from its count.
                tripList = new ArrayList<>();
                tripList.addAll(tripsBeans);
                loadTripLayout();
            } else {
                tvTrip.setVisibility(View.GONE);
                tripRecycler.setVisibility(View.GONE);
            }
        } else {
            llOffLineLayout.setVisibility(View.GONE);
        }

        // Rows with a zero value are hidden. A zero outTime hides the date range that was computed
        // above from it.
        rlDayNum.setVisibility(orderBean.getDays() == 0 ? View.GONE : View.VISIBLE);
        rlTime.setVisibility(orderBean.getOutTime() == 0 ? View.GONE : View.VISIBLE);
        rlPeopleNum.setVisibility(orderBean.getNumbers() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 加载合同图片
     */
    private void loadContractLayout() {
        // The adapter is built once. Its binder reads from the contractList field, and clicks open
        // the photo viewer on the same list at the tapped index.
        if (contractAdapter != null) {
            contractAdapter.notifyDataSetChanged();
        } else {
            contractAdapter = new EasyRVAdapter<String>(mActivity, contractList, R.layout.item_service_order_det_contract_layout) {
                @Override
                protected void onBindData(EasyRVHolder viewHolder, int position, String bean) {

                    RoundedImageView ivPhoto = (RoundedImageView) viewHolder.getView(R.id.img_Photo);
                    // Each cell loads its url with a default image while loading and an error
                    // image on failure.
                    Glide.with(mActivity)
                            .load(contractList.get(position))
                            .placeholder(R.mipmap.icon_scenic_default_picture)
                            .error(R.mipmap.icon_scenic_error_picture)
                            .into(ivPhoto);
                }
            };
            contractAdapter.setOnItemClickListener((view, position, data) -> {
                // Taps less than 500 ms after the previous one are ignored, so the photo viewer
                // opens once.
                if (NoDoubleClickUtils.isDoubleClick(500)) {
                    return;
                }

                SeePhotoActivity.start(mActivity, contractList, position);
            });
            contractRecycler.setAdapter(contractAdapter);
        }
    }

    /**
     * 加载保险图片
     */
    private void loadInsuranceLayout() {
        // Same flow as loadContractLayout, with the same item layout, but bound to insuranceList
        // and insuranceRecycler.
        if (insuranceAdapter != null) {
            insuranceAdapter.notifyDataSetChanged();
        } else {
            insuranceAdapter = new EasyRVAdapter<String>(mActivity, insuranceList, R.layout.item_service_order_det_contract_layout) {
                @Override
                protected void onBindData(EasyRVHolder viewHolder, int position, String bean) {

                    RoundedImageView ivPhoto = (RoundedImageView) viewHolder.getView(R.id.img_Photo);
                    Glide.with(mActivity)
                            .load(insuranceList.get(position))
                            .placeholder(R.mipmap.icon_scenic_default_picture)
                            .error(R.mipmap.icon_scenic_error_picture)
                            .into(ivPhoto);
                }
            };
            insuranceAdapter.setOnItemClickListener((view, position, data) -> {
                if (NoDoubleClickUtils.isDoubleClick(500)) {
                    return;
                }

                SeePhotoActivity.start(mActivity, insuranceList, position);
            });
            insuranceRecycler.setAdapter(insuranceAdapter);
        }
    }

    /**
     * 加载附属行程
     */
    private void loadTripLayout() {
        // The list height is fixed by code instead of wrapping its content: 50 dp per trip plus 10
        // dp of padding.
        ViewGroup.LayoutParams params = tripRecycler.getLayoutParams();
        // 单个高度
        int itemHeight = DensityUtils.dp2px(mActivity, 50);
        // 占用高度 = item高度 * 个数
        int useHeight = itemHeight * tripList.size();
        // 内边距高度
        int dp10 = DensityUtils.dp2px(mActivity, 10);
        // Example: 3 trips give 150 dp + 10 dp = 160 dp, which is 320 px at a density of 2.
        int sum = useHeight + dp10;
        params.height = sum;
        tripRecycler.setLayoutParams(params);

        if (tripAdapter != null) {
            tripAdapter.notifyDataSetChanged();
        } else {
            // Reuses the trip item layout from another screen; the binder hides its add-trip parts
            // and leaves only the trip name.
            tripAdapter = new EasyRVAdapter<ServiceOrderBean.TripsBean>(mActivity, tripList, R.layout.item_senddynamic_trip_layout) {
                @Override
                protected void onBindData(EasyRVHolder viewHolder, int position, ServiceOrderBean.TripsBean bean) {

                    LinearLayout llTrip = (LinearLayout) viewHolder.getView(R.id.ll);
                    TextView tvTrip = (TextView) viewHolder.getView(R.id.tv_add_Trip);
                    TextView tvTripName = (TextView) viewHolder.getView(R.id.tv_TripName);

                    llTrip.setVisibility(View.GONE);
                    tvTrip.setVisibility(View.GONE);

                    tvTripName.setText(tripList.get(position).getTripName());
                }
            };
            tripAdapter.setOnItemClickListener((view, position, data) -> {
                if (NoDoubleClickUtils.isDoubleClick(500)) {
                    return;
                }
                ServiceOrderBean.TripsBean bean = tripList.get(position);
                // Opens the trip detail with the trip id as a string; the first argument is passed
                // through as 2.
                MyTripDetActivity.start(mActivity, 2, "" + bean.getTripsId());
            });
            tripRecycler.setAdapter(tripAdapter);
        }
    }

    /**
     * 订单状态展示UI
     */
    private void orderStateShowUI() {
        // The bottom pay bar is hidden first on every redraw, and only the state 1 branch shows it
        // again, for the non-creator.
        llBottom.setVisibility(View.GONE);
        if (orderBean == null) {
            return;
        }

        // States 3 and 8 are closed orders: they use the single-status block and show the
        // completion time, with no progress row.
        if (orderBean.getState() == 3 || orderBean.getState() == 8) {
            rlOneStateLayout.setVisibility(View.VISIBLE);
            rlThreeStateLayout.setVisibility(View.GONE);

            rlOrderCompleteTime.setVisibility(View.VISIBLE);
            tvOrderCompleteTime.setText(TimeUtils.getDateToString(orderBean.getCompleteTime() * 1000L, "yyyy.MM.dd HH:mm"));

            // 订单取消
            if (orderBean.getState() == 3) {
                tvOrderState.setText("订单已取消");
                tvOrderState.setTextColor(Color.parseColor("#FF141414"));
                tvOrderState.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_service_order_det_cancel_state),
                        null, null, null);

                // The creator sees that the order was cancelled. The other party sees that it was
                // cancelled by the other side.
                if (("" + orderBean.getUid()).equals(DemoCache.getAccount())) {
                    tvOrderStatusText.setText("订单已成功取消");
                } else {
                    tvOrderStatusText.setText("订单已被对方取消");
                }
            } else if (orderBean.getState() == 8) {
                // 超时未支付
                tvOrderState.setText("超时未支付");
                // Timed-out orders get a red label and a fixed text, whoever the viewer is.
                tvOrderState.setTextColor(Color.parseColor("#FFFF5033"));
                tvOrderState.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_service_order_det_over_time_not_pay_state),
                        null, null, null);

                tvOrderStatusText.setText("超时未支付，订单已关闭");
            }

        } else {
            // Every other state uses the three-step row. A state outside 1, 2, 4, 5, 6 and 7 only
            // switches the layout and sets no texts.
            rlOneStateLayout.setVisibility(View.GONE);
            rlThreeStateLayout.setVisibility(View.VISIBLE);

            // State 1, waiting for payment: step one is highlighted.
            if (orderBean.getState() == 1) {
                tvOrderStateTitle.setText("待支付");
                tvThreeStateOnOne.setTextColor(getResources().getColor(R.color.theme_color));
                tvThreeStateOnOne.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.mipmap.icon_service_order_det_wait_for_pay_on_state),
                        null, null);
                tvThreeStateOnTwo.setTextColor(getResources().getColor(R.color.color_cccccc));
                tvThreeStateOnTwo.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.mipmap.icon_service_order_det_is_ok_pay_off_state),
                        null, null);
                tvThreeStateOnThree.setTextColor(getResources().getColor(R.color.color_cccccc));
                tvThreeStateOnThree.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.mipmap.icon_service_order_det_complete_off_state),
                        null, null);
                tvThreeStateOnOne.setText("待支付");
                tvThreeStateOnTwo.setText("已支付");
                tvThreeStateOnThree.setText("已完成");

                // The creator sees a cancel button; the other party sees the bottom pay bar
                // instead, since only toUid may pay in onClick.
                tvThreeStateButtonRight.setVisibility(View.GONE);

                if (("" + orderBean.getUid()).equals(DemoCache.getAccount())) {
                    tvThreeStateButtonLeft.setVisibility(View.VISIBLE);
                    tvThreeStateButtonLeft.setText("取消订单");
                } else {
                    llBottom.setVisibility(View.VISIBLE);
                    tvThreeStateButtonLeft.setVisibility(View.GONE);
                }

                tvThreeStateText.setVisibility(View.GONE);
            } else if (orderBean.getState() == 2) {
                // State 2, paid: step two is highlighted and the pay time shows.
                tvOrderStateTitle.setText("已支付");
                tvThreeStateOnOne.setTextColor(getResources().getColor(R.color.color_cccccc));
                tvThreeStateOnOne.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.mipmap.icon_service_order_det_wait_for_pay_off_state),
                        null, null);
                tvThreeStateOnTwo.setTextColor(getResources().getColor(R.color.theme_color));
                tvThreeStateOnTwo.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.mipmap.icon_service_order_det_is_ok_pay_on_state),
                        null, null);
                tvThreeStateOnThree.setTextColor(getResources().getColor(R.color.color_cccccc));
                tvThreeStateOnThree.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.mipmap.icon_service_order_det_complete_off_state),
                        null, null);
                tvThreeStateOnOne.setText("待支付");
                tvThreeStateOnTwo.setText("已支付");
                tvThreeStateOnThree.setText("已完成");

                rlOrderPayTime.setVisibility(View.VISIBLE);
                tvOrderPayTime.setText(TimeUtils.getDateToString(orderBean.getPayTime() * 1000L, "yyyy.MM.dd HH:mm"));

                // The creator has no action here. The other party gets refund on the left and
                // confirm-complete on the right, both checked again for toUid on tap.
                if (("" + orderBean.getUid()).equals(DemoCache.getAccount())) {
                    tvThreeStateButtonLeft.setVisibility(View.GONE);
                    tvThreeStateButtonRight.setVisibility(View.GONE);
                } else {
                    tvThreeStateButtonLeft.setText("申请退款");
                    tvThreeStateButtonLeft.setVisibility(View.VISIBLE);

                    tvThreeStateButtonRight.setText("确认完成");
                    tvThreeStateButtonRight.setVisibility(View.VISIBLE);
                }

                tvThreeStateText.setVisibility(View.VISIBLE);
                tvThreeStateText.setText("行程结束七天后，自动完成订单");
            } else if (orderBean.getState() == 6 || orderBean.getState() == 7) {
                // States 6 and 7 share the completed display, with step three highlighted and both
                // pay and completion times shown.
                tvThreeStateOnOne.setTextColor(getResources().getColor(R.color.color_cccccc));
                tvThreeStateOnOne.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.mipmap.icon_service_order_det_wait_for_pay_off_state),
                        null, null);
                tvThreeStateOnTwo.setTextColor(getResources().getColor(R.color.color_cccccc));
                tvThreeStateOnTwo.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.mipmap.icon_service_order_det_is_ok_pay_off_state),
                        null, null);
                tvThreeStateOnThree.setTextColor(getResources().getColor(R.color.theme_color));
                tvThreeStateOnThree.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.mipmap.icon_service_order_det_complete_on_state),
                        null, null);
                tvThreeStateOnOne.setText("待支付");
                tvThreeStateOnTwo.setText("已支付");
                tvThreeStateOnThree.setText("已完成");

                rlOrderPayTime.setVisibility(View.VISIBLE);
                tvOrderPayTime.setText(TimeUtils.getDateToString(orderBean.getPayTime() * 1000L, "yyyy.MM.dd HH:mm"));

                rlOrderCompleteTime.setVisibility(View.VISIBLE);
                tvOrderCompleteTime.setText(TimeUtils.getDateToString(orderBean.getCompleteTime() * 1000L, "yyyy.MM.dd HH:mm"));

                // State 6 waits for a review, and only the non-creator gets the review button.
                // State 7 is fully completed.
                if (orderBean.getState() == 6) {
                    tvOrderStateTitle.setText("待评价");

                    if (("" + orderBean.getUid()).equals(DemoCache.getAccount())) {
                        tvThreeStateButtonLeft.setVisibility(View.GONE);
                    } else {
                        tvThreeStateButtonLeft.setText("去评价");
                        tvThreeStateButtonLeft.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvOrderStateTitle.setText("已完成");
                }

                tvThreeStateButtonRight.setVisibility(View.GONE);

                tvThreeStateText.setVisibility(View.GONE);
            } else if (orderBean.getState() == 4) {
                // State 4, refund requested: the refund steps are shown with step one highlighted.
                tvOrderStateTitle.setText("申请退款中");
                tvThreeStateOnOne.setTextColor(getResources().getColor(R.color.theme_color));
                tvThreeStateOnOne.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.mipmap.icon_service_order_det_apply_refund_on_state),
                        null, null);
                tvThreeStateOnTwo.setTextColor(getResources().getColor(R.color.color_cccccc));
                tvThreeStateOnTwo.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.mipmap.icon_service_order_det_under_review_off_state),
                        null, null);
                tvThreeStateOnThree.setTextColor(getResources().getColor(R.color.color_cccccc));
                tvThreeStateOnThree.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.mipmap.icon_service_order_det_refund_success_off_state),
                        null, null);
                tvThreeStateOnOne.setText("申请退款");
                tvThreeStateOnTwo.setText("审核中");
                tvThreeStateOnThree.setText("退款成功");

                // The left button shows for both sides; its label below, and the action in
                // leftButtonOnClick, depend on whether the viewer is the creator.
                tvThreeStateButtonLeft.setVisibility(View.VISIBLE);
                tvThreeStateButtonRight.setVisibility(View.GONE);

                rlOrderPayTime.setVisibility(View.VISIBLE);
                tvOrderPayTime.setText(TimeUtils.getDateToString(orderBean.getPayTime() * 1000L, "yyyy.MM.dd HH:mm"));

                if (("" + orderBean.getUid()).equals(DemoCache.getAccount())) {
                    tvThreeStateButtonLeft.setText("同意退款");
                } else {
                    tvThreeStateButtonLeft.setText("取消退款");
                }

                // The auto-refund note shows only while the refund is pending.
                tvThreeStateText.setText("7天内自动退款，商家可联系客服申诉");
                tvThreeStateText.setVisibility(View.VISIBLE);
            } else if (orderBean.getState() == 5) {
                // State 5, refund succeeded: step three is highlighted and there are no buttons.
                tvOrderStateTitle.setText("退款成功");
                tvThreeStateOnOne.setTextColor(getResources().getColor(R.color.color_cccccc));
                tvThreeStateOnOne.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.mipmap.icon_service_order_det_apply_refund_off_state),
                        null, null);
                tvThreeStateOnTwo.setTextColor(getResources().getColor(R.color.color_cccccc));
                tvThreeStateOnTwo.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.mipmap.icon_service_order_det_under_review_off_state),
                        null, null);
                tvThreeStateOnThree.setTextColor(getResources().getColor(R.color.theme_color));
                tvThreeStateOnThree.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.mipmap.icon_service_order_det_refund_success_on_state),
                        null, null);
                tvThreeStateOnOne.setText("申请退款");
                tvThreeStateOnTwo.setText("审核中");
                tvThreeStateOnThree.setText("退款成功");

                tvThreeStateButtonLeft.setVisibility(View.GONE);
                tvThreeStateButtonRight.setVisibility(View.GONE);

                tvThreeStateText.setVisibility(View.GONE);

                rlOrderPayTime.setVisibility(View.VISIBLE);
                tvOrderPayTime.setText(TimeUtils.getDateToString(orderBean.getPayTime() * 1000L, "yyyy.MM.dd HH:mm"));

                // 退款时间
                rlOrderRefundTime.setVisibility(View.VISIBLE);
                // The refund time comes from getCompleteTime; no separate refund timestamp is
                // read.
                tvOrderRefundTime.setText(TimeUtils.getDateToString(orderBean.getCompleteTime() * 1000L, "yyyy.MM.dd HH:mm"));
            }
        }
    }

    /**
     * One handler for all bound clicks. Each order action checks orderBean first, because a tap
     * can come before the first load finishes.
     */
    @OnClick({R.id.tv_Three_State_Button_Left, R.id.tv_Three_State_Button_Right,
            R.id.toolbar_tv_back, R.id.toolbar_tv_right, R.id.tv_GoPay, R.id.tv_Order_Remake,
            R.id.img_more_remake})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_tv_back:
                finish();
                break;
            // Picks the other party: toUid if the viewer is the creator, uid if the viewer is
            // toUid. Otherwise the account stays empty. The screen closes after opening the chat.
            case R.id.toolbar_tv_right:
                if (orderBean == null) {
                    break;
                }
                String targetAccountRight = "";
                // 服务订单的创造者是自己 联系对方
                if (("" + orderBean.getUid()).equals(DemoCache.getAccount())) {
                    targetAccountRight = "" + orderBean.getToUid();
                    // 接单者是自己 联系订单创造者
                } else if (("" + orderBean.getToUid()).equals(DemoCache.getAccount())) {
                    targetAccountRight = "" + orderBean.getUid();
                }
                SessionHelper.startP2PSession(mActivity, targetAccountRight);
                finish();
                break;
            // The left button's meaning depends on state and role, so it is handled in
            // leftButtonOnClick.
            case R.id.tv_Three_State_Button_Left:
                if (orderBean != null) {
                    leftButtonOnClick();
                }
                break;
            case R.id.tv_Three_State_Button_Right:
                // The confirm-complete button acts only in state 2 for toUid. It asks first with
                // prompt 1, which leads to orderComplete.
                if (orderBean != null && orderBean.getState() == 2) {
                    // 接单者确认完成服务
                    if (("" + orderBean.getToUid()).equals(DemoCache.getAccount())) {
                        showPromptDialog(1);
                    }
                }
                break;
            case R.id.tv_GoPay:
                // 立即付款
                if (orderBean != null && orderBean.getState() == 1) {
                    // 接单者是自己 选择支付方式
                    if (("" + orderBean.getToUid()).equals(DemoCache.getAccount())) {
                        // Only toUid may pay, and only in state 1. The chosen pay type then
                        // decides the path in serviceOrderPay.
                        showPayTypeDialog();
                    }
                }
                break;
            case R.id.tv_Order_Remake:
            case R.id.img_more_remake:
                // Any max-lines value other than 2 collapses to 2. When it is 2 it expands to 50,
                // and the arrow icon is swapped to match.
                if (tvOrderRemake.getMaxLines() == 2) {
                    tvOrderRemake.setMaxLines(50);
                    imgMoreRemake.setImageResource(R.mipmap.icon_top_black_jiantou_line);
                } else {
                    tvOrderRemake.setMaxLines(2);
                    imgMoreRemake.setImageResource(R.mipmap.icon_down_black_jiantou_line);
                }
                break;
        }
    }

    /**
     * 订单左侧按钮点击
     */
    private void leftButtonOnClick() {
        // Maps state and role to an action. State 1 creator: cancel (prompt 3). State 2 toUid:
        // apply for refund (prompt 2). State 4: creator agrees or toUid withdraws, with no prompt.
        // State 6 toUid: review.
        if (orderBean.getState() == 1) {
            // 订单创建者自己取消订单
            if (("" + orderBean.getUid()).equals(DemoCache.getAccount())) {
                showPromptDialog(3);
            }
        } else if (orderBean.getState() == 2) {
            // 接单者申请退款
            if (("" + orderBean.getToUid()).equals(DemoCache.getAccount())) {
                showPromptDialog(2);
            }
        } else if (orderBean.getState() == 4) {
            // 订单创建者同意接单者退款申请
            if (("" + orderBean.getUid()).equals(DemoCache.getAccount())) {
                orderRefund();
            } else if (("" + orderBean.getToUid()).equals(DemoCache.getAccount())) {
                // 接单者取消自己的退款申请
                orderCancelRefund();
            }
        } else if (orderBean.getState() == 6) {
            // Review opens on another screen with the order, and this screen closes, so it is
            // reloaded when opened again.
            if (("" + orderBean.getToUid()).equals(DemoCache.getAccount())) {
                // 接单者评价订单
                CommentActivity.start(mActivity, orderBean);
                finish();
            }
        }
    }

    /**
     * 确认提示弹窗
     */
    private void showPromptDialog(int flag) {
        // Flags: 1 complete, 2 apply for refund, 3 cancel, 4 go set a pay password. Another flag
        // shows an empty message and does nothing on confirm.
        String promptString = "";
        if (flag == 1) {
            promptString = "您是否确定完成订单？";
        } else if (flag == 2) {
            promptString = "您是否确定申请退款？";
        } else if (flag == 3) {
            promptString = "您是否确定取消订单？";
        } else if (flag == 4) {
            promptString = "您未设置支付密码,是否前往设置？";
        }

        // Only the right ("确定") button acts, through the captured flag; the left ("取消") one just
        // lets the dialog close.
        PromptDialog dialog = new PromptDialog(mActivity, "提示", promptString, "取消", "确定", new PromptDialog.OnListener() {
            @Override
            public void onRightButton() {
                if (flag == 1) {
                    orderComplete();
                } else if (flag == 2) {
                    orderApplyRefund();
                } else if (flag == 3) {
                    orderCancel();
                } else if (flag == 4) {
                    // 设置支付密码
                    SettingPayPwdActivity.start(mActivity);
                }
            }

            @Override
            public void onLeftButton() {

            }
        });
        // Tapping outside dismisses the prompt without running its action.
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .asCustom(dialog)
                .show();
    }

    /**
     * 申请退款
     */
    private void orderApplyRefund() {

        showProgress(false);
        // Refund request by the toUid party; the order's oid is sent as a string.
        NewUserApi.serviceOrderApplyRefund("" + orderBean.getOid(), mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();

                if (code == 200) {
                    // After each successful action the order is loaded again, so that its new
                    // state and times show.
                    getOrderData();

                    // The tip message goes out only after the server accepts, and after the reload
                    // has started.
                    sendMessage("申请退款");
                }
            }
        });
    }

    /**
     * 取消退款
     */
    private void orderCancelRefund() {

        showProgress(false);
        // Withdraws a pending refund; reached only from state 4 by toUid.
        NewUserApi.serviceOrderCancelRefund("" + orderBean.getOid(), mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();

                if (code == 200) {
                    getOrderData();

                    sendMessage("取消退款");
                }
            }
        });
    }

    /**
     * 同意退款
     */
    private void orderRefund() {

        showProgress(false);
        // Creator's agreement to a pending refund; reached from state 4 without a confirm prompt.
        NewUserApi.serviceOrderRefund("" + orderBean.getOid(), mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();

                if (code == 200) {
                    getOrderData();

                    sendMessage("同意退款");
                }
            }
        });
    }

    /**
     * 取消订单
     */
    private void orderCancel() {

        showProgress(false);
        // Cancel by the creator in state 1, after prompt 3.
        NewUserApi.serviceOrderCancel("" + orderBean.getOid(), mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();

                if (code == 200) {
                    getOrderData();

                    sendMessage("订单已取消");
                }
            }
        });
    }

    /**
     * 订单完成
     */
    private void orderComplete() {

        showProgress(false);
        // Completion by toUid in state 2, after prompt 1.
        NewUserApi.serviceOrderComplete("" + orderBean.getOid(), mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();

                if (code == 200) {
                    getOrderData();

                    sendMessage("订单已完成");
                }
            }
        });
    }

    /**
     * 同意退款 取消退款等，发送云信消息
     *
     * @param messageText 文本
     */
    private void sendMessage(String messageText) {
        // Sends the action text as a tip message to the other party, picked the same way as in the
        // contact button. If the viewer is neither uid nor toUid, the receiver stays empty.
        String receiverAccount = "";
        // 服务订单的创造者是自己 联系对方
        if (("" + orderBean.getUid()).equals(DemoCache.getAccount())) {
            receiverAccount = "" + orderBean.getToUid();
            // 接单者是自己 联系订单创造者
        } else if (("" + orderBean.getToUid()).equals(DemoCache.getAccount())) {
            receiverAccount = "" + orderBean.getUid();
        }

        String text = messageText;
        TipAttachment attachment = new TipAttachment();
        attachment.setTipMessage(text);

        // enableHistory keeps the custom message in the session's message history.
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = true;
        // A P2P custom message whose text and tip attachment are the same string.
        IMMessage message = MessageBuilder.createCustomMessage(receiverAccount, SessionTypeEnum.P2P, text, attachment, config);

        // 如果是接单者 手动添加
        if (DemoCache.getAccount().equals("" + orderBean.getToUid())) {
            // Only on the toUid side is the message also added straight to the open message list
            // panel.
            MessageListPanelHelper.getInstance().notifyAddMessage(message);
        }
        // The message is sent with false as the resend flag, as a new message.
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }

    /**
     * 选择支付方式
     */
    private void showPayTypeDialog() {
        // Shows the amount with the same 0.01 scaling as the price rows. Tapping outside does not
        // close it. Type 3 needs a password first; other types pay at once with no dialog.
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(false)
                .asCustom(new SelectPayTypeDialog(mActivity, "待支付", "" + NumberUtil.mul(orderBean.getMoney(), 0.01),
                        new SelectPayTypeDialog.OnListener() {
                            @Override
                            public void selectIsOK(int payType, String selectPayTypeName) {
                                if (payType == 3) {
                                    showPayPswDialog(payType);
                                } else {
                                    serviceOrderPay(payType, null);
                                }
                            }
                        }))
                .show();
    }

    /**
     * 行程账户支付 输入支付密码
     */
    private void showPayPswDialog(int flag) {
        // Password dialog for type 3 payment. Back and forget-password close it, and
        // forget-password also opens the password setting screen.
        PayDialogView dialogView = new PayDialogView(mActivity);
        new XPopup.Builder(mActivity).dismissOnTouchOutside(false).asCustom(dialogView)
                .show();

        dialogView.setOnClickListenerOnBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView.dismiss();
            }
        });

        dialogView.setOnClickListenerOnForgetPwd(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView.dismiss();
                SettingPayPwdActivity.start(mActivity);
            }
        });

        // The dialog stays open during the request, so serviceOrderPay can read the password from
        // it and close it on the outcome.
        dialogView.setOnClickListenerOnRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceOrderPay(flag, dialogView);
            }
        });
    }

    /**
     * 支付订单
     */
    private void serviceOrderPay(int payType, PayDialogView dialogView) {
        // The password is read only when a dialog is passed, which happens only for type 3; other
        // types send an empty password.
        String payPwd = dialogView != null ? dialogView.getPayeePwd() : "";
        showProgress(false);
        NewUserApi.serviceOrderPay("" + orderBean.getOid(), "" + payType, payPwd, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();

                if (code == 200) {
                    // Each type continues its own way on code 200. Type 1 hands parameters to the
                    // WeChat SDK, type 2 runs Alipay, and type 3 is already paid on the server.
                    if (payType == 1) {
                        // 微信支付
                        String weChatPayParamtBeanJson = JSON.toJSONString(data);
                        // The data arrives as an untyped Object. It is written to JSON with
                        // fastjson and read back with Gson into the WeChat parameter bean.
                        WeChatPayParamtBean weChatPayParamtBean = GsonHelper.getSingleton()
                                .fromJson(weChatPayParamtBeanJson, WeChatPayParamtBean.class);
                        WXUtil.weiChatPay(mActivity, weChatPayParamtBean);
                    } else if (payType == 2) {
                        // 支付宝支付
                        String alipayBody = (String) data;
                        // An empty Alipay body starts no payment, and nothing else happens.
                        if (StringUtil.isNotEmpty(alipayBody)) {
                            aliPay(alipayBody);
                        }
                    } else if (payType == 3) {
                        // 行程账户支付
                        dialogView.dismiss();

                        // Balance payment finishes on the server, so the order is reloaded instead
                        // of changed locally.
                        getOrderData();


                        // 支付成功 发消息告诉服务方 订单已支付
                        sendMessage("订单已支付");
                    }
                } else if (code == 985) {
                    // Code 985 closes the password dialog and offers prompt 4, which leads to the
                    // pay password setting screen.
                    dialogView.dismiss();

                    // 设置支付密码
                    showPromptDialog(4);
                }
            }
        });
    }

    /**
     * 支付宝支付
     *
     * @param alipayBody 支付宝支付内容
     */
    private void aliPay(String alipayBody) {
        // Builds the Alipay helper with an app id and starts the payment with the body from the
        // server.
        MyALipayUtils alipayUtil = new MyALipayUtils.ALiPayBuilder().setAppid("YOUR_ALIPAY_APP_ID").build();
        alipayUtil.goAliPay(alipayBody, mActivity, new MyALipayUtils.AlipayListener() {
            @Override
            public void onPaySuccess() {
                // On success the state is set to 2 in memory and redrawn with no reload, then the
                // other party is told. Failure does nothing.
                orderBean.setState(2);
                orderStateShowUI();

                // 支付成功 发消息告诉对方 订单已支付
                sendMessage("订单已支付");
            }

            @Override
            public void onPayFailed() {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createTrip(EventBusUtils.CommonEvent event) {
        // Handles the WeChat pay result posted on the main thread; events with an id other than
        // 101 are ignored.
        if (event == null) {
            return;
        }

        // 微信支付结果回调
        if (event.id != 101) {
            return;
        }

        Bundle bundle = event.data;
        if (bundle == null) {
            return;
        }

        // An empty result or "-1" is ignored. Only "0" marks the order as paid, and only the first
        // time.
        String payResult = bundle.getString("payResult");
        if (!StringUtil.isEmpty(payResult) && !payResult.equals("-1")) {
            // 支付成功只处理一次
            if (payResult.equals("0") && isOnePayOnSuccess) {
                // The flag is cleared before the update, so a repeated event cannot send the
                // message twice.
                isOnePayOnSuccess = false;

                orderBean.setState(2);
                orderStateShowUI();

                // 付款成功 发消息告诉服务方 订单已支付
                sendMessage("订单已支付");
            }
        }
    }

    /**
     * 联系与分享弹窗
     */
    private void showServicePopupView(View view) {
        // Popup with contact and share entries. Contact opens a one-to-one session picked from the
        // order's two user ids and closes this screen; share checks for a loaded order first.
        ServicePopupView servicePopupView = new ServicePopupView(mActivity, new ServicePopupView.OnListener() {

            @Override
            public void toContact() {
                String targetAccount = "";
                if (("" + orderBean.getUid()).equals(DemoCache.getAccount())) {
                    targetAccount = "" + orderBean.getUid();
                } else if (("" + orderBean.getToUid()).equals(DemoCache.getAccount())) {
                    targetAccount = "" + orderBean.getToUid();
                }

                SessionHelper.startP2PSession(mActivity, targetAccount);
                finish();
            }

            @Override
            public void toShare() {
                if (orderBean == null) {
                    toast("服务单数据异常");
                    return;
                }
                showShareDialog();
            }
        });
        // The popup is anchored to the given view and draws no dimmed background.
        new XPopup.Builder(mActivity)
                .atView(view)
                .hasShadowBg(false)
                .asCustom(servicePopupView)
                .show();
    }

    /**
     * 分享
     */
    private void showShareDialog() {
        // The share link is built from the WEB_SERVICEDETAILS format with the order oid and the
        // stored user id. Drag is off, and tapping outside dismisses the sheet.
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .asCustom(new ShareButtomDialog(mActivity, "5", ShareUtils.SHARE_TYPE.VIDEO, orderBean.getTitle(), "你的好友给你分享了一个服务订单",
                        String.format(NewApiUrl.WEB_SERVICEDETAILS, "" + orderBean.getOid(), Preferences.getUserId()), "",
                        new ShareButtomDialog.ShareListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onComplete() {

                            }
                        }))
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate, so createTrip stops receiving events after the
        // screen is gone.
        EventBusUtils.unregister(this);
    }
}
