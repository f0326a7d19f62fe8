/*
 * Reuses the whole login-password screen (layout, code sending and submit flow) and only overrides
 * the hooks that SettingPwdActivity calls. initView changes the labels and switches to numeric
 * input, checkPsw enforces six digits, pswType picks the request type and onPswSaved handles the
 * step after saving. The saved flag it writes is what SafetyActivity and this screen's title read.
 */
package com.garderio.lvtu.setting;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;

import com.garderio.lvtu.utils.Preferences;

/**
 * 设置/找回支付密码：与登录密码同一页面和接口（upuserconfig，type 为支付密码），密码为6位数字。
 * 设置成功后记下“已设置支付密码”，提现、余额支付等入口据此弹出支付密码框
 */
public class SettingPayPwdActivity extends SettingPwdActivity {

    /** 修改类型（upuserconfig 的 type）：支付密码 */
    static final String TYPE_PAY_PSW = "2";

    /**
     * 启动此activity
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SettingPayPwdActivity.class));
    }

    @Override
    protected void initView() {
        // super must run first, because it sets the login-password texts and input types that the
        // lines below overwrite.
        super.initView();
        toolbarTvTitle.setText(Preferences.isSettingPayPsw() ? "修改支付密码" : "设置支付密码");
        etPsw.setHint("请输入6位数字支付密码");
        etConfirmPsw.setHint("请再次输入支付密码");
        etPsw.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        etConfirmPsw.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // LengthFilter stops typing at 6 characters, but shorter input such as "12345" is still
        // possible and is rejected by checkPsw.
        etPsw.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        etConfirmPsw.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }

    @Override
    protected boolean checkPsw(String psw) {
        // matches requires the whole string to be exactly six digits, so "12a456" fails; a seventh
        // digit can't be typed because of the length filter.
        if (!psw.matches("\\d{6}")) {
            toast("请输入6位数字支付密码");
            return false;
        }
        return true;
    }

    @Override
    protected String pswType() {
        return TYPE_PAY_PSW;
    }

    @Override
    protected void onPswSaved() {
        // The flag is set before finish, so SafetyActivity.onResume, which runs when this screen
        // closes, already shows it as set.
        Preferences.setPayPsw(true);
        toast("支付密码设置成功");
        finish();
    }
}
