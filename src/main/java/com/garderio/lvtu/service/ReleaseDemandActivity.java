/*
 * Drives one screen that publishes a new travel demand, lets its owner edit or delete it, or shows
 * it read-only to other users with a button to apply for service. The mode depends on two things:
 * whether a demand bean came in the intent, and whether the intent's userId equals the logged-in
 * account from DemoCache. onCreate reads the extras and fills the fixed label list, then runs
 * initView and layoutLabel in that order. initView copies the bean into the fields, including
 * labelSelList, which the label adapter then reads. Every successful publish, edit, delete or
 * apply passes the bean to DemandOperationObservable; an apply also sends a custom P2P IM message
 * to the demand owner.
 */
package com.garderio.lvtu.service;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.haibin.calendarview.Calendar;
import com.lxj.xpopup.XPopup;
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
import com.garderio.lvtu.main.NewChoiceCityActivity;
import com.garderio.lvtu.merchantcenter.PayApplicationsNumActivity;
import com.garderio.lvtu.nim.attachment.ServiceApplictionAttachment;
import com.garderio.lvtu.nim.helpclass.DemoCache;
import com.garderio.lvtu.observers.DemandOperationObservable;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.DensityUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.NumberUtil;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.TimeUtils;
import com.garderio.lvtu.utils.view.DemandSelectDateDialog;
import com.garderio.lvtu.utils.view.PromptDialog;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.List;

/**
* @Description 发布、编辑、修改、查看
 */
public class ReleaseDemandActivity extends BaseActivity {
    /**
     * Built once by layoutLabel; later calls only refresh it, so the adapter keeps reading the
     * same labelList and labelSelList objects.
     */
    private EasyRVAdapter adapter;
    /**
     * Null means publish mode; otherwise it is the demand being edited or viewed. Deletion sets it
     * back to null after listeners have been notified.
     */
    private NeedListBean.DataBean.NeedBean demandBean;

    @BindView(R.id.et_peopleNum)
    TextView etPeopleNum;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.img_plus)
    ImageView imgPlus;
    @BindView(R.id.img_plus_day)
    ImageView imgPlusDay;
    @BindView(R.id.img_reduce)
    ImageView imgReduce;
    @BindView(R.id.img_reduce_day)
    ImageView imgReduceDay;
    /**
     * Set to this in onCreate and used as the context for dialogs, API calls and navigation.
     */
    private Activity mActivity;
    @BindView(R.id.myRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_dayNum)
    TextView tvDayNum;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_IsItUrgent)
    TextView tvIsItUrgent;
    @BindView(R.id.tv_peopleNum)
    TextView tvPeopleNum;
    @BindView(R.id.tv_remarkNum)
    TextView tvRemarkNum;
    @BindView(R.id.tv_selDayNum)
    TextView tvSelDayNum;
    @BindView(R.id.tv_selectCity)
    TextView tvSelectCity;
    @BindView(R.id.tv_selectLabel)
    TextView tvSelectLabel;
    @BindView(R.id.tv_selectNum)
    TextView tvSelectNum;
    @BindView(R.id.tv_selectStartTime)
    TextView tvSelectStartTime;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.tv_Urgent_No)
    TextView tvUrgentNo;
    @BindView(R.id.tv_Urgent_Yes)
    TextView tvUrgentYes;
    /**
     * Counters start at 1 but the +/- handlers re-read them from the on-screen text before
     * changing them, so the text views are what counts; sending takes the people count from
     * etPeopleNum text and the day count from dayNum.
     */
    private int peopleNum = 1; //人数
    private int dayNum = 1; //天数
    /**
     * Filled only by initView from the bean as province-city; the send path reads tvCity text
     * instead, which onActivityResult can replace.
     */
    private String city = "";
    /**
     * Holds whatever TimeUtils.getStringToDate returns for a yyyy.MM.dd date, as a string; the
     * placeholder "请选择" or an empty value blocks sending.
     */
    private String stateDate = "";
    private String remark = ""; //备注内容
    /**
     * Owner of the demand. Comparing it with DemoCache.getAccount() decides owner versus read-only
     * mode, and it is also the receiver of the service-application message.
     */
    private String userId = "";
    /**
     * Fixed set of five choices added in onCreate; the adapter renders them by position.
     */
    private List<String> labelList = new ArrayList<>(); //标签名字
    /**
     * Serialized with fastjson into a JSON array string for sendNeed and modifyNeed, and parsed
     * back from the bean's label in initView.
     */
    private List<String> labelSelList = new ArrayList<>(); //已选标签名字
    /**
     * Sent as "1" when true and "2" when false.
     */
    private boolean isItUrgent = false; //是否紧急

    /*** * 删除我的需求 */
    private void delectMyDemand() {
        showProgress(false);
        // State 3 is passed to modifyNeedStates for the delete. Only code 200 notifies and closes
        // the screen; any other success code just hides the progress and stays.
        NewUserApi.modifyNeedStates(demandBean.getId(), 3, mActivity, new RequestCallback() {
            @Override
            public void onFailed( String code) {
                dismissProgress();
                toast(code);
            }
            @Override
            public void onSuccess( int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    //id ，状态 删除更新列表
                    DemandOperationObservable.getInstance().notifyStepChange(demandBean);
                    // Cleared only after notifyStepChange has received it, so observers still get
                    // the deleted demand.
                    demandBean = null;
                    finish();
                }
            }
        });
    }

    /**
     * Sets up the toolbar and remark counter, chooses the mode, and in edit or view mode copies
     * the bean into the fields and views. It must run before layoutLabel so that labelSelList
     * already holds the bean's labels when the adapter first binds.
     */
    private void initView() {
        //设置状态栏
        setAndroidNativeLightStatusBar(mActivity, true, false);
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setText(R.string.icon_fanhui);
        toolbarTvBack.setTypeface(iconfont);

        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only updates the counter up to 300 characters; past that, the last shown count
                // stays.
                if (s.length() <= 300) {
                    tvRemarkNum.setText(s.length() + "/300");
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Three modes: no bean means publish; a bean plus a matching account means the owner can
        // edit and delete; a bean plus another account means read-only details with no send or
        // delete button.
        if (demandBean == null) {
            tvSend.setVisibility(View.VISIBLE);
            tvSend.setText("发布");
            toolbarTvTitle.setText("需求发布");
            tvDelete.setVisibility(View.GONE);
        } else {
            if (!userId.equals(DemoCache.getAccount())) {
                tvSend.setVisibility(View.GONE);
                tvDelete.setVisibility(View.GONE);
                toolbarTvTitle.setText("需求详情");
                // Removes the compound drawables from the city row, so it no longer looks
                // selectable in read-only mode.
                tvCity.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                tvSend.setVisibility(View.VISIBLE);
                tvSend.setText("修改");
                toolbarTvTitle.setText("需求修改");
                tvDelete.setVisibility(View.VISIBLE);
            }
        }

        // Set in every mode before the publish-mode return, because layoutLabel attaches the
        // adapter to this RecyclerView afterwards.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        // In publish mode the fields keep their defaults and the views keep whatever the layout
        // gives them.
        if (demandBean == null) {
            return;
        }
        // A failure anywhere in this block is caught and printed, and the fields that follow keep
        // their defaults. For example, numbers "abc" leaves peopleNum at 1 and skips days, date,
        // remark and labels.
        try {
            city = city + demandBean.getDestinationProvince() + "-" + demandBean.getDestinationCity();
            peopleNum = Integer.parseInt(demandBean.getNumbers());
            // Days may carry a trailing 天 unit. "3天" drops its last character and parses as 3,
            // while a plain "3" parses directly.
            if (demandBean.getDays().contains("天")){
                dayNum = Integer.parseInt(demandBean.getDays().substring(0,demandBean.getDays().length()-1));
            }else {
                dayNum = Integer.parseInt(demandBean.getDays());
            }

            stateDate = "" + TimeUtils.getStringToDate(demandBean.getOutTime(), "yyyy.MM.dd");
            remark = demandBean.getRemarks();
            if (StringUtil.isNotEmpty(demandBean.getLabel())) {
                // Labels are read only when the string looks like a JSON array. For example,
                // ["向导陪同","租车用车"] adds two selected entries; any other text leaves the selection
                // empty.
                if (demandBean.getLabel().startsWith("[") && demandBean.getLabel().endsWith("]")) {
                    List<String> newLabelList = JSON.parseArray(demandBean.getLabel(), String.class);
                    labelSelList.addAll(newLabelList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no departure time the placeholder goes into stateDate, so the send check rejects it
        // until a date is picked.
        if (StringUtil.isEmpty(demandBean.getOutTime())) {
            stateDate = "请选择";
        }
        if (StringUtil.isEmpty(city)) {
            tvCity.setText("请选择");
        } else {
            tvCity.setText(city);
        }
        etPeopleNum.setText(peopleNum + "");
        tvDayNum.setText(dayNum + "");
        // Only "1" counts as urgent; any other or empty value shows "no". The styling matches the
        // tv_Urgent_Yes and tv_Urgent_No click branches.
        if (StringUtil.isNotEmpty(demandBean.getUrgent()) && demandBean.getUrgent().equals("1")) {
            isItUrgent = true;
            tvUrgentYes.setTextColor(getResources().getColor(R.color.black_333));
            tvUrgentNo.setTextColor(getResources().getColor(R.color.color_cccccc));
            tvUrgentYes.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_on_select), null, null, null);
            tvUrgentNo.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_share_ofselect), null, null, null);
        } else {
            tvUrgentYes.setTextColor(getResources().getColor(R.color.color_cccccc));
            tvUrgentNo.setTextColor(getResources().getColor(R.color.black_333));
            tvUrgentYes.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_share_ofselect), null, null, null);
            tvUrgentNo.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_on_select), null, null, null);
        }

        // Shows the raw outTime string as stored on the bean, not the converted stateDate.
        tvStartTime.setText(demandBean.getOutTime());
        // Guards against a null remark so the length on the following lines can be taken.
        if (StringUtil.isEmpty(remark)) {
            remark = "";
        }
        etRemark.setText(remark);
        tvRemarkNum.setText(remark.length() + "/300");
        // Read-only view: the labels are renamed, remark editing is stopped, the +/- counters are
        // swapped for plain text views, and the bottom bar with the apply button is shown.
        if (!userId.equals(DemoCache.getAccount())) {
            tvSelectCity.setText("目的地");
            tvSelectNum.setText("人数");
            tvSelectStartTime.setText("出发时间");
            tvSelectLabel.setText("需求类型");
            // The placeholder text replaces an empty remark here, after the counter was already
            // set from the empty value.
            if (StringUtil.isEmpty(demandBean.getRemarks())) {
                etRemark.setText("暂无备注");
            } else {
                etRemark.setText(demandBean.getRemarks());
            }
            etRemark.setFocusable(false);
            imgPlus.setVisibility(View.GONE);
            imgPlusDay.setVisibility(View.GONE);
            imgReduce.setVisibility(View.GONE);
            imgReduceDay.setVisibility(View.GONE);
            etPeopleNum.setVisibility(View.GONE);
            tvDayNum.setVisibility(View.GONE);

            tvPeopleNum.setVisibility(View.VISIBLE);
            tvSelDayNum.setVisibility(View.VISIBLE);
            tvPeopleNum.setText(demandBean.getNumbers());

            rlBottom.setVisibility(View.VISIBLE);
            // Apply states 1, 2 and 3 give a grey button with status text; any other value gives
            // the theme-coloured "申请服务" button. The click handler checks the same states again
            // before applying.
            if (demandBean.getApplyState() == 1) { //申请中，等待审核
                tvService.setText("已申请");
                tvService.setBackgroundResource(R.drawable.shape_fillet_grey_32_5dp);
            } else if (demandBean.getApplyState() == 2) { //同意
                tvService.setText("对方已同意");
                tvService.setBackgroundResource(R.drawable.shape_fillet_grey_32_5dp);
            } else if (demandBean.getApplyState() == 3) { //拒绝
                tvService.setText("对方已拒绝");
                tvService.setBackgroundResource(R.drawable.shape_fillet_grey_32_5dp);
            } else {  //发布中，可以申请
                tvService.setText("申请服务");
                tvService.setBackgroundResource(R.drawable.shape_fillet_theme_32_5dp);
            }

        }
    }

    /*** * 找人 标签 */
    private void layoutLabel() {
        // Fits five labels in the row: window width minus 40dp, divided by 5. For example, a
        // 1080px window where 40dp converts to 120px gives (1080 − 120) / 5 = 192px per item.
        int itemWidth = (int) (DensityUtils.getWindowWidth(mActivity) - DensityUtils.dp2px(mActivity, 40)) / 5;
        // A second call only refreshes the rows, reusing the click listener that was already
        // attached.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new EasyRVAdapter(mActivity, labelList, R.layout.item_demand_label_layout) {
                @Override
                protected void onBindData(EasyRVHolder holder, int position, Object item) {
                    ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                    layoutParams.width = itemWidth;
                    holder.itemView.setLayoutParams(layoutParams);

                    LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.ll_label);
                    TextView tvLavbel = (TextView) holder.getView(R.id.tv_label);
                    tvLavbel.setVisibility(View.VISIBLE);
                    String name = labelList.get(position);
                    tvLavbel.setText(name);
                    // Selection is decided by name, so a selected label uses the theme text colour
                    // and theme background, and all others are grey.
                    tvLavbel.setTextColor(!labelSelList.contains(name) ? getResources().getColor(R.color.grey_e9e9) : getResources().getColor(R.color.theme_color));
                    linearLayout.setBackgroundResource(!labelSelList.contains(name) ? R.drawable.shape_fillet_grey_no_top_left_line_7dp : R.drawable.shape_fillet_theme_no_top_left_line_7dp);
                }
            };
            adapter.setOnItemClickListener((view, postion, item) -> {
                // Taps do nothing in read-only mode; in publish mode demandBean is null, so taps
                // always pass.
                if (demandBean!=null && !userId.equals(DemoCache.getAccount())) {
                    return;
                }
                // Bounds check so a position beyond the five labels is ignored.
                if (labelList.size() > postion) {
                    String hotelService = labelList.get(postion);

                    // 全程定制与其他类型互斥
                    if (hotelService.equals("全程定制")) {
                        // For example, with [向导陪同, 规划咨询] selected, tapping 全程定制 leaves [全程定制];
                        // tapping 全程定制 again clears everything; then tapping 租车用车 from [全程定制]
                        // leaves [租车用车].
                        if (labelSelList.contains(hotelService)) {
                            labelSelList.clear();
                        } else {
                            labelSelList.clear();
                            labelSelList.add(hotelService);
                        }
                    } else {
                        if (labelSelList.contains("全程定制")) {
                            labelSelList.clear();
                            labelSelList.add(hotelService);
                        } else {
                            if (labelSelList.contains(hotelService)) {
                                labelSelList.remove(hotelService);
                            } else {
                                labelSelList.add(hotelService);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * * 发布找人需求
     */
    private void releaseDemand() {
        // Publish path, reached from tv_send only after city, people, days and date have passed
        // their checks. At least one label must be selected.
        if (labelSelList.size() <= 0) {
            toast("请选择服务类型");
            return;
        }
        String proCityStr = tvCity.getText().toString();
        String city;
        String pro;
        // The city text must split into province and city. For example, "广东-深圳" gives pro 广东 and
        // city 深圳; "请选择" has no dash and is rejected. Any parts after the second are ignored.
        if (proCityStr.contains("-")) {
            String[] proCityArray = tvCity.getText().toString().split("-");
            if (proCityArray.length > 1) {
                pro = proCityArray[0];
                city = proCityArray[1];
            } else {
                pro = "";
                city = "";
            }
        } else {
            city = "";
            pro = "";
        }
        if (StringUtil.isEmpty(pro) || StringUtil.isEmpty(city)) {
            toast("请选择正确的目的地");
            return;
        }
        showProgress(false);
        // Arguments are days, city, province, labels as a JSON array, people text, start date,
        // remark, and urgent flag "1" or "2".
        NewUserApi.sendNeed("" + dayNum, city, pro,
                JSON.toJSONString(labelSelList),
                etPeopleNum.getText().toString(),
                stateDate, etRemark.getText().toString(),
                isItUrgent ? "1" : "2",
                mActivity, new RequestCallback() {
                    @Override
                    public void onFailed( String code) {
                        dismissProgress();
                        toast(code);
                    }

                    @Override
                    public void onSuccess( int code, Object data) {
                        dismissProgress();
                        if (code == 200) {
                            // An empty bean is created so observers always receive a non-null
                            // object after a new publish.
                            if (demandBean == null) {
                                demandBean = new NeedListBean.DataBean.NeedBean();
                            }
                            DemandOperationObservable.getInstance().notifyStepChange(demandBean);
                            finish();
                        }
                    }
                });
    }

    /**
     * * 选择开始时间
     */
    private void selectTime() {
        // Opens the date picker popup. Tapping outside closes it, and dragging is off.
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .asCustom(new DemandSelectDateDialog(mActivity, new DemandSelectDateDialog.DemandSelectDateListener() {
                    @Override
                    public void confirm(Calendar calendar) {
                        // A null calendar leaves the previous date. Month and day are joined
                        // without zero padding, so month 3 appears as 3, not 03, in both
                        // stateDate's input and the shown text.
                        if (calendar != null) {
                            stateDate = "" + TimeUtils.getStringToDate(calendar.getYear() + "." + calendar.getMonth() + "." + calendar.getDay(), "yyyy.MM.dd");
                            tvStartTime.setText(calendar.getYear() + "." + calendar.getMonth() + "." + calendar.getDay());
                        }
                    }
                }))
                .show();
    }

    private void sendDemandAppliction() {
        // Applies for service on another user's demand. Code 200 sends the IM message and marks
        // the bean as applied (state 1). Code 1001 offers to buy more application attempts. Any
        // other code only hides the progress.
        showProgress(false);
        NewUserApi.applyNeed(demandBean.getId(), mActivity, new RequestCallback() {
            @Override
            public void onFailed( String code) {
                dismissProgress();
                toast(code);
            }

            @Override
            public void onSuccess( int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    //申请成功,并开始发送自定义消息
                    sendServiceMessage();
                    demandBean.setApplyState(1);
                    tvService.setText("已申请");
                    tvService.setBackgroundResource(R.drawable.shape_fillet_grey_32_5dp);
                    // Observers get the bean with state 1, so the lists showing it can show it as
                    // applied.
                    DemandOperationObservable.getInstance().notifyStepChange(demandBean);
                } else if (code == 1001) {
                    //次数不足
                    new XPopup.Builder(mActivity)
                            .dismissOnTouchOutside(true)
                            .asCustom(new PromptDialog(mActivity, "提示", "申请次数不足,是否前去购买申请次数？", "取消", "确定",
                                    new PromptDialog.OnListener() {
                                        @Override
                                        public void onLeftButton() {
                                        }

                                        @Override
                                        public void onRightButton() {
                                            PayApplicationsNumActivity.start(mActivity);
                                        }
                                    }))
                            .show();
                }
            }
        });
    }

    /**
     * Builds the service-application attachment from the demand id, its current apply state, the
     * owner's id and name, and the current account and stored user name. It then sends it to
     * userId as a P2P custom message with history enabled. Its own progress indicator is hidden in
     * each of the three callbacks.
     */
    private void sendServiceMessage() {
        showProgress(false);
        ServiceApplictionAttachment attachment = new ServiceApplictionAttachment();
        attachment.setNeedId(demandBean.getId() + "");
        attachment.setNeedType(demandBean.getApplyState() + "");
        attachment.setNeedUserId(userId);
        attachment.setNeedUserName(demandBean.getUsername());
        attachment.setServiceUserId(DemoCache.getAccount());
        attachment.setServiceUserName(Preferences.getUserName());
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = true;
        IMMessage message = MessageBuilder.createCustomMessage(userId, SessionTypeEnum.P2P, "服务申请", attachment, config);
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

    /**
     * * 删除需求单？
     */
    private void showDeleteDialog() {
        // Only the right-hand confirm button deletes; the left button and tapping outside do
        // nothing.
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .asCustom(new PromptDialog(mActivity, "提示", "确定删除此需求单？", "取消", "确定",
                        new PromptDialog.OnListener() {
                            @Override
                            public void onLeftButton() {
                            }

                            @Override
                            public void onRightButton() {
                                delectMyDemand();
                            }
                        }))
                .show();
    }

    /**
     * Pass a null bean for publish mode. The bean travels as a Serializable extra and is read back
     * with getSerializableExtra in onCreate. userId is the demand owner that decides the edit
     * rights.
     */
    public static void start(Activity activity, String userId, NeedListBean.DataBean.NeedBean demandBean) {
        Intent intent = new Intent(activity, ReleaseDemandActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("demandBean", demandBean);
        activity.startActivity(intent);
    }

    /**
     * * 修改编辑帖子
     */
    private void updataDemand() {
        // Edit path for the owner. It uses the same label and city checks as releaseDemand and
        // also sends the demand id. Unlike publish, a non-200 code shows a failure toast.
        if (labelSelList.size() <= 0) {
            toast("请选择服务类型");
            return;
        }
        String proCityStr = tvCity.getText().toString();
        String city;
        String pro;
        if (proCityStr.contains("-")) {
            String[] proCityArray = tvCity.getText().toString().split("-");
            if (proCityArray.length > 1) {
                pro = proCityArray[0];
                city = proCityArray[1];
            } else {
                pro = "";
                city = "";
            }
        } else {
            city = "";
            pro = "";
        }
        if (StringUtil.isEmpty(pro) || StringUtil.isEmpty(city)) {
            toast("请选择正确的目的地");
            return;
        }
        showProgress(false);

        NewUserApi.modifyNeed("" + dayNum, city, pro,
                demandBean.getId() + "",
                JSON.toJSONString(labelSelList),
                etPeopleNum.getText().toString(),
                stateDate, etRemark.getText().toString(),
                isItUrgent ? "1" : "2",
                mActivity, new RequestCallback() {
                    @Override
                    public void onFailed( String code) {
                        dismissProgress();
                        toast(code);
                    }

                    @Override
                    public void onSuccess( int code, Object data) {
                        dismissProgress();
                        if (code == 200) {
                            DemandOperationObservable.getInstance().notifyStepChange(demandBean);
                            toast("修改成功并重新发布");
                            finish();
                        } else {
                            toast("修改或发布失败");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; any returned intent with provinceName and cityName is
        // applied.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // 105 is the request code used by the ll_SelectCity click when it starts the city
            // picker.
            case 105: //地理位置返回
                String pName = data.getStringExtra("provinceName");
                String cName = data.getStringExtra("cityName");
                // The nationwide choice resets the text to the placeholder, which the send check
                // rejects. A missing province or city shows a toast and leaves the previous text.
                if (StringUtil.isNotEmpty(pName) && pName.equals("全国")) {
                    tvCity.setText("请选择");
                } else if (StringUtil.isEmpty(pName) || StringUtil.isEmpty(cName)) {
                    toast("地区选择失败");
                } else {
                    tvCity.setText(pName + "-" + cName);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_releasedemand_layout);
        // Views must be bound before initView and layoutLabel touch them.
        ButterKnife.bind(this);
        mActivity = this;
        userId = getIntent().getStringExtra("userId");
        demandBean = (NeedListBean.DataBean.NeedBean) getIntent().getSerializableExtra("demandBean");

        // The five labels are added before initView and layoutLabel; the adapter holds this list,
        // so its order is the on-screen order.
        labelList.add("向导陪同");
        labelList.add("规划咨询");
        labelList.add("租车用车");
        labelList.add("预订代订");
        labelList.add("全程定制");

        initView();
        layoutLabel();
    }

    @OnClick({R.id.tv_service, R.id.tv_Urgent_Yes, R.id.tv_Urgent_No, R.id.tv_delete,R.id.tv_send, R.id.toolbar_tv_back,
            R.id.img_plus, R.id.img_plus_day, R.id.img_reduce,
            R.id.img_reduce_day, R.id.ll_SelectCity, R.id.tv_startTime})
    public void onViewClicked(View view) {
        // Most branches return early in read-only mode; the branches wrapped in isDoubleClick(500)
        // act only when that call returns false.
        switch (view.getId()) {
            case R.id.tv_service: //申请服务
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    // The owner cannot apply to their own demand.
                    if (demandBean!=null && userId.equals(DemoCache.getAccount())) {
                        return;
                    }
                    // A user who is not logged in is sent to the login screen, and no application
                    // is made.
                    if (Preferences.isLogin()) {
                        if (demandBean.getApplyState() == 1) {
                            toast("等待对方同意中，不可重复申请");
                        } else if (demandBean.getApplyState() == 2) {
                            toast("对方已同意了你的服务申请");
                        } else if (demandBean.getApplyState() == 3) {
                            toast("对方已拒绝了你的服务申请");
                        } else {
                            sendDemandAppliction();
                        }
                    } else {
                        LoginActivity.start(mActivity);
                    }
                }
                break;
            case R.id.tv_Urgent_No://否
                // The urgency toggles compare only userId with the current account; they do not
                // check demandBean.
                if (!userId.equals(DemoCache.getAccount())) {
                    return;
                }
                isItUrgent = false;
                tvUrgentYes.setTextColor(getResources().getColor(R.color.color_cccccc));
                tvUrgentNo.setTextColor(getResources().getColor(R.color.black_333));
                tvUrgentYes.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_share_ofselect), null, null, null);
                tvUrgentNo.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_on_select), null, null, null);
                break;
            case R.id.tv_Urgent_Yes://是
                if (!userId.equals(DemoCache.getAccount())) {
                    return;
                }
                isItUrgent = true;
                tvUrgentYes.setTextColor(getResources().getColor(R.color.black_333));
                tvUrgentNo.setTextColor(getResources().getColor(R.color.color_cccccc));
                tvUrgentYes.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_on_select), null, null, null);
                tvUrgentNo.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_share_ofselect), null, null, null);
                break;
            case R.id.tv_delete://删除
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    if (demandBean!=null &&!userId.equals(DemoCache.getAccount())) {
                        return;
                    }
                    showDeleteDialog();
                }
                break;
            case R.id.tv_startTime://选择时间
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    if (demandBean!=null && !userId.equals(DemoCache.getAccount())) {
                        return;
                    }
                    selectTime();
                }
                break;
            case R.id.tv_send://发布需求
                if (demandBean!=null && !userId.equals(DemoCache.getAccount())) {
                    return;
                }
                // Checks run in order: city, people count, day count, then start date. Label and
                // province-city format are checked afterwards inside releaseDemand and
                // updataDemand.
                if (StringUtil.isEmpty(tvCity.getText().toString()) || tvCity.getText().toString().equals("请选择")) {
                    toast("请选择目的地");
                } else if (StringUtil.isEmpty(etPeopleNum.getText().toString()) || etPeopleNum.getText().toString().equals("0")) {
                    toast("请选择人数");
                } else if (StringUtil.isEmpty(tvDayNum.getText().toString()) || tvDayNum.getText().toString().equals("0")) {
                    toast("请选择天数");
                } else if (StringUtil.isEmpty(stateDate) || stateDate.equals("请选择")) {
                    toast("请选择出发时间");
                } else {
                    // The same button publishes when no bean was passed and edits when one was.
                    if (demandBean == null) {
                        releaseDemand(); //发布
                    } else {
                        updataDemand(); //修改
                    }
                }
                break;
            case R.id.toolbar_tv_back:
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    finish();
                }
                break;
            case R.id.img_plus:
                if (demandBean!=null && !userId.equals(DemoCache.getAccount())) {
                    return;
                }
                peopleNum = NumberUtil.toInt(etPeopleNum.getText().toString());
                peopleNum++;
                // The count is capped at 999. For example, 997 + 1 = 998 becomes 999, and 999 + 1
                // = 1000 also becomes 999.
                if (peopleNum >= 998) {
                    peopleNum = 999;
                }
                etPeopleNum.setText(String.valueOf(peopleNum));
                break;
            case R.id.img_plus_day:
                if (demandBean!=null && !userId.equals(DemoCache.getAccount())) {
                    return;
                }
                dayNum = NumberUtil.toInt(tvDayNum.getText().toString());
                dayNum++;
                // Same cap for days: 998 or more becomes 999.
                if (dayNum >= 998) {
                    dayNum = 999;
                }
                tvDayNum.setText(String.valueOf(dayNum));
                break;
            case R.id.img_reduce:
                if (demandBean!=null && !userId.equals(DemoCache.getAccount())) {
                    return;
                }
                peopleNum = NumberUtil.toInt(etPeopleNum.getText().toString());
                // The count never drops below 1. For example, 1 is raised to 2 and then
                // decremented back to 1, while 5 becomes 4.
                if (peopleNum <= 1) {
                    peopleNum = 2;
                }
                peopleNum--;
                etPeopleNum.setText(String.valueOf(peopleNum));
                break;
            case R.id.img_reduce_day:
                if (demandBean!=null && !userId.equals(DemoCache.getAccount())) {
                    return;
                }
                dayNum = NumberUtil.toInt(tvDayNum.getText().toString());
                // Same floor for days: a value of 1 or less ends as 1.
                if (dayNum <= 1) {
                    dayNum = 2;
                }
                dayNum--;
                tvDayNum.setText(String.valueOf(dayNum));
                break;
            case R.id.ll_SelectCity:
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    if (demandBean!=null && !userId.equals(DemoCache.getAccount())) {
                        return;
                    }
                    //目的地
                    String cityName = tvCity.getText().toString();
                    // Passes the current city text, or the stored region name when it is empty,
                    // plus this class's simple name; the result returns to onActivityResult under
                    // request 105.
                    NewChoiceCityActivity.startForResult(mActivity, StringUtil.isEmpty(cityName) ? Preferences.getRegionName() : cityName,
                            ReleaseDemandActivity.class.getSimpleName(), 105);

                }
                break;
        }
    }
}
