/*
 * Collects a new password twice plus an SMS code sent to the stored phone number, validates them
 * and submits them through NewUserApi.upDataUserPsw. It works as a template: onCreate binds the
 * views and calls initView, and the submit path calls checkPsw, pswType and onPswSaved, which
 * subclasses override to change the labels, rules, request type and the step after saving. A
 * Handler-driven countdown controls the resend button. mRunnable is non-null from a successful
 * send until 60 ticks end, and onDestroy removes it so no tick touches views after the screen is
 * gone.
 */
package com.garderio.lvtu.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.StringUtil;

/**
 * 设置/修改登录密码：向绑定手机号发送验证码，输入两次新密码后提交
 */
public class SettingPwdActivity extends BaseActivity {

    /** 修改类型（upuserconfig 的 type）：登录密码 */
    static final String TYPE_LOGIN_PSW = "1";

    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.tv_countDown)
    TextView tvCountDown;
    @BindView(R.id.tv_bindPhone)
    TextView tvBindPhone;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.et_confirmPsw)
    EditText etConfirmPsw;
    @BindView(R.id.et_vfCode)
    EditText etVfCode;

    /**
     * Protected so that subclasses can use it. It is set before initView runs.
     */
    protected Activity mActivity;
    /**
     * Read once in initView. When it is empty, the send button refuses to request a code.
     */
    private String phone;
    /** 倒计时秒数，结束后恢复为 60 */
    private int mSeconds = 60;
    /**
     * Created while the activity is constructed on the main thread, so the countdown ticks run
     * there and may update views.
     */
    private Handler mHandler = new Handler();
    /** 倒计时进行中不为 null，此时不再发送验证码 */
    private Runnable mRunnable;

    /**
     * 启动此activity
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SettingPwdActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settingpwd_layout);
        // Binding must come before initView, which uses the bound fields. It also attaches the
        // @OnClick handler.
        ButterKnife.bind(this);
        mActivity = this;
        // Subclasses override initView, and it runs only after the views are bound and mActivity
        // is set.
        initView();
    }

    protected void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setTypeface(iconfont);
        toolbarTvTitle.setText("设置登录密码");
        etPsw.setHint("请输入6-16位新密码");
        etConfirmPsw.setHint("请再次输入新密码");
        etPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etConfirmPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etVfCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        phone = Preferences.getUserPhone();
        tvBindPhone.setText(StringUtil.isEmpty(phone) ? "未绑定手机号" : "验证码将发送至 " + hidePhone(phone));
    }

    /** 手机号中间四位显示为 * */
    private static String hidePhone(String phone) {
        // Only an 11-character number is masked: "13812345678" becomes "138****5678", and any
        // other length is shown unchanged.
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    /** 密码规则，不符合时提示并返回 false */
    protected boolean checkPsw(String psw) {
        // The input was trimmed before this call, so surrounding spaces don't count. Lengths 6 and
        // 16 both pass.
        if (psw.length() < 6 || psw.length() > 16) {
            toast("请输入6-16位密码");
            return false;
        }
        return true;
    }

    /** 提交时的修改类型 */
    protected String pswType() {
        return TYPE_LOGIN_PSW;
    }

    /** 提交成功 */
    protected void onPswSaved() {
        toast("登录密码设置成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    @OnClick({R.id.toolbar_tv_back, R.id.tv_countDown, R.id.tv_complete})
    public void onViewClicked(View view) {
        if (NoDoubleClickUtils.isDoubleClick(500)) return;
        switch (view.getId()) {
            case R.id.toolbar_tv_back:
                finish();
                break;
            case R.id.tv_countDown:
                if (StringUtil.isEmpty(phone)) {
                    toast("请先绑定手机号");
                    return;
                }
                // While a countdown runs, mRunnable is non-null, so taps do nothing until it
                // finishes.
                if (mRunnable == null) {
                    getVFCode();
                }
                break;
            case R.id.tv_complete:
                String psw = etPsw.getText().toString().trim();
                String confirmPsw = etConfirmPsw.getText().toString().trim();
                String vfCode = etVfCode.getText().toString().trim();
                // The checks run in order and stop at the first failure, so only one toast shows:
                // the rule, then the match, then the code.
                if (!checkPsw(psw)) {
                    return;
                }
                if (!psw.equals(confirmPsw)) {
                    toast("两次输入的密码不一致");
                    return;
                }
                // Only a minimum of 4 characters is checked. Longer codes are sent to the server
                // as typed.
                if (vfCode.length() < 4) {
                    toast("请输入验证码");
                    return;
                }
                savePsw(vfCode, psw);
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getVFCode() {
        showProgress(false);
        NewUserApi.sendCode(phone, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object o) {
                dismissProgress();
                // The countdown starts only after the server accepts the send. On another code or
                // a failure, mRunnable stays null and the button can be tapped again.
                if (code == 200) {
                    mRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // Trace: the first tick, 1 s after success, makes mSeconds 59 and
                            // shows "59s后重新获取". The 60th tick brings it to 0, shows the resend
                            // text, clears mRunnable and resets mSeconds to 60 for the next send.
                            mSeconds--;
                            if (mSeconds <= 0) {
                                tvCountDown.setText("重新获取验证码");
                                // Clearing the field is what reopens the send button, and it tells
                                // onDestroy there is nothing to remove.
                                mRunnable = null;
                                mSeconds = 60;
                            } else {
                                tvCountDown.setText(mSeconds + "s后重新获取");
                                // Inside run, mRunnable still refers to this same runnable, so it
                                // re-posts itself one second later.
                                mHandler.postDelayed(mRunnable, 1000);
                            }
                        }
                    };
                    mHandler.postDelayed(mRunnable, 1000);
                }
            }

            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }
        });
    }

    /**
     * 提交新密码
     */
    private void savePsw(String vfCode, String psw) {
        showProgress(false);
        // pswType decides which password the server changes: "1" here and "2" in the payment
        // subclass.
        NewUserApi.upDataUserPsw(vfCode, psw, pswType(), mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object o) {
                dismissProgress();
                if (code == 200) {
                    // 修改成功后服务端返回新的登录凭证
                    if (o instanceof String && StringUtil.isNotEmpty((String) o)) {
                        Preferences.setUserToken((String) o);
                    }
                    // The subclass hook runs only on code 200. Other codes just dismiss the
                    // dialog.
                    onPswSaved();
                }
            }

            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }
        });
    }
}
