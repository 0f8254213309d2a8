package unnamed;

/**
 * Stand-in for the 2D engine the wallpaper runs on (the engine is not rebuilt): a texture: its size and options; load() hands it to the texture manager,
 * which uploads it once the scene is populated.
 */
public abstract class Texture {
    protected final TextureManager textureManager;
    protected final TextureOptions options;
    public final int width;
    public final int height;

    protected Texture(TextureManager textureManager, int width, int height, TextureOptions options) {
        this.textureManager = textureManager;
        this.width = width;
        this.height = height;
        this.options = options;
    }

    public void load() {
        textureManager.loadTexture(this);
    }

    /** Sends the texture's pixels to GL. */
    protected abstract void upload(GlRenderer renderer);
}
