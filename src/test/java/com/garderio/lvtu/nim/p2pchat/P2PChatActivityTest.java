/*
 * These end-to-end tests cover one-to-one chat against the backend state that BackendStandIn
 * holds. They open a chat from a user's home page and send text and a trip card into it. They also
 * list a contact, open a chat from the list and remove the contact, accept a sub-account
 * invitation from its card in the chat, and refuse a service application from its card. Each test
 * creates fresh accounts through Chats, so state left in the backend by other tests does not get
 * in the way. Whichever account logged in last is the one the app acts as.
 */
package com.garderio.lvtu.nim.p2pchat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garderio.lvtu.MainActivity;
import com.garderio.lvtu.R;
import com.garderio.lvtu.TestSupport;
import com.garderio.lvtu.me.NewHomePageActivity;
import com.garderio.lvtu.me.SearchUserActivity;
import com.garderio.lvtu.server.BackendStandIn;
import com.garderio.lvtu.trip.MyTripActivity;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat one-to-one (from a home page's "聊天"), a trip shared through "+" and contacts. */
@RunWith(RobolectricTestRunner.class)
public class P2PChatActivityTest {

    /**
     * The backend is started once for the whole class and its state builds up from test to test.
     */
    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    /**
     * Opens userId's home page from a fresh MainActivity, then clicks its chat button;
     * Chats.started builds each screen from the intent its parent launched.
     */
    private static Activity chatFromHomePage(String userId) {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewHomePageActivity.start(main, userId);
        Activity home = Chats.started(main, NewHomePageActivity.class);
        TestSupport.click(home.findViewById(R.id.tv_toChat));
        return Chats.started(home, P2PChatActivity.class);
    }

    @Test
    public void chatFromAHomePageSendsTextAndATripCard() {
        String friend = Chats.newUser();
        // newUser left the app logged in as the friend; this line switches to the seeded account
        // so that it sends the messages.
        String me = Chats.login("13800000003");
        Activity chat = chatFromHomePage(friend);
        Chats.say(chat, "你好，想约你一起去北京");
        assertTrue(TestSupport.texts(chat).contains("你好，想约你一起去北京"));
        // Sending records a directed contact whose key is "sender>receiver".
        assertTrue(BackendStandIn.state().contacts.contains(me + ">" + friend));

        TestSupport.click(chat, "+");
        TestSupport.click((View) TestSupport.viewWithText(chat, "分享行程").getParent());
        // The trip picker is started for a result, and it is built by hand from the intent that
        // was captured here.
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        Activity trips = Robolectric.buildActivity(MyTripActivity.class, pick.intent).setup().get();
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(trips, "北京一日文化游") != null));
        View row = TestSupport.viewWithText(trips, "北京一日文化游");
        while (row.findViewById(R.id.img_more) == null) row = (View) row.getParent();
        TestSupport.click(row.findViewById(R.id.img_more));
        TestSupport.click(trips, "发送");
        assertTrue(TestSupport.waitUntil(trips::isFinishing));
        // The trip screen's result is delivered to the chat by hand, under the request intent it
        // was started with.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(trips).getResultIntent());
        TestSupport.settle();
        assertTrue(TestSupport.texts(chat).contains("北京一日文化游"));
    }

    @Test
    public void contactsOpenAChatAndCanBeRemoved() {
        String friend = Chats.newUser();
        String name = BackendStandIn.state().user(Integer.parseInt(friend)).get("username").getAsString();
        // Created last, so this is the logged-in account that opens the chat.
        String me = Chats.newUser();
        // Only opening the chat comes before the contacts check, and that is enough for the friend
        // to appear in the list.
        chatFromHomePage(friend);

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.tv_Tab_Message));
        TestSupport.click(main, "历史联系人");
        Activity contacts = Chats.started(main, ContactsListActivity.class);
        assertTrue(TestSupport.texts(contacts).contains(name));
        TestSupport.click(contacts, "私信");
        // The chat is addressed through its "account" extra, which must carry the friend's uid.
        assertEquals(friend, Chats.started(contacts, P2PChatActivity.class).getIntent().getStringExtra("account"));

        TestSupport.click(contacts, "移除");
        TestSupport.click(contacts, "确定");
        // Waits because the list changes only after the backend confirms the removal.
        assertTrue(TestSupport.waitUntil(() -> !TestSupport.texts(contacts).contains(name)));
        assertFalse(BackendStandIn.state().contacts.contains(me + ">" + friend));
    }

    @Test
    public void aGuideAcceptsASubAccountInvitationFromItsCard() {
        String guide = Chats.newUser();
        // The merchant is created last, so it is logged in when the invitation is sent.
        String merchant = Chats.newUser();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SearchUserActivity.start(main, guide, "1");
        Activity search = Chats.started(main, SearchUserActivity.class);
        TestSupport.click(search.findViewById(R.id.tv_Associate));
        assertTrue(TestSupport.waitUntil(() -> TestSupport.texts(search).contains("已邀请")));

        // Switches to the guide so the invitation shows up in its message list.
        Chats.login(Chats.phone(guide));
        Activity tab = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(tab.findViewById(R.id.tv_Tab_Message));
        Chats.clickRow(tab, "[邀请关联向导]");
        Activity chat = Chats.started(tab, P2PChatActivity.class);
        View card = TestSupport.viewWithText(chat, "对方向您发出关联向导邀请");
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        TestSupport.click(card);
        assertTrue(TestSupport.waitUntil(() -> TestSupport.texts(chat).contains("您是否同意Ta的关联邀请？")));
        TestSupport.click(chat, "同意");
        // The relation changes asynchronously, so the test polls until the merchant-to-guide
        // record reaches state 2.
        assertTrue(TestSupport.waitUntil(() -> relationState(merchant, guide) == 2));
    }

    @Test
    public void theOwnerRefusesFromTheApplicationCardInTheChat() {
        String owner = Chats.newUser();
        String guide = Chats.newUser();
        JsonObject application = Chats.applyAsGuide(owner, guide);
        // applyAsGuide left the guide logged in; the owner has to be logged in to see the
        // application card.
        Chats.login(Chats.phone(owner));
        Activity chat = chatFromHomePage(guide);
        assertTrue(TestSupport.texts(chat).contains(Chats.name(guide) + "向你发出服务申请"));
        TestSupport.click(chat, "拒绝");
        assertTrue(TestSupport.waitUntil(() -> TestSupport.texts(chat).contains("服务申请已被拒绝")));
        // The application is the backend's own object, so the refusal's applyState change shows up
        // here.
        assertEquals(3, application.get("applyState").getAsInt());
    }

    /**
     * Answers the relationState of the first record going from merchant to guide, or 0 when there
     * is none, so a waiting poll keeps trying.
     */
    private static int relationState(String merchant, String guide) {
        for (JsonObject rel : BackendStandIn.state().relations.values()) {
            if (rel.get("uid").getAsString().equals(merchant) && rel.get("toUid").getAsString().equals(guide)) {
                return rel.get("relationState").getAsInt();
            }
        }
        return 0;
    }
}
