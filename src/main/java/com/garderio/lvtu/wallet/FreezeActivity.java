/*
 * Shows the frozen part of the wallet balance. start() packs a WalletInfoBean into the Intent
 * under one key, and onCreate reads it back to print the frozen money and, when one is set, the
 * freeze time formatted from a seconds timestamp. Without the extra the page shows zero and hides
 * the time line.
 */
package com.garderio.lvtu.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.WalletInfoBean;
import com.garderio.lvtu.utils.TimeUtils;

/**
 * 不可用余额（冻结金额）：显示钱包里被冻结的金额和冻结时间。
 */
public class FreezeActivity extends BaseActivity {
    /**
     * Shared by start() and onCreate; if the two used different keys, the bean would arrive as
     * null.
     */
    private static final String EXTRA_WALLET_INFO = "walletInfo";

    public static void start(Activity activity, WalletInfoBean walletInfo) {
        Intent starter = new Intent(activity, FreezeActivity.class);
        starter.putExtra(EXTRA_WALLET_INFO, walletInfo);
        activity.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freeze_layout);
        setAndroidNativeLightStatusBar(this, true, false);
        ((TextView) findViewById(R.id.toolbar_tv_title)).setText("不可用余额");
        findViewById(R.id.toolbar_tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WalletInfoBean walletInfo = (WalletInfoBean) getIntent().getSerializableExtra(EXTRA_WALLET_INFO);
        TextView tvFreezeMoney = findViewById(R.id.tv_freeze_money);
        TextView tvFreezeTime = findViewById(R.id.tv_freeze_time);
        if (walletInfo == null) {
            tvFreezeMoney.setText("冻结金额：¥0.00");
            tvFreezeTime.setVisibility(View.GONE);
            return;
        }
        tvFreezeMoney.setText("冻结金额：¥" + walletInfo.getFrozenMoney());
        // frozenTime 是秒级时间戳，0 表示没有冻结时间
        if (walletInfo.getFrozenTime() > 0) {
            // Multiplying by 1000L turns seconds into milliseconds in long arithmetic: 3,000,000 s
            // becomes 3,000,000,000 ms, which is already past the int maximum of 2,147,483,647.
            tvFreezeTime.setText("冻结时间：" + TimeUtils.getDateToString(walletInfo.getFrozenTime() * 1000L, "yyyy-MM-dd HH:mm"));
        } else {
            tvFreezeTime.setVisibility(View.GONE);
        }
    }
}
