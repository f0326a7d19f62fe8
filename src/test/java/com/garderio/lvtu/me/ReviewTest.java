/*
 * Covers reviews of service orders: a user reviews a completed order through CommentActivity, and
 * a guide replies to a review in CommentListActivity. Orders come from ServiceOrderTest.order. The
 * USER and GUIDE accounts, along with the started and uid helpers, are shared with the service
 * tests. reviewOf finds a review in the Store's reviews map by the order's oid, which both tests
 * use to check what the screens sent.
 */
package com.garderio.lvtu.me;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RatingBar;

import com.garderio.lvtu.R;
import com.garderio.lvtu.TestSupport;
import com.garderio.lvtu.server.BackendStandIn;
import com.garderio.lvtu.service.ServiceOrderTest;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.garderio.lvtu.service.ServiceMarketTest.started;
import static com.garderio.lvtu.service.ServiceMarketTest.uid;
import static com.garderio.lvtu.service.ServiceOrderTest.GUIDE;
import static com.garderio.lvtu.service.ServiceOrderTest.USER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reviewing a completed order, a guide reading and answering reviews. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ReviewTest {

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    /**
     * Returns the first review whose oid equals the order's, or null when none has been stored
     * yet. Each test makes its own order, so at most one review is expected per oid.
     */
    private static JsonObject reviewOf(JsonObject order) {
        return BackendStandIn.state().reviews.values().stream()
                .filter(c -> c.get("oid").getAsInt() == order.get("oid").getAsInt()).findFirst().orElse(null);
    }

    @Test
    public void reviewACompletedOrder() {
        JsonObject o = ServiceOrderTest.order("秦岭徒步向导", 12000, 6);
        TestSupport.login(USER, "123456");
        Activity det = ServiceOrderTest.details(o);
        // The left button of the order's three-state bar opens the review screen for this order.
        TestSupport.click(det.findViewById(R.id.tv_Three_State_Button_Left));
        Activity comment = Robolectric.buildActivity(CommentActivity.class, started(det, CommentActivity.class)).setup().get();
        // Submitting is refused twice before it succeeds, first for missing text and then for a
        // missing score; each refusal is read from the latest toast.
        TestSupport.click(comment.findViewById(R.id.tv_Submit));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) comment.findViewById(R.id.et_content)).setText("讲解细致，路线安排合理");
        TestSupport.click(comment.findViewById(R.id.tv_Submit));
        assertEquals("请对当前服务打分", ShadowToast.getTextOfLatestToast());
        ((RatingBar) comment.findViewById(R.id.mRatingBar)).setRating(4);
        TestSupport.click(comment.findViewById(R.id.tv_Submit));
        assertTrue(TestSupport.waitUntil(comment::isFinishing));
        JsonObject review = reviewOf(o);
        assertEquals("讲解细致，路线安排合理", review.get("value").getAsString());
        // The score is stored as a string, so it is parsed and compared within 0.01: a rating of 4
        // is stored as 4.0.
        assertEquals(4.0, Double.parseDouble(review.get("score").getAsString()), 0.01);
        // Submitting the review must move the order to state 7.
        assertEquals(7, ServiceOrderTest.state(o));
    }

    @Test
    public void theGuideReadsAndAnswersAReview() {
        JsonObject o = ServiceOrderTest.order("曲江池游船讲解", 4000, 6);
        // Writes the review straight into the Store under its lock, with the fields the list reads
        // and an empty liste array to hold replies; id() supplies its key.
        synchronized (BackendStandIn.state()) {
            JsonObject c = new JsonObject();
            int id = BackendStandIn.state().id();
            c.addProperty("id", id);
            c.addProperty("oid", o.get("oid").getAsInt());
            c.addProperty("uid", uid(USER));
            c.addProperty("toUid", uid(GUIDE));
            c.addProperty("score", "5.0");
            c.addProperty("value", "小王导游很专业");
            c.addProperty("label", "[\"专业\"]");
            c.addProperty("evaluateUrl", "");
            c.addProperty("anonymousState", 1);
            c.addProperty("addTime", com.garderio.lvtu.server.Store.now());
            c.add("liste", new com.google.gson.JsonArray());
            BackendStandIn.state().reviews.put(id, c);
        }
        TestSupport.login(GUIDE, "123456");
        // The guide's uid is passed as a string extra named guideid.
        Activity list = Robolectric.buildActivity(CommentListActivity.class,
                new android.content.Intent().putExtra("guideid", "" + uid(GUIDE))).setup().get();
        // the list is shown half a second after its answer
        assertTrue(TestSupport.waitUntil(() -> {
            // Each poll advances the main looper by 100 ms, so the delayed display happens within
            // the wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return TestSupport.viewWithText(list, "小王导游很专业") != null;
        }));
        TestSupport.click(com.garderio.lvtu.service.DemandTest.row(TestSupport.viewWithText(list, "小王导游很专业")).findViewById(R.id.tv_toComment));
        ((EditText) list.findViewById(R.id.et_content)).setText("谢谢您的认可");
        TestSupport.click(list.findViewById(R.id.tv_send));
        // The reply must first appear in the Store as the single entry in the review's liste
        // array, and then as text on the list.
        assertTrue(TestSupport.waitUntil(() -> reviewOf(o).getAsJsonArray("liste").size() == 1));
        assertTrue(TestSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return TestSupport.viewWithText(list, "谢谢您的认可") != null;
        }));
    }
}
