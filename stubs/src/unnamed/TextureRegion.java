package unnamed;

/**
 * Stand-in for the 2D engine the wallpaper runs on (the engine is not rebuilt): a rectangle of a texture.
 */
public class TextureRegion {
    public final Texture texture;
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public TextureRegion(Texture texture, int x, int y, int width, int height) {
        this.texture = texture;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
