/*
 * Lets a user set a deposit (保证金) amount from two inputs and freezes that amount through
 * NewUserApi. Callers open the screen with start(), whose type extra makes initView pick a minimum
 * of 1000 or 3000. Each edit of either input stores its text and calls toCount(), which sets
 * frozenMoney to the largest of the single amount, the month-based figure and that minimum, or to
 * null on bad input. The confirm click checks the inputs and frozenMoney before frozenMoney()
 * sends the request. A balance error reported with code 821 leads to a recharge prompt.
 */
package com.garderio.lvtu.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.setting.AgreementActivity;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.NumberUtil;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.CustomerButtomDialog;
import com.garderio.lvtu.utils.view.PromptDialog;
import com.garderio.lvtu.wallet.RechargeActivity;

/**
 * 保证金
 */
public class MarginActivity extends BaseActivity {

    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.et_SingleAmount)
    EditText etSingleAmount;
    @BindView(R.id.et_monthAmount)
    EditText etMonthAmount;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_textView)
    TextView tvTextView;
    /**
     * State shared by the text watchers, toCount() and the confirm click: the raw text of each
     * input, the computed amount as a decimal string (null after bad input), and the intent's type
     * extra.
     */
    private String singleAmount, monthAmount, frozenMoney, type;
    /**
     * Floor for the computed amount, set once in initView from type.
     */
    private int lowestAmount;
    private Activity mActivity;

    /**
     * Sends the amount last computed by toCount(). The confirm click checks that both inputs and
     * the computed amount are non-empty.
     */
    private void frozenMoney() {
        showProgress(false);
        NewUserApi.bondMoney(frozenMoney, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object response) {
                dismissProgress();
                // Only code 200 counts as success; the screen closes only on that path.
                if (code == 200) {
                    toast("已冻结保证金");
                    // Stores the amount after NumberUtil.mul with "100", cast to int, before
                    // finishing.
                    Preferences.setBondMoney((int) NumberUtil.mul(frozenMoney,"100"));//设置保证金
                    finish();
                } else if (code == 821) {
                    if (response.toString().contains("余额不足")) {
                        showDialog();
                    }
                }

            }

            @Override
            public void onFailed(String error) {
                // Progress is dismissed on both the success and failure paths.
                dismissProgress();
                toast(error);
            }
        });
    }

    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);
        //字体
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");

        toolbarTvBack.setText(R.string.icon_fanhui);
        toolbarTvBack.setTypeface(iconfont);
        toolbarTvTitle.setText("保证金");
        toolbarTvRight.setText("联系客服");
        toolbarTvRight.setTextColor(getResources().getColor(R.color.theme_color));
        toolbarTvRight.setVisibility(View.VISIBLE);
        toolbarTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        toolbarTvRight.setBackgroundColor(getResources().getColor(R.color.white));

        // A type of "1" sets the floor to 1000; any other value sets 3000.
        if (type.equals("1")) {//个人
            lowestAmount = 1000;
            tvContent.setText("个人认证（入驻）保证金最低金额为：1000元。");
        } else {//单位
            lowestAmount = 3000;
            tvContent.setText("单位认证（入驻）保证金最低金额为：3000元。");
        }

        etSingleAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both watchers store the text before calling toCount(), which reads the two
                // fields rather than its arguments, so each computation uses the latest text of
                // both inputs.
                singleAmount = s.toString();
                toCount();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etMonthAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                monthAmount = s.toString();
                toCount();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Opens CustomerButtomDialog as a popup for the right toolbar label (联系客服); touching outside
     * closes it and dragging is off.
     */
    private void showBottomDialog() {
        CustomerButtomDialog customerButtomDialog = new CustomerButtomDialog(mActivity);
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .asCustom(customerButtomDialog)
                .show();
    }

    /**
     * The type extra is read in onCreate and picks the minimum amount.
     */
    public static void start(Activity activity,String type) {
        Intent intent = new Intent(activity, MarginActivity.class);
        intent.putExtra("type",type);
        activity.startActivity(intent);
    }

    /**
     * Called from frozenMoney() on a balance error. The right button (前往) opens RechargeActivity,
     * and the left button's callback does nothing.
     */
    private void showDialog() {
        new XPopup.Builder(mActivity).dismissOnTouchOutside(true).
                asCustom(new PromptDialog(mActivity, "提示",
                        "您的钱包余额不足，是否前往充值？",
                        "取消", "前往", new PromptDialog.OnListener() {
                    @Override
                    public void onRightButton() {
                        RechargeActivity.start(mActivity);
                    }

                    @Override
                    public void onLeftButton() {

                    }
                })).show();
    }

    private void toCount() {
        // Each empty input returns early with a prompt in tvValue and hides tvTextView, leaving
        // frozenMoney as it was; the confirm click checks both inputs before frozenMoney, so that
        // value is not used.
        if (StringUtil.isEmpty(singleAmount)) {
            tvTextView.setVisibility(View.GONE);
            tvValue.setText("请输入单笔订单最大金额");
            return;
        }
        if (StringUtil.isEmpty(monthAmount)) {
            tvTextView.setVisibility(View.GONE);
            tvValue.setText("请输入单月可交易最大金额");
            return;
        }
        tvTextView.setVisibility(View.VISIBLE);

        String monthAverage = "";//月平均金额
        try {
            // A failure here is caught and leaves monthAverage empty, which the next check turns
            // into a cleared amount.
            monthAverage = NumberUtil.div_Intercept(monthAmount, "30", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When the division failed, frozenMoney is cleared.
        if (StringUtil.isEmpty(monthAverage)) {
            frozenMoney = null;
            toast("输入金额有误，请重新输入");
            return;
        }
        try {
            // Worked example: single "2000", monthAverage "150" and floor 1000 give max(max(2000,
            // 150), 1000) = 2000. Text with a decimal point, non-digits or a value past
            // Integer.MAX_VALUE makes parseInt throw, which clears the amount below.
            frozenMoney = "" + Math.max(Math.max(Integer.parseInt(singleAmount), Integer.parseInt(monthAverage)), lowestAmount);
        } catch (NumberFormatException e) {
            frozenMoney = null;
            toast("输入金额有误，请重新输入");
            return;
        }
        tvValue.setText(frozenMoney + "元");

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView so the views exist. type and mActivity must
        // be set before initView, which reads both.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_margin_layout);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        mActivity = this;
        initView();
    }


    @OnClick({R.id.toolbar_tv_back, R.id.toolbar_tv_right, R.id.tv_Confirm, R.id.tv_rule})
    public void onViewClicked(View view) {
        // Clicks for which NoDoubleClickUtils.isDoubleClick(500) reports true are dropped, on top
        // of the debouncing in the binding class.
        if (NoDoubleClickUtils.isDoubleClick(500)) return;
        switch (view.getId()) {
            case R.id.toolbar_tv_back:
                finish();
                break;
            case R.id.toolbar_tv_right:
                showBottomDialog();
                break;
            case R.id.tv_rule:
                AgreementActivity.start(mActivity, "5");
                break;
            case R.id.tv_Confirm:
                if (StringUtil.isEmpty(singleAmount)) {
                    toast("请输入单笔订单最大金额");
                    return;
                }
                if (StringUtil.isEmpty(monthAmount)) {
                    toast("请输入单月可交易最大金额");
                    return;
                }
                // With both inputs non-empty, toCount() has run after the latest edit and has
                // either set or nulled frozenMoney, so an empty value here means the latest input
                // was rejected.
                if (StringUtil.isEmpty(frozenMoney)) {
                    toast("输入金额有误，请重新输入");
                    return;
                }
                frozenMoney();
                break;
        }
    }
}
