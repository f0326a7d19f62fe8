/*
 * Lets the user top up the wallet by sending the entered amount and the chosen method to
 * NewUserApi.walletRecharge, then starting either a WeChat payment through WXUtil or an Alipay
 * payment through MyALipayUtils with the response. The payType field is shared state: the two pay
 * icons set it, and both the request and its success callback read it. Alipay success comes back
 * through a listener. WeChat success arrives later as an EventBus event handled by createTrip, so
 * the activity registers on the bus in onCreate and unregisters in onDestroy. Either success path
 * opens PaySuccessActivity with the entered amount and closes this screen.
 */
package com.garderio.lvtu.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.WeChatPayParamtBean;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.EventBusUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.pay.MyALipayUtils;
import com.garderio.lvtu.wxapi.WXUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BaseActivity {
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.et_Amount)
    EditText etAmount;
    @BindView(R.id.img_ali_pay)
    ImageView imgAliPay;
    @BindView(R.id.img_wechat_pay)
    ImageView imgWechatPay;
    private Activity mActivity;
    /**
     * Starts at 2, so Alipay is used unless the WeChat icon is tapped; onSuccess handles only the
     * values 1 and 2.
     */
    private int payType = 2;//1 微信， 2 支付宝，
    /**
     * Cleared on the first successful WeChat result, so a repeated event cannot open the success
     * screen or call finish a second time; nothing sets it back to true.
     */
    private boolean isOnepayOnSuccess = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_layout);
        ButterKnife.bind(this);
        mActivity = this;
        // Registering here lets createTrip receive the WeChat result while this screen exists.
        EventBusUtils.register(this);
        initView();
    }

    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);
        toolbarTvTitle.setText("充值");
        toolbarTvRight.setVisibility(View.GONE);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, RechargeActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @OnClick({R.id.toolbar_img_back, R.id.tv_Recharge, R.id.img_ali_pay, R.id.img_wechat_pay})
    public void onViewClicked(View view) {
        // Returns early when NoDoubleClickUtils.isDoubleClick(500) reports a repeat tap, so a
        // quick second tap on the recharge button does not send another request.
        if (NoDoubleClickUtils.isDoubleClick(500))
            return;

        switch (view.getId()) {

            case R.id.toolbar_img_back:
                finish();
                break;
            case R.id.tv_Recharge:
                // Only an empty field is rejected; any other text, such as "0" or "abc", is passed
                // unchanged to walletRecharge.
                if (StringUtil.isEmpty(etAmount.getText().toString())) {
                    toast("请输入充值金额");
                    return;
                }
                buildOrderInfo();

                break;
            case R.id.img_ali_pay:
                // The guard skips redrawing when Alipay is already selected; otherwise the two
                // icons swap their selected and unselected images.
                if (payType != 2) {
                    payType = 2;
                    imgAliPay.setImageResource(R.mipmap.icon_on_select);
                    imgWechatPay.setImageResource(R.mipmap.icon_share_ofselect);
                }
                break;
            case R.id.img_wechat_pay:
                if (payType != 1) {
                    payType = 1;
                    imgAliPay.setImageResource(R.mipmap.icon_share_ofselect);
                    imgWechatPay.setImageResource(R.mipmap.icon_on_select);
                }
                break;
        }
    }

    //订单信息实现
    private void buildOrderInfo() {
        // The progress dialog is dismissed in both callbacks, so it closes whichever way the
        // request ends.
        showProgress(false);
        NewUserApi.walletRecharge(payType, etAmount.getText().toString(), mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object o) {
                dismissProgress();
                // Any code other than 200 only closes the dialog, with no message shown.
                if (code == 200) {
                    // payType is read when the response arrives, and the object is cast to match
                    // it: a WeChatPayParamtBean for 1, an order string for 2.
                    if (payType == 1) {
                        WeChatPayParamtBean weChatPayParamtBean = (WeChatPayParamtBean) o;
                        WXUtil.weiChatPay(mActivity, weChatPayParamtBean);
                    } else if (payType == 2) {
                        String orderInfo = (String) o;
                        // An empty order string ends the flow without a message.
                        if (StringUtil.isNotEmpty(orderInfo)) {
                            // The amount is read again from the field, not kept from the request.
                            aliPay(orderInfo, etAmount.getText().toString());
                        }
                    }
                }
            }
        });
    }

    private void aliPay(String orderInfo, final String money) {
        MyALipayUtils myALipayUtils = new MyALipayUtils.ALiPayBuilder().setAppid("YOUR_ALIPAY_APP_ID").build();
        myALipayUtils.goAliPay(orderInfo, mActivity, new MyALipayUtils.AlipayListener() {
            @Override
            public void onPaySuccess() {
                // The 2 here and the 1 in createTrip are the same values payType uses for Alipay
                // and WeChat.
                PaySuccessActivity.start(mActivity, 2, money);
                finish();
            }

            @Override
            public void onPayFailed() {

            }
        });
    }


    //监听 ,充值回调操作
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createTrip(EventBusUtils.CommonEvent event) {
        if (event == null)
            return;
        // Only events with id 101 are handled; others are ignored.
        switch (event.id) {
            case 101: {
                Bundle data = event.data;
                if (data == null)
                    break;
                String payresult = data.getString("payResult");
                if (StringUtil.isEmpty(payresult))
                    break;
                // For example, "0" opens the success screen once, while "-1", any other value, an
                // empty string or a null bundle leave this screen open.
                if (!payresult.equals("-1")) {
                    if (payresult.equals("0")) {
                        if (isOnepayOnSuccess) {
                            isOnepayOnSuccess = false;
                            //支付成功
                            PaySuccessActivity.start(mActivity, 1, etAmount.getText().toString());
                            finish();
                        }

                    }
                }

                break;
            }
        }
    }
}
