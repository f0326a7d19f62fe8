/*
 * Hosts two fragment pages, a follow list and a fans list, in a MyNoScrollViewPager, with
 * tvAttention and tvFans acting as tab headers. initView removes any fragments the manager already
 * holds and creates both fragments once. It attaches them through MyPagerAdapter and maps the
 * "type" extra to the starting page. currentPos is the shared state: tab clicks set it and call
 * switchConditions, which restyles both headers and moves the pager. MyOnPageChangeListener writes
 * back whichever page the pager reports. Tab clicks also switch setRefresh on the two fragments,
 * on for the page being shown and off for the other.
 */
package com.garderio.lvtu.me;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.me.fragment.FansFragment;
import com.garderio.lvtu.me.fragment.FollowFragment;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.MyNoScrollViewPager;

public class MakeFriendsActiivity extends BaseActivity {

    /**
     * Selected page: 0 is the follow fragment and 1 is the fans fragment.
     */
    private int currentPos=0;
    private Activity mActivity;
    /**
     * Starting tab code from the intent: "1" opens page 0 and "2" opens page 1. Any other
     * non-empty value leaves currentPos at 0.
     */
    private String type="1";
    private MyPagerAdapter myPagerAdapter;
    private MyOnPageChangeListener myOnPageChangeListener;
    /**
     * Both fragments are created once in initView. getItem and the click handler use these same
     * instances.
     */
    private FollowFragment mAttentionFragment;
    private FansFragment mFansFragment;

    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.myViewPage)
    MyNoScrollViewPager myViewPage;

    public MakeFriendsActiivity() {
    }

    /**
     * Passes the starting tab code under the "type" extra.
     */
    public static void start(Activity mActivity, String type){
        Intent intent=new Intent(mActivity, MakeFriendsActiivity.class);
        intent.putExtra("type",type);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_makefriends_layout);
        ButterKnife.bind(this);
        mActivity=this;
        initView();
    }

    //初始化控件
    private void initView(){
        setAndroidNativeLightStatusBar(mActivity, true, false);
        Typeface iconfont = Typeface.createFromAsset(getAssets(),"fonts/iconfont.ttf");
        toolbarTvBack.setText(R.string.icon_fanhui);
        toolbarTvBack.setTypeface(iconfont);

        // Sets the pager's bottom margin to the navigation bar height from ScreenUtil. The cast
        // requires a LinearLayout parent.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) myViewPage.getLayoutParams();
        params.bottomMargin = ScreenUtil.getNavBarHeight(mActivity);
        myViewPage.setLayoutParams(params);

        FragmentManager fm = getSupportFragmentManager();
        // Removes every fragment the manager already holds, such as ones restored after
        // recreation, before new instances are created below. The transaction is committed
        // allowing state loss.
        if (fm.getFragments() != null && fm.getFragments().size() > 0) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment fragment : fm.getFragments()) {
                if (fragment != null) {
                    ft.remove(fragment);
                }
            }
            ft.commitAllowingStateLoss();
        }

        mAttentionFragment=FollowFragment.newInstance("mAttentionFragment","");
        mFansFragment=FansFragment.newInstance("mFansFragment","");

        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        myOnPageChangeListener = new MyOnPageChangeListener();
        myViewPage.setAdapter(myPagerAdapter);
        myViewPage.setOnPageChangeListener(myOnPageChangeListener);
        // A limit of 2 covers both pages, so neither fragment is torn down when the other is
        // shown.
        myViewPage.setOffscreenPageLimit(2);

        // An extra that StringUtil.isEmpty judges empty falls back to "1", the follow page.
        type=StringUtil.isEmpty(getIntent().getStringExtra("type"))?"1":getIntent().getStringExtra("type");
        if(type.equals("1")){
            currentPos=0;
        }
            // "2" selects the fans page; the check runs separately after the "1" check.
            if(type.equals("2")){
            currentPos=1;
        }
        switchConditions();
    }

    //切换项
    private void switchConditions(){
        // Both headers are first reset to the unselected style: 14sp, normal weight, unselected
        // underline. The switch then marks only currentPos with 16sp, bold and the selected
        // underline.
        tvAttention.setCompoundDrawablesWithIntrinsicBounds(null,null,null,getResources().getDrawable(R.drawable.line_not_selected));
        tvFans.setCompoundDrawablesWithIntrinsicBounds(null,null,null,getResources().getDrawable(R.drawable.line_not_selected));
        tvAttention.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        tvFans.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        tvAttention.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvFans.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        switch (currentPos){
            case 0:
                tvAttention.setCompoundDrawablesWithIntrinsicBounds(null,null,null,getResources().getDrawable(R.drawable.line_on_selected));
                tvAttention.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                tvAttention.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 1:
                tvFans.setCompoundDrawablesWithIntrinsicBounds(null,null,null,getResources().getDrawable(R.drawable.line_on_selected));
                tvFans.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                tvFans.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
        }
        // Jumps without animation. The page listener then records the same position in currentPos.
        myViewPage.setCurrentItem(currentPos,false);
    }

    @OnClick({R.id.toolbar_tv_back, R.id.tv_attention, R.id.tv_fans})
    public void onViewClicked(View view) {
        // The whole handler, back button included, ignores a tap within 500 ms of the previous
        // one.
        if(!NoDoubleClickUtils.isDoubleClick(500)){
            switch (view.getId()) {
                case R.id.toolbar_tv_back:
                    finish();
                    break;
                case R.id.tv_attention:
                    if(currentPos!=0){
                        // The page being left gets setRefresh(false) and the target page gets
                        // setRefresh(true) before currentPos changes.
                        mFansFragment.setRefresh(false);
                        mAttentionFragment.setRefresh(true);
                        currentPos=0;
                        switchConditions();
                    }
                    break;
                case R.id.tv_fans:
                    if(currentPos!=1){
                        mFansFragment.setRefresh(true);
                        mAttentionFragment.setRefresh(false);
                        currentPos=1;
                        switchConditions();
                    }
                    break;
            }
        }
    }

    /**
     * Serves the two prebuilt fragments rather than creating new ones. getCount is 2, so only
     * positions 0 and 1 are requested; the default branch falls back to the follow fragment.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fragmentManager){
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position){
                case 0:
                    fragment=mAttentionFragment;
                    break;
                case 1:
                    fragment=mFansFragment;
                    break;
                default:
                    fragment=mAttentionFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Only onPageSelected acts: it keeps currentPos in step with the pager. The header styling
     * changes only through switchConditions.
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentPos=position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
