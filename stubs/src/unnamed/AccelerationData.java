package unnamed;

/**
 * Stand-in for the 2D engine the wallpaper runs on (the engine is not rebuilt): one accelerometer reading.
 */
public class AccelerationData {
    private final float x;
    private final float y;
    private int accuracy;

    public AccelerationData(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }
}
