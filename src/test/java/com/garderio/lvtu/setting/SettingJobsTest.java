/*
 * Walks the path Me → settings → account security and checks each job against the user's backend
 * record: logging out, binding and unbinding third-party accounts, setting login and payment
 * passwords with an SMS code, input checks, and the account deletion screen's call to customer
 * service. The helpers chain the screens. meAs makes or reuses a user, logs in and opens
 * MyActivity from the home avatar; safetyControllerAs continues to SettingsActivity and
 * SafetyActivity. next and nextController build each following screen from the intent the previous
 * one started. Each test uses its own phone number, so users made by one test do not run into
 * another test's state in the shared backend.
 */
package com.garderio.lvtu.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garderio.lvtu.MainActivity;
import com.garderio.lvtu.R;
import com.garderio.lvtu.TestSupport;
import com.garderio.lvtu.me.MyActivity;
import com.garderio.lvtu.server.BackendStandIn;
import com.garderio.lvtu.utils.Preferences;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log out, third-party binding, login and payment passwords, account deletion (Me → 设置 → 账号与安全). */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    /** A new user logged in through the login screen, then Home avatar → Me. */
    static Activity meAs(String phone) {
        // Creates the user only if it is missing, always with pass123, so later calls for the same
        // phone reuse the record.
        if (BackendStandIn.state().userByPhone(phone) == null) BackendStandIn.state().newUser(phone, "pass123");
        TestSupport.login(phone, "pass123");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        TestSupport.click(main.findViewById(R.id.img_Avatar_Floating));
        Activity me = next(main, MyActivity.class);
        TestSupport.settle();
        return me;
    }

    static Activity safetyAs(String phone) {
        return safetyControllerAs(phone).get();
    }

    /**
     * Returns the controller rather than the activity, so a test can pause and resume
     * SafetyActivity to make it refresh.
     */
    static ActivityController<SafetyActivity> safetyControllerAs(String phone) {
        Activity me = meAs(phone);
        TestSupport.click(me.findViewById(R.id.img_setting));
        Activity settings = next(me, SettingsActivity.class);
        // Finds the row by its text, not by its id.
        TestSupport.click(settings, "账号安全");
        return nextController(settings, SafetyActivity.class);
    }

    static Activity next(Activity from, Class<? extends Activity> cls) {
        return nextController(from, cls).get();
    }

    static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> cls) {
        // peekNextStartedActivity does not use the intent up. Unlike ServiceMarketTest.started,
        // this skips nothing: if another class heads the queue, the wait fails.
        assertTrue(TestSupport.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null
                && cls.getName().equals(shadowOf(from).peekNextStartedActivity().getComponent().getClassName())));
        // Only now is the intent taken off the queue, after the wait has confirmed it is the
        // wanted class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup runs the new screen through create, start and resume before it is returned.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String requestCode(View button, String phone) {
        // The code issued before the click is kept, so a stale code cannot pass for the new one. A
        // new code equal to the old one would not count either.
        String before = BackendStandIn.smsCode(phone);
        TestSupport.click(button);
        assertTrue(TestSupport.waitUntil(() -> BackendStandIn.smsCode(phone) != null && !BackendStandIn.smsCode(phone).equals(before)));
        return BackendStandIn.smsCode(phone);
    }

    static String toast() {
        // This is the latest toast from any action, so tests read it right after the action they
        // check.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void logOutRestartsMainLoggedOut() {
        Activity me = meAs("13900000411");
        TestSupport.click(me.findViewById(R.id.img_setting));
        Activity settings = next(me, SettingsActivity.class);
        TestSupport.click(settings.findViewById(R.id.tv_abort));
        // Layout is run so the dialog's views have real widths before they are measured.
        TestSupport.layout(settings);
        // 居中弹窗有对话框的宽度，问题不会被挤成窄窄的一列
        View question = TestSupport.viewWithText(settings, "您确定要退出登录吗？");
        assertTrue(question.getWidth() > settings.getResources().getDisplayMetrics().widthPixels / 2);
        TestSupport.click(settings, "确认");
        // Logging out clears the login flag and leaves an empty user id, then restarts
        // MainActivity.
        assertFalse(Preferences.isLogin());
        assertEquals("", Preferences.getUserId());
        assertTrue(settings.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void setTheLoginAndThePaymentPassword() {
        ActivityController<SafetyActivity> controller = safetyControllerAs("13900000412");
        Activity safety = controller.get();
        TestSupport.click(safety.findViewById(R.id.tv_loginPsw));
        Activity pwd = next(safety, SettingPwdActivity.class);
        type(pwd, R.id.et_psw, "newpass1");
        type(pwd, R.id.et_confirmPsw, "newpass1");
        // A fresh code is requested and typed in before completing, because the screen checks it
        // against the backend.
        type(pwd, R.id.et_vfCode, requestCode(pwd.findViewById(R.id.tv_countDown), "13900000412"));
        TestSupport.click(pwd.findViewById(R.id.tv_complete));
        assertTrue(toast(), TestSupport.waitUntil(pwd::isFinishing));
        JsonObject user = BackendStandIn.state().userByPhone("13900000412");
        // The record keeps the new password exactly as typed.
        assertEquals("newpass1", user.get("password").getAsString());

        assertEquals("未设置", ((TextView) safety.findViewById(R.id.tv_payPswState)).getText().toString());
        TestSupport.click(safety.findViewById(R.id.ll_payPsw));
        Activity pay = next(safety, SettingPayPwdActivity.class);
        type(pay, R.id.et_psw, "246810");
        type(pay, R.id.et_confirmPsw, "246810");
        type(pay, R.id.et_vfCode, requestCode(pay.findViewById(R.id.tv_countDown), "13900000412"));
        TestSupport.click(pay.findViewById(R.id.tv_complete));
        assertTrue(toast(), TestSupport.waitUntil(pay::isFinishing));
        assertEquals("246810", user.get("payPassword").getAsString());
        // Pausing and resuming makes SafetyActivity read the payment-password state again.
        controller.pause().resume();
        assertEquals("已设置", ((TextView) safety.findViewById(R.id.tv_payPswState)).getText().toString());
    }

    @Test
    public void thePaymentPasswordStateComesBackAfterTheNextLogin() {
        JsonObject user = BackendStandIn.state().newUser("13900000413", "pass123");
        // The payment password exists only on the backend record before login.
        user.addProperty("payPassword", "135790");
        // Clearing the saved user data means the flag checked below can only come from the login.
        Preferences.saveUserData(null);
        meAs("13900000413");
        assertTrue(Preferences.isSettingPayPsw());
    }

    @Test
    public void unbindABoundAccountWhileSigningInToAnotherFails() {
        JsonObject user = BackendStandIn.state().newUser("13900000414", "pass123");
        // Key "4" in the third map goes with the qq row. The wechat row uses key "3", which must
        // stay absent after the failed sign-in.
        user.getAsJsonObject("third").addProperty("4", "qq-414");
        Activity safety = safetyAs("13900000414");
        TestSupport.click(safety.findViewById(R.id.tv_bindAccount));
        Activity bind = next(safety, BindAccountActivity.class);
        TextView qq = bind.findViewById(R.id.tv_qq_bind);
        assertEquals("已绑定", qq.getText().toString());
        TestSupport.click(bind.findViewById(R.id.rl_qq_bind));
        // Unbinding goes through the backend, so the test waits for the label to change.
        assertTrue(TestSupport.waitUntil(() -> "待绑定".equals(qq.getText().toString())));
        assertFalse(user.getAsJsonObject("third").has("4"));

        TestSupport.click(bind.findViewById(R.id.rl_wechat_bind));
        TestSupport.settle();
        // The wechat sign-in fails with 授权失败 and binds nothing.
        assertEquals("授权失败", toast());
        assertFalse(user.getAsJsonObject("third").has("3"));
    }

    @Test
    public void deletingTheAccountOffersCustomerService() {
        Activity safety = safetyAs("13900000415");
        TestSupport.click(safety.findViewById(R.id.tv_logoutAccount));
        Activity logout = next(safety, LogoutAccountActivity.class);
        assertNotNull(TestSupport.viewWithText(logout, "将13900000415所绑定的账号注销"));
        TestSupport.click(logout.findViewById(R.id.tv_customer));
        TestSupport.click(logout.findViewById(R.id.tv_CallCustomer));
        Intent dial = shadowOf(logout).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent's data is tel: followed by the customer_service_phone string resource.
        assertEquals("tel:" + logout.getString(R.string.customer_service_phone), dial.getDataString());
    }

    @Test
    public void passwordScreensCheckTheirInput() {
        Activity safety = safetyAs("13900000416");
        TestSupport.click(safety.findViewById(R.id.tv_loginPsw));
        Activity pwd = next(safety, SettingPwdActivity.class);
        // Five characters are rejected locally, below the required 6-16.
        type(pwd, R.id.et_psw, "12345");
        TestSupport.click(pwd.findViewById(R.id.tv_complete));
        assertEquals("请输入6-16位密码", toast());
        type(pwd, R.id.et_psw, "123456");
        type(pwd, R.id.et_confirmPsw, "123457");
        TestSupport.click(pwd.findViewById(R.id.tv_complete));
        assertEquals("两次输入的密码不一致", toast());
        type(pwd, R.id.et_confirmPsw, "123456");
        // A code that was never requested is sent. The backend rejects it and the password stays
        // pass123.
        type(pwd, R.id.et_vfCode, "0000");
        TestSupport.click(pwd.findViewById(R.id.tv_complete));
        // The rejection comes back from the backend, so the toast is polled rather than read at
        // once.
        assertTrue(TestSupport.waitUntil(() -> "验证码错误".equals(toast())));
        assertEquals("pass123", BackendStandIn.state().userByPhone("13900000416").get("password").getAsString());

        TestSupport.click(safety.findViewById(R.id.ll_payPsw));
        Activity pay = next(safety, SettingPayPwdActivity.class);
        // Six characters with letters fail, because the payment password must be exactly 6 digits.
        type(pay, R.id.et_psw, "12ab56");
        TestSupport.click(pay.findViewById(R.id.tv_complete));
        assertEquals("请输入6位数字支付密码", toast());
    }
}
