/*
 * Hosts three pages, work, manage and study, in a pager driven by a bottom bar of three tabs.
 * currentPos holds the selected index. A tab tap sets it and calls switchConditions, which
 * restyles all three tabs and then moves the pager to that page. initView first removes any
 * fragments the fragment manager already holds, then creates the three fragments that
 * MyPagerAdapter returns by position. MyOnPageChangeListener writes page changes back into
 * currentPos, so the tap handler's same-tab check compares against the page shown.
 */
package com.garderio.lvtu.merchantcenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.merchantcenter.fragment.ManageFragment;
import com.garderio.lvtu.merchantcenter.fragment.StudyFragment;
import com.garderio.lvtu.merchantcenter.fragment.WorkFragment;
import com.garderio.lvtu.utils.view.MyNoScrollViewPager;

import java.util.List;

/**
 * 商家中心
 */
public class MerchantCenterActivity extends BaseActivity {
    @BindView(R.id.myViewPage)
    MyNoScrollViewPager myViewPage;
    @BindView(R.id.tv_Work)
    TextView tvWork;
    @BindView(R.id.tv_Manage)
    TextView tvManage;
    @BindView(R.id.tv_Study)
    TextView tvStudy;
    @BindView(R.id.ll_bottom_bar)
    LinearLayout llBottomBar;

    private Activity mActivity;
    //底部导航栏的三个Fragment
    private WorkFragment mWorkFragment;
    private ManageFragment mManageFragment;
    private StudyFragment mStudyFragment;

    /**
     * Starts at 0, so the first page styled and shown is work; it must stay in 0..2 to match
     * getCount.
     */
    private int currentPos = 0; //当前显示的fragment 地址 0：工作界面 1：管理界面 2：日常能力学习界面

    public static void start(Activity mActivity) {
        Intent intent = new Intent(mActivity, MerchantCenterActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_center_layout);
        ButterKnife.bind(this);
        mActivity = this;

        //导航栏
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llBottomBar.getLayoutParams();
        int navigationBarHeightIfRoom = ScreenUtil.getNavBarHeight(mActivity);
        params.bottomMargin = navigationBarHeightIfRoom;
        llBottomBar.setLayoutParams(params);

        initView();
    }

    @OnClick({R.id.rl_Work, R.id.rl_Manage, R.id.rl_Study})
    public void onClick(View view) {
        // Each branch acts only when the tapped tab is not the current one, so tapping the
        // selected tab neither restyles nor moves the pager.
        switch (view.getId()) {
            case R.id.rl_Work:    //工作界面
                if (currentPos != 0) {
                    currentPos = 0;
                    switchConditions();
                }
                break;
            case R.id.rl_Manage:  //管理界面
                if (currentPos != 1) {
                    currentPos = 1;
                    switchConditions();
                }
                break;
            case R.id.rl_Study:   //日常能力学习界面
                if (currentPos != 2) {
                    currentPos = 2;
                    switchConditions();
                }
                break;
        }
    }

    /**
     * 选择不同的 Fragment
     */
    private void switchConditions() {
        //重置所有控件的状态
        tvWork.setTextColor(getResources().getColor(R.color.black_8181));
        tvManage.setTextColor(getResources().getColor(R.color.black_8181));
        tvStudy.setTextColor(getResources().getColor(R.color.black_8181));
        tvWork.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_work_off), null, null);
        tvManage.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_manage_off), null, null);
        tvStudy.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_study_off), null, null);
        //字体 改为常规样式
        tvWork.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvManage.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvStudy.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        // Every tab has just been reset to grey, regular weight and its off icon, so only the tab
        // at currentPos ends up bold, in the theme colour and with its on icon. Any value outside
        // 0..2 leaves all three plain.
        switch (currentPos) {
            case 0: //工作界面
                tvWork.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvWork.setTextColor(getResources().getColor(R.color.theme_color));
                tvWork.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_work_on), null, null);
                break;
            case 1: //管理界面
                tvManage.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvManage.setTextColor(getResources().getColor(R.color.theme_color));
                tvManage.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_manage_on), null, null);
                break;
            case 2: //日常能力学习界面
                tvStudy.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvStudy.setTextColor(getResources().getColor(R.color.theme_color));
                tvStudy.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_study_on), null, null);
                break;
        }
        // The pager moves after styling; when the page changes, the listener stores the same index
        // back into currentPos.
        myViewPage.setCurrentItem(currentPos);
    }

    /**
     * 布局初始化
     */
    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);

        // 移除已存在的Fragment，避免重复叠加
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Fragments already held, such as ones restored when the activity is recreated, are
        // removed in a single transaction before new ones are made. commitAllowingStateLoss lets
        // that removal commit even after state has been saved.
        if (supportFragmentManager.getFragments() != null && supportFragmentManager.getFragments().size() > 0) {
            FragmentTransaction mBeginTreansaction = supportFragmentManager.beginTransaction();
            List<Fragment> fragments = supportFragmentManager.getFragments();
            for (Fragment mFragment : fragments) {
                if (mFragment != null) {
                    mBeginTreansaction.remove(mFragment);
                }
            }
            mBeginTreansaction.commitAllowingStateLoss();
        }

        // Fresh instances are made on every initView, after the removal above.
        mWorkFragment = WorkFragment.newInstance("mWorkFragment", "");
        mManageFragment = ManageFragment.newInstance("mManageFragment", "");
        mStudyFragment = StudyFragment.newInstance("mStudyFragment", "");
        // 添加ViewPager适配器
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        //记录viewpager当前页
        MyOnPageChangeListener pageChangeListener = new MyOnPageChangeListener();
        myViewPage.setAdapter(pagerAdapter);
        myViewPage.setOnPageChangeListener(pageChangeListener);
        // A limit of 3 keeps all three pages alive once created, so switching tabs does not
        // rebuild their views.
        myViewPage.setOffscreenPageLimit(3);

        // Styles the tabs and shows page 0 on first open.
        switchConditions(); //切换各个Fragment
    }

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Only the index is stored here, which keeps currentPos equal to the page on screen.
            currentPos = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        //初始化Fragment
        @Override
        public Fragment getItem(int position) {
            // Positions 0..2 map to the fields set in initView; any other position falls back to
            // the work fragment.
            switch (position) {
                case 0://工作界面
                    return mWorkFragment;
                case 1://管理界面
                    return mManageFragment;
                case 2://日常能力学习界面
                    return mStudyFragment;
                default:
                    return mWorkFragment;
            }
        }

        //设置Fragment总数
        @Override
        public int getCount() {
            // Must match the three tabs and the cases in getItem.
            return 3;
        }
    }
}
