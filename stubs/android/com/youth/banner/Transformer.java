package com.youth.banner;

/*
 * Stand-in for Banner 1.4's page animations (com.youth.banner.Transformer). Banner is not served
 * by any registry here; only the default (plain slide) is used by the app.
 */

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {

    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    /** 普通左右滑动，不做额外变换 */
    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
