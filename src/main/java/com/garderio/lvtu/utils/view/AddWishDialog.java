/*
 * Bottom popup for a point on a map: it shows the point's name, loads the user's collect and
 * check-in status for it from the server, and lets the user collect or uncollect, check in or
 * cancel, rename, share, or open details. isShowDetails chooses between the scenic-spot request
 * family and the behaviour-mark request family for every action. The current status lives in
 * behaveBean, which the initial load, each successful action callback and observer pushes all
 * replace or change, and the button styles are redrawn from it. initPopupContent runs initView,
 * which finds views and registers the observer, before initData. onDismiss reports the point's
 * coordinates to the listener and unregisters.
 */
package com.garderio.lvtu.utils.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.garderio.lvtu.R;
import com.garderio.lvtu.bean.BehaveDetBean;
import com.garderio.lvtu.login.LoginActivity;
import com.garderio.lvtu.main.ScenicSpotDetailsActivity;
import com.garderio.lvtu.me.MessageNotificationActivity;
import com.garderio.lvtu.nim.attachment.ShareScenicSpotAttachment;
import com.garderio.lvtu.observers.HavoirObservable;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.utils.DensityUtils;
import com.garderio.lvtu.utils.DialogUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.ToastUtils;

import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

/**
 * description: 地图点标记弹窗
 */
@SuppressLint("ViewConstructor")
public class AddWishDialog extends BottomPopupView implements View.OnClickListener, Observer {
    /**
     * Host activity, used for resources, progress and toast helpers, the geocoder, the keyboard
     * service and starting other screens.
     */
    private Activity mActivity;
    private TextView tvName, tvSeeDetails, tvShare, tvAddWish, tvClockIn;
    private AddWishListener listener;
    /**
     * poid identifies the point on the server and may be replaced by server responses. zdyType is
     * "1" when isShowDetails is true and "2" otherwise, and picks the kind of message built when
     * sharing.
     */
    private String poid, url, typeCode, zdyType, addressLine, behaveId;
    private double latitude, longitude;
    private String provname, distrname, cityName, streetname, addressName;
    /**
     * When true, every action uses the scenic-spot requests and the details button is visible.
     * When false, the behaviour-mark requests are used instead.
     */
    private boolean isShowDetails;
    /**
     * Current status of the point. It stays null until initData's response arrives, so the collect
     * and check-in clicks create an empty instance before reading it.
     */
    private BehaveDetBean.DataBean behaveBean;
    /**
     * Content container. dispatchTouchEvent uses its height to find the top edge of the popup.
     */
    private RelativeLayout rl;

    /**
     * Only stores the arguments. Views do not exist yet; initView looks them up once the popup
     * content is built.
     */
    public AddWishDialog(@NonNull Activity activity, String scenicSpotId, String scenicSpotUrl, double latitude, double longitude, String addressName, String provname, String cityName, String districtName, String streetName, boolean isShowDetails, String typeCode, AddWishListener listener) {
        super(activity);
        this.mActivity = activity;
        this.poid = scenicSpotId;
        this.url = scenicSpotUrl;
        this.latitude = latitude;
        this.longitude = longitude;
        this.listener = listener;
        this.addressName = addressName;
        this.provname = provname;
        this.cityName = cityName;
        this.distrname = districtName;
        this.streetname = streetName;
        this.typeCode = typeCode;
        this.isShowDetails = isShowDetails;
    }

    /**
     * A touch above the content area gets false and is not passed to the popup's children. For
     * example, with a window height of 1920 and rl 600 high, the edge is 1320: a touch at y=1000
     * is dropped, and one at y=1500 is dispatched. rl must already be set by initView.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int height = DensityUtils.getWindowActualHeight(mActivity) - rl.getHeight();
        if (ev.getY() < height) {//触摸点在弹窗内容区域之上，不处理
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * complete is called after a collect or uncollect succeeds, with isAdd true or false.
     * onDismiss receives the point's coordinates when the popup closes.
     */
    public interface AddWishListener {
        void complete(boolean isAdd, String id, String cityName, String behaveName);

        void onDismiss(LatLng latLng);
    }

    public String getAddress() {
        Geocoder geocoder = new Geocoder(mActivity, Locale.getDefault());
        String addressName = "获取失败", addressItem;
        try {
            // An empty result list and any thrown exception both fall through to the failure path
            // below.
            List<Address> listAddress = geocoder.getFromLocation(latitude, longitude, 1);
            if (listAddress.size() > 0) {
                Address address = listAddress.get(0);
                addressItem = address.toString();
                addressLine = address.getAddressLine(0);
                // The feature value is cut out of Address.toString(). If the text holds
                // "feature=Park,", start lands on 'P' (the index of 'f' plus 8) and end on the
                // following comma, giving "Park".
                int start = addressItem.indexOf("feature=") + 8;
                int end = addressItem.indexOf(",", start);
                provname = address.getAdminArea();
                distrname = address.getSubLocality();
                cityName = address.getLocality();
                streetname = address.getThoroughfare();
                // A feature that is empty or the literal text "null" is rejected, and the code
                // falls back to the second address line.
                if (StringUtil.isNotEmpty(addressItem.substring(start, end)) && !addressItem.substring(start, end).equals("null")) {
                    addressName = addressItem.substring(start, end);
                } else if (StringUtil.isNotEmpty(address.getAddressLine(1))) {
                    addressName = address.getAddressLine(1);
                }
                return addressName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // addressLine is set to the same placeholder, so callers see a consistent failure state.
        addressLine = "获取失败";
        return "获取失败";
    }

    /**
     * The order matters here. The views must be looked up before initData sets their visibility
     * and text.
     */
    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        initView();
        initData();
    }

    private void initView() {
        rl = findViewById(R.id.rl);
        tvAddWish = findViewById(R.id.tv_AddWish);
        tvName = findViewById(R.id.tv_name);
        tvSeeDetails = findViewById(R.id.tv_seeDetails);
        tvShare = findViewById(R.id.tv_share);
        tvClockIn = findViewById(R.id.tv_ClockIn);
        tvAddWish.setOnClickListener(this);
        tvName.setOnClickListener(this);
        tvSeeDetails.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvClockIn.setOnClickListener(this);
        // Registers for status pushes delivered to update. onDismiss removes the registration.
        HavoirObservable.getInstance().addObserver(this);
    }

    /**
     * Loads the point's current status and draws the name, collect and check-in buttons from it.
     * The progress dialog is always dismissed in both callbacks.
     */
    private void initData() {
        tvSeeDetails.setVisibility(isShowDetails ? VISIBLE : GONE);
        // Kept as a field because the share branch in onClick reads it later.
        zdyType = isShowDetails ? "1" : "2";
        DialogUtils.showProgress(mActivity, false);
        // The location is sent as "longitude,latitude". For example, longitude 116.4 and latitude
        // 39.9 become "116.4,39.9". The type argument matches zdyType.
        NewUserApi.getBehaveDet(longitude + "," + latitude, isShowDetails ? "1" : "2", poid, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                DialogUtils.dismissProgress();
                ToastUtils.show(mActivity, msg);
            }

            @Override
            public void onSuccess(int code, Object object) {
                DialogUtils.dismissProgress();
                // Codes 200 and 300 are both applied. Any other code leaves the buttons unchanged
                // and behaveBean null.
                if (code == 200 || code == 300) {
                    BehaveDetBean behaveDetBean = (BehaveDetBean) object;
                    // Both buttons are reset to their default look first. The status checks below
                    // then only need to handle the set case.
                    tvAddWish.setText("收藏");
                    tvAddWish.setCompoundDrawablesWithIntrinsicBounds(null, mActivity.getResources().getDrawable(R.mipmap.icon_of_stars), null, null);
                    tvClockIn.setText("打卡");
                    tvClockIn.setTextColor(mActivity.getResources().getColor(R.color.white));
                    tvClockIn.setBackgroundResource(R.drawable.btn_theme_selector);
                    // A missing body or data is replaced by a bean with check-in and collect
                    // status 0 and the given typeCode. This keeps behaveBean non-null for later
                    // clicks.
                    if (behaveDetBean == null) {
                        behaveDetBean = new BehaveDetBean();
                    }
                    if (behaveDetBean.getData() == null) {
                        BehaveDetBean.DataBean dataBean = new BehaveDetBean.DataBean();
                        dataBean.setClockStatus(0);
                        dataBean.setCollectStatus(0);
                        dataBean.setXwTypeCode(typeCode);
                        behaveDetBean.setData(dataBean);
                    }
                    behaveBean = behaveDetBean.getData();
                    // Province and city from the server override the constructor values only when
                    // they are non-empty.
                    provname = StringUtil.isEmpty(behaveBean.getProvince()) ? provname : behaveBean.getProvince();
                    cityName = StringUtil.isEmpty(behaveBean.getCity()) ? cityName : behaveBean.getCity();
                    // The server poid is adopted unless it is empty or equals "1". In those cases
                    // the constructor's id is kept.
                    poid = !StringUtil.isEmpty(behaveBean.getPoid()) && !behaveBean.getPoid().equals("1") ? behaveBean.getPoid() : poid;
                    behaveId = behaveBean.getId();
                    // Name priority: the server name, then the constructor's addressName, then a
                    // geocoder lookup. The lookup may leave the placeholder, which later blocks
                    // share, collect and check-in.
                    if (StringUtil.isEmpty(behaveBean.getName())) {
                        if (StringUtil.isEmpty(addressName))
                            tvName.setText(getAddress());
                        else
                            tvName.setText(addressName);
                    } else {
                        tvName.setText(behaveBean.getName());
                    }
                    // typeCode from the constructor is written onto the bean, replacing whatever
                    // the server returned.
                    behaveBean.setXwTypeCode(typeCode);
                    if (behaveBean.getClockStatus() == 1) {
                        tvClockIn.setText("已打卡");
                        tvClockIn.setTextColor(mActivity.getResources().getColor(R.color.theme_color));
                        tvClockIn.setBackgroundResource(R.drawable.shape_fillet_line_theme_30dp);
                    }
                    if (behaveBean.getCollectStatus() == 1) {
                        tvAddWish.setText("收藏");
                        tvAddWish.setCompoundDrawablesWithIntrinsicBounds(null, mActivity.getResources().getDrawable(R.mipmap.icon_on_stars), null, null);
                    }
                }
            }
        });
    }


    /**
     * Clicks within 500 ms of the previous one are ignored. Users who are not logged in are sent
     * to login before any action runs.
     */
    @Override
    public void onClick(View view) {
        if (NoDoubleClickUtils.isDoubleClick(500)) {
            return;
        }
        if (!Preferences.isLogin()) {
            LoginActivity.start(mActivity);
            return;
        }
        switch (view.getId()) {
            case R.id.tv_name://重命名
                // Renaming requires a resolved name. An empty name or the geocoder placeholder
                // shows a network toast instead.
                if (StringUtil.isEmpty(tvName.getText().toString()) || tvName.getText().toString().equals("获取失败")) {
                    ToastUtils.show(mActivity, "地点获取失败，请检查您的网络");
                } else {
                    // Rename is refused unless a record exists (the id is not empty or "0") and
                    // the point is currently collected.
                    if (StringUtil.isEmpty(behaveBean.getId()) || behaveBean.getId().equals("0") || behaveBean.getCollectStatus() != 1) {
                        ToastUtils.show(mActivity, "该地点未加入收藏，不可修改名称");
                    } else {
                        // Shows the soft keyboard before the edit dialog opens. With no focused
                        // view, the keyboard is toggled instead of being shown for a view.
                        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (mActivity.getCurrentFocus() == null) {
                            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        } else {
                            imm.showSoftInput(mActivity.getCurrentFocus(), 0);
                        }
                        new XPopup.Builder(mActivity)
                                .dismissOnTouchOutside(true)
                                .enableDrag(false)
                                .asCustom(new EditTextDialog(mActivity, tvName.getText().toString(), new EditTextDialog.onListener() {
                                    @Override
                                    public void complete(String content) {
                                        // A rename goes through the cancel-collect request with
                                        // type "3". The type-"3" branch of its callback then
                                        // updates the bean name and the label.
                                        if (isShowDetails)
                                            cancelScenicCollect(content, "3");
                                        else
                                            cancelBeHaveCollect(content, "3");
                                    }
                                }))
                                .show();
                    }
                }
                break;
            case R.id.tv_seeDetails://查看详情
                ScenicSpotDetailsActivity.start(mActivity, poid);
                break;
            case R.id.tv_share://分享
                if (!Preferences.isLogin()) {
                    LoginActivity.start(mActivity);
                    return;
                }
                if (StringUtil.isEmpty(tvName.getText().toString()) || tvName.getText().toString().equals("获取失败")) {
                    ToastUtils.show(mActivity, "地点获取失败，请检查您的网络");
                } else {
                    // message stays null if zdyType is neither "1" nor "2". Both branches use an
                    // empty session id and leave the recipient to the next screen.
                    IMMessage message = null;
                    if (zdyType.equals("1")) {
                        // Scenic spots are shared as a custom attachment. It carries the id, name,
                        // the address joined from province, city, district and street,
                        // "longitude,latitude" and the image url, and history storage is enabled.
                        ShareScenicSpotAttachment attachment = new ShareScenicSpotAttachment();
                        attachment.setScenicSpotId(poid);
                        attachment.setScenicSpotName(tvName.getText().toString());
                        attachment.setScenicSpotPosition(provname + cityName + distrname + streetname);
                        attachment.setScenicSpotLatlng(longitude + "," + latitude);
                        attachment.setScenicSpotUrl(url);
                        CustomMessageConfig config = new CustomMessageConfig();
                        config.enableHistory = true;
                        message = MessageBuilder.createCustomMessage("", SessionTypeEnum.P2P, "分享了一个景点", attachment, config);
                    } else if (zdyType.equals("2")) {
                        // Other points are shared as a plain location message. Note that it takes
                        // latitude before longitude, the reverse of the attachment string.
                        message = MessageBuilder.createLocationMessage("", SessionTypeEnum.P2P, latitude, longitude, tvName.getText().toString());
                    }
                    MessageNotificationActivity.start(mActivity, "1", message);
                }
                break;
            case R.id.tv_AddWish://收藏或取消收藏
                if (StringUtil.isEmpty(tvName.getText().toString()) || tvName.getText().toString().equals("获取失败")) {
                    ToastUtils.show(mActivity, "地点获取失败，请检查您的网络");
                    return;
                }
                // A click before initData's response arrives would otherwise read a null bean.
                if (behaveBean == null)
                    behaveBean = new BehaveDetBean.DataBean();
                // Collect status 0 adds the point and 1 cancels with type "2". Any other value
                // does nothing.
                if (behaveBean.getCollectStatus() == 0) {//未收藏
                    if (isShowDetails)
                        scenicAddCollect();
                    else
                        behaveAddCollect();
                } else if (behaveBean.getCollectStatus() == 1) {//已收藏
                    if (isShowDetails)
                        cancelScenicCollect(behaveBean.getName(), "2");
                    else
                        cancelBeHaveCollect(behaveBean.getName(), "2");
                }
                break;
            case R.id.tv_ClockIn://打卡
                if (StringUtil.isEmpty(tvName.getText().toString()) || tvName.getText().toString().equals("获取失败")) {
                    ToastUtils.show(mActivity, "地点获取失败，请检查您的网络");
                    return;
                }
                if (behaveBean == null)
                    behaveBean = new BehaveDetBean.DataBean();
                // Check-in status 0 checks in and 1 cancels. The same scenic versus behaviour
                // split applies.
                if (behaveBean.getClockStatus() == 0) {//未打卡
                    if (isShowDetails)
                        scenicAddCard();
                    else
                        behaveAddCard();
                } else if (behaveBean.getClockStatus() == 1) {//已打卡
                    if (isShowDetails)
                        cancelScenicCard();
                    else
                        cancelBeHaveCard();
                }
                break;
        }
    }

    /**
     * 行为标记——打卡
     */
    private void behaveAddCard() {
        // Checks in at a behaviour point using city, "longitude,latitude", the displayed name and
        // province. On code 200 with data, the returned bean replaces behaveBean and the success
        // popup is shown. A non-200 code only dismisses the progress dialog.
        DialogUtils.showProgress(mActivity, false);
        NewUserApi.behaveAddCard(cityName, longitude + "," + latitude, tvName.getText().toString(), provname, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                DialogUtils.dismissProgress();
                ToastUtils.show(mActivity, msg);
            }

            @Override
            public void onSuccess(int code, Object object) {
                DialogUtils.dismissProgress();
                if (code == 200) {
                    BehaveDetBean behaveDetBean = (BehaveDetBean) object;
                    if (behaveDetBean != null && behaveDetBean.getData() != null) {
                        behaveBean = behaveDetBean.getData();
                        if (behaveBean != null) {
                            // poid and behaveId are taken from the response as they are, without
                            // the empty or "1" check used in initData.
                            poid = behaveBean.getPoid();
                            behaveId = behaveBean.getId();
                            provname = StringUtil.isEmpty(behaveBean.getProvince()) ? provname : behaveBean.getProvince();
                            cityName = StringUtil.isEmpty(behaveBean.getCity()) ? cityName : behaveBean.getCity();
                            showClockInDialog();
                            tvClockIn.setText("已打卡");
                            tvClockIn.setTextColor(mActivity.getResources().getColor(R.color.theme_color));
                            tvClockIn.setBackgroundResource(R.drawable.shape_fillet_line_theme_30dp);
                        }
                    } else {
                        ToastUtils.show(mActivity, "打卡失败");
                    }
                }
            }
        });
    }

    /**
     * 行为标记——取消打卡
     */
    private void cancelBeHaveCard() {
        // Cancels a behaviour check-in by record id and name, with type "2".
        DialogUtils.showProgress(mActivity, false);
        NewUserApi.behaveCancelCard(behaveBean.getId(), behaveBean.getName(), "2", mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                DialogUtils.dismissProgress();
                ToastUtils.show(mActivity, msg);
            }

            @Override
            public void onSuccess(int code, Object object) {
                DialogUtils.dismissProgress();
                if (code == 200) {
                    // The record id is cleared to 0 only when the point is not collected either.
                    // This makes the rename check in onClick treat it as having no record, while a
                    // collected point keeps its id.
                    if (behaveBean.getCollectStatus() == 0) {
                        behaveBean.setId(0);
                    }
                    behaveBean.setClockStatus(0);
                    tvClockIn.setText("打卡");
                    tvClockIn.setTextColor(mActivity.getResources().getColor(R.color.white));
                    tvClockIn.setBackgroundResource(R.drawable.shape_fillet_theme_24dp);
                }
            }
        });
    }

    /**
     * 行为标记——收藏
     */
    private void behaveAddCollect() {
        // Collects a behaviour point with the same fields as check-in. On success it adopts the
        // returned bean, fills the star and tells the listener with isAdd true.
        DialogUtils.showProgress(mActivity, false);
        NewUserApi.behaveAddCollect(cityName, longitude + "," + latitude, tvName.getText().toString(), provname, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                DialogUtils.dismissProgress();
                ToastUtils.show(mActivity, msg);
            }

            @Override
            public void onSuccess(int code, Object object) {
                DialogUtils.dismissProgress();
                if (code == 200) {
                    BehaveDetBean behaveDetBean = (BehaveDetBean) object;
                    if (behaveDetBean != null && behaveDetBean.getData() != null) {
                        behaveBean = behaveDetBean.getData();
                        if (behaveBean != null) {
                            poid = behaveBean.getPoid();
                            behaveId = behaveBean.getId();
                            provname = StringUtil.isEmpty(behaveBean.getProvince()) ? provname : behaveBean.getProvince();
                            cityName = StringUtil.isEmpty(behaveBean.getCity()) ? cityName : behaveBean.getCity();
                            tvAddWish.setText("收藏");
                            tvAddWish.setCompoundDrawablesWithIntrinsicBounds(null, mActivity.getResources().getDrawable(R.mipmap.icon_on_stars), null, null);
                            listener.complete(true, behaveBean.getId(), cityName, tvName.getText().toString());
                        }
                    } else {
                        ToastUtils.show(mActivity, "收藏失败");
                    }
                }
            }
        });
    }

    /**
     * 行为标记——取消收藏、重命名
     */
    private void cancelBeHaveCollect(String content, String type) {
        // type "2" cancels the collection and type "3" renames to content. On code 200 only the
        // branch that matches type changes state.
        DialogUtils.showProgress(mActivity, false);
        NewUserApi.behaveCancelCollect(behaveBean.getId(), content, type, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                DialogUtils.dismissProgress();
                ToastUtils.show(mActivity, msg);
            }

            @Override
            public void onSuccess(int code, Object object) {
                DialogUtils.dismissProgress();
                if (code == 200) {
                    if (type.equals("3")) {
                        behaveBean.setName(content);
                        tvName.setText(content);
                    } else if (type.equals("2")) {
                        // As with check-in cancel, the id is kept while the point is still checked
                        // in, so the remaining check-in still refers to a record.
                        if (behaveBean.getClockStatus() == 0) {
                            behaveBean.setId(0);
                        }
                        behaveBean.setCollectStatus(0);
                        tvAddWish.setText("收藏");
                        tvAddWish.setCompoundDrawablesWithIntrinsicBounds(null, mActivity.getResources().getDrawable(R.mipmap.icon_of_stars), null, null);
                        // The listener receives the id after any reset, so it may be 0 here.
                        listener.complete(false, behaveBean.getId(), cityName, tvName.getText().toString());
                    }
                }
            }
        });
    }

    /**
     * 景点打卡
     */
    private void scenicAddCard() {
        DialogUtils.showProgress(mActivity, false);
        // Checks in at a scenic spot by poid alone. On success the returned bean and location
        // fields are adopted, the success popup is shown and the button changes to its checked-in
        // style.
        NewUserApi.scenicAddCard(poid, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                DialogUtils.dismissProgress();
                ToastUtils.show(mActivity, msg);
            }

            @Override
            public void onSuccess(int code, Object object) {
                DialogUtils.dismissProgress();
                if (code == 200) {
                    BehaveDetBean behaveDetBean = (BehaveDetBean) object;
                    if (behaveDetBean != null && behaveDetBean.getData() != null) {
                        behaveBean = behaveDetBean.getData();
                        if (behaveBean != null) {
                            poid = behaveBean.getPoid();
                            behaveId = behaveBean.getId();
                            provname = StringUtil.isEmpty(behaveBean.getProvince()) ? provname : behaveBean.getProvince();
                            cityName = StringUtil.isEmpty(behaveBean.getCity()) ? cityName : behaveBean.getCity();
                            showClockInDialog();
                            tvClockIn.setText("已打卡");
                            tvClockIn.setTextColor(mActivity.getResources().getColor(R.color.theme_color));
                            tvClockIn.setBackgroundResource(R.drawable.shape_fillet_line_theme_30dp);
                        }
                    } else {
                        ToastUtils.show(mActivity, "打卡失败");
                    }
                }
            }
        });
    }

    /**
     * 取消景点打卡
     */
    private void cancelScenicCard() {
        DialogUtils.showProgress(mActivity, false);
        // Cancels a scenic check-in by name and poid with type "2". On success the check-in status
        // is cleared, and the id too when the point is not collected.
        NewUserApi.scenicCancelCard(behaveBean.getName(), poid, "2", mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                DialogUtils.dismissProgress();
                ToastUtils.show(mActivity, msg);
            }

            @Override
            public void onSuccess(int code, Object object) {
                DialogUtils.dismissProgress();
                if (code == 200) {
                    if (behaveBean.getCollectStatus() == 0) {
                        behaveBean.setId(0);
                    }
                    behaveBean.setClockStatus(0);
                    tvClockIn.setText("打卡");
                    tvClockIn.setTextColor(mActivity.getResources().getColor(R.color.white));
                    tvClockIn.setBackgroundResource(R.drawable.shape_fillet_theme_24dp);
                }
            }
        });
    }

    /**
     * 景点收藏
     */
    private void scenicAddCollect() {
        DialogUtils.showProgress(mActivity, false);
        // Collects a scenic spot by poid. On success it fills the star and reports isAdd true to
        // the listener with the returned id.
        NewUserApi.scenicAddCollect(poid, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                DialogUtils.dismissProgress();
                ToastUtils.show(mActivity, msg);
            }

            @Override
            public void onSuccess(int code, Object object) {
                DialogUtils.dismissProgress();
                if (code == 200) {
                    BehaveDetBean behaveDetBean = (BehaveDetBean) object;
                    if (behaveDetBean != null && behaveDetBean.getData() != null) {
                        behaveBean = behaveDetBean.getData();
                        if (behaveBean != null) {
                            poid = behaveBean.getPoid();
                            behaveId = behaveBean.getId();
                            provname = StringUtil.isEmpty(behaveBean.getProvince()) ? provname : behaveBean.getProvince();
                            cityName = StringUtil.isEmpty(behaveBean.getCity()) ? cityName : behaveBean.getCity();
                            tvAddWish.setText("收藏");
                            tvAddWish.setCompoundDrawablesWithIntrinsicBounds(null, mActivity.getResources().getDrawable(R.mipmap.icon_on_stars), null, null);
                            listener.complete(true, behaveBean.getId(), cityName, tvName.getText().toString());
                        }
                    } else {
                        ToastUtils.show(mActivity, "收藏失败");
                    }
                }
            }
        });
    }

    /**
     * 取消景点收藏、重命名设置
     */
    private void cancelScenicCollect(String content, String type) {
        DialogUtils.showProgress(mActivity, false);
        // The argument order differs from the behaviour variant: content comes first, then poid
        // instead of the record id. The type meanings are the same, "2" to cancel and "3" to
        // rename.
        NewUserApi.scenicCancelCollect(content, poid, type, mActivity, new RequestCallback() {
            @Override
            public void onFailed(String msg) {
                DialogUtils.dismissProgress();
                ToastUtils.show(mActivity, msg);
            }

            @Override
            public void onSuccess(int code, Object object) {
                DialogUtils.dismissProgress();
                if (code == 200) {
                    if (type.equals("3")) {
                        behaveBean.setName(content);
                        tvName.setText(content);
                    } else if (type.equals("2")) {
                        // The id is reset only if the point is not checked in, so a check-in that
                        // remains keeps its record id.
                        if (behaveBean.getClockStatus() == 0) {
                            behaveBean.setId(0);
                        }
                        behaveBean.setCollectStatus(0);
                        tvAddWish.setText("收藏");
                        tvAddWish.setCompoundDrawablesWithIntrinsicBounds(null, mActivity.getResources().getDrawable(R.mipmap.icon_of_stars), null, null);
                        listener.complete(false, behaveBean.getId(), cityName, tvName.getText().toString());
                    }
                }
            }
        });
    }

    /**
     * Layout that supplies rl and the five views bound in initView.
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_addwish_layout;
    }

    /**
     * Reports the point's coordinates to the listener and stops observing, so later pushes no
     * longer reach a closed popup.
     */
    @Override
    protected void onDismiss() {
        super.onDismiss();
        LatLng latLng = new LatLng(latitude, longitude);
        listener.onDismiss(latLng);
        HavoirObservable.getInstance().deleteObserver(this);
    }

    //打卡成功之后弹框
    public void showClockInDialog() {
        // Popup shown after a successful check-in. It closes on an outside touch or the back key.
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(new ClockInSuccessDialog(mActivity))
                .show();
    }

    /**
     * Only DataBean arguments are handled. The update is posted to the UI thread because
     * notifications may arrive on another thread. The buttons are reset and then redrawn from the
     * pushed bean, and the name is taken from the bean directly, with no fallback when it is
     * empty.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof BehaveDetBean.DataBean) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    behaveBean = (BehaveDetBean.DataBean) arg;
                    tvAddWish.setText("收藏");
                    tvAddWish.setCompoundDrawablesWithIntrinsicBounds(null, mActivity.getResources().getDrawable(R.mipmap.icon_of_stars), null, null);
                    tvClockIn.setText("打卡");
                    tvClockIn.setTextColor(mActivity.getResources().getColor(R.color.white));
                    tvClockIn.setBackgroundResource(R.drawable.btn_theme_selector);
                    poid = behaveBean.getPoid();
                    behaveId = behaveBean.getId();
                    tvName.setText(behaveBean.getName());
                    if (behaveBean.getClockStatus() == 1) {
                        tvClockIn.setText("已打卡");
                        tvClockIn.setTextColor(mActivity.getResources().getColor(R.color.theme_color));
                        tvClockIn.setBackgroundResource(R.drawable.shape_fillet_line_theme_30dp);
                    }
                    if (behaveBean.getCollectStatus() == 1) {
                        tvAddWish.setText("收藏");
                        tvAddWish.setCompoundDrawablesWithIntrinsicBounds(null, mActivity.getResources().getDrawable(R.mipmap.icon_on_stars), null, null);
                    }
                }
            });
        }
    }
}
