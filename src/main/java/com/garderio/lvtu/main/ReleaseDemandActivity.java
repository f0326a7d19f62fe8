/*
 * Lets a user publish a new travel demand, or edit or delete an existing one, by choosing a
 * province-city, a head count, a start and end date and a remark. start() passes an optional
 * DemandBean, which onCreate reads back. initView uses the bean's presence to pick publish or
 * modify mode and fills the form by splitting the bean's stored strings. onViewClicked handles
 * every tap: it validates and calls releaseDemand or updataDemand, or it opens the city or date
 * pickers, the people counter or the delete prompt. The date pickers and the submit path share
 * stateDate and endDate, which hold "yyyy.MM.dd" text or the "请选择" placeholder, and timeType tells
 * the shared picker callback which of the two it is filling.
 */
package com.garderio.lvtu.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.umeng.analytics.MobclickAgent;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.DemandBean;
import com.garderio.lvtu.config.Constants;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.UserApi;
import com.garderio.lvtu.utils.DateUtil;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.NumberUtil;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.CustomDatePicker;
import com.garderio.lvtu.utils.view.PromptDialog;
import com.garderio.lvtu.utils.view.SelectorCitysDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 发布|修改 客户需求
 */

public class ReleaseDemandActivity extends BaseActivity {

    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.et_peopleNum)
    EditText etPeopleNum;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    /**
     * Scratch value for the plus and minus buttons; each tap re-reads it from etPeopleNum, so the
     * field text, not this value, holds the count.
     */
    private int peopleNum = 1;//旅游人数
    /**
     * 1 while the start-date picker is open, 2 for the end-date picker; the picker callback reads
     * it later, so it must be set before selectTime() runs.
     */
    private int timeType;//时间类型

    /**
     * city, people and remark are filled only when initView parses an existing demand; stateDate
     * and endDate are also overwritten by the date picker in dot-separated form.
     */
    private String city = "";
    private String people = "";
    private String stateDate = "";
    private String endDate = "";
    private String remark = "";

    private Activity mActivity;
    /**
     * Null means publish mode; otherwise it supplies the need id for update and delete. A
     * successful delete sets it back to null.
     */
    private DemandBean demandBean;

    /**
     * Pass null to publish a new demand, or an existing DemandBean to edit it; the bean travels as
     * a Serializable extra under the key that onCreate reads.
     */
    public static void start(Activity activity, DemandBean demandBean) {
        Intent intent = new Intent(activity, ReleaseDemandActivity.class);
        intent.putExtra("demandBean", demandBean);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_releasedemand_layout);
        ButterKnife.bind(this);

        mActivity = this;
        // Null when start() was given null, which keeps the screen in publish mode.
        demandBean = (DemandBean) getIntent().getSerializableExtra("demandBean");
        initView();
    }

    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);
        //字体和图片
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setText(R.string.icon_fanhui);
        toolbarTvBack.setTypeface(iconfont);

        // The delete button appears only when editing.
        if (demandBean == null) {
            toolbarTvRight.setText("发布");
            tvDelete.setVisibility(View.GONE);
        } else {
            toolbarTvRight.setText("修改");
            tvDelete.setVisibility(View.VISIBLE);
        }
        // Restyles the right toolbar text as a filled button; the padding and margins are raw
        // pixel values.
        toolbarTvRight.setBackgroundResource(R.drawable.shape_fillet_theme_5dp);
        toolbarTvRight.setTextColor(getResources().getColor(R.color.white));
        toolbarTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        toolbarTvRight.setPadding(15, 3, 15, 3);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) toolbarTvRight.getLayoutParams();
        lp.rightMargin = 40;
        lp.topMargin = 30;
        lp.bottomMargin = 30;
        toolbarTvRight.setLayoutParams(lp);

        // Publish mode leaves the form at its layout defaults.
        if (demandBean == null) {
            return;
        }
        //赋值
        try {
            // Stored content has the shape province-city-N人-D天. For example, "A-B-3人-4天" splits
            // into four parts, giving city "A-B" and people "3" once the trailing character is
            // dropped.
            String[] contentSplit = demandBean.getContent().split("-");
            city = contentSplit[0] + "-" + contentSplit[1];
            people = contentSplit[2].substring(0, contentSplit[2].length() - 1);//截取前面数字
            // Time is stored as start-end with dot-separated dates, so splitting on "-" yields
            // exactly the two dates.
            String[] timeSplit = demandBean.getTime().split("-");
            stateDate = timeSplit[0];
            endDate = timeSplit[1];
            remark = demandBean.getRemark();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (StringUtil.isEmpty(city)) tvCity.setText("请选择");
        else tvCity.setText(city);
        if (StringUtil.isEmpty(people)) etPeopleNum.setText("1");
        else etPeopleNum.setText(people);
        // The placeholder goes into stateDate itself, so the submit checks and the date pickers
        // treat "请选择" as no date chosen.
        if (StringUtil.isEmpty(stateDate)) stateDate = "请选择";
        tvStartTime.setText(stateDate);
        if (StringUtil.isEmpty(endDate)) endDate = "请选择";
        tvEndTime.setText(endDate);
        if (StringUtil.isEmpty(remark)) remark = "";
        etRemark.setText(remark);
    }

    @OnClick({R.id.toolbar_tv_back, R.id.toolbar_tv_right, R.id.ll_SelectCity, R.id.img_plus, R.id.img_reduce,
            R.id.tv_startTime, R.id.tv_endTime, R.id.tv_delete})
    public void onViewClicked(View view) {
        // Taps within 500 ms of the previous one are dropped, so a fast double tap cannot submit
        // twice.
        if (NoDoubleClickUtils.isDoubleClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_tv_back:
                finish();
                break;
            case R.id.toolbar_tv_right:
                // Each check rejects the "请选择" placeholder as well as empty text, because initView
                // writes that placeholder into these fields.
                if (StringUtil.isEmpty(tvCity.getText().toString()) || tvCity.getText().toString().equals("请选择")) {
                    toast("请选择地区");
                    return;
                }
                if (StringUtil.isEmpty(etPeopleNum.getText().toString()) || etPeopleNum.getText().toString().equals("0")) {
                    toast("请选择人数");
                    return;
                }
                if (StringUtil.isEmpty(stateDate) || stateDate.equals("请选择")) {
                    toast("请选择开始时间");
                    return;
                }
                if (StringUtil.isEmpty(endDate) || endDate.equals("请选择")) {
                    toast("请选择结束时间");
                    return;
                }
                //没有编号则为发布，反之则为修改
                if (demandBean == null) {
                    //友盟统计
                    MobclickAgent.onEvent(mActivity, "event_10001_3_0");
                    releaseDemand();
                } else {
                    updataDemand();
                }
                break;
            case R.id.ll_SelectCity://城市
                selectCity();
                break;
            case R.id.img_plus://人数+
                peopleNum = NumberUtil.toInt(etPeopleNum.getText().toString());
                if (peopleNum >= 998) {
                    peopleNum = 999;
                }
                etPeopleNum.setText(String.valueOf(++peopleNum));
                break;
            case R.id.img_reduce://人数-
                // A count of 1 or less is raised to 2 before the decrement, so the result never
                // drops below 1.
                peopleNum = NumberUtil.toInt(etPeopleNum.getText().toString());
                if (peopleNum <= 1) {
                    peopleNum = 2;
                }
                etPeopleNum.setText(String.valueOf(--peopleNum));
                break;
            case R.id.tv_startTime://开始时间
                // timeType must be set first, because selectTime and its callback both read it.
                timeType = 1;
                selectTime();
                break;
            case R.id.tv_endTime://结束时间
                timeType = 2;
                selectTime();
                break;
            case R.id.tv_delete://删除
                showDeleteDialog();
                break;
        }
    }

    //删除
    private void showDeleteDialog() {
        // Only the right button (确定) deletes; the left button just closes the dialog.
        PromptDialog thisToolsDialog = new PromptDialog(mActivity, "提示",
                "确定删除此需求单？", "取消", "确定", new PromptDialog.OnListener() {
            @Override
            public void onRightButton() {
                delectMyDemand();//删除
            }

            @Override
            public void onLeftButton() {
            }
        });
        // Touching outside does not dismiss the dialog, so the user must choose a button.
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(false)
                .asCustom(thisToolsDialog)
                .show();
    }

    //删除用户需求
    private void delectMyDemand() {
        // Deletes by the bean's need id. This is reachable only in edit mode, because the delete
        // button is hidden otherwise.
        showProgress(false);
        UserApi.delectMyDemand(demandBean.getNeedId(), mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                // Only code 200 closes the screen; any other code leaves it open without a
                // message.
                if (code == 200) {
                    demandBean = null;
                    finish();
                }
            }

            @Override
            public void onFailed(String message) {
                dismissProgress();
                toast(message);
            }
        });
    }

    /**
     * 修改/更新需求
     */
    private void updataDemand() {
        showProgress(false);
        // Dates are held as yyyy.MM.dd, so dots become dashes before the days are counted. The
        // content then reads like "A-B-3人-4天", the same shape that initView splits.
        int days = DateUtil.daysBetween(stateDate.replace(".", "-"), endDate.replace(".", "-"));
        //城市-人数-天数，如：北京-1人-4天
        String content = tvCity.getText().toString() + "-" + etPeopleNum.getText().toString() + "人-" + days + "天";
        //日期区间
        String time = stateDate + "-" + endDate;
        // Sends the edited values under the existing need id; on success the screen closes.
        UserApi.upDataNeed(demandBean.getNeedId(), content, etRemark.getText().toString(), time, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    toast("修改成功并重新发布");
                    finish();
                } else {
                    toast("修改或发布失败");
                }
            }

            @Override
            public void onFailed(String message) {
                dismissProgress();
                toast(message);
            }
        });
    }

    /**
     * 发布需求
     */
    private void releaseDemand() {
        showProgress(false);
        // Builds content and time exactly as updataDemand does, but publishes without a need id.
        int days = DateUtil.daysBetween(stateDate.replace(".", "-"), endDate.replace(".", "-"));
        //城市-人数-天数，如：北京-1人-4天
        String content = tvCity.getText().toString() + "-" + etPeopleNum.getText().toString() + "人-" + days + "天";
        //日期区间
        String time = stateDate + "-" + endDate;
        UserApi.releaseDemand(content, etRemark.getText().toString(), time, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    finish();
                } else {
                    toast("发布失败");
                }
            }

            @Override
            public void onFailed(String message) {
                dismissProgress();
                toast(message);
            }
        });
    }

    /**
     * 选择时间范围
     */
    private void selectTime() {
        //当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // Picker bounds: if the current year is Y, the maximum is Y+10 with the same month, day
        // and time, so the picker spans from now to ten years ahead.
        String currentData = sdf.format(new Date());
        //获取年，加十年
        String year = currentData.substring(0, 4);
        int nextYearInt = NumberUtil.toInt(year) + 10;
        //最大时间
        String maxTime = nextYearInt + currentData.substring(4, currentData.length());

        String title = timeType == 1 ? "选择开始时间" : "选择结束时间";
        // The callback checks the picked date against the other end of the range before storing
        // it. A rejected pick shows a toast and keeps the old value.
        CustomDatePicker customDatePicker = new CustomDatePicker(mActivity, title, "1", new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // Keeps only the text before the first space, the yyyy-MM-dd date.
                String currentTime = time.split(" ")[0];
                // Start pick: if an end date exists, the start must not be later than it and must
                // be at most 15 days away. Dates are compared as digit strings such as yyyyMMdd.
                if (timeType == 1) {//开始时间最大是结束时间，最小是当前时间
                    if (!StringUtil.isEmpty(endDate) && !endDate.equals("请选择")) {
                        //结束时间<当前时间, 提示：结束时间不得小于开始时间
                        if (NumberUtil.compareLess((endDate.replace(".", "")), (currentTime.replace("-", "")))) {
                            toast("结束时间不得小于开始时间");
                            return;
                        }
                        //起止时间差
                        int i = DateUtil.daysBetween(time, endDate.replace(".", "-"));
                        // A gap of more than 15 days is rejected; exactly 15 is allowed.
                        if (i > 15) {
                            toast("起止时间不得相差15天");
                            return;
                        }
                        // Stored with dots, so the "-" separator in the saved time string splits
                        // cleanly in initView.
                        stateDate = currentTime.replace("-", ".");
                        tvStartTime.setText(stateDate);
                    } else {
                        stateDate = currentTime.replace("-", ".");
                        tvStartTime.setText(stateDate);
                    }
                } else if (timeType == 2) {//结束时间最小是开始时间，最大是15天后
                    // End pick mirrors the start case: the end must not be before the start and
                    // must be within 15 days of it.
                    if (!StringUtil.isEmpty(stateDate) && !stateDate.equals("请选择")) {
                        //结束时间<当前时间, 提示：结束时间不得小于开始时间
                        String time1 = stateDate.replace(".", "");
                        if (NumberUtil.compareLess(currentTime.replace("-", ""), time1)) {
                            toast("结束时间不得小于开始时间");
                            return;
                        }
                        //起止时间差
                        int i = DateUtil.daysBetween(stateDate.replace(".", "-"), time);
                        if (i > 15) {
                            toast("起止时间不得相差15天");
                            return;
                        }
                        endDate = currentTime.replace("-", ".");
                        tvEndTime.setText(endDate);
                    } else {
                        endDate = currentTime.replace("-", ".");
                        tvEndTime.setText(endDate);
                    }
                }
            }
        }, currentData, maxTime);
        // The picker shows dates only and does not wrap around.
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false);
        // Opens the picker on the date already chosen, or on today when the field still holds the
        // placeholder.
        if (timeType == 1) {
            if (!StringUtil.isEmpty(stateDate) && !stateDate.equals("请选择")) {
                customDatePicker.show(stateDate.replace(".", "-"));
            } else {
                customDatePicker.show(currentData);
            }
        } else if (timeType == 2) {
            if (!StringUtil.isEmpty(endDate) && !endDate.equals("请选择")) {
                customDatePicker.show(endDate.replace(".", "-"));
            } else {
                customDatePicker.show(currentData);
            }
        }
    }

    /**
     * 选择城市
     */
    private void selectCity() {
        // Recovers the current province and city from the "province-city" label so the dialog can
        // preselect them; the placeholder has no dash, so both stay empty.
        String s = tvCity.getText().toString();
        String province = "";
        String city = "";
        if (s.contains("-")) {
            String[] split = s.split("-");
            province = split[0];
            city = split[1];
        }
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(false)
                .enableDrag(false)//不能拖动
                .asCustom(new SelectorCitysDialog(mActivity,
                        Constants.GEOINFOALLLIST,
                        province,
                        city,
                        "取消",
                        new SelectorCitysDialog.DetermineOnClickListener() {
                            @Override
                            public void determineOnClickListener(String province, String city) {
                                // Written in the same province-city form that initView, this
                                // method and the submitted content rely on.
                                tvCity.setText(province + "-" + city);
                            }
                        }))
                .show();
    }
}
