/*
 * Hosts a two-page screen: service and demand fragments in a view pager, switched by two tab
 * labels. currentPos holds the selected page. Tab clicks set it and call switchConditions, which
 * restyles both tabs and moves the pager, while the page-change listener writes the pager's
 * position back into it. Any fragments the fragment manager already holds are removed before fresh
 * page fragments are built. The toolbar's right icon opens DemandListActivity.
 */
package com.garderio.lvtu.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.find.fragment.DemandFragment;
import com.garderio.lvtu.main.fragment.ServiceFragment;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.view.MyNoScrollViewPager;

public class FindActivity extends BaseActivity {


    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.toolbar_img_right)
    ImageView toolbarImgRight;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_demand)
    TextView tvDemand;
    @BindView(R.id.myViewPage)
    MyNoScrollViewPager myViewPage;

    /**
     * Used as the Context for launching other screens.
     */
    private Activity mActivity;

    /**
     * Both page fragments are created once in initView and handed out by the pager adapter by
     * position.
     */
    private ServiceFragment mServiceFragment;

    private DemandFragment mDemandFragment;

    private MyPagerAdapter myPagerAdapter;

    private MyOnPageChangeListener myOnPageChangeListener;

    // 0: 服务; 1: 需求
    private int currentPos = 0;


    /**
     * Starts this screen from the given activity with no extras.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, FindActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_layout);
        // Binding must come before initView, which reads every bound view.
        ButterKnife.bind(this);
        mActivity = this;
        initView();
        initData();
    }


    private void initView() {
        setAndroidNativeLightStatusBar(mActivity, true, false);
        Typeface iconFont = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setText(R.string.icon_fanhui);
        toolbarTvBack.setTypeface(iconFont);
        toolbarTvTitle.setText("发现");
        // Shows the right toolbar icon, which opens DemandListActivity when tapped.
        toolbarImgRight.setVisibility(View.VISIBLE);
        toolbarImgRight.setImageResource(R.mipmap.icon_demandlist);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // When the activity is recreated, the fragment manager can already hold restored
        // fragments. They are removed so that only the fresh instances built below are shown; null
        // entries are skipped.
        if (fragmentManager.getFragments() != null && fragmentManager.getFragments().size() > 0) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            for(Fragment frag : fragmentManager.getFragments()){
                if (frag != null) {
                    fragmentTransaction.remove(frag);
                }
            }
            // commitAllowingStateLoss lets this removal go ahead even after state has been saved,
            // instead of throwing.
            fragmentTransaction.commitAllowingStateLoss();
        }

        mServiceFragment = ServiceFragment.newInstance("mServiceFragment", "");
        mDemandFragment = DemandFragment.newInstance("mDemandFragment", "");

        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        myOnPageChangeListener = new MyOnPageChangeListener();
        myViewPage.setAdapter(myPagerAdapter);
        myViewPage.setOnPageChangeListener(myOnPageChangeListener);
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate either
        // fragment.
        myViewPage.setOffscreenPageLimit(2);
    }


    private void initData() {

    }

    @OnClick({R.id.toolbar_tv_back, R.id.toolbar_img_right, R.id.tv_service, R.id.tv_demand})
    public void onViewClicked(View view) {
        // Back and the right icon are guarded by isDoubleClick(500). A tab tap does nothing when
        // that tab is already current.
        switch (view.getId()) {
            case R.id.toolbar_tv_back:
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    finish();
                }
                break;
            case R.id.toolbar_img_right:
                if (!NoDoubleClickUtils.isDoubleClick(500)) {
                    DemandListActivity.start(mActivity);
                }
                break;

            case R.id.tv_service:
                if (currentPos != 0) {
                    currentPos = 0;
                    switchConditions();
                }
                break;
            case R.id.tv_demand:
                if (currentPos != 1) {
                    currentPos = 1;
                    switchConditions();
                }
                break;
        }
    }

    /**
     * Resets both tabs to 14sp normal text with the unselected underline, then gives the tab at
     * currentPos a 16sp bold label and the selected underline. The reset must come first, or it
     * would undo the highlight.
     */
    private void switchConditions() {
        tvService.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources()
                .getDrawable(R.drawable.line_not_selected));
        tvDemand.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources()
                .getDrawable(R.drawable.line_not_selected));
        tvService.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvDemand.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvService.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvDemand.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        switch (currentPos) {
            case 0:
                tvService.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                        getResources().getDrawable(R.drawable.line_on_selected));
                tvService.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tvService.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 1:
                tvDemand.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                        getResources().getDrawable(R.drawable.line_on_selected));
                tvDemand.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tvDemand.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
        }
        // Passing false jumps to the page without animation.
        myViewPage.setCurrentItem(currentPos, false);
    }


    // 自定义adapter
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns one of the two fragments made in initView; the default case is not reached while
         * getCount returns 2.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = mServiceFragment;
                    break;
                case 1:
                    fragment = mDemandFragment;
                    break;
                default:
                    fragment = mServiceFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Two pages, matching the currentPos values 0 and 1.
            return 2;
        }
    }

    // 自定义的监听器
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps currentPos equal to the page shown, so the next tab tap compares against the
            // right value.
            currentPos = position;
        }
    }
}
