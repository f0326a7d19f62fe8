package com.garderio.lvtu.zxing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import com.garderio.lvtu.R;
import com.garderio.lvtu.TestSupport;
import com.garderio.lvtu.me.MeTest;
import com.garderio.lvtu.me.MyActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Me → scan; the scanner reads a QR code from a picked image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureTest {

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    private static Uri image(String qrText) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (qrText != null) {
            BitMatrix m = new QRCodeWriter().encode(qrText, BarcodeFormat.QR_CODE, 240, 240,
                    java.util.Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            for (int x = 0; x < 240; x++) {
                for (int y = 0; y < 240; y++) if (m.get(x, y)) bitmap.setPixel(x, y, Color.BLACK);
            }
        }
        File file = File.createTempFile("scan", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static Activity openScanner() {
        MeTest.newUserLoggedIn("小孙");
        Activity me = MeTest.openMe();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TestSupport.click(me.findViewById(R.id.img_scancode));
        return MeTest.next(me, CaptureActivity.class);
    }

    private static void pick(Activity capture, Uri uri) {
        TestSupport.click(capture.findViewById(R.id.tv_album));
        Intent pick = shadowOf(capture).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        TestSupport.settle();
    }

    @Test
    public void scanShowsTheCodeOfAPickedImage() throws Exception {
        Activity capture = openScanner();
        pick(capture, image("LVTU 邀请码 1009"));
        assertEquals("LVTU 邀请码 1009", ((TextView) capture.findViewById(R.id.tv_result)).getText().toString());
    }

    @Test
    public void aLinkOpensInTheBrowserAndAnImageWithoutCodeIsReported() throws Exception {
        Activity capture = openScanner();
        pick(capture, image(null));
        assertEquals("未识别到二维码", ShadowToast.getTextOfLatestToast());
        pick(capture, image("https://www.travelapp.example/chart/index.html?code=1009"));
        MeTest.next(capture, com.garderio.lvtu.main.WebActivity.class);
    }
}
