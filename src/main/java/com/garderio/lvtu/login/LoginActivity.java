/*
 * Runs the login screen, which signs a user in by phone and SMS code, by phone and password, or
 * through a third-party platform authorization. Each route ends with a server token stored via
 * Preferences, then a user-info request, then an IM login with the uid and IM token from that
 * info. The shared loginMode field decides which input row is shown, when the login button looks
 * active and which request a tap on it sends. A code login only proceeds after a code send has
 * succeeded in this activity instance; that success also starts a 60-second countdown on the
 * resend label.
 */
package com.garderio.lvtu.login;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.garderio.lvtu.MainActivity;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.NewUserInfoBean;
import com.garderio.lvtu.nim.helpclass.DemoCache;
import com.garderio.lvtu.nim.helpclass.UserPreferences;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.setting.AgreementActivity;
import com.garderio.lvtu.utils.AppManager;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.ShareUtils;
import com.garderio.lvtu.utils.StringUtil;

import java.util.Map;

/**
 * The ButterKnife fields below are filled by ButterKnife.bind in onCreate, so no view field may be
 * used before that call.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_pswLogin)
    TextView tvPswLogin;
    @BindView(R.id.tv_vfCodeLogin)
    TextView tvVfCodeLogin;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.et_vfCode)
    EditText etVfCode;
    @BindView(R.id.img_isShow)
    ImageView imgIsShow;
    @BindView(R.id.img_isclose)
    ImageView imgIsclose;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.img_wechatLogin)
    ImageView imgWechatLogin;
    @BindView(R.id.img_qqLogin)
    ImageView imgQQLogin;
    @BindView(R.id.img_aliPayLogin)
    ImageView imgAliPayLogin;
    @BindView(R.id.img_weiboLogin)
    ImageView imgWeiboLogin;
    @BindView(R.id.tv_LoginError)
    TextView tvLoginError;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_countDown)
    TextView tvCountDown;
    @BindView(R.id.rl_psw)
    RelativeLayout rlPsw;
    @BindView(R.id.rl_VfCode)
    RelativeLayout rlVfCode;
    @BindView(R.id.tv_forgetPsw)
    TextView tvForgetPsw;
    @BindView(R.id.view_phone)
    View viewPhone;
    @BindView(R.id.view_psw)
    View viewPsw;
    @BindView(R.id.view_VfCode)
    View viewVfCode;
    /**
     * Kept so that anonymous listeners and callbacks can pass the activity as a Context without
     * writing LoginActivity.this.
     */
    private Activity mActivity;
    private String vfCode;
    private String phone, psw;
    /**
     * Set to true only by a successful code send in initData and never set back to false here;
     * code login refuses to send the request until it is true.
     */
    private boolean getVfCodeIsOk = false;
    /**
     * Holds the future returned by the IM login while that login runs; onLoginDone clears it on
     * success, failure and exception alike.
     */
    private AbortableFuture<LoginInfo> loginRequest;
    /**
     * Toggled by tapping the protocol label. Every password, code and third-party login path
     * checks it first and stops with a toast while it is false.
     */
    private boolean isAgree = false;
    /**
     * Starts at 1, so the screen opens in code mode until the user taps the password tab.
     */
    private int loginMode = 1;//登录方式 1验证码登录 2密码登录

    /**
     * Opens this screen from any activity with a plain intent and no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With ADJUST_PAN, the soft keyboard pans the window rather than resizing the form.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_login_layout);
        // Must run before initView, because initView reads the bound views.
        ButterKnife.bind(this);
        mActivity = this;
        initView();
    }

    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);
        // The back label draws its glyph from this bundled icon font, so it needs the font asset
        // to show correctly.
        Typeface iconFont = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setTypeface(iconFont);
        toolbarTvRight.setText("注册");
        toolbarTvRight.setVisibility(View.VISIBLE);
        toolbarTvRight.setTextColor(getResources().getColor(R.color.textColor_theme));
        toolbarTvRight.setBackgroundColor(getResources().getColor(R.color.white));
        toolbarTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // The three inputs share one watcher type, so a change in any of them re-evaluates the
        // login button through butIsClick.
        etPhone.addTextChangedListener(new LoginTextWatcher());
        etPsw.addTextChangedListener(new LoginTextWatcher());
        etVfCode.addTextChangedListener(new LoginTextWatcher());
        // Each input has its own underline view. It takes the theme color while its field has
        // focus and the grey color otherwise, and the next two listeners do the same for password
        // and code.
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    viewPhone.setBackgroundResource(R.color.color_theme);
                }else{
                    viewPhone.setBackgroundResource(R.color.backgrod_d9);
                }
            }
        });
        etPsw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    viewPsw.setBackgroundResource(R.color.color_theme);
                }else{
                    viewPsw.setBackgroundResource(R.color.backgrod_d9);
                }
            }
        });
        etVfCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    viewVfCode.setBackgroundResource(R.color.color_theme);
                }else{
                    viewVfCode.setBackgroundResource(R.color.backgrod_d9);
                }
            }
        });

        // The span offsets below follow from this text: 《 sits at index 7 and 》 at index 12, so
        // 7..13 covers 《服务协议》; the second 《 is at 14 and its 》 at 19, so 14..20 covers 《隐私政策》.
        // Changing the wording means recomputing these offsets.
        SpannableStringBuilder style = new SpannableStringBuilder("注册即代表同意《服务协议》与《隐私政策》");
        // Opens AgreementActivity with argument "1" and paints the span in the theme color.
        // Overriding updateDrawState this way also drops the default underline of a ClickableSpan.
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AgreementActivity.start(mActivity, "1");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.color_theme));
            }
        }, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The same as the first span, but it opens AgreementActivity with argument "3".
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AgreementActivity.start(mActivity, "3");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.color_theme));
            }
        }, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Spans only receive taps when the TextView has LinkMovementMethod, so removing this makes
        // both agreement links dead.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setText(style);
        // A fully transparent highlight hides the background flash that LinkMovementMethod draws
        // on a tapped span.
        tvProtocol.setHighlightColor(Color.parseColor("#00000000"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown tick so run() never updates tvCountDown or reposts itself
        // after the activity is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the UMeng share API so that authorizations started in toShare can
        // deliver them to their ShareCallbac.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    class LoginTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Re-evaluates on every keystroke, whether text is inserted or deleted.
            butIsClick();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Updates only visuals: the clear icon and the login button style. The click handler re-checks
     * the lengths itself before sending anything.
     */
    private void butIsClick() {
        int phoneLength = etPhone.getText().toString().trim().length();
        int pswLength = etPsw.getText().toString().trim().length();
        int codeLength = etVfCode.getText().toString().trim().length();
        if (phoneLength > 0) {
            imgIsclose.setVisibility(View.VISIBLE);
        } else {
            imgIsclose.setVisibility(View.GONE);
        }
        // Resets the button to the grey style first, so it falls back to grey whenever neither
        // mode check below passes.
        tvLogin.setBackgroundResource(R.drawable.shape_fillet_grey_24dp);
        tvLogin.setTextColor(getResources().getColor(R.color.black_999));
        // For example, in password mode an 11-digit phone with a 6-character password turns the
        // button themed, while a 5-character password leaves it grey. All lengths are counted
        // after trimming.
        if (loginMode == 2 && phoneLength >= 11 && pswLength >= 6) {
            tvLogin.setBackgroundResource(R.drawable.btn_theme_selector);
            tvLogin.setTextColor(getResources().getColor(R.color.white));
        }

        // In code mode the bar is 11 phone characters and 4 code characters; the password field is
        // ignored even if it holds text.
        if (loginMode == 1 && phoneLength >= 11 && codeLength >= 4) {
            tvLogin.setBackgroundResource(R.drawable.btn_theme_selector);
            tvLogin.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @OnClick({R.id.toolbar_tv_back, R.id.toolbar_tv_right, R.id.img_weiboLogin, R.id.tv_countDown, R.id.tv_pswLogin, R.id.tv_forgetPsw,
            R.id.tv_vfCodeLogin, R.id.img_wechatLogin, R.id.img_qqLogin, R.id.tv_login, R.id.img_aliPayLogin, R.id.img_isShow, R.id.img_isclose
            , R.id.tv_protocol})
    public void onViewClicked(View view) {
        // A tap that the helper flags as a repeat, given 500, is dropped before any case runs, so
        // a double tap cannot fire two requests.
        if (NoDoubleClickUtils.isDoubleClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_tv_back:
                finish();
                break;
            case R.id.toolbar_tv_right:
                RegisterActivity.start(mActivity);
                break;
            // The phone is checked untrimmed here, unlike the login case. Fewer than 11 characters
            // only shows a toast.
            case R.id.tv_countDown:
                phone = etPhone.getText().toString();
                if (StringUtil.isEmpty(phone) || phone.length() < 11) {
                    toast("请先输入手机号");
                } else if (mRunnable != null) {
                    return;
                } else {
                    initData();
                }
                break;
            case R.id.tv_pswLogin:
                // The mode tabs set loginMode before calling switchLoginMode, which reads it to
                // choose the visible rows.
                loginMode = 2;
                switchLoginMode();
                break;
            case R.id.tv_forgetPsw:
                RecoveryPswActivity.start(mActivity);
                break;
            case R.id.tv_vfCodeLogin:
                loginMode = 1;
                switchLoginMode();
                break;
            case R.id.tv_login:
                // Nothing is sent until the agreement is toggled on. The same guard repeats for
                // each third-party icon.
                if (!isAgree) {
                    toast("请勾选同意“服务协议”与“隐私政策”");
                    return;
                }

                phone = etPhone.getText().toString().trim();
                psw = etPsw.getText().toString().trim();
                vfCode = etVfCode.getText().toString().trim();
                // The two mode checks are exclusive through loginMode, so at most one request goes
                // out. If the lengths fall short, the tap does nothing and shows no message.
                if (loginMode == 2 && phone.length() >= 11 && psw.length() >= 6) {
                    login();
                }
                if (loginMode == 1 && phone.length() >= 11 && vfCode.length() >= 4) {
                    // Blocks code login until a send has succeeded in this activity instance, even
                    // when the typed code already has 4 or more characters.
                    if (!getVfCodeIsOk) {
                        toast("请先获取短信验证码");
                        return;
                    }
                    vfCodeLogin();
                }
                break;
            case R.id.img_wechatLogin://微信登录
                if (!isAgree) {
                    toast("请勾选同意“服务协议”与“隐私政策”");
                    return;
                }
                toShare(SHARE_MEDIA.WEIXIN);
                break;

            case R.id.img_qqLogin://qq登录
                if (!isAgree) {
                    toast("请勾选同意“服务协议”与“隐私政策”");
                    return;
                }
                toShare(SHARE_MEDIA.QQ);
                break;
            case R.id.img_aliPayLogin://支付宝登录
                if (!isAgree) {
                    toast("请勾选同意“服务协议”与“隐私政策”");
                    return;
                }
                toShare(SHARE_MEDIA.ALIPAY);
                break;

            case R.id.img_weiboLogin://微博登录
                if (!isAgree) {
                    toast("请勾选同意“服务协议”与“隐私政策”");
                    return;
                }
                toShare(SHARE_MEDIA.SINA);
                break;
            case R.id.img_isShow:
                // Compares against the shared PasswordTransformationMethod instance to tell
                // whether the password is currently masked, then swaps it to the other state and
                // changes the eye icon to match.
                if (etPsw.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    etPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgIsShow.setImageResource(R.mipmap.icon_xianshi);
                } else {
                    etPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgIsShow.setImageResource(R.mipmap.icon_yincang);
                }
                // Moves the cursor to the end of the password after the transformation swap.
                etPsw.setSelection(etPsw.getText().toString().length());
                break;
            case R.id.img_isclose:
                // Clearing the phone triggers the watcher, which hides this clear icon again and
                // greys out the login button.
                etPhone.setText("");
                break;

            case R.id.tv_protocol:
                // The drawable on the left of the label shows the agreement state: one icon when
                // agreed and the other when not.
                isAgree = !isAgree;
                tvProtocol.setCompoundDrawablesWithIntrinsicBounds(isAgree ? getResources().getDrawable(R.mipmap.icon_on_select) : getResources().getDrawable(R.mipmap.icon_share_ofselect),
                        null, null, null);
                break;
        }
    }

    /**
     * Starts a login authorization on the given platform through ShareUtils. Only onComplete
     * continues the login; errors and cancels just show a toast.
     */
    private void toShare(SHARE_MEDIA shareMedia) {
        ShareUtils.authorization(mActivity, shareMedia, ShareUtils.ACTION.LOGIN, new ShareUtils.ShareCallbac() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // unionId is "1" unless the platform is WEIXIN, where it holds the access_token
                // value. A platform outside the four cases keeps an empty type.
                String type = "", openId = "", unionId = "1";
                // Each platform puts the user id under a different key: openid for WEIXIN and QQ,
                // uid for SINA, and code for ALIPAY. The type string sent to the server differs
                // per platform.
                switch (platform) {
                    case WEIXIN:
                        type = "3";
                        unionId = data.get("access_token");
                        openId = data.get("openid");
                        break;
                    case QQ:
                        type = "4";
                        openId = data.get("openid");
                        break;
                    case SINA:
                        type = "5";
                        openId = data.get("uid");
                        break;
                    case ALIPAY:
                        type = "6";
                        openId = data.get("code");
                        break;
                }
                // Login is skipped without any message when the type is empty or the platform
                // returned no id under the expected key.
                if (StringUtil.isNotEmpty(type) && StringUtil.isNotEmpty(openId)) {
                    login(type, openId, unionId);
                }

            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                toast("授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                toast("取消授权");
            }
        });
    }

    //第三方登录
    private void login(String loginType, String openId, String unionId) {
        // Shows progress before the request, and each callback branch dismisses it again.
        showProgress(true);
        NewUserApi.thirdLogin(openId, unionId, loginType,
                mActivity, new RequestCallback() {
                    @Override
                    public void onSuccess(int errCode, Object msg) {
                        dismissProgress();
                        // On 200 the returned message is stored as the user token and the shared
                        // getUserInfo path continues the login.
                        if (errCode == 200) {
                            Preferences.setUserToken((String) msg);
                            getUserInfo();
                        } else if (errCode == 299) {
                            Preferences.setUserToken((String) msg);
                            BindPhoneActivity.start(mActivity);
                        } else {
                            toast((String) msg);
                        }
                    }

                    @Override
                    public void onFailed(String errString) {
                        dismissProgress();
                        toast(errString);
                    }
                });
    }

    //密码登录
    private void login() {
        showProgress(false);
        // Uses the phone and psw captured and trimmed in the tv_login case, so it must only be
        // called from there.
        NewUserApi.phonePswLogin(psw, phone,
                mActivity, new RequestCallback() {
                    @Override
                    public void onSuccess(int errCode, Object msg) {
                        dismissProgress();
                        // Only 200 continues; other success codes end with the progress dismissed
                        // and no message shown.
                        if (errCode == 200) {
                            Preferences.setUserToken((String) msg);
                            getUserInfo();
                        }
                    }

                    @Override
                    public void onFailed(String errString) {
                        dismissProgress();
                        toast(errString);
                    }
                });
    }

    //验证码登录 验证码登录前先要请求发送验证码接口
    private void vfCodeLogin() {
        showProgress(false);
        // Sends the code and phone captured in tv_login. As in password login, only 200 stores the
        // token and moves on to getUserInfo.
        NewUserApi.phoneCodeSignup(vfCode, phone, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int errCode, Object msg) {
                dismissProgress();
                if (errCode == 200) {
                    Preferences.setUserToken((String) msg);
                    getUserInfo();
                }
            }

            @Override
            public void onFailed(String errString) {
                dismissProgress();
                toast(errString);
            }
        });
    }

    /**
     * Shows the password row, its underline and the forgot link in mode 2. Any other value shows
     * the code row instead. The tab colors mark the active mode.
     */
    private void switchLoginMode() {
        if (loginMode == 2) {
            tvPswLogin.setTextColor(getResources().getColor(R.color.textColor_theme));
            tvVfCodeLogin.setTextColor(getResources().getColor(R.color.black_999));
            tvForgetPsw.setVisibility(View.VISIBLE);

            rlPsw.setVisibility(View.VISIBLE);
            viewPsw.setVisibility(View.VISIBLE);
            tvForgetPsw.setVisibility(View.VISIBLE);

            rlVfCode.setVisibility(View.GONE);
            viewVfCode.setVisibility(View.GONE);
        } else {
            tvPswLogin.setTextColor(getResources().getColor(R.color.black_999));
            tvVfCodeLogin.setTextColor(getResources().getColor(R.color.textColor_theme));
            tvForgetPsw.setVisibility(View.GONE);

            rlPsw.setVisibility(View.GONE);
            viewPsw.setVisibility(View.GONE);
            tvForgetPsw.setVisibility(View.GONE);

            rlVfCode.setVisibility(View.VISIBLE);
            viewVfCode.setVisibility(View.VISIBLE);
        }
        // Rechecks the button because its active condition depends on loginMode as well as on the
        // field lengths.
        butIsClick();
    }

    /**
     * Requests an SMS code for the phone stored by the tv_countDown case; the countdown only
     * starts after the server answers 200.
     */
    private void initData() {
        showProgress(false);
        NewUserApi.sendCodeSignup(phone, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int errCode, Object msg) {
                dismissProgress();
                if (errCode == 200) {//发送成功
                    // The flag is set before the countdown starts, which unlocks vfCodeLogin for
                    // the rest of this activity's life.
                    getVfCodeIsOk = true;
                    getVFCode();
                } else {
                    toast((String) msg);
                }
            }

            @Override
            public void onFailed(String errString) {
                dismissProgress();
                toast(errString);
            }
        });
    }

    /**
     * The common step after every route that stores a token. It fetches the profile, whose uid and
     * IM token feed yunXinLogin.
     */
    private void getUserInfo() {
        showProgress(false);
        NewUserApi.getUserInfo(mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int errCode, Object msg) {
                dismissProgress();
                // A 200 with a null message ends silently after the progress is dismissed.
                if (errCode == 200 && msg != null) {
                    NewUserInfoBean data = (NewUserInfoBean) msg;
                    yunXinLogin(data);
                }
            }

            @Override
            public void onFailed(String errString) {
                dismissProgress();
                toast(errString);
            }
        });
    }

    private void yunXinLogin(NewUserInfoBean data) {
        // The account is the numeric uid turned into a string, and the token is the IM token from
        // the profile.
        String account = data.getUid() + "", token = data.getYxtoken();
        LoginInfo info = new LoginInfo(account, token);
        // The future is kept in loginRequest until one of the three callbacks clears it through
        // onLoginDone.
        loginRequest = NimUIKit.login(info, new com.netease.nimlib.sdk.RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                dismissProgress();
                onLoginDone();
                Preferences.saveUserData(data);
                Preferences.saveBoolean("islogin", true);
                initNotificationConfig();
                // Finishes any existing MainActivity before starting a fresh one, then closes this
                // screen, so only the new main screen remains.
                AppManager.getAppManager().finishActivity(MainActivity.class);
                MainActivity.start(mActivity);
                finish();
            }

            @Override
            public void onFailed(int code) {
                dismissProgress();
                onLoginDone();
                // Codes 302 and 404 show the wrong-account toast; any other code is shown in the
                // message. Profile data and notification settings are saved and applied in this
                // branch too.
                if (code == 302 || code == 404) {
                    toast("账号或密码错误");
                } else {
                    toast("登录失败：" + code);
                }
                Preferences.saveUserData(data);
                Preferences.saveBoolean("islogin", true);
                initNotificationConfig();
            }

            @Override
            public void onException(Throwable exception) {
                dismissProgress();
                toast("帐号无效");
                onLoginDone();
            }
        });

    }

    /**
     * Clearing the reference is the only cleanup. The field is assigned and nulled in this file
     * but not read here.
     */
    private void onLoginDone() {
        loginRequest = null;
    }

    /**
     * Applies the stored notification toggle to the IM client, then applies the status bar config.
     */
    private void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // When no status bar config has been saved yet, the default from DemoCache is used and
        // persisted, so later calls find it stored.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    /**
     * Counts the seconds left before a code can be requested again. It goes back to 60 once a
     * countdown ends.
     */
    private int mSeconds = 60;
    /**
     * Created when the activity is constructed, so it posts to the thread that built the activity.
     * onDestroy removes its pending tick.
     */
    private Handler mHandler = new Handler();
    /**
     * Non-null exactly while a countdown is running. tv_countDown uses this to ignore taps.
     */
    private Runnable mRunnable;

    /**
     * The label keeps its current text for the first second. Each tick lowers mSeconds by one and
     * shows the remaining time, so the first tick shows 59s and the 59th tick shows 1s.
     */
    public void getVFCode() {
        mRunnable = new Runnable() {
            @Override
            public void run() {
                mSeconds--;
                // The 60th tick brings mSeconds to 0, which restores the resend text, clears
                // mRunnable so a new request is allowed, and resets the counter without posting
                // again.
                if (mSeconds <= 0) {
                    tvCountDown.setText("重新获取验证码");
                    mRunnable = null;
                    mSeconds = 60;
                } else {
                    String second = mSeconds + "s后重新获取";
                    tvCountDown.setText(second);
                    mHandler.postDelayed(this, 1000);
                }
            }
        };
        // Schedules the first tick one second out; each later tick schedules the next one itself.
        mHandler.postDelayed(mRunnable, 1000);
    }

}
