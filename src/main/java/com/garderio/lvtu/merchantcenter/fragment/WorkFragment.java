/*
 * Shows a merchant's home dashboard: a profile header, four top figures for a chosen day range, a
 * scrolling list of recent comments, and four bottom figures with a line chart of one of them
 * across a chosen span of days. On activity creation it binds views and builds the chart once. It
 * then sets today as the top range and the seven days ending yesterday as the bottom range, and
 * fires three independent requests. Each successful response fills its views and calls a switch
 * method that restyles its tabs; the bottom response pads the day list to totalTime entries, and
 * switchThreeConditions then hands over to switchDataConditions, which rebuilds the axis arrays
 * and refreshes the shared chart model. Range tabs and the custom date dialog only change the time
 * fields and fetch again, while the unread badge follows ReminderManager callbacks registered from
 * onActivityCreated to onDestroyView.
 */
package com.garderio.lvtu.merchantcenter.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.garderio.lvtu.AAChartCoreLib.AAChartCreator.AAChartModel;
import com.garderio.lvtu.AAChartCoreLib.AAChartCreator.AAChartView;
import com.garderio.lvtu.AAChartCoreLib.AAChartCreator.AASeriesElement;
import com.garderio.lvtu.AAChartCoreLib.AAOptionsModel.AAScrollablePlotArea;
import com.garderio.lvtu.AAChartCoreLib.AATools.AAGradientColor;
import com.garderio.lvtu.AAChartCoreLib.AATools.AALinearGradientDirection;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseFragment;
import com.garderio.lvtu.bean.CalendarBean;
import com.garderio.lvtu.bean.MerchantHomeBottomBean;
import com.garderio.lvtu.main.reminder.ReminderItem;
import com.garderio.lvtu.main.reminder.ReminderManager;
import com.garderio.lvtu.me.CommentListActivity;
import com.garderio.lvtu.me.MyActivity;
import com.garderio.lvtu.me.PersonalInfoActivity;
import com.garderio.lvtu.merchantcenter.DetailedDataActivity;
import com.garderio.lvtu.merchantcenter.PayApplicationsNumActivity;
import com.garderio.lvtu.nim.helpclass.DemoCache;
import com.garderio.lvtu.observers.ActivityOnClickObservable;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.AppManager;
import com.garderio.lvtu.utils.DensityUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.NumberUtil;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.TimeUtils;
import com.garderio.lvtu.utils.adapter.AutoPollAdapter;
import com.garderio.lvtu.utils.layoutmanager.AutoScrollLayoutManager;
import com.garderio.lvtu.utils.view.AutoScrollRecyclerView;
import com.garderio.lvtu.utils.view.SelectDateMultipleDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Implements UnreadNumChangedCallback so ReminderManager can push unread counts into the badge;
 * registerObservers adds and removes this fragment as that callback.
 */
public class WorkFragment extends BaseFragment implements ReminderManager.UnreadNumChangedCallback {
    /**
     * Host activity captured in onActivityCreated; initView, every request call and every
     * navigation use it, so none of them may run before that assignment.
     */
    private Activity mActivity;
    /**
     * Latest successful response for the bottom range; switchDataConditions reads its totals and
     * state flags and returns early while it is still null.
     */
    private MerchantHomeBottomBean bottomBean;
    /**
     * Selected tab indexes: currentFourPos 0 to 3 picks today, yesterday, seven or thirty days for
     * the top figures; currentThreePos 0 to 2 picks seven days, thirty days or a custom range for
     * the chart; currentDataPos 0 to 3 picks which bottom figure the chart plots and is also
     * handed to DetailedDataActivity.
     */
    private int currentFourPos = 0, currentThreePos = 0, currentDataPos = 0;
    /**
     * Range bounds in epoch seconds, inclusive at both ends, plus totalTime, the number of day
     * points the chart must show; a day is 86400 seconds, so an end bound is a start plus 86399 or
     * the next start minus 1.
     */
    private int topStartTime = 0, topEndTime = 0, bottomStartTime = 0, bottomEndTime = 0, totalTime = 7;
    /**
     * Copy of the bottom response's day list, padded at the front with empty day entries until it
     * holds totalTime items; its order is the x axis order.
     */
    private List<MerchantHomeBottomBean.ListBean> homeBeanList;
    /**
     * Chart objects built once in initView and mutated afterwards; refreshLineChartData puts the
     * same element back into elements and the same model, so the series name and data set by
     * switchDataConditions reach the view.
     */
    private AASeriesElement[] elements;
    private AAChartModel aaChartModel;
    private AAScrollablePlotArea plotArea;
    private AASeriesElement element;
    /**
     * Axis labels and values, replaced by new arrays on every switchDataConditions call; xData
     * starts empty and yData stays null until the first bottom response arrives.
     */
    private String[] xData = new String[0];
    private Integer[] yData;
    /**
     * Fill gradient for the series, running from white at the bottom to green at the top.
     */
    private Map gradientColorDic2;

    /**
     * Views bound by ButterKnife in onCreateView; after unbinder.unbind() in onDestroyView they
     * are null, which is why each request callback tests one of them before touching the rest.
     */
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.tv_message_num)
    TextView tvMessageNum;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_Avatar)
    RoundedImageView imgAvatar;
    @BindView(R.id.img_type)
    ImageView imgType;
    @BindView(R.id.tv_UserId)
    TextView tvUserId;
    @BindView(R.id.tv_Name)
    TextView tvName;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_money_num)
    TextView tvMoneyNum;
    @BindView(R.id.tv_transaction_num)
    TextView tvTransactionNum;
    @BindView(R.id.tv_visitor_num)
    TextView tvVisitorNum;
    @BindView(R.id.tv_connect_num)
    TextView tvConnectNum;
    @BindView(R.id.tv_yesterday)
    TextView tvYesterday;
    @BindView(R.id.tv_sevenday)
    TextView tvSevenday;
    @BindView(R.id.tv_thirtyday)
    TextView tvThirtyday;
    @BindView(R.id.tv_apply_num)
    TextView tvApplyNum;
    @BindView(R.id.img_apply_Num)
    RoundedImageView imgApplyNum;
    @BindView(R.id.rl_yhdzl)
    RelativeLayout rlYhdzl;
    @BindView(R.id.rl_yhpll)
    RelativeLayout rlYhpll;
    @BindView(R.id.rl_xcckl)
    RelativeLayout rlXcckl;
    @BindView(R.id.rl_xczcl)
    RelativeLayout rlXczcl;
    @BindView(R.id.tv_yhdzl_Num)
    TextView tvYhdzlNum;
    @BindView(R.id.tv_yhdzl_text)
    TextView tvYhdzlText;
    @BindView(R.id.tv_yhpll_Num)
    TextView tvYhpllNum;
    @BindView(R.id.tv_yhpll_text)
    TextView tvYhpllText;
    @BindView(R.id.tv_xcckl_Num)
    TextView tvXccklNum;
    @BindView(R.id.tv_xcckl_text)
    TextView tvXccklText;
    @BindView(R.id.tv_xczcl_Num)
    TextView tvXczclNum;
    @BindView(R.id.tv_xczcl_text)
    TextView tvXczclText;
    @BindView(R.id.mAAChartView)
    AAChartView mAAChartView;
    @BindView(R.id.tv_sevenday2)
    TextView tvSevenday2;
    @BindView(R.id.tv_thirtyday2)
    TextView tvThirtyday2;
    @BindView(R.id.tv_custom)
    TextView tvCustom;
    @BindView(R.id.ll_noData)
    LinearLayout llNoData;
    @BindView(R.id.tv_LineChart_Title)
    TextView tvLineChartTitle;
    @BindView(R.id.tv_LineChart_Value)
    TextView tvLineChartValue;
    @BindView(R.id.img_NotData_photo)
    ImageView imgNotDataPhoto;
    @BindView(R.id.mRecyclerView)
    AutoScrollRecyclerView mRecyclerView;
    @BindView(R.id.rl_Comment)
    RelativeLayout rlComment;
    @BindView(R.id.tv_day_text1)
    TextView tvDayText1;
    @BindView(R.id.tv_day_text2)
    TextView tvDayText2;
    @BindView(R.id.tv_day_text3)
    TextView tvDayText3;
    @BindView(R.id.tv_day_text4)
    TextView tvDayText4;
    /**
     * Kept from ButterKnife.bind so onDestroyView can release the bindings.
     */
    Unbinder unbinder;

    /**
     * Builds the fragment with a single string argument stored under the key the caller supplies.
     */
    public static WorkFragment newInstance(String key, String types) {
        WorkFragment fragment = new WorkFragment();
        Bundle args = new Bundle();
        args.putString(key, types);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the fragment manager adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_work_layout, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mActivity must be set before initView, which uses it for margins, Glide and the chart
        // width.
        mActivity = getActivity();
        initView();

        // Midnight of the current day in the device time zone; every range is measured from it. If
        // midnight is T, top becomes T to T+86399, today, and bottom becomes T-604800 to T-1, the
        // seven whole days ending yesterday.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        topStartTime = (int) (calendar.getTimeInMillis() / 1000);
        topEndTime = (int) (calendar.getTimeInMillis() / 1000 + 86399);
        bottomStartTime = (int) (calendar.getTimeInMillis() / 1000 - 604800);
        bottomEndTime = (int) (calendar.getTimeInMillis() / 1000 - 1);

        //调用接口
        initCommentData();  //评论数据
        // The three requests run independently and may finish in any order; the chart only
        // receives data once the bottom request succeeds.
        initTopData();
        initBottomData();

        // Registered before the current total is read, so any later change reaches
        // onUnreadNumChanged.
        registerObservers(true);
        int unreadNum = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        // Zero hides the badge, and counts above 99 are shown as 99.
        tvMessageNum.setVisibility(unreadNum > 0 ? View.VISIBLE : View.GONE);
        tvMessageNum.setText(unreadNum > 99 ? "99" : unreadNum + "");///展示未读消息数量

    }

    /**
     * Sets up the static header parts and builds the chart model that later refreshes reuse; it
     * must run once before any request callback, because switchThreeConditions and
     * switchDataConditions mutate plotArea, element and aaChartModel.
     */
    private void initView() {
        imgNotDataPhoto.setImageResource(R.mipmap.icon_nodata_walletdetail_list);
        mRecyclerView.setLayoutManager(new AutoScrollLayoutManager(mActivity));

        // Pushes the message icon below the status bar plus 5 dp; the cast requires the icon to
        // sit in a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgMessage.getLayoutParams();
        params.topMargin = ScreenUtil.getStatusBarHeight(mActivity) + DensityUtils.dp2px(mActivity, 5);
        imgMessage.setLayoutParams(params);

        LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) imgNotDataPhoto.getLayoutParams();
        imgParams.topMargin = DensityUtils.dp2px(mActivity, 20);
        imgNotDataPhoto.setLayoutParams(imgParams);

        tvUserId.setText("ID:" + DemoCache.getAccount());
        tvName.setText(Preferences.getUserName());
        //设置头像以及认证图标类型
        Glide.with(mActivity).load(Preferences.getUserHeadphoto())
                .placeholder(R.drawable.nim_avatar_default)
                .error(R.drawable.nim_avatar_default).into(imgAvatar);

        // A stored state of "2" selects the personal badge and any other value the unit badge;
        // equals is called on the stored value, so it must not be null.
        imgType.setImageResource(Preferences.getUserRZState().equals("2") ? R.mipmap.icon_personalcert_small_new : R.mipmap.icon_unitcert_small_new);

        gradientColorDic2 = AAGradientColor.linearGradient(AALinearGradientDirection.ToTop,
                "#FFFFFF", "#50B989");

        // The minimum plot width starts as the screen width converted to dp, scrolled to the left
        // edge; switchThreeConditions widens it for longer ranges.
        plotArea = new AAScrollablePlotArea()
                .minWidth((int) DensityUtils.px2dp(mActivity, DensityUtils.getWindowWidth(mActivity)))
                .scrollPositionX(0f);
        elements = new AASeriesElement[1];
        // The series starts with yData still null; real values arrive through
        // refreshLineChartData.
        element = new AASeriesElement().name("用户点赞量").data(yData).lineWidth(1f)
                .color("#41AF87").fillColor(gradientColorDic2).type("area");
        elements[0] = element;
        aaChartModel = new AAChartModel()
                .chartType("line")
                .title("")
                .yAxisTitle("")
                .yAxisAllowDecimals(false)
                .legendEnabled(false)
                //网格轴线的宽度
                .yAxisGridLineWidth(0.3f)
                .axesTextColor("#6E6E6E")
                .colorsTheme(new String[]{"#50B989"})
                .gradientColorEnable(true)
                .yAxisVisible(true)
                .yAxisLineWidth(1f)
                .markerSymbolStyle("innerBlank")
                .markerRadius(2f)
                .scrollablePlotArea(plotArea)
                .categories(xData)
                .series(elements);

        // Drawn once here; every later change goes through aa_refreshChartWithChartModel on this
        // same model.
        mAAChartView.aa_drawChartWithChartModel(aaChartModel);

    }

    /**
     * 刷新默认的线型图数据
     */
    private void refreshLineChartData() {
        // switchDataConditions replaces yData and xData with new arrays, so both must be handed to
        // the element and the model again before refreshing, or the chart keeps the old arrays.
        element.data(yData);
        elements[0] = element;
        aaChartModel.scrollablePlotArea(plotArea)
                .categories(xData)
                .series(elements);
        mAAChartView.aa_refreshChartWithChartModel(aaChartModel);
    }

    /**
     * 评论list数据
     */
    private void initCommentData() {
        // Requests page 1 with 20 comments for the current account.
        showProgress(false);
        NewUserApi.getServiceOrderCommentList(1, 20, DemoCache.getAccount(), mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                // rlComment is null once the view is destroyed, so a late response is ignored; an
                // empty or missing list leaves the comment block in its existing visibility.
                if (code == 200 && rlComment != null) {
                    List commentListBean = (List) data;
                    if (commentListBean != null && commentListBean.size() > 0) {
                        rlComment.setVisibility(View.VISIBLE);
                        AutoPollAdapter mAdapter = new AutoPollAdapter(mActivity, commentListBean);
                        mRecyclerView.setAdapter(mAdapter);
                        mRecyclerView.smoothScrollToPosition(mAdapter.getItemCount());//开始自动滚动
                    }
                }
            }
        });
    }

    /**
     * 上面的四个数据
     */
    private void initTopData() {
        showProgress(false);
        // Fetches the top figures for topStartTime to topEndTime; a tab click changes these fields
        // before calling again.
        NewUserApi.getMerchantHomeData(topStartTime, topEndTime, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                // tvMoneyNum serves as the check that views are still bound; the other three text
                // views are set without their own checks.
                if (code == 200 && tvMoneyNum != null) {
                    MerchantHomeBottomBean bottomBean = (MerchantHomeBottomBean) data;
                    if (bottomBean != null) {
                        // The raw money value is passed through NumberUtil.mul with the factor
                        // 0.01 before display.
                        tvMoneyNum.setText("" + NumberUtil.mul(bottomBean.getMoney() + "", "0.01"));
                        tvTransactionNum.setText(bottomBean.getOrdersNumbers() + "");
                        tvVisitorNum.setText(bottomBean.getVisitor() + "");
                        tvConnectNum.setText(bottomBean.getCommunicate() + "");

                        // A state of 3 shows the fall icon and every other value, unknown ones
                        // included, shows the rise icon; the same rule holds for every figure on
                        // this screen.
                        if (bottomBean.getMoneyState() == 3) {
                            tvMoneyNum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_fall), null);
                        } else {
                            tvMoneyNum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_rise), null);
                        }
                        if (bottomBean.getOrdersNumbersState() == 3) {
                            tvTransactionNum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_fall), null);
                        } else {
                            tvTransactionNum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_rise), null);
                        }
                        if (bottomBean.getVisitorState() == 3) {
                            tvVisitorNum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_fall), null);
                        } else {
                            tvVisitorNum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_rise), null);
                        }
                        if (bottomBean.getCommunicateState() == 3) {
                            tvConnectNum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_fall), null);
                        } else {
                            tvConnectNum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_rise), null);
                        }
                        // Restyles the top tabs and recomputes the top range from currentFourPos,
                        // which yields the same bounds the click handler already set.
                        switchFourConditions();
                    }
                }
            }
        });
    }


    /**
     * 下面的数据
     */
    private void initBottomData() {
        showProgress(false);
        // Fetches the bottom totals and the per-day list for bottomStartTime to bottomEndTime;
        // totalTime must already match this range, because the padding below depends on it.
        NewUserApi.getMerchantHomeData(bottomStartTime, bottomEndTime, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200 && tvYhdzlNum != null) {
                    // Stored in the field, unlike the top response, because switchDataConditions
                    // reads it whenever a different figure is picked.
                    bottomBean = (MerchantHomeBottomBean) data;
                    if (bottomBean != null) {
                        tvYhdzlNum.setText("" + bottomBean.getFabulous());
                        tvYhpllNum.setText("" + bottomBean.getComment());
                        tvXccklNum.setText("" + bottomBean.getTripBrowse());
                        tvXczclNum.setText("" + bottomBean.getTripShare());

                        if (bottomBean.getFabulousState() == 3) {
                            tvYhdzlNum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_fall), null);
                        } else {
                            tvYhdzlNum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_rise), null);
                        }
                        if (bottomBean.getCommentState() == 3) {
                            tvYhpllNum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_fall), null);
                        } else {
                            tvYhpllNum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_rise), null);
                        }
                        if (bottomBean.getTripBrowseState() == 3) {
                            tvXccklNum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_fall), null);
                        } else {
                            tvXccklNum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_rise), null);
                        }
                        if (bottomBean.getTripShareState() == 3) {
                            tvXczclNum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_fall), null);
                        } else {
                            tvXczclNum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_rise), null);
                        }

                        // A missing list becomes an empty one, so the size checks below never see
                        // null.
                        if (bottomBean.getList() == null || bottomBean.getList().size() <= 0) {
                            bottomBean.setList(new ArrayList<MerchantHomeBottomBean.ListBean>());
                        }
                        homeBeanList = new ArrayList<MerchantHomeBottomBean.ListBean>();
                        homeBeanList.addAll(bottomBean.getList());
                        // The empty state is chosen from the unpadded list, so a range with no
                        // data shows the placeholder even though the padding below still fills the
                        // chart arrays.
                        if (homeBeanList.size() <= 0) {
                            mAAChartView.setVisibility(View.INVISIBLE);
                            llNoData.setVisibility(View.VISIBLE);
                        } else {
                            mAAChartView.setVisibility(View.VISIBLE);
                            llNoData.setVisibility(View.GONE);
                        }

                        // Fills missing days in front of the list, anchored on the first entry or,
                        // when there is none, on a stand-alone entry at bottomEndTime + 86400. The
                        // loop bound uses the unpadded list size, so exactly totalTime minus that
                        // size entries are added, each one day earlier and inserted at index 0.
                        // Example: totalTime 7, an empty list and bottomEndTime T-1 give anchor
                        // T+86399 and entries T-518401 through T-1, ordered oldest first.
                        if (bottomBean.getList().size() < totalTime) {
                            MerchantHomeBottomBean.ListBean listofBean;
                            // A null first entry is handled like an empty list when choosing the
                            // anchor.
                            if (bottomBean.getList().size() > 0 && bottomBean.getList().get(0) != null) {
                                listofBean = bottomBean.getList().get(0);
                            } else {
                                listofBean = new MerchantHomeBottomBean.ListBean();
                                listofBean.setAddTime(bottomEndTime + 86400);
                            }
                            for (int i = 0; i < totalTime - bottomBean.getList().size(); i++) {
                                MerchantHomeBottomBean.ListBean lastListBean = new MerchantHomeBottomBean.ListBean();
                                lastListBean.setAddTime(listofBean.getAddTime() - (86400 * (i + 1)));
                                homeBeanList.add(0, lastListBean);
                            }
                        }

                        // Restyles the chart tabs, resets the selected figure to the first one and
                        // redraws the chart.
                        switchThreeConditions();
                    }
                }
            }
        });
    }

    @Override
    public void onUnreadNumChanged(ReminderItem item) {
        // A null item is ignored and leaves the badge as it is.
        if (item == null) {
            return;
        }
        tvMessageNum.setVisibility(item.getUnread() > 0 ? View.VISIBLE : View.GONE);
        tvMessageNum.setText(item.getUnread() > 99 ? "99" : item.getUnread() + "");///展示未读消息数量
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with registerObservers(true) in onActivityCreated, so the
        // manager stops calling into this fragment once its views are unbound.
        super.onDestroyView();
        unbinder.unbind();
        registerObservers(false);
    }

    private void registerObservers(boolean register) {
        if (register) {
            ReminderManager.getInstance().registerUnreadNumChangedCallback(this);
        } else {
            ReminderManager.getInstance().unregisterUnreadNumChangedCallback(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read from Preferences on every resume, so a count stored while another screen was in
        // front is shown on return.
        tvApplyNum.setText(Preferences.getNeedNum() + "");   //本地缓存待处理数 再次获取一次
    }

    @OnClick({R.id.tv_today, R.id.tv_yesterday, R.id.tv_sevenday, R.id.tv_thirtyday, R.id.tv_sevenday2, R.id.tv_thirtyday2, R.id.tv_custom,
            R.id.img_Avatar, R.id.tv_Name, R.id.tv_UserId, R.id.img_apply_Num, R.id.img_back, R.id.tv_seeDetails, R.id.img_message,
            R.id.rl_yhdzl, R.id.rl_yhpll, R.id.rl_xcckl, R.id.rl_xczcl, R.id.to_CommentList})
    public void onClick(View v) {
        // Navigation taps are dropped if another came within 500 ms, while range and figure taps
        // do nothing when that option is already selected, which avoids a repeated request.
        switch (v.getId()) {
            case R.id.img_message:
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    //跳转到消息
                    ActivityOnClickObservable.getInstance().notifyStepChange(3, 0);
                    AppManager.getAppManager().finishActivity(MyActivity.class);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mActivity.finish();
                        }
                    }, 200);
                }
                break;
            case R.id.img_Avatar:
            case R.id.tv_UserId:
            case R.id.tv_Name:
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    PersonalInfoActivity.start(mActivity);
                }
                break;
            case R.id.img_apply_Num:
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    //进入待申请界面
                    PayApplicationsNumActivity.start(mActivity);
                }
                break;
            case R.id.img_back:
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    mActivity.finish();
                }
                break;
            case R.id.tv_seeDetails:
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    // Opens the detail screen on the figure currently plotted.
                    DetailedDataActivity.start(mActivity, currentDataPos);
                }
                break;
            case R.id.tv_today:
                // Only the index and the range fields change here; tab styling happens in
                // switchFourConditions, which runs only on a successful response.
                if (currentFourPos != 0) {
                    currentFourPos = 0;
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    topStartTime = (int) (calendar.getTimeInMillis() / 1000);
                    topEndTime = (int) (calendar.getTimeInMillis() / 1000 + 86399);
                    initTopData();
                }

                break;
            case R.id.tv_yesterday:
                if (currentFourPos != 1) {
                    currentFourPos = 1;
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    // Yesterday runs from T-86400 to T-1, the whole day before today's midnight T.
                    topStartTime = (int) (calendar.getTimeInMillis() / 1000 - 86400);
                    topEndTime = (int) (calendar.getTimeInMillis() / 1000 - 1);
                    initTopData();
                }
                break;
            case R.id.tv_sevenday:
                if (currentFourPos != 2) {
                    currentFourPos = 2;
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    // Seven whole days ending yesterday: T-604800 to T-1, where 604800 is 7 ×
                    // 86400.
                    topStartTime = (int) (calendar.getTimeInMillis() / 1000 - 604800);
                    topEndTime = (int) (calendar.getTimeInMillis() / 1000 - 1);
                    initTopData();
                }
                break;
            case R.id.tv_thirtyday:
                if (currentFourPos != 3) {
                    currentFourPos = 3;
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    // Thirty whole days ending yesterday, where 2592000 is 30 × 86400.
                    topStartTime = (int) (calendar.getTimeInMillis() / 1000 - 2592000);
                    topEndTime = (int) (calendar.getTimeInMillis() / 1000 - 1);
                    initTopData();
                }
                break;
            case R.id.tv_sevenday2:
                // Changing the chart range sets totalTime to the number of days it covers before
                // fetching, so the padding step fills the list to 7 or 30 entries.
                if (currentThreePos != 0) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    bottomStartTime = (int) (calendar.getTimeInMillis() / 1000 - 604800);
                    bottomEndTime = (int) (calendar.getTimeInMillis() / 1000 - 1);
                    currentThreePos = 0;
                    totalTime = 7;
                    initBottomData();
                }
                break;
            case R.id.tv_thirtyday2:
                if (currentThreePos != 1) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    bottomStartTime = (int) (calendar.getTimeInMillis() / 1000 - 2592000);
                    bottomEndTime = (int) (calendar.getTimeInMillis() / 1000 - 1);
                    currentThreePos = 1;
                    totalTime = 30;
                    initBottomData();
                }
                break;
            case R.id.tv_custom:
                // Always opens the dialog, even while a custom range is shown; the range fields
                // change only if dates are picked.
                showSelectDateDialog();
                break;
            case R.id.rl_yhdzl:
                //用户点赞数
                if (currentDataPos != 0) {
                    currentDataPos = 0;
                    switchDataConditions();
                }

                break;
            case R.id.rl_yhpll:
                //用户评论量
                if (currentDataPos != 1) {
                    currentDataPos = 1;
                    switchDataConditions();
                }

                break;
            case R.id.rl_xcckl:
                //行程查看量
                if (currentDataPos != 2) {
                    currentDataPos = 2;
                    switchDataConditions();
                }

                break;
            case R.id.rl_xczcl:
                //行程转存量
                if (currentDataPos != 3) {
                    currentDataPos = 3;
                    switchDataConditions();
                }

                break;
            case R.id.to_CommentList:
                //更多评论列表
                CommentListActivity.start(mActivity, DemoCache.getAccount());
                break;

        }
    }

    //上方四个时间条件切换
    private void switchFourConditions() {
        // Resets all four top tabs to the grey style before the switch highlights the selected
        // one.
        tvToday.setTextColor(Color.parseColor("#FF6E6E6E"));
        tvToday.setBackground(null);
        tvYesterday.setTextColor(Color.parseColor("#FF6E6E6E"));
        tvYesterday.setBackground(null);
        tvSevenday.setTextColor(Color.parseColor("#FF6E6E6E"));
        tvSevenday.setBackground(null);
        tvThirtyday.setTextColor(Color.parseColor("#FF6E6E6E"));
        tvThirtyday.setBackground(null);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // Recomputes the top bounds from currentFourPos so they match the highlighted tab; the
        // results equal those from the click handlers, as yesterday's end T-86400+86399 is the
        // same T-1.
        switch (currentFourPos) {
            case 0:
                //今日
                topStartTime = (int) (calendar.getTimeInMillis() / 1000);
                topEndTime = (int) (calendar.getTimeInMillis() / 1000 + 86399);
                tvToday.setTextColor(Color.WHITE);
                tvToday.setBackground(getResources().getDrawable(R.drawable.shape_fillet_theme_32_5dp));

                // The four day captions repeat the selected tab's text.
                tvDayText1.setText(tvToday.getText().toString());
                tvDayText2.setText(tvToday.getText().toString());
                tvDayText3.setText(tvToday.getText().toString());
                tvDayText4.setText(tvToday.getText().toString());
                break;
            case 1:
                //昨日
                topStartTime = (int) (calendar.getTimeInMillis() / 1000 - 86400);
                topEndTime = (int) (calendar.getTimeInMillis() / 1000 - 86400 + 86399);
                tvYesterday.setTextColor(Color.WHITE);
                tvYesterday.setBackground(getResources().getDrawable(R.drawable.shape_fillet_theme_32_5dp));

                tvDayText1.setText(tvYesterday.getText().toString());
                tvDayText2.setText(tvYesterday.getText().toString());
                tvDayText3.setText(tvYesterday.getText().toString());
                tvDayText4.setText(tvYesterday.getText().toString());
                break;
            case 2:
                //七日
                topStartTime = (int) (calendar.getTimeInMillis() / 1000 - 604800);
                topEndTime = (int) (calendar.getTimeInMillis() / 1000 - 1);
                tvSevenday.setTextColor(Color.WHITE);
                tvSevenday.setBackground(getResources().getDrawable(R.drawable.shape_fillet_theme_32_5dp));

                tvDayText1.setText(tvSevenday.getText().toString());
                tvDayText2.setText(tvSevenday.getText().toString());
                tvDayText3.setText(tvSevenday.getText().toString());
                tvDayText4.setText(tvSevenday.getText().toString());
                break;
            case 3:
                //30日
                topStartTime = (int) (calendar.getTimeInMillis() / 1000 - 2592000);
                topEndTime = (int) (calendar.getTimeInMillis() / 1000 - 1);
                tvThirtyday.setTextColor(Color.WHITE);
                tvThirtyday.setBackground(getResources().getDrawable(R.drawable.shape_fillet_theme_32_5dp));

                tvDayText1.setText(tvThirtyday.getText().toString());
                tvDayText2.setText(tvThirtyday.getText().toString());
                tvDayText3.setText(tvThirtyday.getText().toString());
                tvDayText4.setText(tvThirtyday.getText().toString());
                break;
        }
    }

    //折线图上面的三个点击
    private void switchThreeConditions() {
        // Only the two fixed tabs are reset here; the custom tab is reset in cases 0 and 1 and
        // keeps its date range text in case 2.
        tvSevenday2.setTextColor(Color.parseColor("#FF6E6E6E"));
        tvSevenday2.setBackground(null);
        tvThirtyday2.setTextColor(Color.parseColor("#FF6E6E6E"));
        tvThirtyday2.setBackground(null);

        switch (currentThreePos) {
            case 0:
                //七日
                tvCustom.setText("自定义");
                tvCustom.setBackground(null);
                tvCustom.setTextColor(Color.parseColor("#FF6E6E6E"));
                // Seven points get the screen width, while thirty days or a custom span get a
                // fixed minimum width of 1700, so a wide plot scrolls horizontally.
                plotArea.minWidth((int) DensityUtils.px2dp(mActivity, DensityUtils.getWindowWidth(mActivity)));
                tvSevenday2.setTextColor(Color.WHITE);
                tvSevenday2.setBackground(getResources().getDrawable(R.drawable.shape_fillet_theme_32_5dp));
                break;
            case 1:
                //三十日
                tvCustom.setText("自定义");
                tvCustom.setBackground(null);
                tvCustom.setTextColor(Color.parseColor("#FF6E6E6E"));
                plotArea.minWidth(1700);
                tvThirtyday2.setTextColor(Color.WHITE);
                tvThirtyday2.setBackground(getResources().getDrawable(R.drawable.shape_fillet_theme_32_5dp));
                break;
            case 2:
                //自定义
                plotArea.minWidth(1700);
                tvCustom.setTextColor(Color.WHITE);
                tvCustom.setBackground(getResources().getDrawable(R.drawable.shape_fillet_theme_32_5dp));
                break;
        }

        // Each new bottom range starts on the first figure, so currentDataPos and the highlighted
        // tile are reset together here.
        currentDataPos = 0;  //回到第一个选中位置
        switchDataConditions();
    }

    //四个数据条目点击切换
    private void switchDataConditions() {
        // Both stay null until the first bottom response succeeds, so tapping a figure before that
        // does nothing.
        if (bottomBean == null || homeBeanList == null) {
            return;
        }
        // Resets all four tiles, after which the switch highlights the one chosen by
        // currentDataPos and copies its total, trend icon and label into the chart header.
        rlYhdzl.setBackgroundResource(R.drawable.shape_fillet_66e9e9e9_5dp);
        rlYhpll.setBackgroundResource(R.drawable.shape_fillet_66e9e9e9_5dp);
        rlXcckl.setBackgroundResource(R.drawable.shape_fillet_66e9e9e9_5dp);
        rlXczcl.setBackgroundResource(R.drawable.shape_fillet_66e9e9e9_5dp);
        tvYhdzlText.setTextColor(Color.BLACK);
        tvYhpllText.setTextColor(Color.BLACK);
        tvXccklText.setTextColor(Color.BLACK);
        tvXczclText.setTextColor(Color.BLACK);
        tvYhdzlNum.setTextColor(getResources().getColor(R.color.theme_color));
        tvYhpllNum.setTextColor(getResources().getColor(R.color.theme_color));
        tvXccklNum.setTextColor(getResources().getColor(R.color.theme_color));
        tvXczclNum.setTextColor(getResources().getColor(R.color.theme_color));

        switch (currentDataPos) {
            case 0:
                //用户点赞数
                element.name("用户点赞量");
                tvLineChartValue.setText(bottomBean.getFabulous() + "");
                if (bottomBean.getFabulousState() == 3) {
                    tvLineChartValue.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_fall), null);
                } else {
                    tvLineChartValue.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_rise), null);
                }
                rlYhdzl.setBackgroundResource(R.drawable.shape_fillet_theme_up_down_gradient_5dp);
                tvYhdzlText.setTextColor(Color.WHITE);
                tvYhdzlNum.setTextColor(Color.WHITE);
                tvLineChartTitle.setText(tvYhdzlText.getText().toString());
                break;
            case 1:
                //用户评论量
                element.name("用户评论量");
                tvLineChartValue.setText(bottomBean.getComment() + "");
                if (bottomBean.getCommentState() == 3) {
                    tvLineChartValue.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_fall), null);
                } else {
                    tvLineChartValue.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_rise), null);
                }
                rlYhpll.setBackgroundResource(R.drawable.shape_fillet_theme_up_down_gradient_5dp);
                tvYhpllText.setTextColor(Color.WHITE);
                tvYhpllNum.setTextColor(Color.WHITE);
                tvLineChartTitle.setText(tvYhpllText.getText().toString());
                break;
            case 2:
                //行程查看量
                element.name("行程查看量");
                tvLineChartValue.setText(bottomBean.getTripBrowse() + "");
                if (bottomBean.getTripBrowseState() == 3) {
                    tvLineChartValue.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_fall), null);
                } else {
                    tvLineChartValue.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_rise), null);
                }
                rlXcckl.setBackgroundResource(R.drawable.shape_fillet_theme_up_down_gradient_5dp);
                tvXccklText.setTextColor(Color.WHITE);
                tvXccklNum.setTextColor(Color.WHITE);
                tvLineChartTitle.setText(tvXccklText.getText().toString());
                break;
            case 3:
                //行程转存量
                element.name("行程转存量");
                tvLineChartValue.setText(bottomBean.getTripShare() + "");
                if (bottomBean.getTripShareState() == 3) {
                    tvLineChartValue.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_fall), null);
                } else {
                    tvLineChartValue.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_rise), null);
                }
                rlXczcl.setBackgroundResource(R.drawable.shape_fillet_theme_up_down_gradient_5dp);
                tvXczclText.setTextColor(Color.WHITE);
                tvXczclNum.setTextColor(Color.WHITE);
                tvLineChartTitle.setText(tvXczclText.getText().toString());
                break;
        }
        //自行添加X轴标题  设置y轴数据
        xData = new String[homeBeanList.size()];
        yData = new Integer[homeBeanList.size()];
        for (MerchantHomeBottomBean.ListBean bean : homeBeanList) {
            // Each entry's slot comes from indexOf, which finds it through ListBean.equals;
            // addTime is in seconds and is multiplied by 1000L into milliseconds for the MM/dd
            // label.
            xData[homeBeanList.indexOf(bean)] = TimeUtils.getDateToString(bean.getAddTime() * 1000L, "MM/dd");
            // The same currentDataPos that chose the header picks which per-day getter fills
            // yData.
            switch (currentDataPos) {
                case 0:
                    //用户点赞数
                    yData[homeBeanList.indexOf(bean)] = bean.getFabulous();
                    break;
                case 1:
                    //用户评论量
                    yData[homeBeanList.indexOf(bean)] = bean.getComment();
                    break;
                case 2:
                    //行程查看量
                    yData[homeBeanList.indexOf(bean)] = bean.getTripBrowse();
                    break;
                case 3:
                    //行程转存量
                    yData[homeBeanList.indexOf(bean)] = bean.getTripShare();
                    break;
            }
        }
        //需要添加数据的时候，直接调用这个刷新图表的这个方法
        refreshLineChartData();

    }

    /**
     * Opens the multi-date picker, which closes on an outside tap and cannot be dragged.
     */
    private void showSelectDateDialog() {
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .asCustom(new SelectDateMultipleDialog(mActivity, new SelectDateMultipleDialog.TripSelectDateListener() {
                    @Override
                    public void createTrip(List<CalendarBean> selectDates) {
                        // A null or empty selection leaves every range field unchanged.
                        if (selectDates != null && selectDates.size() > 0) {
                            // The first and last picked dates become the range ends, which
                            // requires the dialog to return them in date order.
                            CalendarBean startBean = selectDates.get(0);   //开始时间
                            CalendarBean endBean = selectDates.get(selectDates.size() - 1);   //结束时间

                            String startTime = startBean.getYear() + "." + startBean.getMonth() + "." + startBean.getDay();
                            String endTime = endBean.getYear() + "." + endBean.getMonth() + "." + endBean.getDay();
                            bottomStartTime = (int) TimeUtils.getStringToDate(startTime, "yyyy.MM.dd");
                            // The end bound adds 86399 to the parsed end date so that whole last
                            // day is included, treating the parsed value as seconds like the other
                            // bounds.
                            bottomEndTime = (int) TimeUtils.getStringToDate(endTime, "yyyy.MM.dd") + 86399;

                            tvCustom.setText(startTime + " - " + endTime);

                            // currentThreePos 2 keeps the range text on the custom tab, and
                            // totalTime becomes the number of picked dates, so the chart is padded
                            // to that many points.
                            currentThreePos = 2;
                            totalTime = selectDates.size();
                            initBottomData();
                        }
                    }
                }))
                .show();
    }

}
