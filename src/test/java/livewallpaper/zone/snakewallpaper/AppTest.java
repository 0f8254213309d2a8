/*
 * Robolectric checks of process start-up: the splash screen's timed hand-off to MainActivity, and
 * the application's onCreate building both singletons. The second test first clears the private
 * static instance fields by reflection. Without that reset it would see an instance left by an
 * earlier test in the same JVM rather than a fresh creation.
 */
package livewallpaper.zone.snakewallpaper;

import static livewallpaper.zone.snakewallpaper.Phone.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppInitializer;
import unnamed.VolleySingleton;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void splashOpensMainActivityAfterThreeSeconds() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();

        // The start must land after 2900 ms and by 3000 ms: nothing may have started at this
        // point, while the next 100 ms must produce MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(app()).peekNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void processStartSetsUpTheRequestQueue() throws Exception {
        Field initializer = AppInitializer.class.getDeclaredField("instance");
        Field queue = VolleySingleton.class.getDeclaredField("instance");
        initializer.setAccessible(true);
        queue.setAccessible(true);
        initializer.set(null, null);
        queue.set(null, null);

        // onCreate is called directly on the already-running application after the reset, so both
        // getInstance calls must build new instances.
        app().onCreate();

        assertNotNull(queue.get(null));
        assertFalse(initializer.get(null) == null);
    }
}
