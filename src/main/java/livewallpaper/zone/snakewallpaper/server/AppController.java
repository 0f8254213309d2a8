/*
 * Runs the AppInitializer singleton's initialization once, when the Android application process is
 * created.
 */
package livewallpaper.zone.snakewallpaper.server;

import android.app.Application;

import unnamed.AppInitializer;

public class AppController extends Application {

    @Override
    public void onCreate() {
        super.onCreate();


        AppInitializer.getInstance(this).initialize();
    }
}
