/*
 * Checks the wish list and footprints reached from Me, including replacing a clock-in photo.
 * userWith registers a user, opens each given sight's details screen, taps the wish button and, if
 * asked, 立即打卡, and then drains all started intents. The tests then open MyWishListActivity or
 * NewHomePageActivity, follow taps into the map screens, and compare what is shown with the user's
 * records in the Store's behaves map.
 */
package com.garderio.lvtu.me;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garderio.lvtu.R;
import com.garderio.lvtu.TestSupport;
import com.garderio.lvtu.main.MapPointsActivity;
import com.garderio.lvtu.main.ScenicSpotDetailsActivity;
import com.garderio.lvtu.server.BackendStandIn;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My wish list, my footprints and a clock-in photo. */
@RunWith(RobolectricTestRunner.class)
public class WishesAndFootprintsTest {

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    /**
     * Consumes the next started intent without waiting, asserts that it targets cls and builds
     * that activity from it, so the caller must already have triggered the start.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Climbs from the view showing the text to the child directly under a RecyclerView, which is
     * the list row; it throws if the text is not shown or has no list above it.
     */
    private static View row(Activity activity, String text) {
        View view = TestSupport.viewWithText(activity, text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** A new user who wished (and, if asked, clocked in at) the given sights on their details screens. */
    private static void userWith(String phone, boolean clockIn, String... poids) {
        BackendStandIn.state().newUser(phone, "123456");
        TestSupport.login(phone, "123456");
        for (String poid : poids) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScenicSpotDetailsActivity.class).putExtra("poiId", poid);
            // Each sight gets its own details screen, built from a poiId extra.
            Activity details = Robolectric.buildActivity(ScenicSpotDetailsActivity.class, intent).setup().get();
            TestSupport.settle();
            TestSupport.click(details.findViewById(R.id.img_AddWish));
            if (clockIn) TestSupport.click(details, "立即打卡");
            TestSupport.settle();
        }
        // Drains the started-intent queue, so that intents left by the details screens are never
        // taken for the next screen in the tests.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    @Test
    public void myWishListShowsMyWishesOpensOneOnTheMapAndUnwishes() {
        userWith("13900000611", false, "B001D0XA01", "B001D0BJ01");
        Activity me = Robolectric.buildActivity(MyActivity.class).setup().get();
        TestSupport.settle();
        TestSupport.click(me.findViewById(R.id.rl_Wish));
        MyWishListActivity wishes = next(me, MyWishListActivity.class);
        TestSupport.settle();
        // The empty-state picture must stay hidden while the user has wishes.
        assertFalse(wishes.findViewById(R.id.img_NotData_photo).isShown());
        TestSupport.click(row(wishes, "大雁塔"));
        // Tapping a wish row opens MapPointsActivity.
        assertEquals(MapPointsActivity.class.getName(), shadowOf(wishes).getNextStartedActivity().getComponent().getClassName());

        // Long-pressing a row offers 取消收藏. Unwishing keeps the behave record and only sets its
        // collectStatus to 0, as the query below shows.
        row(wishes, "故宫博物院").performLongClick();
        TestSupport.click(wishes, "取消收藏");
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(wishes, "故宫博物院") == null));
        JsonObject b = BackendStandIn.state().behaves.values().stream()
                .filter(x -> x.get("poid").getAsString().equals("B001D0BJ01")
                        && x.get("uid").getAsInt() == BackendStandIn.state().userByPhone("13900000611").get("uid").getAsInt())
                .findFirst().get();
        assertEquals(0, b.get("collectStatus").getAsInt());
        assertFalse(TestSupport.texts(wishes).contains("故宫博物院"));
    }

    @Test
    public void myFootprintsOpenOnTheMapAndTheClockInPhotoIsReplaced() throws Exception {
        userWith("13900000612", true, "B001D0XA03");
        // The uid is read as a string, both for the userId extra and for matching the behave
        // record later.
        String uid = BackendStandIn.state().userByPhone("13900000612").get("uid").getAsString();
        Activity me = Robolectric.buildActivity(MyActivity.class).setup().get();
        Intent intent = new Intent(me, NewHomePageActivity.class).putExtra("userId", uid);
        Activity home = Robolectric.buildActivity(NewHomePageActivity.class, intent).setup().get();
        TestSupport.settle();
        TestSupport.click(home.findViewById(R.id.tv_Behave_Floating));
        TestSupport.settle();
        ((RecyclerView) home.findViewById(R.id.mRecyclerView)).scrollToPosition(1);
        TestSupport.settle();
        // The card dates the clock-in with today's date in yyyy.MM.dd form.
        String today = new java.text.SimpleDateFormat("yyyy.MM.dd").format(new java.util.Date());
        assertTrue(TestSupport.texts(home).containsAll(java.util.Arrays.asList(today, "秦始皇兵马俑博物馆")));
        TestSupport.click(home.findViewById(R.id.img_cardPicture));
        FootprintMapActivity footprints = next(home, FootprintMapActivity.class);
        TestSupport.settle();
        assertTrue(TestSupport.texts(footprints).containsAll(java.util.Arrays.asList("秦始皇兵马俑博物馆", "已打卡")));
        TestSupport.click(footprints.findViewById(R.id.tv_ReplacePicture));
        // Replacing the picture starts a picker for a result, which the test answers with a
        // temporary three-byte .jpg.
        Intent pick = shadowOf(footprints).getNextStartedActivityForResult().intent;
        java.io.File photo = java.io.File.createTempFile("clock", ".jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(footprints).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        TestSupport.settle();
        // The user's behave record must now point at a .jpg. The stored bytes are looked up by the
        // part after /oss/; the +5 skips those five characters, so .../oss/x.jpg gives the key
        // x.jpg, and exactly the three written bytes must be there.
        String url = BackendStandIn.state().behaves.values().stream()
                .filter(x -> x.get("uid").getAsString().equals(uid)).findFirst().get().get("collectUrl").getAsString();
        assertTrue(url.endsWith(".jpg"));
        assertEquals(3, BackendStandIn.state().files.get(url.substring(url.indexOf("/oss/") + 5)).length);
    }
}
