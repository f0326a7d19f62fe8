/*
 * Helpers shared by the Robolectric tests. startBackend starts BackendStandIn and publishes its
 * URLs as system properties, so it must run before any activity is built. waitUntil and settle
 * pump the main looper until OkGo's OkHttp dispatcher has no call left, which is how the tests
 * wait for network answers. click and tap move Robolectric's clock one second past the previous
 * synthetic click before acting, and they share the static lastClick across tests. texts and
 * viewWithText walk the visible view tree depth first, which click(Activity, String) and login
 * build on.
 */
package com.garderio.lvtu;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.widget.EditText;

import com.garderio.lvtu.login.LoginActivity;
import com.garderio.lvtu.utils.Preferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garderio.lvtu.server.BackendStandIn;
import com.lzy.okgo.OkGo;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

/**
 * Points the app at the backend stand-in (before NewApiUrl is first read) and waits for the app's
 * requests, whose callbacks arrive on the main looper.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Derives the other URLs from the base: the OSS URL ends in "/oss/" with a trailing slash and
     * the PDF host in "/pdf" without one; the base URL is returned.
     */
    public static String startBackend() {
        String url = BackendStandIn.start();
        System.setProperty("lvtu.base.url", url);
        System.setProperty("lvtu.oss.url", url + "/oss/");
        System.setProperty("lvtu.pdf.host", url + "/pdf");
        return url;
    }

    /**
     * Logs in with phone and password through the app's own login screen (agreement ticked,
     * password mode) and waits until the app reports the user logged in.
     */
    public static void login(String phone, String password) {
        // Order matters: switching to password mode and ticking the agreement come before the
        // fields are filled and login is clicked, and every click goes through click(View) so that
        // the app's 500 ms click filter lets it through.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_pswLogin));
        click(login.findViewById(R.id.tv_protocol));
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_psw)).setText(password);
        click(login.findViewById(R.id.tv_login));
        // Both the stored login flag and the screen finishing are required; on a timeout the
        // failure message carries the latest toast, which is usually the app's reason.
        if (!waitUntil(() -> Preferences.isLogin() && login.isFinishing())) {
            throw new AssertionError("login failed: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Runs the main looper until the condition holds and the app has handled every answer: OkGo's
     * client has no call left and the callbacks it posted have run (at most 20 s, for slow machines).
     */
    public static boolean waitUntil(BooleanSupplier condition) {
        // Uses the wall clock rather than Robolectric's, because the requests run on real OkHttp
        // threads that the paused clock does not drive; the limit is 20000 ms.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // The dispatcher is checked before and after idling: the first check proves no call
            // was in flight, so every callback a finished call posted is already queued and runs
            // in this idle; the second catches calls those callbacks started.
            boolean answered = requestsDone();
            ShadowLooper.idleMainLooper();
            if (answered && requestsDone() && condition.getAsBoolean()) return true;
            try {
                // The 10 ms sleep gives the network threads time to answer between passes.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Keeps the thread's interrupt flag set and gives up with false.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        // After the timeout, one last idle and the condition alone decide the result, whatever
        // requests are still pending.
        ShadowLooper.idleMainLooper();
        return condition.getAsBoolean();
    }

    private static boolean requestsDone() {
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Running plus queued calls on OkGo's shared client; zero means no request of the app is
        // outstanding.
        return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0;
    }

    /**
     * Runs the main looper for a second, so that pending posts complete, then until the app has
     * handled every answer.
     */
    public static void settle() {
        // One second of wall time, idling every 10 ms, so that pending posts run even when no
        // request is outstanding.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        // With an always-true condition this returns as soon as the requests are done, or after 20
        // s.
        waitUntil(() -> true);
    }

    /**
     * Uptime in ms given to the latest synthetic click or tap; static, so it outlives each test
     * while Robolectric's clock starts again.
     */
    private static long lastClick;

    /**
     * Clicks a view as a person would, a moment after the last click: the app ignores a click
     * within 500 ms of the previous one, and Robolectric's clock only moves when told and starts
     * again with each test while the app's statics stay.
     */
    public static void click(View view) {
        long now = SystemClock.uptimeMillis();
        // Example: uptime 5000 and lastClick 3000 give at = 6000, advancing the clock 1000 ms; in
        // a new test with uptime 100 and lastClick 6000, at = 7000 and the clock advances 6900 ms,
        // so the gap is always at least 1000 ms.
        long at = Math.max(now, lastClick) + 1000;
        ShadowSystemClock.advanceBy(Duration.ofMillis(at - now));
        lastClick = at;
        // performClick calls the listener directly; the idle then runs whatever the listener
        // posted.
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Clicks the first shown view with the given text; a word that takes no click itself (a
     * button's word over its picture, a row's caption) is tapped where it is drawn.
     */
    public static void click(Activity activity, String text) {
        View view = viewWithText(activity, text);
        if (view == null) throw new AssertionError("no view shows \"" + text + "\": " + texts(activity));
        // A view that takes no click itself is reached by a real touch at its position, so a
        // clickable parent or an overlapping view handles it.
        if (view.isClickable()) click(view);
        else tap(activity, view);
    }

    /** Taps the screen where the view is drawn, as a finger would: the touch goes to whatever takes it there. */
    public static void tap(Activity activity, View view) {
        // Lays out first, so that the view's position and size are real rather than zero.
        layout(activity);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The view's centre in window coordinates, which are the decor view's own coordinates
        // because the decor fills the window from its origin.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        long t = Math.max(now, lastClick) + 1000;
        ShadowSystemClock.advanceBy(Duration.ofMillis(t - now));
        lastClick = t;
        View root = activity.getWindow().getDecorView();
        // Down and up share one time and position with no meta state, so the pair reads as a
        // single tap to whatever view receives it.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Lays the window out at a phone's size, so that lists bind their rows. */
    public static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Exact 1080 x 1920 pixel specs, so the layout does not depend on the configured screen
        // qualifiers.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Scrolls the view's scrolling parents as a person would until the view shows, and tells
     * whether it then shows whole on the screen, with some height.
     */
    public static boolean reachable(Activity activity, View view) {
        layout(activity);
        // The rectangle covers the whole view in its own coordinates; immediate = true scrolls
        // without animation, and the second layout applies the scroll.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        layout(activity);
        Rect shown = new Rect();
        // A view clipped at the screen edge has a visible height smaller than its own, so it
        // counts as not reachable.
        return view.getHeight() > 0 && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight();
    }

    /** The shown texts of an activity's window, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is invisible or gone hides its whole subtree; a view that is visible but
        // scrolled off screen is still collected.
        if (view.getVisibility() != View.VISIBLE) return;
        // TextViews with empty text are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** The first shown view whose text is the given text. */
    public static View viewWithText(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // Matches the whole text exactly and returns the first hit in depth-first pre-order, so
        // the earlier of two views with the same text wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
