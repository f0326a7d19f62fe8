/*
 * Hosts four tab pages in a ViewPager and keeps the tab bar, the pager and an unread badge in
 * step. Tab clicks and switch requests from the observable both go through switchTab, which sends
 * users who are not logged in to the login page instead of opening the message tab. The adapter
 * records each page it creates in fragments, and update, activity results and permission results
 * reach a page only through that array. Both registrations made at the end of onCreate are undone
 * in onDestroy.
 */
package com.garderio.lvtu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.bean.ActivityOnClickBean;
import com.garderio.lvtu.login.LoginActivity;
import com.garderio.lvtu.main.fragment.DynamicFragment;
import com.garderio.lvtu.main.fragment.HomeFragment;
import com.garderio.lvtu.main.fragment.MessageFragment;
import com.garderio.lvtu.main.fragment.ServiceFragment;
import com.garderio.lvtu.main.reminder.ReminderItem;
import com.garderio.lvtu.main.reminder.ReminderManager;
import com.garderio.lvtu.observers.ActivityOnClickObservable;
import com.garderio.lvtu.utils.Preferences;

import java.util.Observable;
import java.util.Observer;

/**
 * 主页：首页、动态、服务、消息四个标签。其他页面通过 ActivityOnClickObservable.notifyStepChange(标签, 子页)
 * 切换标签；标签页用 Activity 发起的请求结果和权限结果交给当前标签页处理。
 */
public class MainActivity extends BaseActivity implements Observer, View.OnClickListener,
        ReminderManager.UnreadNumChangedCallback {

    private ViewPager mViewPager;
    private TextView[] tabViews;
    private TextView tvUnread;
    /**
     * Index matches tab position (0 home, 1 dynamic, 2 service, 3 message); a slot stays null
     * until the pager instantiates that page.
     */
    private final Fragment[] fragments = new Fragment[4];

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tabs);
        setAndroidNativeLightStatusBar(this, true, false);
        mViewPager = findViewById(R.id.mViewPager);
        tabViews = new TextView[]{findViewById(R.id.tv_Tab_Home), findViewById(R.id.tv_Tab_Dynamic),
                findViewById(R.id.tv_Tab_Service), findViewById(R.id.tv_Tab_Message)};
        for (TextView tab : tabViews) tab.setOnClickListener(this);
        tvUnread = findViewById(R.id.tv_Tab_Unread);
        // With four pages, a limit of 3 keeps every page within range of the current one, so no
        // page is torn down when switching tabs.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return createTab(position);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull android.view.ViewGroup container, int position) {
                // The superclass may hand back a fragment the fragment manager already holds
                // instead of calling getItem, so the array is filled here to point at the instance
                // actually shown.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragments[position] = fragment;
                return fragment;
            }

            @Override
            public int getCount() {
                // Page count comes from the array length, so another tab needs a larger array plus
                // a case in createTab and a view in tabViews.
                return fragments.length;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // onPageSelected does not fire for the starting page, so the first tab is highlighted by
        // hand.
        selectTab(0);
        ActivityOnClickObservable.getInstance().addObserver(this);
        ReminderManager.getInstance().registerUnreadNumChangedCallback(this);
    }

    private Fragment createTab(int position) {
        switch (position) {
            case 0:
                return HomeFragment.newInstance("", "");
            case 1:
                return DynamicFragment.newInstance("", "");
            case 2:
                return ServiceFragment.newInstance("", "");
            // Any position other than 0 to 2 falls through to the message tab.
            default:
                return MessageFragment.newInstance("", "");
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabViews.length; i++) {
            if (tabViews[i] == v) {
                switchTab(i);
            }
        }
    }

    private void switchTab(int position) {
        // 消息需要登录
        if (position == 3 && !Preferences.isLogin()) {
            LoginActivity.start(this);
            return;
        }
        // false jumps without the scroll animation; selectTab runs here too because onPageSelected
        // is not fired when the page is already current.
        mViewPager.setCurrentItem(position, false);
        selectTab(position);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == position);
        }
    }

    /**
     * 其他页面要求切换标签：A 为标签，B 为标签内的子页
     */
    @Override
    public void update(Observable o, Object arg) {
        if (!(arg instanceof ActivityOnClickBean)) return;
        ActivityOnClickBean bean = (ActivityOnClickBean) arg;
        // getClassAIndex must be 0 to 3 because it indexes fragments directly; when switchTab
        // sends the user to login instead, the lines below still run.
        switchTab(bean.getClassAIndex());
        Fragment fragment = fragments[bean.getClassAIndex()];
        // instanceof is false for a null slot, so a request for a page not yet created only
        // switches the tab.
        if (fragment instanceof DynamicFragment) {
            ((DynamicFragment) fragment).currentPos = bean.getClassBIndex();
            ((DynamicFragment) fragment).switchConditions();
        } else if (fragment instanceof ServiceFragment) {
            ((ServiceFragment) fragment).currentPos = bean.getClassBIndex();
            ((ServiceFragment) fragment).switchConditions();
        }
    }

    /**
     * 消息标签上的未读数
     */
    @Override
    public void onUnreadNumChanged(ReminderItem item) {
        int unread = item.getUnread();
        tvUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        // Examples: 0 hides the badge, 42 shows "42", 150 shows "99+".
        tvUnread.setText(unread > 99 ? "99+" : String.valueOf(unread));
    }

    private Fragment currentFragment() {
        // Returns null when the current page has not been instantiated yet.
        return fragments[mViewPager.getCurrentItem()];
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = currentFragment();
        // Only the page on screen receives the result; the other tabs never see it.
        if (fragment != null) fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment fragment = currentFragment();
        if (fragment != null) fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // Undoes the two registrations from onCreate before teardown, so notifications stop
        // reaching this activity.
        ActivityOnClickObservable.getInstance().deleteObserver(this);
        ReminderManager.getInstance().unregisterUnreadNumChangedCallback(this);
        super.onDestroy();
    }
}
