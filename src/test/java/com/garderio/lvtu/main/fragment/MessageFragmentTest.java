/*
 * Drives the main screen's message tab under Robolectric against a backend that is started once
 * for the class. The tests check the unread badge and the conversation list, opening a chat from a
 * row, and the accept and refuse dialogs for a guide's service application. Each test creates its
 * own accounts through Chats. It switches the logged-in account with Chats.login before rebuilding
 * the tab, because every test shares the same backend state.
 */
package com.garderio.lvtu.main.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.garderio.lvtu.MainActivity;
import com.garderio.lvtu.R;
import com.garderio.lvtu.TestSupport;
import com.garderio.lvtu.login.LoginActivity;
import com.garderio.lvtu.main.SessionHelper;
import com.garderio.lvtu.nim.p2pchat.Chats;
import com.garderio.lvtu.nim.p2pchat.P2PChatActivity;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Conversations and unread count on tab 3, and answering a guide's application. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    @BeforeClass
    public static void backend() {
        // Runs once before any test, and the backend keeps its data for the whole class, so every
        // test works with freshly created users instead of relying on earlier ones.
        TestSupport.startBackend();
    }

    private static Activity messageTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.tv_Tab_Message));
        // Settling lets the tab's conversation load finish before callers read texts or click
        // rows. A fresh MainActivity is built each time so that it picks up whichever account
        // Chats.login made current.
        TestSupport.settle();
        return main;
    }

    @Test
    public void conversationsShowTheUnreadCountUntilOpened() {
        String me = Chats.newUser();
        String friend = Chats.newUser();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SessionHelper.startP2PSession(main, me);
        Activity chat = Chats.started(main, P2PChatActivity.class);
        Chats.say(chat, "明天一起去华山吗");
        Chats.say(chat, "早上七点出发");

        Chats.login(Chats.phone(me));
        Activity tab = messageTab();
        TextView badge = tab.findViewById(R.id.tv_Tab_Unread);
        // The badge fills asynchronously, so it is polled. Two messages were sent, so the expected
        // count is "2".
        assertTrue(TestSupport.waitUntil(() -> badge.getVisibility() == View.VISIBLE));
        assertEquals("2", badge.getText().toString());
        assertTrue(TestSupport.texts(tab).contains("早上七点出发"));
        assertTrue(TestSupport.texts(tab).contains(Chats.name(friend)));

        // The row is found by its preview, which is the last message sent. Opening it must start a
        // P2PChatActivity that also shows the earlier message.
        Chats.clickRow(tab, "早上七点出发");
        Activity opened = Chats.started(tab, P2PChatActivity.class);
        assertTrue(TestSupport.texts(opened).contains("明天一起去华山吗"));
        assertTrue(TestSupport.texts(opened).contains(Chats.name(friend)));
        // The badge belongs to the main activity, which stays alive behind the chat, so polling
        // the same view shows it hidden once the conversation counts as read.
        assertTrue(TestSupport.waitUntil(() -> badge.getVisibility() == View.GONE));
        // The chat is opened for the friend's account, which is carried as the "account" extra.
        assertEquals(friend, opened.getIntent().getStringExtra("account"));
    }

    @Test
    public void ownerAcceptsAGuidesApplicationAndTheChatOpens() {
        String owner = Chats.newUser();
        String guide = Chats.newUser();
        // The returned application is read again after the owner answers, so the applyState
        // assertions rely on it being the record the backend changes: 2 after acceptance here, and
        // 3 after refusal in the next test.
        JsonObject application = Chats.applyAsGuide(owner, guide);

        Chats.login(Chats.phone(owner));
        Activity tab = messageTab();
        Chats.clickRow(tab, "[服务申请]");
        // Clicking the application row opens a dialog that names the guide. Accepting it opens the
        // chat with the guide as its "account" extra.
        assertTrue(TestSupport.texts(tab).contains("是否同意" + Chats.name(guide) + "为你服务？"));
        TestSupport.click(tab, "同意");
        Activity chat = Chats.started(tab, P2PChatActivity.class);
        assertEquals(guide, chat.getIntent().getStringExtra("account"));
        assertEquals(2, application.get("applyState").getAsInt());

        // Switching to the guide shows that the acceptance left a feedback row in the guide's own
        // list.
        Chats.login(Chats.phone(guide));
        Activity guideTab = messageTab();
        assertTrue(TestSupport.texts(guideTab).contains("[服务反馈]"));
    }

    @Test
    public void theApplicantWaitsThenIsToldOfTheRefusalAndMayDeleteTheSession() {
        String owner = Chats.newUser();
        String guide = Chats.newUser();
        JsonObject application = Chats.applyAsGuide(owner, guide);
        // No login happens here, so the tab opens for whichever account is current after
        // applyAsGuide, and the test expects the applicant's waiting notice.
        Activity tab = messageTab();
        Chats.clickRow(tab, "[服务申请]");
        assertTrue(TestSupport.waitUntil(() -> TestSupport.texts(tab).contains("请等待对方同意后即可聊天")));
        TestSupport.click(tab, "知道了");

        Chats.login(Chats.phone(owner));
        Activity ownerTab = messageTab();
        Chats.clickRow(ownerTab, "[服务申请]");
        TestSupport.click(ownerTab, "拒绝");
        // Refusing removes the application row from the owner's list, and the poll ends as soon as
        // the row is gone.
        assertTrue(TestSupport.waitUntil(() -> !TestSupport.texts(ownerTab).contains("[服务申请]")));
        assertEquals(3, application.get("applyState").getAsInt());

        Chats.login(Chats.phone(guide));
        Activity guideTab = messageTab();
        Chats.clickRow(guideTab, "[服务申请]");
        assertTrue(TestSupport.waitUntil(() -> TestSupport.texts(guideTab).contains("服务申请已被对方拒绝，是否删除该条会话？")));
        TestSupport.click(guideTab, "删除");
        // Deleting the only conversation leaves the empty-list text.
        assertTrue(TestSupport.waitUntil(() -> TestSupport.texts(guideTab).contains("还没有会话")));
    }

    @Test
    public void loggedOutUserChoosingMessagesGoesToLogin() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.tv_Tab_Message));
        // No settle is needed here: the click itself starts LoginActivity, which is checked
        // through the shadow's record of the next started activity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
