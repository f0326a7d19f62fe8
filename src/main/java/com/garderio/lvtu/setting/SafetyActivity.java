/*
 * Shows the account-and-security menu and sends each row to its own screen: login password,
 * payment password, third-party account binding and account deletion. onCreate wires every row to
 * onClick. onResume re-reads the stored payment-password flag, so the row text is current each
 * time the screen comes back into view, including after SettingPayPwdActivity saves. The binding
 * row first fetches the user's configuration from the server behind a progress dialog, and opens
 * BindAccountActivity only when that request returns code 200.
 */
package com.garderio.lvtu.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.UserConfigBean;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号与安全：登录密码、支付密码、第三方账号绑定、注销账号
 */
public class SafetyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Kept so the click cases and the anonymous request callback can pass this activity as the
     * Context.
     */
    private Activity mActivity;
    private TextView tvPayPswState;

    /**
     * 启动此activity
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SafetyActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_layout);
        mActivity = this;
        setAndroidNativeLightStatusBar(mActivity, true, false);
        TextView toolbarTvBack = findViewById(R.id.toolbar_tv_back);
        // The back arrow is a glyph from an icon font asset, so the text view needs that typeface
        // to draw it as an icon.
        toolbarTvBack.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf"));
        tvPayPswState = findViewById(R.id.tv_payPswState);
        toolbarTvBack.setOnClickListener(this);
        findViewById(R.id.tv_loginPsw).setOnClickListener(this);
        findViewById(R.id.ll_payPsw).setOnClickListener(this);
        findViewById(R.id.tv_bindAccount).setOnClickListener(this);
        findViewById(R.id.tv_logoutAccount).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从设置支付密码页返回时刷新
        tvPayPswState.setText(Preferences.isSettingPayPsw() ? "已设置" : "未设置");
    }

    @Override
    public void onClick(View view) {
        // The timestamp in NoDoubleClickUtils is shared app-wide, so a tap within 500 ms of any
        // accepted tap is dropped and one tap opens at most one screen.
        if (NoDoubleClickUtils.isDoubleClick(500)) return;
        switch (view.getId()) {
            case R.id.toolbar_tv_back:
                finish();
                break;
            case R.id.tv_loginPsw:
                SettingPwdActivity.start(mActivity);
                break;
            case R.id.ll_payPsw:
                SettingPayPwdActivity.start(mActivity);
                break;
            case R.id.tv_bindAccount:
                toBindAccount();
                break;
            case R.id.tv_logoutAccount:
                LogoutAccountActivity.start(mActivity);
                break;
        }
    }

    /**
     * 取已绑定的第三方账号后进入绑定页
     */
    private void toBindAccount() {
        showProgress(false);
        NewUserApi.getUserConfig(mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object obj) {
                dismissProgress();
                // Any other success code dismisses the dialog and does nothing else, with no
                // toast.
                if (code == 200) {
                    List<UserConfigBean> list = new ArrayList<>();
                    // A null payload still opens the binding page, with an empty list.
                    if (obj != null) {
                        list.addAll((List<UserConfigBean>) obj);
                    }
                    BindAccountActivity.start(mActivity, list);
                }
            }

            @Override
            public void onFailed(String err) {
                dismissProgress();
                toast(err);
            }
        });
    }
}
