/*
 * Exercises sight search, the sight details screen and the actions started from it, against the
 * shared BackendStandIn. Each test reaches ScenicSpotDetailsActivity either through search or
 * directly with a "poiId" extra, then follows the intents the screen starts. Wish and clock-in
 * results are read back from the backend's behave records with status. Logged-out behaviour
 * depends on whatever user state earlier tests left behind; the tests that need a user log in as
 * 13800000003.
 */
package com.garderio.lvtu.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.garderio.lvtu.MainActivity;
import com.garderio.lvtu.R;
import com.garderio.lvtu.TestSupport;
import com.garderio.lvtu.login.LoginActivity;
import com.garderio.lvtu.me.MessageNotificationActivity;
import com.garderio.lvtu.nim.attachment.ShareScenicSpotAttachment;
import com.garderio.lvtu.server.BackendStandIn;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search places, a sight's details, wish and clock-in there, navigation, share, tickets. */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

    @BeforeClass
    public static void backend() {
        // Started once for the class, so behave records and logins persist between these tests.
        TestSupport.startBackend();
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Does not wait. It pops whatever activity was started last, so callers use it only right
        // after a synchronous start or a settle.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Clicks the list row that holds the view with the given text. */
    static void clickRowWith(Activity activity, String text) {
        // Climbs from the text view up to the direct child of the enclosing RecyclerView. Clicking
        // that row fires the adapter's item click, which a click on the inner text may not.
        View view = TestSupport.viewWithText(activity, text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        TestSupport.click(view);
    }

    /** Logs in and forgets the screens the login opened. */
    static void login(String phone) {
        // Every user here is logged in with the same password, "123456".
        TestSupport.login(phone, "123456");
        // Drains the started-activity queue after login, so the next getNextStartedActivity in a
        // test sees only starts caused by that test.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    @Test
    public void searchFromHomeOpensTheSightsDetails() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        // Starts from MainActivity's search entry rather than building SearchActivity, so the
        // intent MainActivity passes is used.
        TestSupport.click(main.findViewById(R.id.tv_toSearch));
        SearchActivity search = next(main, SearchActivity.class);
        TestSupport.settle();
        ((EditText) search.findViewById(R.id.et_search)).setText("故宫");
        // Typing sets off the search. settle lets the reply fill the list before reading it.
        TestSupport.settle();
        assertTrue(TestSupport.texts(search).contains("北京城区-东城区-景山前街4号"));
        clickRowWith(search, "故宫博物院");
        ScenicSpotDetailsActivity details = next(search, ScenicSpotDetailsActivity.class);
        // The details load asynchronously, so the test waits for the title before reading the
        // opening hours.
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(details, "故宫博物院") != null));
        assertTrue(TestSupport.texts(details).contains("08:30-17:00\n周一闭馆"));

        // 大雁塔 is in 西安: a search limited to 北京 finds nothing
        ((EditText) search.findViewById(R.id.et_search)).setText("大雁塔");
        TestSupport.settle();
        // An item count of 0 means the adapter holds no rows at all, not just none on screen.
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());

        // every place the search finds opens its details, not only those with tickets
        ((EditText) search.findViewById(R.id.et_search)).setText("颐和");
        TestSupport.settle();
        clickRowWith(search, "颐和园");
        ScenicSpotDetailsActivity park = next(search, ScenicSpotDetailsActivity.class);
        // The second details screen is a separate activity and must load its own address.
        assertTrue(TestSupport.waitUntil(() -> TestSupport.texts(park).contains("海淀区新建宫门路19号")));
    }

    @Test
    public void loggedOutTheWishClockInAndTicketsAskForALogin() {
        ScenicSpotDetailsActivity details = details("B001D0XA01");
        // Counts behave records before the taps. An equal count afterwards shows that no wish or
        // clock-in reached the backend.
        int before = BackendStandIn.state().behaves.size();
        TestSupport.click(details.findViewById(R.id.img_AddWish));
        // Each logged-out action starts LoginActivity instead of acting. Popping it after each tap
        // lets the next one be checked.
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        TestSupport.click(details, "立即打卡");
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        clickRowWith(details, "大慈恩寺门票");
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertEquals(before, BackendStandIn.state().behaves.size());
    }

    /** The plain user's wish or clock-in status at a sight as the backend holds it, -1 if none. */
    static int status(String poid, String what) {
        // Always looks up user 13800000003, the account the logged-in tests use.
        int uid = BackendStandIn.state().userByPhone("13800000003").get("uid").getAsInt();
        // Takes the first record for this uid and sight and reads the named field, such as
        // collectStatus or clockStatus. When no record exists, the result is -1.
        return BackendStandIn.state().behaves.values().stream()
                .filter(b -> b.get("uid").getAsInt() == uid && b.get("poid").getAsString().equals(poid))
                .mapToInt(b -> b.get(what).getAsInt()).findFirst().orElse(-1);
    }

    private static ScenicSpotDetailsActivity details(String poid) {
        // ScenicSpotDetailsActivity reads the sight id from the "poiId" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScenicSpotDetailsActivity.class).putExtra("poiId", poid);
        ScenicSpotDetailsActivity details = Robolectric.buildActivity(ScenicSpotDetailsActivity.class, intent).setup().get();
        // settle lets the details requests answer before a test reads the screen.
        TestSupport.settle();
        return details;
    }

    @Test
    public void detailsShowHoursTicketsAndNearbySightsAndTheTicketOpensTheBookingPage() {
        login("13800000003");
        ScenicSpotDetailsActivity details = details("B001D0XA01");
        List<String> texts = TestSupport.texts(details);
        assertTrue(texts.contains("大雁塔"));
        assertTrue(texts.contains("¥40/人"));
        assertTrue(texts.contains("晴"));
        assertTrue(texts.contains("大慈恩寺门票"));
        assertTrue(texts.contains("大唐芙蓉园"));
        // The ticket row opens the booking web page, whose loaded URL must contain both values
        // checked below.
        clickRowWith(details, "大慈恩寺门票");
        ToCtripWebActivity web = next(details, ToCtripWebActivity.class);
        String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url.contains("2301") && url.contains("t1"));
    }

    @Test
    public void wishAndClockInOnTheDetailsAreKeptAndUndone() {
        login("13800000003");
        ScenicSpotDetailsActivity details = details("B001D0XA02");
        TestSupport.click(details.findViewById(R.id.img_AddWish));
        // Wishing is written to the backend asynchronously, so the wait polls the behave record
        // until collectStatus is 1.
        assertTrue(TestSupport.waitUntil(() -> status("B001D0XA02", "collectStatus") == 1));
        TestSupport.click(details, "立即打卡");
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(details, "确定") != null));
        // The clock-in is already recorded when the confirm dialog shows, before 确定 is tapped.
        assertEquals(1, status("B001D0XA02", "clockStatus"));
        TestSupport.click(details, "确定");
        assertTrue(TestSupport.texts(details).contains("已打卡"));
        // A fresh details screen shows the clock-in too, so the state comes from the backend and
        // not from the first screen's views.
        ScenicSpotDetailsActivity again = details("B001D0XA02");
        assertTrue(TestSupport.texts(again).contains("已打卡"));

        // Tapping the wish icon again undoes the wish, and collectStatus drops to 0.
        TestSupport.click(details.findViewById(R.id.img_AddWish));
        assertTrue(TestSupport.waitUntil(() -> status("B001D0XA02", "collectStatus") == 0));
        // Tapping the clocked-in label undoes the clock-in, and the button text goes back.
        TestSupport.click(details, "已打卡");
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(details, "立即打卡") != null));
        assertEquals(0, status("B001D0XA02", "clockStatus"));
    }

    @Test
    public void theSightsPlaceOnTheMapIsSharedIntoAChat() {
        login("13800000003");
        ScenicSpotDetailsActivity details = details("B001D0XA01");
        TestSupport.click(details.findViewById(R.id.view_toMap));
        MapPointsActivity points = next(details, MapPointsActivity.class);
        TestSupport.settle();
        assertTrue(TestSupport.texts(points).contains("大雁塔"));
        // The map screen has its own wish button, which writes the same behave record as the
        // details screen.
        TestSupport.click(points.findViewById(R.id.tv_AddWish));
        assertTrue(TestSupport.waitUntil(() -> status("B001D0XA01", "collectStatus") == 1));
        TestSupport.click(points.findViewById(R.id.tv_share));
        Intent share = shadowOf(points).getNextStartedActivity();
        assertEquals(MessageNotificationActivity.class.getName(), share.getComponent().getClassName());
        // The share intent carries the chat message as a serializable extra. Its attachment holds
        // the sight's id.
        IMMessage message = (IMMessage) share.getSerializableExtra("imMessage");
        assertEquals("B001D0XA01", ((ShareScenicSpotAttachment) message.getAttachment()).getScenicSpotId());
    }

    @Test
    public void navigationHandsTheRouteToTheAMapApp() {
        ScenicSpotDetailsActivity details = details("B001D0XA01");
        TestSupport.click(details, "导航");
        // Without the navigation app installed, nothing is started and only a toast is shown.
        TestSupport.click(details.findViewById(R.id.tv_toGothe));
        assertEquals("请先安装高德地图", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(details).getNextStartedActivity() == null);

        PackageInfo amap = new PackageInfo();
        // Registering this package name with the shadow package manager makes the app see the
        // navigation app as installed.
        amap.packageName = "com.autonavi.minimap";
        shadowOf(details.getPackageManager()).installPackage(amap);
        TestSupport.click(details, "导航");
        TestSupport.click(details.findViewById(R.id.tv_toGothe));
        Intent route = shadowOf(details).getNextStartedActivity();
        assertTrue(route.getData().toString().startsWith("amapuri://route/plan/"));
        // The route URI carries the sight's destination coordinates and name as query parameters.
        assertTrue(route.getData().toString().contains("dlat=34.218229&dlon=108.964176&dname=大雁塔"));
    }
}
