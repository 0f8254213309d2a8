/*
 * Process-wide singleton whose initialize call creates the shared Volley request queue;
 * getInstance builds it lazily under the class lock.
 */
package unnamed;

import android.content.Context;

/**
 * Process-wide set-up, run once from the application's onCreate.
 */
public class AppInitializer {
    private static AppInitializer instance;
    private final Context context;

    private AppInitializer(Context context) {
        // Keeping the application context stops this long-lived singleton from holding on to
        // whichever Activity called it first.
        this.context = context.getApplicationContext();
    }

    public static synchronized AppInitializer getInstance(Context context) {
        // Only the first call's context is used; later callers' contexts are ignored.
        if (instance == null) {
            instance = new AppInitializer(context);
        }
        return instance;
    }

    /** Creates the request queue that every screen then shares. */
    public void initialize() {
        VolleySingleton.getInstance(context);
    }
}
