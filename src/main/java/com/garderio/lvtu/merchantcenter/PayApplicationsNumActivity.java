/*
 * Lets the user buy extra application counts, shown in a header as the remaining count from
 * Preferences. onCreate binds views, offsets the bottom bar and back button, then initView fills
 * the header and initData loads the purchasable packages into a three-column grid. Binding the
 * selected grid row stores it in selConfigBean and copies its price and count into the bottom bar.
 * The pay button opens a pay-type dialog; needApplicationPay then asks the server to pay for
 * selConfigBean, either paying from balance directly or handing the order to WeChat or Alipay.
 * Each success path adds the package's numbers to the stored count and closes the screen.
 */
package com.garderio.lvtu.merchantcenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.PayNeedConfigBean;
import com.garderio.lvtu.bean.WeChatPayParamtBean;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.setting.SettingPayPwdActivity;
import com.garderio.lvtu.utils.DensityUtils;
import com.garderio.lvtu.utils.EventBusUtils;
import com.garderio.lvtu.utils.GsonHelper;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.NumberUtil;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.pay.MyALipayUtils;
import com.garderio.lvtu.utils.view.PayDialogView;
import com.garderio.lvtu.utils.view.PromptDialog;
import com.garderio.lvtu.utils.view.SelectPayTypeDialog;
import com.garderio.lvtu.wallet.WalletDetailActivity;
import com.garderio.lvtu.wxapi.WXUtil;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayApplicationsNumActivity extends BaseActivity {
    private Activity mActivity;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_Avatar)
    RoundedImageView imgAvatar;
    @BindView(R.id.img_type)
    ImageView imgType;
    @BindView(R.id.tv_surplus_num)
    TextView tvSurplusNum;
    @BindView(R.id.tv_Name)
    TextView tvName;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_RealPrice)
    TextView tvRealPrice;
    @BindView(R.id.tv_PayNum)
    TextView tvPayNum;
    @BindView(R.id.tv_originalPrice)
    TextView tvOriginalPrice;
    @BindView(R.id.rl_bottom_View)
    RelativeLayout rlBottomView;
    private EasyRVAdapter adapter;
    /**
     * Index of the highlighted package; starting at 0 makes the first loaded item selected without
     * a click.
     */
    private int currentPos = 0;
    private List<PayNeedConfigBean> list = new ArrayList<>();
    /**
     * Lets the WeChat success event credit the count only once, even if event 101 with payResult
     * "0" arrives again.
     */
    private boolean isOnePayOnSuccess = true;

    /**
     * Set only while the selected row is being bound, so it stays null until the list has loaded
     * and the pay button does nothing before then.
     */
    private PayNeedConfigBean selConfigBean;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PayApplicationsNumActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_pay_applications_num_layout);
        ButterKnife.bind(this);
        mActivity = this;
        // 接收微信支付结果
        EventBusUtils.register(this);
        // Lifts the bottom pay bar by the navigation bar height so the bar is not hidden behind
        // it.
        RelativeLayout.LayoutParams params_BottomView = (RelativeLayout.LayoutParams) rlBottomView.getLayoutParams();
        params_BottomView.bottomMargin = ScreenUtil.getNavBarHeight(mActivity);
        rlBottomView.setLayoutParams(params_BottomView);
        // Places the back button below the status bar plus 10dp, e.g. a 24px status bar on a 3x
        // screen gives 24 + 30 = 54px.
        RelativeLayout.LayoutParams imgBack_params = (RelativeLayout.LayoutParams) imgBack.getLayoutParams();
        imgBack_params.topMargin = ScreenUtil.getStatusBarHeight(mActivity) + DensityUtils.dp2px(mActivity, 10);
        imgBack.setLayoutParams(imgBack_params);
        // initView runs first so the header is filled from Preferences before the package request
        // starts.
        initView();
        initData();
    }

    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvSurplusNum.setText("剩余申请次数：" + Preferences.getNeedNum());
        tvName.setText(Preferences.getUserName());
        Glide.with(mActivity)
                .load(Preferences.getUserHeadphoto())
                .placeholder(R.drawable.nim_avatar_default)
                .error(R.drawable.nim_avatar_default)
                .into(imgAvatar);
        // Only an auth state of exactly "2" shows the personal badge; every other value shows the
        // unit badge.
        imgType.setImageResource(Preferences.getUserRZState().equals("2") ? R.mipmap.icon_personalcert_small_new : R.mipmap.icon_unitcert_small_new);
    }


    @OnClick({R.id.img_back, R.id.tv_seeDetails, R.id.tv_To_Pay})
    public void onClick(View view) {
        // Clicks within 500 ms of the previous one are dropped, so a quick double tap on pay
        // cannot open two dialogs.
        if (NoDoubleClickUtils.isDoubleClick(500))
            return;
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_seeDetails:
                WalletDetailActivity.start(mActivity, "2");
                break;
            case R.id.tv_To_Pay:
                showPayTypeDialog();
                break;
        }
    }

    private void initData() {
        showProgress(false);
        // Fills the package grid from the server; on failure the error is toasted and the grid
        // stays empty.
        NewUserApi.getNeedConfigList(mActivity, new RequestCallback() {
            @Override
            public void onFailed(String errorMsg) {
                dismissProgress();
                toast(errorMsg);
            }

            @Override
            public void onSuccess(int code, Object obj) {
                dismissProgress();
                // Only code 200 with a non-empty list builds the grid; any other code, or an empty
                // list, shows nothing and no message.
                if (code == 200) {
                    List<PayNeedConfigBean> data = (List<PayNeedConfigBean>) obj;
                    if (data != null && data.size() > 0) {
                        // Appends to the existing list; this is safe because initData runs only
                        // once, from onCreate.
                        list.addAll(data);
                        loadLayout();
                    }
                }
            }
        });
    }

    private void loadLayout() {
        // The adapter holds the same list object, so after the first build a refresh is enough to
        // show new items.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }
        adapter = new EasyRVAdapter(mActivity, list, R.layout.item_applications_num_layout) {
            @Override
            protected void onBindData(EasyRVHolder viewHolder, final int position, final Object item) {
                viewHolder.getView(R.id.view);
                View view_onSelect = viewHolder.getView(R.id.view_onSelect);
                TextView tv_FirstCharge = viewHolder.getView(R.id.tv_FirstCharge);
                TextView tv_ApplicationsNum = viewHolder.getView(R.id.tv_ApplicationsNum);
                TextView tv_RealPrice = viewHolder.getView(R.id.tv_RealPrice);
                TextView tv_originalPrice = viewHolder.getView(R.id.tv_originalPrice);
                TextView tv_DiscountNum = viewHolder.getView(R.id.tv_DiscountNum);
                tv_originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                PayNeedConfigBean bean = list.get(position);
                // Money values are scaled by 0.01 before display, so a stored 1990 is shown as
                // 1990 × 0.01 = 19.9.
                tv_RealPrice.setText(NumberUtil.mul(bean.getMoney() + "", "0.01") + "");
                tv_ApplicationsNum.setText(bean.getValue());
                tv_originalPrice.setText("原价¥" + NumberUtil.mul(bean.getOriginalMoney() + "", "0.01"));
                // The discount label is made INVISIBLE rather than GONE, so rows keep the same
                // layout with or without a discount.
                if (StringUtil.isEmpty(bean.getDiscount())) {
                    tv_DiscountNum.setVisibility(View.INVISIBLE);
                } else {
                    tv_DiscountNum.setVisibility(View.VISIBLE);
                    tv_DiscountNum.setText("(" + bean.getDiscount() + ")");
                }
                tv_FirstCharge.setVisibility(View.GONE);
                // Binding the selected row also updates the bottom bar and selConfigBean, so the
                // total at the bottom follows whichever row is highlighted.
                if (currentPos == position) {
                    view_onSelect.setVisibility(View.VISIBLE);
                    selConfigBean = list.get(position);
                    tvRealPrice.setText("¥" + NumberUtil.mul(bean.getMoney() + "", "0.01"));
                    tvOriginalPrice.setText("原价¥" + NumberUtil.mul(bean.getOriginalMoney() + "", "0.01"));
                    tvPayNum.setText(bean.getValue());
                } else
                    view_onSelect.setVisibility(View.GONE);
            }
        };
        adapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object item) {
                // Tapping the already selected row does nothing; otherwise a full refresh rebinds
                // every row, which moves the highlight and the bottom bar.
                if (currentPos != position) {
                    currentPos = position;
                    adapter.notifyDataSetChanged();
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 选择支付方式
     */
    private void showPayTypeDialog() {
        if (selConfigBean == null)
            return;
        // The dialog shows the same 0.01-scaled amount as the selected row; the chosen payType
        // decides the next step.
        SelectPayTypeDialog mSelectPayTypeDialog = new SelectPayTypeDialog(mActivity, "待支付", NumberUtil.mul(selConfigBean.getMoney()+"","0.01")+"", new SelectPayTypeDialog.OnListener() {
            @Override
            public void selectIsOK(int payType, String actName) {
                // Balance payment needs the pay password first, so it goes through the password
                // dialog; the other types call the server at once with no dialog.
                if (payType == 3)   //使用余额支付
                    showPayPswDialog(payType);
                else
                    needApplicationPay(payType, null);   //微信或支付宝
            }
        });
        // Touching outside does not close the dialog, so it can only be left through its own
        // controls.
        XPopup.Builder builder = new XPopup.Builder(mActivity).dismissOnTouchOutside(false);
        builder.asCustom(mSelectPayTypeDialog).show();
    }

    /**
     * 余额支付
     */
    private void showPayPswDialog(final int payType) {
        PayDialogView payDialogView = new PayDialogView(mActivity);
        XPopup.Builder builder = new XPopup.Builder(mActivity).dismissOnTouchOutside(false);
        builder.asCustom(payDialogView).show();
        payDialogView.setOnClickListenerOnBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payDialogView.dismiss();
            }
        });
        payDialogView.setOnClickListenerOnForgetPwd(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payDialogView.dismiss();
                SettingPayPwdActivity.start(mActivity);
            }
        });
        payDialogView.setOnClickListenerOnRight(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the dialog itself so needApplicationPay can read the typed password and
                // close the dialog on success.
                needApplicationPay(payType, payDialogView);
            }
        });
    }

    /**
     * Runs the Alipay SDK with the server's order string; on success the package's numbers are
     * added to the stored count locally and the screen closes.
     */
    private void aliPay(String orderInfo) {
        MyALipayUtils myALipayUtils = new MyALipayUtils.ALiPayBuilder().setAppid("YOUR_ALIPAY_APP_ID").build();
        myALipayUtils.goAliPay(orderInfo, mActivity, new MyALipayUtils.AlipayListener() {
            @Override
            public void onPaySuccess() {
                Preferences.setNeedNum(Preferences.getNeedNum() + selConfigBean.getNumbers());
                tvSurplusNum.setText("剩余申请次数：" + Preferences.getNeedNum());
                finish();
            }

            @Override
            public void onPayFailed() {
            }
        });
    }

    /**
     * 增加采购次数支付
     */
    private void needApplicationPay(final int payType, final PayDialogView payDialogView) {
        // WeChat and Alipay send an empty password; only the balance path fills it from the
        // dialog.
        String payPwd = "";
        if (payDialogView != null)
            payPwd = payDialogView.getPayeePwd();
        showProgress(false);
        NewUserApi.needApplicationPay(selConfigBean.getId() + "", payType + "", payPwd, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String errorMsg) {
                dismissProgress();
                toast(errorMsg);
            }

            @Override
            public void onSuccess(int code, Object obj) {
                dismissProgress();
                if (code == 200) {
                    // The response object is turned back into JSON with fastjson and parsed with
                    // Gson into the WeChat parameters; the result comes back later as EventBus
                    // event 101.
                    if (payType == 1) {   //微信
                        String data = JSON.toJSONString(obj);
                        WeChatPayParamtBean mWeChatPayParamtBean = GsonHelper.getSingleton().fromJson(data, WeChatPayParamtBean.class);
                        WXUtil.weiChatPay(mActivity, mWeChatPayParamtBean);
                    } else if (payType == 2) {   //支付宝
                        // An empty order string starts no payment and shows no message.
                        String orderInfo = (String) obj;
                        if (StringUtil.isNotEmpty(orderInfo))
                            aliPay(orderInfo);
                    } else if (payType == 3) {  //余额支付
                        // A balance payment is already complete when code 200 arrives, so the
                        // count is credited immediately, e.g. 3 remaining plus a 10-count package
                        // stores 13.
                        Preferences.setNeedNum(Preferences.getNeedNum() + selConfigBean.getNumbers());
                        tvSurplusNum.setText("剩余申请次数：" + Preferences.getNeedNum());
                        payDialogView.dismiss();
                        finish();
                    }
                } else if (code == 985) {  //未设置支付密码
                    payDialogView.dismiss();
                    showPromptDialog();
                }
            }
        });
    }

    /**
     * 未设置支付密码提示前往设置
     */
    private void showPromptDialog() {
        PromptDialog mPromptDialog = new PromptDialog(mActivity, "提示", "您未设置支付密码,是否前往设置？", "取消", "确定", new PromptDialog.OnListener() {
            @Override
            public void onRightButton() {
                SettingPayPwdActivity.start(mActivity);
            }

            @Override
            public void onLeftButton() {
            }
        });
        // Unlike the payment dialogs, this prompt may be closed by touching outside it, which has
        // the same effect as cancelling.
        XPopup.Builder builder = new XPopup.Builder(mActivity).dismissOnTouchOutside(true);
        builder.asCustom(mPromptDialog).show();
    }

    /***微信支付刷新状态通知*/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so a closed screen no longer receives payment
        // events.
        EventBusUtils.unregister(this);
    }

    /**
     * Handles only event id 101, whose data carries the WeChat payResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createTrip(EventBusUtils.CommonEvent event) {
        if (event == null) return;
        switch (event.id) {
            case 101:
                if (event.data == null) return;
                String payResult = event.data.getString("payResult");
                // An empty result or "-1" is treated as failure and changes nothing, so the user
                // stays on the screen and can try again.
                if (StringUtil.isEmpty(payResult) || payResult.equals("-1")) {        //支付失败
                } else if (payResult.equals("0")) {                  //支付成功
                    if (isOnePayOnSuccess){
                        isOnePayOnSuccess=false;
                        Preferences.setNeedNum(Preferences.getNeedNum() + selConfigBean.getNumbers());
                        tvSurplusNum.setText("剩余申请次数：" + Preferences.getNeedNum());
                        finish();
                    }
                }
                break;
        }
    }

}
