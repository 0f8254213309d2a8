/*
 * Robolectric tests of how BitmapTexture reports each tile's load to its listener. Each test first
 * stores one wallpaper option whose url points at a file in the app's files dir. It then builds a
 * texture with two tiles and calls uploadTiles, and the listener appends one event per tile. The
 * expected events follow the bytes at that url: a real PNG, text that is no image, or no file at
 * all.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import livewallpaper.zone.snakewallpaper.Background;
import livewallpaper.zone.snakewallpaper.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

@RunWith(RobolectricTestRunner.class)
public class BitmapTextureTest {
    /**
     * Events in call order: "loaded" for a good tile, else the error's simple class name, so each
     * assertion checks both the count and the order across the two tiles.
     */
    private final List<String> events = new ArrayList<String>();
    private final TextureAtlas.LoadListener<TextureSource> listener = new TextureAtlas.LoadListener<TextureSource>() {
        @Override
        public void onTileLoaded(TextureAtlas<TextureSource> atlas, TextureSource source) {
            events.add("loaded");
        }

        @Override
        public void onTileLoadError(TextureAtlas<TextureSource> atlas, TextureSource source, Throwable error) {
            events.add(error.getClass().getSimpleName());
        }
    };
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Fresh preferences and an empty wallpaper list before each test, so the only option
        // present is the one the test adds and none carries over between tests.
        Background.prefs = app.getSharedPreferences(MainActivity.prefsName, Context.MODE_PRIVATE);
        MainActivity.wallpapers = new ArrayList<BackgroundOption>();
    }

    /** The chosen wallpaper's url serves these bytes. */
    private void chosenWallpaper(byte[] content) throws Exception {
        File file = new File(app.getFilesDir(), "chosen");
        Files.write(file.toPath(), content);
        BackgroundOption option = new BackgroundOption();
        option.setUrl(file.toURI().toString());
        MainActivity.wallpapers.add(option);
    }

    private BitmapTexture texture(TextureAtlas.LoadListener<TextureSource> callback) {
        // Two tiles from the same asset, at x 0 and x 72, which is why every expected list has two
        // entries.
        BitmapTexture texture = new BitmapTexture(new TextureManager(), 720, 1280, TextureFormat.RGBA_8888, TextureOptions.DEFAULT, callback);
        TextureRegionFactory.createFromAsset(texture, app, "gfx/bg3.png", 0, 0);
        TextureRegionFactory.createFromAsset(texture, app, "gfx/bg3.png", 72, 0);
        return texture;
    }

    @Test
    public void eachTileIsReportedToTheListener() throws Exception {
        chosenWallpaper(Files.readAllBytes(new File("src/main/assets/gfx/bg3.png").toPath()));

        texture(listener).uploadTiles(new GlRenderer());

        assertEquals(List.of("loaded", "loaded"), events);
    }

    @Test
    public void anUndecodableImageIsReportedPerTileOrAbortsWithoutAListener() throws Exception {
        chosenWallpaper("not an image".getBytes(StandardCharsets.UTF_8));
        // As on a phone, bytes that are no image decode to no bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false);

        texture(listener).uploadTiles(new GlRenderer());
        assertEquals(List.of("TextureLoadException", "TextureLoadException"), events);

        // With a null listener the error is thrown rather than recorded, so the first failing tile
        // ends uploadTiles with TextureLoadException.
        BitmapTexture withoutListener = texture(null);
        assertThrows(TextureLoadException.class, () -> withoutListener.uploadTiles(new GlRenderer()));
    }

    @Test
    public void aFailedDownloadIsReportedPerTile() throws Exception {
        BackgroundOption option = new BackgroundOption();
        // The file is never written, so reading the url fails. The listener then gets
        // FileNotFoundException itself, not wrapped, once per tile, unlike the undecodable case
        // where TextureLoadException arrives.
        option.setUrl(new File(app.getFilesDir(), "missing").toURI().toString());
        MainActivity.wallpapers.add(option);

        texture(listener).uploadTiles(new GlRenderer());

        assertEquals(List.of("FileNotFoundException", "FileNotFoundException"), events);
    }
}
