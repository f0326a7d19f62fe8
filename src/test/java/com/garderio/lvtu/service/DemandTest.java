/*
 * These tests drive the service tab's demand screens under Robolectric against backend state
 * shared through BackendStandIn. need writes a published demand straight into the store, so a test
 * can browse, filter and apply without first going through the publish screen. demandPage opens
 * the demand list as whoever is logged in, so each test logs in before calling it. Launched
 * screens are built from the intents that ServiceMarketTest.started captures. Results from pickers
 * are delivered by hand. Backend records are read afterwards to check labels, states and
 * application credits. The seeded accounts are shared by all the tests here, and some tests set
 * their credits directly.
 */
package com.garderio.lvtu.service;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garderio.lvtu.MainActivity;
import com.garderio.lvtu.R;
import com.garderio.lvtu.TestSupport;
import com.garderio.lvtu.main.NewChoiceCityActivity;
import com.garderio.lvtu.server.BackendStandIn;
import com.garderio.lvtu.server.Store;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.garderio.lvtu.service.ServiceMarketTest.started;
import static com.garderio.lvtu.service.ServiceMarketTest.top;
import static com.garderio.lvtu.service.ServiceMarketTest.uid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Travellers' demands, publishing and closing my own, applying to serve one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class DemandTest {

    /**
     * Started once per class, so demands and credit changes carry over from one test to the next.
     */
    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    /** A demand published by this user (as addneed stores it). */
    private static JsonObject need(String phone, String city, String label) {
        Store st = BackendStandIn.state();
        // Locks the store, so allocating the id and inserting the record happen as one step for
        // any other code that also synchronizes on it.
        synchronized (st) {
            JsonObject n = new JsonObject();
            n.addProperty("id", st.id());
            n.addProperty("uid", uid(phone));
            n.addProperty("addTime", Store.now());
            n.addProperty("state", 2);
            n.addProperty("destinationProvince", "陕西省");
            n.addProperty("destinationCity", city);
            n.addProperty("days", 2);
            n.addProperty("numbers", "3");
            // Sets the start ten days and the end eleven days of 86400 after now, which keeps the
            // demand in the future.
            n.addProperty("outTime", Store.now() + 86400 * 10);
            n.addProperty("endTime", Store.now() + 86400 * 11);
            // The label is stored as JSON array text, for example ["规划咨询"]; publishTestThenHide
            // checks the same form.
            n.addProperty("label", "[\"" + label + "\"]");
            n.addProperty("remarks", "");
            n.addProperty("urgent", 2);
            st.needs.put(n.get("id").getAsInt(), n);
            return n;
        }
    }

    /** The list row that holds this view. */
    public static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /**
     * Must be called after login, because the list it opens is fetched for the current account.
     */
    private static Activity demandPage() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.tv_Tab_Service));
        TestSupport.click(main.findViewById(R.id.tv_Need));
        // Lets the tab switch and the list's first load run before callers start querying views.
        TestSupport.settle();
        return main;
    }

    private static RecyclerView demandList(Activity main) {
        return main.findViewById(R.id.mRecyclerView);
    }

    @Test
    public void browseDemandsAndOpenOne() {
        // Two demands with different cities and types, so the type filter can be seen dropping one
        // and keeping the other.
        need("13800000003", "咸阳市", "租车用车");
        need("13800000003", "铜川市", "向导陪同");
        TestSupport.login("13800000002", "123456");
        Activity main = demandPage();
        // The screen's current texts are the failure message, which shows what loaded when the
        // wait times out.
        assertTrue(TestSupport.texts(main).toString(), TestSupport.waitUntil(() -> TestSupport.viewWithText(main, "铜川市") != null));
        // 按类型筛选：点类型的文字即选中
        TestSupport.click(top(main, R.id.img_Search));
        TestSupport.tap(main, ServiceMarketTest.topText(main, "租车用车"));
        TestSupport.click(top(main, R.id.tv_Confirm));
        // Both conditions must hold together: the other type's city is gone and the chosen one is
        // still listed.
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(main, "铜川市") == null && TestSupport.viewWithText(main, "咸阳市") != null));
        TestSupport.click(row(TestSupport.viewWithText(main, "咸阳市")));
        // ServiceMarketTest.started answers the launched intent, and the details screen is built
        // from it.
        Activity details = Robolectric.buildActivity(DemandDetailsActivity.class, started(main, DemandDetailsActivity.class)).setup().get();
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(details, "申请服务") != null));
        // The header joins the province and the city with a hyphen.
        assertNotNull(TestSupport.viewWithText(details, "陕西省-咸阳市"));
    }

    @Test
    public void publishThenHideMyDemand() {
        TestSupport.login("13800000002", "123456");
        Activity main = demandPage();
        TestSupport.click(main.findViewById(R.id.img_send_demand));
        Activity release = Robolectric.buildActivity(ReleaseDemandActivity.class, started(main, ReleaseDemandActivity.class)).setup().get();
        // The type text sits inside a list row, and only the row takes the click.
        TestSupport.click(row(TestSupport.viewWithText(release, "向导陪同")));
        TestSupport.click(release.findViewById(R.id.ll_SelectCity));
        Intent pick = started(release, NewChoiceCityActivity.class);
        // The city picker's answer arrives as a result intent carrying provinceName and cityName
        // extras.
        shadowOf(release).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("provinceName", "陕西省").putExtra("cityName", "宝鸡市"));
        // These two taps raise the people count and the day count from their defaults before the
        // start date is picked.
        TestSupport.click(release.findViewById(R.id.img_plus));
        TestSupport.click(release.findViewById(R.id.img_plus_day));
        TestSupport.click(release.findViewById(R.id.tv_startTime));
        TestSupport.click(top(release, R.id.tv_DemandNextMonth));
        // Chooses day 15 of next month in the date picker, then confirms it on the next line.
        TestSupport.click(ServiceMarketTest.topText(release, "15"));
        TestSupport.click(top(release, R.id.tv_DemandDateConfirm));
        TestSupport.click(release.findViewById(R.id.tv_send));
        // If the release screen never finishes, the latest toast is shown as the failure message.
        assertTrue(ShadowToast.getTextOfLatestToast(), TestSupport.waitUntil(release::isFinishing));
        // Finds the new demand by its owner's uid and its city; get() throws if the publish never
        // reached the backend.
        JsonObject mine = BackendStandIn.state().needs.values().stream()
                .filter(n -> n.get("uid").getAsInt() == uid("13800000002") && "宝鸡市".equals(n.get("destinationCity").getAsString())).findFirst().get();
        assertEquals("[\"向导陪同\"]", mine.get("label").getAsString());

        // my demand is shown above the list; its menu hides it
        assertTrue(TestSupport.waitUntil(() -> main.findViewById(R.id.ll_MyDemand).isShown()));
        TestSupport.click(main.findViewById(R.id.img_more));
        TestSupport.click(top(main, R.id.tv_DemandHide));
        // Confirms the hide in the dialog that opens; the backend then moves the demand to state
        // 4.
        TestSupport.click(ServiceMarketTest.topText(main, "隐藏"));
        assertTrue(TestSupport.waitUntil(() -> mine.get("state").getAsInt() == 4));
    }

    @Test
    public void applyToADemandUsesACredit() {
        JsonObject n = need("13800000003", "汉中市", "规划咨询");
        TestSupport.login("13800000001", "123456");
        JsonObject guide = BackendStandIn.state().userByPhone("13800000001");
        // The balance is read before applying so the spend can be measured against it.
        int credits = guide.get("needNumbers").getAsInt();
        Activity main = demandPage();
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(main, "汉中市") != null));
        TestSupport.click(row(TestSupport.viewWithText(main, "汉中市")));
        Activity details = Robolectric.buildActivity(DemandDetailsActivity.class, started(main, DemandDetailsActivity.class)).setup().get();
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(details, "申请服务") != null));
        TestSupport.click(details, "申请服务");
        assertTrue(TestSupport.waitUntil(() -> "服务申请已发送给对方".equals(ShadowToast.getTextOfLatestToast())));
        // Exactly one credit has been spent, read from the backend's own user record.
        assertEquals(credits - 1, guide.get("needNumbers").getAsInt());
        assertTrue(BackendStandIn.state().applications.values().stream()
                .anyMatch(a -> a.get("needId").getAsInt() == n.get("id").getAsInt() && a.get("uid").getAsInt() == uid("13800000001")));
    }

    @Test
    public void withoutCreditsApplyingOffersToBuyMoreAndARepeatIsRefused() {
        JsonObject n = need("13800000003", "延安市", "预订代订");
        TestSupport.login("13800000002", "123456");
        JsonObject company = BackendStandIn.state().userByPhone("13800000002");
        // Sets the company's credits to zero directly in the backend, so the apply click takes the
        // buy-more path.
        company.addProperty("needNumbers", 0);
        Activity main = demandPage();
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(main, "延安市") != null));
        TestSupport.click(row(TestSupport.viewWithText(main, "延安市")));
        Activity details = Robolectric.buildActivity(DemandDetailsActivity.class, started(main, DemandDetailsActivity.class)).setup().get();
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(details, "申请服务") != null));
        TestSupport.click(details, "申请服务");
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(details, "申请次数不足,是否前去购买申请次数？") != null));
        TestSupport.click(ServiceMarketTest.topText(details, "确定"));
        // Confirming the dialog must open the purchase screen; started checks that it does.
        started(details, com.garderio.lvtu.merchantcenter.PayApplicationsNumActivity.class);

        // One credit is given back so the next apply goes through.
        company.addProperty("needNumbers", 1);
        TestSupport.click(details, "申请服务");
        assertTrue(TestSupport.waitUntil(() -> "服务申请已发送给对方".equals(ShadowToast.getTextOfLatestToast())));
        // A second apply on the same demand is refused with a toast. The balance stays 0, so the
        // refusal spent no credit.
        TestSupport.click(details.findViewById(R.id.tv_Service));
        assertEquals("等待对方同意中，不可重复申请", ShadowToast.getTextOfLatestToast());
        assertEquals(0, company.get("needNumbers").getAsInt());
    }
}
