/*
 * Shows the settings screen, with a notification on/off switch, entries for the safety, feedback
 * and about screens, a back action and a logout action. ButterKnife injects the views in onCreate.
 * onResume re-reads the switch state each time the screen returns, so a change made in system
 * settings shows up. The noticeIsOn field holds the in-memory switch state that initData,
 * onViewClicked and setToggleNotification share, and setToggleNotification both stores it and
 * passes it to the NIM client. Every bound tap goes through onViewClicked, which first discards
 * taps that NoDoubleClickUtils reports as repeats within 500 ms.
 */
package com.garderio.lvtu.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.garderio.lvtu.MainActivity;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.config.Constants;
import com.garderio.lvtu.me.MyActivity;
import com.garderio.lvtu.nim.helpclass.UserPreferences;
import com.garderio.lvtu.utils.AppManager;
import com.garderio.lvtu.utils.AppUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.PromptDialog;

public class SettingsActivity extends BaseActivity {
  @BindView(R.id.img_switch)
  ImageView imgSwitch;
  
  /**
   * Holds this activity for use as a Context inside the anonymous dialog listeners and the start
   * helpers.
   */
  private Activity mActivity;
  
  /**
   * Mirrors the switch icon; initData overwrites it on every resume, so this default matters only
   * before the first onResume.
   */
  private boolean noticeIsOn = true;
  
  @BindView(R.id.toolbar_tv_back)
  TextView toolbarTvBack;
  
  @BindView(R.id.toolbar_tv_title)
  TextView toolbarTvTitle;
  
  private void initData() {
    // System-level notifications being off overrides the stored toggle
    if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
      this.noticeIsOn = false;
      UserPreferences.setNotificationToggle(false);
      this.imgSwitch.setImageResource(R.mipmap.icon_switch_off);
    } else {
      int resId;
      // When the system allows notifications, the stored toggle alone decides both the field and
      // the icon.
      this.noticeIsOn = UserPreferences.getNotificationToggle();
      ImageView imageView = this.imgSwitch;
      if (UserPreferences.getNotificationToggle()) {
        resId = R.mipmap.icon_switch_on;
      } else {
        resId = R.mipmap.icon_switch_off;
      } 
      imageView.setImageResource(resId);
    } 
  }
  
  private void initView() {
    setAndroidNativeLightStatusBar(this.mActivity, true, false);
    // Applies the font from assets to the back TextView, which needs toolbarTvBack to be bound
    // already.
    Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
    this.toolbarTvBack.setTypeface(typeface);
    this.toolbarTvTitle.setText("设置");
  }
  
  private void setToggleNotification() {
    try {
      // Steps run in order: icon, stored preference, then the NIM client. If a later step throws,
      // the trace is printed and the earlier steps stay applied.
      this.imgSwitch.setImageResource(this.noticeIsOn ? R.mipmap.icon_switch_on : R.mipmap.icon_switch_off);
      UserPreferences.setNotificationToggle(this.noticeIsOn);
      NIMClient.toggleNotification(this.noticeIsOn);
      return;
    } catch (Exception exception) {
      exception.printStackTrace();
      return;
    } 
  }
  
  public static void start(Context context) {
    Intent intent = new Intent(context, SettingsActivity.class);
    context.startActivity(intent);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings_layout);
    // Binding has to follow setContentView because ButterKnife looks views up in the inflated
    // layout, and initView then uses the bound toolbar views.
    ButterKnife.bind(this);
    this.mActivity = this;
    initView();
  }
  
  @Override
  protected void onResume() {
    super.onResume();
    // Refreshing here rather than in onCreate picks up changes made on the system notification
    // page that this screen can open.
    initData();
  }
  
  @OnClick({R.id.toolbar_tv_back, R.id.img_switch, R.id.tv_Safety, R.id.tv_Feedback, R.id.tv_about, R.id.tv_abort})
  public void onViewClicked(View view) {
    // When isDoubleClick(500) reports a repeat tap, the whole handler is skipped and nothing
    // happens.
    if (!NoDoubleClickUtils.isDoubleClick(500)) {
      int i = view.getId();
      if (i != R.id.img_switch) {
        if (i != R.id.tv_Safety) {
          if (i != R.id.tv_about) {
            if (i != R.id.tv_abort) {
              if (i != R.id.tv_Feedback) {
                if (i == R.id.toolbar_tv_back)
                  finish(); 
              } else {
                FeedbackActivity.start(this.mActivity);
              } 
            } else {
              // Logout is offered only when the user is logged in with a non-empty user id;
              // otherwise the tap does nothing.
              if (Preferences.isLogin() && StringUtil.isNotEmpty(Preferences.getUserId())) {
                Boolean bool = Boolean.FALSE;
                (new XPopup.Builder(this.mActivity)).dismissOnTouchOutside(bool).asCustom(new PromptDialog(this.mActivity, "提示", "您确定要退出登录吗？", "取消", "确认", new PromptDialog.OnListener() {
                        @Override
                        public void onLeftButton() {}
                        
                        @Override
                        public void onRightButton() {
                          // Clears the stored user data and login flag before logging out of NIM.
                          // It then finishes the existing MainActivity before starting it again,
                          // and closes MyActivity and this screen.
                          Preferences.saveUserData(null);
                          Preferences.saveBoolean("islogin", false);
                          NimUIKit.logout();
                          NIMClient.getService(AuthService.class).logout();
                          if (Constants.myTripNum != null)
                            Constants.myTripNum = null; 
                          AppManager.getAppManager().finishActivity(MainActivity.class);
                          MainActivity.start(SettingsActivity.this.mActivity);
                          AppManager.getAppManager().finishActivity(MyActivity.class);
                          SettingsActivity.this.finish();
                        }
                      })).show();
              } 
            } 
          } else {
            AboutActivity.start(this.mActivity);
          } 
        } else {
          SafetyActivity.start(this.mActivity);
        } 
      } else if (this.noticeIsOn) {
        this.noticeIsOn = false;
        setToggleNotification();
      } else if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
        (new XPopup.Builder(this.mActivity)).dismissOnTouchOutside(Boolean.valueOf(true)).asCustom(new PromptDialog(this.mActivity, "提示", "系统中通知设置已关闭，前往打开？", "取消", "确定", new PromptDialog.OnListener() {
                @Override
                public void onLeftButton() {}
                
                @Override
                public void onRightButton() {
                  // noticeIsOn is not changed here; initData reads the new system state when this
                  // screen resumes.
                  AppUtils.gotoNotificationSetting(SettingsActivity.this);
                }
              })).show();
      } else {
        this.noticeIsOn = true;
        setToggleNotification();
      } 
    } 
  }
}
