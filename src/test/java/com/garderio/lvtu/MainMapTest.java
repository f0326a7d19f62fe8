/*
 * Drives MainMapActivity against the backend state held by BackendStandIn. openFromHome makes sure
 * a user exists, logs in, opens MainActivity and follows the 创建行程 click into the map. The tests
 * then tap markers and the map, long-press points and click the card's buttons. They check both
 * the screen texts and the behave records the backend stored. The helpers find markers by their
 * RegionItem scenic name, and they read a user's collect and clock status from the first behave
 * record with that user's uid.
 */
package com.garderio.lvtu;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.garderio.lvtu.amap.Cluster;
import com.garderio.lvtu.amap.RegionItem;
import com.garderio.lvtu.login.LoginActivity;
import com.garderio.lvtu.main.ScenicSpotDetailsActivity;
import com.garderio.lvtu.server.BackendStandIn;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Explore the map from Home's "创建行程" when I have no trips; wish and clock-in on a sight's card. */
@RunWith(RobolectricTestRunner.class)
public class MainMapTest {

    /**
     * Started once for the whole class, so every test shares one backend and the users created in
     * it.
     */
    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    private static MainMapActivity openFromHome(String phone) {
        // Creates the user with the shared test password only when the phone is new, so a second
        // test with the same phone reuses the account.
        if (BackendStandIn.state().userByPhone(phone) == null) BackendStandIn.state().newUser(phone, "123456");
        TestSupport.login(phone, "123456");
        // Empties the queue of started Intents left by login, so the Intent checked below is the
        // one the 创建行程 click starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        TestSupport.click(main.findViewById(R.id.tv_CreateTrip));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Fails unless the click started MainMapActivity; that same Intent, with its extras, then
        // builds the map.
        assertEquals(MainMapActivity.class.getName(), intent.getComponent().getClassName());
        MainMapActivity map = Robolectric.buildActivity(MainMapActivity.class, intent).setup().get();
        TestSupport.settle();
        return map;
    }

    private static List<String> names(MapView mapView) {
        List<String> out = new ArrayList<>();
        for (Marker m : mapView.getMarkers()) {
            // Clusters and other objects are listed by their String.valueOf text, so they never
            // match a sight name.
            if (m.getObject() instanceof RegionItem) out.add(((RegionItem) m.getObject()).getscenicName());
            else out.add(String.valueOf(m.getObject()));
        }
        return out;
    }

    private static Marker marker(MapView mapView, String name) {
        for (Marker m : mapView.getMarkers()) {
            if (m.getObject() instanceof RegionItem && name.equals(((RegionItem) m.getObject()).getscenicName())) return m;
        }
        // Fails the test at once when no single-sight marker carries the name.
        throw new AssertionError("no marker " + name);
    }

    @Test
    public void theMapShowsSightsAndATappedSightOpensItsCard() {
        MainMapActivity map = openFromHome("13900000601");
        MapView mapView = map.findViewById(R.id.map_View);
        // All three names must be present; extra markers do not matter.
        assertTrue(names(mapView).containsAll(Arrays.asList("大雁塔", "西安钟楼", "故宫博物院")));
        assertTrue(TestSupport.texts(map).contains("马上创建行程"));
        mapView.performMarkerClick(marker(mapView, "大雁塔"));
        TestSupport.settle();
        assertTrue(TestSupport.texts(map).contains("大雁塔"));
        // a finger's tap on the card: the card's panel (rl) takes touches within its height
        TestSupport.tap(map, TestSupport.viewWithText(map, "查看详情"));
        assertEquals(ScenicSpotDetailsActivity.class.getName(),
                shadowOf(map).getNextStartedActivity().getComponent().getClassName());

        // a cluster of the searched places opens the card of its first place
        Marker clusterMarker = mapView.getMarkers().stream().filter(m -> m.getObject() instanceof Cluster).findFirst().get();
        RegionItem first = (RegionItem) ((Cluster) clusterMarker.getObject()).getClusterItems().get(0);
        mapView.performMarkerClick(clusterMarker);
        TestSupport.settle();
        assertTrue(TestSupport.texts(map).contains(first.getscenicName()));

        // a tap on the map fades the controls away, 定位's word with its picture; a second tap brings them back
        View locate = TestSupport.viewWithText(map, "定位");
        mapView.performMapClick(new LatLng(34.26, 108.94));
        // Advances the main looper by one second so the fade runs to its end before the alpha is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Compares the drawn opacity, so the check holds whether the view itself or a parent
        // holding it was faded.
        assertEquals(0f, drawnAlpha(locate), 0f);
        mapView.performMapClick(new LatLng(34.26, 108.94));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, drawnAlpha(locate), 0f);
    }

    /** The opacity a view is drawn with: its own alpha times its parents'. */
    private static float drawnAlpha(View view) {
        float alpha = 1f;
        // Multiplies up the parent chain until the parent is not a View; for example, 1 for the
        // view times 0 for a faded parent gives 0.
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) alpha *= ((View) v).getAlpha();
        return alpha;
    }

    @Test
    public void onASightsCardIWishRenameClockInAndUndo() {
        MainMapActivity map = openFromHome("13900000602");
        MapView mapView = map.findViewById(R.id.map_View);
        mapView.performMarkerClick(marker(mapView, "大唐芙蓉园"));
        TestSupport.settle();
        TestSupport.click(map.findViewById(R.id.tv_AddWish));
        // The wish is saved asynchronously, so waitUntil polls until the backend record shows
        // collectStatus 1.
        assertTrue(TestSupport.waitUntil(() -> status("13900000602", "collectStatus") == 1));

        TestSupport.click(map.findViewById(R.id.tv_name));
        ((EditText) map.findViewById(R.id.et_edit)).setText("芙蓉园夜景");
        TestSupport.click(map.findViewById(R.id.tv_confirm));
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(map, "芙蓉园夜景") != null));
        // The rename must reach the backend record, not only the label on the card.
        assertEquals("芙蓉园夜景", behave("13900000602").get("name").getAsString());

        TestSupport.click(map.findViewById(R.id.tv_ClockIn));
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(map, "已打卡") != null));
        assertEquals(1, status("13900000602", "clockStatus"));
        // Closes the clock-in result; the second wish click then withdraws the wish, which the
        // backend stores as 0.
        TestSupport.click(map.findViewById(R.id.tv_OK));
        TestSupport.click(map.findViewById(R.id.tv_AddWish));
        assertTrue(TestSupport.waitUntil(() -> status("13900000602", "collectStatus") == 0));
    }

    private static JsonObject behave(String phone) {
        int uid = BackendStandIn.state().userByPhone(phone).get("uid").getAsInt();
        // The first behave record for the user's uid, or null when the user has none yet.
        return BackendStandIn.state().behaves.values().stream().filter(x -> x.get("uid").getAsInt() == uid).findFirst().orElse(null);
    }

    private static int status(String phone, String what) {
        JsonObject b = behave(phone);
        // -1 means there is no record, so a wait for 0 or 1 keeps polling until the record exists.
        return b == null ? -1 : b.get(what).getAsInt();
    }

    @Test
    public void aLongPressedPointWithoutAnAddressCannotBeKept() {
        MainMapActivity map = openFromHome("13900000601");
        MapView mapView = map.findViewById(R.id.map_View);
        // This count is taken before the long press and must not change, since the point has no
        // address and nothing may be stored.
        int before = BackendStandIn.state().behaves.size();
        mapView.performMapLongClick(new LatLng(34.2235, 108.9466));
        TestSupport.settle();
        assertTrue(TestSupport.texts(map).contains("获取失败"));
        TestSupport.click(map.findViewById(R.id.tv_AddWish));
        TestSupport.click(map.findViewById(R.id.tv_ClockIn));
        assertEquals("地点获取失败，请检查您的网络", ShadowToast.getTextOfLatestToast());
        assertEquals(before, BackendStandIn.state().behaves.size());
    }

    @Test
    public void loggedOutTheMapShowsSightsButNoTripPanelAndMyPageAsksForALogin() {
        // isShowButtomDialog is true and there is no login here; the map must still list sights
        // but hide the trip panel.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainMapActivity.class).putExtra("isShowButtomDialog", true);
        MainMapActivity map = Robolectric.buildActivity(MainMapActivity.class, intent).setup().get();
        TestSupport.settle();
        assertTrue(names(map.findViewById(R.id.map_View)).contains("大雁塔"));
        assertEquals(android.view.View.GONE, map.findViewById(R.id.rl_Trip).getVisibility());
        TestSupport.click(map, "我的");
        assertEquals(LoginActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
        // Asking for a login opens LoginActivity while the map stays open underneath.
        assertFalse(map.isFinishing());
    }

    @Test
    public void aSecondVisitToTheMapShowsEachSightOnce() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainMapActivity.class).putExtra("isShowButtomDialog", true);
        // The first visit is built and left running, so the second visit starts while the first
        // one's sight data may still be around.
        Robolectric.buildActivity(MainMapActivity.class, intent).setup();
        TestSupport.settle();
        MainMapActivity map = Robolectric.buildActivity(MainMapActivity.class, intent).setup().get();
        TestSupport.settle();
        // 大雁塔 must appear exactly once on the second map, not once per visit.
        assertEquals(1, Collections.frequency(names(map.findViewById(R.id.map_View)), "大雁塔"));
    }

    /** The device's geocoder, answering one address for any point. */
    @Implements(Geocoder.class)
    public static class OneAddressGeocoder {
        /**
         * Ignores the coordinates and max and returns an immutable one-element list; its feature
         * name 小寨 becomes the card title in the last test.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.CHINA);
            address.setFeatureName("小寨");
            address.setAdminArea("陕西省");
            address.setLocality("西安市");
            address.setAddressLine(0, "陕西省西安市雁塔区小寨");
            return Collections.singletonList(address);
        }
    }

    /**
     * The shadow applies to this test only, so the long press here gets an address where the
     * earlier long-press test got none.
     */
    @Test
    @Config(shadows = OneAddressGeocoder.class)
    public void aLongPressedPointIsNamedByTheGeocoderAndWished() {
        MainMapActivity map = openFromHome("13900000603");
        MapView mapView = map.findViewById(R.id.map_View);
        mapView.performMapLongClick(new LatLng(34.2235, 108.9466));
        TestSupport.settle();
        assertTrue(TestSupport.texts(map).contains("小寨"));
        TestSupport.click(map.findViewById(R.id.tv_AddWish));
        assertTrue(TestSupport.waitUntil(() -> status("13900000603", "collectStatus") == 1));
        JsonObject b = behave("13900000603");
        assertEquals("小寨", b.get("name").getAsString());
        // The stored location puts longitude before latitude, the reverse of the order given to
        // LatLng(34.2235, 108.9466).
        assertEquals("108.9466,34.2235", b.get("location").getAsString());
    }
}
