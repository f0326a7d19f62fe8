/*
 * Shows a bottom sheet that sums up the service items the user picked and collects contact details
 * before they are submitted. initPopupContent builds the fixed bar (item count, price, close and
 * Complete buttons) and then a RecyclerView whose adapter holds no data rows, only a header
 * listing the selected items in a nested list and a footer holding the form inputs. Binding the
 * footer stores its views in fields, and both onClick and the Complete listener read those fields,
 * so the form can only be submitted once the footer has been bound. The type field picks which
 * list is shown and whether traveller count, start date and day count are asked for; the results
 * go out through OnCompleteClickListener.
 */
package com.garderio.lvtu.utils.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.garderio.lvtu.R;
import com.garderio.lvtu.bean.ServiceProjectBean;
import com.garderio.lvtu.utils.DensityUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.TimeUtils;
import com.garderio.lvtu.utils.ToastUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @className: SelServiceButtomDialog
 * Package: com.garderio.lvtu.utils.view
 * Description: 底部选择服务
 */
@SuppressLint("ViewConstructor")
public class SelServiceButtomDialog extends BottomPopupView implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    private EasyRVAdapter adapter;
    private Activity mActivity;
    private List<ServiceProjectBean> tripListSel;
    private List<ServiceProjectBean> serviceListSel;
    /**
     * The extra checks on Complete run only when type equals exactly 1, while the view branches
     * elsewhere test for 0.
     */
    private int type;    // 0出行服务项目，1定制服务项目
    /**
     * peopleNum and dayNum start at 1 and onClick keeps them between 1 and 999; they are still
     * sent on Complete when type is 0 and the footer hides their controls.
     */
    private int peopleNum = 1;    // 出行人数
    private int dayNum = 1;    // 出行天数
    private TextView tvPeopleNum;
    private TextView tvStartTime;
    private TextView tvDayNum;
    /**
     * Only selectTime's confirm callback fills this; for type 1, Complete refuses to submit while
     * StringUtil.isEmpty reports it empty.
     */
    private String stateDate = "";
    private OnCompleteClickListener listener;
    private TextView tvComplete;
    /**
     * Both stay null until loadFooterLayout binds the footer row.
     */
    private EditText etName, etPhone;

    /**
     * The lists are stored as given and read again every time the header row binds, so their
     * contents at bind time decide what is listed.
     */
    public SelServiceButtomDialog(@NonNull Activity mActivity, List<ServiceProjectBean> tripListSel, List<ServiceProjectBean> serviceListSel, int type, OnCompleteClickListener listener) {
        super(mActivity);
        this.mActivity = mActivity;
        this.tripListSel = tripListSel;
        this.serviceListSel = serviceListSel;
        this.type = type;
        this.listener = listener;
    }

    /**
     * Builds the summary bar and the Complete button; it must run before initAdapter, which uses
     * the mRecyclerView assigned here.
     */
    private void initView() {
        TextView tvNum = findViewById(R.id.tv_Num);
        TextView tvAmount = findViewById(R.id.tv_Amount);
        TextView tvText = findViewById(R.id.tv_Text);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        if (type == 0) {
            tvNum.setText("已选项目（" + tripListSel.size() + "）");
            int amount = 0;
            for (ServiceProjectBean bean : tripListSel) {
                amount += bean.getMoney();
            }
            // amount is an int, so dividing by 100 drops the remainder: a sum of 12345 shows as
            // ¥123.
            tvAmount.setText("¥" + amount / 100);
            tvText.setVisibility(View.VISIBLE);
        } else {
            tvNum.setText("已选项目（" + serviceListSel.size() + "）");
            tvAmount.setText("咨询后报价");
            tvText.setVisibility(View.INVISIBLE);
        }
        // The close tap is ignored when NoDoubleClickUtils.isDoubleClick(500) returns true.
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    dismiss();
                }
            }
        });
        tvComplete = findViewById(R.id.tv_Complete);
        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    // The EditTexts come from the footer row, so a tap before the footer has been
                    // bound does nothing and shows no message.
                    if (etName == null || etPhone == null) {
                        return;
                    }
                    // Checks stop at the first failure with a toast: for type 1 the traveller
                    // count, start date and day count, then for every type the name, a non-empty
                    // phone and a phone of at least 11 characters; only the length of the phone
                    // text is tested.
                    if (type == 1) {
                        if (peopleNum < 1) {
                            ToastUtils.show(mActivity, "出行人数不得少于1人");
                            return;
                        }
                        if (StringUtil.isEmpty(stateDate)) {
                            ToastUtils.show(mActivity, "请选择出发时间");
                            return;
                        }
                        if (dayNum < 1) {
                            ToastUtils.show(mActivity, "出行天数不得少于1天");
                            return;
                        }
                    }
                    if (StringUtil.isEmpty(etName.getText().toString())) {
                        ToastUtils.show(mActivity, "请输入您的姓名或者称呼");
                        return;
                    }
                    if (StringUtil.isEmpty(etPhone.getText().toString())) {
                        ToastUtils.show(mActivity, "请输入您的联系方式");
                        return;
                    }
                    if (etPhone.getText().toString().length() < 11) {
                        ToastUtils.show(mActivity, "请输入正确的联系方式");
                        return;
                    }
                    // Counts are sent as decimal strings, e.g. peopleNum 3 becomes "3"; for type 0
                    // the untouched starting values are sent.
                    listener.onComplete(etName.getText().toString(), etPhone.getText().toString(), peopleNum + "", stateDate, dayNum + "");
                    dismiss();
                }
            }
        });
        // Lifts Complete above the navigation bar by the bar's height plus 15 dp; the cast assumes
        // the button's parent is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvComplete.getLayoutParams();
        layoutParams.bottomMargin = ScreenUtil.getNavBarHeight(mActivity) + DensityUtils.dp2px(mActivity, 15);
        tvComplete.setLayoutParams(layoutParams);
    }

    private void initAdapter() {
        // The data list starts empty, so the only rows are the header and footer attached below.
        adapter = new EasyRVAdapter(mActivity, new ArrayList()) {
            @Override
            protected void onBindData(EasyRVHolder holder, int position, Object item) {

            }

            // Overriding this bypasses onBindData; every header or footer bind re-runs
            // loadHeaderLayout or loadFooterLayout, which rebuilds the nested adapter or re-caches
            // the footer fields.
            @Override
            public void onBindViewHolder(@NonNull EasyRVHolder holder, int position) {
                // Every row is made at least as wide as the window.
                holder.itemView.setMinimumWidth((int) DensityUtils.getWindowWidth(mActivity));
                // -1: header view, -2: footer view
                if (getItemViewType(position) == -1) {
                    loadHeaderLayout(holder);
                } else if (getItemViewType(position) == -2) {
                    loadFooterLayout(holder);
                }
            }
        }.setHeaderView(R.layout.item_service_manage_header_dialog_layout);
        adapter.setFooterView(R.layout.item_sel_service_footer_dialog_layout);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Order matters: superclass content first, then the soft input mode, then initView, which must
     * come before initAdapter.
     */
    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // SOFT_INPUT_ADJUST_NOTHING on the host Activity's window keeps the keyboard from resizing
        // or panning it while the form fields are edited.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        initView();
        initAdapter();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_sel_service_buttom_layout;
    }

    /**
     * Caches the footer views in fields for onClick and the Complete listener, shows the count,
     * date and day rows only when type is not 0, and sends all five controls' taps to this class's
     * onClick.
     */
    private void loadFooterLayout(EasyRVHolder holder) {
        RelativeLayout rlPeople = holder.getView(R.id.rl_People);
        ImageView imgPlus = holder.getView(R.id.img_plus);
        ImageView imgReduce = holder.getView(R.id.img_reduce);
        tvPeopleNum = holder.getView(R.id.tv_peopleNum);
        LinearLayout llTime = holder.getView(R.id.ll_Time);
        tvStartTime = holder.getView(R.id.tv_startTime);
        RelativeLayout rlDay = holder.getView(R.id.rl_Day);
        ImageView imgPlusDay = holder.getView(R.id.img_plus_day);
        ImageView imgReduceDay = holder.getView(R.id.img_reduce_day);
        tvDayNum = holder.getView(R.id.tv_dayNum);
        etName = holder.getView(R.id.et_Name);
        etPhone = holder.getView(R.id.et_Phone);
        if (type == 0) {
            rlPeople.setVisibility(View.GONE);
            llTime.setVisibility(View.GONE);
            rlDay.setVisibility(View.GONE);
        } else {
            rlPeople.setVisibility(View.VISIBLE);
            llTime.setVisibility(View.VISIBLE);
            rlDay.setVisibility(View.VISIBLE);
        }
        imgPlus.setOnClickListener(this);
        imgReduce.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        imgPlusDay.setOnClickListener(this);
        imgReduceDay.setOnClickListener(this);
    }

    /**
     * Fills the header with a nested list of the selected items; the header's own count label is
     * hidden.
     */
    private void loadHeaderLayout(EasyRVHolder holder) {
        RecyclerView recyclerTrip = holder.getView(R.id.recycler_Trip);
        TextView tvTripNum = holder.getView(R.id.tv_TripNum);
        tvTripNum.setVisibility(View.GONE);
        recyclerTrip.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerTrip.setAdapter(new EasyRVAdapter(mActivity, (type == 1) ? serviceListSel : tripListSel, R.layout.item_service_manage_dialog_layout) {
            @Override
            protected void onBindData(EasyRVHolder holder, int position, Object item) {
                ServiceProjectBean bean;
                TextView tvTitle = holder.getView(R.id.tv_Title);
                TextView tvSubTitle = holder.getView(R.id.tv_Sub_Title);
                TextView tvAmount = holder.getView(R.id.tv_Amount);
                // Type 0 rows show a red price; rows of other types hide the price.
                if (type == 0) {
                    bean = tripListSel.get(position);
                    tvAmount.setTextColor(Color.parseColor("#FFFF1818"));
                    tvAmount.setVisibility(View.VISIBLE);
                    // This shows money divided by 100.0 as a double, so the fraction is kept, unlike
                    // the whole-unit total in the bar.
                    tvAmount.setText("¥" + bean.getMoney() / 100.0);
                } else {
                    bean = serviceListSel.get(position);
                    tvAmount.setVisibility(View.GONE);
                }
                tvTitle.setText(bean.getTitle());
                tvSubTitle.setText(bean.getValue());
            }
        });
    }

    /**
     * Handles the steppers and the date picker; each tap changes a count by one and the label is
     * refreshed from the field.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_plus:    // 人数+
                peopleNum++;
                // After the increment, any value of 998 or more is pinned at 999, so the count
                // never passes 999; from 997 one tap shows 999.
                if (peopleNum >= 998) {
                    peopleNum = 999;
                }
                tvPeopleNum.setText(String.valueOf(peopleNum));
                break;
            case R.id.img_reduce:    // 人数-
                // Raising a value of 1 or less to 2 before the decrement makes 1 the floor: from
                // 1, a tap leaves it at 1.
                if (peopleNum <= 1) {
                    peopleNum = 2;
                }
                peopleNum--;
                tvPeopleNum.setText(String.valueOf(peopleNum));
                break;
            // Opening the picker is skipped when isDoubleClick(500) returns true.
            case R.id.tv_startTime:
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    selectTime();
                }
                break;
            case R.id.img_plus_day:
                dayNum++;
                // Same 999 ceiling as the traveller count.
                if (dayNum >= 998) {
                    dayNum = 999;
                }
                tvDayNum.setText(String.valueOf(dayNum));
                break;
            case R.id.img_reduce_day:
                // Same floor of 1 as the traveller count.
                if (dayNum <= 1) {
                    dayNum = 2;
                }
                dayNum--;
                tvDayNum.setText(String.valueOf(dayNum));
                break;
        }
    }

    /**
     * Opens DemandSelectDateDialog as a popup that closes on an outside touch and can't be
     * dragged; a non-null Calendar updates both stateDate and the label, while null leaves them
     * unchanged.
     */
    private void selectTime() {
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .asCustom(new DemandSelectDateDialog(mActivity, new DemandSelectDateDialog.DemandSelectDateListener() {
                    @Override
                    public void confirm(Calendar calendar) {
                        if (calendar != null) {
                            // Year, month and day are joined with dots and no zero padding, parsed
                            // by TimeUtils.getStringToDate with pattern "yyyy.MM.dd", and the
                            // result is kept as a string; the label shows the unparsed text.
                            stateDate = TimeUtils.getStringToDate(calendar.getYear() + "." + calendar.getMonth() + "." + calendar.getDay(), "yyyy.MM.dd") + "";
                            tvStartTime.setText(calendar.getYear() + "." + calendar.getMonth() + "." + calendar.getDay());
                        }
                    }
                }))
                .show();
    }


    /**
     * Receives the form values only after every Complete check passes; counts and the date arrive
     * as strings.
     */
    public interface OnCompleteClickListener {
        void onComplete(String name, String phone, String peopleNum, String startTime, String dayNum);
    }

}
