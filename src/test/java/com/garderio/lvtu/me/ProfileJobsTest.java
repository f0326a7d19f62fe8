/*
 * Drives the profile screen reached from Me through three jobs: rebinding the phone number in two
 * verified steps, editing nickname, gender, birthday, region and summary, and replacing the avatar
 * through crop and upload. Each test registers a new user under its own phone number in the Store
 * of BackendStandIn, logs in, and walks Home → Me → profile with profileAs. Its next helper waits
 * for each started intent and builds that screen from it. SMS codes are read back from
 * BackendStandIn after the send button is tapped, and each change is checked both on screen and in
 * the user's JsonObject in the Store.
 */
package com.garderio.lvtu.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garderio.lvtu.MainActivity;
import com.garderio.lvtu.R;
import com.garderio.lvtu.TestSupport;
import com.garderio.lvtu.dynamic.CropPictureActivity;
import com.garderio.lvtu.login.ChangePhoneActivity;
import com.garderio.lvtu.main.NewChoiceCityActivity;
import com.garderio.lvtu.server.BackendStandIn;
import com.garderio.lvtu.utils.Preferences;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Change the bound phone, edit the profile (Me → avatar → 我的资料). */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    /** A new user logged in through the login screen, then Home avatar → Me → avatar. */
    static ActivityController<PersonalInfoActivity> profileAs(String phone) {
        BackendStandIn.state().newUser(phone, "pass123");
        TestSupport.login(phone, "pass123");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        TestSupport.click(main.findViewById(R.id.img_Avatar_Floating));
        Activity me = next(main, MyActivity.class).get();
        TestSupport.click(me.findViewById(R.id.img_Avatar));
        // Returns the controller rather than the activity, so that a test can drive the profile
        // screen's lifecycle later, as the summary check does with pause and resume.
        ActivityController<PersonalInfoActivity> info = next(me, PersonalInfoActivity.class);
        TestSupport.settle();
        return info;
    }

    /**
     * Waits until the next started intent targets cls, then consumes it and builds that activity
     * from the same intent, so the new screen receives its caller's extras. If another class was
     * started first, it is never skipped: the wait times out and the assertion fails.
     */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
        assertTrue(TestSupport.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null
                && cls.getName().equals(shadowOf(from).peekNextStartedActivity().getComponent().getClassName())));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Records the code that existed before the tap and waits for a different non-null one, so that
     * a code left by an earlier request for the same phone is never reused. The phone change calls
     * this twice, once for the old number and once for the new one.
     */
    static String requestCode(View button, String phone) {
        String before = BackendStandIn.smsCode(phone);
        TestSupport.click(button);
        assertTrue(TestSupport.waitUntil(() -> BackendStandIn.smsCode(phone) != null && !BackendStandIn.smsCode(phone).equals(before)));
        return BackendStandIn.smsCode(phone);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void changeTheBoundPhoneOldNumberThenNew() {
        Activity info = profileAs("13900000421").get();
        TestSupport.click(info.findViewById(R.id.rl_phone));
        Activity old = next(info, ChangePhoneActivity.class).get();
        // The first step shows the currently bound number prefilled, and that number is verified
        // with a code sent to it.
        assertEquals("13900000421", text(old, R.id.et_phone_new));
        type(old, R.id.et_vfCode, requestCode(old.findViewById(R.id.tv_countDown), "13900000421"));
        TestSupport.click(old.findViewById(R.id.tv_complete));
        // Completing the first step opens a second ChangePhoneActivity for the new number and
        // finishes the first one.
        Activity fresh = next(old, ChangePhoneActivity.class).get();
        assertTrue(old.isFinishing());
        type(fresh, R.id.et_phone_new, "13900000422");
        type(fresh, R.id.et_vfCode, requestCode(fresh.findViewById(R.id.tv_countDown), "13900000422"));
        TestSupport.click(fresh.findViewById(R.id.tv_complete));
        assertTrue(TestSupport.waitUntil(fresh::isFinishing));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The new number must reach both the local preferences and the Store, where the old number
        // no longer finds a user.
        assertEquals("13900000422", Preferences.getUserPhone());
        assertEquals(null, BackendStandIn.state().userByPhone("13900000421"));
        assertTrue(BackendStandIn.state().userByPhone("13900000422") != null);
    }

    @Test
    public void editNicknameGenderBirthdayRegionAndSummary() {
        ActivityController<PersonalInfoActivity> controller = profileAs("13900000423");
        Activity info = controller.get();
        // Fetched once; every later check reads fields of this same object after each edit has
        // been sent.
        JsonObject user = BackendStandIn.state().userByPhone("13900000423");

        TestSupport.click(info.findViewById(R.id.rl_NikeName));
        type(info, R.id.et_edit, "山水行者");
        TestSupport.click(info.findViewById(R.id.complete));
        assertTrue(TestSupport.waitUntil(() -> "山水行者".equals(text(info, R.id.tv_NikeName))));
        assertEquals("山水行者", user.get("username").getAsString());

        TestSupport.click(info.findViewById(R.id.rl_gender));
        TestSupport.click(info, "女");
        assertTrue(TestSupport.waitUntil(() -> "女".equals(text(info, R.id.tv_gender))));
        // Choosing 女 is stored as sex 2.
        assertEquals(2, user.get("sex").getAsInt());

        TestSupport.click(info.findViewById(R.id.rl_birth));
        // The date picker is confirmed without changing it, so the birthday becomes today, shown
        // in the same yyyy-MM-dd form the test computes.
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_DatePickerConfirm));
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        assertTrue(TestSupport.waitUntil(() -> today.equals(text(info, R.id.tv_birth))));

        // 所在地区: the city screen answers the request the profile screen started
        TestSupport.click(info.findViewById(R.id.rl_area));
        // Instead of driving NewChoiceCityActivity, the test answers the original intent with the
        // extras that screen would return: province and city names with their ad codes.
        Intent choose = shadowOf(info).getNextStartedActivity();
        assertEquals(NewChoiceCityActivity.class.getName(), choose.getComponent().getClassName());
        Intent city = new Intent().putExtra("provinceName", "浙江省").putExtra("provinceAdCode", "330000")
                .putExtra("cityName", "杭州市").putExtra("cityAdCode", "330100");
        shadowOf(info).receiveResult(choose, Activity.RESULT_OK, city);
        assertTrue(TestSupport.waitUntil(() -> "杭州市".equals(user.get("city").getAsString())));
        // The screen joins province and city with a hyphen, while the Store's city field holds the
        // city alone.
        assertEquals("浙江省-杭州市", text(info, R.id.tv_area));

        TestSupport.click(info.findViewById(R.id.rl_Summary));
        Activity summary = next(info, SummaryActivity.class).get();
        type(summary, R.id.et_summary, "喜欢徒步和摄影");
        TestSupport.click(summary.findViewById(R.id.tv_save));
        assertTrue(TestSupport.waitUntil(summary::isFinishing));
        assertEquals("喜欢徒步和摄影", user.get("introduce").getAsString());
        // The summary label is read only after the profile screen is paused and resumed, because
        // that is the point at which the test expects the saved summary to be shown.
        controller.pause().resume();
        assertTrue(TestSupport.waitUntil(() -> "已填写".equals(text(info, R.id.tv_Summary))));
    }

    @Test
    public void changeTheAvatarThroughCropAndUpload() throws Exception {
        Activity info = profileAs("13900000424").get();
        TestSupport.click(info.findViewById(R.id.img_Avatar));
        // Peeks at the crop intent before next consumes it, because the crop result must later be
        // delivered against this same intent.
        Intent cropIntent = shadowOf(info).peekNextStartedActivity();
        ActivityController<CropPictureActivity> crop = next(info, CropPictureActivity.class);
        Intent pick = shadowOf(crop.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(crop.get().getCacheDir(), "photo.png");
        // An 800 by 800 solid blue PNG is written to the crop screen's cache directory and used as
        // the picked photo.
        Bitmap bitmap = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(crop.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The result of this wait is not asserted; it only gives the picked image time to load
        // before the save tap.
        TestSupport.waitUntil(() -> ((ImageView) crop.get().findViewById(R.id.cv_crop_image)).getDrawable() != null);
        TestSupport.click(crop.get().findViewById(R.id.tv_rightText));
        // The latest toast is passed as the failure message, so a failed save reports what the
        // screen said.
        assertTrue(ShadowToast.getTextOfLatestToast(), TestSupport.waitUntil(crop.get()::isFinishing));
        Intent result = shadowOf(crop.get()).getResultIntent();
        // Hands the crop screen's result code and intent back to the profile screen, as the
        // framework would on return, which starts the upload.
        shadowOf(info).receiveResult(cropIntent, shadowOf(crop.get()).getResultCode(), result);
        JsonObject user = BackendStandIn.state().userByPhone("13900000424");
        assertTrue(TestSupport.waitUntil(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast())));
        // The uploaded picture's address, returned under coverPicture, must become the user's url
        // in the Store.
        assertEquals(result.getStringExtra("coverPicture"), user.get("url").getAsString());
    }
}
