/*
 * Confirms a top-up: start() passes the pay type and the amount as extras, and onCreate prints
 * them, mapping type 1 to WeChat Pay and any other value to Alipay. The back arrow and the
 * complete button share one listener that only finishes the page.
 */
package com.garderio.lvtu.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;

/**
 * 充值成功页：显示支付方式（1 微信，2 支付宝）和充值金额，点完成回到钱包。
 */
public class PaySuccessActivity extends BaseActivity {
    private static final String EXTRA_PAY_TYPE = "payType";
    private static final String EXTRA_AMOUNT = "amount";

    public static void start(Activity activity, int payType, String amount) {
        Intent starter = new Intent(activity, PaySuccessActivity.class);
        starter.putExtra(EXTRA_PAY_TYPE, payType);
        starter.putExtra(EXTRA_AMOUNT, amount);
        activity.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success_layout);
        setAndroidNativeLightStatusBar(this, true, false);
        // A missing extra defaults to 2, so the page then reads as Alipay.
        int payType = getIntent().getIntExtra(EXTRA_PAY_TYPE, 2);
        // A missing amount prints as an empty string after the ¥ sign rather than the word null.
        String amount = getIntent().getStringExtra(EXTRA_AMOUNT);

        ((TextView) findViewById(R.id.toolbar_tv_title)).setText("充值成功");
        ((TextView) findViewById(R.id.tv_pay_type)).setText("支付方式：" + (payType == 1 ? "微信支付" : "支付宝支付"));
        ((TextView) findViewById(R.id.tv_pay_amount)).setText("充值金额：¥" + (amount == null ? "" : amount));
        View.OnClickListener finish = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.toolbar_tv_back).setOnClickListener(finish);
        findViewById(R.id.tv_complete).setOnClickListener(finish);
    }
}
