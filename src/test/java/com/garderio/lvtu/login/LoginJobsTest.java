/*
 * Exercises registration, SMS-code login, password login, third-party login followed by phone
 * binding, and password recovery against BackendStandIn. Each test starts with no stored user.
 * next() links the screens: it waits for the expected started Intent and builds that activity from
 * it. requestCode reads each SMS code from the backend's record instead of using a fixed value.
 * Success paths end by checking Preferences or the stored user record, and the refusal tests check
 * the toast for each rule in the order the screen checks them.
 */
package com.garderio.lvtu.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garderio.lvtu.MainActivity;
import com.garderio.lvtu.R;
import com.garderio.lvtu.TestSupport;
import com.garderio.lvtu.server.BackendStandIn;
import com.garderio.lvtu.utils.Preferences;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, the code, password and third-party logins, the phone binding after them, password recovery. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    @Before
    public void loggedOut() {
        // Saving null user data before every test means each test begins logged out.
        Preferences.saveUserData(null);
    }

    /** Home tab avatar, logged out: the app opens its login screen. */
    static Activity loginFromHome() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        // While logged out, tapping the floating avatar records the start of the login screen.
        TestSupport.click(main.findViewById(R.id.img_Avatar_Floating));
        return next(main, LoginActivity.class);
    }

    static Activity next(Activity from, Class<? extends Activity> cls) {
        // peekNextStartedActivity does not consume the Intent, so the wait can poll it. The result
        // of waitUntil is ignored, and a timeout shows up as the asserts below. If a different
        // Intent is recorded first, it is never consumed and the wait runs out.
        TestSupport.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null
                && cls.getName().equals(shadowOf(from).peekNextStartedActivity().getComponent().getClassName()));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks the button that sends an SMS code and returns the new code the stand-in sent. */
    static String requestCode(View button, String phone) {
        // The earlier code is kept so the wait ends only when a new code is issued, even if the
        // phone already had one.
        String before = BackendStandIn.smsCode(phone);
        TestSupport.click(button);
        assertTrue(TestSupport.waitUntil(() -> BackendStandIn.smsCode(phone) != null && !BackendStandIn.smsCode(phone).equals(before)));
        // The code is kept before the reply reaches the app; let the reply arrive.
        TestSupport.settle();
        return BackendStandIn.smsCode(phone);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void registerThenLogInWithThePassword() {
        Activity login = loginFromHome();
        TestSupport.click(login, "注册");
        Activity register = next(login, RegisterActivity.class);
        type(register, R.id.et_phone, "13900000401");
        type(register, R.id.et_vfCode, requestCode(register.findViewById(R.id.tv_countDown), "13900000401"));
        type(register, R.id.et_psw, "abc12345");
        type(register, R.id.et_psw2, "abc12345");
        // tv_protocol ticks the agreement; without it, registration is refused with the agreement
        // toast.
        TestSupport.click(register.findViewById(R.id.tv_protocol));
        TestSupport.click(register.findViewById(R.id.tv_register));
        // The latest toast is the failure message, so a refused registration shows its reason.
        assertTrue(toast(), TestSupport.waitUntil(register::isFinishing));
        assertNotNull(BackendStandIn.state().userByPhone("13900000401"));

        // Logging in with the new password shows the account was stored with it.
        TestSupport.login("13900000401", "abc12345");
        assertEquals("13900000401", Preferences.getUserPhone());
    }

    @Test
    public void theInvitationCodeTypedAtRegisterNamesTheInviter() {
        // The inviter's uid, as a string, is what is typed as the invitation code, and it must
        // come back as invitedBy.
        String inviter = BackendStandIn.state().userByPhone("13800000001").get("uid").getAsString();
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_phone, "13900000408");
        type(register, R.id.et_vfCode, requestCode(register.findViewById(R.id.tv_countDown), "13900000408"));
        type(register, R.id.et_psw, "abc12345");
        type(register, R.id.et_psw2, "abc12345");
        type(register, R.id.et_InvitationCode, inviter);
        TestSupport.click(register.findViewById(R.id.tv_protocol));
        TestSupport.click(register.findViewById(R.id.tv_register));
        assertTrue(toast(), TestSupport.waitUntil(register::isFinishing));
        assertEquals(inviter, BackendStandIn.state().userByPhone("13900000408").get("invitedBy").getAsString());
    }

    @Test
    public void logInWithAnSmsCodeRestartsMainLoggedIn() {
        Activity login = loginFromHome();
        // 默认验证码登录：只显示验证码一栏和它的发送按钮
        assertFalse(login.findViewById(R.id.et_psw).isShown());
        assertEquals("获取验证码", ((TextView) login.findViewById(R.id.tv_countDown)).getText().toString());
        type(login, R.id.et_phone, "13800000003");
        type(login, R.id.et_vfCode, requestCode(login.findViewById(R.id.tv_countDown), "13800000003"));
        TestSupport.click(login.findViewById(R.id.tv_protocol));
        TestSupport.click(login.findViewById(R.id.tv_login));
        // Login counts as done only when the session is stored and the screen has finished; the
        // screen then starts MainActivity.
        assertTrue(toast(), TestSupport.waitUntil(() -> Preferences.isLogin() && login.isFinishing()));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13800000003", Preferences.getUserPhone());
    }

    @Test
    public void logInWithThePasswordRestartsMainLoggedIn() {
        Activity login = loginFromHome();
        // Switching to password login shows the password field and hides the code field.
        TestSupport.click(login.findViewById(R.id.tv_pswLogin));
        assertTrue(login.findViewById(R.id.et_psw).isShown());
        assertFalse(login.findViewById(R.id.et_vfCode).isShown());
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_psw, "123456");
        TestSupport.click(login.findViewById(R.id.tv_protocol));
        TestSupport.click(login.findViewById(R.id.tv_login));
        assertTrue(toast(), TestSupport.waitUntil(() -> Preferences.isLogin() && login.isFinishing()));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The stored user id is the uid written as a decimal string.
        assertEquals(String.valueOf(BackendStandIn.state().userByPhone("13800000001").get("uid").getAsInt()), Preferences.getUserId());
    }

    @Test
    public void thirdPartySignInFailsThenTheBindPhoneStepLogsIn() throws Exception {
        Activity login = loginFromHome();
        // Before agreeing, the third-party button is refused; after agreeing, the authorization
        // itself fails here.
        TestSupport.click(login, "微信登录");
        assertEquals("请勾选同意“服务协议”与“隐私政策”", toast());
        TestSupport.click(login.findViewById(R.id.tv_protocol));
        TestSupport.click(login, "微信登录");
        TestSupport.settle();
        assertEquals("授权失败", toast());

        // The sign-in stand-in signs in no account; what follows a platform's answer is the app's own thirdLogin path.
        Method third = LoginActivity.class.getDeclaredMethod("login", String.class, String.class, String.class);
        third.setAccessible(true);
        third.invoke(login, "4", "qq-openid-405", "1");
        // An account with no bound phone leads to the bind screen.
        Activity bind = next(login, BindPhoneActivity.class);
        type(bind, R.id.et_phone, "13900000405");
        type(bind, R.id.et_vfCode, requestCode(bind.findViewById(R.id.tv_countDown), "13900000405"));
        TestSupport.click(bind.findViewById(R.id.tv_complete));
        assertTrue(toast(), TestSupport.waitUntil(() -> Preferences.isLogin() && bind.isFinishing()));
        JsonObject user = BackendStandIn.state().userByPhone("13900000405");
        assertEquals("qq-openid-405", user.getAsJsonObject("third").get("4").getAsString());
        assertEquals("13900000405", Preferences.getUserPhone());
    }

    @Test
    public void recoverAForgottenPassword() {
        // The account exists with an old password before recovery starts.
        BackendStandIn.state().newUser("13900000406", "old123");
        Activity login = loginFromHome();
        TestSupport.click(login.findViewById(R.id.tv_pswLogin));
        TestSupport.click(login.findViewById(R.id.tv_forgetPsw));
        Activity recovery = next(login, RecoveryPswActivity.class);
        type(recovery, R.id.et_phone, "13900000406");
        type(recovery, R.id.et_vfCode, requestCode(recovery.findViewById(R.id.tv_countDown), "13900000406"));
        type(recovery, R.id.et_psw, "new12345");
        TestSupport.click(recovery.findViewById(R.id.tv_complete));
        assertTrue(toast(), TestSupport.waitUntil(recovery::isFinishing));
        // Only the new password is used here, so a successful login shows the change took effect.
        TestSupport.login("13900000406", "new12345");
    }

    @Test
    public void loginIsRefusedWithoutAgreementWrongPasswordOrWrongCode() {
        Activity login = loginFromHome();
        TestSupport.click(login.findViewById(R.id.tv_pswLogin));
        type(login, R.id.et_phone, "13800000002");
        type(login, R.id.et_psw, "654321");
        TestSupport.click(login.findViewById(R.id.tv_login));
        assertEquals("请勾选同意“服务协议”与“隐私政策”", toast());
        TestSupport.click(login.findViewById(R.id.tv_protocol));
        TestSupport.click(login.findViewById(R.id.tv_login));
        // The agreement refusal appears at once, but the wrong-password reply comes back
        // asynchronously, hence the wait.
        assertTrue(TestSupport.waitUntil(() -> "手机号或密码错误".equals(toast())));

        TestSupport.click(login.findViewById(R.id.tv_vfCodeLogin));
        type(login, R.id.et_vfCode, "0000");
        TestSupport.click(login.findViewById(R.id.tv_login));
        // A code typed before any code was requested is refused without contacting the backend.
        assertEquals("请先获取短信验证码", toast());
        // A real code is now issued, but the field still holds the typed value, so the backend
        // rejects it.
        requestCode(login.findViewById(R.id.tv_countDown), "13800000002");
        TestSupport.click(login.findViewById(R.id.tv_login));
        assertTrue(TestSupport.waitUntil(() -> "验证码错误".equals(toast())));
        assertFalse(Preferences.isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerChecksTheFieldsAndTheCode() {
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Requesting a code with no phone is refused first.
        TestSupport.click(register.findViewById(R.id.tv_countDown));
        assertEquals("请输入手机号", toast());
        type(register, R.id.et_phone, "13900000407");
        // This code was never requested.
        type(register, R.id.et_vfCode, "9999");
        type(register, R.id.et_psw, "abc12345");
        type(register, R.id.et_psw2, "abc12346");
        TestSupport.click(register.findViewById(R.id.tv_register));
        assertEquals("请勾选同意“服务协议”与“隐私政策”", toast());
        TestSupport.click(register.findViewById(R.id.tv_protocol));
        TestSupport.click(register.findViewById(R.id.tv_register));
        assertEquals("两次密码输入不一致", toast());
        type(register, R.id.et_psw2, "abc12345");
        TestSupport.click(register.findViewById(R.id.tv_register));
        // Once the fields pass, the unrequested code still keeps the screen open and creates no
        // account.
        TestSupport.settle();
        assertFalse(register.isFinishing());
        // userByPhone returns null for a phone with no account.
        assertEquals(null, BackendStandIn.state().userByPhone("13900000407"));
    }
}
