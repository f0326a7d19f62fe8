/*
 * Walks a logged-in user from the Me page through the personal and company certification forms,
 * the deposit (margin) payment and cancelling, then checks the results in the store read through
 * BackendStandIn.state(). Helpers first seed what a screen needs: a video post, approved or not,
 * because certification is refused without an approved one. For the deposit they also seed an
 * approved personal certification plus wallet credit. Form helpers answer the album picker, the
 * city chooser and the SMS code in the way the forms' result callbacks receive them, and
 * MeTest.next builds each screen the previous one started. Amounts are stored in hundredths of a
 * yuan, so a stored 200000 shows as 2000.
 */
package com.garderio.lvtu.me;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.garderio.lvtu.R;
import com.garderio.lvtu.TestSupport;
import com.garderio.lvtu.server.BackendStandIn;
import com.garderio.lvtu.server.Store;
import com.garderio.lvtu.wallet.RechargeActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Certification, the deposit and cancelling. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    private static Store st() {
        return BackendStandIn.state();
    }

    /** A video dynamic of the user (like the seeded one), approved by the platform's review when asked. */
    private static void videoPost(int uid, boolean approved) {
        // Holds the store's lock so that reading the seeded post and inserting the copy happen as
        // one step with respect to other code synchronizing on the same store.
        synchronized (st()) {
            int id = st().id();
            // deepCopy leaves the seeded type-2 dynamic untouched. get(0) throws if the store
            // holds no type-2 dynamic.
            JsonObject d = st().filter(st().dynamics.values(), o -> o.get("type").getAsInt() == 2).get(0).deepCopy();
            d.addProperty("id", id);
            d.addProperty("uid", uid);
            // The copy starts in state 1. review(id, true) runs only when approved is set, so with
            // false the post stays unreviewed.
            d.addProperty("state", 1);
            st().dynamics.put(id, d);
            if (approved) st().review(id, true);
        }
    }

    /** Me → avatar → 认证 */
    private static Activity openPersonalInfo() {
        Activity me = MeTest.openMe();
        TestSupport.click(me.findViewById(R.id.img_Avatar));
        return MeTest.next(me, PersonalInfoActivity.class);
    }

    private static Activity openCertification() {
        Activity info = openPersonalInfo();
        TestSupport.click(info.findViewById(R.id.tv_Certification));
        return MeTest.next(info, CertificationActivity.class);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Picks an image from the album for the upload slot behind the view. */
    private static void upload(Activity a, int slot) throws Exception {
        TestSupport.click(a.findViewById(slot));
        TestSupport.click(a, "相册");
        // The album click must have called startActivityForResult. Its intent is taken so that the
        // result can be answered for that same request.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File file = File.createTempFile("cert", ".png");
        // Writes the first four bytes of the PNG signature so the picked file exists and has
        // content.
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // Answers with RESULT_OK and the file's Uri as data, as an album pick returns it. Settling
        // then lets the upload finish before the next field is filled.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        TestSupport.settle();
    }

    /** The service area, chosen on the city screen. */
    private static void area(Activity a) {
        TestSupport.click(a.findViewById(R.id.tv_Area));
        Intent choose = shadowOf(a).getNextStartedActivityForResult().intent;
        // Answered at once with RESULT_OK and both names as extras, without building the city
        // screen.
        shadowOf(a).receiveResult(choose, Activity.RESULT_OK,
                new Intent().putExtra("provinceName", "陕西省").putExtra("cityName", "西安市"));
    }

    private static void smsCode(Activity a, int phoneField, String phone) {
        type(a, phoneField, phone);
        TestSupport.click(a.findViewById(R.id.tv_vfCode));
        // The code button makes the backend record a code for this phone. Waiting until one exists
        // keeps the next line from typing null into the field.
        assertTrue(TestSupport.waitUntil(() -> BackendStandIn.smsCode(phone) != null));
        type(a, R.id.et_vfCode, BackendStandIn.smsCode(phone));
    }

    @Test
    public void personalCertificationIsSubmittedForReview() throws Exception {
        int uid = MeTest.newUserLoggedIn("小冯");
        videoPost(uid, true);
        Activity cert = openCertification();
        TestSupport.click(cert.findViewById(R.id.rl_personalcert));
        Activity form = MeTest.next(cert, PersonalCertActivity.class);
        type(form, R.id.et_Name, "冯导");
        type(form, R.id.et_IdCard, "610102199001011234");
        type(form, R.id.et_AuthorizedUnit, "西安导游协会");
        area(form);
        type(form, R.id.et_Mailbox, "feng@example.com");
        upload(form, R.id.tv_certification);
        upload(form, R.id.tv_UnitCertificate);
        smsCode(form, R.id.et_Phone, "13912340069");
        TestSupport.click(form.findViewById(R.id.tv_protocol));
        TestSupport.click(form.findViewById(R.id.tv_submit));
        // A successful submit shows this toast, stores the form in personalCerts under the uid
        // with state 1 and an uploaded qualification URL, and finishes the form.
        assertTrue(TestSupport.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject c = st().personalCerts.get(uid);
        assertEquals(1, c.get("state").getAsInt());
        assertEquals("冯导", c.get("name").getAsString());
        assertTrue(c.get("qualificationsUrl").getAsString().startsWith("http"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void withoutAnApprovedVideoPostCertificationIsRefused() {
        int uid = MeTest.newUserLoggedIn("小陈");
        // Only an unapproved post exists, so tapping certification shows a dialog whose 前往 button
        // leads to NewHomePageActivity instead of the certification screen.
        videoPost(uid, false);
        Activity info = openPersonalInfo();
        TestSupport.click(info.findViewById(R.id.tv_Certification));
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(info, "前往") != null));
        TestSupport.click(info, "前往");
        assertNotNull(MeTest.next(info, NewHomePageActivity.class));
    }

    @Test
    public void companyCertificationIsSubmittedForReview() throws Exception {
        int uid = MeTest.newUserLoggedIn("小褚");
        videoPost(uid, true);
        Activity cert = openCertification();
        TestSupport.click(cert.findViewById(R.id.rl_unitCert));
        Activity form = MeTest.next(cert, UnitCertActivity.class);
        upload(form, R.id.tv_pushPictures);
        upload(form, R.id.tv_OfficialLetter);
        upload(form, R.id.tv_Operation);
        type(form, R.id.et_companyName, "长安旅行社");
        type(form, R.id.et_license, "91610000123456789X");
        type(form, R.id.et_OperatorName, "褚经理");
        area(form);
        type(form, R.id.et_OperatorMailbox, "chu@example.com");
        smsCode(form, R.id.et_OperatorPhone, "13912340070");
        TestSupport.click(form.findViewById(R.id.tv_protocol));
        TestSupport.click(form.findViewById(R.id.tv_submit));
        assertTrue(TestSupport.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        // The company form is stored under the same uid in companyCerts, with state 1 as for
        // personal submissions.
        JsonObject c = st().companyCerts.get(uid);
        assertEquals(1, c.get("state").getAsInt());
        assertEquals("长安旅行社", c.get("companyName").getAsString());
    }

    /** A user whose personal certification the platform has approved. */
    private static int certified(String name) {
        int uid = MeTest.newUserLoggedIn(name);
        videoPost(uid, true);
        // Puts a submitted certification (state 1) in place and approves it in one locked step, so
        // the certification screen reads it as approved.
        synchronized (st()) {
            JsonObject c = new JsonObject();
            c.addProperty("uid", uid);
            c.addProperty("state", 1);
            c.addProperty("name", name);
            st().personalCerts.put(uid, c);
            st().approve(uid);
        }
        return uid;
    }

    private static Activity marginScreen() {
        Activity cert = openCertification();
        // Waits for the approved-certification prompt before the deposit button is used, since the
        // screen shows it only after loading the approved certification.
        assertTrue(TestSupport.waitUntil(() -> TestSupport.texts(cert).contains("审核已通过，请缴纳保证金")));
        TestSupport.click(cert.findViewById(R.id.tv_Margin));
        return MeTest.next(cert, MarginActivity.class);
    }

    private static Activity openMargin() {
        Activity margin = marginScreen();
        type(margin, R.id.et_SingleAmount, "800");
        type(margin, R.id.et_monthAmount, "60000");
        // With a single amount of 800 and a monthly amount of 60000, the screen shows a 2000元
        // deposit, and confirm then pays it.
        assertTrue(TestSupport.texts(margin).contains("2000元"));
        TestSupport.click(margin.findViewById(R.id.tv_Confirm));
        return margin;
    }

    @Test
    public void theDepositIsPaidFromTheWallet() {
        int uid = certified("小卫");
        // 300000 covers the 200000 deposit. After paying, surety holds 200000 and money holds the
        // remaining 100000.
        st().credit(uid, 300000);
        Activity margin = openMargin();
        assertTrue(TestSupport.waitUntil(margin::isFinishing));
        assertEquals(200000, st().user(uid).get("surety").getAsInt());
        assertEquals(100000, st().user(uid).get("money").getAsInt());
    }

    @Test
    public void aFractionalAmountIsRefusedUntilCorrected() {
        int uid = certified("小数");
        st().credit(uid, 300000);
        Activity margin = marginScreen();
        type(margin, R.id.et_SingleAmount, "800.5");
        type(margin, R.id.et_monthAmount, "60000");
        // The fractional single amount is refused as it is typed, before confirm. Confirm then
        // does nothing, so the screen stays open.
        assertEquals("输入金额有误，请重新输入", ShadowToast.getTextOfLatestToast());
        TestSupport.click(margin.findViewById(R.id.tv_Confirm));
        TestSupport.settle();
        assertFalse(margin.isFinishing());
        type(margin, R.id.et_SingleAmount, "800");
        // Correcting it to a whole number brings back the same 2000元 deposit as in openMargin.
        assertTrue(TestSupport.texts(margin).contains("2000元"));
    }

    @Test
    public void theDepositShowsAsFrozenBalanceInTheWallet() {
        int uid = certified("小冻");
        st().credit(uid, 300000);
        Activity margin = openMargin();
        assertTrue(TestSupport.waitUntil(margin::isFinishing));
        // The wallet is built directly rather than through MeTest.next, and the frozen-balance
        // line appears once it has loaded.
        Activity wallet = Robolectric.buildActivity(com.garderio.lvtu.wallet.WalletActivity.class).setup().get();
        TextView freeze = wallet.findViewById(R.id.tv_freeze);
        assertTrue(TestSupport.waitUntil(() -> freeze.getVisibility() == View.VISIBLE
                && freeze.getText().toString().startsWith("不可用余额：¥")));
        TestSupport.click(freeze);
        Activity frozen = MeTest.next(wallet, com.garderio.lvtu.wallet.FreezeActivity.class);
        // The first argument prints the screen's texts if the assertion fails.
        assertTrue(TestSupport.texts(frozen).toString(), TestSupport.texts(frozen).toString().contains("2000"));
        // frozen when the deposit was paid
        String paid = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(st().user(uid).get("suretyTime").getAsLong() * 1000));
        // suretyTime is in seconds, so it is multiplied by 1000 for Date. The frozen screen must
        // show that day in yyyy-MM-dd form.
        assertTrue(TestSupport.texts(frozen).toString(), TestSupport.texts(frozen).toString().contains("冻结时间：" + paid));
    }

    @Test
    public void tooLittleBalanceOffersARecharge() {
        int uid = certified("小蒋");
        // 1000 is far below the 200000 deposit, so paying offers a recharge instead, and surety
        // stays 0.
        st().credit(uid, 1000);
        Activity margin = openMargin();
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(margin, "前往") != null));
        TestSupport.click(margin, "前往");
        assertNotNull(MeTest.next(margin, RechargeActivity.class));
        assertEquals(0, st().user(uid).get("surety").getAsInt());
    }

    @Test
    public void cancellingRefundsTheDepositLessFivePercent() {
        int uid = certified("小沈");
        synchronized (st()) {
            // Gives the user a 100000 deposit directly, without paying from the wallet.
            st().user(uid).addProperty("surety", 100000);
        }
        Activity cert = openCertification();
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(cert, "取消认证") != null));
        TestSupport.click(cert.findViewById(R.id.tv_Cancel));
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(cert, "继续") != null));
        TestSupport.click(cert, "继续");
        assertTrue(TestSupport.waitUntil(() -> "已取消认证".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(4, st().personalCerts.get(uid).get("state").getAsInt());
        // Cancelling keeps five percent: 100000 less 5000 leaves 95000 returned to money, and the
        // certification moves to state 4.
        assertEquals(95000, st().user(uid).get("money").getAsInt());
    }

    @Test
    public void cancellingIsRefusedWhileAnOrderIsOpen() {
        int uid = certified("小韩");
        synchronized (st()) {
            // An order addressed to this user in state 2 counts as unfinished and blocks
            // cancelling.
            JsonObject order = new JsonObject();
            order.addProperty("toUid", uid);
            order.addProperty("state", 2);
            st().orders.put(st().id(), order);
        }
        Activity cert = openCertification();
        assertTrue(TestSupport.waitUntil(() -> cert.findViewById(R.id.tv_Cancel).isShown()));
        TestSupport.click(cert.findViewById(R.id.tv_Cancel));
        assertTrue(TestSupport.waitUntil(() -> TestSupport.texts(cert).contains("有未完成的服务单待完成，服务完成后才可取消认证。")));
        // The refused cancel must leave the certification at state 2, not the 4 that a successful
        // cancel sets.
        assertEquals(2, st().personalCerts.get(uid).get("state").getAsInt());
    }
}
