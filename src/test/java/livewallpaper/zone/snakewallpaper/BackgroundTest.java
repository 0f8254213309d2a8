/*
 * Robolectric checks of the wallpaper grid. Each test fills MainActivity.wallpapers through
 * Phone.wallpaper and starts Background, then reads the rows, the stored preferences, the started
 * intents and the adapter's private interstitial field. setUp clears the static state first,
 * because the grid and its adapter share static lists that would otherwise carry rows over from
 * one test to the next.
 */
package livewallpaper.zone.snakewallpaper;

import static livewallpaper.zone.snakewallpaper.Phone.app;
import static livewallpaper.zone.snakewallpaper.Phone.imageUrl;
import static livewallpaper.zone.snakewallpaper.Phone.prefs;
import static livewallpaper.zone.snakewallpaper.Phone.waitUntil;
import static livewallpaper.zone.snakewallpaper.Phone.wallpaper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig;
import unnamed.WallpaperAdapter;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    @Before
    public void setUp() {
        Phone.reset();
    }

    /**
     * Each call builds a fresh activity through its whole lifecycle, so a test that taps the same
     * grid several times must keep the result.
     */
    private static RecyclerView grid() {
        return (RecyclerView) Robolectric.buildActivity(Background.class).setup().get().findViewById(R.id.recyclerView);
    }

    private static View row(RecyclerView grid, int position) {
        // A chosen row rebinds the grid at its next layout.
        shadowOf(Looper.getMainLooper()).idle();
        // RecyclerView returns a holder only for positions it has laid out, so a position off
        // screen would give null here.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row's image until it has loaded and the tap opens the wallpaper preview. */
    private static Intent choose(RecyclerView grid, int position) throws Exception {
        View image = row(grid, position).findViewById(R.id.ivPic);
        // Each round clicks again, because a click before the image arrives starts nothing. peek
        // leaves the intent in place for the return below to consume.
        waitUntil(() -> {
            image.performClick();
            return shadowOf(app()).peekNextStartedActivity() != null;
        });
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void gridShowsEveryWallpaperAndChecksTheStoredOne() {
        for (String name : new String[] {"a", "b", "c", "d"}) {
            wallpaper(name, "file:/" + name + ".png");
        }
        prefs().edit().putInt("positionbg", 1).commit();

        RecyclerView grid = grid();

        assertEquals(4, grid.getAdapter().getItemCount());
        int[] types = new int[4];
        for (int i = 0; i < 4; i++) {
            types[i] = grid.findViewHolderForAdapterPosition(i).getItemViewType();
        }
        assertEquals("[0, 1, 1, 0]", Arrays.toString(types));
        // positionbg was stored as 1 before the grid opened, so only row 1 carries the check mark.
        assertEquals(View.VISIBLE, row(grid, 1).findViewById(R.id.check_wallpaper).getVisibility());
        assertEquals(View.GONE, row(grid, 0).findViewById(R.id.check_wallpaper).getVisibility());
        assertEquals(Arrays.asList(1, 0, 1, 0), AppConfig.adFlags);
    }

    @Test
    public void choosingALoadedRowStoresItAndOpensTheWallpaperPreview() throws Exception {
        // Both rows share one readable local file, so either can load. Choosing row 1 shows that
        // the stored name and position follow the chosen row rather than the first one.
        String url = imageUrl();
        wallpaper("first", url);
        wallpaper("second", url);

        Intent preview = choose(grid(), 1);

        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        assertEquals(new ComponentName(app(), RandomWallpaperActivity.class),
                preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertEquals("second", prefs().getString("optionBackground", null));
        assertEquals(1, prefs().getInt("positionbg", 0));
    }

    @Test
    public void aRowNotLoadedYetOnlyAsksForTheInternet() {
        // The url names a file that does not exist, so the image never loads and the tap takes the
        // not-loaded path.
        wallpaper("missing", "file:/missing.png");

        row(grid(), 0).findViewById(R.id.ivPic).performClick();

        assertEquals("Connect to Internet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse(prefs().contains("optionBackground"));
    }

    @Test
    public void onlyARowWithItsAdFlagSetShowsTheInterstitialFirst() throws Exception {
        String url = imageUrl();
        wallpaper("first", url);
        wallpaper("second", url);
        RecyclerView grid = grid();
        Field ad = WallpaperAdapter.class.getDeclaredField("interstitialAd");
        ad.setAccessible(true);
        // The interstitial is captured before any tap, and its identity then tells whether the ad
        // path ran. Row 1 has flag 0 and leaves the field as it was, while row 0 has flag 1 and
        // replaces it.
        Object loaded = ad.get(grid.getAdapter());

        choose(grid, 1);
        assertSame(loaded, ad.get(grid.getAdapter()));

        choose(grid, 0);
        assertNotSame(loaded, ad.get(grid.getAdapter()));
    }
}
