package unnamed;

/**
 * Stand-in for the 2D engine the wallpaper runs on (the engine is not rebuilt): the part of the design area the camera shows.
 */
public class Viewport {
    public final float x;
    public final float y;
    public final float width;
    public final float height;

    public Viewport(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
