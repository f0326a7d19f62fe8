/*
 * Drives the startup path under Robolectric against BackendStandIn: WelcomeActivity pages an intro
 * and starts SplashActivity, which may show the agreement dialog and checks the served version
 * before starting MainActivity. Each test builds a screen, acts on it, waits with
 * TestSupport.waitUntil until the app's requests are answered, and then reads the next started
 * intent from the activity's shadow. Preferences.isFirstEntry links the screens: agreeing sets it
 * to true, refusing leaves it false, and a true value skips the intro and the dialog. The
 * forced-update test edits the shared version record and puts its keys back afterwards.
 */
package com.garderio.lvtu;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garderio.lvtu.server.BackendStandIn;
import com.garderio.lvtu.utils.Preferences;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The intro, the privacy agreement and the update check on the way to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /**
     * Runs once for the class, so the backend URL properties are set before any activity here is
     * built.
     */
    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    /**
     * getNextStartedActivity consumes the intent, so the launcher's started activity can be
     * checked and used only once.
     */
    private static Activity splashFrom(Activity launcher) {
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        return startSplash(next);
    }

    /**
     * Grants both storage permissions before the activity is built, so they already hold when
     * setup() runs its lifecycle; a null intent builds the splash as if launched with no extras.
     */
    private static Activity startSplash(Intent intent) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    @Test
    public void firstStartPagesTheIntroAndConsentOpensMain() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = welcome.findViewById(R.id.myViewPage);
        // The intro has four pages; jumping to index 3 without animation and then settling makes
        // the last page's button the one shown.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3, false);
        TestSupport.settle();
        TestSupport.click(welcome, "立即体验");

        Activity splash = splashFrom(welcome);
        // The agreement dialog only appears after the splash's requests have been answered, so the
        // test waits for it rather than checking at once.
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(splash, "同意") != null));
        assertNotNull(TestSupport.viewWithText(splash, "服务协议和隐私政策"));
        TestSupport.click(splash, "同意");

        // peekNextStartedActivity leaves the intent in place, so the next line can still consume
        // it.
        assertTrue(TestSupport.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Agreeing sets the flag to true, the value that later starts skip the intro and the
        // dialog.
        assertTrue(Preferences.isFirstEntry());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void afterConsentTheIntroAndTheAgreementAreSkipped() {
        // With the flag already true, WelcomeActivity finishes itself during setup and still
        // starts SplashActivity.
        Preferences.setFirstEntry(true);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(welcome.isFinishing());
        Activity splash = splashFrom(welcome);
        assertTrue(TestSupport.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null));
        assertNull(TestSupport.viewWithText(splash, "同意"));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStoredRegionWithoutItsCityStillOpensMain() {
        Preferences.setFirstEntry(true);
        // The stored region has an empty part after the hyphen; building MainActivity from the
        // splash's intent and settling shows that this value does not stop it.
        Preferences.setRegionName("陕西省-");
        Activity splash = startSplash(null);
        assertTrue(TestSupport.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, main).setup();
        TestSupport.settle();
    }

    @Test
    public void refusingTheAgreementClosesTheApp() {
        Activity splash = startSplash(null);
        assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(splash, "拒绝并退出") != null));
        TestSupport.click(splash, "拒绝并退出");
        TestSupport.settle();
        assertTrue(splash.isFinishing());
        // Refusing finishes the splash, leaves the flag false and starts nothing.
        assertFalse(Preferences.isFirstEntry());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aNewerForcedVersionShowsTheUpdateDialogWithoutClose() {
        // version is the same object the backend serves, so edits show at once; deepCopy keeps the
        // old values for the restore in the finally block.
        JsonObject version = BackendStandIn.state().version;
        JsonObject saved = version.deepCopy();
        // The edit and the restore hold the state's monitor, so they do not interleave with other
        // code that locks the same object.
        synchronized (BackendStandIn.state()) {
            // A version number above the app's, with type 2, gives the update dialog that the
            // asserts below check: close icon invisible and no close text.
            version.addProperty("versionNumber", "9.9.9");
            version.addProperty("type", 2);
            version.addProperty("value", "必须更新到新版本");
        }
        try {
            Activity splash = startSplash(null);
            assertTrue(TestSupport.waitUntil(() -> TestSupport.viewWithText(splash, "必须更新到新版本") != null));
            assertEquals(View.INVISIBLE, splash.findViewById(R.id.img_close).getVisibility());
            assertNull(TestSupport.viewWithText(splash, "关闭"));
            // While the update dialog is shown, the agreement dialog is not.
            assertNull(TestSupport.viewWithText(splash, "同意"));
        } finally {
            synchronized (BackendStandIn.state()) {
                // Only keys present in the saved copy are put back; a key the test added that was
                // not in the copy would stay.
                for (String key : saved.keySet()) version.add(key, saved.get(key));
            }
        }
    }
}
