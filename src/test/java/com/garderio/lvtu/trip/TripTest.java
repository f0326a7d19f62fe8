package com.garderio.lvtu.trip;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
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

/** J44–J51: creating, planning, viewing, managing, copying, sharing and opening trips. */
@RunWith(RobolectricTestRunner.class)
public class TripTest {

    private static int users;

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    /** A new account (no trips yet), logged in through the app. */
    private static int newUser() {
        String phone = "1390700" + String.format("%04d", ++users);
        JsonObject u = BackendStandIn.state().newUser(phone, "123456");
        TestSupport.login(phone, "123456");
        return u.get("uid").getAsInt();
    }

    /** A planned two-day trip (the seeded Xi'an one) owned by uid, in the given state. */
    private static int plannedTrip(int uid, int state) {
        JsonObject seed = null;
        for (JsonObject t : BackendStandIn.state().trips.values()) {
            if ("西安经典两日游".equals(t.get("tripsName").getAsString())) seed = t;
        }
        JsonObject t = seed.deepCopy();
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
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity next = Robolectric.buildActivity(cls, intent).setup().get();
            TestSupport.settle();
            return next;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Activity tripDetails(int from, int tripId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyTripDetActivity.class)
                .putExtra("fromActivity", from).putExtra("tripId", "" + tripId);
        Activity det = Robolectric.buildActivity(MyTripDetActivity.class, intent).setup().get();
        TestSupport.settle();
        return det;
    }

    private static Activity myTrips() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        TestSupport.click(main.findViewById(R.id.img_Avatar));
        Activity me = next(main);
        TestSupport.click(me.findViewById(R.id.rl_Trip));
        return next(me);
    }

    private static void clickRowIcon(Activity list, int row) {
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        TestSupport.click(rv.getChildAt(row).findViewById(R.id.img_more));
    }

    private static void tapPlace(MapView map, String name) {
        for (Marker m : new ArrayList<>(map.getMarkers())) {
            if (m.getObject() instanceof RegionItem && name.equals(((RegionItem) m.getObject()).getscenicName())) {
                map.performMarkerClick(m);
                return;
            }
        }
        throw new AssertionError("no marker " + name);
    }

    @Test
    public void j44_createTripFromMyTrips() {
        int uid = newUser();
        Activity list = myTrips();
        assertTrue(TestSupport.texts(list).contains("暂无行程~"));
        TestSupport.click(list, "创建行程");
        Activity create = next(list);
        ((EditText) create.findViewById(R.id.et_TripName)).setText("西湖三日");
        TestSupport.click(create.findViewById(R.id.tv_OK));
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(create, "下一步") != null));

        JsonObject created = null;
        for (JsonObject t : BackendStandIn.state().trips.values()) {
            if (t.get("uid").getAsInt() == uid) created = t;
        }
        assertEquals("西湖三日", created.get("tripsName").getAsString());
        assertTrue(created.get("coverUrl").getAsString().endsWith("cover1.jpg"));
        assertEquals(1, created.get("state").getAsInt());

        TestSupport.click(create, "下一步");
        Intent map = shadowOf(create).getNextStartedActivity();
        assertEquals(NewCreateTripMapActivity.class.getName(), map.getComponent().getClassName());
        assertTrue(create.isFinishing());
    }

    @Test
    public void j44_nameIsRequired() {
        newUser();
        Activity create = Robolectric.buildActivity(CreateTripActivity.class).setup().get();
        TestSupport.settle();
        TestSupport.click(create.findViewById(R.id.tv_OK));
        assertEquals("为您的旅途起一个响亮的名字吧~", ShadowToast.getTextOfLatestToast());
    }
}
