/*
 * Tests the home tab, the region chooser and the ranking screens it opens, running on a tall
 * screen by default so that most of the home tab is laid out at once. Before each test the static
 * home caches in Constants are cleared and regions are reloaded, so startHome always fetches fresh
 * data through SplashActivity into MainActivity. Helpers collect only the visible texts of
 * HomeFragment, count feed entries, and scroll lists to reach rows. Tests that change shared
 * state, such as backend posts, promotion flags or a static request URL, undo it in a finally
 * block because the backend and statics outlive each test.
 */
package com.garderio.lvtu.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.garderio.lvtu.MainActivity;
import com.garderio.lvtu.R;
import com.garderio.lvtu.SplashActivity;
import com.garderio.lvtu.TestSupport;
import com.garderio.lvtu.config.Constants;
import com.garderio.lvtu.main.NewChoiceCityActivity;
import com.garderio.lvtu.main.RankingListActivity;
import com.garderio.lvtu.main.WebActivity;
import com.garderio.lvtu.requestutils.api.NewApiUrl;
import com.garderio.lvtu.server.BackendStandIn;
import com.garderio.lvtu.utils.Preferences;
import com.garderio.lvtu.utils.RegionUtils;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 首页、选择地区、排行榜，以及首页打开的网页。 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HomeFragmentTest {

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    @Before
    public void clearCaches() {
        // These static caches would otherwise carry one test's home data into the next start and
        // hide backend changes.
        Constants.homeDynamicListData = null;
        Constants.homeBannerListData = null;
        Constants.homeTripListData = null;
        Constants.homeServiceListData = null;
        Constants.homeScenicListData = null;
        Constants.myTripNum = null;
        // 启动时的地区载入（MyApplication.onCreate 调用 RegionUtils.init）
        RegionUtils.init(RuntimeEnvironment.getApplication());
    }

    /** Through the start screen (it preloads the home data), then tab 0 of MainActivity. */
    private static MainActivity startHome() {
        // Set before SplashActivity is built, together with the granted storage permissions.
        Preferences.setFirstEntry(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits for the splash to start its next activity. MainActivity is then built from that
        // exact intent.
        assertTrue(TestSupport.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // The result is not asserted. For a home whose feed stays empty, this call costs only the
        // wait.
        TestSupport.waitUntil(() -> feedCount(main) > 0);
        TestSupport.settle();
        return main;
    }

    /** The shown texts of the home tab alone (the other tabs are laid out beside it). */
    private static List<String> homeTexts(MainActivity main) {
        List<String> out = new ArrayList<>();
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only HomeFragment's views are collected, because the other tabs' fragments are also
            // attached and would add their texts.
            if (f instanceof HomeFragment) collect(f.getView(), out);
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so hidden
        // sections never count as shown.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), out);
        }
    }

    private static int feedCount(Activity main) {
        RecyclerView feed = main.findViewById(R.id.mRefreshLayout).findViewById(R.id.mRecyclerView);
        // One adapter item is not a feed entry, so an adapter holding 21 items counts as 20 posts.
        return feed.getAdapter().getItemCount() - 1;
    }

    private static Intent next(Activity activity, Class<?> cls) {
        // Returns the intent instead of an activity, so callers can build the activity, or pass
        // the intent back in receiveResult.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void homeShowsBannerRankingsWeatherAndPagesTheFeed() {
        List<Integer> added = new ArrayList<>();
        JsonObject sample = BackendStandIn.state().dynamics.values().iterator().next();
        try {
            // Adds 21 copies of a seeded post, so the backend holds more posts than the first page
            // shows and load-more has more to fetch.
            for (int i = 0; i < 21; i++) {
                JsonObject d = sample.deepCopy();
                int id = BackendStandIn.state().id();
                d.addProperty("id", id);
                d.addProperty("title", "新动态" + i);
                BackendStandIn.state().dynamics.put(id, d);
                added.add(id);
            }
            MainActivity main = startHome();
            List<String> texts = homeTexts(main);
            assertTrue(texts.contains("北京一日文化游"));
            assertTrue(texts.contains("长安导游小王"));
            assertTrue(texts.contains("6°C晴"));
            assertEquals("全国", ((TextView) main.findViewById(R.id.tv_City)).getText().toString());
            RecyclerView dots = main.findViewById(R.id.recycler_Index);
            // the seeded banners and the seeded live promotion
            assertEquals(BackendStandIn.state().banners.size() + 1, dots.getAdapter().getItemCount());
            // The first page shows 20 posts even though more exist.
            assertEquals(20, feedCount(main));
            // The ranking carousel is the mRecyclerView inside rl_Ranking's parent.
            RecyclerView carousel = main.findViewById(R.id.rl_Ranking).getRootView().findViewById(R.id.recycler_Index) == null ? null
                    : (RecyclerView) ((View) main.findViewById(R.id.rl_Ranking).getParent()).findViewById(R.id.mRecyclerView);
            // Scrolling the carousel brings a later ranking entry on screen, so its text is laid
            // out and collected.
            carousel.scrollToPosition(2);
            TestSupport.settle();
            assertTrue(homeTexts(main).contains("故宫博物院"));

            ((SmartRefreshLayout) main.findViewById(R.id.mRefreshLayout)).autoLoadMore();
            // The stand-in is shared with the other tests' posts: load-more appends the next page.
            assertTrue(TestSupport.waitUntil(() -> feedCount(main) > 20));

            // 轮播图链接在网页中打开
            Banner banner = main.findViewById(R.id.mBanner);
            ViewPager pager = (ViewPager) banner.getChildAt(0);
            // The first page child of the banner's ViewPager is tapped and opens WebActivity.
            TestSupport.click(pager.getChildAt(0));
            Intent web = next(main, WebActivity.class);
            WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
            // WebActivity's WebView has no id used here, so it is found by searching the decor
            // view tree.
            WebView webView = findWebView(page.getWindow().getDecorView());
            assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("/mb/topic/trip"));

            // 滚动后浮在顶部的栏变为不透明，只盖住顶部，不盖住瀑布流
            RecyclerView feed = main.findViewById(R.id.mRefreshLayout).findViewById(R.id.mRecyclerView);
            // Scrolling by one full feed height moves the header away so the floating bar changes.
            feed.scrollBy(0, feed.getHeight());
            TestSupport.settle();
            // The bar must end within the top quarter of the feed, so it covers only the top.
            assertTrue(main.findViewById(R.id.floating_layout).getBottom() < feed.getHeight() / 4);
        } finally {
            // Removes the added posts so the other tests see only the seeded feed.
            for (int id : added) BackendStandIn.state().dynamics.remove(id);
        }
    }

    /** A post's banner promotion shows in the Home banner only once the platform has approved it. */
    @Test
    public void aBannerPromotionWaitsForReviewAndTheLiveOneOpensItsPost() {
        JsonObject post = BackendStandIn.state().filter(BackendStandIn.state().dynamics.values(),
                d -> "故宫的雪".equals(d.get("title").getAsString())).get(0);
        // asked for as the post's promotion sheet asks, not yet reviewed
        post.addProperty("bannerToppingType", 1);
        try {
            MainActivity main = startHome();
            int banners = BackendStandIn.state().banners.size();
            // The unreviewed post adds nothing: the count is the seeded banners plus only the live
            // promotion.
            assertEquals(banners + 1, ((RecyclerView) main.findViewById(R.id.recycler_Index)).getAdapter().getItemCount());
            // the seeded live promotion follows the seeded banners and opens its post
            TestSupport.click(bannerPage(main, banners));
            Intent open = next(main, com.garderio.lvtu.dynamic.DynamicDetailsPhotoActivity.class);
            JsonObject live = BackendStandIn.state().filter(BackendStandIn.state().dynamics.values(),
                    d -> "兵马俑一号坑".equals(d.get("title").getAsString())).get(0);
            // The promotion opens its own post, identified by the "dynamicId" extra.
            assertEquals(live.get("id").getAsString(), open.getStringExtra("dynamicId"));

            BackendStandIn.state().approvePromotion(post.get("id").getAsInt());
            // Clearing the caches makes the second start fetch the banners again and see the
            // approval.
            clearCaches();
            MainActivity again = startHome();
            // After approval there are two promotion pages beside the seeded banners.
            assertEquals(banners + 2, ((RecyclerView) again.findViewById(R.id.recycler_Index)).getAdapter().getItemCount());
        } finally {
            // Sets the flag back so later tests do not see this post as a promotion.
            post.addProperty("bannerToppingType", 0);
        }
    }

    /** The banner's page at that position, brought on screen. */
    private static View bannerPage(Activity main, int position) {
        ViewPager pager = (ViewPager) ((Banner) main.findViewById(R.id.mBanner)).getChildAt(0);
        // Jumping without animation lets a single layout place the page at once.
        pager.setCurrentItem(position, false);
        TestSupport.layout(main);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // A ViewPager lays its pages side by side, page n at left n × width. For example, with
            // a width of 1080, page 3 starts at 3240. This finds the right child whatever order
            // the children are in.
            if (pager.getChildAt(i).getLeft() == position * pager.getWidth()) return pager.getChildAt(i);
        }
        // Reached when no child sits at that offset, meaning the page was not laid out.
        throw new AssertionError("no banner page " + position);
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        // Null lets the caller's recursion move on to the next sibling.
        return null;
    }

    /** Scrolls the list until the entry shows, then taps it. */
    private static void pick(Activity activity, int listId, String text) {
        RecyclerView list = activity.findViewById(listId);
        // Scrolls one position at a time until the entry has a view or the list runs out of
        // positions.
        for (int i = 0; TestSupport.viewWithText(activity, text) == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            TestSupport.settle();
        }
        View row = TestSupport.viewWithText(activity, text);
        while (row.getParent() != list) row = (View) row.getParent();
        assertTrue(text, TestSupport.reachable(activity, row));
        TestSupport.click(row);
        TestSupport.settle();
    }

    private static void chooseRegion(MainActivity main, String province, String city) {
        TestSupport.click(main.findViewById(R.id.tv_City));
        Intent request = next(main, NewChoiceCityActivity.class);
        Activity chooser = Robolectric.buildActivity(NewChoiceCityActivity.class, request).setup().get();
        TestSupport.settle();
        pick(chooser, R.id.rl_province, province);
        if (city != null) pick(chooser, R.id.rl_city, city);
        TestSupport.click(chooser.findViewById(R.id.toolbar_tv_right));
        assertTrue(chooser.isFinishing());
        // The chooser and main are built separately, so its result is handed back to main here, as
        // when a started-for-result activity returns.
        shadowOf(main).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    @Test
    public void choosingAProvinceFiltersTheFeedAndRankings() {
        MainActivity main = startHome();
        chooseRegion(main, "陕西省", null);
        // The feed reloads asynchronously. The wait lasts until the Beijing post is gone and a
        // Shaanxi post is shown.
        assertTrue(TestSupport.waitUntil(() -> !homeTexts(main).contains("故宫的雪") && homeTexts(main).contains("夜爬华山")));
        TestSupport.settle();
        List<String> texts = homeTexts(main);
        assertEquals("陕西省", ((TextView) main.findViewById(R.id.tv_City)).getText().toString());
        // With no city picked, the saved region name is the province joined to the label the
        // chooser uses for the whole province.
        assertEquals("陕西省-全省", Preferences.getRegionName());
        assertTrue(texts.contains("西安经典两日游"));
        assertFalse(texts.contains("北京一日文化游"));
        assertFalse(texts.contains("故宫博物院"));
        assertTrue(feedCount(main) >= 2);
    }

    /** On a phone's screen: the province and city lists have room, so a city after the first can be chosen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aRegionWithoutContentShowsEmptyListsUnderTheHeader() {
        MainActivity main = startHome();
        chooseRegion(main, "河北省", "秦皇岛市");
        assertTrue(TestSupport.waitUntil(() -> "秦皇岛市".equals(((TextView) main.findViewById(R.id.tv_City)).getText().toString())));
        TestSupport.settle();
        assertEquals("河北省-秦皇岛市", Preferences.getRegionName());
        // The chosen city has no posts, so the feed is empty.
        assertEquals(0, feedCount(main));
        assertFalse(homeTexts(main).contains("西安经典两日游"));
        assertFalse(homeTexts(main).contains("长安导游小王"));
    }

    @Test
    public void aFailedRankingRequestLeavesOnlyItsOwnListEmpty() {
        String url = NewApiUrl.GET_TRIP_LIST_BY_HOME;
        // Appending to the static URL makes only the ranking request fail. The other home requests
        // still succeed.
        NewApiUrl.GET_TRIP_LIST_BY_HOME = url + "-gone";
        try {
            MainActivity main = startHome();
            List<String> texts = homeTexts(main);
            assertFalse(texts.contains("北京一日文化游"));
            // The other sections still show, so one failed request leaves only its own list empty.
            assertTrue(texts.contains("长安导游小王"));
            assertTrue(texts.contains("故宫的雪"));
        } finally {
            // Restores the static URL, which otherwise stays changed for every later test in the
            // process.
            NewApiUrl.GET_TRIP_LIST_BY_HOME = url;
        }
    }

    @Test
    public void rankingMoreOpensTheFullRanking() {
        MainActivity main = startHome();
        TestSupport.click(main, "更多");
        Intent intent = next(main, RankingListActivity.class);
        Activity ranking = Robolectric.buildActivity(RankingListActivity.class, intent).setup().get();
        // The full ranking loads asynchronously, so the test waits for its first entry before
        // reading the rest.
        assertTrue(TestSupport.waitUntil(() -> TestSupport.texts(ranking).contains("北京一日文化游")));
        List<String> texts = TestSupport.texts(ranking);
        assertTrue(texts.contains("路线推荐"));
        assertTrue(texts.contains("西安经典两日游"));
    }
}
