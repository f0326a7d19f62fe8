/*
 * Drives the app's post screens under Robolectric and checks each flow twice: once in the shown
 * views and once in the records of BackendStandIn's shared Store. The flows are the feeds of
 * MainActivity's dynamic tab, the detail screen, publishing, editing, promoting, deleting and
 * sharing. backend() snapshots the store's posts, comments and post likes once, and restorePosts()
 * writes them back, so tests may add, edit or delete posts freely. Tests find posts by title
 * through dynamic() and never by position, because their run order is not fixed. Robolectric only
 * records started Intents, so each next screen is built by hand from the Intent the previous
 * screen recorded.
 */
package com.garderio.lvtu.dynamic;

import android.app.Activity;
import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.netease.nim.uikit.common.media.imagepicker.ui.ImagePickerActivity;
import com.dueeeke.videoplayer.player.VideoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.garderio.lvtu.MainActivity;
import com.garderio.lvtu.R;
import com.garderio.lvtu.TestSupport;
import com.garderio.lvtu.login.LoginActivity;
import com.garderio.lvtu.main.SeePhotoActivity;
import com.garderio.lvtu.main.SeeVideoActivity;
import com.garderio.lvtu.trip.MyTripActivity;
import com.garderio.lvtu.server.BackendStandIn;
import com.garderio.lvtu.observers.DynamicOperationObservable;
import com.garderio.lvtu.observers.OnActivityResultObservable;
import com.garderio.lvtu.server.Store;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Posts ("dynamics") from tab 1 of MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class DynamicJobsTest {

    /**
     * Posts are keyed by their id and hold deep copies, while comments keep the same JsonObject
     * references as the store.
     */
    private static final Map<Integer, JsonObject> dynamics = new HashMap<>(), comments = new HashMap<>();
    /**
     * Post-like keys present before any test; their format is uid + ":" + postId.
     */
    private static final Set<String> likes = new HashSet<>();

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
        Store st = BackendStandIn.state();
        // deepCopy matters because editOwnPost and promoteOwnPost change fields on the live store
        // objects; a plain reference would capture those edits, and restorePosts would then put
        // back the edited posts.
        for (JsonObject d : st.dynamics.values()) dynamics.put(d.get("id").getAsInt(), d.deepCopy());
        comments.putAll(st.comments);
        likes.addAll(st.dynamicLikes);
    }

    /** The backend stand-in serves the whole test run: the posts go back as they were for the other classes. */
    @AfterClass
    public static void restorePosts() {
        Store st = BackendStandIn.state();
        st.dynamics.clear();
        st.dynamics.putAll(dynamics);
        st.comments.clear();
        st.comments.putAll(comments);
        // retainAll removes only the post likes added while this class ran, such as the one in
        // readLikeCommentAndReply, and keeps the seeded ones.
        st.dynamicLikes.retainAll(likes);
        // Removes the follow created in browseRecommendedAndFollowed; follow keys have the form
        // followerUid + ">" + followeeUid, here user 13800000002 following 13800000001.
        st.follows.remove(uid("13800000002") + ">" + uid("13800000001"));
    }

    /** The app's observables are static: screens of earlier tests must not hear this test's changes. */
    @Before
    public void forgetEarlierScreens() {
        // Activities built in earlier tests stay registered on these singletons; without clearing
        // them, a post change made here would also reach those old screens.
        DynamicOperationObservable.getInstance().deleteObservers();
        OnActivityResultObservable.getInstance().deleteObservers();
    }

    /**
     * Each call builds a fresh MainActivity through setup(), so it picks up whichever user is
     * logged in at that moment.
     */
    private static Activity dynamicTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.tv_Tab_Dynamic));
        // Settling lets the feed pages load and lay out before callers search them.
        TestSupport.settle();
        return main;
    }

    /** Clicks the feed card showing the title and opens the detail screen that it starts. */
    private static Activity openCard(Activity from, String title) {
        // find skips views that are not VISIBLE, so only cards the pager actually shows can match.
        View v = find(from.findViewById(R.id.viewPager), title);
        // on a phone's screen the card may lie further down: scroll the feeds as a person would
        for (int i = 0; v == null && i < 5; i++) {
            // After five half-screen scrolls with no match, the assertNotNull below fails and
            // reports the title.
            scrollFeeds(from, false);
            v = find(from.findViewById(R.id.viewPager), title);
        }
        assertNotNull(title, v);
        while (v.getId() != R.id.rl) v = (View) v.getParent();
        TestSupport.click(v);
        // getNextStartedActivity consumes the recorded Intent, so a second call would not return
        // it again.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(DynamicDetailsPhotoActivity.class.getName(), next.getComponent().getClassName());
        // Building from that Intent hands the detail screen its extras, such as the dynamicId that
        // shown() later parses.
        Activity detail = Robolectric.buildActivity(DynamicDetailsPhotoActivity.class, next).setup().get();
        TestSupport.settle();
        // Confirms the detail screen loaded the post that was tapped, not merely some detail
        // screen.
        assertTrue(TestSupport.texts(detail).contains(title));
        return detail;
    }

    /** Scrolls each feed page of tab 1 half a screen down, or back to its top. */
    private static void scrollFeeds(Activity main, boolean toTop) {
        ViewGroup pager = main.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Pager children without an mRecyclerView are skipped.
            RecyclerView list = pager.getChildAt(i).findViewById(R.id.mRecyclerView);
            if (list == null) continue;
            if (toTop) list.scrollToPosition(0);
            else list.scrollBy(0, list.getHeight() / 2);
        }
        // A layout pass after scrolling binds newly exposed items as children, so the next find
        // can see them.
        TestSupport.layout(main);
    }

    /** The first shown view under root whose text is the given text. */
    private static View find(View root, String text) {
        // The search is depth-first with children in index order, and the whole text must match
        // exactly. Any view that is not VISIBLE prunes its subtree, so text inside INVISIBLE or
        // GONE views never matches.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Returns the pager child that contains the text; the followed feed is picked out this way by
     * its empty-state text.
     */
    private static View page(Activity main, String text) {
        ViewGroup pager = main.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (find(pager.getChildAt(i), text) != null) return pager.getChildAt(i);
        }
        throw new AssertionError("no page shows " + text);
    }

    /**
     * Scans the live store and returns the first post with that title, or null. If two posts share
     * a title, which one wins depends on the map's iteration order.
     */
    private static JsonObject dynamic(String title) {
        for (JsonObject d : BackendStandIn.state().dynamics.values()) {
            if (title.equals(d.get("title").getAsString())) return d;
        }
        return null;
    }

    private static int uid(String phone) {
        // An unknown phone makes userByPhone return null, so the chained get throws a
        // NullPointerException.
        return BackendStandIn.state().userByPhone(phone).get("uid").getAsInt();
    }

    /** The recommended feed shows the published posts; after following an author, the followed feed shows theirs. */
    @Test
    public void browseRecommendedAndFollowed() {
        // User 13800000002 follows the card's author, who is the user that restorePosts unfollows:
        // 13800000001.
        TestSupport.login("13800000002", "123456");
        Activity main = dynamicTab();
        Activity detail = openCard(main, "大雁塔的黄昏");
        TestSupport.click(detail.findViewById(R.id.tv_attention));
        // The follow request replies asynchronously, so the test waits until the label changes.
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(detail, "已关注") != null));
        assertTrue(BackendStandIn.state().follows(uid("13800000002"), uid("13800000001")));

        // Before its refresh the followed page still shows its empty-state text, which is how
        // page() finds it.
        TestSupport.click(main.findViewById(R.id.tv_Attention));
        View followed = page(main, "暂无动态");
        ((SmartRefreshLayout) followed.findViewById(R.id.mRefreshLayout)).autoRefresh();
        assertTrue(TestSupport.waitUntil(() -> find(followed, "大雁塔的黄昏") != null));
        // This post is user 13800000003's (editOwnPost opens it as their own), and that user is
        // not followed, so it must not appear.
        assertNull(find(followed, "夜爬华山"));
    }

    /** The comment card under the detail showing the text. */
    private static View commentCard(Activity detail, String text) {
        View card = TestSupport.viewWithText(detail, text);
        while (card.findViewById(R.id.tv_Reply) == null) card = (View) card.getParent();
        return card;
    }

    /** Read a post and see its photos, like it, comment on it, like the comment; its publisher replies. */
    @Test
    public void readLikeCommentAndReply() {
        // User 13800000003 likes and comments; later the publisher, 13800000001, replies.
        TestSupport.login("13800000003", "123456");
        Activity detail = openCard(dynamicTab(), "大雁塔的黄昏");
        assertTrue(TestSupport.texts(detail).contains("傍晚的大雁塔北广场，音乐喷泉准时开场。"));
        TestSupport.click(detail.findViewById(R.id.img_vP_photo));
        // Only the started Intent is checked; the photo viewer itself is never built.
        assertEquals(SeePhotoActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        TextView like = detail.findViewById(R.id.tv_Like);
        TestSupport.click(like);
        // Expects the seeded post to have no likes yet, so one like makes the count read 1.
        assertTrue(TestSupport.waitUntil(() -> "1".equals(like.getText().toString())));
        int id = dynamic("大雁塔的黄昏").get("id").getAsInt();
        assertTrue(BackendStandIn.state().dynamicLikes.contains(uid("13800000003") + ":" + id));

        ((EditText) detail.findViewById(R.id.et_content)).setText("拍得真好");
        TestSupport.click(detail.findViewById(R.id.tv_send));
        TextView count = detail.findViewById(R.id.tv_ToComment);
        // The comment counter also starts at 0 on the seeded post.
        assertTrue(TestSupport.waitUntil(() -> "1".equals(count.getText().toString())));
        TestSupport.click(commentCard(detail, "拍得真好").findViewById(R.id.tv_Like));
        // The size of exactly 1 holds only if no earlier test in the run liked a comment.
        assertTrue(TestSupport.waitUntil(() -> BackendStandIn.state().commentLikes.size() == 1));

        // Switching user and then building a new MainActivity makes the detail screen show the
        // post as its owner sees it.
        TestSupport.login("13800000001", "123456");
        Activity own = openCard(dynamicTab(), "大雁塔的黄昏");
        // Tapping Reply on the comment card targets that comment, so the text sent next becomes a
        // reply to it.
        TestSupport.click(commentCard(own, "拍得真好").findViewById(R.id.tv_Reply));
        ((EditText) own.findViewById(R.id.et_content)).setText("谢谢");
        TestSupport.click(own.findViewById(R.id.tv_send));
        // The cleared input field shows that the send finished, not only that the text is
        // displayed.
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(own, "谢谢") != null
                && ((EditText) own.findViewById(R.id.et_content)).length() == 0));
        JsonObject comment = null, reply = null;
        for (JsonObject c : BackendStandIn.state().comments.values()) {
            if ("拍得真好".equals(c.get("value").getAsString())) comment = c;
            if ("谢谢".equals(c.get("value").getAsString())) reply = c;
        }
        // The reply's fid must equal the comment's id; that is how a reply points at its parent.
        // With duplicate texts, the last match in iteration order is the one compared.
        assertEquals(comment.get("id").getAsInt(), reply.get("fid").getAsInt());
    }


    /**
     * A depth-first search that returns the first view of the type, root included; unlike find, it
     * ignores visibility.
     */
    private static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A video post's detail opens the vertical video feed, which plays it; a tap pauses it. */
    @Test
    public void watchVideoFeed() {
        // No login step: the video post is opened from the feed as whoever is logged in at this
        // point.
        Activity detail = openCard(dynamicTab(), "兵马俑一号坑");
        TestSupport.click(detail.findViewById(R.id.img_status));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), next.getComponent().getClassName());
        Activity video = Robolectric.buildActivity(VideoActivity.class, next).setup().get();
        TestSupport.settle();
        assertEquals("兵马俑一号坑", ((TextView) video.findViewById(R.id.tv_title)).getText().toString());
        VideoView player = first(video.getWindow().getDecorView(), VideoView.class);
        // Playback is expected to start as soon as the screen is set up, without a tap.
        assertTrue(player.isPlaying());
        // The tap goes to the player's own control view, which toggles playback to paused.
        TestSupport.click(first(player, MyVodControlView.class));
        assertFalse(player.isPlaying());
    }

    /** Writes a small PNG into the image picker's folder. */
    private static File pictureOnDevice() throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"), "lvtu-pictures");
        // The folder is reused across runs; mkdirs returns false when it already exists, and that
        // result is ignored.
        dir.mkdirs();
        // The folder is set as the picker's folder before the picker screen is built.
        System.setProperty("nim.imagepicker.dir", dir.getPath());
        File png = new File(dir, "p1.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A blank 40x40 ARGB bitmap; PNG is lossless, so the quality value of 100 has no
            // effect.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /** Answers the activity's last started picker: opens it, taps the picture and "完成", and hands its result back. */
    private static void pickPicture(Activity from) {
        // The original Intent is kept for receiveResult so the request code matches; the picker is
        // built from a copy.
        Intent pick = shadowOf(from).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, new Intent(pick)).setup().get();
        // The parent of the file-name label is the tappable grid cell.
        TestSupport.click((View) TestSupport.viewWithText(picker, "p1.png").getParent());
        // The picker may finish on the tap alone; only if it stays open is its confirm button,
        // labelled with the 1 of 9 count, clicked.
        if (!picker.isFinishing()) TestSupport.click(picker, "完成(1/9)");
        shadowOf(from).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        TestSupport.settle();
    }

    /** Publish a photo post, linked to one of my trips, from tab 1's send button; once reviewed it shows in the feed. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void publishPhotoPost() throws Exception {
        // The picture must exist before the picker screen lists its folder.
        File png = pictureOnDevice();
        TestSupport.login("13800000003", "123456");
        Activity main = dynamicTab();
        // The send button opens a menu; picking the picture option records the start of
        // SendDynamicActivity.
        TestSupport.click(main.findViewById(R.id.img_Send_Dynamic));
        TestSupport.click(main.findViewById(R.id.tv_send_picture));
        Intent next = shadowOf(main).getNextStartedActivity();
        Activity send = Robolectric.buildActivity(SendDynamicActivity.class, next).setup().get();
        TestSupport.settle();
        ((EditText) send.findViewById(R.id.et_title)).setText("城墙骑行");
        ((EditText) send.findViewById(R.id.et_content)).setText("南门上城墙，一圈十四公里。");

        // The cover goes through two result screens, send to crop and crop to gallery. Each result
        // is answered by hand, the gallery with the PNG's Uri and the crop with its own result
        // Intent.
        TestSupport.click(send.findViewById(R.id.rl_coverLayout));
        Intent cropIntent = shadowOf(send).getNextStartedActivityForResult().intent;
        Activity crop = Robolectric.buildActivity(CropPictureActivity.class, cropIntent).setup().get();
        TestSupport.click(crop.findViewById(R.id.tv_PhotoAlbumSel));
        Intent gallery = shadowOf(crop).getNextStartedActivityForResult().intent;
        shadowOf(crop).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        TestSupport.settle();
        TestSupport.click(crop.findViewById(R.id.tv_rightText));
        // The crop screen finishes only after saving, which may complete later, hence the wait.
        assertTrue(TestSupport.waitUntil(crop::isFinishing));
        shadowOf(send).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());

        // The add tile inside the photo grid, found by its exact text.
        TestSupport.click(find(send.findViewById(R.id.mRecyclerView), "添加"));
        TestSupport.click(send.findViewById(R.id.tv_toAlbum));
        pickPicture(send);
        // Chooses the location entry by its visible text.
        TestSupport.click(send, "陕西省-渭南市");

        View addTrip = TestSupport.viewWithText(send, "添加行程");
        while (addTrip.getId() != R.id.rl_Trip) addTrip = (View) addTrip.getParent();
        // On the small 360x640 screen this test uses, the row must still be reachable by
        // scrolling.
        assertTrue(TestSupport.reachable(send, addTrip));
        TestSupport.click(addTrip);
        Intent pickTrip = shadowOf(send).getNextStartedActivityForResult().intent;
        Activity trips = Robolectric.buildActivity(MyTripActivity.class, new Intent(pickTrip)).setup().get();
        TestSupport.settle();
        RecyclerView tripList = trips.findViewById(R.id.mRecyclerView);
        // img_more on the first trip marks it as chosen, and the toolbar's right text confirms the
        // choice.
        TestSupport.click(tripList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_more));
        TestSupport.click(trips.findViewById(R.id.toolbar_tv_right));
        shadowOf(send).receiveResult(pickTrip, Activity.RESULT_OK, shadowOf(trips).getResultIntent());
        TestSupport.settle();
        assertTrue(TestSupport.texts(send).contains("北京一日文化游"));

        assertTrue(TestSupport.reachable(send, send.findViewById(R.id.tv_sendDynamic)));
        TestSupport.click(send.findViewById(R.id.tv_sendDynamic));
        assertTrue(TestSupport.waitUntil(send::isFinishing));

        JsonObject d = dynamic("城墙骑行");
        // A new post is saved with state 1, the waiting-for-review state, and only shows in the
        // feed after review.
        assertEquals(1, d.get("state").getAsInt());
        assertTrue(d.get("coverUrl").getAsString().contains("/oss/"));
        // valueUrl holds the photo URLs as a JSON array string.
        assertTrue(d.get("valueUrl").getAsString().startsWith("[\""));
        assertEquals(1, d.getAsJsonArray("trips").size());
        // Approving the post in the store lets the refreshed recommended feed include it.
        BackendStandIn.state().review(d.get("id").getAsInt(), true);
        // the recommended feed is tab 1's first page
        ((SmartRefreshLayout) ((ViewGroup) main.findViewById(R.id.viewPager)).getChildAt(0).findViewById(R.id.mRefreshLayout)).autoRefresh();
        TestSupport.settle();
        // openCard fails unless the new post's card can be found and opened.
        openCard(main, "城墙骑行");
    }

    /** Opens my post and its "more" sheet. */
    private static Activity ownPostSheet(String title) {
        // User 13800000003 is the author of the posts this helper is used with, so the sheet shows
        // the owner's actions.
        TestSupport.login("13800000003", "123456");
        Activity detail = openCard(dynamicTab(), title);
        TestSupport.click(detail, "分享");
        return detail;
    }

    private static JsonObject shown(Activity detail) {
        // The dynamicId extra is a string and is parsed here; after a delete the lookup returns
        // null.
        return BackendStandIn.state().dynamics.get(Integer.parseInt(detail.getIntent().getStringExtra("dynamicId")));
    }

    /** Edit my post from the detail's sheet; it goes back to review. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void editOwnPost() {
        Activity detail = ownPostSheet("夜爬华山");
        TestSupport.click(detail.findViewById(R.id.tv_Edit));
        Intent next = shadowOf(detail).getNextStartedActivity();
        // The controller is kept so the screen can be destroyed at the end.
        ActivityController<ModifyDynamicActivity> screen = Robolectric.buildActivity(ModifyDynamicActivity.class, next).setup();
        Activity modify = screen.get();
        TestSupport.settle();
        EditText title = modify.findViewById(R.id.et_title);
        // The suffix is added to whatever the title currently reads, so the check does not depend
        // on the seeded text.
        String edited = title.getText() + "（修订）";
        title.setText(edited);
        assertTrue(TestSupport.reachable(modify, modify.findViewById(R.id.tv_sendDynamic)));
        TestSupport.click(modify.findViewById(R.id.tv_sendDynamic));
        assertTrue(TestSupport.waitUntil(modify::isFinishing));
        JsonObject d = shown(detail);
        assertEquals(edited, d.get("title").getAsString());
        // An edited post goes back to state 1.
        assertEquals(1, d.get("state").getAsInt());
        // Approving it again means later tests in this class find the post published.
        BackendStandIn.state().review(d.get("id").getAsInt(), true);
        // Destroying the screen leaves no live activity behind it.
        screen.destroy();
    }

    /** Delete my post after confirming. */
    @Test
    public void deleteOwnPost() {
        // a published post of mine, as a copy of my seeded one
        JsonObject post = dynamic("故宫的雪").deepCopy();
        // A fresh id keeps the copy from replacing the seeded post under the same map key.
        post.addProperty("id", BackendStandIn.state().id());
        post.addProperty("title", "要删掉的动态");
        post.addProperty("addTime", Store.now());
        BackendStandIn.state().dynamics.put(post.get("id").getAsInt(), post);
        Activity detail = ownPostSheet("要删掉的动态");
        TestSupport.click(detail.findViewById(R.id.tv_Delete));
        // Deletion happens only after the confirm button in the dialog.
        TestSupport.click(detail, "确定");
        assertTrue(TestSupport.waitUntil(detail::isFinishing));
        assertNull(shown(detail));
    }

    /** Promote my published post to the top of the list; while that is pending, editing is refused. */
    @Test
    public void promoteOwnPost() {
        // Promotion needs a published post, and this seeded post is published and owned by user
        // 13800000003.
        Activity detail = ownPostSheet("故宫的雪");
        TestSupport.click(detail.findViewById(R.id.tv_Promote));
        TestSupport.click(detail.findViewById(R.id.tv_ToListTop));
        // ll_AddCover starts the gallery for a result, which is answered with a fresh PNG.
        TestSupport.click(detail.findViewById(R.id.ll_AddCover));
        Intent gallery = shadowOf(detail).getNextStartedActivityForResult().intent;
        try {
            // pictureOnDevice declares Exception and this method does not, so the exception is
            // wrapped.
            shadowOf(detail).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pictureOnDevice())));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        TestSupport.settle();
        // Clears the recorded starts so the final assertNull only sees starts made after this
        // point.
        shadowOf(detail).clearNextStartedActivities();
        ((EditText) detail.findViewById(R.id.et_Main_Title)).setText("故宫初雪");
        ((EditText) detail.findViewById(R.id.et_Vice_Title)).setText("红墙白雪");
        TestSupport.click(detail.findViewById(R.id.tv_Submit));
        JsonObject d = dynamic("故宫的雪");
        // d is the live store object, so the wait sees the store change to listToppingType 1 once
        // the submit is handled.
        assertTrue(TestSupport.waitUntil(() -> d.get("listToppingType").getAsInt() == 1));
        assertEquals("故宫初雪", d.get("toppingTitle").getAsString());
        assertTrue(d.get("toppingUrl").getAsString().contains("/oss/"));

        TestSupport.settle();
        TestSupport.click(detail.findViewById(R.id.img_share));
        TestSupport.click(detail.findViewById(R.id.tv_Edit));
        // While the topping is pending, the edit action shows a refusal message instead of opening
        // the editor.
        assertNotNull(TestSupport.viewWithText(detail, "该动态已投放列表置顶展示（审核中），暂不支持修改内容。"));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** Share someone's post to WeChat (the share service reports success) and copy its link. */
    @Test
    public void sharePost() {
        Activity detail = openCard(dynamicTab(), "大雁塔的黄昏");
        TestSupport.click(detail.findViewById(R.id.img_share));
        // 别人的动态：可举报、复制，不可推广、编辑、删除
        assertNotNull(TestSupport.viewWithText(detail, "举报"));
        assertNull(TestSupport.viewWithText(detail, "编辑"));
        assertNull(TestSupport.viewWithText(detail, "推广"));
        TestSupport.click(detail.findViewById(R.id.tv_weChat));
        // The success toast comes from the share callback, so the test waits for it.
        assertTrue(TestSupport.waitUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast())));

        TestSupport.click(detail.findViewById(R.id.img_share));
        TestSupport.click(detail.findViewById(R.id.tv_Copy));
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link must contain the post's id.
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.contains(dynamic("大雁塔的黄昏").get("id").getAsString()));
    }

    /** Publish a video post: pick a local video, preview it, send it with its first frame as cover. */
    @Test
    public void publishVideoPost() throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"), "lvtu-videos");
        dir.mkdirs();
        File video = new File(dir, "walk.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // The file is 2048 zero bytes and is never decoded as a video. The frame registered
            // below for its path, at time 1, gives the cover a 36x64 bitmap.
            out.write(new byte[2048]);
        }
        System.setProperty("lvtu.video.dir", dir.getPath());
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 1, Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888));
        // Granting these permissions up front lets the video screens proceed without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        TestSupport.login("13800000003", "123456");
        Activity main = dynamicTab();
        TestSupport.click(main.findViewById(R.id.img_Send_Dynamic));
        TestSupport.click(main.findViewById(R.id.tv_send_video));
        // The screens chain from the local video list to the preview and then to the send screen,
        // each built from the previous screen's recorded Intent.
        Activity local = Robolectric.buildActivity(LocalVideoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView videos = local.findViewById(R.id.mRecyclerView);
        TestSupport.click(videos.findViewHolderForAdapterPosition(0).itemView);
        Activity preview = Robolectric.buildActivity(SeeVideoActivity.class, shadowOf(local).getNextStartedActivity()).setup().get();
        TestSupport.click(preview, "下一步");
        Activity send = Robolectric.buildActivity(SendDynamicActivity.class, shadowOf(preview).getNextStartedActivity()).setup().get();
        // The list screen finishes once the flow has moved on to the send screen.
        assertTrue(local.isFinishing());
        TestSupport.settle();
        ((EditText) send.findViewById(R.id.et_title)).setText("城墙根下散步");
        ((EditText) send.findViewById(R.id.et_content)).setText("傍晚的顺城巷。");
        TestSupport.click(send, "陕西省-渭南市");
        TestSupport.click(send.findViewById(R.id.tv_sendDynamic));
        // The latest toast becomes the failure message, so a refused send shows its reason.
        assertTrue(ShadowToast.getTextOfLatestToast() + "", TestSupport.waitUntil(send::isFinishing));

        JsonObject d = dynamic("城墙根下散步");
        // Type 2 marks a video post; the video and its cover are uploaded to separate paths.
        assertEquals(2, d.get("type").getAsInt());
        assertTrue(d.get("valueUrl").getAsString().contains("/oss/video/"));
        assertTrue(d.get("coverUrl").getAsString().contains("/oss/image/"));
    }

    /** Rules: sending needs a login and a title and text; only a published post can be promoted. */
    @Test
    public void sendAndPromoteRules() {
        // This part expects no user to be logged in, so sending redirects to the login screen.
        Activity main = dynamicTab();
        TestSupport.click(main.findViewById(R.id.img_Send_Dynamic));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        TestSupport.login("13800000003", "123456");
        Activity send = Robolectric.buildActivity(SendDynamicActivity.class).setup().get();
        // With both fields empty, the title is checked first; the content check follows once a
        // title is present.
        TestSupport.click(send.findViewById(R.id.tv_sendDynamic));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.et_title)).setText("标题");
        TestSupport.click(send.findViewById(R.id.tv_sendDynamic));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        // my post still waiting for review, opened as my home page's list opens it
        JsonObject post = dynamic("故宫的雪").deepCopy();
        post.addProperty("id", BackendStandIn.state().id());
        post.addProperty("title", "待审核的动态");
        // State 1 is the pending state and listToppingType 0 means no topping, so the check below
        // can show the refusal left it unchanged.
        post.addProperty("state", 1);
        post.addProperty("listToppingType", 0);
        BackendStandIn.state().dynamics.put(post.get("id").getAsInt(), post);
        // The detail is opened directly with the extras the screen reads, using an empty userId.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailsPhotoActivity.class)
                .putExtra("dynamicId", post.get("id").getAsString()).putExtra("userId", "");
        Activity detail = Robolectric.buildActivity(DynamicDetailsPhotoActivity.class, open).setup().get();
        TestSupport.settle();
        TestSupport.click(detail.findViewById(R.id.img_share));
        TestSupport.click(detail.findViewById(R.id.tv_Promote));
        assertNotNull(TestSupport.viewWithText(detail, "审核通过后才可以推广"));
        // The refusal must not change the stored topping type.
        assertEquals(0, post.get("listToppingType").getAsInt());
    }
}
