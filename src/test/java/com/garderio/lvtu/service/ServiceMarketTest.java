/*
 * Drives the service tab of MainActivity against the backend state held by BackendStandIn.state():
 * from the guide list to SelServiceActivity, where a trip design is bought with the wallet or a
 * customised service is requested. Each test clicks through the screens, waits for text or list
 * rows with TestSupport.waitUntil, and then checks the result both on screen and in the backend's
 * orders, customs and money fields. The static helpers started, top, topText, setPayPassword and
 * uid are also used by other test classes. started turns an intent recorded by the shadow activity
 * into a parcelled copy, so the next screen can be built from it.
 */
package com.garderio.lvtu.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garderio.lvtu.MainActivity;
import com.garderio.lvtu.R;
import com.garderio.lvtu.TestSupport;
import com.garderio.lvtu.nim.p2pchat.P2PChatActivity;
import com.garderio.lvtu.server.BackendStandIn;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Guides and their service menu, buying a trip design, asking for a customised service. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ServiceMarketTest {

    /**
     * Runs once before any test in the class, so every test and helper here can reach the backend
     * state.
     */
    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    /**
     * Builds MainActivity and runs it through setup, then switches to the service tab. It settles
     * pending work so callers can look up the tab's list at once. The main screen itself is
     * returned.
     */
    private static Activity serviceTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.tv_Tab_Service));
        TestSupport.settle();
        return main;
    }

    /** The next activity started of this class (starts of other screens before it are passed over). */
    public static Intent started(Activity from, Class<?> cls) {
        // A one-slot array lets the lambda hand the match out, because a captured local variable
        // must be effectively final.
        Intent[] next = new Intent[1];
        assertTrue("no start of " + cls.getSimpleName(), TestSupport.waitUntil(() -> {
            // getNextStartedActivity removes each intent it returns from the shadow's queue.
            // Starts of other classes seen while searching are therefore used up, and a later call
            // cannot find them.
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                // Intents with no component are skipped. Only an exact class-name match counts, so
                // a subclass of cls does not match.
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    next[0] = i;
                    return true;
                }
            }
            // Returning false makes waitUntil poll again, which picks up intents started in the
            // meantime.
            return false;
        }));
        // a device parcels the extras: the started screen gets its own copies of lists
        Parcel parcel = Parcel.obtain();
        // setDataPosition(0) must follow the write; otherwise createFromParcel would read from the
        // end of the written data.
        next[0].writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // The parcel is recycled only after the copy is built, and the copy does not depend on it.
        parcel.recycle();
        return copy;
    }

    /** The last shown view with this id: a popup's view lies above the screen's own. */
    public static View top(Activity activity, int id) {
        // The depth-first walk adds views in child index order. The last match is therefore the
        // deepest one in the latest sibling subtree, and that view is taken as the one on top.
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, found);
        // Failing with the resource entry name makes a missing view show up as a readable
        // assertion failure instead of a null.
        if (found.isEmpty()) throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        return found.get(found.size() - 1);
    }

    /** The last shown view with this text. */
    public static View topText(Activity activity, String text) {
        List<View> found = new ArrayList<>();
        collectText(activity.getWindow().getDecorView(), text, found);
        if (found.isEmpty()) throw new AssertionError("no view shows " + text);
        return found.get(found.size() - 1);
    }

    private static void collectText(View view, String text, List<View> out) {
        // A view that is not VISIBLE cuts off its whole subtree, so nothing beneath it can match.
        if (view.getVisibility() != View.VISIBLE) return;
        // The whole text must be equal, not merely contain the value. For example, topText(sel,
        // "15") finds a day cell showing exactly "15" but not one showing "150".
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectText(((ViewGroup) view).getChildAt(i), text, out);
        }
    }

    /**
     * Works like collectText but compares view ids. Views inside hidden parents are skipped in the
     * same way.
     */
    private static void collect(View view, int id, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.getId() == id) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, out);
        }
    }

    /**
     * Takes the same Store lock that ServiceOrderTest.order takes, so the property is not written
     * while another lock holder is changing the state.
     */
    public static void setPayPassword(String phone, String pwd) {
        synchronized (BackendStandIn.state()) {
            // meAs treats a null userByPhone result as a missing user. For such a phone this line
            // throws a NullPointerException.
            BackendStandIn.state().userByPhone(phone).addProperty("payPassword", pwd);
        }
    }

    /**
     * Tests compare this int with string extras by writing "" + uid(...).
     */
    public static int uid(String phone) {
        return BackendStandIn.state().userByPhone(phone).get("uid").getAsInt();
    }

    /** The guide's service menu from the service tab, on the trip or the customised tab. */
    static Activity selService(int tab) {
        // Index 1 of the local list is the guide row whose name guidesListAndTheirServiceMenu
        // checks. The list must therefore hold at least two children before the click.
        Activity main = serviceTab();
        RecyclerView local = main.findViewById(R.id.mRecyclerView_LocalBusiness);
        assertTrue(TestSupport.waitUntil(() -> local.getChildCount() > 1));
        TestSupport.click(local.getChildAt(1).findViewById(R.id.tv_ToService));
        // Waits for the guide's menu text, so the tab id is only clicked once the menu is there.
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(main, "行程服务需求") != null));
        TestSupport.click(main.findViewById(tab));
        // Robolectric does not launch the started screen by itself, so it is built here from the
        // parcelled copy of the intent.
        Activity sel = Robolectric.buildActivity(SelServiceActivity.class, started(main, SelServiceActivity.class)).setup().get();
        RecyclerView items = sel.findViewById(R.id.mRecyclerView);
        // orderFirst clicks child 0, so at least one item must exist before it runs.
        assertTrue(TestSupport.waitUntil(() -> items.getChildCount() > 0));
        return sel;
    }

    /** Picks the first item, orders it and fills in the contact in the order sheet. */
    static void orderFirst(Activity sel) {
        TestSupport.click(((RecyclerView) sel.findViewById(R.id.mRecyclerView)).getChildAt(0));
        TestSupport.click(sel.findViewById(R.id.tv_Complete));
        // Settling lets the order sheet's fields appear. top throws if they are not visible yet.
        TestSupport.settle();
        ((EditText) top(sel, R.id.et_Name)).setText("阿明");
        ((EditText) top(sel, R.id.et_Phone)).setText("13800000003");
    }

    @Test
    public void guidesListAndTheirServiceMenu() {
        TestSupport.login("13800000003", "123456");
        Activity main = serviceTab();
        RecyclerView local = main.findViewById(R.id.mRecyclerView_LocalBusiness);
        assertTrue(TestSupport.waitUntil(() -> local.getChildCount() > 1));
        View row = local.getChildAt(1);
        assertEquals("长安导游小王", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        TestSupport.click(row.findViewById(R.id.tv_ToService));
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(main, "行程服务需求") != null));
        TestSupport.click(main.findViewById(R.id.tv_Trip_Service));
        Intent sel = started(main, SelServiceActivity.class);
        // The userId extra carries the uid of account 13800000001 as a decimal string, which links
        // row 1 to that guide.
        assertEquals("" + uid("13800000001"), sel.getStringExtra("userId"));
    }

    @Test
    public void buyATripDesignWithTheWallet() {
        TestSupport.login("13800000003", "123456");
        setPayPassword("13800000003", "135790");
        BackendStandIn.state().credit(uid("13800000003"), 20000);
        // The balance is read after the credit, so the later check is relative to whatever the
        // account already held.
        int money = BackendStandIn.state().userByPhone("13800000003").get("money").getAsInt();
        // The order ids are copied into a set, so the order made by this test can be found by
        // difference.
        java.util.Set<Integer> before = new java.util.HashSet<>(BackendStandIn.state().orders.keySet());
        Activity sel = selService(R.id.tv_Trip_Service);
        orderFirst(sel);
        assertEquals("¥99", ((TextView) sel.findViewById(R.id.tv_Amount)).getText().toString());
        TestSupport.click(top(sel, R.id.tv_Complete));
        assertTrue(TestSupport.waitUntil(() -> TestSupport.texts(sel).toString().contains("当前余额（¥")));
        TestSupport.click(top(sel, R.id.rl_wallet_pay));
        TestSupport.click(top(sel, R.id.tv_goPay));
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(sel, "请输入支付密码") != null));
        ((EditText) top(sel, R.id.et_PayPwd)).setText("135790");
        TestSupport.click(top(sel, R.id.tv_PaySubmit));
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(sel, "购买成功") != null));
        // findFirst().get() throws if no new order was stored, which fails the test.
        JsonObject order = BackendStandIn.state().orders.values().stream().filter(o -> !before.contains(o.get("oid").getAsInt())).findFirst().get();
        assertEquals("西安三日深度游行程设计", order.get("title").getAsString());
        // State 2 is the state ServiceOrderTest waits for after a wallet payment.
        assertEquals(2, order.get("state").getAsInt());
        // Money is kept in hundredths. The 9900 shown as ¥99 is taken from the balance exactly
        // once.
        assertEquals(money - 9900, BackendStandIn.state().userByPhone("13800000003").get("money").getAsInt());
        // The main looper clock is moved 6 seconds ahead so work posted with a delay after the
        // purchase runs, including the start of the chat with the guide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("" + uid("13800000001"), started(sel, P2PChatActivity.class).getStringExtra("account"));
    }

    @Test
    public void theTotalKeepsTheCentsOfThePrice() {
        TestSupport.login("13800000003", "123456");
        // Finds the first project priced 9900 and changes it in place. The finally block puts it
        // back, because the state is shared by every test in the class.
        JsonObject design = BackendStandIn.state().filter(BackendStandIn.state().projects.values(),
                p -> p.get("money").getAsInt() == 9900).get(0);
        design.addProperty("money", 9950);
        try {
            Activity sel = selService(R.id.tv_Trip_Service);
            TestSupport.click(((RecyclerView) sel.findViewById(R.id.mRecyclerView)).getChildAt(0));
            // 9950 hundredths shows as "¥99.5": the half unit is kept and no trailing zero is
            // added.
            assertEquals("¥99.5", ((TextView) sel.findViewById(R.id.tv_Amount)).getText().toString());
        } finally {
            design.addProperty("money", 9900);
        }
    }

    @Test
    public void requestACustomisedService() {
        TestSupport.login("13800000003", "123456");
        // customs is indexed from 0, so the entry this test adds will sit at index before.
        int before = BackendStandIn.state().customs.size();
        Activity sel = selService(R.id.tv_Customized_Service);
        orderFirst(sel);
        TestSupport.click(top(sel, R.id.img_plus));
        TestSupport.click(top(sel, R.id.img_plus_day));
        TestSupport.click(top(sel, R.id.tv_startTime));
        TestSupport.click(top(sel, R.id.tv_DemandNextMonth));
        // Picks the day cell showing exactly "15" in the next month opened by the line above.
        TestSupport.click(topText(sel, "15"));
        TestSupport.click(top(sel, R.id.tv_DemandDateConfirm));
        TestSupport.click(top(sel, R.id.tv_Complete));
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(sel, "提交成功") != null));
        // The screen can show 提交成功 before the backend list grows, so the test waits separately for
        // the new entry.
        assertTrue(TestSupport.waitUntil(() -> BackendStandIn.state().customs.size() == before + 1));
        JsonObject custom = BackendStandIn.state().customs.get(before);
        // value holds a JSON array encoded as a string and listing the chosen items.
        assertEquals("[\"兵马俑专业讲解\"]", custom.get("value").getAsString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("" + uid("13800000001"), started(sel, P2PChatActivity.class).getStringExtra("account"));
    }

    @Test
    public void walletPaymentWithoutAPaymentPasswordOffersToSetOne() {
        // No payment password is set for this account here, unlike in buyATripDesignWithTheWallet.
        TestSupport.login("13800000002", "123456");
        BackendStandIn.state().credit(uid("13800000002"), 20000);
        int money = BackendStandIn.state().userByPhone("13800000002").get("money").getAsInt();
        Activity sel = selService(R.id.tv_Trip_Service);
        orderFirst(sel);
        TestSupport.click(top(sel, R.id.tv_Complete));
        assertTrue(TestSupport.waitUntil(() -> TestSupport.texts(sel).toString().contains("当前余额（¥")));
        TestSupport.click(top(sel, R.id.rl_wallet_pay));
        TestSupport.click(top(sel, R.id.tv_goPay));
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(sel, "您未设置支付密码,是否前往设置？") != null));
        TestSupport.click(topText(sel, "确定"));
        started(sel, com.garderio.lvtu.setting.SettingPayPwdActivity.class);
        // Leaving for SettingPayPwdActivity must not take any money.
        assertEquals(money, BackendStandIn.state().userByPhone("13800000002").get("money").getAsInt());
    }
}
