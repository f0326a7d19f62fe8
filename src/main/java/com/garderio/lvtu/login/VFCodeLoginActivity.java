/*
 * Runs an SMS-code login screen for a phone number passed in through the intent. On open it
 * fetches an image captcha. When the captcha field is filled, the user can request an SMS code,
 * which starts a 60-second resend countdown driven by a Handler. Login sends the phone and SMS
 * code to the server. A 200 reply goes on to a NimUIKit login, and only then are the user data and
 * the "islogin" flag saved, notification settings applied and MainActivity opened. A 220 reply
 * saves the user first, then shows an invitation-code dialog whose cancel or successful binding
 * both repeat the server login with the same code.
 */
package com.garderio.lvtu.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.garderio.lvtu.MainActivity;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.UserBean;
import com.garderio.lvtu.nim.helpclass.DemoCache;
import com.garderio.lvtu.nim.helpclass.UserPreferences;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.UserApi;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.EditTextButtomDialog;

/**
 * 短信验证码登录
 */
public class VFCodeLoginActivity extends BaseActivity {
    @BindView(R.id.img_captcha)
    RoundedImageView imgCaptcha;
    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.tv_Phone)
    TextView tvPhone;
    @BindView(R.id.tv_countDown)
    TextView tvCountDown;
    @BindView(R.id.et_Captcha)
    EditText etCaptcha;
    @BindView(R.id.view_Captcha)
    View viewCaptcha;
    @BindView(R.id.et_vfCode)
    EditText etVfCode;
    @BindView(R.id.view_VfCode)
    View viewVfCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_vfCodeError)
    TextView tvVfCodeError;
    /**
     * Non-null while a countdown is running, and the resend tap is ignored in that state; the
     * runnable sets it back to null when the count reaches zero.
     */
    private Runnable mRunnable;
    private Activity mActivity;
    private String phone;
    private Handler mHandler = new Handler();
    /**
     * Seconds left before another SMS code may be requested, put back to 60 when a countdown ends.
     */
    private int mSeconds = 60;
    /**
     * Handle of the pending NimUIKit login, cleared by onLoginDone in each of its callbacks.
     */
    private AbortableFuture<LoginInfo> loginRequest;

    /**
     * 短信验证码登录页面跳转
     *
     * @param mContext
     * @param phone
     */
    public static void start(Context mContext, String phone) {
        Intent intent = new Intent(mContext, VFCodeLoginActivity.class);
        // The key "phone" must match the one read back in onCreate.
        intent.putExtra("phone", phone);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //屏幕出现软键盘界面不被顶起
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_vfcodelogin_layout);
        ButterKnife.bind(this);
        mActivity = this;
        phone = getIntent().getStringExtra("phone");
        // finish() only schedules the close and onCreate does not return here, so initView and
        // initCaptcha still run with the empty phone.
        if (StringUtil.isEmpty(phone)) {
            finish();
        }
        initView();
        initCaptcha();
    }

    /*获取验证码图形码*/
    private void initCaptcha() {
        // Only a Bitmap result counts as success; any other object gets the same failure toast as
        // a network error. Tapping the image calls this again for a new captcha.
        UserApi.getCaptcha(mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object obj) {
                if (obj instanceof Bitmap) {
                    Glide.with(mActivity).load((Bitmap) obj).into(imgCaptcha);
                } else {
                    toast("图形码获取失败");
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                toast("图形码获取失败");
            }
        });
    }

    /*获取验证码*/
    private void initData() {
        showProgress(false);
        // Sends the phone, the fixed type "9" and the typed captcha text. On 200 the countdown
        // starts; on any other code obj is cast to String and shown as the error.
        UserApi.getVfCode(phone, "9", etCaptcha.getText().toString(), mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object obj) {
                dismissProgress();
                if (code == 200) {
                    getVFCode();
                } else {
                    toast((String) obj);
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                dismissProgress();
                toast(errorMessage);
            }
        });
    }

    private void initView() {
        this.setAndroidNativeLightStatusBar(mActivity, true, false);
        Typeface iconfont = Typeface.createFromAsset(this.getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setTypeface(iconfont);
        tvPhone.setText("短信验证码已发送至：" + StringUtil.getPwdPhone(phone));
        // Each field's underline view switches to the theme colour while the field has focus and
        // back to grey when it loses it.
        etCaptcha.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                viewCaptcha.setBackgroundResource(hasFocus ? R.color.color_theme : R.color.backgrod_d9);
            }
        });
        etVfCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                viewVfCode.setBackgroundResource(hasFocus ? R.color.color_theme : R.color.backgrod_d9);
            }
        });
        // Both fields get a watcher so that an edit to either one re-evaluates the login button
        // style.
        etCaptcha.addTextChangedListener(new VFCodeTextWatcher());
        etVfCode.addTextChangedListener(new VFCodeTextWatcher());
    }

    /*验证码倒计时*/
    public void getVFCode() {
        // The runnable reposts itself through the mRunnable field every second. Starting from 60,
        // the label first changes after one second to "59s…". On the sixtieth run mSeconds hits 0,
        // the label resets, mRunnable becomes null (re-enabling the resend tap) and mSeconds
        // returns to 60.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                mSeconds--;
                if (mSeconds <= 0) {
                    tvCountDown.setText("重新获取验证码");
                    mRunnable = null;
                    mSeconds = 60;
                } else {
                    tvCountDown.setText(mSeconds + "s后重新获取");
                    mHandler.postDelayed(mRunnable, 1000);
                }
            }
        };
        mHandler.postDelayed(mRunnable, 1000);
    }

    /*判断按钮是否可以点击*/
    private void butIsClick() {
        int vfCodeLength = etVfCode.getText().toString().trim().length();
        int captchaLength = etCaptcha.getText().toString().trim().length();
        // For example, a 4-digit SMS code and a 4-character captcha give the active style. Only
        // the look changes; the click handler checks emptiness, not length.
        if (vfCodeLength >= 4 && captchaLength >= 4) {
            tvLogin.setBackgroundResource(R.drawable.btn_theme_selector);
            tvLogin.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvLogin.setBackgroundResource(R.drawable.shape_fillet_grey_24dp);
            tvLogin.setTextColor(getResources().getColor(R.color.black_999));
        }
    }

    /**
     * Only onTextChanged does work, calling butIsClick after every edit.
     */
    class VFCodeTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            butIsClick();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @OnClick({R.id.toolbar_tv_back, R.id.img_captcha, R.id.tv_countDown, R.id.tv_login})
    public void onViewClicked(View view) {
        // Applies to all four bound views, in addition to the debouncing listener set by the view
        // binding.
        if (NoDoubleClickUtils.isDoubleClick(500)) {//防止暴力点击
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_tv_back:
                //返回
                finish();
                break;
            case R.id.img_captcha:
                //更换验证码
                initCaptcha();
                break;
            case R.id.tv_countDown:
                //获取验证码
                if (mRunnable == null) {
                    String captcha = etCaptcha.getText().toString();
                    if (StringUtil.isEmpty(captcha)) {
                        toast("请输入图形码");
                        return;
                    }
                    initData();
                }
                break;
            case R.id.tv_login:
                //登录
                String vfCode = etVfCode.getText().toString();
                if (StringUtil.isEmpty(vfCode)) {
                    toast("请输入短信验证码");
                    return;
                }
                login(vfCode);
                break;
        }
    }

    /*是否变更邀请码*/
    private void changeInvitationCode(String vfCode) {
        showKeyboard(true);
        // The dialog cannot be dismissed by an outside touch or a drag, so the user must pick
        // cancel or complete. Both paths lead back to login(vfCode).
        new XPopup.Builder(mActivity).dismissOnTouchOutside(false)
                .enableDrag(false)
                .asCustom(new EditTextButtomDialog(mActivity, "", "邀请码", new EditTextButtomDialog.onListener() {
                    @Override
                    public void cancel() {
                        login(vfCode);
                    }

                    @Override
                    public void complete(String inviteCode) {
                        insInviteCodeAdd(inviteCode, vfCode);
                    }
                }))
                .show();
    }

    /*绑定邀请码*/
    private void insInviteCodeAdd(String inviteCode, String vfCode) {
        showProgress(false);
        UserApi.insInviteCodeAdd(inviteCode, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object obj) {
                dismissProgress();
                // Login is retried only on 200; any other code just dismisses the progress.
                if (code == 200) {
                    login(vfCode);
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                dismissProgress();
                toast(errorMessage);
            }
        });
    }

    /*登录*/
    private void login(String vfCode) {
        showProgress(false);
        // The progress shown here stays up on the 200 path until the NimUIKit login callbacks
        // dismiss it.
        UserApi.login("5", "", "", phone, vfCode, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object obj) {
                if (code == 200) {
                    // A null bean with code 200 is treated as a failed login.
                    UserBean userBean = (UserBean) obj;
                    if (userBean != null) {
                        yunXinLogin(userBean);
                    } else {
                        dismissProgress();
                        toast("登录失败");
                    }
                } else if (code == 220) {
                    // On 220 the account and user data are stored before the invitation dialog
                    // appears, and the next login call repeats with the same SMS code.
                    dismissProgress();
                    //需要同步邀请码
                    UserBean userBean = (UserBean) obj;
                    DemoCache.setAccount(userBean.getUserid());
                    Preferences.saveUserData(userBean);
                    changeInvitationCode(vfCode);
                } else {
                    //失败
                    dismissProgress();
                    // For codes other than 200 and 220, obj is expected to be the error message
                    // string.
                    toast((String) obj);
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                dismissProgress();
                toast(errorMessage);
            }
        });
    }

    //网易云登录
    private void yunXinLogin(UserBean userBean) {
        // Logs in with the user id and yxtoken from the server reply. The local account, user data
        // and "islogin" flag are written only in onSuccess.
        loginRequest = NimUIKit.login(new LoginInfo(userBean.getUserid(), userBean.getYxtoken()), new com.netease.nimlib.sdk.RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                dismissProgress();
                onLoginDone();
                DemoCache.setAccount(userBean.getUserid());
                Preferences.saveUserData(userBean);
                Preferences.saveBoolean("islogin", true);
                initNotificationConfig();
                MainActivity.start(mActivity);
                finish();
            }

            @Override
            public void onFailed(int code) {
                dismissProgress();
                onLoginDone();
                // Codes 302 and 404 get the wrong-account-or-password message; any other code is
                // appended to a generic failure message.
                if (code == 302 || code == 404) {
                    toast("账号或密码错误");
                } else {
                    toast("登录失败：" + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                dismissProgress();
                toast("帐号无效");
                onLoginDone();
            }
        });
    }

    private void onLoginDone() {
        loginRequest = null;
    }


    // 初始化消息提醒
    private void initNotificationConfig() {
        // 初始化消息提醒配置
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // With no stored status-bar config, the default from DemoCache is used and saved back, so
        // later reads find it.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Stops a running countdown from posting further label updates after the activity is
            // gone.
            mHandler.removeCallbacks(mRunnable);
        }
    }
}
