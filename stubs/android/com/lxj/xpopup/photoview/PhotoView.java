/*
 * Zooms by scaling the whole view about its centre, so a zoomed image cannot be panned, unlike
 * XPopup's PhotoView.
 */
package com.lxj.xpopup.photoview;

/*
 * Stand-in for XPopup's zoomable image (com.lxj.xpopup.photoview.PhotoView). XPopup is not served
 * by any registry here; this ImageView zooms with a pinch (1x to 4x) and a double tap toggles
 * between 1x and 2x. Clicks reach the app's OnClickListener as usual.
 */

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class PhotoView extends AppCompatImageView {

    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector tapDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                applyScale(scale * detector.getScaleFactor());
                return true;
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                applyScale(scale > 1f ? 1f : 2f);
                return true;
            }
        });
    }

    private void applyScale(float s) {
        scale = Math.max(1f, Math.min(4f, s));
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
