package unnamed;

/**
 * Stand-in for the 2D engine the wallpaper runs on (the engine is not rebuilt): the screen orientations an engine can be locked to.
 */
public enum ScreenOrientation {
    LANDSCAPE_SENSOR,
    PORTRAIT_SENSOR
}
