// Stand-in for the NetEase NIM UI kit (not served by any registry here; it sits on the NIM SDK stand-in):
// an image view with a crop frame (focus width x height, centred) over a mask; saveBitmapToFile
// writes what is inside the frame, scaled to the output size, into a folder.
package com.netease.nim.uikit.common.media.imagepicker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CropImageView extends ImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    public interface OnBitmapSaveCompleteListener {
        void onBitmapSaveSuccess(File file);

        void onBitmapSaveError(File file);
    }

    private Style style = Style.RECTANGLE;
    private int focusWidth = 250;
    private int focusHeight = 250;
    private int borderWidth = 1;
    private int borderColor = Color.WHITE;
    private int maskColor = 0xAF000000;
    private OnBitmapSaveCompleteListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setFocusStyle(Style style) {
        this.style = style;
        invalidate();
    }

    public void setFocusWidth(int width) {
        focusWidth = width;
        invalidate();
    }

    public void setFocusHeight(int height) {
        focusHeight = height;
        invalidate();
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public void setMaskColor(int color) {
        maskColor = color;
        invalidate();
    }

    public void setOnBitmapSaveCompleteListener(OnBitmapSaveCompleteListener listener) {
        this.listener = listener;
    }

    private Rect focusRect() {
        int w = Math.min(focusWidth, getWidth());
        int h = Math.min(focusHeight, getHeight());
        int left = (getWidth() - w) / 2;
        int top = (getHeight() - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF focus = new RectF(focusRect());
        Path hole = new Path();
        if (style == Style.CIRCLE) {
            hole.addOval(focus, Path.Direction.CW);
        } else {
            hole.addRect(focus, Path.Direction.CW);
        }
        Path mask = new Path();
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mask.addPath(hole);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(maskColor);
        canvas.drawPath(mask, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        canvas.drawPath(hole, paint);
    }

    /**
     * Writes the framed part of the image (outX x outY when both are positive; a circle unless
     * saveRectangle for the circle style) into the folder. False when there is nothing to crop;
     * otherwise the listener hears the result on the main looper.
     */
    public boolean saveBitmapToFile(File folder, int outX, int outY, boolean saveRectangle) {
        Drawable drawable = getDrawable();
        Rect focus = focusRect();
        if (drawable == null || focus.width() <= 0 || focus.height() <= 0) {
            return false;
        }
        Bitmap shown = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shown);
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.concat(getImageMatrix());
        drawable.draw(canvas);
        Bitmap crop = Bitmap.createBitmap(shown, focus.left, focus.top, focus.width(), focus.height());
        if (outX > 0 && outY > 0) {
            crop = Bitmap.createScaledBitmap(crop, outX, outY, true);
        }
        boolean circle = style == Style.CIRCLE && !saveRectangle;
        if (circle) {
            Bitmap round = Bitmap.createBitmap(crop.getWidth(), crop.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(round);
            Path clip = new Path();
            clip.addOval(new RectF(0, 0, crop.getWidth(), crop.getHeight()), Path.Direction.CW);
            c.clipPath(clip);
            c.drawBitmap(crop, 0, 0, null);
            crop = round;
        }
        folder.mkdirs();
        final File file = new File(folder, "IMG_" + System.currentTimeMillis() + (circle ? ".png" : ".jpg"));
        boolean ok;
        try (OutputStream out = new FileOutputStream(file)) {
            ok = crop.compress(circle ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            ok = false;
        }
        final boolean saved = ok;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (saved) {
                    listener.onBitmapSaveSuccess(file);
                } else {
                    listener.onBitmapSaveError(file);
                }
            }
        });
        return true;
    }
}
