/*
 * Runs a phone-binding screen: the user enters a phone number, requests a verification code, and
 * submits it with an optional invitation code. Submitting chains three asynchronous steps, each
 * started from the previous callback: bindPhone stores the returned token, getUserInfo fetches the
 * profile, and yunXinLogin signs into NIM with the profile's uid and token before opening
 * MainActivity. A Handler-posted Runnable, sharing state through mRunnable and mSeconds, drives a
 * 60-second resend countdown and blocks new code requests while it runs. Text watchers on all
 * three fields call butIsClick to refresh the clear icons and the look of the complete button.
 */
package com.garderio.lvtu.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.garderio.lvtu.MainActivity;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.NewUserInfoBean;
import com.garderio.lvtu.nim.helpclass.DemoCache;
import com.garderio.lvtu.nim.helpclass.UserPreferences;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.AppManager;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.StringUtil;

/**
 * The annotated view fields are filled in by ButterKnife.bind in onCreate, so they are null before
 * that call and must not be touched earlier.
 */
public class BindPhoneActivity extends BaseActivity {
    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.img_isclose)
    ImageView imgIsclose;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.img_InvitationCode)
    ImageView imgInvitationCode;
    @BindView(R.id.et_InvitationCode)
    EditText etInvitationCode;
    @BindView(R.id.tv_countDown)
    TextView tvCountDown;
    @BindView(R.id.et_vfCode)
    EditText etVfCode;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.view_VfCode)
    View viewVfCode;
    @BindView(R.id.view_phone)
    View viewPhone;
    @BindView(R.id.view_InvitationCode)
    View viewInvitationCode;
    /**
     * Both hold the trimmed text captured at the last click, and bindPhone and getVFCode read them
     * instead of the fields.
     */
    private String phone, vfCode;

    /**
     * Set while a NIM login is pending; every callback path calls onLoginDone to clear it.
     */
    private AbortableFuture<LoginInfo> loginRequest;

    private Activity mActivity;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity, the
     * main thread, so the countdown Runnable may update tvCountDown directly.
     */
    private Handler mHandler = new Handler();
    /**
     * Non-null exactly while a countdown is scheduled; tv_countDown clicks check it to avoid
     * starting a second countdown.
     */
    private Runnable mRunnable;
    /**
     * Seconds left on the resend countdown; it is decremented before display and reset to 60 when
     * the countdown ends.
     */
    private int mSeconds = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window so that the focused field stays above the soft keyboard
        // instead of the layout being resized.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_bindphone_layout);
        ButterKnife.bind(this);
        mActivity = this;
        initView();
    }

    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);
        // The back button's text is an icon glyph string, which only renders as an icon with this
        // asset font applied.
        Typeface iconFont = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setText(R.string.icon_quxiao);
        toolbarTvBack.setTypeface(iconFont);
        // Each field gets its own watcher, but every watcher calls butIsClick, which rereads all
        // three fields, so an edit to any one refreshes the whole screen state.
        etPhone.addTextChangedListener(new BindPhoneTextWatcher());
        etInvitationCode.addTextChangedListener(new BindPhoneTextWatcher());
        etVfCode.addTextChangedListener(new BindPhoneTextWatcher());
        // While a field has focus, its underline view takes the theme colour, and it returns to
        // grey when focus leaves.
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                viewPhone.setBackgroundResource(hasFocus ? R.color.color_theme : R.color.backgrod_d9);
            }
        });
        etInvitationCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                viewInvitationCode.setBackgroundResource(hasFocus ? R.color.color_theme : R.color.backgrod_d9);
            }
        });

        etVfCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                viewVfCode.setBackgroundResource(hasFocus ? R.color.color_theme : R.color.backgrod_d9);
            }
        });
    }

    @OnClick({R.id.toolbar_tv_back, R.id.img_isclose, R.id.img_InvitationCode, R.id.tv_countDown, R.id.tv_complete})
    public void onViewClicked(View view) {
        // When isDoubleClick(500) reports a repeat click within 500 ms, the whole switch is
        // skipped, so no action runs twice.
        if (!NoDoubleClickUtils.isDoubleClick(500)) {
            switch (view.getId()) {
                case R.id.toolbar_tv_back:
                    finish();
                    break;
                case R.id.img_isclose:
                    etPhone.setText("");
                    break;
                case R.id.img_InvitationCode:
                    etInvitationCode.setText("");
                    break;
                case R.id.tv_countDown:
                    phone = etPhone.getText().toString().trim();
                    // A number must have at least 11 characters after trimming. For example,
                    // "1380013800" (10 characters) falls through to the toast asking for a phone
                    // number.
                    if (!StringUtil.isEmpty(phone) && phone.trim().length() >= 11) {
                        // While a countdown runs (mRunnable set), further taps do nothing, so no
                        // new code is requested before it expires.
                        if (mRunnable == null) {
                            getVFCode();
                        }
                    } else toast("请输入手机号");
                    break;
                case R.id.tv_complete:
                    phone = etPhone.getText().toString().trim();
                    vfCode = etVfCode.getText().toString().trim();
                    // These are the same thresholds butIsClick uses to colour the button. Shorter
                    // input is ignored silently, with no toast.
                    if (phone.trim().length() >= 11 && vfCode.trim().length() >= 4) {
                        bindPhone();
                    }
                    break;
            }
        }
    }

    private void bindPhone() {
        showProgress(false);
        // The invitation code is sent as typed, without trimming, and may be empty because no
        // check requires it.
        NewUserApi.bindPhone(phone, vfCode, etInvitationCode.getText().toString(), mActivity, new RequestCallback() {
            @Override
            public void onFailed(String errorMessage) {
                dismissProgress();
                toast(errorMessage);
            }

            @Override
            public void onSuccess(int code, Object data) {
                if (code == 200) {
                    // On code 200 the data is cast to String and stored as the user token before
                    // the profile request, which presumably depends on that token.
                    Preferences.setUserToken((String) data);
                    // The progress indicator is not dismissed here; getUserInfo shows it again and
                    // takes over dismissing it.
                    getUserInfo();
                } else {
                    dismissProgress();
                    toast((String) data);
                }
            }
        });
    }

    public void getVFCode() {
        showProgress(false);
        NewUserApi.sendCodeBindPhone(phone, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String errorMessage) {
                dismissProgress();
                toast(errorMessage);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    // The countdown is created only after the server accepts the send, so a failed
                    // request leaves the button ready for another attempt.
                    mRunnable = new Runnable() {
                        public void run() {
                            // Trace: starting at 60, the first tick after one second shows "59s…".
                            // After 60 ticks mSeconds reaches 0, the label resets, mRunnable is
                            // cleared to unlock new requests, and mSeconds goes back to 60.
                            mSeconds--;
                            if (mSeconds <= 0) {
                                tvCountDown.setText("重新获取验证码");
                                mRunnable = null;
                                mSeconds = 60;
                            } else {
                                tvCountDown.setText(mSeconds + "s后重新获取");
                                // Each tick reposts the same Runnable one second later, so exactly
                                // one pending tick exists at a time.
                                mHandler.postDelayed(mRunnable, 1000);
                            }
                        }
                    };
                    mHandler.postDelayed(mRunnable, 1000);
                } else {
                    // Any non-200 code shows the server's message, with data cast to String, and
                    // starts no countdown.
                    toast((String) data);
                }
            }
        });
    }

    private void getUserInfo() {
        showProgress(false);
        NewUserApi.getUserInfo(mActivity, new RequestCallback() {
            @Override
            public void onFailed(String errorMessage) {
                dismissProgress();
                toast(errorMessage);
            }

            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                // A non-200 code or null data ends the flow silently, after the progress indicator
                // is dismissed.
                if (code == 200 && data != null) {
                    NewUserInfoBean newUserInfoBean = (NewUserInfoBean) data;
                    yunXinLogin(newUserInfoBean);
                }
            }
        });
    }

    private void yunXinLogin(NewUserInfoBean newUserInfoBean) { // 进行云信登录操作
        // The numeric uid is turned into a String by concatenation, because NIM's LoginInfo takes
        // a string account.
        loginRequest = NimUIKit.login(new LoginInfo(newUserInfoBean.getUid() + "", newUserInfoBean.getYxtoken()), new com.netease.nimlib.sdk.RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                dismissProgress();
                onLoginDone();
                Preferences.saveUserData(newUserInfoBean);
                Preferences.saveBoolean("islogin", true);
                initNotificationConfig();
                // Asks AppManager to finish any MainActivity instance before a new one is started,
                // then this screen finishes itself.
                AppManager.getAppManager().finishActivity(MainActivity.class);
                MainActivity.start(mActivity);
                finish();
            }

            @Override
            public void onFailed(int code) {
                dismissProgress();
                onLoginDone();
                // Codes 302 and 404 show a single account/password message; any other code is
                // shown appended to a generic login-failure text.
                if (code == 302 || code == 404) {
                    toast("账号或密码错误");
                } else toast("登录失败：" + code);
                Preferences.saveUserData(newUserInfoBean);
                Preferences.saveBoolean("islogin", true);
                initNotificationConfig();
                AppManager.getAppManager().finishActivity(MainActivity.class);
                MainActivity.start(mActivity);
                finish();
            }

            // An exception only reports an invalid account. Unlike the other two callbacks, it
            // saves nothing and stays on this screen.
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

    /**
     * Applies the stored notification toggle and status-bar config to NIMClient after login.
     */
    private void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // When no config has been stored yet, the default from DemoCache is used and persisted, so
        // later calls read it from UserPreferences.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    /**
     * Only onTextChanged does work. The other two callbacks are empty because TextWatcher requires
     * them.
     */
    class BindPhoneTextWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            butIsClick();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }
    }

    /**
     * Recomputes the whole UI state from the current trimmed field lengths, so the order of edits
     * never matters.
     */
    private void butIsClick() {
        int phoneLength = etPhone.getText().toString().trim().length();
        int InvitationCodeLength = etInvitationCode.getText().toString().trim().length();
        int vfCodeLength = etVfCode.getText().toString().trim().length();
        // A clear icon is shown only while its field is non-empty. The verification-code field has
        // no clear icon.
        imgIsclose.setVisibility(phoneLength > 0 ? View.VISIBLE : View.GONE);
        imgInvitationCode.setVisibility(InvitationCodeLength > 0 ? View.VISIBLE : View.GONE);

        // Only the button's look changes here; onViewClicked repeats the same length check before
        // submitting.
        if (phoneLength >= 11 && vfCodeLength >= 4) {
            tvComplete.setBackgroundResource(R.drawable.btn_theme_selector);
            tvComplete.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvComplete.setBackgroundResource(R.drawable.shape_fillet_grey_24dp);
            tvComplete.setTextColor(getResources().getColor(R.color.black_999));
        }
    }

    /**
     * Starts this screen from any Context with a plain Intent carrying no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        context.startActivity(intent);
    }

}
