/*
 * Lets a user fill in a service order (title, departure date, people and day counts, remarks,
 * amount) for the chat account passed in the launching intent, send it to the server as an online
 * or offline order, and return a chat custom message describing the new order to the caller.
 * Offline mode (serviceType "2") also shows a trip list fed by MyTripActivity results and six
 * photo slots, three for the contract and three for the insurance policy. Each slot is filled by
 * picking an image, fetching an upload credential, uploading through VODUploadClient and storing
 * the returned image URL. The shared field photoType, set when an empty slot is tapped, tells the
 * upload success callback which slot gets the URL. The send button validates the form before one
 * of the two create methods runs; a 200 response with an order body finishes the activity with
 * RESULT_OK and the message in the "message" extra.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.ImageAuthBean;
import com.garderio.lvtu.bean.NewCreateTripBean;
import com.garderio.lvtu.bean.ServiceOrderBean;
import com.garderio.lvtu.main.SeePhotoActivity;
import com.garderio.lvtu.main.WebActivity;
import com.garderio.lvtu.nim.attachment.CreateOrderAttachment;
import com.garderio.lvtu.nim.helpclass.DemoCache;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewApiUrl;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.trip.MyTripActivity;
import com.garderio.lvtu.trip.MyTripDetActivity;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.NumberUtil;
import com.garderio.lvtu.utils.RedPacketTextWatcher;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.TimeUtils;
import com.garderio.lvtu.utils.UploadPicturesUtil;
import com.garderio.lvtu.utils.view.CustomDatePicker;
import com.garderio.lvtu.utils.view.SelectorPhotoDialog;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CreateOrderActivity extends BaseActivity {
    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.mTripRecyclerView)
    RecyclerView mTripRecyclerView;
    @BindView(R.id.tv_remarkNum)
    TextView tvRemarkNum;
    @BindView(R.id.et_Remarks)
    EditText etRemarks;
    @BindView(R.id.et_Amount)
    EditText etAmount;
    @BindView(R.id.tv_peopleNum)
    TextView tvPeopleNum;
    @BindView(R.id.tv_dayNum)
    TextView tvDayNum;
    @BindView(R.id.tv_onLine)
    TextView tvOnLine;
    @BindView(R.id.tv_OffLine)
    TextView tvOffLine;
    @BindView(R.id.ll_Trip)
    LinearLayout llTrip;
    @BindView(R.id.rl_Photo)
    RelativeLayout rlPhoto;
    @BindView(R.id.img_dzht_one)
    RoundedImageView imgDzhtOne;
    @BindView(R.id.img_dzht_one_add)
    ImageView imgDzhtOneAdd;
    @BindView(R.id.img_dzht_two)
    RoundedImageView imgDzhtTwo;
    @BindView(R.id.img_dzht_two_add)
    ImageView imgDzhtTwoAdd;
    @BindView(R.id.img_dzht_three)
    RoundedImageView imgDzhtThree;
    @BindView(R.id.img_dzht_three_add)
    ImageView imgDzhtThreeAdd;
    @BindView(R.id.img_bxd_one)
    RoundedImageView imgBxdOne;
    @BindView(R.id.img_bxd_one_add)
    ImageView imgBxdOneAdd;
    @BindView(R.id.img_bxd_two)
    RoundedImageView imgBxdTwo;
    @BindView(R.id.img_bxd_two_add)
    ImageView imgBxdTwoAdd;
    @BindView(R.id.img_bxd_three)
    RoundedImageView imgBxdThree;
    @BindView(R.id.img_bxd_three_add)
    ImageView imgBxdThreeAdd;
    /**
     * Kept as the Activity reference that anonymous listeners and callbacks pass to adapters,
     * pickers, Glide and the API layer.
     */
    private Activity mActivity;
    /**
     * Backing list of the trip RecyclerView; it may hold a placeholder entry (trips id -1, name
     * "add") that renders as the add row, and real trips are inserted ahead of it.
     */
    private List<NewCreateTripBean> tripList;
    private EasyRVAdapter tripAdapter;
    /**
     * Mirrors the number shown in tvPeopleNum; the plus and minus handlers re-read the text first,
     * so the view, not this field, is the source each time a button is tapped.
     */
    private int peopleNum = 1;
    private int dayNum = 1;
    /**
     * Holds the picked date as "yyyy.MM.dd" (the picker result with dashes turned into dots); it
     * stays empty until a date is picked, and both create methods parse it with that same pattern.
     */
    private String stateDate = "";//出发日期
    /**
     * "1" selects the online create call and hides the trip and photo sections; "2" selects the
     * offline call, shows them and makes contract and insurance images required.
     */
    private String serviceType = "1";//服务类型 1：线上 2：线下
    /**
     * Set to "1" to "6" just before the photo selector opens, and read when an upload succeeds to
     * choose which URL field and image view receive the result.
     */
    private String photoType = "";  //上传照片类型 电子合同：1、2、3 保险单：4、5、6
    /**
     * One client reused for every photo upload; getImageAuth adds the file, registers callbacks
     * and starts it on each pick.
     */
    private VODUploadClient uploadClient; //上传图片
    /**
     * title and amount are captured from the edit texts on send and read again inside the request
     * callbacks, where amount is copied into the chat attachment.
     */
    private String title;
    private String account;
    private String amount;
    /**
     * 电子合同的图片集
     */
    private ArrayList<String> dzhtList;
    /**
     * 保险单的图片集
     */
    private ArrayList<String> bxdList;
    /**
     * Image URLs of the six slots; an empty string means the slot is unfilled, so a tap on it
     * opens the photo selector instead of the preview.
     */
    private String dzht1 = "";
    private String dzht2 = "";
    private String dzht3 = "";
    private String bxd1 = "";
    private String bxd2 = "";
    private String bxd3 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_createorder_layout);
        ButterKnife.bind(this);
        mActivity = this;
        // Created before the account check, so it exists even when the screen closes right away.
        uploadClient = new VODUploadClientImpl(this);

        // The chat account is both the order counterpart sent to the server and the P2P target of
        // the built message; without it the screen closes immediately.
        account = getIntent().getStringExtra("account");
        if (StringUtil.isEmpty(account)) {
            finish();
            return;
        }

        // Seeds the trip list with the placeholder row so the adapter has an add entry from the
        // first bind.
        NewCreateTripBean tpBean = new NewCreateTripBean();
        tpBean.setTripsId(-1);
        tpBean.setTripsName("add");
        tripList = new ArrayList<>();
        tripList.add(tpBean);
        initView();
        initTripData();
        // These lists are rebuilt from the slot fields before each preview and before an offline
        // send, so their contents always follow the slot fields, not earlier additions.
        dzhtList = new ArrayList<>();
        bxdList = new ArrayList<>();
    }

    /**
     * 初始化view
     */
    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);
        // The back arrow is a glyph from the bundled icon font, so the typeface must be set or the
        // string shows as plain text.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setText(R.string.icon_fanhui);
        toolbarTvBack.setTypeface(typeface);
        toolbarTvTitle.setText("创建订单");
        etAmount.addTextChangedListener(new RedPacketTextWatcher(etAmount));
        etRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter is only refreshed while the text is 300 characters or fewer; beyond
                // that it keeps its last value.
                if (s.toString().length() <= 300) {
                    tvRemarkNum.setText(s.toString().length() + "/300");
                }
            }

            @Override
            public void afterTextChanged(Editable e) {

            }
        });
        // The adapter is attached later by initTripData; only the layout manager is set here.
        mTripRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    /**
     * On the first call builds the adapter over tripList; on later calls it only refreshes the
     * rows, so the list must be changed in place, never replaced.
     */
    private void initTripData() {
        if (tripAdapter != null) {
            tripAdapter.notifyDataSetChanged();
            return;
        }
        tripAdapter = new EasyRVAdapter(mActivity, tripList, R.layout.item_senddynamic_trip_layout) {
            @Override
            protected void onBindData(EasyRVHolder holder, final int position, Object model) {
                RelativeLayout rlTrip = holder.getView(R.id.rl_Trip);
                ImageView imgIcon = holder.getView(R.id.img_icon);
                ImageView imgDelete = holder.getView(R.id.img_delete_Trip);
                TextView tvAdd = holder.getView(R.id.tv_add_Trip);
                TextView tvName = holder.getView(R.id.tv_TripName);
                TextView tvSee = holder.getView(R.id.tv_see);
                final NewCreateTripBean tripBean = tripList.get(position);
                // The placeholder is recognised by both id -1 and the name "add"; it shows only
                // the add text, while real trips show icon, name, delete and view controls.
                if (tripBean.getTripsId() == -1 && tripBean.getTripsName().equals("add")) {
                    tvAdd.setVisibility(View.VISIBLE);
                    imgIcon.setVisibility(View.GONE);
                    imgDelete.setVisibility(View.GONE);
                    tvName.setVisibility(View.GONE);
                    tvSee.setVisibility(View.GONE);
                } else {
                    tvAdd.setVisibility(View.GONE);
                    imgIcon.setVisibility(View.VISIBLE);
                    imgDelete.setVisibility(View.VISIBLE);
                    tvName.setVisibility(View.VISIBLE);
                    tvSee.setVisibility(View.VISIBLE);
                }
                tvName.setText(tripBean.getTripsName());

                imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (NoDoubleClickUtils.isDoubleClick(500)) {
                            return;
                        }
                        // Removes the row, then counts the remaining real trips; at two or more
                        // the placeholder is appended again. Trace: [C, B, A] (full, no
                        // placeholder) minus B gives [C, A], two real trips, so it becomes [C, A,
                        // add]; [B, A, add] minus A gives [B, add], one real trip, so nothing is
                        // appended and the existing placeholder stays.
                        tripList.remove(position);
                        int num = 0;
                        for (NewCreateTripBean b : tripList) {
                            if (b.getTripsId() != -1 && !b.getTripsName().equals("add")) {
                                num++;
                            }
                        }
                        if (num >= 2) {
                            NewCreateTripBean b = new NewCreateTripBean();
                            b.setTripsId(-1);
                            b.setTripsName("add");
                            tripList.add(b);
                        }
                        tripAdapter.notifyDataSetChanged();
                    }
                });

                rlTrip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (NoDoubleClickUtils.isDoubleClick(500)) {
                            return;
                        }
                        // The placeholder opens the trip chooser with request code 111, which
                        // onActivityResult handles; a real trip opens its detail page instead.
                        if (tripBean.getTripsId() == -1 && tripBean.getTripsName().equals("add")) {
                            MyTripActivity.startForResult(mActivity, DemoCache.getAccount(), "1", 111);
                        } else {
                            MyTripDetActivity.start(mActivity, 1, tripBean.getTripsId() + "");
                        }
                    }
                });
            }
        };
        mTripRecyclerView.setAdapter(tripAdapter);
    }

    @OnClick({R.id.toolbar_tv_back, R.id.tv_startTime, R.id.tv_onLine, R.id.tv_OffLine, R.id.img_reduce, R.id.img_plus, R.id.img_reduce_day,
            R.id.img_plus_day, R.id.tv_PayInsurance, R.id.tv_send, R.id.img_dzht_one, R.id.img_dzht_two, R.id.img_dzht_three, R.id.img_bxd_one,
            R.id.img_bxd_two, R.id.img_bxd_three})
    public void onViewClicked(View view) {
        // Most branches ignore taps that NoDoubleClickUtils.isDoubleClick(500) reports as repeats;
        // the mode toggles and counters do not.
        switch (view.getId()) {
            case R.id.toolbar_tv_back://返回
                if (NoDoubleClickUtils.isDoubleClick(500)) {
                    return;
                }
                finish();
                break;
            case R.id.tv_startTime://选择出发时间
                if (NoDoubleClickUtils.isDoubleClick(500)) {
                    return;
                }
                selectTime();
                break;
            case R.id.tv_onLine://线上
                // Switching mode only restyles the two tabs and toggles the trip and photo
                // sections; uploaded photos and chosen trips are kept and reused if the user
                // switches back.
                if (!serviceType.equals("1")) {
                    serviceType = "1";
                    tvOnLine.setTextColor(getResources().getColor(R.color.white));
                    tvOnLine.setBackgroundResource(R.drawable.shape_fillet_theme_32_5dp);
                    tvOffLine.setTextColor(getResources().getColor(R.color.theme_color));
                    tvOffLine.setBackground(null);
                    llTrip.setVisibility(View.GONE);
                    rlPhoto.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_OffLine://线下
                if (!serviceType.equals("2")) {
                    serviceType = "2";
                    tvOnLine.setTextColor(getResources().getColor(R.color.theme_color));
                    tvOnLine.setBackground(null);
                    tvOffLine.setTextColor(getResources().getColor(R.color.white));
                    tvOffLine.setBackgroundResource(R.drawable.shape_fillet_theme_32_5dp);
                    llTrip.setVisibility(View.VISIBLE);
                    rlPhoto.setVisibility(View.VISIBLE);
                }
                break;
            /**
             * 购买保险
             */
            case R.id.tv_PayInsurance:
                if (NoDoubleClickUtils.isDoubleClick(500)) {
                    return;
                }
                // Opens the insurance purchase page in the in-app web view; nothing from it flows
                // back into this form.
                WebActivity.start(mActivity, "购买保险", NewApiUrl.WEB_ZHONGAN_BAOXIAN);
                break;
            case R.id.img_reduce://人数减一
                // The floor is 1: a value of 1 or less is first set to 2 so the decrement lands on
                // 1, e.g. 3 becomes 2 and 1 stays 1.
                peopleNum = NumberUtil.toInt(tvPeopleNum.getText().toString());
                if (peopleNum <= 1) {
                    peopleNum = 2;
                }
                peopleNum--;
                tvPeopleNum.setText(String.valueOf(peopleNum));
                break;
            case R.id.img_plus://人数加一
                // The ceiling is 999: any result of 998 or more after the increment is stored as
                // 999, so 999 plus one stays 999.
                peopleNum = NumberUtil.toInt(tvPeopleNum.getText().toString());
                peopleNum++;
                if (peopleNum >= 998) {
                    peopleNum = 999;
                }
                tvPeopleNum.setText(String.valueOf(peopleNum));
                break;
            case R.id.img_reduce_day://天数减一
                dayNum = NumberUtil.toInt(tvDayNum.getText().toString());
                if (dayNum <= 1) {
                    dayNum = 2;
                }
                dayNum--;
                tvDayNum.setText(String.valueOf(dayNum));
                break;
            case R.id.img_plus_day://天数加一
                dayNum = NumberUtil.toInt(tvDayNum.getText().toString());
                dayNum++;
                if (dayNum >= 998) {
                    dayNum = 999;
                }
                tvDayNum.setText(String.valueOf(dayNum));
                break;
            case R.id.img_dzht_one://电子合同
                if (NoDoubleClickUtils.isDoubleClick(500)) {
                    return;
                }
                // An empty slot starts a pick with photoType "1"; a filled slot opens the preview
                // over all filled contract images, starting at the first.
                if (StringUtil.isEmpty(dzht1)) {
                    photoType = "1";
                    showSelector();
                } else {
                    dzhtList.clear();
                    if (StringUtil.isNotEmpty(dzht1)) {
                        dzhtList.add(dzht1);
                    }
                    if (StringUtil.isNotEmpty(dzht2)) {
                        dzhtList.add(dzht2);
                    }
                    if (StringUtil.isNotEmpty(dzht3)) {
                        dzhtList.add(dzht3);
                    }
                    SeePhotoActivity.start(mActivity, dzhtList, 0);
                }
                break;
            case R.id.img_dzht_two:
                if (NoDoubleClickUtils.isDoubleClick(500)) {
                    return;
                }
                if (StringUtil.isEmpty(dzht2)) {
                    photoType = "2";
                    showSelector();
                } else {
                    dzhtList.clear();
                    if (StringUtil.isNotEmpty(dzht1)) {
                        dzhtList.add(dzht1);
                    }
                    if (StringUtil.isNotEmpty(dzht2)) {
                        dzhtList.add(dzht2);
                    }
                    if (StringUtil.isNotEmpty(dzht3)) {
                        dzhtList.add(dzht3);
                    }
                    // The preview index counts only filled slots: with slot one filled, slot two
                    // is at index 1, otherwise at index 0.
                    SeePhotoActivity.start(mActivity, dzhtList, StringUtil.isNotEmpty(dzht1) ? 1 : 0);
                }
                break;
            case R.id.img_dzht_three:
                if (NoDoubleClickUtils.isDoubleClick(500)) {
                    return;
                }
                if (StringUtil.isEmpty(dzht3)) {
                    photoType = "3";
                    showSelector();
                } else {
                    dzhtList.clear();
                    if (StringUtil.isNotEmpty(dzht1)) {
                        dzhtList.add(dzht1);
                    }
                    if (StringUtil.isNotEmpty(dzht2)) {
                        dzhtList.add(dzht2);
                    }
                    if (StringUtil.isNotEmpty(dzht3)) {
                        dzhtList.add(dzht3);
                    }
                    // Slot three is the last filled image, so the index is size minus one; e.g.
                    // with only slots two and three filled the list is [dzht2, dzht3] and index 1
                    // is opened.
                    SeePhotoActivity.start(mActivity, dzhtList, dzhtList.size() - 1);
                }
                break;
            case R.id.img_bxd_one://保险单
                if (NoDoubleClickUtils.isDoubleClick(500)) {
                    return;
                }
                if (StringUtil.isEmpty(bxd1)) {
                    photoType = "4";
                    showSelector();
                } else {
                    bxdList.clear();
                    if (StringUtil.isNotEmpty(bxd1)) {
                        bxdList.add(bxd1);
                    }
                    if (StringUtil.isNotEmpty(bxd2)) {
                        bxdList.add(bxd2);
                    }
                    if (StringUtil.isNotEmpty(bxd3)) {
                        bxdList.add(bxd3);
                    }
                    SeePhotoActivity.start(mActivity, bxdList, 0);
                }
                break;
            case R.id.img_bxd_two:
                if (NoDoubleClickUtils.isDoubleClick(500)) {
                    return;
                }
                if (StringUtil.isEmpty(bxd2)) {
                    photoType = "5";
                    showSelector();
                } else {
                    bxdList.clear();
                    if (StringUtil.isNotEmpty(bxd1)) {
                        bxdList.add(bxd1);
                    }
                    if (StringUtil.isNotEmpty(bxd2)) {
                        bxdList.add(bxd2);
                    }
                    if (StringUtil.isNotEmpty(bxd3)) {
                        bxdList.add(bxd3);
                    }
                    SeePhotoActivity.start(mActivity, bxdList, StringUtil.isNotEmpty(bxd1) ? 1 : 0);
                }
                break;
            case R.id.img_bxd_three:
                if (NoDoubleClickUtils.isDoubleClick(500)) {
                    return;
                }
                if (StringUtil.isEmpty(bxd3)) {
                    photoType = "6";
                    showSelector();
                } else {
                    bxdList.clear();
                    if (StringUtil.isNotEmpty(bxd1)) {
                        bxdList.add(bxd1);
                    }
                    if (StringUtil.isNotEmpty(bxd2)) {
                        bxdList.add(bxd2);
                    }
                    // bxd3 is known to be non-empty in this branch, so it is added without a check
                    // and sits at the last index.
                    bxdList.add(bxd3);
                    SeePhotoActivity.start(mActivity, bxdList, bxdList.size() - 1);
                }
                break;
            case R.id.tv_send://发送
                if (NoDoubleClickUtils.isDoubleClick(500)) {
                    return;
                }
                // Checks run in order title, date, offline documents, amount, minimum amount, and
                // the first failure shows a toast and stops the send.
                title = etTitle.getText().toString();
                amount = etAmount.getText().toString();
                if (StringUtil.isEmpty(title)) {
                    toast("请输入标题");
                    return;
                }
                if (StringUtil.isEmpty(stateDate)) {
                    toast("请选择出发日期");
                    return;
                }
                // For offline orders the lists are rebuilt here because createServiceOrderOffLine
                // sends these same lists to the server.
                if (serviceType.equals("2")) {
                    dzhtList.clear();
                    if (StringUtil.isNotEmpty(dzht1)) {
                        dzhtList.add(dzht1);
                    }
                    if (StringUtil.isNotEmpty(dzht2)) {
                        dzhtList.add(dzht2);
                    }
                    if (StringUtil.isNotEmpty(dzht3)) {
                        dzhtList.add(dzht3);
                    }
                    if (dzhtList.size() < 1) {
                        toast("请上传电子合同");
                        return;
                    }

                    bxdList.clear();
                    if (StringUtil.isNotEmpty(bxd1)) {
                        bxdList.add(bxd1);
                    }
                    if (StringUtil.isNotEmpty(bxd2)) {
                        bxdList.add(bxd2);
                    }
                    if (StringUtil.isNotEmpty(bxd3)) {
                        bxdList.add(bxd3);
                    }
                    if (bxdList.size() < 1) {
                        toast("请上传保险单");
                        return;
                    }
                }

                if (StringUtil.isEmpty(amount)) {
                    toast("请输入金额");
                    return;
                }
                // Amounts that NumberUtil.compareLess reports as below "0.01" are rejected with
                // the minimum-amount toast.
                if (NumberUtil.compareLess(amount, "0.01")) {
                    toast("订单金额不得小于0.01元");
                    return;
                }

                // Only "1" and "2" are ever assigned to serviceType, so one of these calls always
                // runs once validation passes.
                if (serviceType.equals("1")) {
                    createServiceOrderOnLine();
                } else if (serviceType.equals("2")) {
                    createServiceOrderOffLine();
                }

                break;
        }
    }

    /**
     * 选择出发时间
     */
    private void selectTime() {
        // The picker range runs from now to the same moment ten years later, with time of day
        // hidden.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        // Adds 10 to the four-digit year at the front of the formatted string and keeps the rest
        // unchanged, so year Y becomes Y+10 with the same month, day and time.
        String later = NumberUtil.toInt(now.substring(0, 4)) + 10 + now.substring(4, now.length());

        //出发时间
        CustomDatePicker customDatePicker = new CustomDatePicker(mActivity, "选择出发日期", "1",
                new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(String time) { // 回调接口，获得选中的时间
                        // Keeps only the date part before the space and swaps dashes for dots to
                        // match the "yyyy.MM.dd" form used by the create calls.
                        String[] name = time.split(" ");
                        stateDate = name[0].replace("-", ".");
                        tvStartTime.setText(stateDate);
                        tvStartTime.setTextColor(getResources().getColor(R.color.black_333));
                    }
                }, now, later);
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false);
        // Reopens on the previous pick by turning the dots back into dashes, the format the picker
        // was given for its range; otherwise it opens on now.
        if (!StringUtil.isEmpty(stateDate) && !stateDate.equals("请选择")) {
            customDatePicker.show(stateDate.replace(".", "-"));
        } else {
            customDatePicker.show(now);
        }
    }

    /**
     * 照片选择框
     */
    private void showSelector() {
        // Album and camera paths both come back through onActivityResult, where the chosen file is
        // uploaded into the slot named by photoType.
        new XPopup.Builder(mActivity).dismissOnTouchOutside(true)
                .enableDrag(false)
                .asCustom(new SelectorPhotoDialog(mActivity, new SelectorPhotoDialog.onClickListener() {
                    @Override
                    public void toAlbum() {
                        UploadPicturesUtil.choosePhoto(mActivity);
                    }

                    @Override
                    public void toPictures() {
                        UploadPicturesUtil.takePhoto(mActivity);
                    }
                })).show();
    }

    /**
     * Callers must pass a non-empty account or the screen closes at once; on success they receive
     * RESULT_OK with the built IMMessage under "message".
     */
    public static void start(Activity context, String account, int requestCode) {
        Intent intent = new Intent(context, CreateOrderActivity.class);
        intent.putExtra("account", account);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 线上创建订单
     */
    private void createServiceOrderOnLine() {
        // Sends days, amount, people, the departure date parsed from "yyyy.MM.dd", remarks, title
        // and the counterpart account; trips and images are not part of the online call.
        showProgress(false);
        NewUserApi.createServiceOrderOnLine((dayNum) + "",
                amount, (peopleNum) + "",
                TimeUtils.getStringToDate(stateDate, "yyyy.MM.dd") + "", etRemarks.getText().toString(), title, account, mActivity, new RequestCallback() {
                    @Override
                    public void onFailed(String message) {
                        dismissProgress();
                        toast(message);
                    }

                    @Override
                    public void onSuccess(int code, Object data) {
                        dismissProgress();
                        // Any code other than 200 only dismisses the progress dialog and leaves
                        // the form open for another attempt.
                        if (code == 200) {
                            ServiceOrderBean orderBean = (ServiceOrderBean) data;
                            if (orderBean == null) {
                                toast("创建服务订单失败");
                                return;
                            }
                            CreateOrderAttachment attachment = new CreateOrderAttachment();
                            attachment.setOrderAmount(amount);
                            attachment.setOrderId(orderBean.getOid() + "");
                            attachment.setOrderName(orderBean.getTitle());
                            attachment.setOrderType(orderBean.getState() + "");
                            // addTime is multiplied by 1000 because it is treated as seconds while
                            // getDateToString takes milliseconds.
                            attachment.setOrderTime(TimeUtils.getDateToString(orderBean.getAddTime() * 1000L, "yyyy.MM.dd"));
                            attachment.setOrderUserId(DemoCache.getAccount());//发送订单的用户Id
                            CustomMessageConfig config = new CustomMessageConfig();
                            config.enableHistory = true;
                            String content = "发送了一个订单";
                            // The message is only built here, not sent; the caller gets it through
                            // the result intent and decides what to do with it.
                            IMMessage orderMessage = MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, content, attachment, config);
                            toast("发送成功");

                            Intent intent = new Intent();
                            intent.putExtra("message", orderMessage);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
    }


    /**
     * 线下创建订单
     */
    private void createServiceOrderOffLine() {
        // Collects the ids of real trips only, skipping the placeholder; with only the placeholder
        // in the list the size check leaves the list empty.
        List<String> tripData = new ArrayList<>();
        if (tripList.size() > 1) {
            for (NewCreateTripBean b : tripList) {
                if (!b.getTripsName().equals("add") && b.getTripsId() != -1) {
                    tripData.add(b.getTripsId() + "");
                }
            }
        }
        showProgress(false);
        // Unlike the online call, this also sends the trip ids and the contract and insurance URL
        // lists that the send handler just rebuilt.
        NewUserApi.createServiceOrderOffLine((dayNum) + "",
                amount, (peopleNum) + "",
                TimeUtils.getStringToDate(stateDate, "yyyy.MM.dd") + "", etRemarks.getText().toString(),
                title, account, tripData, dzhtList, bxdList, mActivity, new RequestCallback() {
                    @Override
                    public void onFailed(String message) {
                        dismissProgress();
                        toast(message);
                    }

                    @Override
                    public void onSuccess(int code, Object data) {
                        dismissProgress();
                        // Handles the response the same way as the online path: a non-null order
                        // becomes a chat attachment and the message is returned to the caller.
                        if (code == 200) {
                            ServiceOrderBean orderBean = (ServiceOrderBean) data;
                            if (orderBean == null) {
                                toast("创建服务订单失败");
                                return;
                            }
                            CreateOrderAttachment attachment = new CreateOrderAttachment();
                            attachment.setOrderAmount(amount);
                            attachment.setOrderId(orderBean.getOid() + "");
                            attachment.setOrderName(orderBean.getTitle());
                            attachment.setOrderType(orderBean.getState() + "");
                            attachment.setOrderTime(TimeUtils.getDateToString(orderBean.getAddTime() * 1000L, "yyyy.MM.dd"));
                            attachment.setOrderUserId(DemoCache.getAccount());//发送订单的用户Id
                            CustomMessageConfig config = new CustomMessageConfig();
                            config.enableHistory = true;
                            String content = "发送了一个订单";
                            IMMessage orderMessage = MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, content, attachment, config);
                            toast("发送成功");

                            Intent intent = new Intent();
                            intent.putExtra("message", orderMessage);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and trip choosers change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 111://选择行程
                if (data == null) {
                    return;
                }
                // The chooser returns the trip as a serializable extra; a trip whose id is already
                // listed is rejected with a toast.
                NewCreateTripBean b = (NewCreateTripBean) data.getSerializableExtra("dynamicTripBean");
                if (b != null) {
                    for (NewCreateTripBean newCreateTripBean : tripList) {
                        if (newCreateTripBean.getTripsId() == b.getTripsId()) {
                            toast("不可重复添加");
                            return;
                        }
                    }
                    // At three rows the last one (the placeholder) is dropped before the new trip
                    // goes to the front. Trace: [add] becomes [A, add], then [B, A, add], then
                    // with C the size is 3, so it becomes [C, B, A] and the add row disappears.
                    if (tripList.size() >= 3) {
                        tripList.remove(tripList.size() - 1);
                    }
                    tripList.add(0, b);
                    tripAdapter.notifyDataSetChanged();
                }
                break;
            case 102:
            case 103:
                // Both image request codes are resolved to a local path by
                // UploadPicturesUtil.getFilePath; an empty path means the pick produced no usable
                // file.
                String filePath = UploadPicturesUtil.getFilePath(mActivity, data, requestCode);//每次选择图片后，在onActivityResult中的返回图片的本地路径
                if (StringUtil.isEmpty(filePath)) {
                    toast("图片上传失败");
                } else {
                    getImageAuth(filePath);
                }
                break;
        }
    }

    /**
     * 获取图片上传凭证
     */
    private void getImageAuth(final String path) {
        if (StringUtil.isEmpty(path)) {
            toast("图片获取失败");
            return;
        }
        // The extension is the text after the last dot, e.g. "photo.jpg" gives "jpg"; a path with
        // no dot falls back to "png".
        String uploadFileType = "png";
        if (path.contains(".")) {
            String[] nameList = path.split("\\.");
            if (nameList.length > 1) {
                uploadFileType = nameList[nameList.length - 1];
            }
        }
        showProgress(false);
        // The server returns the upload credential, address and final image URL together, and the
        // URL stored in the slot comes from this response, not from the upload callback.
        NewUserApi.getImageAuth(uploadFileType, "服务单评价图片", mActivity, new RequestCallback() {
            @Override
            public void onFailed(String message) {
                dismissProgress();
                toast(message);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    final ImageAuthBean authBean = (ImageAuthBean) data;
                    if (authBean == null) {
                        return;
                    }
                    VodInfo vodInfo = new VodInfo();
                    // The file is queued under category id 2 before the callbacks are registered
                    // and the upload is started.
                    vodInfo.setCateId(2);
                    uploadClient.addFile(path, vodInfo);
                    uploadClient.init(new VODUploadCallback() {
                        @Override
                        public void onUploadFailed(UploadFileInfo uploadFileInfo, String code, String message) {
                            dismissProgress();
                        }

                        @Override
                        public void onUploadProgress(UploadFileInfo uploadFileInfo, long uploadedSize, long totalSize) {
                            super.onUploadProgress(uploadFileInfo, uploadedSize, totalSize);
                        }

                        @Override
                        public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                            showProgress(false);
                            // The credential and address from the earlier request are applied once
                            // the SDK reports the file has started, which the upload needs to
                            // proceed.
                            uploadClient.setUploadAuthAndAddress(uploadFileInfo, authBean.getData().getuUploadAuth(), authBean.getData().getUploadAddress());
                        }

                        @Override
                        public void onUploadSucceed(UploadFileInfo uploadFileInfo) {
                            dismissProgress();
                            // Posted to the main thread so field updates, Glide loads and
                            // visibility changes run on the UI thread whatever thread the SDK
                            // calls back on.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The slot is chosen by photoType as it is when the upload
                                    // finishes; the matching URL field is set and its add icon
                                    // hidden so the next tap opens the preview.
                                    switch (photoType) {
                                        case "1":
                                            dzht1 = authBean.getData().getImageURL();
                                            Glide.with(mActivity).load(authBean.getData().getImageURL()).placeholder(R.mipmap.icon_scenic_default_picture).error(R.mipmap.icon_scenic_error_picture).into(imgDzhtOne);
                                            imgDzhtOneAdd.setVisibility(View.GONE);
                                            break;
                                        case "2":
                                            dzht2 = authBean.getData().getImageURL();
                                            Glide.with(mActivity).load(authBean.getData().getImageURL()).placeholder(R.mipmap.icon_scenic_default_picture).error(R.mipmap.icon_scenic_error_picture).into(imgDzhtTwo);
                                            imgDzhtTwoAdd.setVisibility(View.GONE);
                                            break;
                                        case "3":
                                            dzht3 = authBean.getData().getImageURL();
                                            Glide.with(mActivity).load(authBean.getData().getImageURL()).placeholder(R.mipmap.icon_scenic_default_picture).error(R.mipmap.icon_scenic_error_picture).into(imgDzhtThree);
                                            imgDzhtThreeAdd.setVisibility(View.GONE);
                                            break;
                                        case "4":
                                            bxd1 = authBean.getData().getImageURL();
                                            Glide.with(mActivity).load(authBean.getData().getImageURL()).placeholder(R.mipmap.icon_scenic_default_picture).error(R.mipmap.icon_scenic_error_picture).into(imgBxdOne);
                                            imgBxdOneAdd.setVisibility(View.GONE);
                                            break;
                                        case "5":
                                            bxd2 = authBean.getData().getImageURL();
                                            Glide.with(mActivity).load(authBean.getData().getImageURL()).placeholder(R.mipmap.icon_scenic_default_picture).error(R.mipmap.icon_scenic_error_picture).into(imgBxdTwo);
                                            imgBxdTwoAdd.setVisibility(View.GONE);
                                            break;
                                        case "6":
                                            bxd3 = authBean.getData().getImageURL();
                                            Glide.with(mActivity).load(authBean.getData().getImageURL()).placeholder(R.mipmap.icon_scenic_default_picture).error(R.mipmap.icon_scenic_error_picture).into(imgBxdThree);
                                            imgBxdThreeAdd.setVisibility(View.GONE);
                                            break;
                                    }
                                }
                            });
                        }
                    });
                    // Starts the queued upload; progress is dismissed on failure or success, and a
                    // failure leaves the slot empty.
                    uploadClient.start();
                }
            }
        });
    }

}
