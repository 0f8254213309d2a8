/*
 * Shows the wallpaper list as a two-column grid. onCreate first publishes the preferences and the
 * service component in static fields, then rebuilds AppConfig.adFlags with one entry per
 * wallpaper, and only then hands MainActivity.wallpapers to WallpaperAdapter. That order means the
 * adapter finds all three ready when it binds its first rows.
 */
package livewallpaper.zone.snakewallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

import unnamed.AppConfig;
import unnamed.WallpaperAdapter;

/**
 * Grid of the wallpapers in MainActivity.wallpapers. Its static fields are read by the grid's
 * adapter and by the wallpaper's background texture.
 */
public class Background extends Activity {

    /** The same preferences file as MainActivity. */
    public static SharedPreferences prefs;
    /** This app's wallpaper service, previewed when a row is chosen. */
    public static ComponentName liveWallpaperComponent;
    /** Disabled before the chooser opens on API 15 and lower; this app has no other to hide. */
    public static ComponentName[] disabledComponents = {};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background);
        // This field is reassigned on every onCreate, so readers of the static field see the
        // instance from the most recent grid.
        prefs = getSharedPreferences(MainActivity.prefsName, Context.MODE_PRIVATE);
        liveWallpaperComponent = new ComponentName(this, RandomWallpaperActivity.class);

        // Every other row shows the interstitial before the wallpaper screen.
        AppConfig.adFlags = new ArrayList<Integer>();
        // The flags are sized from the list as it is at this moment: four wallpapers give [1, 0,
        // 1, 0], and an empty list leaves adFlags empty.
        for (int i = 0; i < MainActivity.wallpapers.size(); i++) {
            AppConfig.adFlags.add(i % 2 == 0 ? 1 : 0);
        }

        RecyclerView grid = (RecyclerView) findViewById(R.id.recyclerView);
        grid.setLayoutManager(new GridLayoutManager(this, 2));
        grid.setAdapter(new WallpaperAdapter(this, MainActivity.wallpapers));
    }
}
