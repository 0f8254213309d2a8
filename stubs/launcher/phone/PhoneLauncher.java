/*
 * Drives the app under Robolectric as one JUnit test, which main runs before exiting with 0 or 1.
 * run() turns the network off and caches one wallpaper row whose url is a local copy of an asset.
 * It then opens Splash, MainActivity and Background in turn, taps the first grid row, binds the
 * wallpaper service, and prints the screen texts, the chosen wallpaper, the scene's emitters and
 * its background layer.
 */
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dalvik.system.CloseGuard;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import livewallpaper.zone.snakewallpaper.Background;
import livewallpaper.zone.snakewallpaper.MainActivity;
import livewallpaper.zone.snakewallpaper.R;
import livewallpaper.zone.snakewallpaper.RandomWallpaperActivity;
import livewallpaper.zone.snakewallpaper.Splash;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.EntityScene;
import unnamed.ParticleEmitter;
import unnamed.Scene;

/**
 * Stand-in for the phone's launcher and live-wallpaper picker, run under Robolectric (the phone):
 * it opens the app from its launcher intent, follows the screens a user taps through, then binds
 * the wallpaper service as the system does and prints what each step shows. The phone is offline
 * and holds the wallpaper list the app cached on an earlier run, whose image is a local file.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLauncher {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(PhoneLauncher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As on a user build of the phone, unclosed resources are not reported.
        CloseGuard.setEnabled(false);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        File image = new File(app.getFilesDir(), "snow.png");
        try (InputStream in = app.getAssets().open("gfx/bg3.png")) {
            Files.copy(in, image.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        SQLiteDatabase cache = app.openOrCreateDatabase("Wallpaper", Context.MODE_PRIVATE, null);
        cache.execSQL("CREATE TABLE IF NOT EXISTS Snake_Wallpaper(id INTEGER PRIMARY KEY AUTOINCREMENT, url varchar NOT NULL, type varchar NOT NULL, bg_name varchar NOT NULL)");
        cache.execSQL("INSERT INTO Snake_Wallpaper VALUES(null, ?, 'Snake Wallpaper', 'snow')", new Object[] {image.toURI().toString()});

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        show(Robolectric.buildActivity(Splash.class, launch).setup().get());
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        Activity main = show(Robolectric.buildActivity(MainActivity.class, nextIntent(app)).setup().get());

        main.findViewById(R.id.background).performClick();
        Activity grid = show(Robolectric.buildActivity(Background.class, nextIntent(app)).setup().get());
        RecyclerView rows = (RecyclerView) grid.findViewById(R.id.recyclerView);
        View firstRow = rows.getChildAt(0).findViewById(R.id.ivPic);
        // The user taps the first row once its image has loaded.
        for (int i = 0; i < 100 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            firstRow.performClick();
        }
        Intent preview = shadowOf(app).getNextStartedActivity();
        System.out.println("Wallpaper chosen: " + Background.prefs.getString("optionBackground", null));

        ComponentName component = preview == null ? null
                : (ComponentName) preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        System.out.println("Live wallpaper preview of: " + component);
        RandomWallpaperActivity service = Robolectric.setupService(RandomWallpaperActivity.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        // The system hands a real SurfaceHolder here, but this passes null.
        engine.onSurfaceCreated(null);
        engine.onVisibilityChanged(true);
        EntityScene scene = service.getEngine().scene;
        int n = 0;
        for (EntityScene child : scene.children) {
            for (EntityScene emitter : child.children) {
                System.out.println("Emitter " + (++n) + ": particle cap " + ((ParticleEmitter) emitter).particleCap);
            }
        }
        Scene layer = scene.background;
        System.out.println("Background layer: colour " + layer.red + ", " + layer.green + ", " + layer.blue
                + "; offset " + layer.offsetX + ", " + layer.offsetY
                + "; sprite " + (layer.touchHandlers.get(0).sprite != null ? "shown" : "none"));
    }

    /**
     * Unlike on a real phone, a started activity is only recorded, not launched, so this takes the
     * next recorded intent and the caller builds that activity itself.
     */
    private static Intent nextIntent(Application app) {
        return shadowOf(app).getNextStartedActivity();
    }

    private static Activity show(Activity activity) {
        List<String> texts = new ArrayList<String>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " " + texts);
        return activity;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
