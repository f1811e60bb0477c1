package unnamed;

public interface ScaleListener {
    void onScale(float degrees, float x, float y);
}
