/*
 * Shares a sight from its details screen into a recent one-to-one chat and checks that the other
 * user receives it as a card. The test first opens a chat with one of two fresh users and sends a
 * line, which gives the recent-contact picker a row that can be told apart. It then shares the
 * sight, picks that row by its last message, confirms, and waits for the picker to finish. Last,
 * it logs in as the friend and opens the conversation from the Message tab to find the place.
 */
package com.garderio.lvtu.me;

import android.app.Activity;

import com.garderio.lvtu.MainActivity;
import com.garderio.lvtu.R;
import com.garderio.lvtu.TestSupport;
import com.garderio.lvtu.main.ScenicSpotDetailsActivity;
import com.garderio.lvtu.main.SessionHelper;
import com.garderio.lvtu.nim.p2pchat.Chats;
import com.garderio.lvtu.nim.p2pchat.P2PChatActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Sharing a sight (and the chat side of sharing posts and trips): a share sheet's chat button picks a recent contact and sends the card. */
@RunWith(RobolectricTestRunner.class)
public class MessageNotificationActivityTest {

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    @Test
    public void aPlaceSharedIntoARecentChatArrivesAsACard() {
        String friend = Chats.newUser();
        // A second user who is never chatted with, so only the friend's conversation carries the
        // line the picker row is found by.
        Chats.newUser();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SessionHelper.startP2PSession(main, friend);
        // This line becomes the conversation's latest message, and the picker row is later clicked
        // by this text.
        Chats.say(Chats.started(main, P2PChatActivity.class), "推荐个景点吧");

        ScenicSpotDetailsActivity.start(main, "B001D0XA01");
        Activity spot = Chats.started(main, ScenicSpotDetailsActivity.class);
        // The details screen loads the sight asynchronously, so the share button is only tapped
        // once its name is shown.
        assertTrue(TestSupport.waitUntil(() -> TestSupport.texts(spot).contains("大雁塔")));
        TestSupport.click(spot.findViewById(R.id.img_Share_toolbar));
        TestSupport.click(spot, "分享点对点聊天");
        Activity pick = Chats.started(spot, MessageNotificationActivity.class);
        assertTrue(TestSupport.texts(pick).contains("选择一个分享"));
        Chats.clickRow(pick, "推荐个景点吧");
        // The confirmation names the friend, which shows that the chosen row belongs to the
        // friend's conversation and not to the second user.
        assertTrue(TestSupport.texts(pick).contains("是否分享给“" + Chats.name(friend) + "”？"));
        TestSupport.click(pick, "分享");
        assertTrue(TestSupport.waitUntil(pick::isFinishing));

        // Logs in as the friend before building a fresh MainActivity, so that the Message tab
        // lists the friend's conversations, with the shared card shown as [分享地点].
        Chats.login(Chats.phone(friend));
        Activity tab = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(tab.findViewById(R.id.tv_Tab_Message));
        Chats.clickRow(tab, "[分享地点]");
        assertTrue(TestSupport.texts(Chats.started(tab, P2PChatActivity.class)).contains("大雁塔"));
    }
}
