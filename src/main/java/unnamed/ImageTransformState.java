/*
 * Snapshot of an image view's transform: display, base, drawable and crop rectangles, the center,
 * rotation, zoom and scale type. Rectangles and the point are copied into the snapshot's own
 * objects, so later changes to the caller's objects do not alter it.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.ImageView;

public class ImageTransformState {
    public ImageView.ScaleType scaleType;
    public RectF displayRect = new RectF();
    public RectF baseRect = new RectF();
    public float zoom;
    public float degrees;
    public RectF drawableRect = new RectF();
    public RectF cropRect = new RectF();
    public PointF center = new PointF();

    /**
     * Each rectangle and the center are copied with set, never kept by reference.
     */
    public ImageTransformState(RectF displayRect, RectF baseRect, RectF drawableRect, RectF cropRect, PointF center, float degrees, float zoom, ImageView.ScaleType scaleType) {
        this.displayRect.set(displayRect);
        this.baseRect.set(baseRect);
        this.drawableRect.set(drawableRect);
        this.scaleType = scaleType;
        this.zoom = zoom;
        this.degrees = degrees;
        this.cropRect.set(cropRect);
        this.center.set(center);
    }
}
