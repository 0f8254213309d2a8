package unnamed;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the 2D engine the wallpaper runs on (the engine is not rebuilt): one asset image placed at x, y; opening it reads its size.
 */
public class TextureSource {
    public final String path;
    public final int width;
    public final int height;
    private final int x;
    private final int y;

    public TextureSource(AssetManager assets, String path, int x, int y) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = assets.open(path)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        this.path = path;
        this.width = bounds.outWidth;
        this.height = bounds.outHeight;
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    @Override
    public String toString() {
        return path;
    }
}
