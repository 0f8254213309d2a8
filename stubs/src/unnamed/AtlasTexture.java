package unnamed;

import java.util.ArrayList;

/**
 * Stand-in for the 2D engine the wallpaper runs on (the engine is not rebuilt): a texture filled from tiles, each placed at its own x, y.
 */
public abstract class AtlasTexture<T extends TextureSource> extends Texture implements TextureAtlas<T> {
    protected final ArrayList<T> items = new ArrayList<T>();
    protected final GlPixelFormat config;
    private final TextureAtlas.LoadListener<T> callback;

    protected AtlasTexture(TextureManager textureManager, int width, int height, GlPixelFormat config, TextureOptions options, TextureAtlas.LoadListener<T> callback) {
        super(textureManager, width, height, options);
        this.config = config;
        this.callback = callback;
    }

    public TextureAtlas.LoadListener<T> getCallback() {
        return callback;
    }

    void addSource(T source) {
        items.add(source);
    }

    public void clearSources() {
        items.clear();
    }

    protected abstract void uploadTiles(GlRenderer renderer);

    @Override
    protected void upload(GlRenderer renderer) {
        uploadTiles(renderer);
    }
}
