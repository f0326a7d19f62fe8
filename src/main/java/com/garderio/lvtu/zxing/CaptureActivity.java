/*
 * Reads a QR or bar code from a picture the user picks. The album button sends an
 * ACTION_GET_CONTENT request for images, and onActivityResult hands the returned Uri to decode.
 * The decoded text either opens in WebActivity or is shown on this page. decode halves the
 * bitmap's resolution each time memory runs out, then feeds the pixels to ZXing's
 * MultiFormatReader.
 */
package com.garderio.lvtu.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.main.WebActivity;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫：识别相册中选择的二维码图片。网页链接在网页中打开，其它内容显示在本页
 */
public class CaptureActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Ties the image-picker result in onActivityResult to the request made by the album button.
     */
    private static final int REQUEST_ALBUM = 101;

    private Activity mActivity;
    private TextView tvResult;

    /**
     * 启动此activity
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CaptureActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_layout);
        mActivity = this;
        setAndroidNativeLightStatusBar(mActivity, true, false);
        TextView toolbarTvBack = findViewById(R.id.toolbar_tv_back);
        toolbarTvBack.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf"));
        toolbarTvBack.setOnClickListener(this);
        findViewById(R.id.tv_album).setOnClickListener(this);
        tvResult = findViewById(R.id.tv_result);
    }

    @Override
    public void onClick(View view) {
        // A repeat tap inside the 500 window that NoDoubleClickUtils checks is dropped, so a
        // double tap cannot open two pickers.
        if (NoDoubleClickUtils.isDoubleClick(500)) return;
        switch (view.getId()) {
            case R.id.toolbar_tv_back:
                finish();
                break;
            case R.id.tv_album:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_ALBUM);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without a Uri end here silently; only a
        // real pick reaches decode.
        if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String text = decode(data.getData());
        if (text == null) {
            toast("未识别到二维码");
            return;
        }
        if (text.startsWith("http://") || text.startsWith("https://")) {
            WebActivity.start(mActivity, "扫码结果", text);
            finish();
        } else {
            tvResult.setText(text);
        }
    }

    /**
     * 识别图片中的二维码/条码，识别不到返回 null
     */
    private String decode(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Starts at full size. Each OutOfMemoryError below doubles the sample size, so a 4000x3000
        // image is retried at 2000x1500, then at 1000x750.
        options.inSampleSize = 1;
        int width = 0;
        int height = 0;
        int[] pixels = null;
        while (pixels == null) {
            Bitmap bitmap;
            // The stream is reopened on every pass because decodeStream consumes it.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            } catch (OutOfMemoryError e) {
                options.inSampleSize *= 2;
                continue;
            } catch (Exception e) {
                // Any other failure, such as a Uri that cannot be opened, ends decoding with null.
                return null;
            }
            if (bitmap == null) {
                return null;
            }
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            try {
                // One int per pixel, so 2000x1500 needs 3,000,000 ints.
                pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            } catch (OutOfMemoryError e) {
                pixels = null;
                options.inSampleSize *= 2;
            }
            // Recycled on both paths; any pixels have already been copied into the array.
            bitmap.recycle();
        }
        // TRY_HARDER trades speed for a more thorough search, and CHARACTER_SET tells the reader
        // how to turn byte content into text.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (ReaderException e) {
            // Thrown when no code is found or the code fails its checks; the caller gets null.
            return null;
        }
    }
}
