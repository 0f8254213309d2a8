package unnamed;

/**
 * Stand-in for the 2D engine the wallpaper runs on (the engine is not rebuilt): a texture's pixel format.
 */
public enum TextureFormat {
    RGBA_8888(GlPixelFormat.RGBA_8888);

    private final GlPixelFormat pixelFormat;

    TextureFormat(GlPixelFormat pixelFormat) {
        this.pixelFormat = pixelFormat;
    }

    public GlPixelFormat getPixelFormat() {
        return pixelFormat;
    }
}
