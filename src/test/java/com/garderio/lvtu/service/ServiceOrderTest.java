/*
 * Exercises ServiceOrderDetActivity and the order lists for service orders between one guide
 * account (GUIDE) and one customer account (USER). Each test seeds an order straight into
 * BackendStandIn.state().orders with order() and opens its detail screen with details(). It then
 * acts through that screen as one side or the other and waits for the state number in the shared
 * JsonObject to change. As the tests move them, the states are: 1 unpaid, 2 paid, 3 cancelled by
 * the guide, 4 refund asked, 5 refund approved, 6 completed. Money is kept in hundredths
 * throughout.
 */
package com.garderio.lvtu.service;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garderio.lvtu.R;
import com.garderio.lvtu.TestSupport;
import com.garderio.lvtu.me.NewMyOrderActivity;
import com.garderio.lvtu.server.BackendStandIn;
import com.garderio.lvtu.server.Store;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.garderio.lvtu.service.DemandTest.row;
import static com.garderio.lvtu.service.ServiceMarketTest.setPayPassword;
import static com.garderio.lvtu.service.ServiceMarketTest.started;
import static com.garderio.lvtu.service.ServiceMarketTest.top;
import static com.garderio.lvtu.service.ServiceMarketTest.topText;
import static com.garderio.lvtu.service.ServiceMarketTest.uid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Creating a service order, my orders, paying, cancelling, refunds and completion. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ServiceOrderTest {

    /**
     * GUIDE is always the order's uid (the side that creates it) and USER its toUid (the side that
     * pays).
     */
    public static final String GUIDE = "13800000001", USER = "13800000003";

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    /** An order from the guide to the user in this state (as addxsServiceorder stores it, then moved on). */
    public static JsonObject order(String title, int money, int state) {
        // Holding the Store lock keeps id allocation and the put together, as seen by any other
        // code that takes the same lock.
        Store st = BackendStandIn.state();
        synchronized (st) {
            JsonObject o = new JsonObject();
            // One id serves as both oid and id, and also forms the trade number.
            int id = st.id();
            o.addProperty("oid", id);
            o.addProperty("id", id);
            o.addProperty("uid", uid(GUIDE));
            o.addProperty("toUid", uid(USER));
            o.addProperty("type", 1);
            o.addProperty("title", title);
            o.addProperty("money", money);
            o.addProperty("state", state);
            o.addProperty("addTime", Store.now());
            o.addProperty("paymentTime", 0);
            o.addProperty("completeTime", 0);
            o.addProperty("outTradeNo", "LV" + id);
            o.addProperty("city", "西安市");
            o.addProperty("days", 2);
            o.addProperty("numbers", 2);
            o.addProperty("outTime", Store.now() + 86400);
            o.addProperty("remarks", "");
            // Gson stores an explicit JSON null here, so the key exists with a null value.
            o.add("needId", null);
            o.add("trips", new JsonArray());
            o.add("urls", new JsonArray());
            // Only orders seeded at state 2 or later carry paidByBalance; unpaid orders have no
            // such key.
            if (state >= 2) o.addProperty("paidByBalance", true);
            // The stored object is the one returned, so tests read later state changes straight
            // from it.
            st.orders.put(id, o);
            return o;
        }
    }

    /**
     * Both extras are decimal strings: serviceUserId is the creator's uid and orderId is the oid.
     */
    public static Activity details(JsonObject order) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ServiceOrderDetActivity.class)
                .putExtra("serviceUserId", "" + order.get("uid").getAsInt()).putExtra("orderId", "" + order.get("oid").getAsInt());
        Activity a = Robolectric.buildActivity(ServiceOrderDetActivity.class, intent).setup().get();
        // Waiting for the title means the order's data has reached the screen before the caller
        // acts on it.
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(a, order.get("title").getAsString()) != null));
        return a;
    }

    /**
     * Reads the live field, so it is meant to be polled inside waitUntil.
     */
    public static int state(JsonObject order) {
        return order.get("state").getAsInt();
    }

    @Test
    public void myServiceOrdersOpenTheirDetails() {
        JsonObject o = order("华山两日向导", 30000, 1);
        TestSupport.login(USER, "123456");
        Activity orders = Robolectric.buildActivity(NewMyOrderActivity.class).setup().get();
        TestSupport.click(orders.findViewById(R.id.tv_ServiceOrder));
        // If the wait fails, the message lists every text on screen.
        assertTrue(TestSupport.texts(orders).toString(), TestSupport.waitUntil(() -> TestSupport.viewWithText(orders, "华山两日向导") != null));
        TestSupport.click(row(TestSupport.viewWithText(orders, "华山两日向导")));
        Intent next = started(orders, ServiceOrderDetActivity.class);
        assertEquals("" + o.get("oid").getAsInt(), next.getStringExtra("orderId"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void payAnOrderFromTheWallet() {
        JsonObject o = order("城墙骑行讲解", 5000, 1);
        TestSupport.login(USER, "123456");
        setPayPassword(USER, "135790");
        // The credit equals the order price. The balance is read after it, so the later check is
        // exact.
        BackendStandIn.state().credit(uid(USER), 5000);
        int before = BackendStandIn.state().userByPhone(USER).get("money").getAsInt();
        Activity a = details(o);
        // an unpaid order offers 立即付款 in reach at the bottom of the screen
        View goPay = TestSupport.viewWithText(a, "立即付款");
        assertNotNull(TestSupport.texts(a).toString(), goPay);
        assertTrue(TestSupport.reachable(a, goPay));
        // Click by text; it opens the payment sheet that shows 去支付 and the balance.
        TestSupport.click(a, "立即付款");
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(a, "去支付") != null));
        assertTrue(TestSupport.waitUntil(() -> TestSupport.texts(a).toString().contains("当前余额（¥")));
        // the payer picks the wallet row by its name
        TestSupport.click(a, "钱包余额");
        TestSupport.click(top(a, R.id.tv_goPay));
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(a, "请输入支付密码") != null));
        ((EditText) top(a, R.id.et_PayPwd)).setText("135790");
        TestSupport.click(top(a, R.id.tv_PaySubmit));
        // The backend changes the same JsonObject, so polling state(o) sees the payment.
        assertTrue(TestSupport.waitUntil(() -> state(o) == 2));
        // Exactly the order's 5000 leaves the balance, no more.
        assertEquals(before - 5000, BackendStandIn.state().userByPhone(USER).get("money").getAsInt());
        // a paid order offers no reachable 立即付款, on this screen nor when opened again
        assertTrue(TestSupport.texts(a).toString(), TestSupport.waitUntil(() -> !offersToPay(a)));
        // the open screen shows when it was paid, today
        String today = new java.text.SimpleDateFormat("yyyy.MM.dd").format(new java.util.Date());
        // The pay time must begin with today's date in yyyy.MM.dd format, in the default time
        // zone.
        assertTrue(((TextView) a.findViewById(R.id.tv_Order_PayTime)).getText().toString().startsWith(today));
        // Opening a new detail screen checks the state as loaded, not only as updated in place.
        Activity paid = details(o);
        assertFalse(TestSupport.texts(paid).toString(), offersToPay(paid));
    }

    /** Whether the screen shows 立即付款 where a person can reach it. */
    private static boolean offersToPay(Activity a) {
        // False both when the text is absent and when it is present but out of reach.
        View pay = TestSupport.viewWithText(a, "立即付款");
        return pay != null && TestSupport.reachable(a, pay);
    }

    @Test
    public void askForARefundAndTheGuideApprovesIt() {
        // Seeded as paid, so the left button on the taker's screen asks for a refund.
        JsonObject o = order("大唐不夜城夜游", 8000, 2);
        TestSupport.login(USER, "123456");
        Activity taker = details(o);
        TestSupport.click(taker.findViewById(R.id.tv_Three_State_Button_Left));
        assertNotNull(TestSupport.viewWithText(taker, "您是否确定申请退款？"));
        TestSupport.click(topText(taker, "确定"));
        assertTrue(TestSupport.waitUntil(() -> state(o) == 4));

        // Logging in as the guide switches the viewing side. The same left button then approves
        // the refund with no confirm dialog.
        TestSupport.login(GUIDE, "123456");
        Activity creator = details(o);
        TestSupport.click(creator.findViewById(R.id.tv_Three_State_Button_Left));
        assertTrue(TestSupport.waitUntil(() -> state(o) == 5));
    }

    @Test
    public void confirmCompletion() {
        JsonObject o = order("碑林书法讲解", 6000, 2);
        TestSupport.login(USER, "123456");
        Activity taker = details(o);
        // On a paid order the right button asks to confirm completion, which moves the order to
        // state 6.
        TestSupport.click(taker.findViewById(R.id.tv_Three_State_Button_Right));
        assertNotNull(TestSupport.viewWithText(taker, "您是否确定完成订单？"));
        TestSupport.click(topText(taker, "确定"));
        assertTrue(TestSupport.waitUntil(() -> state(o) == 6));
    }

    @Test
    public void theGuideCancelsAnUnpaidOrder() {
        JsonObject o = order("回民街美食导览", 3000, 1);
        TestSupport.login(GUIDE, "123456");
        Activity creator = details(o);
        // On an unpaid order the guide's left button offers to cancel it, which leads to state 3.
        TestSupport.click(creator.findViewById(R.id.tv_Three_State_Button_Left));
        assertNotNull(TestSupport.viewWithText(creator, "您是否确定取消订单？"));
        TestSupport.click(topText(creator, "确定"));
        assertTrue(TestSupport.waitUntil(() -> state(o) == 3));
    }

    @Test
    public void theGuideCreatesAnOnlineOrderForTheChat() {
        TestSupport.login(GUIDE, "123456");
        // as the chat's "+" action CreateOrderAction starts it, for the other side of the chat
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateOrderActivity.class).putExtra("account", "" + uid(USER));
        Activity create = Robolectric.buildActivity(CreateOrderActivity.class, intent).setup().get();
        ((EditText) create.findViewById(R.id.et_title)).setText("西安两日行程定制");
        TestSupport.click(create.findViewById(R.id.tv_startTime));
        // Confirms the date picker with whatever date it shows by default.
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_DatePickerConfirm));
        ((EditText) create.findViewById(R.id.et_Amount)).setText("88");
        TestSupport.click(create.findViewById(R.id.tv_send));
        // The screen finishes itself after sending, and returns RESULT_OK with a message extra.
        assertTrue(TestSupport.waitUntil(create::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        assertNotNull(shadowOf(create).getResultIntent().getSerializableExtra("message"));
        JsonObject o = BackendStandIn.state().orders.values().stream()
                .filter(x -> "西安两日行程定制".equals(x.get("title").getAsString())).findFirst().get();
        assertEquals(8800, o.get("money").getAsInt());
        assertEquals(uid(USER), o.get("toUid").getAsInt());
        assertEquals(1, state(o));
    }

    @Test
    public void alipayAndWeChatPayLeaveTheOrderUnpaid() {
        JsonObject o = order("法门寺一日讲解", 7000, 1);
        TestSupport.login(USER, "123456");
        Activity a = details(o);
        TestSupport.click(a.findViewById(R.id.tv_GoPay));
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(a, "去支付") != null));
        // Submits with the method selected by default; the order must stay unpaid.
        TestSupport.click(top(a, R.id.tv_goPay));
        TestSupport.settle();
        TestSupport.click(a.findViewById(R.id.tv_GoPay));
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(a, "去支付") != null));
        // A second attempt uses the rl_wechat_pay method. After both attempts the state is still
        // 1.
        TestSupport.click(top(a, R.id.rl_wechat_pay));
        TestSupport.click(top(a, R.id.tv_goPay));
        TestSupport.settle();
        assertEquals(1, state(o));
    }

    @Test
    public void theSeededAccountsTicketOrdersOpenTheirDetails() {
        TestSupport.login(USER, "123456");
        Activity orders = Robolectric.buildActivity(NewMyOrderActivity.class).setup().get();
        // The ticket orders already stored for the account show before any tab is picked.
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(orders, "秦始皇兵马俑博物馆门票") != null));
        assertNotNull(TestSupport.viewWithText(orders, "故宫博物院门票"));
        TestSupport.click(row(TestSupport.viewWithText(orders, "秦始皇兵马俑博物馆门票")));
        // The detail screen is built from the parcelled copy of the intent that the list started.
        Activity det = Robolectric.buildActivity(com.garderio.lvtu.me.MyOrderDetailActivity.class,
                started(orders, com.garderio.lvtu.me.MyOrderDetailActivity.class)).setup().get();
        assertNotNull(TestSupport.viewWithText(det, "订单编号：CT2026010500001"));
        assertNotNull(TestSupport.viewWithText(det, "订单已付款，凭入园凭证游玩"));
    }
}
