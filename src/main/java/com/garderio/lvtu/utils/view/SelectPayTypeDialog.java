/*
 * Shows a centred dialog for choosing how to pay an amount, offering three methods and showing the
 * wallet balance. After the views are set up, initData requests the wallet info and fills in the
 * balance when the server answers with code 200. Tapping a row sets payType, and switchPayType
 * shows only that row's marker image; the wallet row is refused when NumberUtil.compareLess finds
 * the balance below the amount. Pay hands payType and balance to OnListener.selectIsOK and closes
 * the dialog.
 */
package com.garderio.lvtu.utils.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.bean.WalletInfoBean;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.NumberUtil;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.ToastUtils;

/**
 * @className: SelectPayTypeDialog
 * Package: com.garderio.lvtu.utils.view
 * Description: 选择支付方式
 */
public class SelectPayTypeDialog extends CenterPopupView implements View.OnClickListener {
    private Activity mActivity;
    /**
     * 支付类型 1：微信 2：支付宝  3：余额
     */
    private int payType = 2;
    private ImageView imgAliPay, imgWalletPay, imgWeChatPay;
    private RelativeLayout rlAliPay, rlWeChatPay, rlWalletPay;
    private TextView tvGoPay, tvBalance;
    private OnListener listener;
    private String title, money;
    /**
     * Null until the wallet request succeeds, and passed as it stands to selectIsOK.
     */
    private String balance; // 钱包余额

    public SelectPayTypeDialog(@NonNull Activity mActivity, String title, String money, OnListener listener) {
        super(mActivity);
        this.mActivity = mActivity;
        this.title = title;
        this.money = money;
        this.listener = listener;
    }

    /**
     * The request is asynchronous, so the dialog can be used before it answers. A non-200 code
     * casts the payload to String and shows it as a toast.
     */
    private void initData() {
        NewUserApi.getWalletInfo(mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                ToastUtils.show(mActivity, msg);
            }

            @Override
            public void onSuccess(int code, Object o) {
                if (code == 200) {
                    WalletInfoBean bean = (WalletInfoBean) o;
                    balance = bean.getMoney();
                    tvBalance.setText("当前余额（¥" + balance + "）");
                } else {
                    ToastUtils.show(mActivity, (String) o);
                }
            }
        });
    }

    private void initView() {
        rlAliPay = findViewById(R.id.rl_ali_pay);
        rlWeChatPay = findViewById(R.id.rl_wechat_pay);
        rlWalletPay = findViewById(R.id.rl_wallet_pay);
        imgAliPay = findViewById(R.id.img_ali_pay);
        imgWeChatPay = findViewById(R.id.img_wechat_pay);
        imgWalletPay = findViewById(R.id.img_wallet_pay);
        tvGoPay = findViewById(R.id.tv_goPay);
        tvBalance = findViewById(R.id.tv_Balance);
        TextView tvTitle = findViewById(R.id.tv_Title);
        TextView tvMoney = findViewById(R.id.tv_money);
        TextView tvNotPay = findViewById(R.id.tv_notPay);
        // Falls back to a default heading when no title was given.
        tvTitle.setText(StringUtil.isEmpty(title) ? "请选择支付方式" : title);
        tvMoney.setText("¥" + money);
        rlAliPay.setOnClickListener(this);
        rlWeChatPay.setOnClickListener(this);
        rlWalletPay.setOnClickListener(this);
        tvGoPay.setOnClickListener(this);
        tvNotPay.setOnClickListener(this);
    }

    /**
     * Hides all three marker images, then shows the one for payType; a value outside 1 to 3 leaves
     * all of them hidden.
     */
    private void switchPayType() {
        imgAliPay.setVisibility(View.GONE);
        imgWeChatPay.setVisibility(View.GONE);
        imgWalletPay.setVisibility(View.GONE);
        switch (payType) {
            case 1:
                imgWeChatPay.setVisibility(View.VISIBLE);
                break;
            case 2:
                imgAliPay.setVisibility(View.VISIBLE);
                break;
            case 3:
                imgWalletPay.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Every tap, including selecting a method and closing, is ignored when isDoubleClick(500)
        // returns true.
        if (!NoDoubleClickUtils.isDoubleClick(500)) {
            switch (view.getId()) {
                case R.id.rl_ali_pay:
                    payType = 2;
                    switchPayType();
                    break;
                case R.id.rl_wechat_pay:
                    payType = 1;
                    switchPayType();
                    break;
                case R.id.rl_wallet_pay:
                    // The wallet can be chosen only if compareLess does not report the balance as
                    // less than money; on refusal payType keeps its previous value.
                    if (NumberUtil.compareLess(balance, money)) {
                        ToastUtils.show(mActivity, "余额不足");
                        return;
                    }
                    payType = 3;
                    switchPayType();
                    break;
                case R.id.tv_goPay:
                    // Passes payType (2 if no row was tapped) and the current balance, then
                    // closes.
                    listener.selectIsOK(payType, balance);
                    dismiss();
                    break;
                case R.id.tv_notPay:
                    dismiss();
                    break;
            }
        }
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        initView();
        initData();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_selectpaytype_layout;
    }

    /**
     * Called once, when Pay is tapped, with the chosen payType and the balance text.
     */
    public interface OnListener {
        void selectIsOK(int payType, String balance);
    }
}
