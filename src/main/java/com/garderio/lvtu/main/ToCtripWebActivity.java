package com.garderio.lvtu.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.requestutils.api.NewApiUrl;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;

/**
 * 携程门票网页：type "1" 门票预订，"2" 门票订单详情，"3" 传入的网页链接（公告、学习中心）
 */
public class ToCtripWebActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;

    private Activity mActivity;

    /**
     * 启动此activity
     *
     * @param type       "1" 门票预订：id 为景点携程id，resourceId 为门票id；"2" 订单详情：id 为携程订单号
     * @param id         景点携程id 或 携程订单号
     * @param resourceId 门票id（仅 type "1"）
     */
    public static void start(Activity activity, String type, String id, String resourceId) {
        Intent intent = new Intent(activity, ToCtripWebActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("resourceId", resourceId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_layout);
        ButterKnife.bind(this);
        mActivity = this;
        initView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setTypeface(iconfont);

        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        String webUrl = null;
        String title = "";
        if ("1".equals(type)) {
            title = "门票预订";
            webUrl = String.format(NewApiUrl.WEB_ORDERBOOKING, intent.getStringExtra("id"),
                    intent.getStringExtra("resourceId"), Preferences.getUserId());
        } else if ("2".equals(type)) {
            title = "订单详情";
            webUrl = String.format(NewApiUrl.WEB_ORDERDETAIL, intent.getStringExtra("id"));
        } else if ("3".equals(type)) {
            title = intent.getStringExtra("title");
            webUrl = intent.getStringExtra("webUrl");
        }
        toolbarTvTitle.setText(title == null ? "" : title);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(false);
        // 预订、支付等页面内跳转留在本页面打开
        webView.setWebViewClient(new WebViewClient());
        if (webUrl != null) {
            webView.loadUrl(webUrl);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        webView.setVisibility(View.GONE);
        webView.destroy();
        super.onDestroy();
    }

    @OnClick(R.id.toolbar_tv_back)
    public void onViewClicked(View view) {
        if (NoDoubleClickUtils.isDoubleClick(500)) return;
        finish();
    }
}
