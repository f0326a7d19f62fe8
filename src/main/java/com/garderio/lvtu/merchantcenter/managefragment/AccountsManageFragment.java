/*
 * Shows two text tabs over a two-page ViewPager: a sub-accounts page and a certification-info
 * page. currentPos is the one piece of shared state. Tab taps and swipe callbacks both write it
 * and then call switchConditions, which restyles the tabs and moves the pager to that page. Views
 * are bound in onCreateView and released in onDestroyView. initView runs in onActivityCreated,
 * after binding, because it uses the pager and the tabs.
 */
package com.garderio.lvtu.merchantcenter.managefragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseFragment;

/**
 * 账户管理
 */
public class AccountsManageFragment extends BaseFragment {

    /**
     * Holds the binding made in onCreateView so onDestroyView can release it.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.mViewPage)
    ViewPager mViewPage;
    private Activity mActivity;
    private SubAccountsFragment mSubAccountsFragment;
    private CertificationInfoFragment mCertificationInfoFragment;
    /**
     * 0 selects the first tab and the sub-accounts page, 1 selects the second tab and the
     * certification page; it starts at 0.
     */
    private int currentPos = 0;

    private void initView() {
        //获取子界面
        FragmentManager fm = getChildFragmentManager();
        // FragmentPagerAdapter reuses any child fragment it finds by tag and only calls getItem
        // when none exists. Removing leftover children here makes the adapter use the fresh
        // instances created below.
        if (fm.getFragments() != null && fm.getFragments().size() > 0) { //存在这些子fragment
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment fragment : fm.getFragments()) {
                // The support FragmentManager's list can hold null slots, so those are skipped.
                if (fragment != null) {
                    ft.remove(fragment);
                }
            }
            // Lets the removal go through even if the fragment's state was already saved.
            ft.commitAllowingStateLoss();
        }

        //实例化需要跳转的Fragment
        mSubAccountsFragment = new SubAccountsFragment();
        // getItem hands out these two instances, so they must exist before the adapter is set.
        mCertificationInfoFragment = new CertificationInfoFragment();
        //初始化适配器
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        //页面改变监听器
        MyOnPageChangeListener onPageChangeListener = new MyOnPageChangeListener();
        //设置适配器
        mViewPage.setAdapter(pagerAdapter);
        //添加页面改变监听器
        mViewPage.setOnPageChangeListener(onPageChangeListener);
        //设置缓存页面个数为2，这样每次滑动都不会进行重新的初始化，而是利用缓存，提高效率。
        mViewPage.setOffscreenPageLimit(2);
        //首次进入默认选中第一个item的样式
        switchConditions();
    }

    /**
     * Stores param2 in the arguments Bundle under the key param1, so the key is whatever the
     * caller passes.
     */
    public static AccountsManageFragment newInstance(String param1, String param2) {
        AccountsManageFragment fragment = new AccountsManageFragment();
        Bundle args = new Bundle();
        args.putString(param1, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 切换条件样式
     */
    private void switchConditions() {
        // Example: with currentPos 1, tab 2 gets the theme colour and fake bold, tab 1 goes to
        // black_333 without bold, and the pager moves to page 1.
        if (currentPos == 0) {
            tvTab1.setTextColor(mActivity.getResources().getColor(R.color.theme_color));
            tvTab1.getPaint().setFakeBoldText(true);
            tvTab2.setTextColor(mActivity.getResources().getColor(R.color.black_333));
            tvTab2.getPaint().setFakeBoldText(false);
        } else {
            tvTab2.setTextColor(mActivity.getResources().getColor(R.color.theme_color));
            tvTab2.getPaint().setFakeBoldText(true);
            tvTab1.setTextColor(mActivity.getResources().getColor(R.color.black_333));
            tvTab1.getPaint().setFakeBoldText(false);
        }
        // If the page actually changes, ViewPager fires onPageSelected, which calls this method
        // again. On that second call the pager is already on the item, so no further callback
        // fires and the loop stops.
        mViewPage.setCurrentItem(currentPos);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // switchConditions reads colours through mActivity, so it must be set before initView
        // runs.
        mActivity = getActivity();
        initView();
    }

    @OnClick({R.id.tv_tab1, R.id.tv_tab2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab1:
                //子账号管理
                if (currentPos != 0) {
                    currentPos = 0;
                    switchConditions();
                }
                break;
            case R.id.tv_tab2:
                //认证信息
                if (currentPos != 1) {
                    currentPos = 1;
                    switchConditions();
                }
                break;
        }
    }

    /**
     * 监听的类MyOnPageChangeListener，需要实现ViewPager.OnPageChangeListener这个接口
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            // Swipes update currentPos here, so taps and swipes share one selected index.
            currentPos = position;
            switchConditions();
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }

    }

    /**
     * 适配器类 MyPagerAdapter
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 1 gets the sub-accounts page. getCount limits positions to 0
            // and 1.
            if (position == 1) {
                return mCertificationInfoFragment;
            } else {
                return mSubAccountsFragment;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_accounts_manage_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. Calling it a second time throws IllegalStateException.
        unbinder.unbind();
    }

}
