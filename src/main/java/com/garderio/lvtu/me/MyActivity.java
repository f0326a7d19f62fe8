/*
 * Shows the signed-in user's profile screen and routes its taps to other screens. onCreate
 * inflates and binds the views, sets mActivity and shows the app icon only if a notice is loaded.
 * onResume then fetches the profile on every return to the screen. A successful fetch caches it in
 * Preferences, fills the views and chains a config request that stores whether a pay password
 * exists. onClick first drops repeated taps, then starts the screen or dialog that matches the
 * tapped view's id.
 */
package com.garderio.lvtu.me;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.NewUserInfoBean;
import com.garderio.lvtu.bean.UserConfigBean;
import com.garderio.lvtu.config.Constants;
import com.garderio.lvtu.main.ToCtripWebActivity;
import com.garderio.lvtu.merchantcenter.MerchantCenterActivity;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.setting.SettingsActivity;
import com.garderio.lvtu.trip.MyTripActivity;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.CustomerButtomDialog;
import com.garderio.lvtu.wallet.WalletActivity;
import com.garderio.lvtu.zxing.CaptureActivity;

import java.util.List;

public class MyActivity extends BaseActivity {

    /**
     * Holds this activity once onCreate has run, and serves as the context for requests, Glide,
     * dialogs and screen starts; it is null before onCreate.
     */
    private Activity mActivity;
    @BindView(R.id.img_Avatar)
    RoundedImageView imgAvatar;
    @BindView(R.id.tv_Name)
    TextView tvName;
    @BindView(R.id.tv_userId)
    TextView tvUserId;
    @BindView(R.id.tv_FansNum)
    TextView tvFansNum;
    @BindView(R.id.tv_followNum)
    TextView tvFollowNum;
    @BindView(R.id.tv_synopsis)
    TextView tvSynopsis;
    @BindView(R.id.img_MerchantCenter)
    ImageView imgMerchantCenter;
    @BindView(R.id.img_App)
    ImageView imgApp;

    /**
     * 是否已设置支付密码：用户配置中有 type 2（支付密码）即已设置。退出登录时 saveUserData(null) 清除此标记
     */
    private void getPayPswState() {
        // The config result is cast unchecked to a list of UserConfigBean. Any entry of type 2
        // sets the flag, so an empty list or one without type 2 stores false. A failed request or
        // a non-200 code leaves the stored flag unchanged.
        NewUserApi.getUserConfig(mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object obj) {
                if (code == 200 && obj != null) {
                    boolean isSetting = false;
                    for (UserConfigBean bean : (List<UserConfigBean>) obj) {
                        if (bean.getType() == 2) isSetting = true;
                    }
                    Preferences.setPayPsw(isSetting);
                }
            }

            @Override
            public void onFailed(String err) {
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // The progress indicator is shown before the request and dismissed in both callbacks, so a
        // failure does not leave it on screen.
        showProgress(false);
        NewUserApi.getUserInfo(mActivity, new RequestCallback() {

            @Override
            public void onFailed(String err) {
                dismissProgress();
                toast(err);
            }

            @Override
            public void onSuccess(int no, Object response) {
                dismissProgress();
                if (no == 200 && response != null) {

                    NewUserInfoBean userInfoBean = (NewUserInfoBean) response;
                    // The profile is cached before the pay-password lookup is chained, so the
                    // config request only runs after a profile load that succeeded.
                    Preferences.saveUserData(userInfoBean);
                    getPayPswState();
                    // For example, uid 1024 shows as "ID:1024". Appending "" turns the counts into
                    // strings, because passing an int to setText would be taken as a string
                    // resource id.
                    tvUserId.setText("ID:" + userInfoBean.getUid());
                    tvFansNum.setText(userInfoBean.getFans() + "");
                    tvFollowNum.setText(userInfoBean.getFollow() + "");
                    tvName.setText(userInfoBean.getUsername());
                    // An empty introduction hides the synopsis with GONE, so it takes no space in
                    // the layout instead of leaving a blank line.
                    if(StringUtil.isNotEmpty(userInfoBean.getIntroduce())){
                        tvSynopsis.setVisibility(View.VISIBLE);
                        tvSynopsis.setText(userInfoBean.getIntroduce());
                    }else{
                        tvSynopsis.setVisibility(View.GONE);
                    }


                    // The default avatar is used both while the image loads and when the URL is
                    // missing or fails to load.
                    Glide.with(mActivity)
                            .load(userInfoBean.getUrl())
                            .placeholder(R.drawable.nim_avatar_default)
                            .error(R.drawable.nim_avatar_default)
                            .into(imgAvatar);
                    // The merchant-centre entry appears only for authentication states 2 and 3;
                    // any other state, such as 1 or 0, hides it.
                    if(userInfoBean.getAuthenticationState()==2||userInfoBean.getAuthenticationState()==3){
                        imgMerchantCenter.setVisibility(View.VISIBLE);
                    }else{
                        imgMerchantCenter.setVisibility(View.GONE);
                    }

                }
            }
        });
    }

    /**
     * Opens the customer-contact dialog; it closes when the user taps outside it, and it cannot be
     * dragged.
     */
    private void showBottomDialog() {
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .asCustom(new CustomerButtomDialog(mActivity))
                .show();
    }

    /**
     * Lets other screens open this one without building the intent themselves.
     */
    public static void start(Activity startingActivity) {
        Intent intent = new Intent(startingActivity, MyActivity.class);
        startingActivity.startActivity(intent);
    }

    public boolean checkPermission(@NonNull String permission) {
        // Returns true only when the permission is already granted; it makes no request itself.
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the exit uses no enter animation (0) and the zoom-out
        // animation for the closing screen.
        this.overridePendingTransition(0, com.garderio.lvtu.R.anim.zoomout_fromlefttoright);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        ButterKnife.bind(this);
        mActivity = this;
        setAndroidNativeLightStatusBar(this, true, false);
        // The notice is read once at creation. Keeping the icon GONE when there is no notice means
        // its click case, which reads that notice, cannot be reached from the screen.
        if(Constants.mapNoticeBean!=null){
            imgApp.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(R.mipmap.icon_app_my).into(imgApp);
        }else{
            imgApp.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than in onCreate means edits made on screens opened from here
        // show when the user comes back.
        getUserInfo();
    }

    @OnClick({R.id.img_back, R.id.img_setting, R.id.img_scancode,R.id.img_App,R.id.tv_fans, R.id.tv_follow, R.id.tv_Home_My,
            R.id.img_Avatar, R.id.tv_FansNum, R.id.tv_followNum, R.id.img_MerchantCenter, R.id.rl_order,R.id.rl_wallet,R.id.rl_Trip,R.id.rl_Wish,R.id.rl_InvitationCode,R.id.rl_customer})
    public void onClick(View view) {
        // Taps that isDoubleClick(500) reports as repeats are ignored; this is on top of the
        // debouncing listener that the binding class attaches.
        if (!com.garderio.lvtu.utils.NoDoubleClickUtils.isDoubleClick(500)) {
            switch (view.getId()) {
                case R.id.img_back://返回
                    finish();
                    break;
                case R.id.img_setting://设置
                    SettingsActivity.start(mActivity);

                    break;
                case R.id.img_scancode://扫码
                    // Without camera permission, the tap only raises the request with code 2 and
                    // the scanner is not opened. The scanner opens only on a tap made after
                    // permission has been granted.
                    if (!checkPermission(Manifest.permission.CAMERA)) {
                        ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, 2);
                    } else {
                        CaptureActivity.start(mActivity);
                    }
                    break;
                // The label and the number open the same list: "2" for fans and, below, "1" for
                // follows.
                case R.id.tv_fans://粉丝
                case R.id.tv_FansNum:
                    MakeFriendsActiivity.start(mActivity,"2");


                    break;
                case R.id.tv_follow://关注
                case R.id.tv_followNum:
                    MakeFriendsActiivity.start(mActivity,"1");

                    break;
                case R.id.tv_Home_My://主页
                    // Uses the user id held in Preferences, which the last successful getUserInfo
                    // call stored.
                    NewHomePageActivity.start(mActivity,Preferences.getUserId());

                    break;
                case R.id.img_Avatar://个人信息
                    PersonalInfoActivity.start(mActivity);
                    break;

                case R.id.img_MerchantCenter://商家中心
                    MerchantCenterActivity.start(mActivity);
                    break;
                case R.id.rl_order:  //我的订单
                    NewMyOrderActivity.start(mActivity);
                    break;
                case R.id.rl_wallet://我的钱包
                    WalletActivity.start(mActivity);
                    break;
                case R.id.rl_Trip://我的游记
                    MyTripActivity.start(mActivity);
                    break;
                case R.id.rl_Wish://我的心愿单
                    MyWishListActivity.start(mActivity);
                    break;
                case R.id.rl_InvitationCode://我的邀请码
                    InvitationCodeActivity.start(mActivity);
                    break;
                case R.id.rl_customer://联系客服号
                    showBottomDialog();
                    break;
                case R.id.img_App:
                    // Passes type "3" with the notice's URL and title to the web screen; the
                    // notice must not be null here.
                    Intent intent=new Intent(mActivity, ToCtripWebActivity.class);
                    intent.putExtra("type","3");
                    intent.putExtra("webUrl", Constants.mapNoticeBean.getValue());
                    intent.putExtra("title",Constants.mapNoticeBean.getTitle());
                    startActivity(intent);
                    break;
            }
        }
    }
}
