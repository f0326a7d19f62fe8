/*
 * Shows one trip in two pages of a MyNoScrollViewPager. Page 0 holds a TripDetailsFragment and
 * page 1 a TripMapDetailsFragment, and both are built from the same CreateTripBean. onCreate reads
 * the extras written by the start methods and sets up the toolbar. It then either uses a trip bean
 * that was passed in or fetches one through UserApi.getSingleTrip before creating the pager.
 * currentPos, updated by the page listener, decides whether back closes the screen or returns to
 * page 0. The toolbar's right text and right image send the loaded trip to saveTriptoMyTripList or
 * modifyTrip.
 */
package com.garderio.lvtu.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.CreateTripBean;
import com.garderio.lvtu.me.fragment.TripDetailsFragment;
import com.garderio.lvtu.me.fragment.TripMapDetailsFragment;
import com.garderio.lvtu.nim.helpclass.DemoCache;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.UserApi;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.StringUtil;
import com.garderio.lvtu.utils.view.MyNoScrollViewPager;

/**
 *  我的行程详情界面
 */
public class MyTripDetailsActivity extends BaseActivity {

    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_tv_title)
    TextView toolbarTvTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar_img_right)
    ImageView toolbarImgRight;
    @BindView(R.id.myViewPage)
    MyNoScrollViewPager myViewPage;

    private TripDetailsFragment mTripDetailsFragment;
    private TripMapDetailsFragment mTripMapDetailsFragment;
    private MyPagerAdapter myPagerAdapter;
    private MyOnPageChangeListener myOnPageChangeListener;
    /**
     * Index of the page on screen, set by MyOnPageChangeListener and reset to 0 by the back
     * handling; 0 means back leaves the activity.
     */
    private int currentPos = 0;

    private Activity mActivity;

    /**
     * Required: when it is empty, onCreate shows a toast and finishes before any loading.
     */
    private String fatherTripId;
    /**
     * Null until it is passed in or fetched, so the toolbar actions that check it ignore taps made
     * while the trip is still loading.
     */
    private CreateTripBean tripBean;
    private String userid;
    /**
     * These two flags decide in initView which right-hand toolbar control is made visible.
     */
    private boolean isShowSave = false;
    private boolean isShowEdit = false;

    /**
     * Launches without a trip bean, so onCreate fetches the trip by user id and trip id; the extra
     * keys must match those read in onCreate.
     */
    public static void start(Context context, String userId,String fatherTripId
            , boolean isShowSave, boolean isShowEdit){
        Intent intent = new Intent(context,MyTripDetailsActivity.class);
        intent.putExtra("userid",userId);
        intent.putExtra("fatherTripId",fatherTripId);
        intent.putExtra("isShowSave",isShowSave);
        intent.putExtra("isShowEdit",isShowEdit);
        context.startActivity(intent);
    }


    /**
     * Launches with the trip already loaded, skipping the network request; the bean is read back
     * with getParcelableExtra under "tripBean".
     */
    public static void start(Context context, String userId, String fatherTripId,
                             CreateTripBean CreateTripBean, boolean isShowSave, boolean isShowEdit){

        Intent intent = new Intent(context,MyTripDetailsActivity.class);
        intent.putExtra("userid",userId);
        intent.putExtra("fatherTripId",fatherTripId);
        intent.putExtra("tripBean",CreateTripBean);
        intent.putExtra("isShowSave",isShowSave);
        intent.putExtra("isShowEdit",isShowEdit);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mytripdetails_layout);
        ButterKnife.bind(this);
        mActivity = this;
        fatherTripId = getIntent().getStringExtra("fatherTripId");
        tripBean = getIntent().getParcelableExtra("tripBean");
        userid = getIntent().getStringExtra("userid");
        isShowSave = getIntent().getBooleanExtra("isShowSave",false);
        isShowEdit = getIntent().getBooleanExtra("isShowEdit",false);

        // initView runs before the id check, so the toolbar setup and fragment removal happen even
        // when the screen then closes.
        initView();

        // Without a trip id there is nothing to load; return stops the pager setup after finish().
        if(StringUtil.isEmpty(fatherTripId)){
            toast("该行程获取失败");
            finish();
            return;
        }

        // A passed-in bean builds the pager at once; otherwise the pager is built only inside the
        // success callback of initData.
        if(tripBean == null){
            initData();
        }else{
            mTripDetailsFragment = TripDetailsFragment.newInstance("mTripDetailsFragment", tripBean);
            mTripMapDetailsFragment = TripMapDetailsFragment.newInstance("mTripMapDetailsFragment", tripBean);
            // The adapter is created after both fragments because its getItem returns these fields
            // directly.
            myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
            myOnPageChangeListener = new MyOnPageChangeListener();
            myViewPage.setAdapter(myPagerAdapter);
            myViewPage.setOnPageChangeListener(myOnPageChangeListener);

        }



    }

    private void initView() {
        setAndroidNativeLightStatusBar(mActivity,true,false);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setTypeface(typeface);
        toolbarTvTitle.setText("我的行程");
        toolbarTvRight.setText("保存");
        toolbarImgRight.setImageResource(R.mipmap.icon_black_edit);

        // Save text shows only when isShowSave is set alone; the edit image shows only when
        // isShowEdit is set alone and the trip's user is the logged-in account from DemoCache;
        // other combinations keep the layout's visibility.
        if(isShowSave && !isShowEdit){
            toolbarTvRight.setVisibility(View.VISIBLE);
            toolbarImgRight.setVisibility(View.GONE);
        }

        if(!isShowSave && isShowEdit){
            if(userid.equals(DemoCache.getAccount())){
                toolbarTvRight.setVisibility(View.GONE);
                toolbarImgRight.setVisibility(View.VISIBLE);
            }
        }

        // Drops any fragments the manager already holds, such as ones restored after the activity
        // is recreated, so the pager gets the freshly built instances; commitAllowingStateLoss
        // lets this run even after state has been saved.
        FragmentManager fragmentManager = getSupportFragmentManager();
        // 移除已存在的Fragment
        if (fragmentManager.getFragments() != null && fragmentManager.getFragments().size() > 0) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment != null) {
                    ft.remove(fragment);
                }
            }
            ft.commitAllowingStateLoss();
        }

    }

    /**
     * 切换到地图详情
     */
    public void switchMapView(){
        // Jumps straight to page 1, the map page, without smooth scrolling; onPageSelected then
        // sets currentPos to 1.
        myViewPage.setCurrentItem(1,false);
    }

    private void initData() {
        showProgress(false);

        UserApi.getSingleTrip(userid, fatherTripId, mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                // Only code 200 builds the pager; any other code just dismisses the progress and
                // leaves the pager empty with no message.
                if(code==200){
                    tripBean = (CreateTripBean) data;

                    mTripDetailsFragment = TripDetailsFragment.newInstance("mTripDetailsFragment", tripBean);
                    mTripMapDetailsFragment = TripMapDetailsFragment.newInstance("mTripMapDetailsFragment", tripBean);
                    myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
                    myOnPageChangeListener = new MyOnPageChangeListener();
                    myViewPage.setAdapter(myPagerAdapter);
                    myViewPage.setOnPageChangeListener(myOnPageChangeListener);

                }
            }

            @Override
            public void onFailed(String message) {
                dismissProgress();
                toast(message);
            }
        });



    }


    @OnClick({R.id.toolbar_tv_back, R.id.toolbar_tv_right, R.id.toolbar_img_right})
    public void onViewClicked(View view) {
        // A tap that NoDoubleClickUtils reports within the 500 ms window is ignored.
        if (NoDoubleClickUtils.isDoubleClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_tv_back:
                // Mirrors onBackPressed: on the details page this closes the screen, and on the
                // map page it returns to details.
                if (currentPos == 0){
                    finish();
                }else {
                    currentPos = 0;
                    myViewPage.setCurrentItem(currentPos,false);
                }
                break;
            case R.id.toolbar_img_right:
                if(tripBean != null){
                    modifyTrip();
                }
                break;
            case R.id.toolbar_tv_right:
                // Saving works only on another user's trip; when userid is the logged-in account
                // the tap does nothing.
                if(tripBean != null && !userid.equals(DemoCache.getAccount())){
                    saveTriptoMyTripList();
                }
                break;
        }
    }


    /**
     * Requests an editable copy by trip id; on code 200 with a non-null bean it opens
     * ModifyTripActivity with that bean and the original trip id, then finishes so this screen is
     * not returned to.
     */
    private void modifyTrip(){
        showProgress(false);

        UserApi.modifyTrip(tripBean.getTripId(),mActivity,new RequestCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if(code == 200){
                    CreateTripBean SelfTripBean = (CreateTripBean) data;
                    if(SelfTripBean !=null){
                        // 跳转到更新界面   并结束此界面
                        ModifyTripActivity.start(mActivity,SelfTripBean,tripBean.getTripId());
                        finish();
                        return;
                    }
                }
            }

            @Override
            public void onFailed(String message) {
                dismissProgress();
                toast(message);
            }
        });


    }

    /**
     * Sends the viewed user id and trip id to shareTrip; only code 200 gives feedback, a success
     * toast.
     */
    private void saveTriptoMyTripList(){

        showProgress(false);

        UserApi.shareTrip(userid, tripBean.getTripId(), mActivity, new RequestCallback() {
            @Override
            public void onSuccess(int code, Object data) {
                dismissProgress();
                if(code==200){
                    toast("保存成功");
                }

            }

            @Override
            public void onFailed(String message) {
                dismissProgress();
                toast(message);
            }
        });

    }

    @Override
    public void onBackPressed() {
        if (currentPos == 0){
            super.onBackPressed();
        }else {
            currentPos = 0;
            myViewPage.setCurrentItem(currentPos,false);
        }
    }

    /**
     * Returns the activity's two fragment fields rather than new instances, so they must be
     * assigned before setAdapter; any position other than 1 falls back to the details fragment.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter{
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position){
                case 0:
                    return mTripDetailsFragment;
                case 1:
                    return mTripMapDetailsFragment;

                default:
                    return mTripDetailsFragment;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }


    /**
     * Only onPageSelected does anything, keeping currentPos in step with the visible page for the
     * back handling.
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentPos = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
