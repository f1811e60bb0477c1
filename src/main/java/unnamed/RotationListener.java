/*
 * A callback that receives a rotation angle together with an x and y position.
 */
package unnamed;

public interface RotationListener {
    void onRotate(float degrees, float x, float y);
}
