/*
 * Shows the about screen and sends taps on its agreement rows to AgreementActivity. onCreate sets
 * the layout, binds the views and then fills the toolbar and the version and map-approval labels
 * from Constants. Each agreement row passes its own type code: "2" for the service agreement, "3"
 * for privacy and "4" for legal notices. The back control closes the screen.
 */
package com.garderio.lvtu.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.config.Constants;
import com.garderio.lvtu.utils.NoDoubleClickUtils;

/**
 * 关于我们页面
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.tv_versionCode)
    TextView tvVersionCode;
    @BindView(R.id.tv_DraftApproval)
    TextView tvDraftApproval;
    private Activity mActivity;

    /**
     * 启动此activity
     *
     * @param context
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_layout);
        // Binding has to happen after setContentView and before initView, because initView writes
        // straight into the bound TextViews.
        ButterKnife.bind(this);
        mActivity = this;

        // initView runs before initData; initData is empty, so all screen setup lives in initView.
        initView();
        initData();
    }

    private void initData() {


    }

    /**
     * 初始化view
     */
    private void initView() {
        setAndroidNativeLightStatusBar(mActivity,true,false);
        // The back control shows a glyph from the bundled icon font, so it needs this typeface and
        // not plain text.
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setTypeface(iconfont);
        toolbarTvTitle.setText("关于我们");

        tvVersionCode.setText("版本号："+ Constants.VERSIONNAME);
        tvDraftApproval.setText("审图号："+Constants.MAPCONTENTAPPROVALNUMBER);

    }

    @OnClick({R.id.toolbar_tv_back, R.id.tv_ServiceAgreement, R.id.tv_PrivacyAgreement, R.id.tv_LegalNotices})
    public void onViewClicked(View view) {
        // When NoDoubleClickUtils.isDoubleClick(500) is true the click is dropped before the
        // switch, so a quick repeat tap opens no second page.
        if (NoDoubleClickUtils.isDoubleClick(500)) return;
        switch (view.getId()) {
            //返回
            case R.id.toolbar_tv_back:
                finish();
                break;
            //用户协议
            case R.id.tv_ServiceAgreement:
                // The type string picks the document in AgreementActivity.initView, so these codes
                // must match the cases there.
                AgreementActivity.start(mActivity, "2");
                break;
            //隐私政策
            case R.id.tv_PrivacyAgreement:
                AgreementActivity.start(mActivity, "3");
                break;
            //法律声明
            case R.id.tv_LegalNotices:
                AgreementActivity.start(mActivity, "4");
                break;
            default:
                break;
        }
    }

}
