package unnamed;

import android.graphics.Bitmap;

/**
 * Stand-in for the 2D engine the wallpaper runs on (the engine is not rebuilt): a texture's pixel format with its bitmap config.
 */
public enum TextureFormat {
    RGBA_8888(GlPixelFormat.RGBA_8888, Bitmap.Config.ARGB_8888);

    private final GlPixelFormat pixelFormat;
    private final Bitmap.Config bitmapConfig;

    TextureFormat(GlPixelFormat pixelFormat, Bitmap.Config bitmapConfig) {
        this.pixelFormat = pixelFormat;
        this.bitmapConfig = bitmapConfig;
    }

    public GlPixelFormat getPixelFormat() {
        return pixelFormat;
    }

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }
}
