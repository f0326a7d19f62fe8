package com.garderio.lvtu.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.dueeeke.videoplayer.player.VideoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.garderio.lvtu.MainActivity;
import com.garderio.lvtu.R;
import com.garderio.lvtu.TestSupport;
import com.garderio.lvtu.server.BackendStandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J26–J34: posts ("dynamics") from tab 1 of MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class DynamicJobsTest {

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    private static Activity dynamicTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.tv_Tab_Dynamic));
        TestSupport.settle();
        return main;
    }

    /** Clicks the feed card showing the title and opens the detail screen that it starts. */
    private static Activity openCard(Activity from, String title) {
        View v = find(from.findViewById(R.id.viewPager), title);
        while (v.getId() != R.id.rl) v = (View) v.getParent();
        TestSupport.click(v);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(DynamicDetailsPhotoActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(DynamicDetailsPhotoActivity.class, next).setup().get();
        TestSupport.settle();
        return detail;
    }

    /** The first shown view under root whose text is the given text. */
    private static View find(View root, String text) {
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

    private static View page(Activity main, String text) {
        ViewGroup pager = main.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (find(pager.getChildAt(i), text) != null) return pager.getChildAt(i);
        }
        throw new AssertionError("no page shows " + text);
    }

    private static JsonObject dynamic(String title) {
        for (JsonObject d : BackendStandIn.state().dynamics.values()) {
            if (title.equals(d.get("title").getAsString())) return d;
        }
        return null;
    }

    private static int uid(String phone) {
        return BackendStandIn.state().userByPhone(phone).get("uid").getAsInt();
    }

    /** J26: the recommended feed shows the published posts; after following an author, the followed feed shows theirs. */
    @Test
    public void browseRecommendedAndFollowed() {
        TestSupport.login("13800000002", "123456");
        Activity main = dynamicTab();
        Activity detail = openCard(main, "大雁塔的黄昏");
        TestSupport.click(detail.findViewById(R.id.tv_attention));
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(detail, "已关注") != null));
        assertTrue(BackendStandIn.state().follows(uid("13800000002"), uid("13800000001")));

        TestSupport.click(main.findViewById(R.id.tv_Attention));
        View followed = page(main, "暂无动态");
        ((SmartRefreshLayout) followed.findViewById(R.id.mRefreshLayout)).autoRefresh();
        assertTrue(TestSupport.waitUntil(() -> find(followed, "大雁塔的黄昏") != null));
        assertNull(find(followed, "夜爬华山"));
    }

    /** J27: read a post, like it, comment on it and like the comment. */
    @Test
    public void readLikeAndComment() {
        TestSupport.login("13800000003", "123456");
        Activity detail = openCard(dynamicTab(), "兵马俑一号坑");
        assertTrue(TestSupport.texts(detail).contains("带团第一百次来一号坑，依旧震撼。"));
        TextView like = detail.findViewById(R.id.tv_Like);
        TestSupport.click(like);
        assertTrue(TestSupport.waitUntil(() -> "1".equals(like.getText().toString())));
        int id = dynamic("兵马俑一号坑").get("id").getAsInt();
        assertTrue(BackendStandIn.state().dynamicLikes.contains(uid("13800000003") + ":" + id));

        ((EditText) detail.findViewById(R.id.et_content)).setText("拍得真好");
        TestSupport.click(detail.findViewById(R.id.tv_send));
        TextView count = detail.findViewById(R.id.tv_ToComment);
        assertTrue(TestSupport.waitUntil(() -> "1".equals(count.getText().toString())));

        View card = TestSupport.viewWithText(detail, "拍得真好");
        while (card.findViewById(R.id.tv_Reply) == null) card = (View) card.getParent();
        TestSupport.click(card.findViewById(R.id.tv_Like));
        assertTrue(TestSupport.waitUntil(() -> BackendStandIn.state().commentLikes.size() == 1));
    }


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

    /** J28: a video post's detail opens the vertical video feed, which plays it; a tap pauses it. */
    @Test
    public void watchVideoFeed() {
        Activity detail = openCard(dynamicTab(), "兵马俑一号坑");
        TestSupport.click(detail.findViewById(R.id.img_status));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), next.getComponent().getClassName());
        Activity video = Robolectric.buildActivity(VideoActivity.class, next).setup().get();
        TestSupport.settle();
        assertEquals("兵马俑一号坑", ((TextView) video.findViewById(R.id.tv_title)).getText().toString());
        VideoView player = first(video.getWindow().getDecorView(), VideoView.class);
        assertTrue(player.isPlaying());
        TestSupport.click(first(player, MyVodControlView.class));
        assertFalse(player.isPlaying());
    }
}
