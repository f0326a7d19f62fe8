/*
 * Runs the launch sequence that prepares home-page data before opening MainActivity. onCreate asks
 * for storage permissions where needed, then checks the app version. A version dialog or the
 * agreement prompt then starts a chain of requests in a fixed order: dynamics, banners, trips,
 * local services, scenic spots, and the trip overview when logged in. Each step starts the next
 * one from both its success and failure callbacks, so a failed request never stops the launch. The
 * steps share the screen and province fields and fill the static lists in Constants, which are
 * replaced at the start of each step.
 */
package com.garderio.lvtu;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import com.lxj.xpopup.XPopup;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.NewDynamicBean;
import com.garderio.lvtu.bean.VersionBean;
import com.garderio.lvtu.config.Constants;
import com.garderio.lvtu.nim.helpclass.DemoCache;
import com.garderio.lvtu.permission.BaseMPermission;
import com.garderio.lvtu.permission.MPermission;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.trip.MyTripDetActivity;
import com.garderio.lvtu.utils.AppManager;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.PromptDialog;
import com.garderio.lvtu.utils.view.VersionUpDataDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SplashActivity extends BaseActivity {
  private static final String[] BASIC_PERMISSIONS = new String[]{
    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
  /**
   * Static, so the last back-press time is shared by every instance of this activity.
   */
  private static long BACK_PRESS_TIME = 0;
  private Activity activity;
  private String province = Preferences.getRegionName();
  private String screen = "";

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    try {
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        // Any touch resets the timer, so a tap between two back presses means the next press only
        // shows the toast again.
        BACK_PRESS_TIME = 0;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return super.dispatchTouchEvent(event);
  }

  /**
   * 双击返回键退出程序
   */
  @Override
  public void onBackPressed() {
    // Example: a press at 10000 ms shows the toast and stores 10000. A second press at 11500 ms
    // passes because 12000 > 11500, so the activity closes.
    if (BACK_PRESS_TIME + 2000 > System.currentTimeMillis()) {
      super.onBackPressed();
    } else {
      toast("再按一次退出线路旅途");
    }
    BACK_PRESS_TIME = System.currentTimeMillis();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash_layout);
    activity = this;
    NewUserApi.getPromptBar(this);
    authorization();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    // Every branch below calls queryVersion, so startup continues whether the storage permissions
    // were granted, denied, or denied permanently.
    MPermission.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    List<String> neverAskPermissions = BaseMPermission.getNeverAskAgainPermissions(activity, BASIC_PERMISSIONS);
    List<String> withoutNeverAsk = BaseMPermission.getDeniedPermissionsWithoutNeverAskAgain(activity, BASIC_PERMISSIONS);
    if (neverAskPermissions != null && neverAskPermissions.size() > 0) {
      //用户禁止并且不在提示  这种情况需要去设置 手动 打开权限
      queryVersion();
    } else if (withoutNeverAsk != null && withoutNeverAsk.size() > 0) {
      // 用户禁止权限但是没有禁止不再提示
      queryVersion();
    } else {
      // 没有禁止权限
      queryVersion();
    }
  }

  private void authorization() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // The first list leaves out permissions marked never-ask-again; the second includes them.
      List<String> denyPermissions = BaseMPermission.getDeniedPermissionsWithoutNeverAskAgain(activity, BASIC_PERMISSIONS);//未授权的权限
      List<String> denyPermissionsed = BaseMPermission.getDeniedPermissions(activity, BASIC_PERMISSIONS);//未授权的权限
      // The request is shown again when a permission can still be asked for, or when the full
      // denied list is null or non-empty. Startup moves straight on only when nothing is denied.
      // Before API 23 there are no runtime permissions, so this check is skipped.
      if (denyPermissions != null && denyPermissions.size() > 0) {
        checkPermission();
      } else if (denyPermissionsed != null && denyPermissionsed.size() == 0) {
        queryVersion();
      } else {
        checkPermission();
      }
    } else {
      queryVersion();
    }
  }

  private void checkPermission() {
    // The result arrives in onRequestPermissionsResult. It is not matched against request code 100
    // there.
    MPermission.with(activity)
      .setRequestCode(100)
      .permissions(BASIC_PERMISSIONS)
      .request();
  }

  /**
   * 获取本地服务列表
   */
  private void getLocalServiceData() {
    String serveRegion = "";
    String serveProvince = "";
    // Splits screen the same way queryBannerData, queryScenicData and queryTripData do. "A-B"
    // gives region A and province B. A value without "-" becomes the region only. "A-" splits into
    // one part, so both stay empty.
    if (screen.contains("-")) {
      String[] split = screen.split("-");
      if (split.length > 1) {
        serveRegion = split[0];
        serveProvince = split[1];
      }
    } else {
      serveRegion = screen;
    }
    // Runs after queryTripData, which clears homeRankingListData, so each label is added after the
    // one for trips.
    Constants.homeServiceListData = new ArrayList<>();
    NewUserApi.getLocalServiceList(1, 3, serveRegion, serveProvince, activity, new RequestCallback() {
      @Override
      public void onFailed(String error) {
        queryScenicData();
      }

      @Override
      public void onSuccess(int code, Object object) {
        if (code == 200) {
          List homeServiceListData = (List) object;
          if (homeServiceListData != null && homeServiceListData.size() > 0) {
            // The label is added only when the service list has items, so the ranking labels list
            // only sections that have data.
            Constants.homeRankingListData.add("人气向导");
            Constants.homeServiceListData.addAll(homeServiceListData);
          }
        }
        queryScenicData();
      }
    });
  }

  /**
   * 初始化首页数据
   */
  private void initHomePageData() {
    queryDynamicData();
  }

  private void onIntent(Uri uri) {
    String userId = uri.getQueryParameter("userId");
    String tripId = uri.getQueryParameter("tripId");
    // Clears stale login data when the user id or token is missing, the same as startMain does.
    if (StringUtil.isEmpty(Preferences.getUserId()) || StringUtil.isEmpty(Preferences.getYunxinToken())) {
      Preferences.saveUserData(null);
      Preferences.saveBoolean("islogin", false);
    }
    // MainActivity is started first so that the trip detail screen opens on top of it.
    MainActivity.start(activity);
    if (StringUtil.isNotEmpty(userId) || StringUtil.isNotEmpty(tripId)) MyTripDetActivity.start(activity, 2, tripId);
    finish();
  }

  /**
   * 获取Banner数据
   */
  private void queryBannerData() {
    String serveRegion = "";
    String serveProvince = "";
    if (screen.contains("-")) {
      String[] split = screen.split("-");
      if (split.length > 1) {
        serveRegion = split[0];
        serveProvince = split[1];
      }
    } else {
      serveRegion = screen;
    }
    Constants.homeBannerListData = new ArrayList<>();
    NewUserApi.getHomePageBannerList(serveRegion, serveProvince, activity, new RequestCallback() {
      @Override
      public void onFailed(String error) {
        queryTripData();
      }

      @Override
      public void onSuccess(int code, Object object) {
        if (code == 200) {
          List homeBannerListData = (List) object;
          if (homeBannerListData != null && homeBannerListData.size() > 0)
            Constants.homeBannerListData.addAll(homeBannerListData);
        }
        queryTripData();
      }
    });
  }

  /**
   * Sets screen from the stored region and so must run before the other queries. Examples: "A-B"
   * gives province B and screen "A-B". "A-全省" gives province A and screen A, with "陕西" used when A
   * is empty or "null". A value with no "-" leaves screen as "".
   */
  private void queryDynamicData() {
    if (province.contains("-")) {
      // The -1 limit keeps trailing empty parts, so split[1] exists whenever the value contains
      // "-".
      String[] split = province.split("-", -1);
      if (split[1].contains("全省")) {
        if (StringUtil.isEmpty(split[0]) || split[0].equals("null")) {
          province = "陕西";
        } else {
          province = split[0];
        }
        screen = province;
      } else {
        province = split[1];
        screen = split[0] + "-" + split[1];
      }
    }
    // Clears degenerate values such as "-" that are left when both parts are empty.
    if (screen.contains("-") && screen.length() < 3) screen = "";
    Constants.homeDynamicListData = new CopyOnWriteArrayList<>();
    NewUserApi.getHomeDynamicList(screen, 1, 20, "", activity, new RequestCallback() {
      @Override
      public void onFailed(String error) {
        // Makes sure the list is never empty, even when the request fails.
        if (Constants.homeDynamicListData.size() == 0) Constants.homeDynamicListData.add(new NewDynamicBean());
        queryBannerData();
      }

      @Override
      public void onSuccess(int code, Object object) {
        if (code == 200) {
          List homeTripListData = (List) object;
          if (homeTripListData != null && homeTripListData.size() > 0) {
            // A blank NewDynamicBean is put at index 0 ahead of the fetched items.
            Constants.homeDynamicListData.add(new NewDynamicBean());
            Constants.homeDynamicListData.addAll(homeTripListData);
          }
        }
        if (Constants.homeDynamicListData.size() == 0) Constants.homeDynamicListData.add(new NewDynamicBean());
        queryBannerData();
      }
    });
  }

  /**
   * 获取景点数据
   */
  private void queryScenicData() {
    String serveRegion = "";
    String serveProvince = "";
    if (screen.contains("-")) {
      String[] split = screen.split("-");
      if (split.length > 1) {
        serveRegion = split[0];
        serveProvince = split[1];
      }
    } else {
      serveRegion = screen;
    }
    Constants.homeScenicListData = new ArrayList<>();
    NewUserApi.getHomePageScenicList(1, 3, serveRegion, serveProvince, activity, new RequestCallback() {
      @Override
      public void onFailed(String error) {
        // This is the last data step. The trip count is fetched only for logged-in users;
        // otherwise MainActivity opens directly.
        if (Preferences.isLogin()) {
          queryTripOverview();
        } else {
          startMain();
        }
      }

      @Override
      public void onSuccess(int code, Object object) {
        if (code == 200) {
          List homeScenicListData = (List) object;
          if (homeScenicListData != null && homeScenicListData.size() > 0) {
            Constants.homeRankingListData.add("当地景点");
            Constants.homeScenicListData.addAll(homeScenicListData);
          }
        }
        if (Preferences.isLogin()) {
          queryTripOverview();
        } else {
          startMain();
        }
      }
    });
  }

  /**
   * 获取行程数据
   */
  private void queryTripData() {
    // Clears the ranking labels once per load here, because this step runs before the trip,
    // service and scenic steps that add to it.
    if (Constants.homeRankingListData != null) Constants.homeRankingListData.clear();
    String serveRegion = "";
    String serveProvince = "";
    if (screen.contains("-")) {
      String[] split = screen.split("-");
      if (split.length > 1) {
        serveRegion = split[0];
        serveProvince = split[1];
      }
    } else {
      serveRegion = screen;
    }
    Constants.homeTripListData = new ArrayList<>();
    NewUserApi.getHomeTripList(1, 3, serveRegion, serveProvince, activity, new RequestCallback() {
      @Override
      public void onFailed(String error) {
        getLocalServiceData();
      }

      @Override
      public void onSuccess(int code, Object object) {
        if (code == 200) {
          List homeTripListData = (List) object;
          if (homeTripListData != null && homeTripListData.size() > 0) {
            Constants.homeRankingListData.add("路线推荐");
            Constants.homeTripListData.addAll(homeTripListData);
          }
        }
        getLocalServiceData();
      }
    });
  }

  private void queryTripOverview() {
    NewUserApi.getTripOverView(activity, new RequestCallback() {
      @Override
      public void onFailed(String error) {
        startMain();
      }

      @Override
      public void onSuccess(int code, Object object) {
        if (code == 200) {
          // On failure or a non-200 code, the previous value of myTripNum is kept.
          Constants.myTripNum = (Integer) object;
        }
        startMain();
      }
    });
  }

  private void queryVersion() {
    // Progress is shown only for the version check and is dismissed in both callbacks before any
    // dialog appears.
    showProgress(false);
    NewUserApi.getVersion(activity, new RequestCallback() {
      @Override
      public void onFailed(String error) {
        dismissProgress();
        showDialog();
      }

      @Override
      public void onSuccess(int code, Object object) {
        dismissProgress();
        // Any failure, a non-200 code or a missing data object falls back to the agreement prompt.
        if (code == 200) {
          VersionBean versionBean = (VersionBean) object;
          if (versionBean != null && versionBean.getData() != null) {
            showDialog(versionBean);
          } else {
            showDialog();
          }
        } else {
          showDialog();
        }
      }
    });
  }

  /**
   * The dialog cannot be dismissed by touching outside or pressing back. Closing it starts loading
   * directly, without the agreement prompt.
   */
  private void showDialog(VersionBean versionBean) {
    new XPopup.Builder(activity)
      .dismissOnTouchOutside(false)
      .dismissOnBackPressed(false)
      .asCustom(new VersionUpDataDialog(activity, versionBean.getData().getType(), versionBean.getData().getValue(), versionBean.getData().getUrl(), new VersionUpDataDialog.OnListener() {
        @Override
        public void onClose() {
          initHomePageData();
        }
      }))
      .show();
  }

  /**
   * CLEAR_TOP with SINGLE_TOP reuses an existing SplashActivity instance on the back stack instead
   * of stacking a second one.
   */
  public static void start(Context context, Intent extras) {
    Intent intent = new Intent();
    intent.setClass(context, SplashActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    if (extras != null) {
      intent.putExtras(extras);
    }
    context.startActivity(intent);
  }

  private void startMain() {
    // A deep link is followed only when the user is logged in and has a cached account; otherwise
    // the link is ignored and MainActivity opens.
    if (Preferences.isLogin() && StringUtil.isNotEmpty(DemoCache.getAccount())) {
      Uri uri = getIntent().getData();
      if (uri != null) {
        String scheme = uri.getScheme();
        Log.e("TAG", ">>>>>>>" + scheme);
        // Only schemes ending in "scheme_lvtu" are treated as links into a trip.
        if (!TextUtils.isEmpty(scheme) && scheme.endsWith("scheme_lvtu")) {
          onIntent(uri);
          return;
        }
      }
    }
    if (StringUtil.isEmpty(Preferences.getUserId()) || StringUtil.isEmpty(Preferences.getYunxinToken())) {
      Preferences.saveUserData(null);
      Preferences.saveBoolean("islogin", false);
    }
    MainActivity.start(activity);
    finish();
  }

  private void showDialog() {
    // When isFirstEntry() is true the agreement prompt is skipped. Otherwise "拒绝并退出" exits the app
    // and "同意" records the consent and starts loading.
    if (Preferences.isFirstEntry()) {
      initHomePageData();
    } else {
      new XPopup.Builder(activity)
        .dismissOnTouchOutside(false)
        .dismissOnBackPressed(false)
        .asCustom(new PromptDialog(activity, "服务协议和隐私政策", "", "拒绝并退出", "同意", new PromptDialog.OnListener() {
          @Override
          public void onLeftButton() {
            AppManager.getAppManager().AppExit();
          }

          @Override
          public void onRightButton() {
            Preferences.setFirstEntry(true);
            initHomePageData();
          }
        }))
        .show();
    }
  }
}
