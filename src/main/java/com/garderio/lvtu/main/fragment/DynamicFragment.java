/*
 * Shows two feed pages in a ViewPager: a region-filtered recommended feed and a followed feed,
 * under a header whose styling tracks the selected page. The saved region string is split into a
 * header label (province) and a feed filter (screen), and the filter is handed to the recommended
 * page. Picking a place in NewChoiceCityActivity (request code 105), or tapping the switch row,
 * rewrites both values, reloads the feed and saves the new region. onResume can show a location
 * prompt row with a ten-second countdown; isShowLlLayout arms that prompt at creation and after
 * each city pick. Posting requires login, and the video path checks camera, audio and storage
 * permissions first.
 */
package com.garderio.lvtu.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lxj.xpopup.XPopup;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseFragment;
import com.garderio.lvtu.config.Constants;
import com.garderio.lvtu.dynamic.LocalVideoActivity;
import com.garderio.lvtu.dynamic.SendDynamicActivity;
import com.garderio.lvtu.dynamic.fragment.AttentionFragment;
import com.garderio.lvtu.dynamic.fragment.RecommendFragment;
import com.garderio.lvtu.login.LoginActivity;
import com.garderio.lvtu.main.NewChoiceCityActivity;
import com.garderio.lvtu.permission.BaseMPermission;
import com.garderio.lvtu.permission.MPermission;
import com.garderio.lvtu.utils.DensityUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.SendDynamicButtomDialog;

import java.util.List;

public class DynamicFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.tv_Recommend)
    TextView tvRecommend;
    @BindView(R.id.img_Recommend)
    ImageView imgRecommend;
    @BindView(R.id.tv_Attention)
    TextView tvAttention;
    @BindView(R.id.img_Attention)
    ImageView imgAttention;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.img_Send_Dynamic)
    ImageView imgSendDynamic;
    @BindView(R.id.ll)
    LinearLayout ll;
    private RecommendFragment mRecommendFragment;
    private AttentionFragment mAttentionFragment;
    /**
     * Header label; starts as the raw saved region name, and initView trims it to the part that is
     * displayed.
     */
    private String province = Preferences.getRegionName();
    /**
     * Filter passed to RecommendFragment; an empty string stands for nationwide.
     */
    private String screen = "";
    /**
     * Selected page index (0 recommended, 1 followed), written by both header taps and swipes and
     * applied by switchConditions.
     */
    public int currentPos = 0;

    private Activity mActivity;

    /**
     * The argument is stored under the key the caller passes in params, not under a fixed key.
     */
    public static DynamicFragment newInstance(String params, String u) {
        DynamicFragment fragment = new DynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putString(params, u);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override    //当Fragment被加载到activity的时候会被回调
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = getActivity();
        LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) ll.getLayoutParams();
        // Top margin is the status bar height plus 5 dp, so the header row starts just below the
        // status bar.
        param1.topMargin = ScreenUtil.getStatusBarHeight(mActivity) + DensityUtils.dp2px(mActivity, 5);
        ll.setLayoutParams(param1);
        initView();
    }

    /**
     * Parses the saved region, for example "全国…" gives label "全国" and empty filter, "陕西-全省" gives
     * label and filter "陕西", and "陕西-西安" gives label "西安" and filter "陕西-西安"; a name with neither
     * "全国" nor "-" is shown as is with an empty filter.
     */
    private void initView() {
        if (province.contains("全国")) {
            province = "全国";
            screen = "";
        }
        if (province.contains("-")) {
            // A limit of -1 keeps trailing empty pieces, so any string containing "-" yields at
            // least two elements and stringList[1] exists.
            String[] stringList = province.split("-", -1);
            if (stringList[1].contains("全省")) {
                // With "全省", an empty or literal "null" province part falls back to "陕西".
                province = StringUtil.isEmpty(stringList[0]) || stringList[0].equals("null") ? "陕西" : stringList[0];
                screen = province;
            } else {
                province = stringList[1];
                screen = stringList[0] + "-" + stringList[1];
            }
        }
        tvRecommend.setText(province);

        FragmentManager fragmentManager = getChildFragmentManager();
        // 清过了以前的Fragment（踢出内存）
        if (fragmentManager.getFragments() != null && fragmentManager.getFragments().size() > 0) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment != null) {
                    transaction.remove(fragment);
                }
            }
            transaction.commitAllowingStateLoss();
            //^ 同FragmentTransaction#commit()
        }
        // ----- 下面都是重新创建加进去的
        mRecommendFragment = RecommendFragment.newInstance("mRecommendFragment", screen);
        mAttentionFragment = AttentionFragment.newInstance("mAttentionFragment", "");

        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        MyOnPageChangeListener myOnPageChangeListener = new MyOnPageChangeListener();
        //设置适配器
        viewPager.setAdapter(myPagerAdapter);
        viewPager.setOnPageChangeListener(myOnPageChangeListener);
        //预加载两页
        viewPager.setOffscreenPageLimit(2);
        //初始化选中状态
        switchConditions();
    }

    /**
     * Serves a fixed pair of pages from the two fields; FragmentPagerAdapter calls getItem only
     * when the manager has no fragment for that position yet.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        //返回具体要显示的Fragment对象
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return mRecommendFragment;
                case 1:
                    return mAttentionFragment;
                // getCount limits positions to 0 and 1, so this fallback only covers other values.
                default:
                    return mRecommendFragment;
            }
        }

        //ViewPager的个数
        @Override
        public int getCount() {
            return 2;
        }
    }

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // A swipe updates currentPos and then reuses the tap path; the setCurrentItem inside
            // switchConditions targets the page already shown, so it does not trigger another
            // selection.
            currentPos = position;
            switchConditions();
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic2_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until onCreateView binds them again.
        unbinder.unbind();
    }


    @OnClick({R.id.tv_Recommend, R.id.tv_Attention, R.id.img_Search, R.id.tv_Switch, R.id.img_Send_Dynamic})
    public void onClick(View view) {
        if (NoDoubleClickUtils.isDoubleClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_Recommend:     //推荐
                // The first tap on the recommended title switches to it; a tap while it is already
                // selected opens the city chooser under request code 105, seeded with the filter
                // or, when the filter is empty, the saved region name.
                if (currentPos != 0) {
                    currentPos = 0;
                    switchConditions();
                } else {
                    NewChoiceCityActivity.startForResult(mActivity, StringUtil.isEmpty(screen) ? Preferences.getRegionName() : screen, 105);
                }
                break;
            case R.id.tv_Attention:     //关注
                // Tapping the followed title while it is already selected does nothing.
                if (currentPos != 1) {
                    currentPos = 1;
                    switchConditions();
                }
                break;
            case R.id.img_Send_Dynamic:     //发布动态

                // Without login this opens the login screen and shows no dialog.
                if (!Preferences.isLogin()) {
                    LoginActivity.start(mActivity);
                    return;
                }
                showSendDynamicDialog();
                break;
            // Accepts the located place from Constants: the filter becomes "province-city", the
            // feed reloads, the header shows the city, the prompt row hides, and the region and
            // its ad code are saved for initView to read next time.
            case R.id.tv_Switch:
                screen = Constants.CURRENT_PROVINCE + "-" + Constants.CURRENT_CITY;
                mRecommendFragment.refreshData(screen);
                tvRecommend.setText(Constants.CURRENT_CITY);
                llLayout.setVisibility(View.GONE);
                Preferences.setRegionName(screen);
                Preferences.setRegionAdCode(Constants.CURRENT_CITY_AD_CODE);
                break;
        }
    }

    /**
     * 切换条件
     */
    public void switchConditions() {
        // Every call first resets both titles to 17 sp, hides both indicators, removes the arrow
        // and hides the prompt row, so any page change also dismisses the location prompt.
        tvRecommend.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvAttention.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        imgRecommend.setVisibility(View.GONE);
        imgAttention.setVisibility(View.GONE);
        tvRecommend.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        llLayout.setVisibility(View.GONE);
        switch (currentPos) {
            case 0:
                // Only the selected title is enlarged to 24 sp with its indicator; the recommended
                // title also gets a left down-arrow, matching its second-tap city chooser.
                tvRecommend.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_down_black_jiantou), null, null, null);
                tvRecommend.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                imgRecommend.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvAttention.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                imgAttention.setVisibility(View.VISIBLE);
                break;
        }

        // false switches without scrolling animation.
        viewPager.setCurrentItem(currentPos, false);
    }

    /**
     * 1.检查权限
     * 2.弹窗提示用户授权
     */
    private void checkSelfPermission() {
        // Below API 23 permissions are granted at install, so the local video screen opens
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The first list holds denied permissions that may still be asked for, the second all
            // denied ones; the video screen opens only when nothing is denied (a non-null empty
            // list), and any other case requests permissions.
            List<String> alertPermission = BaseMPermission.getDeniedPermissionsWithoutNeverAskAgain(mActivity, BASIC_PERMISSIONS);
            List<String> permissionList = BaseMPermission.getDeniedPermissions(mActivity, BASIC_PERMISSIONS);
            if (alertPermission != null && alertPermission.size() > 0) {
                checkPermission();
            } else {
                if (permissionList != null && permissionList.size() == 0) {
                    //权限都全了
                    LocalVideoActivity.start(mActivity);
                } else {
                    checkPermission();
                }
            }
        } else {
            LocalVideoActivity.start(mActivity);
        }
    }

    /**
     * 检查权限
     */
    private void checkPermission() {
        // Requests all four BASIC_PERMISSIONS together under request code 100.
        MPermission.with(mActivity).setRequestCode(100)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }

    /**
     * 权限问题
     */
    private static final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == 105) {//城市定位切换
            // Re-arms the prompt so that the next onResume compares the new header against the
            // current location.
            isShowLlLayout = true;
            String provinceName = data.getStringExtra("provinceName");
            String provinceAdCode = data.getStringExtra("provinceAdCode");
            String cityName = data.getStringExtra("cityName");
            String cityAdCode = data.getStringExtra("cityAdCode");
            // Nationwide pick: the filter empties, and the raw province name is saved, which
            // initView maps back to "全国".
            if (StringUtil.isNotEmpty(provinceName) && StringUtil.isNotEmpty(provinceAdCode) && provinceName.contains("全国")) {
                province = provinceName;
                tvRecommend.setText(provinceName);
                screen = "";
                mRecommendFragment.refreshData(screen);
                Preferences.setRegionName(provinceName);
                Preferences.setRegionAdCode(provinceAdCode);
                return;
            }

            // Whole-province choice: the filter becomes e.g. "陕西", and "陕西-全省" is saved, so
            // initView later reads back the province alone.
            if (StringUtil.isNotEmpty(provinceName) && StringUtil.isNotEmpty(provinceAdCode) && StringUtil.isNotEmpty(cityName) && cityName.contains("全省")) {
                province = provinceName;
                tvRecommend.setText(provinceName);
                screen = province;
                mRecommendFragment.refreshData(screen);
                Preferences.setRegionName(provinceName + "-全省");
                Preferences.setRegionAdCode(provinceAdCode);
                return;
            }

            // City pick: the label becomes the city, and both filter and saved name become
            // "province-city", e.g. "陕西" and "西安" give "陕西-西安", the form initView's else branch
            // splits back; with no usable city it falls back to the whole province, saved with
            // "-全省", and shows a toast.
            if (StringUtil.isNotEmpty(cityName) && StringUtil.isNotEmpty(cityAdCode)) {
                province = cityName;
                tvRecommend.setText(cityName);
                screen = provinceName + "-" + cityName;
                Preferences.setRegionName(provinceName + "-" + cityName);
                Preferences.setRegionAdCode(cityAdCode);
            } else {
                province = provinceName;
                tvRecommend.setText(provinceName);
                screen = provinceName;
                Preferences.setRegionName(provinceName+"-全省");
                Preferences.setRegionAdCode(provinceAdCode);
                toast("未匹配到相关地区，默认选择该省");
            }
            // Both branches above reload here; the two earlier branches reload and return on their
            // own.
            mRecommendFragment.refreshData(screen);
        }
    }

    /**
     * 发布动态弹框
     */
    private void showSendDynamicDialog() {
        // Bottom popup that closes on an outside tap and cannot be dragged; picture posting opens
        // directly, while video posting goes through the permission check.
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .asCustom(new SendDynamicButtomDialog(mActivity, new SendDynamicButtomDialog.OnSendClickListener() {
                    @Override
                    public void onSendPicture() {
                        SendDynamicActivity.start(mActivity);
                    }

                    @Override
                    public void onSendVideo() {
                        checkSelfPermission();
                    }
                }))
                .show();
    }

    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.tv_Location)
    TextView tvLocation;
    /**
     * Countdown state for the prompt row: the runnable ticks once a second and hides the row when
     * mSeconds reaches zero.
     */
    private Handler mHandler = new Handler();
    private Runnable mRunnable;
    private int mSeconds = 10;

    /**
     * Starts armed; cleared once the prompt check has run, and set again by a city pick.
     */
    private boolean isShowLlLayout = true;


    @Override
    public void onResume() {
        super.onResume();
        // The prompt is considered only when it is armed, the fragment is visible, the views are
        // bound and the current province is not "全国"; it then disarms and hides the row even on
        // the followed page.
        if (isShowLlLayout) {
            if (getUserVisibleHint()) {    //当前fragment可见
                if (llLayout != null && tvRecommend != null) {
                    if (!Constants.CURRENT_PROVINCE.equals("全国")) {
                        isShowLlLayout = false;
                        llLayout.setVisibility(View.GONE);
                        if (currentPos != 0) {
                            return;
                        }
                        // The row appears only when the header text matches neither the current
                        // province nor the current city.
                        if (!tvRecommend.getText().toString().equals(Constants.CURRENT_PROVINCE) && !tvRecommend.getText().toString().equals(Constants.CURRENT_CITY)) {
                            llLayout.setVisibility(View.VISIBLE);
                            tvLocation.setText(Constants.CURRENT_CITY);
                            // The null check stops a second chain from starting; from 10, each
                            // one-second tick decrements, so the tenth tick hits 0, hides the row
                            // and resets the count to 10.
                            if (mRunnable == null) {
                                mRunnable = () -> {
                                    mSeconds--;
                                    if (mSeconds <= 0) {
                                        mHandler.removeCallbacks(mRunnable);
                                        mRunnable = null;
                                        mSeconds = 10;
                                        llLayout.setVisibility(View.GONE);
                                    } else {
                                        mHandler.postDelayed(mRunnable, 1000);
                                    }
                                };
                                mHandler.postDelayed(mRunnable, 1000);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the pending tick and clears mRunnable so a later resume can start a new chain;
        // the row's visibility is not changed here.
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
            mRunnable = null;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isShowLlLayout) {
            onResume();
        }
        isShowLlLayout = false;
    }


}
