/*
 * Shows the signed-in user's profile (avatar, nickname, id, phone, gender, area, birth date,
 * summary state) and lets each item be edited. onResume fetches the profile over the network,
 * caches it through Preferences and fills the views in layoutData, which also keeps the bean in
 * userBean. Row clicks open a dialog, a picker or another activity, and the new value comes back
 * through a dialog callback or onActivityResult (104 for the cropped avatar, 105 for the area).
 * Each edit goes through updateUserInfo with a type code from "1" to "5". On a 200 reply that
 * method updates the matching view and, for most types, writes the changed bean back to
 * Preferences.
 */
package com.garderio.lvtu.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.NewUserInfoBean;
import com.garderio.lvtu.dynamic.CropPictureActivity;
import com.garderio.lvtu.login.ChangePhoneActivity;
import com.garderio.lvtu.main.NewChoiceCityActivity;
import com.garderio.lvtu.nim.helpclass.DemoCache;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.UploadPicturesUtil;
import com.garderio.lvtu.utils.view.ChooseGenderDialog;
import com.garderio.lvtu.utils.view.CustomDatePicker;
import com.garderio.lvtu.utils.view.EditTextButtomDialog;
import com.garderio.lvtu.utils.view.PromptDialog;
import com.garderio.lvtu.utils.view.SelectorPhotoDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PersonalInfoActivity extends BaseActivity {

    /**
     * These views are assigned by ButterKnife.bind in onCreate and set back to null by the
     * binding's unbind, so they must not be touched before binding.
     */
    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.img_Avatar)
    RoundedImageView imgAvatar;
    @BindView(R.id.tv_userId)
    TextView tvUserId;
    @BindView(R.id.tv_Phone)
    TextView tvPhone;
    @BindView(R.id.tv_NikeName)
    TextView tvNikeName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.tv_Summary)
    TextView tvSummary;
    /**
     * Set to this in onCreate and used as the context for dialogs, Glide and activity launches,
     * including inside the network callbacks.
     */
    private Activity mActivity;
    /**
     * Last profile passed to layoutData; it stays null until the first successful fetch, which is
     * why updateUserInfo and the summary click fall back to Preferences.getUserData().
     */
    private NewUserInfoBean userBean;

    /**
     * 改变昵称
     */
    private void changeNickName() {
        showKeyboard(true);
        // Outside taps and dragging do not dismiss this dialog, so it closes through its own
        // complete or cancel paths.
        XPopup.Builder builder = new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(false)
                .enableDrag(false);
        // The dialog is prefilled with the nickname currently shown; complete sends the typed text
        // as type "2", and cancel does nothing.
        builder.asCustom(new EditTextButtomDialog(mActivity, tvNikeName.getText().toString(), "昵称", new EditTextButtomDialog.onListener() {
            @Override
            public void complete(String content) {
                updateUserInfo("2", content);
            }

            @Override
            public void cancel() {

            }
        })).show();
    }

    /**
     * 选择性别
     */
    private void chooseGender() {
        // The current gender is read from the IM SDK's local user cache for the logged-in account
        // rather than from userBean; with no cached entry the dialog is not shown at all.
        NimUserInfo userInfo = NimUserInfoCache.getInstance().getUserInfo(DemoCache.getAccount());
        if (userInfo == null) {
            toast("获取性别失败");
            return;
        }
        GenderEnum genderEnum = userInfo.getGenderEnum();
        XPopup.Builder builder = new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(false)
                .enableDrag(false);
        // The enum's numeric value goes in as a string for preselection, and the picked gender
        // string is sent as type "3", which updateUserInfo later maps to a label.
        builder.asCustom(new ChooseGenderDialog(mActivity, genderEnum.getValue() + "", new ChooseGenderDialog.onListener() {
            @Override
            public void chooseGender(String gender) {
                updateUserInfo("3", gender);
            }
        })).show();

    }

    /**
     * 头像选择器
     */
    private void showSelector() {
        // Outside taps close this sheet; the album and camera choices are handed to
        // UploadPicturesUtil with this activity.
        XPopup.Builder builder = new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .enableDrag(false);
        builder.asCustom(new SelectorPhotoDialog(mActivity, new SelectorPhotoDialog.onClickListener() {
            @Override
            public void toAlbum() {
                UploadPicturesUtil.choosePhoto(mActivity);
            }

            @Override
            public void toPictures() {
                UploadPicturesUtil.takePhoto(mActivity);
            }
        })).show();
    }

    /**
     * 选择出生日期
     */
    private void datePicker() {
        // Uses the same pattern as the lower bound "1960-01-01 00:00", so the selectable range
        // runs from that moment up to now.
        String nowTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        CustomDatePicker picker = new CustomDatePicker(mActivity, "出生日期", "1", new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker returns "date time"; only the part before the first space, the
                // yyyy-MM-dd date, is sent as type "5".
                String[] split = time.split(" ");
                updateUserInfo("5",split[0]);
            }
        }, "1960-01-01 00:00", nowTime);
        picker.showSpecificTime(false);
        picker.setIsLoop(false);
        // The picker opens on today when the birth label is empty or still shows "未选择", otherwise
        // on the label's text, which is the date string set after a successful update.
        if (StringUtil.isEmpty(tvBirth.getText().toString()))
            picker.show(nowTime);
        else {
            if (tvBirth.getText().toString().equals("未选择")) {
                picker.show(nowTime);
            } else {
                picker.show(tvBirth.getText().toString());
            }
        }
    }

    /**
     * Sets up the light status bar and toolbar; the back button's text is a glyph that only
     * renders correctly with the icon font loaded from assets.
     */
    private void initView() {
        //改变状态栏颜色
        setAndroidNativeLightStatusBar(mActivity, true, false);
        //顶部导航栏
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setText(R.string.icon_fanhui);
        toolbarTvBack.setTypeface(typeface);
        toolbarTvTitle.setText("我的资料");
    }

    /**
     * Launches with no extras, since every field is fetched in onResume.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PersonalInfoActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 更新用户信息
     */
    private void updateUserInfo(String type, String value) {
        // Before the first fetch completes userBean is null, so the cached profile is used to
        // build the request.
        if (userBean == null)
            userBean = Preferences.getUserData();
        // The progress dialog is dismissed in both callbacks, so every request path closes it.
        showProgress(false);
        // Type codes: "1" avatar URL, "2" nickname, "3" gender digit, "4" "province-city", "5"
        // birth date. Only a 200 reply changes views or the stored bean; any other code just
        // dismisses progress.
        NewUserApi.upDataUserInfo(userBean,type, value, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String err) {
                dismissProgress();
                toast(err);
            }

            @Override
            public void onSuccess(int code, Object obj) {
                dismissProgress();
                if (code == 200) {
                    switch (type) {
                        case "1":
                            toast("头像上传成功");
                            // The uploaded URL is loaded straight into the avatar, with the
                            // default avatar shown while loading, for a null URL or on error.
                            Glide.with(mActivity).load(value)
                                    .placeholder(R.drawable.nim_avatar_default)
                                    .fallback(R.drawable.nim_avatar_default)
                                    .error(R.drawable.nim_avatar_default)
                                    .into(imgAvatar);
                            userBean.setUrl(value);
                            Preferences.saveUserData(userBean);
                            break;
                        case "2":
                            toast("昵称修改成功");
                            tvNikeName.setText(value);
                            userBean.setUsername(value);
                            Preferences.saveUserData(userBean);
                            break;
                        case "3":
                            toast("性别修改成功");
                            // Maps the gender digit to a label, e.g. "0" gives "未选择", "1" gives
                            // "男", and any other non-empty value such as "2" gives "女".
                            String sex = "未选择";
                            if (!StringUtil.isEmpty(value)) {
                                if (value.equals("0")){
                                    sex = "未选择";
                                }else {
                                    sex = value.equals("1") ? "男" : "女";
                                }
                            }
                            tvGender.setText(sex);
                            // Stores the gender as a number, so value must be a digit string such
                            // as the ones the gender dialog supplies.
                            userBean.setSex(Integer.valueOf(value));
                            Preferences.saveUserData(userBean);
                            break;
                        case "4":
                            // For "Zhejiang-Hangzhou" the parts become province "Zhejiang" and
                            // city "Hangzhou". For "Zhejiang-", split drops the trailing empty
                            // part and returns length 1, so no toast, label change or save
                            // happens.
                            if (value.contains("-")){
                                String[] split = value.split("-");
                                if (split.length > 1){
                                    toast("所在地区修改成功");
                                    tvArea.setText(value);
                                    userBean.setProvince(split[0]);
                                    userBean.setCity(split[1]);
                                    Preferences.saveUserData(userBean);
                                }
                            }
                            break;
                        case "5":
                            toast("出生日期修改成功");
                            // The birth date is shown and its text colour switched to black_666,
                            // but unlike the other types the bean and Preferences are not updated
                            // here.
                            tvBirth.setText(value);
                            tvBirth.setTextColor(getResources().getColor(R.color.black_666));
                            break;
                    }
                }
            }
        });
    }

    /**
     * 查询用户是否已经发布视频
     */
    private void isSendVideo() {
        // Asks the server whether the user has a qualifying video post: a 200 reply opens
        // certification, and any other code shows the prompt explaining the requirement.
        showProgress(false);
        NewUserApi.queryIsSendVideoDynamic(mActivity, new RequestCallback() {
            @Override
            public void onFailed(String err) {
                dismissProgress();
                toast(err);
            }

            @Override
            public void onSuccess(int code, Object obj) {
                dismissProgress();
                if (code == 200) {
                    CertificationActivity.start(mActivity);
                } else {
                    showDialog();
                }
            }
        });
    }

    /**
     * Left button only closes the prompt; right button opens the current account's home page so a
     * video can be posted.
     */
    private void showDialog() {
        XPopup.Builder builder = new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true);
        builder.asCustom(new PromptDialog(mActivity, "提示", "你暂未发布任何视频动态(或还未审核通过)，请前往个人主页发布视频动态≥1且审核通过后即可进行认证。", "取消", "前往", new PromptDialog.OnListener() {
            @Override
            public void onLeftButton() {

            }


            @Override
            public void onRightButton() {
                NewHomePageActivity.start(mActivity, DemoCache.getAccount());
            }
        })).show();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Runs on every resume, so changes made in other screens such as phone or summary show up
        // on return. A 200 reply with a non-null bean is cached in Preferences before it is laid
        // out.
        showProgress(false);
        NewUserApi.getUserInfo(mActivity, new RequestCallback() {
            @Override
            public void onFailed(String err) {
                dismissProgress();
                toast(err);
            }

            @Override
            public void onSuccess(int code, Object obj) {
                dismissProgress();
                if (code == 200) {
                    NewUserInfoBean infoBean = (NewUserInfoBean) obj;
                    if (infoBean != null) {
                        Preferences.saveUserData(infoBean);
                        layoutData(infoBean);
                    }
                }
            }
        });
    }

    /**
     * Fills every view from the fetched bean and keeps it as userBean. Empty nickname or phone
     * fall back to the values stored in Preferences.
     */
    private void layoutData(NewUserInfoBean userBean) {
        Glide.with(mActivity).load(userBean.getUrl())
                .placeholder(R.drawable.nim_avatar_default)
                .fallback(R.drawable.nim_avatar_default)
                .error(R.drawable.nim_avatar_default)
                .into(imgAvatar);
        String nickName = StringUtil.isEmpty(userBean.getUsername()) ? Preferences.getUserName() : userBean.getUsername();
        String phone = StringUtil.isEmpty(userBean.getPhone()) ? Preferences.getUserPhone() : userBean.getPhone();
        tvNikeName.setText(nickName);
        // The numeric uid is turned into text by appending an empty string.
        tvUserId.setText(userBean.getUid() + "");
        tvPhone.setText(phone);
        String sex = "未选择";
        // Here sex is read as a string and mapped with the same "0", "1" and other rule as type
        // "3" in updateUserInfo.
        if (!StringUtil.isEmpty(userBean.getSex())){
            if (userBean.getSex().equals("0")){
                sex = "未选择";
            }else {
                sex = userBean.getSex().equals("1") ? "男" : "女";
            }
        }
        tvGender.setText(sex);
        //设置所在地区
        String area = "未选择";
        // The area shows "province-city" only when both parts are present; if either is empty it
        // shows "未选择".
        if (!StringUtil.isEmpty(userBean.getProvince()) && !StringUtil.isEmpty(userBean.getCity())) {
            area = userBean.getProvince() + "-" + userBean.getCity();
        }
        tvArea.setText(area);
        //设置简介 未填写   已填写
        tvSummary.setText(StringUtil.isEmpty(userBean.getIntroduce()) ? "未填写" : "已填写");
        this.userBean =  userBean;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored; only RESULT_OK returns are handled.
        if (resultCode == RESULT_OK) {
            // Request 104 comes from the avatar click: CropPictureActivity returns the cropped
            // picture under "coverPicture", which is uploaded as type "1".
            if (requestCode == 104) {
                if (data == null) {
                    toast("未能获取到裁剪头像");
                    return;
                }
                String coverPicture = data.getStringExtra("coverPicture");
                if (StringUtil.isEmpty(coverPicture)) {
                    toast("未能获取到裁剪头像");
                    return;
                }
                updateUserInfo("1", coverPicture);
            }else if (requestCode == 105){
                if (data == null){
                    toast("未能获取到所选地区");
                    return;
                }
                String provinceName = data.getStringExtra("provinceName");
                String provinceAdCode = data.getStringExtra("provinceAdCode");
                String cityName = data.getStringExtra("cityName");
                String cityAdCode = data.getStringExtra("cityAdCode");
                // && binds tighter than ||, so either a province named "全国" or a province code of
                // "100000" drops the result without any request.
                if (StringUtil.isNotEmpty(provinceName) && provinceName.equals("全国") || StringUtil.isNotEmpty(provinceAdCode) && provinceAdCode.equals("100000")){
                    return;
                }
                // The label is updated right away, while the bean and Preferences change only
                // after the type "4" request returns 200.
                if (StringUtil.isNotEmpty(provinceName) && StringUtil.isNotEmpty(cityName)){
                    tvArea.setText(provinceName + "-" + cityName);
                    updateUserInfo("4",provinceName + "-" + cityName);
                }

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView because it looks views up in the inflated
        // layout, and mActivity must be set before initView uses it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalinfo_layout);
        ButterKnife.bind(this);

        mActivity = this;

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume also refreshes the screen after returning from the crop, phone,
        // area or summary screens.
        getUserInfo();
    }

    @OnClick({R.id.toolbar_tv_back, R.id.img_Avatar, R.id.rl_NikeName, R.id.rl_phone, R.id.rl_gender, R.id.rl_area, R.id.rl_birth, R.id.rl_Summary, R.id.tv_Certification})
    public void onViewClicked(View view) {
        // Clicks that NoDoubleClickUtils reports as repeats within 500 are dropped, on top of the
        // binding's own debouncing.
        if (NoDoubleClickUtils.isDoubleClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_tv_back:
                finish();
                break;
            case R.id.img_Avatar:
                // Opens the cropper with request code 104, and its result is handled in
                // onActivityResult; the two 720 values are passed through unchanged.
                CropPictureActivity.start(mActivity, 104, true, 720, 720);
                break;
            case R.id.rl_NikeName:
                //修改昵称
                changeNickName();
                break;
            case R.id.rl_phone:
                ChangePhoneActivity.start(mActivity, "1");
                break;
            case R.id.rl_gender:
                chooseGender();
                break;
            case R.id.rl_area:
                //修改所在地区
                NewChoiceCityActivity.startForResult(mActivity, tvArea.getText().toString(), PersonalInfoActivity.class.getSimpleName(), 105);

                break;
            case R.id.rl_birth:
                datePicker();
                break;
            case R.id.rl_Summary:
                // If the profile has not loaded yet, the cached bean is passed to SummaryActivity
                // so it never receives null from this field.
                if (userBean == null)
                    userBean = Preferences.getUserData();
                SummaryActivity.start(mActivity, userBean);
                break;
            case R.id.tv_Certification:
                isSendVideo();
                break;
        }
    }
}
