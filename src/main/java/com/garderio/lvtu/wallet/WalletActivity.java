/*
 * Shows the wallet balance and any frozen amount fetched from NewUserApi.getWalletInfo, and routes
 * taps to the recharge, detail, frozen-funds and withdraw screens. Data is reloaded in every
 * onResume, so coming back from RechargeActivity or another screen opened here shows fresh values.
 * The walletInfoBean field holds the last response with code 200 and is passed on to
 * FreezeActivity.
 */
package com.garderio.lvtu.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.WalletInfoBean;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.NoDoubleClickUtils;

public class WalletActivity extends BaseActivity {
    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_freeze)
    TextView tvFreeze;
    private Activity mActivity;
    /**
     * Stays null until the first response with code 200, so FreezeActivity.start receives null if
     * tv_freeze is tapped before then.
     */
    private WalletInfoBean walletInfoBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_layout);
        ButterKnife.bind(this);
        mActivity = this;
        initView();
    }

    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);
        // The icon font lets the back text render as a glyph; it is loaded from assets on each
        // creation.
        Typeface iconFont = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setTypeface(iconFont);
        toolbarTvTitle.setText("我的钱包");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the values whenever the screen returns to
        // the front.
        initData();
    }

    private void initData() {
        showProgress(false);
        NewUserApi.getWalletInfo(mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object o) {
                dismissProgress();
                if (code == 200) {
                    walletInfoBean = (WalletInfoBean) o;
                    // Joining with "" hands setText a String built from whatever getMoney returns.
                    tvBalance.setText("" + walletInfoBean.getMoney());
                    // Only a positive frozen amount is shown; for example 12.5 gives
                    // "不可用余额：¥12.5", while zero or a negative value hides the line.
                    if (walletInfoBean.getFrozenMoney() > 0) {
                        tvFreeze.setVisibility(View.VISIBLE);
                        tvFreeze.setText("不可用余额：¥" + walletInfoBean.getFrozenMoney());
                    } else {
                        tvFreeze.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @OnClick({R.id.toolbar_tv_back, R.id.tv_Recharge, R.id.tv_freeze, R.id.tv_seeDetails, R.id.tv_withdraw})
    public void onViewClicked(View view) {
        // A tap that NoDoubleClickUtils reports as a repeat within 500 is ignored, so one tap
        // opens at most one screen.
        if (NoDoubleClickUtils.isDoubleClick(500))
            return;
        switch (view.getId()) {
            case R.id.toolbar_tv_back:
                finish();
                break;
            case R.id.tv_Recharge:
                RechargeActivity.start(mActivity);
                break;
            case R.id.tv_seeDetails:
                WalletDetailActivity.start(mActivity, "1");
                break;
            case R.id.tv_freeze:
                FreezeActivity.start(mActivity, walletInfoBean);
                break;
            case R.id.tv_withdraw:
                WithdrawActivity.start(mActivity);
                break;
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, WalletActivity.class);
        context.startActivity(starter);
    }
}
