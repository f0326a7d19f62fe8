/*
 * Drives the support screens under Robolectric against a backend started once per class, and
 * checks both the toasts a user sees and what the backend state recorded. Each test logs in its
 * own phone number through SettingJobsTest.meAs and walks screens with SettingJobsTest.next. Photo
 * steps answer the album pick with pickPhoto and then settle, so the image is in place before
 * sending. last reads the newest recorded request for the asserts.
 */
package com.garderio.lvtu.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.garderio.lvtu.R;
import com.garderio.lvtu.TestSupport;
import com.garderio.lvtu.server.BackendStandIn;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Report, feedback with a photo, About and the agreements, customer service. */
@RunWith(RobolectricTestRunner.class)
public class SupportJobsTest {

    /**
     * Runs once before any test, so every screen below talks to the same running backend and
     * shared state.
     */
    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    /** Answers the album request the screen just started with a new picture file. */
    static void pickPhoto(Activity activity) throws Exception {
        // Pops the intent the album option started; the assert fails if the screen started
        // anything other than a pick.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // nanoTime keeps file names distinct when several picks write into the same cache
        // directory.
        File photo = new File(activity.getCacheDir(), "photo" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 64x64 blank bitmap written as PNG gives the screen a real decodable image; the
            // quality argument has no effect for PNG.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK with the file Uri as data to the screen's onActivityResult, as an
        // album app would.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /**
     * Returns the newest entry, or null for an empty list, while holding the monitor of the shared
     * state, so the read is serialized with any code that locks the same object.
     */
    static JsonObject last(java.util.List<JsonObject> list) {
        synchronized (BackendStandIn.state()) {
            return list.isEmpty() ? null : list.get(list.size() - 1);
        }
    }

    @Test
    public void sendFeedbackWithAPhoto() throws Exception {
        // A separate phone number per test keeps each test's account and recorded data apart.
        Activity me = SettingJobsTest.meAs("13900000431");
        TestSupport.click(me.findViewById(R.id.img_setting));
        Activity settings = SettingJobsTest.next(me, SettingsActivity.class);
        TestSupport.click(settings.findViewById(R.id.tv_Feedback));
        Activity feedback = SettingJobsTest.next(settings, FeedbackActivity.class);
        // Sending with no text is refused by a toast before any photo is chosen.
        TestSupport.click(feedback.findViewById(R.id.toolbar_tv_right));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        // The photo slot opens a chooser whose album option starts the pick that pickPhoto
        // answers.
        TestSupport.click(feedback.findViewById(R.id.img_photo_three));
        TestSupport.click(feedback.findViewById(R.id.tv_toAlbum));
        pickPhoto(feedback);
        TestSupport.settle();
        ((EditText) feedback.findViewById(R.id.et_content)).setText("地图偶尔定位不准");
        TestSupport.click(feedback.findViewById(R.id.toolbar_tv_right));
        // Waiting on isFinishing orders the toast and backend asserts after the send has
        // completed.
        assertTrue(TestSupport.waitUntil(feedback::isFinishing));
        assertEquals("已发送", ShadowToast.getTextOfLatestToast());
        JsonObject sent = last(BackendStandIn.state().feedbacks);
        assertEquals("地图偶尔定位不准", sent.get("title").getAsString());
        // The message shows the actual url if the check fails; a value containing http means the
        // photo's address was sent with the feedback.
        assertTrue(sent.get("url").getAsString(), sent.get("url").getAsString().contains("http"));
    }

    @Test
    public void reportAUserWithAReasonAndAPhoto() throws Exception {
        Activity me = SettingJobsTest.meAs("13900000432");
        // The reported account is a seeded user looked up by phone, so its uid comes from the
        // backend state.
        int reported = BackendStandIn.state().userByPhone("13800000001").get("uid").getAsInt();
        ReportActivity.start(me, String.valueOf(reported));
        Activity report = SettingJobsTest.next(me, ReportActivity.class);
        // Checks run in order: first a missing reason, then, once a reason is chosen, a missing
        // description.
        TestSupport.click(report.findViewById(R.id.toolbar_tv_right));
        assertEquals("请选择举报理由", ShadowToast.getTextOfLatestToast());
        TestSupport.click(report, "色情低俗");
        TestSupport.click(report.findViewById(R.id.toolbar_tv_right));
        assertEquals("请填写描述内容", ShadowToast.getTextOfLatestToast());

        TestSupport.click(report.findViewById(R.id.rl_add));
        TestSupport.click(report.findViewById(R.id.tv_toAlbum));
        pickPhoto(report);
        TestSupport.settle();
        ((EditText) report.findViewById(R.id.et_content)).setText("发布虚假信息");
        TestSupport.click(report.findViewById(R.id.toolbar_tv_right));
        assertTrue(TestSupport.waitUntil(report::isFinishing));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // The backend stores the target uid as toUid, the description as value and the chosen
        // reason as argument.
        JsonObject sent = last(BackendStandIn.state().reports);
        assertEquals(reported, sent.get("toUid").getAsInt());
        assertEquals("发布虚假信息", sent.get("value").getAsString());
        assertEquals("色情低俗", sent.get("argument").getAsString());
    }

    @Test
    public void aboutOpensTheAgreementsAndMeOffersCustomerService() throws Exception {
        Activity me = SettingJobsTest.meAs("13900000433");
        // The customer row opens a panel whose call button starts a dial intent from the same
        // activity.
        TestSupport.click(me.findViewById(R.id.rl_customer));
        TestSupport.click(me.findViewById(R.id.tv_CallCustomer));
        Intent dial = shadowOf(me).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());

        TestSupport.click(me.findViewById(R.id.img_setting));
        Activity settings = SettingJobsTest.next(me, SettingsActivity.class);
        TestSupport.click(settings.findViewById(R.id.tv_about));
        Activity about = SettingJobsTest.next(settings, AboutActivity.class);
        TestSupport.click(about.findViewById(R.id.tv_PrivacyAgreement));
        Activity privacy = SettingJobsTest.next(about, AgreementActivity.class);
        assertEquals("隐私政策", ((TextView) privacy.findViewById(R.id.toolbar_tv_title)).getText().toString());
        String page = shadowOf((WebView) privacy.findViewById(R.id.webView_agreement)).getLastLoadedUrl();
        try (InputStream in = privacy.getAssets().open(page.substring(page.indexOf("android_asset/") + 14))) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("隐私政策"));
        }
        // About is still showing, so its legal notices item opens a second AgreementActivity with
        // its own title.
        TestSupport.click(about.findViewById(R.id.tv_LegalNotices));
        Activity legal = SettingJobsTest.next(about, AgreementActivity.class);
        assertEquals("法律声明", ((TextView) legal.findViewById(R.id.toolbar_tv_title)).getText().toString());
    }
}
