/*
 * Hosts two swipeable tabs, a service list and a demand list, under a header with a region picker
 * and one search/filter button. The region starts from the stored Preferences name and is parsed
 * in initView into a display label (province) and a filter key (screen); both child pages are
 * created with that key. Tab changes from a header tap or a swipe go through currentPos and
 * switchConditions, so the header and the pager stay in step. A region picked through
 * NewChoiceCityActivity comes back in onActivityResult, which updates the label and key, saves
 * them and refreshes both pages.
 */
package com.garderio.lvtu.main.fragment;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lxj.xpopup.XPopup;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseFragment;
import com.garderio.lvtu.main.NewChoiceCityActivity;
import com.garderio.lvtu.me.SearchUserActivity;
import com.garderio.lvtu.service.fragment.DemandFragment;
import com.garderio.lvtu.utils.DensityUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.DemandTypeSelectBottomDialog;

public class ServiceFragment extends BaseFragment {

    @BindView(R.id.tv_Service)
    TextView tvService;
    @BindView(R.id.img_Service)
    ImageView imgService;
    @BindView(R.id.tv_Need)
    TextView tvNeed;
    @BindView(R.id.img_Need)
    ImageView imgNeed;
    @BindView(R.id.tv_Region)
    TextView tvRegion;
    @BindView(R.id.img_Search)
    ImageView imgSearch;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * The list page from the service.fragment package; it shares this class's simple name, so it
     * is written fully qualified.
     */
    private com.garderio.lvtu.service.fragment.ServiceFragment mServiceFragment;
    private DemandFragment mDemandFragment;

    private Activity mActivity;

    /**
     * Read once when the fragment object is built; initView turns it into the label shown in
     * tvRegion.
     */
    private String province = Preferences.getRegionName();//省

    /**
     * Region filter passed to both child pages: "" for the whole country, "X" for one province, or
     * "X-Y" for a city in a province.
     */
    private String screen = "";
    /**
     * Demand filter options last confirmed in the dialog; kept across region changes and sent with
     * every demand refresh.
     */
    private String selLable = "";
    Unbinder unbinder;

    /**
     * Stores screen in the arguments under the key given by name.
     */
    public static ServiceFragment newInstance(String name,String screen) {
        ServiceFragment fragment = new ServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putString(name,screen);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newservice_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Parses the stored region name, for example "陕西-西安" gives label "西安" and screen "陕西-西安",
     * while "陕西-全省" gives label and screen "陕西". A "全省" entry with an empty or "null" province
     * falls back to "陕西"; a name containing "全国" gives an empty screen.
     */
    private void initView() {
        if (province.contains("全国")) {
            province = "全国";
            screen = "";
        }
        if (province.contains("-")) {
            String s[] = province.split("-", -1);
            if (s[1].contains("全省")) {
                if (StringUtil.isEmpty(s[0]) || s[0].equals("null")) {
                    s[0] = "陕西";
                }
                province = s[0];
                screen = s[0];
            } else {
                province = s[1];
                screen = s[0] + "-" + s[1];
            }
        }
        tvRegion.setText(province);

        // remove any existing child fragments before creating new ones
        FragmentManager childFragmentManager = getChildFragmentManager();
        // Clears child fragments left in the child FragmentManager, such as ones restored after
        // re-creation, so the adapter serves only the new instances; commitAllowingStateLoss lets
        // this run even after state has been saved.
        if (childFragmentManager.getFragments() != null && childFragmentManager.getFragments().size() > 0) {
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            List<Fragment> fragments = childFragmentManager.getFragments();
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    transaction.remove(fragment);
                }
            }
            transaction.commitAllowingStateLoss();
        }
        mServiceFragment = com.garderio.lvtu.service.fragment.ServiceFragment.newInstance("mServiceFragment", screen);
        mDemandFragment = DemandFragment.newInstance("mDemandFragment", screen);
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager());
        MyOnPageChangeListener listener = new MyOnPageChangeListener();
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(listener);
        // With only two pages, a limit of 2 keeps both alive, so switching tabs does not rebuild
        // either list.
        viewPager.setOffscreenPageLimit(2);
        // Aligns the header and the pager with currentPos, which stays 0 on first show.
        switchConditions();
    }


    /**
     * Opens a bottom sheet preset with the current selLable; on confirm the new selection is
     * stored and the demand page reloads with the current screen and that selection.
     */
    private void showDemandSelectDialog() {
        new XPopup.Builder(mActivity)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .asCustom(new DemandTypeSelectBottomDialog(mActivity, selLable, new DemandTypeSelectBottomDialog.onClickListener() {
                    @Override
                    public void onConfirm(String selectOptions) {
                        selLable = selectOptions;
                        mDemandFragment.refreshData(screen, selLable);
                    }
                })).show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = getActivity();
        // Pushes the header below the status bar: status bar height plus 5dp.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll.getLayoutParams();
        layoutParams.topMargin = ScreenUtil.getStatusBarHeight(mActivity) + DensityUtils.dp2px(mActivity, 5);
        ll.setLayoutParams(layoutParams);

        // Runs after mActivity is set, because the dialog, search and region actions all use it.
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.tv_Service, R.id.tv_Need, R.id.tv_Region, R.id.img_Search})
    public void onClick(View view) {
        // Clicks within 500 ms of the previous one are ignored.
        if(NoDoubleClickUtils.isDoubleClick(500)){
            return;
        }
        switch (view.getId()) {
            case R.id.tv_Service:
                // Tapping the tab that is already selected does nothing.
                if (currentPos != 0) {
                    currentPos = 0;
                    switchConditions();
                }
                break;
            case R.id.tv_Need:
                if (currentPos != 1) {
                    currentPos = 1;
                    switchConditions();
                }
                break;
            case R.id.tv_Region://选择地区
                // Preselects the current screen, or the stored region name when screen is empty;
                // request code 105 is what onActivityResult checks.
                NewChoiceCityActivity.startForResult(mActivity, StringUtil.isEmpty(screen) ? Preferences.getRegionName() : screen, 105);
                break;
            case R.id.img_Search:
                // The same button searches users on the service tab and opens the demand filter on
                // the demand tab.
                if (currentPos == 0) {
                    SearchUserActivity.start(mActivity, "","2");
                } else if (currentPos == 1) {
                    showDemandSelectDialog();
                }
                break;
        }
    }

    /**
     * Selected tab: 0 for the service page, 1 for the demand page.
     */
    public int currentPos = 0;

    /**
     * Resets both tabs to 17sp with their indicators hidden, then enlarges the selected one to
     * 24sp, shows its indicator and swaps the search icon. The pager jumps to the page with no
     * animation.
     */
    public void switchConditions() {
        tvService.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvNeed.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        imgService.setVisibility(View.GONE);
        imgNeed.setVisibility(View.GONE);

        switch (currentPos) {
            case 0:
                tvService.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                imgService.setVisibility(View.VISIBLE);
                imgSearch.setImageResource(R.mipmap.icon_dynamic_search);
                break;
            case 1:
                tvNeed.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                imgNeed.setVisibility(View.VISIBLE);
                imgSearch.setImageResource(R.mipmap.icon_need_screen);
                break;
        }

        viewPager.setCurrentItem(currentPos, false);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                default:
                case 0:
                    return mServiceFragment;
                case 1:
                    return mDemandFragment;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * A swipe reports the new page here; storing it in currentPos before switchConditions keeps
     * the header in step, and the pager is asked to show the page it is already on.
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            currentPos = position;
            switchConditions();
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == 105) {
            String provinceName = data.getStringExtra("provinceName");
            String provinceAdCode = data.getStringExtra("provinceAdCode");
            String cityName = data.getStringExtra("cityName");
            String cityAdCode = data.getStringExtra("cityAdCode");
            // "全国" clears the filter; the service page is refreshed with "" and the name is saved
            // as given.
            if (StringUtil.isNotEmpty(provinceName) && StringUtil.isNotEmpty(provinceAdCode) && provinceName.contains("全国")) {
                province = provinceName;
                tvRegion.setText(province);
                screen = "";

                mServiceFragment.refreshData("");
                mDemandFragment.refreshData(screen, selLable);

                Preferences.setRegionName(provinceName);
                Preferences.setRegionAdCode(provinceAdCode);
                return;
            }
            // Whole province: "陕西" with "全省" gives screen "陕西", and the name is saved as
            // "陕西-全省".
            if (StringUtil.isNotEmpty(provinceName) && StringUtil.isNotEmpty(provinceAdCode) && StringUtil.isNotEmpty(cityName) &&  cityName.contains("全省")) {
                province = provinceName;
                tvRegion.setText(province);
                screen = provinceName;

                mServiceFragment.refreshData(screen);
                mDemandFragment.refreshData(screen, selLable);

                Preferences.setRegionName(provinceName + "-全省");
                Preferences.setRegionAdCode(provinceAdCode);
                return;
            }
            // City with its code, for example province "陕西" and city "西安": label "西安", screen and
            // saved name "陕西-西安", and the city code is saved.
            if (StringUtil.isNotEmpty(cityName) && StringUtil.isNotEmpty(cityAdCode)) {
                province = cityName;
                tvRegion.setText(province);
                screen = provinceName + "-" + cityName;

                Preferences.setRegionName(provinceName + "-" + cityName);
                Preferences.setRegionAdCode(cityAdCode);
            } else {
                province = provinceName;
                tvRegion.setText(province);
                screen = provinceName;

                Preferences.setRegionName(provinceName + "-全省");
                Preferences.setRegionAdCode(provinceAdCode);
                toast("未匹配到相关地区，默认选择该省");
            }


            // Refreshes for the city and fallback cases; the first two cases return early after
            // their own refresh.
            mServiceFragment.refreshData(screen);
            mDemandFragment.refreshData(screen, selLable);
        }
    }
}
