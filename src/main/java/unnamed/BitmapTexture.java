package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import livewallpaper.zone.snakewallpaper.Background;
import livewallpaper.zone.snakewallpaper.MainActivity;

/**
 * Atlas texture that fills every tile region of one GL texture from a downloaded bitmap.
 */
public class BitmapTexture extends AtlasTexture<TextureSource> {
    private final TextureFormat format;

    public BitmapTexture(TextureManager textureManager, int w, int h, TextureOptions options) {
        // Defaults to RGBA_8888 with no listener, so a failed tile throws instead of being
        // reported.
        this(textureManager, w, h, TextureFormat.RGBA_8888, options, null);
    }

    public BitmapTexture(TextureManager textureManager, int w, int h, TextureFormat format, TextureOptions options, TextureAtlas.LoadListener<TextureSource> listener) {
        super(textureManager, w, h, format.getPixelFormat(), options, listener);
        this.format = format;
    }

    @Override
    protected void uploadTiles(GlRenderer mGLRenderer) {
        final GlPixelFormat pixelFormat = this.format.getPixelFormat();
        final int internalFormat = pixelFormat.getInternalFormat();
        final int type = pixelFormat.getType();
        final int pixelType = pixelFormat.getPixelType();

        // Storage for the full width by height is allocated with no data, so each tile can then
        // be written with a sub-image upload.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, internalFormat, this.width, this.height, 0, type, pixelType, null);

        final ArrayList<TextureSource> tiles;
        final int size;
        final TextureAtlas.LoadListener<TextureSource> listener;
        TextureSource item;
        Bitmap bitmap;


        tiles = this.items;
        size = tiles.size();
        listener = this.getCallback();

        for (int i = 0; i < size; ++i) {
            item = tiles.get(i);
            try {
                // Every tile is filled from the currently selected background image. A new process
                // has no grid prefs or list yet, and a list fetched since may end before the chosen
                // row: that tile fails like a failed download.
                if (Background.prefs == null)
                    throw new IOException("No wallpaper chosen in this process");
                int posBg = Background.prefs.getInt("positionbg", 0);
                if (posBg >= MainActivity.wallpapers.size())
                    throw new IOException("No wallpaper at row " + posBg);
                BackgroundOption bg = MainActivity.wallpapers.get(posBg);
                // The image is downloaded again for every tile, on the calling thread.
                InputStream in = new URL(bg.getUrl()).openConnection().getInputStream();
                try {
                    bitmap  = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
                // decodeStream returns null for undecodable data. This is turned into
                // TextureLoadException so it reaches the listener.
                if (bitmap == null) {
                    throw new TextureLoadException(
                            "Caused by: " + item.getClass().toString() + " --> " + item.toString() + " returned a null Bitmap.");
                }

                final boolean isPowerOfTwo = MathUtils.isPowerOfTwo(bitmap.getWidth())
                        && MathUtils.isPowerOfTwo(bitmap.getHeight()) && (pixelFormat == GlPixelFormat.RGBA_8888);
                // Rows of other bitmaps may not be 4-byte aligned, so unpack them byte by byte.
                if (!isPowerOfTwo) {
                    GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
                }

                if (this.options.directUpload)
                    GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, item.getX(), item.getY(), bitmap, type, pixelType);
                else
                    mGLRenderer.upload(GLES20.GL_TEXTURE_2D, 0, item.getX(), item.getY(), bitmap, this.config);

                // The unpack alignment is restored to the default of 4 so later uploads are
                // unaffected.
                if (!isPowerOfTwo)
                    GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 4);

                bitmap.recycle();

                if (listener != null)
                    listener.onTileLoaded(this, item);

            } catch (final TextureLoadException gle) {
                // With no listener, one failed tile aborts the loop. With a listener, the
                // remaining tiles still load.
                if (listener == null) {
                    throw gle;
                } else {
                    listener.onTileLoadError(this, item, gle);
                }
            } catch (MalformedURLException e) {
                    e.printStackTrace();

            } catch (IOException e) {
                // A failed download is reported to the listener. Without one it is only printed,
                // so the wallpaper keeps running with this tile empty.
                if (listener != null)
                    listener.onTileLoadError(this, item, e);
                else
                    e.printStackTrace();
            }
        }
    }
}
