/*
 * Test helper shared by every test class. It reaches the Robolectric application and the app's
 * preference file, wipes the static fields the app keeps between screens, and takes the network
 * away. It also seeds the wallpaper list or its SQLite cache and polls for work finished on other
 * threads. Call reset in each @Before, because the static lists outlive a single test.
 */
package livewallpaper.zone.snakewallpaper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import unnamed.AppConfig;
import unnamed.BackgroundOption;

/** The phone's state the tests set up, and waiting for work done on other threads. */
final class Phone {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return app().getSharedPreferences(MainActivity.prefsName, Context.MODE_PRIVATE);
    }

    /** Clears what an earlier test left in the app's static fields. */
    static void reset() {
        // Assigning new lists rather than calling clear() leaves any list a test captured earlier
        // unchanged.
        MainActivity.wallpapers = new ArrayList<BackgroundOption>();
        AppConfig.adFlags = new ArrayList<Integer>();
        Background.prefs = null;
        MainActivity.database = null;
    }

    static void offline() {
        // A null active network makes the app see no connection at all.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Rows in the wallpaper cache, as an earlier fetch leaves them: url, type, bg_name. */
    static void cache(String... rows) {
        SQLiteDatabase db = app().openOrCreateDatabase("Wallpaper", Context.MODE_PRIVATE, null);
        // IF NOT EXISTS lets several calls in one test add rows to the same table.
        db.execSQL("CREATE TABLE IF NOT EXISTS Snake_Wallpaper(id INTEGER PRIMARY KEY AUTOINCREMENT, url varchar NOT NULL, type varchar NOT NULL, bg_name varchar NOT NULL)");
        // Reads the rows three values at a time. A count that is not a multiple of three throws
        // ArrayIndexOutOfBoundsException at the last, partial row.
        for (int i = 0; i < rows.length; i += 3) {
            db.execSQL("INSERT INTO Snake_Wallpaper VALUES(null, ?, ?, ?)", new Object[] {rows[i], rows[i + 1], rows[i + 2]});
        }
        db.close();
    }

    /** A url of a small image file on the phone. */
    static String imageUrl() throws Exception {
        File file = new File(app().getFilesDir(), "wallpaper.png");
        try (InputStream in = app().getAssets().open("gfx/bg3.png")) {
            // Copies an asset to a real file so that a file: url finds readable bytes.
            // REPLACE_EXISTING lets every test call this again.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file.toURI().toString();
    }

    static BackgroundOption wallpaper(String name, String url) {
        BackgroundOption option = new BackgroundOption();
        option.setBgName(name);
        option.setUrl(url);
        MainActivity.wallpapers.add(option);
        return option;
    }

    /** Lets the main looper, the clock and other threads run until done holds, for at most 100 rounds. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Each round waits 50 ms of real time for other threads, then advances the main looper's
        // clock by 100 ms. The assertTrue below fails the test if done never held.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    private Phone() {
    }
}
