/*
 * Hosts three tab pages (dynamic, service and demand) in a pager, plus a header of tab labels and
 * an action icon. currentPos is the shared tab index: header clicks set it and call
 * switchConditions, which restyles the labels and moves the pager, and the page-change listener
 * also writes it. The screen string from the arguments seeds DynamicFragment and the city picker,
 * and the picker's result is sent to mDynamicFragment.refreshData. On the dynamic tab the action
 * icon opens a publish popup gated by login and runtime permissions; on the other tabs it opens
 * the demand list.
 */
package com.garderio.lvtu.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lxj.xpopup.XPopup;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseFragment;
import com.garderio.lvtu.dynamic.LocalVideoActivity;
import com.garderio.lvtu.dynamic.SendDynamicActivity;
import com.garderio.lvtu.find.DemandListActivity;
import com.garderio.lvtu.find.fragment.DemandFragment;
import com.garderio.lvtu.find.fragment.DynamicFragment;
import com.garderio.lvtu.find.fragment.ServiceFragment;
import com.garderio.lvtu.login.LoginActivity;
import com.garderio.lvtu.permission.MPermission;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.MyAttachPopupView;
import com.garderio.lvtu.utils.view.MyNoScrollViewPager;
import com.garderio.lvtu.utils.view.NetworkCityDateDialog;

import java.util.List;

public class FindFragment extends BaseFragment {

    @BindView(R.id.tv_Dynamic)
    TextView tvDynamic;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_demand)
    TextView tvDemand;
    @BindView(R.id.img_demandList)
    ImageView imgDemandList;
    @BindView(R.id.img_dynamic)
    ImageView imgDynamic;
    @BindView(R.id.myViewPage)
    MyNoScrollViewPager myViewPage;
    Unbinder unbinder;
    /**
     * Tab index from 0 to 2, in the same order as MyPagerAdapter.getItem: 0 dynamic, 1 service, 2
     * demand.
     */
    public int currentPos = 0;
    private Activity mActivity;

    private DynamicFragment mDynamicFragment;
    private ServiceFragment mServiceFragment;
    private DemandFragment mDemandFragment;

    /**
     * Area filter, either "city-district" or a bare city name; empty means no filter.
     */
    private String screen = "";

    /**
     * index is used as the argument key, not as a position; onCreate reads the value back under
     * whatever key was used.
     */
    public static FindFragment newInstance(String index, String screen) {
        FindFragment fragment = new FindFragment();
        Bundle args = new Bundle();
        args.putString(index, screen);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_find_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Takes the value of the last key it visits, which is the only key when the fragment
            // comes from newInstance; a missing value gives an empty string.
            for (String key : args.keySet()) {
                screen = args.getString(key, "");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; onCreateView binds them again when the view is rebuilt.
        unbinder.unbind();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mActivity = getActivity();

        // Runs after onCreateView has bound the views, so initView can style the header and set up
        // the pager straight away.
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {

        //设置fragment
        FragmentManager fragmentManager = getChildFragmentManager();    //获取FragmentManager对象
        //全部出栈Fragment
        if (fragmentManager.getFragments() != null && fragmentManager.getFragments().size() > 0) {
            // When the view is rebuilt, child fragments from the previous pager are still
            // registered. They are removed first so the new adapter works with the fresh instances
            // created below rather than reusing the old ones. Committing while allowing state loss
            // avoids an exception if the state was already saved.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment != null) {
                    transaction.remove(fragment);   //删除对应的fragment
                }
            }
            transaction.commitAllowingStateLoss();
        }

        // Only the dynamic page receives the area filter; the other two start with an empty value.
        mDynamicFragment = DynamicFragment.newInstance("mDynamicFragment", screen);
        mServiceFragment = ServiceFragment.newInstance("mServiceFragment", "");
        mDemandFragment = DemandFragment.newInstance("mDemandFragment", "");

        MyPagerAdapter fragPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        MyOnPageChangeListener myOnPageChangeListener = new MyOnPageChangeListener();

        myViewPage.setAdapter(fragPagerAdapter);  //设置fragment适配器
        myViewPage.setOnPageChangeListener(myOnPageChangeListener); //设置滑动监听
        // A limit of 3 keeps all three pages alive, so moving between tabs does not destroy and
        // rebuild them.
        myViewPage.setOffscreenPageLimit(3);

        // Applies the header style and page for the initial currentPos, which is 0 on a new
        // fragment.
        switchConditions();
    }

    @OnClick({R.id.img_demandList, R.id.ll_Dynamic, R.id.tv_service, R.id.tv_demand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_Dynamic:
                // A second tap on the tab that is already selected opens the city picker instead
                // of switching tabs.
                if (currentPos == 0) {
                    selectCity();
                } else {
                    currentPos = 0;
                    switchConditions();
                }
                break;
            case R.id.tv_service:
                // Taps on the tab that is already selected do nothing, which avoids restyling and
                // moving the pager again.
                if (currentPos != 1) {
                    currentPos = 1;
                    switchConditions();
                }
                break;
            case R.id.tv_demand:
                if (currentPos != 2) {
                    currentPos = 2;
                    switchConditions();
                }
                break;
            case R.id.img_demandList:
                // Only the action icon is debounced; it and the tab labels run through this same
                // handler.
                if(NoDoubleClickUtils.isDoubleClick(500)){
                    return;
                }
                // The icon's meaning follows the tab, matching the image that switchConditions
                // sets for position 0 and for the other positions.
                if (currentPos == 0) {
                    //发布
                    showSendDynamicDialog(view);
                } else {
                    //需求订单列表
                    DemandListActivity.start(mActivity);
                }
                break;
        }
    }

    /**
     * 显示发布动态弹窗
     */
    private void showSendDynamicDialog(View view) {
        new XPopup.Builder(mActivity)
                .atView(view)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                .asCustom(new MyAttachPopupView(mActivity, new MyAttachPopupView.OnClickListener() {
                    @Override
                    public void onStartDynamic() {
                        // Each publish option sends a user who is not logged in to the login
                        // screen instead.
                        if (!Preferences.isLogin()) {
                            LoginActivity.start(mActivity);
                        } else {
                            SendDynamicActivity.start(mActivity);
                        }
                    }

                    @Override
                    public void onStartLocalVideo() {
                        if (!Preferences.isLogin()) {
                            LoginActivity.start(mActivity);
                        } else {
                            checkSelfPermission();
                        }
                    }
                }))
                .show();
    }

    /**
     * 请求权限
     */
    private static final String[] BASIC_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    private void checkSelfPermission() {

        // Below Android M, permissions are granted at install time, so the video screen opens
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> withNeverCheck = MPermission.getDeniedPermissionsWithoutNeverAskAgain(mActivity, BASIC_PERMISSIONS);
            List<String> withCheck = MPermission.getDeniedPermissions(mActivity, BASIC_PERMISSIONS);

            // Only the case where no permission is denied opens the video screen. Any permission
            // that can still be asked for triggers a request, and the remaining cases, including
            // permissions denied with never-ask-again or a null list, also end in a request.
            if (withNeverCheck != null && withNeverCheck.size() > 0) {
                checkPermission();
            } else if (withCheck != null && withCheck.size()==0) {
                LocalVideoActivity.start(mActivity);
            } else {
                checkPermission();
            }
        } else {
            LocalVideoActivity.start(mActivity);
        }
    }

    private void checkPermission() {
        // Only sends the permission request with code 100; this method does not open the video
        // screen.
        MPermission.with(mActivity)
                .setRequestCode(100)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }

    /**
     * 选择地市区域
     */
    private void selectCity() {

        String cityName = "";
        String districtName = "";

        // Turns screen into the picker's starting values. "AB-CD" is longer than 3 characters and
        // splits into city "AB" and district "CD"; a dashed value of 3 characters or fewer, such
        // as "A-B", clears screen and the picker opens blank; a value without a dash becomes the
        // city with the 全省 district.
        if (StringUtil.isNotEmpty(screen)) {
            if (screen.contains("-")) {
                if (screen.length() > 3) {
                    String[] s = screen.split("-");
                    cityName = s[0];
                    districtName = s[1];
                } else {
                    screen = "";
                }
            } else {
                cityName = screen;
                districtName = "全省";
            }
        }

        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .asCustom(new NetworkCityDateDialog(mActivity, cityName, districtName, new NetworkCityDateDialog.DetermineOnClickListener() {
                    @Override
                    public void determineOnClickListener(String city, String district) {

                        // With both values set, the label shows the district and the filter
                        // becomes "city-district", so city "X" with district "Y" sends "X-Y". The
                        // 全省 district instead shows the city and sends the city alone. If either
                        // value is empty, the filter is cleared and the label goes back to 动态.
                        if (!StringUtil.isEmpty(city) && !StringUtil.isEmpty(district)) {
                            String mScreen = city + "-" + district;
                            tvDynamic.setText(district);

                            if (district.equals("全省")) {
                                tvDynamic.setText(city);
                            } else {
                                city = mScreen;
                            }
                        } else {
                            city = "";
                            tvDynamic.setText("动态");
                        }
                        // screen is not changed here, so the picker always opens with the values
                        // parsed from the original arguments.
                        mDynamicFragment.refreshData(city);
                    }
                }))
                .show();
    }

    /**
     * 切换状态状态改变一下事件
     */
    public void switchConditions() {

        // All three labels are first reset to the unselected line, 14sp and normal weight, and the
        // action icon to the demand-list image; the switch below then restyles only the current
        // tab.
        tvDynamic.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.line_not_selected));
        tvService.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.line_not_selected));
        tvDemand.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.line_not_selected));

        tvDynamic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvService.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvDemand.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        tvDynamic.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvService.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvDemand.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        imgDynamic.setVisibility(View.GONE);
        imgDemandList.setImageResource(R.mipmap.icon_demandlist);

        // Position 0 also shows the dynamic indicator image and turns the action icon into the
        // publish icon.
        switch (currentPos) {
            case 0:
                tvDynamic.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.line_on_selected));
                tvDynamic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tvDynamic.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                imgDynamic.setVisibility(View.VISIBLE);
                imgDemandList.setImageResource(R.mipmap.icon_moer_dynamic);
                break;
            case 1:
                tvService.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.line_on_selected));
                tvService.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tvService.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 2:
                tvDemand.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.line_on_selected));
                tvDemand.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tvDemand.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
        }

        // Passing false jumps to the page at once instead of animating the scroll.
        myViewPage.setCurrentItem(currentPos, false);
    }

    /**
     * ViewPager的监听事件
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * 页面切换后调用
         * position  新的页面位置
         */
        @Override
        public void onPageSelected(int position) {
            // Keeps currentPos in step whenever the pager changes page, so the click handlers
            // compare against the page actually shown.
            currentPos = position;
        }

        //当新的页面被滚动时调用
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        //当页面滚动状态改变时调用
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    /**
     * ViewPager 的 FragmentPagerAdapter
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * 获取对应的fragment
         */
        @Override
        public Fragment getItem(int position) {
            // Positions match currentPos; any other position falls back to the dynamic page.
            switch (position) {
                case 0:
                    return mDynamicFragment;
                case 1:
                    return mServiceFragment;
                case 2:
                    return mDemandFragment;
            }
            return mDynamicFragment;
        }

        /**
         * 返回View的数量（有多少个子View）
         */
        @Override
        public int getCount() {
            // Must agree with the three cases in getItem and the three header labels that
            // switchConditions handles.
            return 3;
        }
    }
}
