package unnamed;

import android.content.Context;

import java.io.IOException;

/**
 * Stand-in for the 2D engine the wallpaper runs on (the engine is not rebuilt): places asset images on an atlas texture.
 */
public class TextureRegionFactory {
    /** Adds the asset at x, y as a tile of the atlas and returns the region it covers. */
    public static TextureRegion createFromAsset(AtlasTexture<TextureSource> atlas, Context context, String path, int x, int y) {
        TextureSource source;
        try {
            source = new TextureSource(context.getAssets(), path, x, y);
        } catch (IOException e) {
            throw new TextureLoadException("Could not open asset " + path);
        }
        atlas.addSource(source);
        return new TextureRegion(atlas, x, y, source.width, source.height);
    }
}
