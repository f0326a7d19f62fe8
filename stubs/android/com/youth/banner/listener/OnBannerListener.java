package com.youth.banner.listener;

/*
 * Stand-in for Banner 1.4's click listener (com.youth.banner.listener.OnBannerListener). Banner
 * is not served by any registry here; this is the app-called member only.
 */
public interface OnBannerListener {

    /** @param position 被点击图片在数据里的下标 */
    void OnBannerClick(int position);
}
