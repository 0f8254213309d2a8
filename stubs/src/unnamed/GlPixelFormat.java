package unnamed;

import android.opengl.GLES20;

/**
 * Stand-in for the 2D engine the wallpaper runs on (the engine is not rebuilt): GL's constants for a pixel format.
 */
public enum GlPixelFormat {
    RGBA_8888(GLES20.GL_RGBA, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE);

    private final int internalFormat;
    private final int type;
    private final int pixelType;

    GlPixelFormat(int internalFormat, int type, int pixelType) {
        this.internalFormat = internalFormat;
        this.type = type;
        this.pixelType = pixelType;
    }

    public int getInternalFormat() {
        return internalFormat;
    }

    public int getType() {
        return type;
    }

    public int getPixelType() {
        return pixelType;
    }
}
