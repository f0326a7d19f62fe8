/*
 * Runs the account-cancellation screen. It shows the stored phone number in a notice, and the
 * customer item opens a bottom dialog. Clicks pass through a double-click check before acting.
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

import com.lxj.xpopup.XPopup;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.view.CustomerButtomDialog;

public class LogoutAccountActivity extends BaseActivity {
	@BindView(R.id.toolbar_tv_back)
	TextView toolbarTvBack;
	@BindView(R.id.toolbar_tv_title)
	TextView toolbarTvTitle;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	private Activity mActivity;


	public static void start(Context context) {
		Intent intent = new Intent(context, LogoutAccountActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logoutaccount_layout);
		ButterKnife.bind(this);
		mActivity = this;
		initView();
	}

	private void initView() {
		setAndroidNativeLightStatusBar(this, true, false);
		// Loads the icon font from assets so the back view can draw its glyph. A missing asset
		// makes createFromAsset throw.
		Typeface iconFont = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
		toolbarTvBack.setTypeface(iconFont);
		toolbarTvTitle.setText("注销帐号");
		// Builds the notice from the phone number held in Preferences.
		tvTitle.setText("将" + Preferences.getUserPhone() + "所绑定的账号注销");
	}

	@OnClick({R.id.toolbar_tv_back, R.id.tv_customer})
	public void onViewClicked(View view) {
		// The handler is skipped when NoDoubleClickUtils.isDoubleClick(500) returns true.
		if (!NoDoubleClickUtils.isDoubleClick(500)) {
			switch (view.getId()) {
				case R.id.toolbar_tv_back:
					finish();
					break;
				case R.id.tv_customer:
					showBottomDialog();
					break;
			}
		}
	}

	/**
	 * Opens a CustomerButtomDialog that closes on an outside touch and cannot be dragged.
	 */
	private void showBottomDialog() {
		new XPopup.Builder(mActivity)
				.dismissOnTouchOutside(true)
				.enableDrag(false)
				.asCustom(new CustomerButtomDialog(mActivity))
				.show();
	}
}
