package unnamed;

import android.content.res.AssetManager;

import java.io.IOException;

/**
 * Stand-in for the 2D engine the wallpaper runs on (the engine is not rebuilt): a texture made from one image in the app's assets.
 */
public class AssetBitmapTexture extends Texture {
    public AssetBitmapTexture(TextureManager textureManager, AssetManager assets, String path, TextureOptions options) throws IOException {
        this(textureManager, new TextureSource(assets, path, 0, 0), options);
    }

    private AssetBitmapTexture(TextureManager textureManager, TextureSource source, TextureOptions options) {
        super(textureManager, source.width, source.height, options);
    }

    /** Only the size is read; no pixels are sent, as nothing is drawn. */
    @Override
    protected void upload(GlRenderer renderer) {
    }
}
