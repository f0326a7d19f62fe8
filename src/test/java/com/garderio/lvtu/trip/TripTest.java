/*
 * Walks trip flows end to end under Robolectric: each test makes a fresh logged-in account with
 * newUser, seeds trips into the shared backend state with plannedTrip by copying the seeded
 * two-day trip, then drives screens by clicks. Asserts cover both what the screens show and what
 * the backend stored. next pops the started intent and builds that screen, so tests must take
 * intents in the order they were started. Results of screens started for a result are handed back
 * by hand with receiveResult. Helpers tap map markers, click row icons and perform a drag,
 * settling the main looper so later asserts see the new state.
 */
package com.garderio.lvtu.trip;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.garderio.lvtu.MainActivity;
import com.garderio.lvtu.R;
import com.garderio.lvtu.SplashActivity;
import com.garderio.lvtu.TestSupport;
import com.garderio.lvtu.amap.RegionItem;
import com.garderio.lvtu.login.LoginActivity;
import com.garderio.lvtu.main.TripEditDetailsActivity;
import com.garderio.lvtu.me.MyActivity;
import com.garderio.lvtu.me.MessageNotificationActivity;
import com.garderio.lvtu.nim.attachment.ShareTripAttachment;
import com.garderio.lvtu.server.BackendStandIn;
import com.garderio.lvtu.utils.Preferences;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Creating, planning, viewing, managing, copying, sharing and opening trips. */
@RunWith(RobolectricTestRunner.class)
public class TripTest {

    /**
     * Counter shared by all tests in the class; each newUser call increments it to make a distinct
     * phone number.
     */
    private static int users;

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    /** A new account (no trips yet), logged in through the app. */
    private static int newUser() {
        // The counter is zero-padded to four digits, e.g. the third call appends 0003, so every
        // account in the run is new and has no trips.
        String phone = "1390700" + String.format("%04d", ++users);
        JsonObject u = BackendStandIn.state().newUser(phone, "123456");
        TestSupport.login(phone, "123456");
        // Pops every intent the login flow queued, so later next and getNextStartedActivity calls
        // only see screens started by the test itself.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens that earlier steps started are not followed here
        }
        return u.get("uid").getAsInt();
    }

    /** A planned two-day trip (the seeded Xi'an one) owned by uid, in the given state. */
    private static int plannedTrip(int uid, int state) {
        // Takes the first trip with the seeded name; its days and places are copied along, so the
        // new trip is already planned.
        JsonObject seed = null;
        for (JsonObject t : BackendStandIn.state().trips.values()) {
            if (seed == null && "西安经典两日游".equals(t.get("tripsName").getAsString())) seed = t;
        }
        // deepCopy keeps edits to the new trip from reaching the seed.
        JsonObject t = seed.deepCopy();
        // One fresh id goes into both id and tripsId. As the tests below use it, state 1 is an
        // unfinished trip, 2 a public one and 4 a finished one that is not public.
        int id = BackendStandIn.state().id();
        t.addProperty("id", id);
        t.addProperty("tripsId", id);
        t.addProperty("uid", uid);
        t.addProperty("state", state);
        BackendStandIn.state().trips.put(id, t);
        return id;
    }

    private static JsonObject trip(int id) {
        return BackendStandIn.state().trips.get(id);
    }

    /** Builds the activity that {@code from} started last. */
    private static Activity next(Activity from) {
        // Fails with a message if nothing was started; otherwise it builds the class named by the
        // intent's component with that same intent, so its extras reach the new screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        try {
            // asSubclass throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity next = Robolectric.buildActivity(cls, intent).setup().get();
            // Settling lets the screen's first loads from the backend finish before the caller
            // asserts.
            TestSupport.settle();
            return next;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Activity tripDetails(int from, int tripId) {
        // The tests pass 1 as fromActivity with the account's own trips and 2 with another
        // account's; tripId travels as a string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyTripDetActivity.class)
                .putExtra("fromActivity", from).putExtra("tripId", "" + tripId);
        Activity det = Robolectric.buildActivity(MyTripDetActivity.class, intent).setup().get();
        TestSupport.settle();
        return det;
    }

    private static Activity myTrips() {
        // Reaches the trip list as a user does: main screen, avatar, then the trip row on the
        // profile screen.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        TestSupport.click(main.findViewById(R.id.img_Avatar));
        Activity me = next(main);
        TestSupport.click(me.findViewById(R.id.rl_Trip));
        return next(me);
    }

    private static void clickRowIcon(Activity list, int row) {
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        // Scrolling first makes the RecyclerView bind the row; findViewHolderForAdapterPosition
        // returns null for a position with no bound view.
        rv.scrollToPosition(row);
        TestSupport.settle();
        TestSupport.click(rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.img_more));
    }

    /** Scrolls a list, as a person would, until a row shows the text. */
    private static android.view.View scrollTo(Activity activity, int list, String text) {
        // Scrolls one position at a time and checks the visible text after each idle, so the loop
        // stops at the first bound row with the text; findContainingItemView climbs from the
        // matching view to its row.
        RecyclerView rv = activity.findViewById(list);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            android.view.View row = TestSupport.viewWithText(activity, text);
            if (row != null) return rv.findContainingItemView(row);
        }
        throw new AssertionError("no row " + text);
    }

    private static void tapPlace(MapView map, String name) {
        // Iterates over a copy of the marker list, so changes made during performMarkerClick
        // cannot disturb the loop; only markers carrying a RegionItem with the exact name match.
        for (Marker m : new ArrayList<>(map.getMarkers())) {
            if (m.getObject() instanceof RegionItem && name.equals(((RegionItem) m.getObject()).getscenicName())) {
                map.performMarkerClick(m);
                return;
            }
        }
        throw new AssertionError("no marker " + name);
    }

    /** A long press picks up the day's place row (as ItemTouchHelper's long press does), the finger moves it onto another row and lifts. */
    private static void dragPlace(Activity map, int from, int to) {
        RecyclerView places = map.findViewById(R.id.trip_Scenic_Recycler);
        // Layout gives the rows real positions so the touch coordinates below land on them.
        TestSupport.layout(map);
        ItemTouchHelper helper = null;
        // ItemTouchHelper adds itself as an item decoration when attached, which is how the list's
        // helper is found.
        for (int i = 0; i < places.getItemDecorationCount(); i++) {
            if (places.getItemDecorationAt(i) instanceof ItemTouchHelper) helper = (ItemTouchHelper) places.getItemDecorationAt(i);
        }
        View row = places.findViewHolderForAdapterPosition(from).itemView;
        View target = places.findViewHolderForAdapterPosition(to).itemView;
        // Starts at the row's center; toY is the target row's top edge, e.g. row top 100, height
        // 50 and target top 0 give y 125 and toY 0.
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        float toY = y - (row.getTop() - target.getTop()) - row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // The DOWN event gives the helper an active pointer, and startDrag then does what the
        // helper's long press would do.
        places.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        helper.startDrag(places.findViewHolderForAdapterPosition(from));
        // Four MOVE events 20 ms apart each cover a quarter of the distance, with a layout after
        // each, so the helper can swap rows as the dragged one crosses its neighbour.
        for (int step = 1; step <= 4; step++) {
            places.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * step, MotionEvent.ACTION_MOVE, x, y + (toY - y) * step / 4, 0));
            TestSupport.layout(map);
        }
        places.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, toY, 0));
        // Idling the main looper for a second lets the drop animation and its callbacks finish
        // before the last layout.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        TestSupport.layout(map);
    }

    @Test
    public void createTripFromMyTrips() {
        int uid = newUser();
        Activity list = myTrips();
        // A new account has no trips, so the empty-list text shows before one is created.
        assertTrue(TestSupport.texts(list).contains("暂无行程~"));
        TestSupport.click(list, "创建行程");
        Activity create = next(list);
        ((EditText) create.findViewById(R.id.et_TripName)).setText("西湖三日");
        TestSupport.click(create.findViewById(R.id.tv_OK));
        // The next-step button only appears once the trip is saved, so waiting for it orders the
        // backend checks after the save.
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(create, "下一步") != null));

        JsonObject created = null;
        // The account is new, so the only trip with its uid is the one just created.
        for (JsonObject t : BackendStandIn.state().trips.values()) {
            if (t.get("uid").getAsInt() == uid) created = t;
        }
        assertEquals("西湖三日", created.get("tripsName").getAsString());
        // With no cover chosen the first cover is stored, and the trip starts in state 1,
        // unfinished.
        assertTrue(created.get("coverUrl").getAsString().endsWith("cover1.jpg"));
        assertEquals(1, created.get("state").getAsInt());

        TestSupport.click(create, "下一步");
        Intent map = shadowOf(create).getNextStartedActivity();
        assertEquals(NewCreateTripMapActivity.class.getName(), map.getComponent().getClassName());
        // Going on to the map also finishes the create screen.
        assertTrue(create.isFinishing());
    }

    @Test
    public void nameIsRequired() {
        newUser();
        Activity create = Robolectric.buildActivity(CreateTripActivity.class).setup().get();
        TestSupport.settle();
        TestSupport.click(create.findViewById(R.id.tv_OK));
        assertEquals("为您的旅途起一个响亮的名字吧~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void planTheDayOnTheMapAndSave() {
        int uid = newUser();
        int id = plannedTrip(uid, 1);
        // Emptying days leaves an unfinished trip with nothing planned, so its row opens the map
        // planning screen on an empty day.
        trip(id).add("days", new com.google.gson.JsonArray());
        Activity list = myTrips();
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        TestSupport.click(rows.getChildAt(0));
        Activity map = next(list);
        MapView mapView = map.findViewById(R.id.map_View);

        TestSupport.click(map, "立即添加");
        tapPlace(mapView, "大雁塔");
        tapPlace(mapView, "西安钟楼");
        tapPlace(mapView, "华清宫");
        // Tapping a marker a second time removes its place: four taps on three places leave two,
        // as the count text shows.
        tapPlace(mapView, "华清宫");
        assertTrue(TestSupport.texts(map).contains("已选择2个地点"));
        TestSupport.click(map, "确定");

        TestSupport.click(map.findViewById(R.id.tv_search));
        // peek leaves the intent queued for next to consume; its copy is needed to deliver the
        // picker's result back to the map screen.
        Intent search = shadowOf(map).peekNextStartedActivityForResult().intent;
        Activity sights = next(map);
        TestSupport.click(scrollTo(sights, R.id.mRecyclerView, "华山"));
        TestSupport.click(sights.findViewById(R.id.tv_OK));
        // Handing the picker's result code and intent to the map by hand is how the third place
        // arrives.
        shadowOf(map).receiveResult(search, shadowOf(sights).getResultCode(), shadowOf(sights).getResultIntent());
        TestSupport.settle();
        assertTrue(TestSupport.texts(map).contains("已选择3个地点"));
        // 长按第 2 个地点，拖到第 1 个的位置
        dragPlace(map, 1, 0);

        // Picks the 15th of next month and confirms; with two days the saved end is one day after
        // the start.
        TestSupport.click(map.findViewById(R.id.tv_Sel_Trip_Date));
        TestSupport.click(map.findViewById(R.id.tv_DemandNextMonth));
        TestSupport.click(map, "15");
        TestSupport.click(map.findViewById(R.id.tv_DemandDateConfirm));

        TestSupport.click(map, "添加备注");
        // The remark comes back through the same by-hand result delivery as the place search.
        Intent asked = shadowOf(map).peekNextStartedActivityForResult().intent;
        Activity remark = next(map);
        ((EditText) remark.findViewById(R.id.et_title)).setText("交通");
        ((EditText) remark.findViewById(R.id.etDetails)).setText("地铁2号线到钟楼");
        TestSupport.click(remark.findViewById(R.id.tv_complete));
        shadowOf(map).receiveResult(asked, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
        TestSupport.settle();
        assertTrue(TestSupport.texts(map).contains("地铁2号线到钟楼"));

        // Adding a day before saving gives the two days asserted below.
        TestSupport.click(map, "添加天数");
        TestSupport.click(map, "保存");
        // Save finishes the map only after the plan is stored, so the backend checks follow it.
        assertTrue(TestSupport.waitUntil(() -> map.isFinishing()));

        JsonObject saved = trip(id);
        // Saving moves the trip to state 4; the drag put the second place first, so the first day
        // lists the places in the new order with the searched place last.
        assertEquals(4, saved.get("state").getAsInt());
        assertEquals(2, saved.getAsJsonArray("days").size());
        JsonObject day1 = saved.getAsJsonArray("days").get(0).getAsJsonObject();
        assertEquals("西安钟楼", day1.getAsJsonArray("sontripsScenic").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("大雁塔", day1.getAsJsonArray("sontripsScenic").get(1).getAsJsonObject().get("name").getAsString());
        assertEquals("华山", day1.getAsJsonArray("sontripsScenic").get(2).getAsJsonObject().get("name").getAsString());
        // The city field joins the cities of the chosen places with a dash.
        assertEquals("西安市-渭南市", saved.get("cityName").getAsString());
        assertEquals("地铁2号线到钟楼", day1.getAsJsonArray("sontripsRemarks").get(0).getAsJsonObject().get("value").getAsString());
        // 86400 seconds is one day: the two days run from the chosen date to the next.
        assertEquals(86400, saved.get("endTime").getAsInt() - saved.get("startTime").getAsInt());
        assertEquals(MyTripDetActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWishedPlaceJoinsTheDayAndItsRoute() {
        int uid = newUser();
        int id = plannedTrip(uid, 1);
        trip(id).add("days", new com.google.gson.JsonArray());
        // A behaves record of type 2 with collectStatus 1 and a location makes a wished place that
        // the map offers as a marker beside the scenic ones.
        int wish = BackendStandIn.state().id();
        JsonObject wished = new JsonObject();
        wished.addProperty("id", wish);
        wished.addProperty("uid", uid);
        wished.addProperty("type", 2);
        wished.addProperty("poid", "1");
        wished.addProperty("location", "108.9466,34.2235");
        wished.addProperty("name", "小寨");
        wished.addProperty("collectStatus", 1);
        BackendStandIn.state().behaves.put(wish, wished);
        Activity list = myTrips();
        TestSupport.click(((RecyclerView) list.findViewById(R.id.mRecyclerView)).getChildAt(0));
        Activity map = next(list);
        MapView mapView = map.findViewById(R.id.map_View);

        TestSupport.click(map, "立即添加");
        tapPlace(mapView, "大雁塔");
        tapPlace(mapView, "小寨");
        TestSupport.click(map, "确定");
        assertTrue(TestSupport.texts(map).contains("已选择2个地点"));
        // A non-empty polyline list shows a route was drawn through the scenic place and the
        // wished one.
        assertFalse(mapView.getPolylines().isEmpty());
    }

    @Test
    public void viewTheRouteAsListAndMapAndSaveALongImage() {
        int uid = newUser();
        // State 2 is a finished public trip, so tapping its row opens the details screen, not the
        // map.
        int id = plannedTrip(uid, 2);
        Activity list = myTrips();
        TestSupport.click(((RecyclerView) list.findViewById(R.id.mRecyclerView)).getChildAt(0));
        Activity det = next(list);
        assertTrue(TestSupport.texts(det).containsAll(java.util.Arrays.asList("西安经典两日游", "第1天", "西安钟楼", "大雁塔")));
        assertTrue(TestSupport.texts(det).contains("起止时间：2026.01.01-2026.01.02"));
        // a day with places shows no 暂无 picture
        assertFalse(((RecyclerView) det.findViewById(R.id.tripRecycler)).getChildAt(0).findViewById(R.id.img_NotData_photo).isShown());

        // The map icon toggles: the first click shows the map with its route, the second goes back
        // to the list before the travel entry is tapped.
        TestSupport.click(det.findViewById(R.id.img_MapView));
        MapView map = det.findViewById(R.id.map_View);
        assertEquals(android.view.View.VISIBLE, map.getVisibility());
        assertFalse(map.getPolylines().isEmpty());
        TestSupport.click(det.findViewById(R.id.img_MapView));
        TestSupport.settle();

        // Registering the map app's package makes it an option in the navigation choice; its
        // option starts a route Uri that begins at the first place's coordinates.
        android.content.pm.PackageInfo amap = new android.content.pm.PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(det.getPackageManager()).installPackage(amap);
        TestSupport.click(det, "驾车约5分钟");
        TestSupport.click(det, "高德地图");
        Uri route = shadowOf(det).getNextStartedActivity().getData();
        assertTrue(route.toString().startsWith("amapuri://route/plan/?sid=&slat=34.261111&slon=108.947025&sname=西安钟楼"));

        TestSupport.click(det.findViewById(R.id.img_more));
        TestSupport.click(det, "保存长图");
        // Saving the long image finishes later, so the test waits for the toast that says where it
        // was written.
        assertTrue(TestSupport.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("长图已保存到")));
    }

    @Test
    public void makePublicEditAndDeleteInMyTrips() {
        int uid = newUser();
        int id = plannedTrip(uid, 4);
        Activity list = myTrips();
        // The row menu of a state 4 trip offers showing; choosing it makes the trip public, state
        // 2 in the backend.
        clickRowIcon(list, 0);
        TestSupport.click(list, "显示");
        assertTrue(TestSupport.waitUntil(() -> trip(id).get("state").getAsInt() == 2));

        clickRowIcon(list, 0);
        TestSupport.click(list, "编辑");
        // Edit starts the map screen only after a backend round trip, so the test waits for it to
        // be queued, then pops it so later calls do not see it.
        assertTrue(TestSupport.waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null
                && NewCreateTripMapActivity.class.getName().equals(shadowOf(list).peekNextStartedActivity().getComponent().getClassName())));
        shadowOf(list).getNextStartedActivity();

        clickRowIcon(list, 0);
        TestSupport.click(list, "删除");
        // Delete asks for confirmation; once confirmed the trip is gone from the backend.
        TestSupport.click(list, "确定");
        assertTrue(TestSupport.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(trip(id));
    }

    @Test
    public void renameTheTripAndChangeItsCover() {
        int uid = newUser();
        int id = plannedTrip(uid, 2);
        Activity det = tripDetails(1, id);
        TestSupport.click(det, "编辑");
        // The edit screen is started for a result, and that result is what refreshes the name on
        // the details screen.
        Intent asked = shadowOf(det).peekNextStartedActivityForResult().intent;
        Activity edit = next(det);
        EditText name = edit.findViewById(R.id.et_TripName);
        assertEquals("西安经典两日游", name.getText().toString());
        name.setText("长安两日");
        // The third cover in the list is chosen, which is stored as cover3.
        TestSupport.click(((RecyclerView) edit.findViewById(R.id.mRecyclerView)).getChildAt(2));
        TestSupport.click(edit.findViewById(R.id.tv_OK));
        assertTrue(TestSupport.waitUntil(edit::isFinishing));

        assertEquals("长安两日", trip(id).get("tripsName").getAsString());
        assertTrue(trip(id).get("coverUrl").getAsString().endsWith("cover3.jpg"));
        // The new name shows on the details screen once the edit result is delivered.
        shadowOf(det).receiveResult(asked, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertTrue(TestSupport.texts(det).contains("长安两日"));
    }

    @Test
    public void copySomeoneElsesTripIntoMine() {
        int uid = newUser();
        int other = plannedTrip(BackendStandIn.state().userByPhone("13800000001").get("uid").getAsInt(), 2);
        Activity det = tripDetails(2, other);
        // Opened as another account's trip, the name edit icon is hidden, and copy saves a trip
        // for the logged-in account.
        assertEquals(android.view.View.GONE, det.findViewById(R.id.img_Edit_Trip_Name).getVisibility());
        TestSupport.click(det.findViewById(R.id.img_more));
        TestSupport.click(det, "复制");
        assertTrue(TestSupport.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));

        JsonObject copy = null;
        // The new account owns no other trip, so the one with its uid is the copy, with the same
        // name and both days.
        for (JsonObject t : BackendStandIn.state().trips.values()) {
            if (t.get("uid").getAsInt() == uid) copy = t;
        }
        assertEquals("西安经典两日游", copy.get("tripsName").getAsString());
        assertEquals(2, copy.getAsJsonArray("days").size());
    }

    @Test
    public void shareATripIntoAChat() {
        int uid = newUser();
        int id = plannedTrip(uid, 2);
        Activity list = myTrips();
        // Share puts the list into a pick mode; the row icon picks the trip, and send opens the
        // share panel.
        TestSupport.click(list, "分享");
        clickRowIcon(list, 0);
        TestSupport.click(list, "发送");
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(list, "分享点对点聊天") != null));
        // 行程的分享只有分享，没有动态的推广、举报、编辑、删除、复制
        assertNull(TestSupport.viewWithText(list, "复制"));
        assertNull(TestSupport.viewWithText(list, "推广"));
        TestSupport.click(list, "分享点对点聊天");
        Intent chat = shadowOf(list).getNextStartedActivity();
        assertEquals(MessageNotificationActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen receives a built IMMessage whose attachment carries the trip id, name
        // and a place-count summary.
        ShareTripAttachment card = (ShareTripAttachment) ((IMMessage) chat.getSerializableExtra("imMessage")).getAttachment();
        assertEquals("" + id, card.getTripId());
        assertEquals("西安经典两日游", card.getTripName());
        assertEquals("已添加行程地点1个", card.getTripContent());
    }

    @Test
    public void chatActionSendsOnlyAFinishedTrip() {
        int uid = newUser();
        int unfinished = plannedTrip(uid, 1);
        int finished = plannedTrip(uid, 4);
        // The two trips differ in update time, and the clicks below expect the finished one in row
        // 0 and the unfinished one in row 1.
        trip(unfinished).addProperty("updateTime", 1);
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), MyTripActivity.class)
                .putExtra("otherAccid", "1009").putExtra("type", "");
        // With otherAccid set, the list shows a send action and hands the message back in its
        // result intent instead of opening a share panel.
        Activity list = Robolectric.buildActivity(MyTripActivity.class, pick).setup().get();
        TestSupport.settle();
        assertTrue(TestSupport.texts(list).contains("发送"));
        clickRowIcon(list, 1);
        // Picking an unfinished trip is refused with a toast.
        assertEquals("未完成的行程不支持勾选", ShadowToast.getTextOfLatestToast());
        clickRowIcon(list, 0);
        TestSupport.click(list, "发送");
        assertTrue(TestSupport.waitUntil(list::isFinishing));
        IMMessage message = (IMMessage) shadowOf(list).getResultIntent().getSerializableExtra("message");
        assertEquals("1009", message.getSessionId());
        assertEquals("" + finished, ((ShareTripAttachment) message.getAttachment()).getTripId());
    }

    @Test
    public void openASharedTripFromALink() {
        newUser();
        int id = plannedTrip(BackendStandIn.state().userByPhone("13800000001").get("uid").getAsInt(), 2);
        Preferences.setFirstEntry(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The link carries the trip id as a query parameter; splash opens that trip's details and
        // also the main screen, then finishes.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xllt.scheme_lvtu://trip?tripId=" + id));
        Activity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        assertTrue(TestSupport.waitUntil(splash::isFinishing));
        // next pops the details intent first; MainActivity is the one queued after it.
        Activity det = next(splash);
        assertTrue(det instanceof MyTripDetActivity);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(TestSupport.texts(det).containsAll(java.util.Arrays.asList("西安经典两日游", "第1天", "大雁塔")));
    }

    @Test
    public void privateTripsOfOthersDoNotOpenAndUnfinishedOnesAreNotExported() {
        int uid = newUser();
        int hidden = plannedTrip(BackendStandIn.state().userByPhone("13800000001").get("uid").getAsInt(), 4);
        // Opening another account's trip that is not public is refused with a toast.
        tripDetails(2, hidden);
        assertEquals("该行程未公开", ShadowToast.getTextOfLatestToast());

        int unfinished = plannedTrip(uid, 1);
        // For the owner's unfinished trip, both the long image and sharing are refused.
        Activity det = tripDetails(1, unfinished);
        TestSupport.click(det.findViewById(R.id.img_more));
        TestSupport.click(det, "保存长图");
        assertEquals("未完善的行程不支持保存长图", ShadowToast.getTextOfLatestToast());
        TestSupport.click(det.findViewById(R.id.img_more));
        TestSupport.click(det, "分享");
        assertEquals("未完善的行程不支持分享", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unfinishedTripsDoNotToggleAndLoggedOutCopyAsksForLogin() {
        int uid = newUser();
        plannedTrip(uid, 1);
        Activity list = myTrips();
        clickRowIcon(list, 0);
        // The row menu of an unfinished trip offers no show item.
        assertNull(TestSupport.viewWithText(list, "显示"));

        int other = plannedTrip(BackendStandIn.state().userByPhone("13800000001").get("uid").getAsInt(), 2);
        // Clearing the saved user and the login flag logs the app out, so copy starts the login
        // screen.
        Preferences.saveUserData(null);
        Preferences.saveBoolean("islogin", false);
        Activity det = tripDetails(2, other);
        TestSupport.click(det.findViewById(R.id.img_more));
        TestSupport.click(det, "复制");
        assertEquals(LoginActivity.class.getName(), shadowOf(det).getNextStartedActivity().getComponent().getClassName());
    }
}
