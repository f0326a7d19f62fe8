/*
 * Shows a four-page swipeable introduction. The only way forward is a button on the last page,
 * which opens SplashActivity. When Preferences.isFirstEntry() is already true, meaning the
 * agreement was accepted in SplashActivity, onCreate opens SplashActivity straight away and
 * finishes this activity.
 */
package com.garderio.lvtu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.utils.Preferences;

public class WelcomeActivity extends BaseActivity {
    private ViewPager myViewPage;
    private Activity mActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        mActivity = this;

        if (Preferences.isFirstEntry()) {
            mActivity.startActivity(new Intent(mActivity, SplashActivity.class));
            finish();
        }
        myViewPage = findViewById(R.id.myViewPage);
        myViewPage.setAdapter(new MyPagerAdapter());
    }

    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Must match the four cases in instantiateItem; a larger count would show pages with
            // the layout's default images.
            return 4;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the inflated view itself as the page key, so an identity
            // check is enough.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View inflate = View.inflate(mActivity, R.layout.viewpage_welcome_layout, null);

            ImageView img_welcome_bg = inflate.findViewById(R.id.img_welcome_bg);
            ImageView img_Index = inflate.findViewById(R.id.img_Index);
            TextView tv_Intent = inflate.findViewById(R.id.tv_Intent);

            switch (position) {
                case 0:
                    img_welcome_bg.setImageResource(R.mipmap.icon_welcome_bg_1);
                    img_Index.setImageResource(R.mipmap.icon_welcome_index_1);
                    tv_Intent.setVisibility(View.INVISIBLE);

                    break;
                case 1:
                    img_welcome_bg.setImageResource(R.mipmap.icon_welcome_bg_2);
                    img_Index.setImageResource(R.mipmap.icon_welcome_index_2);
                    tv_Intent.setVisibility(View.INVISIBLE);

                    break;
                case 2:
                    img_welcome_bg.setImageResource(R.mipmap.icon_welcome_bg_3);
                    img_Index.setImageResource(R.mipmap.icon_welcome_index_3);
                    tv_Intent.setVisibility(View.INVISIBLE);

                    break;
                case 3:
                    img_welcome_bg.setImageResource(R.mipmap.icon_welcome_bg_4);
                    img_Index.setImageResource(R.mipmap.icon_welcome_index_4);
                    // Only the last page shows the button, so it is the only page that can
                    // continue.
                    tv_Intent.setVisibility(View.VISIBLE);
                    break;
            }

            tv_Intent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the page this listener was created for, so only the last page's
                    // button acts.
                    switch (position) {

                        case 3:
                            mActivity.startActivity(new Intent(mActivity, SplashActivity.class));
                            finish();
                            break;
                    }
                }
            });

            container.addView(inflate);
            return inflate;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager rebuild every page whenever the adapter is notified of
            // a change.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view that instantiateItem added, keeping the container in step with the
            // pages in memory.
            container.removeView((View) object);
        }
    }

    /**
     * Left empty so the back key does nothing on these pages.
     */
    @Override
    public void onBackPressed() {

    }
}
