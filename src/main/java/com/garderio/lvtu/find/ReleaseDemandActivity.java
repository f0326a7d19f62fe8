/*
 * Runs the screen for publishing a new demand or editing an existing one, chosen by whether a
 * DemandBean arrived in the launch intent. In edit mode initView parses the bean's content and
 * time strings into the fields city, people, stateDate and endDate and fills the form. Clicks all
 * go through onViewClicked: the date picker callback writes stateDate and endDate, and the
 * toolbar's right button checks the form before releaseDemand or updataDemand builds the content
 * string and sends it through UserApi. Dates are kept in dotted yyyy.MM.dd form so that joining
 * two of them with "-" stays splittable.
 */
package com.garderio.lvtu.find;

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
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.UserApi;
import com.garderio.lvtu.utils.DateUtil;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.NumberUtil;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.CustomDatePicker;
import com.garderio.lvtu.utils.view.NetworkCityDateDialog;
import com.garderio.lvtu.utils.view.PromptDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ReleaseDemandActivity extends BaseActivity {
    @BindView(R.id.et_peopleNum)
    EditText etPeopleNum;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_city)
    TextView tvCity;
    /**
     * Held so the anonymous callbacks and dialogs can reach the activity as a context.
     */
    private Activity mActivity;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    /**
     * Working counter only: the plus and minus handlers reload it from etPeopleNum each tap, so
     * text typed by hand is respected.
     */
    private int peopleNum = 1;
    private DemandBean demandBean;
    /**
     * These start empty and are overwritten by initView in edit mode; stateDate and endDate may
     * also hold the placeholder "请选择", which every check treats like empty.
     */
    private String city = "";
    private String people = "";
    private String stateDate = "";
    private String endDate = "";
    private String remark = "";
    /**
     * 1 means the picker edits the start date and 2 the end date; it must be set before selectTime
     * because the picker callback reads it later.
     */
    private int timeType;

    /**
     * The bean goes under the key "demandBean" that onCreate reads back; passing null opens the
     * screen in publish mode.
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
        // Binding must follow setContentView so the views exist; before it every @BindView field
        // is null.
        ButterKnife.bind(this);
        mActivity = this;
        demandBean = (DemandBean) getIntent().getSerializableExtra("demandBean");
        initView();
    }

    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);
        Typeface iconFont = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setText(R.string.icon_fanhui);
        toolbarTvBack.setTypeface(iconFont);
        // A null bean means publish mode with no delete button; otherwise the button reads as
        // modify and delete is shown.
        if (demandBean == null) {
            toolbarTvRight.setText("发布");
            tvDelete.setVisibility(View.GONE);
        } else {
            toolbarTvRight.setText("修改");
            tvDelete.setVisibility(View.VISIBLE);
        }
        toolbarTvRight.setBackgroundResource(R.drawable.shape_fillet_theme_5dp);
        toolbarTvRight.setTextColor(getResources().getColor(R.color.white));
        toolbarTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // These padding and margin values are raw pixels, not dp.
        toolbarTvRight.setPadding(30, 0, 30, 0);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarTvRight.getLayoutParams();
        layoutParams.rightMargin = 40;
        layoutParams.topMargin = 38;
        layoutParams.bottomMargin = 38;
        toolbarTvRight.setLayoutParams(layoutParams);
        // Publish mode keeps the layout's default form contents.
        if (demandBean == null) {
            return;
        }
        try {
            // Expects the format updataDemand builds, e.g. "A-B-3人-5天" splits to [A, B, 3人, 5天],
            // giving city "A-B" and people "3" after the last character is cut. The time
            // "yyyy.MM.dd-yyyy.MM.dd" splits into two dates because dotted dates hold no hyphen. A
            // shorter string throws, and fields already set keep their values.
            String[] content = demandBean.getContent().split("-");
            city = content[0] + "-" + content[1];
            people = content[2].substring(0, content[2].length() - 1);
            String[] time = demandBean.getTime().split("-");
            stateDate = time[0];
            endDate = time[1];
            remark = demandBean.getRemark();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (StringUtil.isEmpty(city)) {
            tvCity.setText("请选择");
        } else {
            tvCity.setText(city);
        }
        if (StringUtil.isEmpty(people)) {
            etPeopleNum.setText("1");
        } else {
            etPeopleNum.setText(people);
        }
        // The placeholder is stored in the field itself, so later checks compare stateDate and
        // endDate against it.
        if (StringUtil.isEmpty(stateDate)) {
            stateDate = "请选择";
        }
        tvStartTime.setText(stateDate);
        if (StringUtil.isEmpty(endDate)) {
            endDate = "请选择";
        }
        tvEndTime.setText(endDate);
        if (StringUtil.isEmpty(remark)) {
            remark = "";
        }
        etRemark.setText(remark);
    }

    @OnClick({R.id.toolbar_tv_back, R.id.toolbar_tv_right, R.id.ll_SelectCity, R.id.img_plus,
            R.id.img_reduce, R.id.tv_startTime, R.id.tv_endTime, R.id.tv_delete})
    public void onViewClicked(View view) {
        // Clicks within 500 ms of the last are ignored, on top of the binding's own debouncing.
        if (NoDoubleClickUtils.isDoubleClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_tv_back://关闭
                finish();
                break;
            case R.id.toolbar_tv_right://发布
                // Checks run in order: region, people, start, end; the first failure shows a toast
                // and stops the submit. A people count of "0" is rejected.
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
                } else if (StringUtil.isEmpty(endDate) || endDate.equals("请选择")) {
                    toast("请选择结束时间");
                    return;
                }
                // The analytics event is sent only for a new publish.
                if (demandBean == null) {
                    MobclickAgent.onEvent(mActivity, "event_10001_3_0");
                    releaseDemand();
                } else {
                    updataDemand();
                }
                break;
            case R.id.ll_SelectCity://选择城市
                selectCity();
                break;
            case R.id.img_plus://增加
                // Values reaching 998 or more become 999: typing 997 and tapping plus gives 998,
                // which is capped to 999.
                peopleNum = NumberUtil.toInt(etPeopleNum.getText().toString());
                peopleNum++;
                if (peopleNum >= 998) {
                    peopleNum = 999;
                }
                etPeopleNum.setText(String.valueOf(peopleNum));
                break;
            case R.id.img_reduce://减少
                peopleNum = NumberUtil.toInt(etPeopleNum.getText().toString());
                // Anything at or below 1 is raised to 2 before the decrement, so the floor is 1: 0
                // becomes 1, 5 becomes 4.
                if (peopleNum <= 1) {
                    peopleNum = 2;
                }
                peopleNum--;
                etPeopleNum.setText(String.valueOf(peopleNum));
                break;
            case R.id.tv_startTime://选择开始时间
                timeType = 1;
                selectTime();
                break;
            case R.id.tv_endTime://选择结束时间
                timeType = 2;
                selectTime();
                break;
            case R.id.tv_delete://删除
                showDeleteDialog();
                break;
        }
    }

    /**
     * Only reachable when tvDelete is visible, i.e. in edit mode, so delectMyDemand can use
     * demandBean.
     */
    private void showDeleteDialog() {
        new XPopup.Builder(mActivity).dismissOnTouchOutside(true).asCustom(
                new PromptDialog(mActivity, "提示", "确定删除此需求单？", "取消", "确定", new PromptDialog.OnListener() {
                    @Override
                    public void onRightButton() {
                        delectMyDemand();
                    }

                    @Override
                    public void onLeftButton() {
                    }
                })
        ).show();
    }

    //删除自己的需求
    private void delectMyDemand() {
        // The progress dialog is dismissed on both callbacks; a non-200 success just stays on the
        // screen without a message.
        showProgress(false);
        UserApi.delectMyDemand(demandBean.getNeedId(), mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int showApiCode, Object response) {
                dismissProgress();
                if (showApiCode == 200) {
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

    //修改并重新发布需求
    private void updataDemand() {
        showProgress(false);
        // The day count is taken from the hyphenated dates; content comes out like "A-B-3人-5天",
        // the same shape initView parses back.
        int day = DateUtil.daysBetween(stateDate.replace(".", "-"), endDate.replace(".", "-"));
        String content = tvCity.getText().toString() + "-" + etPeopleNum.getText().toString() + "人-" + day + "天";
        String time = stateDate + "-" + endDate;
        UserApi.upDataNeed(demandBean.getNeedId(), content, etRemark.getText().toString(), time, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int showApiCode, Object response) {
                dismissProgress();
                if (showApiCode == 200) {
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

    //发布需求
    private void releaseDemand() {
        showProgress(false);
        int day = DateUtil.daysBetween(stateDate.replace(".", "-"), endDate.replace(".", "-"));
        String content = tvCity.getText().toString() + "-" + etPeopleNum.getText().toString() + "人-" + day + "天";
        String time = stateDate + "-" + endDate;
        UserApi.releaseDemand(content, etRemark.getText().toString(), time, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int showApiCode, Object response) {
                dismissProgress();
                if (showApiCode == 200) {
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

    //选择时间
    private void selectTime() {
        // The picker range runs from now to ten years on: the year prefix is parsed and 10 is
        // added as integers before the rest of the string is appended.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());// 当前日期
        String end = NumberUtil.toInt(now.substring(0, 4)) + 10 + now.substring(4, now.length());
        String title = "选择开始时间";
        if (timeType == 2) {
            title = "选择结束时间";
        }
        CustomDatePicker customDatePicker = new CustomDatePicker(mActivity, title, "1", new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // Only the date part before the space is kept, and it is stored with dots.
                String nowTime = time.split(" ")[0];
                if (timeType == 1) {
                    // With the other end unset the choice is taken at once; otherwise the order
                    // check and the 15-day limit apply.
                    if (StringUtil.isEmpty(endDate) || endDate.equals("请选择")) {
                        stateDate = nowTime.replace("-", ".");
                        tvStartTime.setText(stateDate);
                    } else {
                        // Dates are compared as yyyyMMdd digit strings; a start after the set end
                        // is rejected.
                        String beginDate = endDate.replace(".", "");
                        if (NumberUtil.compareLess(beginDate, nowTime.replace("-", ""))) {
                            toast("结束时间不得小于开始时间");
                        } else {
                            // The full picker string, time included, is passed with the end date;
                            // spans over 15 days are rejected, 15 or fewer accepted.
                            int day = DateUtil.daysBetween(time, endDate.replace(".", "-"));//计算两个日期之间相差的天数
                            if (day > 15) {
                                toast("起止时间不得相差15天");
                            } else {
                                stateDate = nowTime.replace("-", ".");
                                tvStartTime.setText(stateDate);
                            }
                        }
                    }
                } else if (timeType == 2) {
                    if (StringUtil.isEmpty(stateDate) || stateDate.equals("请选择")) {
                        endDate = nowTime.replace("-", ".");
                        tvEndTime.setText(endDate);
                    } else {
                        String beginDate = stateDate.replace(".", "");
                        // Same rules mirrored: an end before the set start is rejected.
                        if (NumberUtil.compareLess(nowTime.replace("-", ""), beginDate)) {
                            toast("结束时间不得小于开始时间");
                        } else {
                            int day = DateUtil.daysBetween(stateDate.replace(".", "-"), time);//计算两个日期之间相差的天数
                            if (day > 15) {
                                toast("起止时间不得相差15天");
                            } else {
                                endDate = nowTime.replace("-", ".");
                                tvEndTime.setText(endDate);
                            }
                        }
                    }
                }
            }
        }, now, end);
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(false);
        // The picker opens on the current value for the chosen end, or on now when it is unset.
        if (timeType == 1) {
            if (StringUtil.isEmpty(stateDate) || stateDate.equals("请选择")) {
                customDatePicker.show(now);
            } else {
                customDatePicker.show(stateDate.replace(".", "-"));
            }
        } else if (timeType == 2) {
            if (StringUtil.isEmpty(endDate) || endDate.equals("请选择")) {
                customDatePicker.show(now);
            } else {
                customDatePicker.show(endDate.replace(".", "-"));
            }
        }
    }

    //选择地区
    private void selectCity() {
        // This local shadows the city field; the region text is split so the dialog can preselect
        // province and district.
        String city = tvCity.getText().toString();
        String province = "";
        String district = "";
        if (city.contains("-")) {
            province = city.split("-")[0];
            district = city.split("-")[1];
        }
        new XPopup.Builder(mActivity).dismissOnTouchOutside(false).enableDrag(false).asCustom(
                new NetworkCityDateDialog(mActivity, province, district, new NetworkCityDateDialog.DetermineOnClickListener() {
                    @Override
                    public void determineOnClickListener(String province, String city) {
                        // The text is set first and then replaced by the placeholder if either
                        // part came back empty.
                        tvCity.setText(province + "-" + city);
                        if (StringUtil.isEmpty(province) || StringUtil.isEmpty(city)) {
                            tvCity.setText("请选择");
                        }
                    }
                })
        ).show();
    }
}
