/*
 * Runs a two-step phone-number change screen: opened with type "1" it shows the stored number
 * read-only so the user can verify it with an SMS code, and once the server accepts that code it
 * reopens itself with type "2" to collect and verify a new number. onViewClicked handles the four
 * bound buttons; the countdown button sends a code through getVFCode, and the complete button
 * calls checkOldPhone or checkNewPhone depending on type. The phone and vfCode fields are read
 * from the inputs just before each request. mRunnable also marks whether a resend countdown is
 * running. ChangePhoneTextWatcher restyles the complete button after every edit.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.CustomerButtomDialog;

public class ChangePhoneActivity extends BaseActivity {

    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.et_phone_new)
    EditText etPhoneNew;
    @BindView(R.id.view_phone_new)
    View viewPhoneNew;
    @BindView(R.id.tv_countDown)
    TextView tvCountDown;
    @BindView(R.id.et_vfCode)
    EditText etVfCode;
    @BindView(R.id.view_VfCode)
    View viewVfCode;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.tv_ShowTip)
    TextView tvShowTip;
    @BindView(R.id.tv_Phone)
    TextView tvPhone;

    /**
     * Same object as this, kept so the anonymous callbacks and the dialog builder can reach an
     * Activity or Context.
     */
    private Activity mActivity;
    /**
     * Countdown tick. It is set after a successful send and cleared when the count reaches zero,
     * and onViewClicked will not request another code while it is set.
     */
    private Runnable mRunnable;
    /**
     * Created when the activity is constructed, so posted ticks run on that thread's looper, which
     * is where tvCountDown is updated.
     */
    private Handler mHandler = new Handler();
    /**
     * Seconds left before a new code may be requested; it drops by one per tick and is put back to
     * 60 when it reaches zero.
     */
    private int mSeconds = 60;
    private String type = "1";//1为验证手机号，2为更换手机号
    /**
     * Trimmed input captured in onViewClicked right before getVFCode, checkOldPhone or
     * checkNewPhone reads it.
     */
    private String phone;
    private String vfCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_changephone_layout);
        ButterKnife.bind(this);
        mActivity = this;
        // The mode comes only from the intent extra set by start(); any value other than "2" takes
        // the verify-current-phone branch in initView and onViewClicked.
        type = getIntent().getStringExtra("type");
        initView();
    }

    /**
     * 初始化页面
     */
    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);
        Typeface iconFont = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setTypeface(iconFont);
        if (type.equals("2")) {
            toolbarTvTitle.setText("更换手机号");
            tvPhone.setText("新手机号");
            tvShowTip.setVisibility(View.GONE);
            tvComplete.setText("完成绑定");
        } else {
            toolbarTvTitle.setText("验证当前手机");
            tvPhone.setText("原手机号");
            tvShowTip.setVisibility(View.VISIBLE);
            tvComplete.setText("绑定新手机");
            // In verify mode the stored number is filled in and the field is made unfocusable and
            // disabled, so the code is requested for that number and the user cannot edit it.
            etPhoneNew.setText(Preferences.getUserPhone());
            etPhoneNew.setFocusableInTouchMode(false);
            etPhoneNew.setFocusable(false);
            etPhoneNew.setEnabled(false);
        }
        // Both inputs use the same watcher class, so an edit to either one re-runs butIsClick.
        etPhoneNew.addTextChangedListener(new ChangePhoneTextWatcher());
        etVfCode.addTextChangedListener(new ChangePhoneTextWatcher());
        // The line under each input turns the theme color while its field has focus and goes back
        // to grey when focus leaves.
        etPhoneNew.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                viewPhoneNew.setBackgroundResource(hasFocus ? R.color.color_theme : R.color.grey_t_e9e9);
            }
        });
        etVfCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                viewVfCode.setBackgroundResource(hasFocus ? R.color.color_theme : R.color.grey_t_e9e9);
            }
        });
    }

    /**
     * Entry point used by other screens and by checkOldPhone; type "2" opens the new-number step.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, ChangePhoneActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Requests an SMS code for the phone field. On code 200 it starts a one-second countdown; any
     * other code shows the returned data as a toast.
     */
    public void getVFCode() {
        showProgress(false);
        NewUserApi.sendCodeSignup(phone, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    // Each tick posts itself again until mSeconds hits zero. Example: starting at
                    // 60, the first tick one second after success shows "59s…". The sixtieth tick,
                    // about 60 seconds later, brings mSeconds to 0, restores the resend text,
                    // clears mRunnable and resets mSeconds to 60, so the next click can send
                    // again.
                    mRunnable = new Runnable() {
                        @Override
                        public void run() {
                            mSeconds--;
                            if (mSeconds <= 0) {
                                //移除倒计时任务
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
                    toast((String) data);
                }
            }

            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }
        });
    }

    @OnClick({R.id.toolbar_tv_back, R.id.tv_countDown, R.id.tv_complete, R.id.tv_ShowTip})
    public void onViewClicked(View view) {
        // Skips the click when isDoubleClick(500) returns true, before any branch runs.
        if (NoDoubleClickUtils.isDoubleClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_tv_back:
                finish();
                break;
            case R.id.tv_ShowTip:
                new XPopup.Builder(mActivity)
                        .dismissOnTouchOutside(true)
                        .enableDrag(false)
                        .asCustom(new CustomerButtomDialog(mActivity))
                        .show();
                break;
            case R.id.tv_countDown:
                phone = etPhoneNew.getText().toString().trim();
                // A number shorter than 11 characters after trimming is rejected with a prompt;
                // for example, a 10-digit entry never reaches getVFCode.
                if (StringUtil.isEmpty(phone) || phone.trim().length() < 11) {
                    toast("请输入手机号");
                    return;
                }
                // While a countdown is running mRunnable is non-null, so extra taps do not send
                // another code.
                if (mRunnable == null) {
                    getVFCode();
                }
                break;
            case R.id.tv_complete:
                phone = etPhoneNew.getText().toString().trim();
                vfCode = etVfCode.getText().toString().trim();
                // Uses the same thresholds as butIsClick (11 for the phone, 4 for the code); below
                // them the tap returns without any message.
                if (phone.trim().length() < 11 || vfCode.trim().length() < 4) {
                    return;
                }
                if (type.equals("2")) {
                    checkNewPhone();
                } else {
                    checkOldPhone();
                }
                break;
        }
    }

    /**
     * 更换手机号
     */
    private void checkNewPhone() {
        // On code 200 the new number is saved through Preferences.setUserPhone and the screen
        // closes; any other code only dismisses the progress indicator.
        showProgress(false);
        NewUserApi.checkNewPhone(phone, vfCode, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    Preferences.setUserPhone(phone);
                    toast("修改成功");
                    finish();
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
     * 验证原手机号
     */
    private void checkOldPhone() {
        showProgress(false);
        NewUserApi.checkOldPhone(phone, vfCode, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if (code == 200) {
                    // Verification passed, so the same screen is opened with type "2" and this
                    // instance finishes.
                    ChangePhoneActivity.start(mActivity, "2");
                    finish();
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
     * Only onTextChanged does any work: it restyles the complete button after each change to
     * either input.
     */
    class ChangePhoneTextWatcher implements TextWatcher {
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

    /**
     * TextWatcher是否可点击
     */
    private void butIsClick() {
        // Lengths are measured after trimming, so spaces do not count toward the 11 and 4
        // minimums. This only changes the button's look; onViewClicked checks the lengths again
        // before any request.
        int p = etPhoneNew.getText().toString().trim().length();
        int v = etVfCode.getText().toString().trim().length();
        if (p >= 11 && v >= 4) {
            tvComplete.setBackgroundResource(R.drawable.btn_theme_selector);
            tvComplete.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvComplete.setBackgroundResource(R.drawable.shape_fillet_grey_24dp);
            tvComplete.setTextColor(getResources().getColor(R.color.black_999));
        }
    }
}
