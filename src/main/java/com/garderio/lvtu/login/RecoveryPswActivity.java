/*
 * Runs a password reset screen where the user types a phone number, a verification code and a new
 * password. A text watcher on each input reruns butIsClick after every edit, and that method
 * restyles the complete button once all three lengths are long enough. Clicks are routed by view
 * id. One of them asks NewUserApi to send a code and, on code 200, starts a Handler countdown of
 * one tick per second. The mRunnable field is non-null only while that countdown runs, which
 * blocks a second request, and onDestroy removes any pending tick. Completing sends forgetPsw and
 * closes the screen on code 200.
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
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.StringUtil;

public class RecoveryPswActivity extends BaseActivity {
    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.tv_recoveryPswError)
    TextView tvRecoveryPswError;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_clean)
    ImageView tvClean;
    @BindView(R.id.et_vfCode)
    EditText etVfCode;
    @BindView(R.id.tv_countDown)
    TextView tvCountDown;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.tv_isShow)
    ImageView tvIsShow;
    @BindView(R.id.view_phone)
    View viewPhone;
    @BindView(R.id.view_psw)
    View viewPsw;
    @BindView(R.id.view_VfCode)
    View viewVfCode;
    /**
     * Holds this activity; it is passed as the context argument to the NewUserApi calls.
     */
    private Activity mActivity;
    /**
     * Seconds left in the resend countdown; the countdown sets it back to 60 when it reaches zero.
     */
    private int mSeconds = 60;
    /**
     * Created on the thread that builds the activity, so the countdown posts to that thread's
     * looper and may update views.
     */
    private Handler mHandler = new Handler();
    /**
     * The fields phone, vfCode and psw are filled from the inputs in the click handler just before
     * getVFCode or changePwd reads them.
     */
    private String phone;
    private String vfCode;
    private String psw;
    private Runnable mRunnable;

    public static void start(Context context) {
        Intent intent = new Intent(context, RecoveryPswActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_recoverypsw_layout);
        // Has to follow setContentView so the annotated fields can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        mActivity = this;
        initView();
    }

    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);
        // The back button's text comes from a string resource and is drawn with this font from the
        // assets folder.
        Typeface font = Typeface.createFromAsset(this.getAssets(), "fonts/iconfont.ttf");
        this.toolbarTvBack.setText(R.string.icon_quxiao);
        this.toolbarTvBack.setTypeface(font);
        // Each input gets its own watcher, but all of them run the same check, so an edit to any
        // field restyles the button.
        etPhone.addTextChangedListener(new RecoveryPswTextWatcher());
        etPsw.addTextChangedListener(new RecoveryPswTextWatcher());
        etVfCode.addTextChangedListener(new RecoveryPswTextWatcher());
        // Colors the underline view with the theme color while its field has focus, and with the
        // grey color otherwise; the next two listeners do the same for the other fields.
        this.etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                viewPhone.setBackgroundResource(hasFocus ? R.color.color_theme : R.color.backgrod_d9);
            }
        });
        this.etPsw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                viewPsw.setBackgroundResource(hasFocus ? R.color.color_theme : R.color.backgrod_d9);
            }
        });
        this.etVfCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                viewVfCode.setBackgroundResource(hasFocus ? R.color.color_theme : R.color.backgrod_d9);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending countdown tick so it cannot run against views after the activity is
        // destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    /**
     * Changes only appearance, since the button stays clickable and onViewClicked checks the
     * lengths again. For example, 11 phone characters, 6 password characters and 4 code characters
     * after trimming give the theme style, while a 10-character phone gives the grey style.
     */
    private void butIsClick() {
        int phoneLength = etPhone.getText().toString().trim().length();
        int pswLength = etPsw.getText().toString().trim().length();
        int vfCodeLength = etVfCode.getText().toString().trim().length();
        tvClean.setVisibility(phoneLength > 0 ? View.VISIBLE : View.GONE);
        if (phoneLength >= 11) {
            if (pswLength >= 6 && vfCodeLength >= 4) {
                tvComplete.setBackgroundResource(R.drawable.btn_theme_selector);
                tvComplete.setTextColor(getResources().getColor(R.color.white));
                return;
            }
        }
        tvComplete.setBackgroundResource(R.drawable.shape_fillet_grey_24dp);
        tvComplete.setTextColor(getResources().getColor(R.color.black_999));
    }

    @OnClick({R.id.toolbar_tv_back, R.id.tv_clean, R.id.tv_isShow, R.id.tv_countDown, R.id.tv_complete})
    public void onViewClicked(View view) {
        if (NoDoubleClickUtils.isDoubleClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_tv_back:
                finish();
                break;
            case R.id.tv_clean:
                etPhone.setText("");
                break;
            case R.id.tv_isShow:
                // Compares against the shared singleton, so any other transformation counts as
                // visible and is switched back to masked.
                if (this.etPsw.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    this.etPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    this.tvIsShow.setImageResource(R.mipmap.icon_xianshi);
                } else {
                    this.etPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    this.tvIsShow.setImageResource(R.mipmap.icon_yincang);
                }
                // Puts the cursor back at the end of the text after the password is masked or
                // shown.
                this.etPsw.setSelection(etPsw.getText().toString().length());
                break;
            case R.id.tv_countDown:
                phone = this.etPhone.getText().toString().trim();
                if (StringUtil.isEmpty(phone) || phone.trim().length() < 11) {
                    toast("请输入手机号");
                    return;
                }
                // Taps during a running countdown do nothing, which prevents overlapping code
                // requests and countdowns.
                if (mRunnable == null) {
                    getVFCode();
                }
                break;
            case R.id.tv_complete:
                phone = etPhone.getText().toString().trim();
                psw = this.etPsw.getText().toString().trim();
                vfCode = etVfCode.getText().toString().trim();
                // Uses the same thresholds as butIsClick and returns without a message when the
                // input is too short.
                if (phone.trim().length() < 11 || psw.trim().length() < 6 || vfCode.trim().length() < 4) {
                    return;
                }
                changePwd();
                break;
        }
    }

    /**
     * 获取验证码
     */
    public void getVFCode() {
        showProgress(false);
        NewUserApi.sendCode(phone, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object o) {
                dismissProgress();
                if (code == 200) {
                    // The first tick runs 1 s after success and changes 60 to 59, showing "59s"
                    // and reposting itself. The sixtieth tick brings the count to 0, shows the
                    // retry text, clears mRunnable and resets the count to 60, so the next tap can
                    // request a new code.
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
                } else {
                    // On a non-200 code the payload is cast to String and shown as the message.
                    toast((String) o);
                }
            }

            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }
        });
    }


    private void changePwd() {
        showProgress(true);
        NewUserApi.forgetPsw(vfCode, psw, phone, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object o) {
                dismissProgress();
                // Only code 200 closes the screen; any other code stays on the form and shows the
                // payload as text.
                if (code == 200) {
                    finish();
                } else {
                    toast((String) o);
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
     * Only onTextChanged does anything, so the button state is re-checked on every character
     * change.
     */
    class RecoveryPswTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            butIsClick();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
}
