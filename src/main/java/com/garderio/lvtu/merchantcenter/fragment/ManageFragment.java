/*
 * Hosts a seven-page management screen: a horizontal RecyclerView of tab titles sits above a
 * ViewPager of child fragments, and the shared field currentPos keeps the two in step. Tapping a
 * title or swiping a page sets currentPos and calls switchConditions, which scrolls the title
 * strip, redraws the highlight and moves the pager. Views are bound in onCreateView, so
 * onActivityCreated, and the initView call it makes, must come after it. initView clears leftover
 * child fragments, creates fresh page fragments, wires the pager and title list, and schedules a
 * first sync 200 ms later. The back image sits below the status bar and finishes the host
 * activity.
 */
package com.garderio.lvtu.merchantcenter.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseFragment;
import com.garderio.lvtu.merchantcenter.managefragment.AccountsManageFragment;
import com.garderio.lvtu.merchantcenter.managefragment.DemandManageFragment;
import com.garderio.lvtu.merchantcenter.managefragment.DynamicManageFragment;
import com.garderio.lvtu.merchantcenter.managefragment.EvaluateManageFragment;
import com.garderio.lvtu.merchantcenter.managefragment.FinanceManageFragment;
import com.garderio.lvtu.merchantcenter.managefragment.OrderManageFragment;
import com.garderio.lvtu.merchantcenter.managefragment.ServiceManageFragment;
import com.garderio.lvtu.utils.DensityUtils;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：管理主页
 */
public class ManageFragment extends BaseFragment {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Set in onActivityCreated and null before it; onClick, initView and the title adapter all use
     * it, so they must not run earlier.
     */
    private Activity mActivity;
    private EasyRVAdapter adapter;
    /**
     * Selected page index, 0 to 6. The title binding, the title click listener and the page
     * listener all read or write it, and every write is followed by switchConditions.
     */
    private int currentPos = 0;
    /**
     * Refilled in initView. Index i must name the same page that MyPagerAdapter.getItem(i)
     * returns.
     */
    private List<String> titleList = new ArrayList<>();
    @BindView(R.id.mViewPage)
    ViewPager mViewPage;
    /**
     * Each initView replaces these seven page instances, and MyPagerAdapter hands out whichever
     * instances are current.
     */
    private ServiceManageFragment mServiceManageFragment;
    private DemandManageFragment mDemandManageFragment;
    private OrderManageFragment mOrderManageFragment;
    private EvaluateManageFragment mEvaluateManageFragment;
    private DynamicManageFragment mDynamicManageFragment;
    private AccountsManageFragment mAccountsManageFragment;
    private FinanceManageFragment mFinanceManageFragment;
    /**
     * Assigned in onCreateView and released in onDestroyView, once per view.
     */
    Unbinder unbinder;

    public ManageFragment() {
    }

    /**
     * Stores param2 in the arguments Bundle under the key named by param1.
     */
    public static ManageFragment newInstance(String param1, String param2) {
        ManageFragment fragment = new ManageFragment();
        Bundle args = new Bundle();
        args.putString(param1, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = getActivity();
        // The cast needs imgBack's parent to be a RelativeLayout, or it throws ClassCastException.
        // If, for example, the status bar is 72 px and 5 dp converts to 15 px, the top margin
        // becomes 87 px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgBack.getLayoutParams();
        layoutParams.topMargin = ScreenUtil.getStatusBarHeight(mActivity) + DensityUtils.dp2px(mActivity, 5);
        imgBack.setLayoutParams(layoutParams);
        // Runs after mActivity is set, because initView passes it to the title list's layout
        // manager and adapter.
        initView();
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        // Does nothing when NoDoubleClickUtils.isDoubleClick(500) reports a repeat tap; otherwise
        // it ends the host activity.
        if (NoDoubleClickUtils.isDoubleClick(500)) {
            return;
        } else {
            mActivity.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_manage_layout, container, false);
        // Fills imgBack, mRecyclerView and mViewPage and attaches the back click listener. These
        // fields stay null until this line and return to null after unbind.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void initView() {
        FragmentManager fm = this.getChildFragmentManager();
        // FragmentPagerAdapter looks up existing page fragments by tag in this manager before it
        // calls getItem. Removing every non-null leftover stops pages from an earlier view from
        // being shown in place of the new instances below.
        if (fm.getFragments() != null && fm.getFragments().size() > 0) {
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            for (Fragment f : fm.getFragments()) {
                if (f != null) {
                    fragmentTransaction.remove(f);
                }
            }
            // commitAllowingStateLoss commits even after state has been saved, without throwing,
            // but the removal is then not recorded in that saved state.
            fragmentTransaction.commitAllowingStateLoss();
        }

        mServiceManageFragment = new ServiceManageFragment();
        mDemandManageFragment = new DemandManageFragment();
        mOrderManageFragment = new OrderManageFragment();
        mEvaluateManageFragment = new EvaluateManageFragment();
        mDynamicManageFragment = new DynamicManageFragment();
        mAccountsManageFragment = new AccountsManageFragment();
        mFinanceManageFragment = new FinanceManageFragment();

        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        MyOnPageChangeListener myOnPageChangeListener = new MyOnPageChangeListener();
        mViewPage.setAdapter(myPagerAdapter);
        mViewPage.setOnPageChangeListener(myOnPageChangeListener);
        // With seven pages and a limit of seven on each side, every page stays attached once
        // created, so switching tabs never tears one down.
        mViewPage.setOffscreenPageLimit(7);


        // Cleared first so that a repeated initView does not append a second set of seven titles.
        titleList.clear();
        titleList.add("服务管理");
        titleList.add("需求管理");
        titleList.add("订单管理");
        titleList.add("评价管理");
        titleList.add("动态管理");
        titleList.add("帐号管理");
        titleList.add("财务管理");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        loadTitleLayout();
        // The Handler posts to the current thread's Looper. By the time the Runnable runs 200 ms
        // later the view may be gone, and unbind nulls both views, so the check skips the sync in
        // that case.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRecyclerView != null && mViewPage != null) {
                    switchConditions();
                }
            }
        }, 200);
    }

    /**
     * Builds the adapter only once. Later calls attach it to the current list view and redraw it
     * from titleList and currentPos.
     */
    private void loadTitleLayout() {
        if (adapter != null) {
            mRecyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            return;
        }
        // Bound rows read currentPos at bind time, so the highlight moves only after
        // notifyDataSetChanged.
        adapter = new EasyRVAdapter(mActivity, titleList, R.layout.item_manage_title_layout) {
            @Override
            protected void onBindData(EasyRVHolder easyRVHolder, int i, Object o) {
                TextView tvTitle = easyRVHolder.getView(R.id.tv_ManageTitle);
                ImageView imgOnSelect = easyRVHolder.getView(R.id.img_On_Select);
                // Recycled holders keep their paint settings, so both branches must set the bold
                // flag and the indicator visibility explicitly.
                TextPaint tp = tvTitle.getPaint();
                tvTitle.setText(titleList.get(i));
                if (currentPos == i) {
                    imgOnSelect.setVisibility(View.VISIBLE);
                    tp.setFakeBoldText(true);
                } else {
                    imgOnSelect.setVisibility(View.INVISIBLE);
                    tp.setFakeBoldText(false);
                }
            }
        };
        adapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i, Object o) {
                // Tapping title 3 sets currentPos to 3 and moves the pager. setCurrentItem then
                // fires onPageSelected(3), which runs switchConditions once more with the same
                // value. It stops there because the pager is already on page 3.
                currentPos = i;
                switchConditions();
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Throws IllegalStateException if called twice; this pairs with the single bind in
        // onCreateView.
        unbinder.unbind();
    }

    /**
     * Needs bound views and a built adapter, i.e. loadTitleLayout has run. It scrolls the strip so
     * the selected title is visible, rebinds every title for the highlight, and jumps the pager
     * without animation.
     */
    public void switchConditions() {
        mRecyclerView.scrollToPosition(currentPos);
        adapter.notifyDataSetChanged();
        mViewPage.setCurrentItem(currentPos, false);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                // The default label comes first but still matches only positions with no case, so
                // position 0 gets mServiceManageFragment. The result is null if initView has not
                // run.
                default:
                    fragment = mServiceManageFragment;
                    break;
                case 1:
                    fragment = mDemandManageFragment;
                    break;
                case 2:
                    fragment = mOrderManageFragment;
                    break;
                case 3:
                    fragment = mEvaluateManageFragment;
                    break;
                case 4:
                    fragment = mDynamicManageFragment;
                    break;

                case 5:
                    fragment = mAccountsManageFragment;
                    break;
                case 6:
                    fragment = mFinanceManageFragment;
                    break;

            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must equal the seven titles and the seven cases in getItem.
            return 7;
        }
    }

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // A swipe updates currentPos so that the title strip follows the pager.
            currentPos = position;
            switchConditions();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
