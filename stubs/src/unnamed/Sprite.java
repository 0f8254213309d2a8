package unnamed;

/**
 * Stand-in for the 2D engine the wallpaper runs on (the engine is not rebuilt): an entity drawn from a texture region.
 */
public class Sprite extends EntityScene {
    public final TextureRegion region;

    public Sprite(float x, float y, TextureRegion region, GlRenderer renderer) {
        this.region = region;
        setPosition(x, y);
    }
}
