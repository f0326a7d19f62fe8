/*
 * Lets the user edit a profile introduction. The screen receives the current user bean from the
 * caller, or falls back to the stored user data when it is absent, and prefills the text box from
 * it. On save, the trimmed text goes to NewUserApi.upDataUserInfo with type "6". Only a 200
 * response writes the text into Preferences and closes the screen; a failure shows the error and
 * keeps the edit open.
 */
package com.garderio.lvtu.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.NewUserInfoBean;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;

/**
 * 编辑个人简介。保存后返回个人信息页，该页在 onResume 时重新获取用户信息
 */
public class SummaryActivity extends BaseActivity implements View.OnClickListener {

    private Activity mActivity;
    private EditText etSummary;
    private NewUserInfoBean userBean;

    /**
     * 启动此activity
     *
     * @param userBean 当前用户信息
     */
    public static void start(Activity activity, NewUserInfoBean userBean) {
        Intent intent = new Intent(activity, SummaryActivity.class);
        // The key "userBean" must match the one read in onCreate, and the bean is carried as a
        // Serializable extra.
        intent.putExtra("userBean", userBean);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary_layout);
        mActivity = this;
        setAndroidNativeLightStatusBar(mActivity, true, false);
        // Without the extra this cast yields null and the stored user is used instead. Either may
        // still be null, which the prefill check below allows for.
        userBean = (NewUserInfoBean) getIntent().getSerializableExtra("userBean");
        if (userBean == null) {
            userBean = Preferences.getUserData();
        }
        TextView toolbarTvBack = findViewById(R.id.toolbar_tv_back);
        toolbarTvBack.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf"));
        toolbarTvBack.setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        etSummary = findViewById(R.id.et_summary);
        if (userBean != null && userBean.getIntroduce() != null) {
            etSummary.setText(userBean.getIntroduce());
            // Places the cursor after the prefilled text so that typing appends to it.
            etSummary.setSelection(etSummary.getText().length());
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks that NoDoubleClickUtils reports as repeats within 500 ms are dropped, so a fast
        // double tap cannot send two save requests.
        if (NoDoubleClickUtils.isDoubleClick(500)) return;
        switch (view.getId()) {
            case R.id.toolbar_tv_back:
                finish();
                break;
            case R.id.tv_save:
                // Leading and trailing whitespace is removed. An empty result is not blocked and
                // is sent as is.
                saveSummary(etSummary.getText().toString().trim());
                break;
        }
    }

    private void saveSummary(final String introduce) {
        showProgress(false);
        // type "6" 修改个人简介
        NewUserApi.upDataUserInfo(userBean, "6", introduce, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object obj) {
                dismissProgress();
                // Any other code only dismisses the progress, leaving the screen open with no
                // message.
                if (code == 200) {
                    toast("简介修改成功");
                    Preferences.setUserIntroduce(introduce);
                    finish();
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
