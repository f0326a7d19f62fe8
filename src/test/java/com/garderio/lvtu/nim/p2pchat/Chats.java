/*
 * Helpers shared by the chat tests drive the app under Robolectric against the in-process backend
 * state held by BackendStandIn. newUser registers an unused phone number with the shared password
 * and logs in as it, so whatever a test does next runs as that account. name and phone read fields
 * back from that account's backend record. started waits for the screen another activity launched,
 * checks its class, grants permissions and builds it from the captured intent. clickRow and say
 * drive lists and the chat input, and applyAsGuide seeds a demand directly into backend state,
 * then applies to it through DemandDetailsActivity.
 */
package com.garderio.lvtu.nim.p2pchat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.garderio.lvtu.TestSupport;
import com.garderio.lvtu.bean.NeedListBean;
import com.garderio.lvtu.service.DemandDetailsActivity;
import com.google.gson.JsonObject;
import com.garderio.lvtu.server.BackendStandIn;
import com.garderio.lvtu.utils.Preferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers of the chat tests: fresh accounts, opening a started chat, typing into it. */
public final class Chats {
    /**
     * Static and never reset, so numbers keep rising across every test in the JVM and no two calls
     * try the same phone.
     */
    private static int next = 0;

    private Chats() {
    }

    /** Registers a new user in the backend stand-in, logs in as it and answers its uid. */
    public static String newUser() {
        String phone;
        do {
            // For example, next 0 gives "16600000001"; if that phone already has a user, the loop
            // retries with "16600000002".
            phone = "166" + String.format("%08d", ++next);
        } while (BackendStandIn.state().userByPhone(phone) != null);
        // The password must match the one login uses, or the login that follows fails.
        BackendStandIn.state().newUser(phone, "123456");
        return login(phone);
    }

    /** The account's name, as the backend stand-in holds it. */
    public static String name(String uid) {
        // The uid is parsed as a decimal int, so a non-numeric uid throws NumberFormatException.
        return BackendStandIn.state().user(Integer.parseInt(uid)).get("username").getAsString();
    }

    public static String phone(String uid) {
        return BackendStandIn.state().user(Integer.parseInt(uid)).get("phone").getAsString();
    }

    public static String login(String phone) {
        // After this call, the app's Preferences hold this account's uid, which the line below
        // returns to the caller.
        TestSupport.login(phone, "123456");
        return Preferences.getUserId();
    }

    /** Builds the activity that the given one started last, which must be of the given class. */
    public static <T extends Activity> T started(Activity from, Class<T> cls) {
        // The screen may open only after the backend's answer.
        TestSupport.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent, so a later call sees the next launch instead
        // of this one again.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent == null ? null : intent.getComponent().getClassName());
        // Permissions are granted before the activity is set up, so any checks it makes while
        // starting see them as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        TestSupport.settle();
        return activity;
    }

    /** Clicks the list row that shows the text (the row, not the text, takes the click). */
    public static void clickRow(Activity activity, String text) {
        View view = TestSupport.viewWithText(activity, text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // Old launches are cleared so that a following started() sees only the screen this click
        // opens.
        shadowOf(activity).clearNextStartedActivities();
        TestSupport.click(view);
        TestSupport.settle();
    }

    /** Types the text into the chat's input box and sends it. */
    public static void say(Activity chat, String text) {
        // Takes the first EditText in the window; if the window has none, input answers null and
        // this line throws.
        input(chat.getWindow().getDecorView()).setText(text);
        TestSupport.click(chat, "发送");
        TestSupport.settle();
    }

    /**
     * Searches depth-first in child order and answers the first EditText found, or null when the
     * subtree holds none.
     */
    private static EditText input(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = input(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The owner's demand (made in the backend: releasing one is another job) and a guide's application to it. */
    public static JsonObject applyAsGuide(String owner, String guide) {
        // The same id serves as the backend map key and the bean id, which is what lets the search
        // below match the application to this demand.
        int needId = BackendStandIn.state().id();
        JsonObject need = new JsonObject();
        need.addProperty("id", needId);
        need.addProperty("uid", Integer.parseInt(owner));
        // Uses the same state value that DemandTest.need gives a published demand.
        need.addProperty("state", 2);
        need.addProperty("destinationCity", "西安市");
        BackendStandIn.state().needs.put(needId, need);
        // Gives the guide exactly one application credit, so the apply click below has one to
        // spend.
        BackendStandIn.state().user(Integer.parseInt(guide)).addProperty("needNumbers", 1);
        // The details screen gets the demand from the "demandBeanList" and "position" extras, so
        // the bean must mirror the backend record.
        NeedListBean.DataBean.ListBean bean = new NeedListBean.DataBean.ListBean();
        bean.setId(needId);
        bean.setUid(Integer.parseInt(owner));
        bean.setUsername("需求者");
        bean.setDestinationCity("西安市");
        bean.setLabel("[]");
        ArrayList<NeedListBean.DataBean.ListBean> list = new ArrayList<>();
        list.add(bean);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemandDetailsActivity.class)
                .putExtra("demandBeanList", list).putExtra("position", 0);
        Activity details = Robolectric.buildActivity(DemandDetailsActivity.class, intent).setup().get();
        TestSupport.click(details, "申请服务");
        // The waiting-for-consent label appears only after the backend has answered the
        // application.
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(details, "等待对方同意中") != null));
        for (JsonObject a : BackendStandIn.state().applications.values()) {
            // Returns the live JsonObject from the backend map, so callers can see later changes
            // the backend makes to it.
            if (a.get("needId").getAsInt() == needId) return a;
        }
        throw new AssertionError("no application");
    }
}
