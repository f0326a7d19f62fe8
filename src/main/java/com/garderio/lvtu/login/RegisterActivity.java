/*
 * Runs the sign-up screen: onCreate binds the views, and initView wires a tappable agreement text,
 * text watchers and focus listeners. Every edit in the five text fields restyles the register
 * button and shows or hides the clear icons. Clicks go through onViewClicked, which clears fields,
 * toggles password visibility, flips the agreement flag, requests a verification code or submits
 * the form. A code request stores phone and, on a 200 reply, starts a one-second countdown kept in
 * mRunnable, mSeconds and mHandler that blocks new requests until it ends.
 */
package com.garderio.lvtu.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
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
import com.garderio.lvtu.setting.AgreementActivity;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.StringUtil;

/**
 * <pre>
 *     desc  :注册页面
 * </pre>
 */

public class RegisterActivity extends BaseActivity {

  /**
   * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
   */
  @BindView(R.id.toolbar_tv_back)
  TextView toolbarTvBack;
  @BindView(R.id.tv_clean)
  ImageView tvClean;
  @BindView(R.id.et_phone)
  EditText etPhone;
  @BindView(R.id.view_phone)
  View viewPhone;
  @BindView(R.id.tv_countDown)
  TextView tvCountDown;
  @BindView(R.id.et_vfCode)
  EditText etVfCode;
  @BindView(R.id.view_VfCode)
  View viewVfCode;
  @BindView(R.id.tv_isShow)
  ImageView tvIsShow;
  @BindView(R.id.et_psw)
  EditText etPsw;
  @BindView(R.id.view_psw)
  View viewPsw;
  @BindView(R.id.tv_isShow2)
  ImageView tvIsShow2;
  @BindView(R.id.et_psw2)
  EditText etPsw2;
  @BindView(R.id.view_psw2)
  View viewPsw2;
  @BindView(R.id.tv_InvitationCodeClean)
  ImageView tvInvitationCodeClean;
  @BindView(R.id.et_InvitationCode)
  EditText etInvitationCode;
  @BindView(R.id.view_InvitationCode)
  View viewInvitationCode;
  @BindView(R.id.tv_protocol)
  TextView tvProtocol;
  @BindView(R.id.tv_register)
  TextView tvRegister;
  @BindView(R.id.tv_registerError)
  TextView tvRegisterError;
  private Activity mActivity;
  /**
   * Created with the activity, so countdown ticks run on the thread that built it, the UI thread.
   */
  private Handler mHandler = new Handler();
  /**
   * Non-null only while a countdown is running; tv_countDown clicks check it so no new code
   * request starts mid-countdown.
   */
  private Runnable mRunnable;
  /**
   * Seconds left in the countdown; each tick subtracts one, and it is reset to 60 when the
   * countdown ends.
   */
  private int mSeconds = 60;
  /**
   * Flipped by taps on tvProtocol; the register click refuses to submit while this is false.
   */
  private boolean isAgree = false;
  /**
   * These three are written in onViewClicked just before getVFCode or signup runs, and those
   * methods read them instead of the text fields.
   */
  private String phone;
  private String psw;
  private String vfCode;


  /**
   * 进入注册界面
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, RegisterActivity.class);
    context.startActivity(intent);
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //弹出软键盘时平移窗口
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    // 设置布局内容
    setContentView(R.layout.activity_register_layout);
    // 初始化控件
    ButterKnife.bind(this);
    mActivity = this;
    // initView reads the bound views and mActivity, so it has to run after ButterKnife.bind and
    // the assignment above.
    initView();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (null != mHandler) {
      // Stops a running countdown so it does not keep updating tvCountDown after the activity is
      // destroyed.
      mHandler.removeCallbacks(mRunnable);
    }
  }

  private void initView() {
    setAndroidNativeLightStatusBar(mActivity, true, false);
    // The back button's text is a string resource drawn with this icon font, so it shows as a
    // glyph.
    Typeface iconfont = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
    toolbarTvBack.setText(R.string.icon_quxiao);
    toolbarTvBack.setTypeface(iconfont);

    SpannableStringBuilder ssb = new SpannableStringBuilder("注册即代表同意《服务协议》与《隐私政策》");
    ClickableSpan clickableSpan = new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        AgreementActivity.start(mActivity, "1");
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(getResources().getColor(R.color.color_theme));
      }
    };
    // In the 20-character text, indices 7 to 13 (end exclusive) cover 《服务协议》; tapping it opens
    // AgreementActivity with "1".
    ssb.setSpan(clickableSpan, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    ClickableSpan clickableSpan2 = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        AgreementActivity.start(mActivity, "3");
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(getResources().getColor(R.color.color_theme));
      }
    };
    // Indices 14 to 20 cover the last six characters, 《隐私政策》, and open AgreementActivity with "3".
    ssb.setSpan(clickableSpan2, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    // LinkMovementMethod lets the ClickableSpans receive taps; the fully transparent highlight
    // color hides the highlight a tap would show.
    tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    tvProtocol.setText(ssb);
    tvProtocol.setHighlightColor(Color.parseColor("#00000000"));

    // 为文本框设置文本变动监听器
    etPhone.addTextChangedListener(new RegisterTextWatcher());
    // Each field gets its own watcher, and a change in any one of them reruns butIsClick over all
    // five fields.
    etInvitationCode.addTextChangedListener(new RegisterTextWatcher());
    etPsw.addTextChangedListener(new RegisterTextWatcher());
    etPsw2.addTextChangedListener(new RegisterTextWatcher());
    etVfCode.addTextChangedListener(new RegisterTextWatcher());
      //输入框获取焦点时，下划线变色
      etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
          @Override
          public void onFocusChange(View v, boolean hasFocus) {
              if (hasFocus){
                  viewPhone.setBackgroundResource(R.color.color_theme);
              }else {
                  viewPhone.setBackgroundResource(R.color.backgrod_d9);
              }
          }
      });
      etInvitationCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
          @Override
          public void onFocusChange(View v, boolean hasFocus) {
              if (hasFocus){
                  viewInvitationCode.setBackgroundResource(R.color.color_theme);
              }else {
                  viewInvitationCode.setBackgroundResource(R.color.backgrod_d9);
              }
          }
      });
      etPsw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
          @Override
          public void onFocusChange(View v, boolean hasFocus) {
              if (hasFocus){
                  viewPsw.setBackgroundResource(R.color.color_theme);
              }else {
                  viewPsw.setBackgroundResource(R.color.backgrod_d9);
              }
          }
      });
      etPsw2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
          @Override
          public void onFocusChange(View v, boolean hasFocus) {
              if (hasFocus){
                  viewPsw2.setBackgroundResource(R.color.color_theme);
              }else {
                  viewPsw2.setBackgroundResource(R.color.backgrod_d9);
              }
          }
      });
      etVfCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
          @Override
          public void onFocusChange(View v, boolean hasFocus) {
              if (hasFocus){
                  viewVfCode.setBackgroundResource(R.color.color_theme);
              }else {
                  viewVfCode.setBackgroundResource(R.color.backgrod_d9);
              }
          }
      });
  }

    @OnClick({R.id.toolbar_tv_back, R.id.tv_clean, R.id.tv_countDown, R.id.tv_isShow, R.id.tv_protocol,
            R.id.tv_register, R.id.tv_isShow2,R.id.tv_InvitationCodeClean})
  public void onViewClicked(View view) {
    // Clicks for which NoDoubleClickUtils.isDoubleClick(500) returns true are ignored entirely.
    if (!NoDoubleClickUtils.isDoubleClick(500)){
        switch (view.getId()) {
            case R.id.tv_clean:
                //清空账号文本框内容
                etPhone.setText("");
                break;
            case R.id.tv_InvitationCodeClean:
                //清空邀请码文本框内容
                etInvitationCode.setText("");
                break;
            case R.id.tv_countDown:
                // Stores the trimmed number in phone, which getVFCode sends; an entry shorter than
                // 11 characters, such as 10 digits, only shows a toast.
                phone = etPhone.getText().toString().trim();
                if (StringUtil.isEmpty(phone)||phone.trim().length()<11) {
                    toast("请输入手机号");
                    return;
                }
                // While a countdown runs mRunnable is non-null, so the tap does nothing until the
                // countdown resets it.
                if (mRunnable == null)
                    getVFCode();
                break;
            case R.id.tv_isShow:
                // Compares against the shared PasswordTransformationMethod instance: masked text
                // becomes plain and the icon swaps; otherwise the text is masked again.
                if (etPsw.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    etPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    tvIsShow.setImageResource(R.mipmap.icon_xianshi);
                } else {
                    etPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    tvIsShow.setImageResource(R.mipmap.icon_yincang);
                }
                // Puts the cursor back at the end of the text after the transformation changes.
                etPsw.setSelection(etPsw.getText().toString().length());
                break;
            case R.id.tv_isShow2:
                if (etPsw2.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    etPsw2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    tvIsShow2.setImageResource(R.mipmap.icon_xianshi);
                } else {
                    etPsw2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    tvIsShow2.setImageResource(R.mipmap.icon_yincang);
                }
                etPsw2.setSelection(etPsw2.getText().toString().length());
                break;
            case R.id.toolbar_tv_back:
                finish();
                break;
            case R.id.tv_protocol:
                // The agreement state lives only in this field; the left drawable of tvProtocol
                // shows it.
                isAgree = !isAgree;
                tvProtocol.setCompoundDrawablesWithIntrinsicBounds(isAgree ? getResources().getDrawable(R.mipmap.icon_on_select) :
                    getResources().getDrawable(R.mipmap.icon_share_ofselect), null, null, null);
                break;
            case R.id.tv_register:
                //注册
                phone = etPhone.getText().toString().trim();
                // The password sent is the one from the confirmation field etPsw2; its equality
                // with etPsw is checked below before sending.
                psw = etPsw2.getText().toString().trim();
                vfCode = etVfCode.getText().toString().trim();
                if (!isAgree) {
                    toast("请勾选同意“服务协议”与“隐私政策”");
                    return;
                }
                // Needs at least 11 characters of phone, 6 of password and 4 of code, all trimmed;
                // a 5-character password, for example, makes the click end silently with no
                // message.
                if (isAgree && phone.trim().length() >= 11 && psw.trim().length() >= 6 && vfCode.trim().length() >= 4) {
                    //两次输入的密码一致
                    String s = etPsw.getText().toString().trim();
                    String s1 = etPsw2.getText().toString().trim();
                    if (s.equals(s1)) {
                        //注册请求
                        signup();
                    } else {
                        toast("两次密码输入不一致");
                    }
                }
                break;
        }

    }
  }
  private void signup() {
      // Both callbacks dismiss the progress indicator before doing anything else.
      showProgress(false);
      // The invitation code is read straight from its field and may be empty. A 200 returnCode
      // closes the screen; any other code toasts msg, which this path casts to String.
      NewUserApi.register(vfCode, phone, psw, etInvitationCode.getText().toString().trim(), mActivity, new RequestCallback() {
          @Override
          public void onFailed(String msg) {
              dismissProgress();
              toast(msg);
          }

          @Override
          public void onSuccess(int returnCode, Object msg) {
              dismissProgress();
              if (returnCode == 200) {
                  //注册成功
                  finish();
              } else {
                  toast((String) msg);
              }
          }
      });
  }


    /**
     * 获取验证码
     */
    public void getVFCode() {
        showProgress(false);
        NewUserApi.sendCodeSignup(phone, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                dismissProgress();
                toast(msg);
            }

            @Override
            public void onSuccess(int returnCode, Object msg) {
                dismissProgress();
                if (returnCode == 200) {
                    // Each run subtracts one and reposts itself a second later: from 60 the label
                    // reads "59s后重新获取" after one second, and at 0, sixty seconds in, the label
                    // resets, mRunnable is cleared and mSeconds returns to 60.
                    mRunnable = new Runnable() {
                        @Override
                        public void run() {
                            mSeconds--;
                            if (mSeconds <= 0) {
                                //重新获取验证码
                                tvCountDown.setText("重新获取验证码");
                                mRunnable = null;
                                mSeconds = 60;
                            } else {
                                tvCountDown.setText(mSeconds + "s后重新获取");
                                mHandler.postDelayed(mRunnable, 1000);
                            }
                        }
                    };
                    // The first tick comes one second after the reply, so for that second the
                    // label keeps its earlier text.
                    mHandler.postDelayed(mRunnable, 1000);
                } else {
                    toast((String) msg);
                }

            }
        });
    }

  /**
   * Only onTextChanged does work; the other two callbacks are empty.
   */
  class RegisterTextWatcher implements TextWatcher {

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

    /**
     * 判断按钮是否可点击
     */

  private void butIsClick() {
    //获取输入长度
    int inputLength1 = etPhone.getText().toString().trim().length();
    int inputLength5 = etInvitationCode.getText().toString().trim().length();
    int inputLength2 = etPsw.getText().toString().trim().length();
    int inputLength4 = etPsw2.getText().toString().trim().length();
    int inputLength3 = etVfCode.getText().toString().trim().length();
    //将输入长度与最小长度进行比较
    // 以确定注册按钮的样式
    tvClean.setVisibility((inputLength1 > 0) ?View.VISIBLE :View.GONE);
    tvInvitationCodeClean.setVisibility((inputLength5 > 0) ?View.VISIBLE :View.GONE);
    // Uses the submit thresholds from onViewClicked and also requires etPsw to have at least 6
    // characters; the invitation code plays no part. This only restyles tvRegister and never
    // disables it, so the click handler checks the lengths again.
    if (inputLength1 >= 11 && inputLength2 >= 6 && inputLength4 >= 6 && inputLength3 >= 4){
        tvRegister.setBackgroundResource(R.drawable.btn_theme_selector);
        tvRegister.setTextColor(getResources().getColor(R.color.white));
    }else {
        tvRegister.setBackgroundResource(R.drawable.shape_fillet_grey_24dp);
        tvRegister.setTextColor(getResources().getColor(R.color.black_999));
    }
  }
}
