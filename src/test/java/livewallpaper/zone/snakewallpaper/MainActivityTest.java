/*
 * Robolectric checks of MainActivity: the wallpaper-list fetch online and offline, the background
 * button's three outcomes, the speed and density dialogs, the parallax toggle, the store buttons
 * and back button, and the banner's lifecycle. Every test starts from Phone.reset and reads its
 * results from the shared preferences, MainActivity.wallpapers, started intents, dialogs and the
 * log. Each online fetch in these tests ends in its error listener, so a new entry under its log
 * tag marks a completed fetch.
 */
package livewallpaper.zone.snakewallpaper;

import static livewallpaper.zone.snakewallpaper.Phone.app;
import static livewallpaper.zone.snakewallpaper.Phone.cache;
import static livewallpaper.zone.snakewallpaper.Phone.offline;
import static livewallpaper.zone.snakewallpaper.Phone.prefs;
import static livewallpaper.zone.snakewallpaper.Phone.waitUntil;
import static livewallpaper.zone.snakewallpaper.Phone.wallpaper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import unnamed.BackgroundOption;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        Phone.reset();
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Counts log lines under the fetch's error tag. A rise in this count marks one more fetch that
     * has finished.
     */
    private static int fetchErrors() {
        return ShadowLog.getLogsForTag("e==>").size();
    }

    private static void assertImage(Dialog dialog, int view, int drawable) {
        // Compares the drawable resource the ImageView was created from, which is how the dialogs
        // show the chosen option as on and the others as off.
        assertEquals(drawable, shadowOf(((ImageView) dialog.findViewById(view)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void onlineFetchEndsInItsErrorListenerAndKeepsTheList() throws Exception {
        // The list is held before start so that assertSame below proves the failed fetch left the
        // same list object in place, not a replacement.
        ArrayList<BackgroundOption> list = MainActivity.wallpapers;
        wallpaper("kept", "file:/kept.png");

        start();

        // The error listener runs only after the request thread fails, so the test polls until
        // that listener has logged.
        waitUntil(() -> fetchErrors() > 0);
        assertSame(list, MainActivity.wallpapers);
    }

    @Test
    public void offlineListsTheCachedRows() {
        offline();
        // Each row takes three values, in the cache's url, type and bg_name column order, and the
        // list must come back in insert order.
        cache("http://127.0.0.1/a.png", "Snake Wallpaper", "first", "http://127.0.0.1/b.png", "Snake Wallpaper", "second");

        start();

        assertEquals(2, MainActivity.wallpapers.size());
        assertEquals("http://127.0.0.1/a.png", MainActivity.wallpapers.get(0).getUrl());
        assertEquals("second", MainActivity.wallpapers.get(1).name);
    }

    @Test
    public void offlineWithAnEmptyCacheKeepsTheList() {
        offline();
        ArrayList<BackgroundOption> list = MainActivity.wallpapers;

        start();

        // With nothing cached, an offline start must not swap in a new, empty list.
        assertSame(list, MainActivity.wallpapers);
    }

    @Test
    public void backgroundButtonOpensTheGridWhenTheListHasRows() {
        wallpaper("snow", "file:/snow.png");
        MainActivity activity = start();

        activity.findViewById(R.id.background).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Background.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backgroundButtonWithAnEmptyListFetchesAgainWhenOnline() throws Exception {
        MainActivity activity = start();
        // Waits out the fetch that onCreate starts and records its errors, so the click's own
        // fetch shows up as a higher count.
        waitUntil(() -> fetchErrors() > 0);
        int errors = fetchErrors();

        activity.findViewById(R.id.background).performClick();

        waitUntil(() -> fetchErrors() > errors);
        // The second fetch fails as well, so the list stays empty and the grid never opens.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backgroundButtonWithAnEmptyListShowsTheErrorDialogWhenOffline() {
        offline();
        MainActivity activity = start();

        activity.findViewById(R.id.background).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's image works as its close control: a click must dismiss the dialog without
        // starting any screen.
        dialog.findViewById(R.id.img).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void speedDialogMarksTheStoredSpeedAndWritesTheChosenOne() {
        // fast is stored before start, so the dialog opened later must show fast on and normal
        // off.
        prefs().edit().putString("optionSnowSpeed", "fast").commit();
        start().findViewById(R.id.objectspeed).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertImage(dialog, R.id.fast_img, R.drawable.on_b);
        assertImage(dialog, R.id.normal_img, R.drawable.off_b);

        // Each choice is written as soon as it is tapped, before done is pressed. Either the row
        // (bg_slow) or its image (normal_img, fast_img) accepts the tap.
        dialog.findViewById(R.id.bg_slow).performClick();
        assertEquals("slow", prefs().getString("optionSnowSpeed", null));
        assertImage(dialog, R.id.slow_img, R.drawable.on_b);
        dialog.findViewById(R.id.normal_img).performClick();
        assertEquals("normal", prefs().getString("optionSnowSpeed", null));
        dialog.findViewById(R.id.fast_img).performClick();
        assertEquals("fast", prefs().getString("optionSnowSpeed", null));

        dialog.findViewById(R.id.done).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void densityDialogMarksTheStoredDensityAndWritesTheChosenOne() {
        prefs().edit().putString("optionSnowDensity", "low").commit();
        start().findViewById(R.id.objectdensity).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertImage(dialog, R.id.low_img, R.drawable.on);
        assertImage(dialog, R.id.high_img, R.drawable.off);

        // Tapping bg_fast writes high and bg_normal writes normal, while low_img is tapped
        // directly; the dialog's marks follow each write.
        dialog.findViewById(R.id.bg_fast).performClick();
        assertEquals("high", prefs().getString("optionSnowDensity", null));
        assertImage(dialog, R.id.high_img, R.drawable.on);
        dialog.findViewById(R.id.bg_normal).performClick();
        assertEquals("normal", prefs().getString("optionSnowDensity", null));
        dialog.findViewById(R.id.low_img).performClick();
        assertEquals("low", prefs().getString("optionSnowDensity", null));

        dialog.findViewById(R.id.done).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dialogsShowAMissingOrUnknownValueAsNormalWithoutWritingIt() {
        // heavy is none of low, normal or high, so the density dialog shows normal.
        prefs().edit().putString("optionSnowDensity", "heavy").commit();
        MainActivity activity = start();

        activity.findViewById(R.id.objectspeed).performClick();
        Dialog speed = ShadowDialog.getLatestDialog();
        assertImage(speed, R.id.normal_img, R.drawable.on_b);
        assertImage(speed, R.id.slow_img, R.drawable.off_b);
        speed.findViewById(R.id.done).performClick();

        activity.findViewById(R.id.objectdensity).performClick();
        assertImage(ShadowDialog.getLatestDialog(), R.id.normal_img, R.drawable.on);
        // Opening the dialogs writes nothing: after the speed dialog is closed with done, no speed
        // is stored, and the unknown density stays as it was stored.
        assertFalse(prefs().contains("optionSnowSpeed"));
        assertEquals("heavy", prefs().getString("optionSnowDensity", null));
    }

    @Test
    public void parallaxStartsOnAndTheButtonTurnsItOff() {
        MainActivity activity = start();
        // With no stored choice, start turns parallax on and writes both optionParallax and
        // paralcheck as true.
        assertTrue(((RadioButton) activity.findViewById(R.id.radi_on)).isChecked());
        assertTrue(prefs().getBoolean("optionParallax", false));
        assertTrue(prefs().getBoolean("paralcheck", false));

        // One click sets both keys to false together, and the radio group follows.
        activity.findViewById(R.id.parallax).performClick();

        assertTrue(((RadioButton) activity.findViewById(R.id.radi_off)).isChecked());
        assertFalse(prefs().getBoolean("optionParallax", true));
        assertFalse(prefs().getBoolean("paralcheck", true));
    }

    @Test
    public void parallaxRestoresAStoredOff() {
        // Only paralcheck is seeded; start derives optionParallax from it.
        prefs().edit().putBoolean("paralcheck", false).commit();

        MainActivity activity = start();

        assertTrue(((RadioButton) activity.findViewById(R.id.radi_off)).isChecked());
        assertFalse(((RadioButton) activity.findViewById(R.id.radi_on)).isChecked());
        assertFalse(prefs().getBoolean("optionParallax", true));
    }

    @Test
    public void moreAppsAndRateUsOpenTheStoreAndBackCloses() {
        MainActivity activity = start();

        activity.findViewById(R.id.moreapps).performClick();
        // Both buttons open store pages through ACTION_VIEW intents: more apps opens the
        // developer's listing, and rate us opens this package's own page.
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", more.getDataString());
        activity.findViewById(R.id.rateus).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=livewallpaper.zone.snakewallpaper",
                shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerShowsOnceLoadedAndFollowsTheScreen() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AdView banner = (AdView) controller.get().findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());

        controller.pause();
        // The banner's private paused and destroyed flags must track the activity's pause, resume
        // and destroy.
        assertTrue(state(banner, "paused"));
        controller.resume();
        assertFalse(state(banner, "paused"));
        controller.pause().stop().destroy();
        assertTrue(state(banner, "destroyed"));
    }

    private static boolean state(AdView banner, String name) throws Exception {
        // The names paused and destroyed must exist as boolean fields on the AdView class the
        // tests run against, or getDeclaredField throws.
        Field field = AdView.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.getBoolean(banner);
    }
}
