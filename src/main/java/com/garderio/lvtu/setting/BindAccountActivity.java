/*
 * Shows and changes which of four third-party accounts are linked to the user: WeChat, QQ, Weibo
 * and Alipay. A list of UserConfigBean passed in the Intent marks rows as bound when the screen
 * opens. Tapping a bound row asks the server to unbind it; tapping an unbound row starts a
 * platform login through ShareUtils, and on success sends the returned id to the server to bind.
 * Four flags hold the bound state, shared by the click handler and the network callbacks, and the
 * codes 3 to 6 name the same four platforms everywhere. onActivityResult passes results on to the
 * share SDK so the login callback can complete.
 */
package com.garderio.lvtu.setting;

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

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.UserConfigBean;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.ShareUtils;
import com.garderio.lvtu.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BindAccountActivity extends BaseActivity {


    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.tv_wechat_bind)
    TextView tvWechatBind;
    @BindView(R.id.tv_qq_bind)
    TextView tvQqBind;
    @BindView(R.id.tv_weibo_bind)
    TextView tvWeiboBind;
    @BindView(R.id.tv_aliPay_bind)
    TextView tvAliPayBind;
    private Activity mActivity;
    /**
     * Never null after onCreate; a missing extra becomes an empty list, which leaves every row
     * unbound.
     */
    private List<UserConfigBean> userConfigBeans;
    /**
     * These four flags start false. initDate and a successful bind set them, a successful unbind
     * clears them, and onViewClicked reads them to choose between unbinding and authorizing.
     */
    private boolean isBindWeChat = false;
    private boolean isBindQQ = false;
    private boolean isBindWeiBo = false;
    private boolean isBindAliPay = false;


    /**
     * 启动此activity
     *
     * @param context
     */
    public static void start(Context context, List<UserConfigBean> userConfigBeans) {
        Intent intent = new Intent(context, BindAccountActivity.class);
        // The cast needs a serializable List implementation such as ArrayList; any other kind
        // throws ClassCastException here.
        intent.putExtra("userConfigBeans", (Serializable) userConfigBeans);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindaccount_layout);
        ButterKnife.bind(this);
        mActivity = this;
        // Unchecked cast: the element type is not checked, so a wrong list would fail later, in
        // initDate's loop.
        userConfigBeans = (List<UserConfigBean>) getIntent().getSerializableExtra("userConfigBeans");
        if (userConfigBeans == null) {
            userConfigBeans = new ArrayList<>();
        }
        initView();

        initDate();
    }

    /**
     * 已绑定的显示
     */
    private void initDate() {
        for (UserConfigBean bean : userConfigBeans) {
            // Codes 3 to 6 map to WeChat, QQ, Weibo and Alipay; any other type is ignored. A
            // repeated code just marks the same row again.
            switch (bean.getType()) {
                case 3://微信
                    tvWechatBind.setText("已绑定");
                    tvWechatBind.setTextColor(getResources().getColor(R.color.theme_color));
                    isBindWeChat = true;
                    break;
                case 4://qq
                    tvQqBind.setText("已绑定");
                    tvQqBind.setTextColor(getResources().getColor(R.color.theme_color));
                    isBindQQ = true;
                    break;
                case 5://微博
                    tvWeiboBind.setText("已绑定");
                    tvWeiboBind.setTextColor(getResources().getColor(R.color.theme_color));
                    isBindWeiBo = true;
                    break;
                case 6://支付宝
                    tvAliPayBind.setText("已绑定");
                    tvAliPayBind.setTextColor(getResources().getColor(R.color.theme_color));
                    isBindAliPay = true;
                    break;
                default:
                    break;
            }
        }

    }

    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setTypeface(iconfont);
        toolbarTvTitle.setText("第三方账号绑定");
    }

    @OnClick({R.id.toolbar_tv_back, R.id.rl_wechat_bind, R.id.rl_qq_bind, R.id.rl_weibo_bind, R.id.rl_aliPay_bind})
    public void onViewClicked(View view) {
        if (NoDoubleClickUtils.isDoubleClick(500)) return;
        switch (view.getId()) {
            //返回
            case R.id.toolbar_tv_back:
                finish();
                break;
            //微信
            case R.id.rl_wechat_bind:
                // The row's current flag decides the action: bound leads to untie with the
                // platform code, unbound starts authorization.
                if (isBindWeChat)
                    untie("3");
                else
                    toShare(SHARE_MEDIA.WEIXIN);
                break;
            //QQ
            case R.id.rl_qq_bind:
                if (isBindQQ)
                    untie("4");
                else
                    toShare(SHARE_MEDIA.QQ);
                break;
            //微博
            case R.id.rl_weibo_bind:
                if (isBindWeiBo)
                    untie("5");
                else
                    toShare(SHARE_MEDIA.SINA);
                break;
            //支付宝
            case R.id.rl_aliPay_bind:
                if (isBindAliPay)
                    untie("6");
                else {
                    // The installed check applies only to binding; unbinding Alipay works without
                    // the app.
                    if (!ShareUtils.isAliPayInstalled(mActivity)) {
                        toast("请先安装支付宝");
                        return;
                    }
                    toShare(SHARE_MEDIA.ALIPAY);
                }
                break;
            default:
                break;
        }
    }

    private void toShare(SHARE_MEDIA share_media) {
        ShareUtils.authorization(mActivity, share_media, ShareUtils.ACTION.LOGIN, new ShareUtils.ShareCallbac() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
                // Each platform returns its id under a different key: "openid" for WeChat and QQ,
                // "uid" for Weibo and "code" for Alipay. bindType uses the same codes 3 to 6 as
                // initDate.
                String openId = "";
                String bindType = "";
                switch (platform) {
                    case WEIXIN:
                        openId = map.get("openid");
                        bindType = "3";
                        break;
                    case QQ:
                        openId = map.get("openid");
                        bindType = "4";
                        break;
                    case SINA:
                        openId = map.get("uid");
                        bindType = "5";
                        break;
                    case ALIPAY:
                        openId = map.get("code");
                        bindType = "6";
                        break;
                    default:
                        break;
                }
                // Binding runs only when both values are non-empty; for a platform not listed,
                // both stay empty and nothing is sent.
                if (StringUtil.isNotEmpty(openId) && StringUtil.isNotEmpty(bindType))
                    bindAccount(bindType, openId);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                toast("取消授权");
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                toast("授权失败");
            }
        });
    }

    /**
     * 第三方绑定
     */
    private void bindAccount(final String bindType, final String openId) {
        showProgress(false);
        // thirdBind takes the id first and the type code second.
        NewUserApi.thirdBind(openId, bindType, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String errMsg) {
                dismissProgress();
                toast(errMsg);
            }

            @Override
            public void onSuccess(int resultCode, Object result) {
                dismissProgress();
                // For any other result code the progress is dismissed but the row and flag stay
                // unchanged, and no message is shown.
                if (resultCode == 200) {
                    switch (bindType) {
                        case "3"://微信
                            tvWechatBind.setText("已绑定");
                            tvWechatBind.setTextColor(getResources().getColor(R.color.theme_color));
                            isBindWeChat = true;
                            // Of the four platforms, only WeChat's id is saved to Preferences when
                            // binding.
                            Preferences.setWeChatOpenId(openId);
                            break;
                        case "4"://qq
                            tvQqBind.setText("已绑定");
                            tvQqBind.setTextColor(getResources().getColor(R.color.theme_color));
                            isBindQQ = true;
                            break;
                        case "5"://微博
                            tvWeiboBind.setText("已绑定");
                            tvWeiboBind.setTextColor(getResources().getColor(R.color.theme_color));
                            isBindWeiBo = true;
                            break;
                        case "6"://支付宝
                            tvAliPayBind.setText("已绑定");
                            tvAliPayBind.setTextColor(getResources().getColor(R.color.theme_color));
                            isBindAliPay = true;
                            break;
                        default:
                            break;
                    }
                }
            }
        });


    }

    /**
     * 第三方解绑
     */
    private void untie(final String bindType) {
        showProgress(false);
        NewUserApi.thirdBindRelieve(bindType, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String errMsg) {
                dismissProgress();
                toast(errMsg);
            }

            @Override
            public void onSuccess(int resultCode, Object result) {
                dismissProgress();
                // As in bindAccount, a result code other than 200 leaves the row and its flag
                // unchanged.
                if (resultCode == 200) {
                    switch (bindType) {
                        case "3"://微信
                            tvWechatBind.setText("待绑定");
                            tvWechatBind.setTextColor(getResources().getColor(R.color.black_999));
                            isBindWeChat = false;
                            // Unbinding WeChat or Alipay also clears its stored id in Preferences;
                            // QQ and Weibo store nothing here.
                            Preferences.setWeChatOpenId("");
                            break;
                        case "4"://qq
                            tvQqBind.setText("待绑定");
                            tvQqBind.setTextColor(getResources().getColor(R.color.black_999));
                            isBindQQ = false;
                            break;
                        case "5"://微博
                            tvWeiboBind.setText("待绑定");
                            tvWeiboBind.setTextColor(getResources().getColor(R.color.black_999));
                            isBindWeiBo = false;
                            break;
                        case "6"://支付宝
                            tvAliPayBind.setText("待绑定");
                            tvAliPayBind.setTextColor(getResources().getColor(R.color.black_999));
                            isBindAliPay = false;
                            Preferences.setAliPayUid("");
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * 将授权返回结果交给友盟分享SDK处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login started in toShare returns through this result, so the SDK must receive it for
        // the callback to fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


}
