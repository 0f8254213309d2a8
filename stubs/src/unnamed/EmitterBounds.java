package unnamed;

/**
 * Stand-in for the 2D engine the wallpaper runs on (the engine is not rebuilt): the area particles are emitted from.
 */
public class EmitterBounds {
    public final float centerX;
    public final float centerY;
    public final float width;
    public final float height;

    public EmitterBounds(float centerX, float centerY, float width, float height) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.width = width;
        this.height = height;
    }
}
