/*
 * Stand-in for com.bm.library.PhotoView (a zoomable ImageView library that Maven Central does
 * not serve). Only what the app calls: inflation from a layout and enable(), which the app calls on
 * its full-screen preview before showing it and which turns on pinch zoom.
 */
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private ScaleGestureDetector zoom;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns on pinch zoom (1x to 4x). */
    public void enable() {
        if (zoom != null)
            return;
        zoom = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Only the whole view's scale changes, about its centre, and the zoomed image
                // cannot be dragged. The library's PhotoView also lets the zoomed image be panned.
                float scale = Math.max(1f, Math.min(getScaleX() * detector.getScaleFactor(), 4f));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoom != null)
            zoom.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
