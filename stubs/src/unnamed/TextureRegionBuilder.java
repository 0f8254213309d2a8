package unnamed;

/**
 * Stand-in for the 2D engine the wallpaper runs on (the engine is not rebuilt): makes the region that covers a whole texture.
 */
public class TextureRegionBuilder {
    public static TextureRegion extractFromTexture(Texture texture) {
        return new TextureRegion(texture, 0, 0, texture.width, texture.height);
    }
}
