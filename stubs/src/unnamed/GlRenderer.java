package unnamed;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

/**
 * Stand-in for the 2D engine the wallpaper runs on (the engine is not rebuilt): hands bitmaps to GL.
 */
public class GlRenderer {
    public void upload(int target, int level, int x, int y, Bitmap bitmap, GlPixelFormat format) {
        GLUtils.texSubImage2D(target, level, x, y, bitmap, format.getType(), format.getPixelType());
    }
}
