package com.garderio.lvtu.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.garderio.lvtu.MainActivity;
import com.garderio.lvtu.R;
import com.garderio.lvtu.TestSupport;
import com.garderio.lvtu.server.BackendStandIn;
import com.garderio.lvtu.utils.Preferences;
import com.google.gson.JsonObject;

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

/** J2–J6: register, the code, password and third-party logins, the phone binding after them, password recovery. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    @Before
    public void loggedOut() {
        Preferences.saveUserData(null);
    }

    /** Home tab avatar, logged out: the app opens its login screen. */
    static Activity loginFromHome() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        TestSupport.click(main.findViewById(R.id.img_Avatar_Floating));
        return next(main, LoginActivity.class);
    }

    static Activity next(Activity from, Class<? extends Activity> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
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
        TestSupport.click(register.findViewById(R.id.tv_countDown));
        assertTrue(TestSupport.waitUntil(() -> BackendStandIn.smsCode("13900000401") != null));
        type(register, R.id.et_vfCode, BackendStandIn.smsCode("13900000401"));
        type(register, R.id.et_psw, "abc12345");
        type(register, R.id.et_psw2, "abc12345");
        TestSupport.click(register.findViewById(R.id.tv_protocol));
        TestSupport.click(register.findViewById(R.id.tv_register));
        assertTrue(toast(), TestSupport.waitUntil(register::isFinishing));
        assertNotNull(BackendStandIn.state().userByPhone("13900000401"));

        TestSupport.login("13900000401", "abc12345");
        assertEquals("13900000401", Preferences.getUserPhone());
    }

    @Test
    public void logInWithAnSmsCodeRestartsMainLoggedIn() {
        Activity login = loginFromHome();
        type(login, R.id.et_phone, "13800000003");
        TestSupport.click(login.findViewById(R.id.tv_countDown));
        assertTrue(TestSupport.waitUntil(() -> BackendStandIn.smsCode("13800000003") != null));
        type(login, R.id.et_vfCode, BackendStandIn.smsCode("13800000003"));
        TestSupport.click(login.findViewById(R.id.tv_protocol));
        TestSupport.click(login.findViewById(R.id.tv_login));
        assertTrue(toast(), TestSupport.waitUntil(() -> Preferences.isLogin() && login.isFinishing()));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13800000003", Preferences.getUserPhone());
    }
}
