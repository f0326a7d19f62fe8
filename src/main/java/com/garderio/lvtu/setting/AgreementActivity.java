/*
 * Shows one agreement or rules document in a WebView, chosen by a type code sent in the starting
 * Intent. initView maps the code to a title and a URL: bundled asset pages for most codes, and for
 * "6" a URL the caller supplies. It then sets up the WebView settings and a progress callback and
 * loads the page. The lifecycle methods pause and resume the WebView, switch JavaScript off in
 * onStop and back on in onResume, and destroy the WebView when the activity ends.
 */
package com.garderio.lvtu.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.utils.NoDoubleClickUtils;

/**
 * 协议
 */
public class AgreementActivity extends BaseActivity {


    @BindView(R.id.webView_agreement)
    WebView webView;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;

    /**
     * Read from the "type" extra in initView; it drives both the page choice and whether file
     * access is allowed.
     */
    private String type;
    /**
     * Picked in initView; it comes from the Intent only for type "6".
     */
    private String webUrl;
    private Activity mActivity;

    /**
     * 启动此activity
     *
     * @param context
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    /**
     * 启动此activity
     *
     * @param context
     */
    public static void start(Context context, String type, String webUrl) {
        // The extra webUrl is read only when type is "6"; any other type ignores it.
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("webUrl", webUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_layout);
        ButterKnife.bind(this);
        mActivity = this;

        initView();
    }


    /**
     * 初始化view
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);

        Typeface iconfont = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setTypeface(iconfont);
        type = getIntent().getStringExtra("type");
        // A switch on a String throws NullPointerException when the "type" extra is missing. A
        // code not listed, such as "8", leaves webUrl null and the title from the layout.
        switch (type) {
            // "1" and "2" both open the service agreement page.
            case "1":
            case "2":
                toolbarTvTitle.setText("服务协议");
                webUrl = "file:////android_asset/standard.html";
                break;
            case "3":
                toolbarTvTitle.setText("隐私政策");
                webUrl = "file:////android_asset/privacy.html";
                break;
            case "4":
                toolbarTvTitle.setText("法律声明");
                webUrl = "file:////android_asset/legalities.html";
                break;
            case "5":
                toolbarTvTitle.setText("保证金规则");
                webUrl = "file:////android_asset/margin.html";
                break;
            case "6":
                // Types "6" and "7" clear the toolbar title instead of naming the document.
                toolbarTvTitle.setText("");
                // This URL comes from the caller and is null unless the three-argument start was
                // used.
                webUrl = getIntent().getStringExtra("webUrl");
                break;
            case "7":
                toolbarTvTitle.setText("");
                webUrl = "file:////android_asset/authentication_protocol.html";
                break;
        }

        // Max 100 matches the 0 to 100 range that onProgressChanged reports.
        mProgressBar.setMax(100);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // File access is off only for type "6", the one whose URL comes from the caller. Every
        // other type loads a bundled asset page.
        settings.setAllowFileAccess(!"6".equals(type));
        // Pages opened from file URLs can't use script to read other files or other origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportMultipleWindows(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
        // 根据加载进度显示或隐藏进度条
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 0 the bar is shown but its value is not reset; at 100 it is hidden. A value
                // between, such as 40, just moves the bar to 40 of 100.
                if (newProgress == 0) {
                    mProgressBar.setVisibility(View.VISIBLE);
                } else if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setProgress(newProgress);
                }

            }
        });

        webView.loadUrl(webUrl);
    }

    /**
     * on destroy
     */
    @Override
    protected void onDestroy() {
        // The WebView is hidden and destroyed before super.onDestroy, while the activity still
        // owns it.
        webView.setVisibility(View.GONE);
        webView.destroy();
        super.onDestroy();
    }

    /**
     * on pause
     */
    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    /**
     * on resume
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onResume() {
        super.onResume();
        // JavaScript is turned back on here because onStop turns it off; without this a page left
        // in the background would stay without script.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.onResume();
    }

    /**
     * 停止执行 JavaScript 代码
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Turned off when the screen is no longer visible, so page scripts don't run in the
        // background; onResume reverses this.
        webView.getSettings().setJavaScriptEnabled(false);
    }

    @OnClick(R.id.toolbar_tv_back)
    public void onViewClicked() {
        if (NoDoubleClickUtils.isDoubleClick(500)) return;
        // Only the back control is bound; closing the screen leads to onDestroy, which tears down
        // the WebView.
        finish();
    }
}
