/*
 * Collects a withdrawal amount and a payout channel, then submits the withdrawal after the user
 * enters a pay password. Clicks on back, the two channel icons and the withdraw button all go
 * through onViewClicked. The withdraw branch checks the amount, that a pay password is set and
 * that the chosen channel's account is bound before it opens payPswDialog. Confirming that dialog
 * calls withdraw, which sends payType, the raw amount text and the entered password, then reacts
 * to code 200, code 985 or any other code.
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

import com.lxj.xpopup.XPopup;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.setting.SafetyActivity;
import com.garderio.lvtu.setting.SettingPayPwdActivity;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.PayDialogView;
import com.garderio.lvtu.utils.view.PromptDialog;

public class WithdrawActivity extends BaseActivity{

    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.et_Amount)
    EditText etAmount;
    @BindView(R.id.img_wechat_pay)
    ImageView imgWechatPay;
    @BindView(R.id.img_ali_pay)
    ImageView imgAliPay;

    private Activity mActivity;
    // 1 = WeChat, 2 = Alipay
    private int payType=2;


    public static void start(Context context) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_layout);
        ButterKnife.bind(this);
        mActivity=this;
        initView();
        initData();

    }

    private void initData() {

    }

    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);
        toolbarTvTitle.setText("提现");
        toolbarTvRight.setVisibility(View.GONE);
    }



    /**
     * One handler for all four ids; a tap within 500 ms of the previous one is dropped for every
     * id, back included.
     */
    @OnClick({R.id.toolbar_img_back,R.id.img_wechat_pay, R.id.img_ali_pay,R.id.tv_withdraw})
    public void onViewClicked(View view) {
        if (!NoDoubleClickUtils.isDoubleClick(500))
            switch (view.getId()) {
                case R.id.toolbar_img_back:
                    finish();
                    break;
                case R.id.img_wechat_pay:
                    // The selected and unselected icons are swapped only when the channel actually
                    // changes.
                    if(payType!=1){
                        payType=1;
                        imgAliPay.setImageResource(R.mipmap.icon_share_ofselect);
                        imgWechatPay.setImageResource(R.mipmap.icon_on_select);

                    }

                    break;
                case R.id.img_ali_pay:
                    if(payType!=2){
                        payType=2;
                        imgAliPay.setImageResource(R.mipmap.icon_on_select);
                        imgWechatPay.setImageResource(R.mipmap.icon_share_ofselect);
                    }
                    break;
                case R.id.tv_withdraw:
                    // Only emptiness is checked here; the text is sent as typed, without parsing.
                    if(StringUtil.isEmpty(etAmount.getText().toString())){
                        toast("请输入提现金额");
                        return;
                    }
                    // Without a pay password the user is sent to set one and no request is made.
                    if (!Preferences.isSettingPayPsw()) {
                        SettingPayPwdActivity.start(mActivity);
                        return;
                    }
                    // Each channel needs its own bound account, an Alipay uid for 2 and a WeChat
                    // openId for 1; a missing one opens SafetyActivity instead of the dialog.
                    if(payType==2){
                        if(StringUtil.isEmpty(Preferences.getAliPayUid())){
                            toast("请先去绑定支付宝账号");
                            SafetyActivity.start(mActivity);
                            return;
                        }
                    }else if(payType==1){
                        if(StringUtil.isEmpty(Preferences.getWeChatOpenId())){
                            toast("请先去绑定微信账号");
                            SafetyActivity.start(mActivity);
                            return;
                        }
                    }
                    payPswDialog();


                    break;

            }

    }



    private void payPswDialog() {
        PayDialogView payDialogView = new PayDialogView(mActivity);
        // Outside touches don't close the password dialog, and it stays open after a failed
        // request or an unexpected code, so the user can try another password.
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(false)
                .asCustom(payDialogView)
                .show();


        payDialogView.setOnClickListenerOnBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialogView.dismiss();

            }
        });
        payDialogView.setOnClickListenerOnForgetPwd(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialogView.dismiss();
                SettingPayPwdActivity.start(mActivity);
            }
        });
        payDialogView.setOnClickListenerOnRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is passed along so withdraw can read the password from it and dismiss
                // it once the response is handled.
                withdraw(payDialogView);
            }
        });

    }

    private void withdraw(PayDialogView payDialogView) {
        showProgress(false);
        // The amount goes as the EditText string, and the password is read from the dialog at the
        // moment of confirming.
        NewUserApi.walletWithdrawal(payType, etAmount.getText().toString(), payDialogView.getPayeePwd(),mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    payDialogView.dismiss();
                    // Either prompt button finishes the activity; touching outside only closes the
                    // prompt and leaves this screen open.
                    new XPopup.Builder(mActivity)
                            .dismissOnTouchOutside(true)
                            .asCustom(new PromptDialog(mActivity, "提示",  "您的提现申请已提交，平台预计在1-3个工作日处理完毕，到账情况请及时留意您本次申请的提现账户。", "取消", "确定", new PromptDialog.OnListener() {
                                @Override
                                public void onLeftButton() {
                                    finish();
                                }

                                @Override
                                public void onRightButton() {
                                    finish();
                                }
                            }))
                            .show();
                } else if (code == 985) {
                    // pay password not set yet
                    payDialogView.dismiss();
                    // The left button's handler is empty; the right one opens
                    // SettingPayPwdActivity.
                    new XPopup.Builder(mActivity)
                            .dismissOnTouchOutside(true)
                            .asCustom(new PromptDialog(mActivity, "提示", "您未设置支付密码", "我再想想", "前往设置", new PromptDialog.OnListener() {
                                @Override
                                public void onLeftButton() {

                                }

                                @Override
                                public void onRightButton() {
                                    SettingPayPwdActivity.start(mActivity);
                                }
                            }))
                            .show();
                } else {
                    // For any other code, data is cast to String and shown as the message.
                    toast((String) data);
                }
            }


        });

    }

}
