/*
 * Tests the Me page and what hangs off it: home pages with posts, trips and reviews, following,
 * user search from two tabs, fan and follow lists, and the invitation code with its reward
 * redemption. Its public helpers are shared with CertificationTest. newUserLoggedIn seeds a fresh
 * account in the store and logs in through the login screen, openMe reaches MyActivity from the
 * home screen, and next turns the newest started intent into a built activity. Because the backend
 * runs once per class and keeps its data, tests either create new accounts or use the seeded ones.
 */
package com.garderio.lvtu.me;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.garderio.lvtu.MainActivity;
import com.garderio.lvtu.R;
import com.garderio.lvtu.TestSupport;
import com.garderio.lvtu.login.LoginActivity;
import com.garderio.lvtu.main.WebActivity;
import com.garderio.lvtu.main.fragment.ServiceFragment;
import com.garderio.lvtu.server.BackendStandIn;
import com.garderio.lvtu.service.ServiceMarketTest;
import com.garderio.lvtu.utils.Preferences;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me page, home pages, follows, user search and invitations. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    /**
     * Added to each generated phone so that two accounts made in quick succession get different
     * numbers, even if the nanoTime remainder repeats.
     */
    private static int seq;

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    /** A fresh account, logged in through the login screen; returns its uid. */
    public static int newUserLoggedIn(String name) {
        // nanoTime % 9000000 gives a value from 0 to 8999999, padded to seven digits after the
        // 1391 prefix; for example, a remainder of 42 with seq 0 gives 13910000042.
        String phone = String.format("1391%07d", (int) (System.nanoTime() % 9000000) + seq++);
        JsonObject u;
        synchronized (BackendStandIn.state()) {
            // The account is created and renamed under the store's lock, so it is complete before
            // the login reaches the backend.
            u = BackendStandIn.state().newUser(phone, "123456");
            u.addProperty("username", name);
        }
        TestSupport.login(phone, "123456");
        // The uid comes from the store's record, not from the login response.
        return u.get("uid").getAsInt();
    }

    static int uidOf(String phone) {
        // Callers pass phones that the store already holds.
        return BackendStandIn.state().userByPhone(phone).get("uid").getAsInt();
    }

    /** Builds the activity the given one started last, and checks its class. */
    public static Activity next(Activity from, Class<? extends Activity> cls) {
        // the started intents are one stack for the whole app: wait until this one is on top
        assertTrue("no " + cls.getSimpleName() + " started", TestSupport.waitUntil(() -> {
            // Peeking leaves the intent in place, so a mismatch just keeps polling. If it never
            // matches, waitUntil returns false and the message names the missing class.
            Intent top = shadowOf(from).peekNextStartedActivity();
            return top != null && top.getComponent() != null && cls.getName().equals(top.getComponent().getClassName());
        }));
        // Only now is the intent popped. The activity is built with it so that its extras arrive
        // exactly as the app sent them.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        // Settling lets the new screen's loading finish before the caller reads it.
        TestSupport.settle();
        return a;
    }

    /** Home tab, then the avatar, as a person opens the Me page. */
    public static Activity openMe() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        // The floating avatar leads to MyActivity only when someone is logged in; the logged-out
        // case goes to LoginActivity, as the first test checks.
        TestSupport.click(main.findViewById(R.id.img_Avatar_Floating));
        return next(main, MyActivity.class);
    }

    /** Whether the home page's list shows the text, scrolled to its last row. */
    private static boolean shown(Activity home, String text) {
        android.support.v7.widget.RecyclerView list = ((NewHomePageActivity) home).mRecyclerView;
        // RecyclerView keeps views only for laid-out rows, so scrolling to the last position
        // brings the later rows into the hierarchy that texts() reads.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        return TestSupport.texts(home).contains(text);
    }

    @Test
    public void theHomeAvatarOpensMeOnlyWhenLoggedIn() {
        // Clearing the saved user data makes the next MainActivity behave as logged out.
        Preferences.saveUserData(null);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        TestSupport.click(main.findViewById(R.id.img_Avatar_Floating));
        next(main, LoginActivity.class);

        int uid = newUserLoggedIn("小周");
        Activity me = openMe();
        assertTrue(TestSupport.texts(me).contains("小周"));
        // The Me page shows the name given at creation and the uid as ID:<uid>.
        assertTrue(TestSupport.texts(me).contains("ID:" + uid));
    }

    @Test
    public void homePageShowsPostsTripsAndRating() {
        TestSupport.login("13800000001", "123456");
        // a customer's review of the guide (as the review job files it)
        JsonObject review = new JsonObject();
        synchronized (BackendStandIn.state()) {
            review.addProperty("id", BackendStandIn.state().id());
            review.addProperty("uid", uidOf("13800000003"));
            review.addProperty("toUid", uidOf("13800000001"));
            // The review is stored with the reviewer as uid, the guide as toUid and a string
            // score, and the home page must show both the score and the text.
            review.addProperty("score", "5.0");
            review.addProperty("value", "讲解生动，时间安排合理");
            BackendStandIn.state().reviews.put(review.get("id").getAsInt(), review);
        }
        Activity me = openMe();
        TestSupport.click(me.findViewById(R.id.tv_Home_My));
        Activity home = next(me, NewHomePageActivity.class);
        assertTrue(TestSupport.waitUntil(() -> TestSupport.texts(home).contains("动态1")));
        // 头部占满两列的宽度，动态在它下面
        RecyclerView list = ((NewHomePageActivity) home).mRecyclerView;
        // The header spans both columns: with a 1080-pixel list it must be wider than 810 pixels,
        // which a single 540-pixel column would not be.
        assertTrue(list.getLayoutManager().findViewByPosition(0).getWidth() > list.getWidth() * 3 / 4);
        // The video post sits lower in the list, so it is checked through shown(), which scrolls
        // down first.
        assertTrue(TestSupport.waitUntil(() -> shown(home, "大雁塔的黄昏")));
        assertTrue(TestSupport.texts(home).contains("行程1"));
        assertTrue(TestSupport.texts(home).contains("5.0"));
        assertTrue(TestSupport.texts(home).contains("讲解生动，时间安排合理"));
        // Clicking the trips header switches the list to trips, whose entry again needs scrolling
        // before it can be seen.
        TestSupport.click(home, "行程1");
        assertTrue(TestSupport.waitUntil(() -> shown(home, "西安经典两日游")));
    }

    @Test
    public void searchByIdAndFollowFromTheHomePage() {
        int me = newUserLoggedIn("小吴");
        int guide = uidOf("13800000001");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        TestSupport.click(main.findViewById(R.id.tv_Tab_Message));
        TestSupport.settle();
        TestSupport.click(main.findViewById(R.id.img_message_search));
        Activity search = next(main, SearchUserActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText(String.valueOf(guide));
        TestSupport.click(search.findViewById(R.id.tv_finish));
        assertTrue(TestSupport.waitUntil(() -> TestSupport.texts(search).contains("长安导游小王")));

        TestSupport.click(search.findViewById(R.id.rl_friendsItem));
        Activity home = next(search, NewHomePageActivity.class);
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(home, "+ 关注") != null));
        TestSupport.click(home, "+ 关注");
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(home, "已关注") != null));
        // Following is checked in the store as well as on the button, and unfollowing flips both
        // back.
        assertTrue(BackendStandIn.state().follows(me, guide));
        TestSupport.click(home, "已关注");
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(home, "+ 关注") != null));
        assertFalse(BackendStandIn.state().follows(me, guide));
    }

    @Test
    public void theServiceTabSearchesUsersByName() {
        newUserLoggedIn("小杨");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        TestSupport.click(main.findViewById(R.id.tv_Tab_Service));
        TestSupport.settle();
        // The service tab's search icon lives in ServiceFragment's view, so the fragment is found
        // among the activity's fragments before clicking.
        for (android.support.v4.app.Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof ServiceFragment) TestSupport.click(f.getView().findViewById(R.id.img_Search));
        }
        Activity search = next(main, SearchUserActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("旅行");
        TestSupport.click(search.findViewById(R.id.tv_finish));
        assertTrue(TestSupport.waitUntil(() -> TestSupport.texts(search).contains("古城旅行社")));
        // Searching by name matches the agency containing the term and leaves out a seeded user
        // whose name does not contain it.
        assertFalse(TestSupport.texts(search).contains("背包客阿明"));
    }

    @Test
    public void myFansAndFollowsAreListed() {
        int me = newUserLoggedIn("小郑");
        synchronized (BackendStandIn.state()) {
            // Entries are "follower>followed" strings: this user follows one seeded account and is
            // followed by another, so each shows in its own list.
            BackendStandIn.state().follows.add(me + ">" + uidOf("13800000002"));
            BackendStandIn.state().follows.add(uidOf("13800000003") + ">" + me);
        }
        Activity my = openMe();
        TestSupport.click(my.findViewById(R.id.tv_follow));
        Activity follows = next(my, MakeFriendsActiivity.class);
        assertTrue(TestSupport.waitUntil(() -> TestSupport.texts(follows).contains("古城旅行社")));
        // Both lists open from the same MyActivity, and next takes the newest MakeFriendsActiivity
        // intent, so each click must be followed by its own read in this order.
        TestSupport.click(my.findViewById(R.id.tv_fans));
        Activity fans = next(my, MakeFriendsActiivity.class);
        assertTrue(TestSupport.waitUntil(() -> TestSupport.texts(fans).contains("背包客阿明")));
    }

    @Test
    public void invitationCodeIsMyAccountAndTheRulesOpen() {
        int me = newUserLoggedIn("小钱");
        Activity my = openMe();
        TestSupport.click(my.findViewById(R.id.rl_InvitationCode));
        Activity invite = next(my, InvitationCodeActivity.class);
        // The invitation code is the user's uid, and copying puts exactly that text on the
        // clipboard.
        assertTrue(TestSupport.texts(invite).contains(String.valueOf(me)));
        TestSupport.click(invite, "复制");
        ClipboardManager clip = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(String.valueOf(me), clip.getPrimaryClip().getItemAt(0).getText().toString());
        TestSupport.click(invite, "规则");
        assertNotNull(next(invite, WebActivity.class));
    }

    @Test
    public void rewardsAreRedeemedIntoTheWalletWithThePaymentPassword() {
        // The 1392 prefix keeps this account apart from those newUserLoggedIn makes. It is created
        // directly so that a payment password can be set before login.
        String phone = String.format("1392%07d", (int) (System.nanoTime() % 9000000));
        JsonObject me;
        synchronized (BackendStandIn.state()) {
            me = BackendStandIn.state().newUser(phone, "123456");
            me.addProperty("payPassword", "135790");
            for (int auth = 1; auth <= 2; auth++) {
                // Two invitees with authenticationState 1 and 2 give one ordinary and one business
                // invitation. Their empty password is never used because they never log in.
                JsonObject invitee = BackendStandIn.state().newUser(String.format("1393%07d", (int) (System.nanoTime() % 9000000) + auth), "");
                invitee.addProperty("invitedBy", me.get("uid").getAsInt());
                invitee.addProperty("authenticationState", auth);
            }
        }
        TestSupport.login(phone, "123456");
        Activity my = openMe();
        TestSupport.click(my.findViewById(R.id.rl_InvitationCode));
        Activity invite = next(my, InvitationCodeActivity.class);
        TextView income = invite.findViewById(R.id.tv_ConvertibleIncome);
        // The ordinary invitation shows ¥2.00 as redeemable.
        assertTrue(TestSupport.waitUntil(() -> "¥2.00".equals(income.getText().toString())));

        TestSupport.click(invite.findViewById(R.id.img_RedeemNow));
        ((EditText) ServiceMarketTest.top(invite, R.id.et_PayPwd)).setText("000000");
        TestSupport.click(ServiceMarketTest.top(invite, R.id.tv_PaySubmit));
        assertTrue(TestSupport.waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) ServiceMarketTest.top(invite, R.id.et_PayPwd)).setText("135790");
        TestSupport.click(ServiceMarketTest.top(invite, R.id.tv_PaySubmit));
        assertTrue(TestSupport.waitUntil(() -> "¥0.00".equals(income.getText().toString())));
        // Redeeming ¥2.00 adds 200 hundredths to money in the live record. The ordinary balance
        // then reads ¥0.00, and a second redeem only shows a toast saying nothing is left.
        assertEquals(200, me.get("money").getAsInt());
        TestSupport.click(invite.findViewById(R.id.img_RedeemNow));
        assertEquals("邀请普通用户可兑换收益为0", ShadowToast.getTextOfLatestToast());

        TestSupport.click(invite.findViewById(R.id.img_Business));
        // The business tab shows its own ¥20.00, which the ordinary redemption does not change.
        assertEquals("¥20.00", income.getText().toString());
        TestSupport.click(invite.findViewById(R.id.tv_CumulativeIncome));
        Activity details = next(invite, InvitationDetailsActivity.class);
        // Cumulative income is 2.00 + 20.00 = 22.00, and the details list has one row per invitee.
        assertTrue(TestSupport.texts(details).contains("22.00"));
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
    }
}
