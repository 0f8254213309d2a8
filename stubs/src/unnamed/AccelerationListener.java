package unnamed;

/**
 * Stand-in for the 2D engine the wallpaper runs on (the engine is not rebuilt): receives accelerometer readings.
 */
public interface AccelerationListener {
    void onAccelerationAccuracyChanged(AccelerationData data);

    void onAccelerationChanged(AccelerationData data);
}
