/*
 * Shows the signed-in account's invite screen: the account id, invitation counts, redeemed and
 * convertible rewards, and a toggle between a user tab (type 1) and a business tab (type 2).
 * onCreate binds the views, styles the toolbar, then initData fetches the figures into dataBean
 * and calls switchData to fill in the income for the selected tab. Redeeming checks the selected
 * tab's amount, then either opens a pay-password dialog or sends the user to set a password first.
 * A submitted password goes to insInviteCodeConvert, which on code 200 closes the dialog and
 * reloads through initData. type and dataBean are the state every handler reads.
 */
package com.garderio.lvtu.me;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.BaseBean;
import com.garderio.lvtu.bean.InsInviteCodeDataBean;
import com.garderio.lvtu.main.WebActivity;
import com.garderio.lvtu.nim.helpclass.DemoCache;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.UserApi;
import com.garderio.lvtu.requestutils.api.NewApiUrl;
import com.garderio.lvtu.setting.SettingPayPwdActivity;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.NumberUtil;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.ShareUtils;
import com.garderio.lvtu.utils.view.PayDialogView;
import com.garderio.lvtu.utils.view.RemarkPopupView;
import com.garderio.lvtu.utils.view.ShareButtomDialog;

public class InvitationCodeActivity extends BaseActivity {

    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.tv_userId)
    TextView tvUserId;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.img_User)
    ImageView imgUser;
    @BindView(R.id.img_Business)
    ImageView imgBusiness;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.ll_unit)
    LinearLayout llUnit;
    @BindView(R.id.tv_InvitedRenNumberOn)
    TextView tvInvitedRenNumberOn;
    @BindView(R.id.tv_grrzNumberOn)
    TextView tvGrrzNumberOn;
    @BindView(R.id.tv_CertifiedNumberOn)
    TextView tvCertifiedNumberOn;
    @BindView(R.id.tv_grrzNumberOff)
    TextView tvGrrzNumberOff;
    @BindView(R.id.tv_dwrzNumberOff)
    TextView tvDwrzNumberOff;
    @BindView(R.id.tv_RewardRedeemed)
    TextView tvRewardRedeemed;
    @BindView(R.id.tv_ConvertibleIncome)
    TextView tvConvertibleIncome;
    @BindView(R.id.tv_CumulativeIncome)
    TextView tvCumulativeIncome;


    /**
     * Set to this in onCreate before initView and initData run, because both use it as the Context
     * for dialogs, API calls and launches.
     */
    private Activity mActivity;
    /**
     * Stays null until the first fetch succeeds, so the details and redeem handlers do nothing
     * before then; each later fetch replaces it.
     */
    private InsInviteCodeDataBean dataBean;

    /**
     * 1 selects the user tab and its amount field, 2 selects the business tab and sumMoney;
     * starting at 1 means the first switchData shows the user tab.
     */
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitationcode_layout);
        // Binding must come after setContentView and before initView, which dereferences the bound
        // views.
        ButterKnife.bind(this);
        mActivity = this;
        initView();
        initData();
    }

    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);
        // The back button's text is drawn with glyphs from this icon font asset.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setTypeface(typeface);
        toolbarTvTitle.setText("邀请码");
        toolbarTvRight.setText("规则");
        toolbarTvRight.setVisibility(View.VISIBLE);
        toolbarTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        toolbarTvRight.setTextColor(getResources().getColor(R.color.black_333));
        toolbarTvRight.setBackgroundColor(getResources().getColor(R.color.white));

        // The cast assumes the back button's parent is a RelativeLayout; any other parent type
        // throws ClassCastException here.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) toolbarTvBack.getLayoutParams();
        lp.topMargin = -1;
        toolbarTvBack.setLayoutParams(lp);
    }

    private void initData() {
        // The same account value is what the copy button puts on the clipboard and what the share
        // link is built from.
        tvUserId.setText(DemoCache.getAccount());
        // Both callbacks call dismissProgress, so the indicator closes whether the request
        // succeeds or fails.
        showProgress(false);
        UserApi.insInviteCodeData(mActivity, new RequestCallback<InsInviteCodeDataBean>() {
            @Override
            public void onSuccess(int code, Object object) {
                dismissProgress();
                dataBean = (InsInviteCodeDataBean) object;
                tvInvitedRenNumberOn.setText(dataBean.getNum());
                // tvGrrzNumberOn and tvGrrzNumberOff both show getConvertgr.
                tvGrrzNumberOn.setText(dataBean.getConvertgr());
                tvCertifiedNumberOn.setText(dataBean.getMerchant());
                tvGrrzNumberOff.setText(dataBean.getConvertgr());
                tvDwrzNumberOff.setText(dataBean.getConvertqy());
                tvRewardRedeemed.setText("¥" + dataBean.getHasChange());
                // switchData runs last so the convertible income matches the selected tab; tab
                // taps made before this point only changed visibility and icons.
                switchData();
            }

            @Override
            public void onFailed(String error) {
                dismissProgress();
                toast(error);
            }
        });
    }

    @OnClick({R.id.toolbar_tv_back, R.id.toolbar_tv_right, R.id.tv_copy, R.id.tv_CumulativeIncome, R.id.tv_share, R.id.img_Tip, R.id.img_User, R.id.img_Business, R.id.img_RedeemNow})
    public void onViewClicked(View view) {
        // Every branch except the two tab icons is guarded by a 500 ms double-click check; the tab
        // icons instead ignore a tap on the tab that is already selected.
        switch (view.getId()) {
            case R.id.toolbar_tv_back://返回
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    finish();
                }
                break;
            case R.id.toolbar_tv_right://规则
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    WebActivity.start(mActivity, "邀请规则", NewApiUrl.WEB_INVITERULES);
                }
                break;
            case R.id.tv_copy://复制
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    copyContentToClipboard();
                }
                break;
            case R.id.tv_CumulativeIncome://累计获得收益
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    // Before the first fetch succeeds there is no aggregate to pass, so the tap is
                    // ignored.
                    if (dataBean != null) {
                        InvitationDetailsActivity.start(mActivity, dataBean.getAggregate());
                    }
                }
                break;
            case R.id.tv_share://分享
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    showShareDialog();
                }
                break;
            case R.id.img_Tip://备注
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    // The note popup is anchored to the tapped icon and has no dimmed background.
                    new XPopup.Builder(mActivity)
                            .atView(view)
                            .hasShadowBg(false)
                            .asCustom(new RemarkPopupView(mActivity, "注意：邀请新用户注册后，建议该用户登录一次APP，否则可能有邀请统计信息丢失风险！"))
                            .show();
                }
                break;
            case R.id.img_User://我的邀请用户
                if (type != 1) {
                    type = 1;
                    switchData();
                }
                break;
            case R.id.img_Business://我的邀请商家
                if (type != 2) {
                    type = 2;
                    switchData();
                }
                break;
            case R.id.img_RedeemNow://立即兑换
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    // Returns silently if the figures have not loaded yet.
                    if (this.dataBean == null) return;
                    // Example: with type 1 and an amount of "0" or "-3", NumberUtil's equal or
                    // less check against "0" holds, and redemption stops with a toast; an amount
                    // such as "12.5" passes on to the password step.
                    if (type == 1 && (NumberUtil.compareEqual(this.dataBean.getAmount(), "0") || NumberUtil.compareLess(this.dataBean.getAmount(), "0"))) {
                        toast("邀请普通用户可兑换收益为0");
                        return;
                    }
                    if (type == 2 && (NumberUtil.compareEqual(this.dataBean.getSumMoney(), "0") || NumberUtil.compareLess(this.dataBean.getSumMoney(), "0"))) {
                        toast("认证商家用户可兑换收益为0");
                        return;
                    }
                    // Without a stored pay password the user is sent to set one; nothing here
                    // resumes the redemption afterwards, so redeem must be tapped again.
                    if (Preferences.isSettingPayPsw()) {
                        showPayPswDialog();
                    } else {
                        SettingPayPwdActivity.start(mActivity);
                    }
                }
                break;
        }
    }

    /**
     * 调用支付密码弹窗
     */
    private void showPayPswDialog() {
        PayDialogView payDialogView = new PayDialogView(mActivity);
        // Touching outside does not close this dialog, so a stray tap cannot discard a password
        // being typed.
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(false)
                .asCustom(payDialogView)
                .show();

        // The listeners are attached after show() and capture this one dialog instance, so every
        // action dismisses the same popup.
        payDialogView.setOnClickListenerOnBack(new View.OnClickListener() {//弹窗关闭按钮
            @Override
            public void onClick(View v) {
                payDialogView.dismiss();
            }
        });

        payDialogView.setOnClickListenerOnForgetPwd(new View.OnClickListener() {//忘记密码点击事件
            @Override
            public void onClick(View v) {
                payDialogView.dismiss();
                SettingPayPwdActivity.start(mActivity);
            }
        });

        payDialogView.setOnClickListenerOnRight(new View.OnClickListener() {//提交点击事件
            @Override
            public void onClick(View v) {
                // The dialog stays open while the request runs; the password is read from it at
                // submit time.
                insInviteCodeConvert(payDialogView);
            }
        });
    }

    private void insInviteCodeConvert(PayDialogView payDialogView) {
        showProgress(false);
        // The amount sent follows the tab: amount for type 1, sumMoney for type 2. dataBean is
        // non-null here because this path is reached only after the redeem handler's null check.
        String money = type == 1 ? dataBean.getAmount() : dataBean.getSumMoney();
        // Sends the entered password, the invited count, the chosen amount, both convert counts,
        // and the tab as "1" or "2".
        UserApi.insInviteCodeConvert(payDialogView.getPayeePwd(), dataBean.getNum(), money, dataBean.getConvertqy(),
                dataBean.getConvertgr(), String.valueOf(type), mActivity, new RequestCallback<BaseBean>() {
                    @Override
                    public void onSuccess(int code, Object object) {
                        dismissProgress();
                        // The server's message is shown for every response code, not only for
                        // success.
                        toast(((BaseBean) object).getMsg());
                        // 416 keeps the dialog open, so the password can be entered again.
                        if (code == 200) {
                            payDialogView.dismiss();
                            initData();
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        // A failed request also leaves the dialog open for another attempt.
                        dismissProgress();
                        toast(error);
                    }
                });
    }

    /**
     * 用户/商家切换
     */
    private void switchData() {
        // Exactly one of llUser and llUnit is visible, and the two icons swap between their on and
        // off images to match.
        if (type == 1) {
            llUser.setVisibility(View.VISIBLE);
            llUnit.setVisibility(View.GONE);
            imgUser.setImageResource(R.mipmap.icon_yonghu_on);
            imgBusiness.setImageResource(R.mipmap.icon_shangjia);
            // Before data arrives only visibility and icons change; the income text keeps its
            // earlier value until the fetch calls this method again.
            if (dataBean != null) {
                tvConvertibleIncome.setText("¥" + dataBean.getAmount());
            }
        } else {
            llUser.setVisibility(View.GONE);
            llUnit.setVisibility(View.VISIBLE);
            imgUser.setImageResource(R.mipmap.icon_yonghu);
            imgBusiness.setImageResource(R.mipmap.icon_shangjia_on);
            if (dataBean != null) {
                tvConvertibleIncome.setText("¥" + dataBean.getSumMoney());
            }
        }
    }

    /**
     * 邀请分享弹窗
     */
    private void showShareDialog() {
        // The share sheet closes on an outside touch and cannot be dragged. Its link is
        // NewApiUrl.WEB_INVITEFRIENDS formatted with the account, and its start and complete
        // callbacks do nothing.
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .asCustom(new ShareButtomDialog(mActivity, "4", ShareUtils.SHARE_TYPE.VIDEO, "邀新有奖", "你的好友给你分享了一个链接", String.format(NewApiUrl.WEB_INVITEFRIENDS, DemoCache.getAccount()), "", new ShareButtomDialog.ShareListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete() {
                    }
                }))
                .show();
    }

    public void copyContentToClipboard() {
        ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard entry is the account as plain text under the label "Label".
        ClipData clip = ClipData.newPlainText("Label", DemoCache.getAccount());
        clipboard.setPrimaryClip(clip);
        // After copying, the button gets grey text and an outlined background; nothing here
        // restores its original look.
        tvCopy.setTextColor(getResources().getColor(R.color.black_999));
        tvCopy.setBackground(getResources().getDrawable(R.drawable.shape_fillet_line_30dp));
    }

    /**
     * Uses an explicit intent with no extras, because the screen loads all of its data itself.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, InvitationCodeActivity.class);
        context.startActivity(intent);
    }
}
