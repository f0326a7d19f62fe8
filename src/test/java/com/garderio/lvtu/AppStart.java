/*
 * Walks the app's first launch in Robolectric. After starting the backend and granting storage
 * permissions, it builds WelcomeActivity, pages through its guide and taps 立即体验. It then follows
 * each started Intent into the next activity, taps 同意 on that screen and lands in the activity
 * that screen opens. show() lays each screen out at a fixed size, prints its texts and writes a
 * numbered PNG.
 */
package com.garderio.lvtu;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the app from its launcher against the backend stand-in and follows it to
 * MainActivity, printing each screen's texts and saving a picture of it under target/run/. It
 * asserts nothing; run it with -Dtest=AppStart (mvn test leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {

    /**
     * Counts saved screens so the file names sort in capture order.
     */
    private int screen;

    @Test
    public void run() throws Exception {
        System.out.println("backend stand-in: " + TestSupport.startBackend());
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so code that checks for storage access proceeds without a permission
        // prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        show(welcome);
        ViewPager pager = welcome.findViewById(R.id.myViewPage);
        // Moves the guide to pages 1, 2 and 3 without animation, settling after each one, before
        // the button is tapped.
        for (int page = 1; page < 4; page++) {
            pager.setCurrentItem(page, false);
            TestSupport.settle();
        }
        show(welcome);
        TestSupport.click(welcome, "立即体验");

        Activity splash = follow(welcome);
        // The 同意 button may appear only after asynchronous work, so the run polls for it.
        TestSupport.waitUntil(() -> TestSupport.viewWithText(splash, "同意") != null);
        show(splash);
        TestSupport.click(splash, "同意");
        TestSupport.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity main = follow(splash);
        TestSupport.settle();
        show(main);
    }

    private Activity follow(Activity from) {
        // Takes the Intent the previous screen started and builds that class with it, so any
        // extras carry over; setup() drives the activity through create, start and resume.
        Intent next = shadowOf(from).getNextStartedActivity();
        ActivityController<? extends Activity> controller;
        try {
            controller = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return controller.setup().get();
    }

    private void show(Activity activity) throws Exception {
        TestSupport.settle();
        View decor = activity.getWindow().getDecorView();
        // 360dp by 640dp at xxhdpi's factor of 3 gives 1080 by 1920 pixels, matching the Config
        // qualifiers.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + TestSupport.texts(activity));
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/run");
        dir.mkdirs();
        // The pre-increment numbers the first file 01, as in 01-WelcomeActivity.png.
        File file = new File(dir, String.format("%02d-%s.png", ++screen, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file);
    }
}
