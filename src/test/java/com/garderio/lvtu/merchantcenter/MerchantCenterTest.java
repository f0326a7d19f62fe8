/*
 * Walks the merchant centre opened from Me: who may see its entry, the dashboard figures and
 * charts, the study articles, and the 管理 pages for services, demands, orders, reviews, posts and
 * sub-accounts. Tests log in as the fixed GUIDE, COMPANY or USER accounts and seed orders,
 * reviews, demands and relations through the app's own NewUserApi calls, wrapped by call. They
 * then navigate with openFromMe and openManage. Fragments are found by class through nested
 * fragment managers and list rows by climbing to the RecyclerView child. Each result is checked on
 * screen and in the Store reached through st().
 */
package com.garderio.lvtu.merchantcenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garderio.lvtu.R;
import com.garderio.lvtu.TestSupport;
import com.garderio.lvtu.main.ToCtripWebActivity;
import com.garderio.lvtu.me.CommentActivity;
import com.garderio.lvtu.me.MyActivity;
import com.garderio.lvtu.me.SearchUserActivity;
import com.garderio.lvtu.merchantcenter.fragment.ManageFragment;
import com.garderio.lvtu.merchantcenter.fragment.StudyFragment;
import com.garderio.lvtu.merchantcenter.fragment.WorkFragment;
import com.garderio.lvtu.merchantcenter.managefragment.DynamicManageFragment;
import com.garderio.lvtu.merchantcenter.managefragment.OrderManageFragment;
import com.garderio.lvtu.requestutils.RequestCallback;
import com.garderio.lvtu.requestutils.api.NewUserApi;
import com.garderio.lvtu.server.BackendStandIn;
import com.garderio.lvtu.server.Store;
import com.garderio.lvtu.service.DemandDetailsActivity;
import com.garderio.lvtu.service.ServiceOrderDetActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The merchant centre and its certified-only entry. */
@RunWith(RobolectricTestRunner.class)
public class MerchantCenterTest {

    /**
     * Phone numbers of accounts that must already exist in the Store, since uid looks them up
     * directly. GUIDE and COMPANY act as merchants and USER as a plain customer.
     */
    private static final String GUIDE = "13800000001", COMPANY = "13800000002", USER = "13800000003";

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    private static Store st() {
        return BackendStandIn.state();
    }

    private static int uid(String phone) {
        return st().userByPhone(phone).get("uid").getAsInt();
    }

    /**
     * Builds Me for whoever is logged in, taps the merchant-centre icon and builds
     * MerchantCenterActivity from the started intent; the test fails if the tap started any other
     * screen or none at all.
     */
    private static Activity openFromMe() {
        Activity me = Robolectric.buildActivity(MyActivity.class).setup().get();
        TestSupport.settle();
        TestSupport.click(me.findViewById(R.id.img_MerchantCenter));
        Intent intent = shadowOf(me).getNextStartedActivity();
        assertEquals(MerchantCenterActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MerchantCenterActivity.class, intent).setup().get();
    }

    /** The fragment of that class among the activity's fragments and their children. */
    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> cls) {
        // Depth-first: a fragment's children are searched before its later siblings, and the first
        // match wins. The result is null when no fragment of the class is attached.
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
            T child = fragment(f.getChildFragmentManager(), cls);
            if (child != null) return child;
        }
        return null;
    }

    private static <T extends Fragment> T fragment(Activity centre, Class<T> cls) {
        return fragment(((MerchantCenterActivity) centre).getSupportFragmentManager(), cls);
    }

    /** The list row that holds the view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Waits until a view with the text is laid out and shown. */
    private static boolean shown(Activity a, String text) {
        // Each poll lays the activity out first, because a list creates its row views only during
        // layout. The helper returns false once the wait gives up, leaving the assertion to the
        // caller.
        return TestSupport.waitUntil(() -> {
            TestSupport.layout(a);
            return TestSupport.viewWithText(a, text) != null;
        });
    }

    /** Waits until a shown view has the text, and clicks its list row. */
    private static View clickRow(Activity a, String text) {
        assertTrue(text, shown(a, text));
        TestSupport.click(row(TestSupport.viewWithText(a, text)));
        TestSupport.layout(a);
        // The row is looked up again after the click and the layout, because the list may rebind
        // its rows; the view returned is the current one.
        return row(TestSupport.viewWithText(a, text));
    }

    /** The view with that id in the nearest enclosing view that holds one. */
    private static View near(View from, int id) {
        // Climbs parent by parent until a view contains the id, so that a button in the same row
        // or card is found rather than one elsewhere on the screen. It throws if no ancestor holds
        // the id.
        View v = from;
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    /**
     * The titles in the order the 管理 strip lists them; a title's index is the adapter position
     * scrolled to, so 评价管理 is position 3 and 帐号管理 is position 5.
     */
    private static final List<String> PAGES = java.util.Arrays.asList("服务管理", "需求管理", "订单管理", "评价管理", "动态管理", "帐号管理");

    /** Centre → 管理 → the page with that title in the strip (scrolled to it, as a person would). */
    private static Activity openManage(String title) {
        Activity centre = openFromMe();
        TestSupport.click(centre.findViewById(R.id.rl_Manage));
        TestSupport.settle();
        ManageFragment manage = fragment(centre, ManageFragment.class);
        ((RecyclerView) manage.getView().findViewById(R.id.mRecyclerView)).scrollToPosition(PAGES.indexOf(title));
        clickRow(centre, title);
        TestSupport.settle();
        TestSupport.layout(centre);
        return centre;
    }

    /** Makes one of the app's own requests and returns what it reports. */
    private static Object call(Consumer<RequestCallback> request) {
        // The callback writes into a one-element array. A null success object is stored as an
        // empty string so that the wait still ends. A failure is stored as an AssertionError and
        // rethrown here, on the test thread, instead of inside the callback.
        Object[] out = new Object[1];
        request.accept(new RequestCallback() {
            @Override
            public void onSuccess(int code, Object object) {
                out[0] = object == null ? "" : object;
            }

            @Override
            public void onFailed(String error) {
                out[0] = new AssertionError(error);
            }
        });
        assertTrue(TestSupport.waitUntil(() -> out[0] != null));
        if (out[0] instanceof AssertionError) throw (AssertionError) out[0];
        return out[0];
    }

    /** The logged-in merchant makes an order out to the plain user, as the chat's order screen does. */
    private static JsonObject order(String title) {
        // Arguments follow the chat's order screen, with the current time as a string. The title
        // is the only way the new order is found in the Store afterwards, so each test uses its
        // own title.
        call(cb -> NewUserApi.createServiceOrderOnLine("1", "300", "2", "" + System.currentTimeMillis(), "", title, "" + uid(USER), "t", cb));
        return st().filter(st().orders.values(), o -> title.equals(o.get("title").getAsString())).get(0);
    }

    @Test
    public void onlyCertifiedUsersSeeTheMerchantCentre() {
        TestSupport.login(USER, "123456");
        Activity me = Robolectric.buildActivity(MyActivity.class).setup().get();
        TestSupport.settle();
        // Checking for not VISIBLE accepts both INVISIBLE and GONE.
        assertNotEquals(View.VISIBLE, me.findViewById(R.id.img_MerchantCenter).getVisibility());
    }

    @Test
    public void aGuideSeesTheDashboardAndTheStudyArticles() {
        TestSupport.login(GUIDE, "123456");
        Activity centre = openFromMe();
        // The dashboard header shows the logged-in user's id prefixed with ID:.
        assertTrue(TestSupport.waitUntil(() -> TestSupport.texts(centre).contains("ID:" + com.garderio.lvtu.utils.Preferences.getUserId())));

        TestSupport.click(centre.findViewById(R.id.rl_Study));
        ViewPager pages = centre.findViewById(R.id.myViewPage);
        // Tapping 学习 moves the pager to its third page, index 2.
        assertEquals(2, pages.getCurrentItem());
        TestSupport.settle();
        TestSupport.layout(centre);
        RecyclerView articles = fragment(centre, StudyFragment.class).getView().findViewById(R.id.mRecyclerView);
        // Articles arrive asynchronously, so the adapter may at first be null or empty.
        assertTrue(TestSupport.waitUntil(() -> articles.getAdapter() != null && articles.getAdapter().getItemCount() > 0));
        TestSupport.layout(centre);
        TestSupport.click(articles.getChildAt(0));
        Intent article = shadowOf(centre).getNextStartedActivity();
        assertEquals(ToCtripWebActivity.class.getName(), article.getComponent().getClassName());
        // the web screen loads the article's address, where the stand-in serves its title and text
        Activity web = Robolectric.buildActivity(ToCtripWebActivity.class, article).setup().get();
        // Fetches the web view's last loaded URL directly; the \A delimiter makes the Scanner
        // return the whole stream as one token.
        String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        String page;
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            page = in.useDelimiter("\\A").next();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        assertTrue(page, page.contains("如何写出受欢迎的行程设计") && page.contains("从路线、节奏到住宿，一步步教你设计行程"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theDashboardCountsByPeriodAndShowsTheDetails() {
        TestSupport.login(GUIDE, "123456");
        order("碑林半日讲解");
        Activity centre = openFromMe();
        TextView orders = centre.findViewById(R.id.tv_transaction_num);
        // The count's text starts empty, hence the length check before parsing. It must be at
        // least 1 because of the order made today just above.
        assertTrue(TestSupport.waitUntil(() -> orders.getText().length() > 0 && Integer.parseInt(orders.getText().toString()) >= 1));
        assertTrue(TestSupport.reachable(centre, orders));
        assertEquals("今天", ((TextView) centre.findViewById(R.id.tv_day_text1)).getText().toString());

        TestSupport.click(centre.findViewById(R.id.tv_yesterday));
        // Yesterday's count must be 0 because this test's order was made today.
        assertTrue(TestSupport.waitUntil(() -> "0".equals(orders.getText().toString())));
        assertEquals("昨天", ((TextView) centre.findViewById(R.id.tv_day_text1)).getText().toString());
        // the chart's seven days end yesterday: nothing counted then
        assertEquals(View.VISIBLE, fragment(centre, WorkFragment.class).getView().findViewById(R.id.ll_noData).getVisibility());

        // the tile holds its word and figure: tapping the word chooses the tile
        assertTrue(TestSupport.reachable(centre, centre.findViewById(R.id.rl_yhpll)));
        TestSupport.click(centre, "用户评论量");
        assertEquals("用户评论量", ((TextView) centre.findViewById(R.id.tv_LineChart_Title)).getText().toString());
        // See details opens DetailedDataActivity for the chosen tile; its list must have rows and
        // the tile's comparison heading rather than the empty text.
        TestSupport.click(centre.findViewById(R.id.tv_seeDetails));
        Intent intent = shadowOf(centre).getNextStartedActivity();
        Activity details = Robolectric.buildActivity(DetailedDataActivity.class, intent).setup().get();
        assertTrue(TestSupport.waitUntil(() -> ((RecyclerView) details.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() > 0));
        assertTrue(TestSupport.texts(details).contains("用户评论量数据对比："));
        assertFalse(TestSupport.texts(details).contains("暂无数据~"));
    }

    /** Clicks the day's cell in the month the calendar shows. */
    private static void day(View calendar, int dayOfMonth) {
        // The day is found by its number as text anywhere in the calendar's view tree, and the
        // first match is clicked.
        TestSupport.click(find((android.view.ViewGroup) calendar, "" + dayOfMonth));
    }

    private static View find(android.view.ViewGroup group, String text) {
        // Depth-first: each child is checked as a TextView before its own children are searched.
        // contentEquals compares the text whether or not it is a String.
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
            View inner = v instanceof android.view.ViewGroup ? find((android.view.ViewGroup) v, text) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aCustomPeriodThatEndsTodayChartsItsDays() {
        TestSupport.login(GUIDE, "123456");
        order("曲江池游船讲解");
        Activity centre = openFromMe();
        View work = fragment(centre, WorkFragment.class).getView();
        TestSupport.click(work.findViewById(R.id.tv_custom));
        // the calendar opens a year back; page to this month, choose the last seven days
        java.util.Calendar today = java.util.Calendar.getInstance(), first = java.util.Calendar.getInstance();
        // first is six days before today, so the range from first to today spans seven days. For
        // example, day 3 of a month that follows a 28-day month gives day 25 of that earlier
        // month.
        first.add(java.util.Calendar.DAY_OF_MONTH, -6);
        // Twelve page-forward taps move from the month a year back to the current month.
        for (int i = 0; i < 12; i++) TestSupport.click(centre.findViewById(R.id.img_toNext));
        View calendar = centre.findViewById(R.id.calendarView);
        // When the seven days cross a month boundary, the start day is chosen one page back, and
        // the view returns to the current month for the end day.
        boolean monthBefore = first.get(java.util.Calendar.MONTH) != today.get(java.util.Calendar.MONTH);
        if (monthBefore) TestSupport.click(centre.findViewById(R.id.img_toLast));
        day(calendar, first.get(java.util.Calendar.DAY_OF_MONTH));
        if (monthBefore) TestSupport.click(centre.findViewById(R.id.img_toNext));
        day(calendar, today.get(java.util.Calendar.DAY_OF_MONTH));
        TestSupport.click(centre.findViewById(R.id.tv_Determine));

        assertTrue(TestSupport.waitUntil(() -> work.findViewById(R.id.ll_noData).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, work.findViewById(R.id.mAAChartView).getVisibility());
        assertTrue(TestSupport.reachable(centre, work.findViewById(R.id.mAAChartView)));
        // The custom label shows both ends as year.month.day without zero padding. Calendar months
        // are zero-based, hence the +1, so month index 1 prints as 2.
        assertEquals(first.get(java.util.Calendar.YEAR) + "." + (first.get(java.util.Calendar.MONTH) + 1) + "." + first.get(java.util.Calendar.DAY_OF_MONTH)
                        + " - " + today.get(java.util.Calendar.YEAR) + "." + (today.get(java.util.Calendar.MONTH) + 1) + "." + today.get(java.util.Calendar.DAY_OF_MONTH),
                ((TextView) work.findViewById(R.id.tv_custom)).getText().toString());
    }

    @Test
    public void servicesWithPricesAreSubmittedForReviewAndWithdrawn() {
        TestSupport.login(COMPANY, "123456");
        Activity centre = openManage("服务管理");
        int me = uid(COMPANY);
        View trip = clickRow(centre, "关中民俗一日游行程设计");
        // The price field is focused before typing, as a person would do, and it must accept the
        // focus.
        EditText price = trip.findViewById(R.id.et_Amount);
        assertTrue(price.requestFocus());
        price.setText("199");
        clickRow(centre, "华山登山向导");
        // The second service is selected and confirmed with the 确定 button nearest to it;
        // afterwards the page lists the first service's price as ¥199.0.
        TestSupport.click(near(TestSupport.viewWithText(centre, "华山登山向导"), R.id.tv_Confirm));
        TestSupport.layout(centre);
        assertTrue(TestSupport.texts(centre).contains("¥199.0"));
        TestSupport.click(centre.findViewById(R.id.tv_complete));
        // Completing submits both selected services, so the Store then holds two projects for this
        // company.
        assertTrue(TestSupport.waitUntil(() -> st().count(st().projects, p -> p.get("uid").getAsInt() == me) == 2));
        JsonObject sent = st().filter(st().projects.values(), p -> p.get("uid").getAsInt() == me && p.get("type").getAsInt() == 1).get(0);
        // Prices are stored in hundredths, so 199 becomes 19900; the submitted type-1 project must
        // have pState 1.
        assertEquals(19900, sent.get("money").getAsInt());
        assertEquals(1, sent.get("pState").getAsInt());

        // Advances the main looper by five seconds before looking for 撤销申请, so that timed work on
        // the page can run.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(shown(centre, "撤销申请"));
        TestSupport.click(centre, "撤销申请");
        // Withdrawing removes both of the company's projects from the Store.
        assertTrue(TestSupport.waitUntil(() -> st().count(st().projects, p -> p.get("uid").getAsInt() == me) == 0));
    }

    @Test
    public void servicesAreNotSubmittedWithoutAValidPrice() {
        TestSupport.login(COMPANY, "123456");
        Activity centre = openManage("服务管理");
        // The confirm button is taken once from the area around the first row and reused for all
        // three attempts below.
        View confirm = near(TestSupport.viewWithText(centre, "西安三日深度游行程设计"), R.id.tv_Confirm);
        TestSupport.click(confirm);
        // Confirming with nothing selected only shows a toast; no project is stored.
        assertEquals("请选择可支持的服务项目", ShadowToast.getTextOfLatestToast());

        View trip = clickRow(centre, "西安三日深度游行程设计");
        TestSupport.click(confirm);
        // A selected service without a price is refused with a dialog, which is closed with 我知道了.
        assertNotNull(TestSupport.viewWithText(centre, "请为您选择的服务项目设置价格后再确定"));
        TestSupport.click(centre, "我知道了");

        EditText price = trip.findViewById(R.id.et_Amount);
        price.requestFocus();
        price.setText("1000");
        TestSupport.click(confirm);
        // A price of 1000 is outside the allowed 1 to 999 yuan, so a dialog refuses it and the
        // Store still holds no project for the company.
        assertNotNull(TestSupport.viewWithText(centre, "设置价格超过限定范围\n(暂可填写1-999元)"));
        assertEquals(0, st().count(st().projects, p -> p.get("uid").getAsInt() == uid(COMPANY)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void receivedOrdersOpenTheirDetailsAndTheReviewScreen() {
        TestSupport.login(GUIDE, "123456");
        JsonObject order = order("大唐不夜城夜游");
        Activity centre = openManage("订单管理");
        assertTrue(TestSupport.texts(centre).contains("待付款"));
        // The orders list must have a laid-out height on the fixed 360 by 640 dp screen set for
        // this test.
        assertTrue(fragment(centre, OrderManageFragment.class).getView().findViewById(R.id.mRecyclerView).getHeight() > 0);
        assertFalse(TestSupport.texts(centre).contains("暂无订单~"));
        clickRow(centre, "大唐不夜城夜游");
        Intent det = shadowOf(centre).getNextStartedActivity();
        assertEquals(ServiceOrderDetActivity.class.getName(), det.getComponent().getClassName());
        // The oid is only checked to appear somewhere in the extras' text, not under a particular
        // key.
        assertTrue(det.getExtras().toString().contains(order.get("oid").getAsString()));

        // once served, the order waits for its review under 已完成
        order.addProperty("state", 6);
        // The order, set to state 6 in place in the Store, shows up under the 已完成 tab as 待评价 after
        // that tab is chosen.
        TestSupport.click(centre.findViewById(R.id.tv_HasEnd));
        TestSupport.layout(centre);
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(centre, "待评价") != null));
        TestSupport.click(row(TestSupport.viewWithText(centre, "大唐不夜城夜游")).findViewById(R.id.tv_To_Comment));
        assertEquals(CommentActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aMerchantRepliesToAReview() {
        TestSupport.login(GUIDE, "123456");
        JsonObject order = order("钟鼓楼讲解");
        // The order is set to state 6, and the plain user then posts a review with a score of 5
        // through the app's own API, so that the guide has one to answer.
        order.addProperty("state", 6);
        TestSupport.login(USER, "123456");
        call(cb -> NewUserApi.serviceOrderComment(1, "", order.get("oid").getAsString(), "5", "", "讲得很透彻", "t", cb));

        TestSupport.login(GUIDE, "123456");
        Activity centre = openManage("评价管理");
        assertTrue(shown(centre, "讲得很透彻"));
        TestSupport.click(row(TestSupport.viewWithText(centre, "讲得很透彻")).findViewById(R.id.tv_toComment));
        // The send button and the input are found near the review's own text, so they belong to
        // that review's row.
        View reply = near(TestSupport.viewWithText(centre, "讲得很透彻"), R.id.tv_send);
        ((EditText) near(reply, R.id.et_content)).setText("感谢认可");
        TestSupport.click(reply);
        JsonObject review = st().filter(st().reviews.values(), c -> c.get("oid").getAsInt() == order.get("oid").getAsInt()).get(0);
        // The reply must be stored as the single entry in the review's liste array before it is
        // looked for on screen.
        assertTrue(TestSupport.waitUntil(() -> review.getAsJsonArray("liste").size() == 1));
        assertTrue(shown(centre, "感谢认可"));
    }

    @Test
    public void theManagePageListsMyPosts() {
        TestSupport.login(GUIDE, "123456");
        Activity centre = openFromMe();
        TestSupport.click(centre.findViewById(R.id.rl_Manage));
        TestSupport.settle();
        // Opening 管理 without choosing a title already attaches DynamicManageFragment, whose list
        // must fill with the guide's posts.
        RecyclerView list = fragment(centre, DynamicManageFragment.class).getView().findViewById(R.id.mRecyclerView);
        assertTrue(TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
    }

    @Test
    public void theDemandsIAppliedForOpenTheirDetails() {
        TestSupport.login(USER, "123456");
        // The user posts a demand with a remark unique to this test; GUIDE then applies for it,
        // giving the 需求管理 page an application to open.
        call(cb -> NewUserApi.sendNeed("2", "西安市", "陕西省", "[]", "3", "" + System.currentTimeMillis(), "想看秦腔演出", "2", "t", cb));
        List<JsonObject> mine = st().filter(st().needs.values(), n -> "想看秦腔演出".equals(n.get("remarks").getAsString()));
        TestSupport.login(GUIDE, "123456");
        call(cb -> NewUserApi.applyNeed(mine.get(0).get("id").getAsString(), "t", cb));

        Activity centre = openManage("需求管理");
        // the newest application comes first
        clickRow(centre, "背包客阿明");
        // Tapping the application opens DemandDetailsActivity.
        assertEquals(DemandDetailsActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCompanyInvitesAGuideAndUnlinksIt() {
        int guide = uid(GUIDE);
        TestSupport.login(COMPANY, "123456");
        Activity centre = openManage("帐号管理");
        TestSupport.click(centre.findViewById(R.id.tv_Add_Sub_Account));
        Intent intent = shadowOf(centre).getNextStartedActivity();
        // The add-sub-account button starts the user search with type 1.
        assertEquals("1", intent.getStringExtra("type"));
        Activity search = Robolectric.buildActivity(SearchUserActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("" + guide);
        TestSupport.click(search.findViewById(R.id.tv_finish));
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(search, "邀请") != null));
        TestSupport.click(search, "邀请");
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(search, "已邀请") != null));
        JsonObject rel = st().filter(st().relations.values(), r -> r.get("toUid").getAsInt() == guide && r.get("uid").getAsInt() == uid(COMPANY)).get(0);
        // Inviting records a relation from the company to the guide with relationState 3.
        assertTrue(TestSupport.waitUntil(() -> rel.get("relationState").getAsInt() == 3));

        // the guide accepts in chat
        TestSupport.login(GUIDE, "123456");
        // The guide accepts through modifySunAccount with argument 2, as the chat does.
        call(cb -> NewUserApi.modifySunAccount(rel.get("id").getAsInt(), "2", "t", cb));

        TestSupport.login(COMPANY, "123456");
        Activity again = openManage("帐号管理");
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(again, "长安导游小王") != null));
        TestSupport.click(row(TestSupport.viewWithText(again, "长安导游小王")).findViewById(R.id.tv_UnBound));
        assertNotNull(TestSupport.viewWithText(again, "确定取消与“长安导游小王”的关联吗？"));
        TestSupport.click(again.findViewById(R.id.tv_DeleteAccountConfirm));
        // Unlinking must set the relation's relationState to 1 and then remove the guide's row.
        assertTrue(TestSupport.waitUntil(() -> rel.get("relationState").getAsInt() == 1));
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(again, "长安导游小王") == null));
    }

    @Test
    public void aCertifiedGuideSeesItsCertificationDocuments() {
        // A phone number that is new to the Store: 1395 followed by seven digits taken from
        // System.nanoTime, padded with zeros, so a remainder of 42137 gives 13950042137.
        String phone = "1395" + String.format("%07d", (int) (System.nanoTime() % 10000000));
        // The user and an approved personal certification with state 1 are created under the
        // Store's lock, so that the account counts as certified before login.
        synchronized (st()) {
            int uid = st().newUser(phone, "123456").get("uid").getAsInt();
            // what the personal certification job (PersonalCertActivity) files, approved by the platform
            JsonObject c = new JsonObject();
            c.addProperty("uid", uid);
            c.addProperty("state", 1);
            c.addProperty("name", "贺导");
            c.addProperty("tel", phone);
            c.addProperty("mailbox", "he@example.com");
            c.addProperty("serviceProvince", "陕西");
            c.addProperty("serviceCity", "西安");
            c.addProperty("guideNumbers", "D-6101-000123");
            st().personalCerts.put(uid, c);
            st().approve(uid);
        }
        TestSupport.login(phone, "123456");
        Activity centre = openManage("帐号管理");
        // The second tab lists certification documents. The personal one shows the name, the
        // service region joined as province-city and the guide number, and no 单位认证 entry may
        // appear.
        TestSupport.click(centre.findViewById(R.id.tv_tab2));
        TestSupport.layout(centre);
        assertTrue(TestSupport.waitUntil(() -> TestSupport.texts(centre).contains("贺导")));
        List<String> texts = TestSupport.texts(centre);
        assertTrue(texts.contains("个人认证"));
        assertTrue(texts.contains("陕西-西安"));
        assertTrue(texts.contains("D-6101-000123"));
        assertFalse(texts.contains("单位认证"));
    }
}
