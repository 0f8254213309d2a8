package unnamed;

/**
 * Stand-in for the 2D engine the wallpaper runs on (the engine is not rebuilt): the design size the scene is laid out in.
 */
public class ResolutionPolicy {
    public final float width;
    public final float height;

    public ResolutionPolicy(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
