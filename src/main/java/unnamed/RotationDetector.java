/*
 * Detects two-finger rotation. On each move with more than one pointer, it compares the line
 * through the first two pointers with the previous line and reports the change in degrees plus the
 * midpoint to a RotationListener. When a pointer goes down or up with exactly two pointers
 * present, the baseline is reset.
 */
package unnamed;

import android.view.MotionEvent;

public class RotationDetector {
    public float firstX;
    public float firstY;
    public float secondX;
    public float secondY;
    public float currentAngle;
    public float lastAngle;
    public RotationListener listener;

    public RotationDetector(RotationListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the slope, not an angle, and stores the coordinates later used for the midpoint. For
     * example, (0,0) and (2,2) give slope 1, which is 45 degrees after atan.
     */
    public final float angleOf(MotionEvent event) {
        this.firstX = event.getX(0);
        this.firstY = event.getY(0);
        this.secondX = event.getX(1);
        this.secondY = event.getY(1);
        return (this.secondY - this.firstY) / (this.secondX - this.firstX);
    }

    public void onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    this.currentAngle = this.angleOf(event);
                    // atan limits each angle to -90..90 degrees, so turning past vertical jumps
                    // sharply. For example, 80 to -80 gives -160, which the 120 limit drops.
                    double delta = Math.toDegrees(Math.atan(this.currentAngle)) - Math.toDegrees(Math.atan(this.lastAngle));
                    if (Math.abs(delta) <= 120.0D) {
                        this.listener


                                .onRotate((float) delta, (this.secondX + this.firstX) / 2.0F, (this.secondY + this.firstY) / 2.0F);
                    }

                    // The baseline advances even when the change was dropped.
                    this.lastAngle = this.currentAngle;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2) {
                    this.lastAngle = this.angleOf(event);
                }
        }

    }
}
