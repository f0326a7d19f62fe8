/*
 * Hosts three fragment pages, recommend, attention and news, in a view pager under a toolbar whose
 * back button finishes the activity and whose plus icon opens a popup for posting or for local
 * video. A click on a tab label sets currentPos and calls switchConditions, which returns all
 * three labels to the plain style, highlights the chosen one and moves the pager without
 * animation. A page selected in the pager itself updates currentPos only. Activity results are
 * forwarded to UMShareAPI.
 */
package com.garderio.lvtu.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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

import com.lxj.xpopup.XPopup;
import com.umeng.socialize.UMShareAPI;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.dynamic.fragment.AttentionFragment;
import com.garderio.lvtu.dynamic.fragment.NewsFragment;
import com.garderio.lvtu.dynamic.fragment.RecommendFragment;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.garderio.lvtu.utils.view.MyAttachPopupView;
import com.garderio.lvtu.utils.view.MyNoScrollViewPager;

public class DynamicActivity extends BaseActivity {


    /**
     * Package-visible rather than private because DynamicActivity_ViewBinding assigns these fields
     * directly.
     */
    @BindView(R.id.toolbar_tv_back)
    TextView toolbarTvBack;
    @BindView(R.id.toolbar_img_right)
    ImageView toolbarImgRight;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_News)
    TextView tvNews;
    @BindView(R.id.myViewPage)
    MyNoScrollViewPager myViewPage;

    private Activity mActivity;

    /**
     * Index of the current page, 0 to 2, matching the positions in MyPagerAdapter.getItem.
     */
    private int currentPos = 0;

    private RecommendFragment mRecommendFragment;
    private AttentionFragment mAttentionFragment;
    private NewsFragment mNewsFragment;
    private MyPagerAdapter myPagerAdapter;
    private MyOnPageChangeListener myOnPageChangeListener;

    /**
     * Launches this activity from the given activity with no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, DynamicActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_layout);
        // Must come after setContentView, because the binding looks the views up under the
        // window's decor view.
        ButterKnife.bind(this);

        mActivity = this;
        initView();
        initData();
    }

    private void initView() {
        setAndroidNativeLightStatusBar(mActivity,true,false);

        // Loads the icon font from assets so the back button's string resource is drawn as a
        // glyph.
        Typeface iconfont = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        toolbarTvBack.setText(R.string.icon_fanhui);
        toolbarTvBack.setTypeface(iconfont);

        toolbarImgRight.setVisibility(View.VISIBLE);
        toolbarImgRight.setImageResource(R.mipmap.icon_pluscircle);

        //移除已存在的Fragment
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Removes any fragments the FragmentManager already holds, such as those restored after
        // recreation, before new instances are created; commitAllowingStateLoss lets the commit
        // run even after state has been saved.
        if(supportFragmentManager.getFragments() != null && supportFragmentManager.getFragments().size() > 0){
            FragmentTransaction ft = supportFragmentManager.beginTransaction();
            for (Fragment fragment : supportFragmentManager.getFragments()) {
                if(fragment != null){
                    ft.remove(fragment);
                }
            }
            ft.commitAllowingStateLoss();
        }

        mRecommendFragment = RecommendFragment.newInstance("mRecommendFragment","");
        mAttentionFragment = AttentionFragment.newInstance("mAttentionFragment","");
        mNewsFragment = NewsFragment.newInstance("mNewsFragment","");

        // The adapter serves the three instances created just above.
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        myOnPageChangeListener = new MyOnPageChangeListener();

        myViewPage.setAdapter(myPagerAdapter);
        myViewPage.setOnPageChangeListener(myOnPageChangeListener);
        // With a limit of 3 and only 3 pages, every page stays attached whichever one is shown.
        myViewPage.setOffscreenPageLimit(3);
    }

    private void initData() {


    }

    @OnClick({R.id.toolbar_tv_back, R.id.toolbar_img_right, R.id.tv_recommend, R.id.tv_attention, R.id.tv_News})
    public void onViewClicked(View view) {
        // Ignores the click when NoDoubleClickUtils.isDoubleClick(500) reports a repeat.
        if (NoDoubleClickUtils.isDoubleClick(500)) return;
        switch (view.getId()) {
            case R.id.toolbar_tv_back:
                finish();
                break;

            case R.id.toolbar_img_right:

                // Attaches the popup to the tapped plus icon; its two callbacks each start a
                // different activity.
                new XPopup.Builder(mActivity)
                        .atView(view)
                        .asCustom(new MyAttachPopupView(mActivity, new MyAttachPopupView.OnClickListener() {
                            @Override
                            public void onStartDynamic() {
                                SendDynamicActivity.start(mActivity);
                            }

                            @Override
                            public void onStartLocalVideo() {
                                LocalVideoActivity.start(mActivity);
                            }
                        }))
                        .show();
                break;

            case R.id.tv_recommend:
                // Restyles and switches only when a different tab is chosen.
                if (currentPos != 0) {
                    currentPos = 0;
                    switchConditions();
                }

                break;
            case R.id.tv_attention:
                if (currentPos != 1) {
                    currentPos = 1;
                    switchConditions();
                }

                break;
            case R.id.tv_News:
                if (currentPos != 2) {
                    currentPos = 2;
                    switchConditions();
                }
                break;

        }
    }
    //切换条件
    private void switchConditions() {
        //先全部还原为未选中
        tvRecommend.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.line_not_selected));
        // Every label is reset first, so that exactly one ends up highlighted whichever was
        // selected before.
        tvAttention.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.line_not_selected));
        tvNews.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.line_not_selected));
        //同时大小还原初始
        tvRecommend.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvAttention.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvNews.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        //粗细首先去掉所有的粗体

        tvRecommend.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvAttention.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvNews.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        // The selected label gets the underline drawable, 16 sp text and bold; the chosen page is
        // then shown without animation.
        switch (currentPos) {
            case 0:
                Drawable drawable = getResources().getDrawable(R.drawable.line_on_selected);
                tvRecommend.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
                //同时增大
                tvRecommend.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tvRecommend.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 1:
                Drawable drawable1 = getResources().getDrawable(R.drawable.line_on_selected);
                tvAttention.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable1);
                //同时增大
                tvAttention.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tvAttention.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 2:
                Drawable drawable2 = getResources().getDrawable(R.drawable.line_on_selected);
                tvNews.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable2);
                //同时增大
                tvNews.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tvNews.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
        }
        //切换条件
        myViewPage.setCurrentItem(currentPos, false);
    }

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Records the page only; labels are restyled solely through switchConditions, which is
            // called from label clicks.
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

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 to 2 fall back to the recommend page.
            switch (position) {
                case 0:
                    return mRecommendFragment;
                case 1:
                    return mAttentionFragment;
                case 2:
                    return mNewsFragment;
                default:
                    return mRecommendFragment;
            }
        }

        @Override
        public int getCount() {
            // Must match the cases in getItem and the range of currentPos.
            return 3;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to UMShareAPI after the base handling.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }




}
