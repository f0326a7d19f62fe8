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
import com.garderio.lvtu.utils.NoDoubleClickUtils;

/**
 * 网页（标题 + 链接），如轮播图内容详情、邀请规则、购买保险
 */
public class WebActivity extends BaseActivity {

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
     * @param title 标题
     * @param url   网页链接
     */
    public static void start(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("webUrl", url);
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
        String title = getIntent().getStringExtra("title");
        toolbarTvTitle.setText(title == null ? "" : title);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // 链接由调用方传入，不允许访问本地文件
        settings.setAllowFileAccess(false);
        // 页面内的跳转留在本页面打开
        webView.setWebViewClient(new WebViewClient());
        String webUrl = getIntent().getStringExtra("webUrl");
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
