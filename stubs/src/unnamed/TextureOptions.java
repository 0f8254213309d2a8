package unnamed;

/**
 * Stand-in for the 2D engine the wallpaper runs on (the engine is not rebuilt): how a texture is sent to GL; directUpload sends tiles through GLUtils itself,
 * otherwise through the GlRenderer.
 */
public class TextureOptions {
    public static final TextureOptions DEFAULT = new TextureOptions(false);
    public static final TextureOptions BILINEAR = new TextureOptions(false);

    public final boolean directUpload;

    private TextureOptions(boolean directUpload) {
        this.directUpload = directUpload;
    }
}
