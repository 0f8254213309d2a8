/*
 * Robolectric checks of RandomWallpaperActivity, the wallpaper service. They cover scene building
 * when its engine gets a surface, the density, speed and parallax settings applied on becoming
 * visible, the tilt-driven background offset, rotation scaling, the background download, and
 * stopping on destroy. Each test seeds preferences, then start() creates the service and engine
 * and calls onSurfaceCreated, while visibility changes stand in for resume and pause. Emitter caps
 * and speed spreads are read straight from the scene and compared with the tables at the top.
 */
package livewallpaper.zone.snakewallpaper;

import static livewallpaper.zone.snakewallpaper.Phone.app;
import static livewallpaper.zone.snakewallpaper.Phone.imageUrl;
import static livewallpaper.zone.snakewallpaper.Phone.prefs;
import static livewallpaper.zone.snakewallpaper.Phone.wallpaper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.WindowManager;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import unnamed.EntityScene;
import unnamed.ParticleEmitter;
import unnamed.ScreenOrientation;
import unnamed.ValueRange;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    /**
     * These are the expected four-value speed spreads, one per speed setting. The first pair is
     * the same in all three tables, and only the second pair changes.
     */
    private static final float[] FAST = {-70f, 70f, -100f, 100f};
    private static final float[] NORMAL = {-70f, 70f, -50f, 50f};
    private static final float[] SLOW = {-70f, 70f, -10f, 10f};

    private ShadowSensorManager sensors;
    private ServiceController<RandomWallpaperActivity> controller;
    private RandomWallpaperActivity service;
    private WallpaperService.Engine engine;

    @Before
    public void setUp() {
        Phone.reset();
        // As the wallpaper grid leaves it when a wallpaper is chosen.
        Background.prefs = prefs();
        sensors = shadowOf((SensorManager) app().getSystemService(Context.SENSOR_SERVICE));
        // One accelerometer gives the service a sensor to register its tilt listener on; tilt()
        // sends events through this first entry.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    /** The system binds the wallpaper service and its engine gets a surface. */
    private void start() throws Exception {
        // Tests that seeded their own rows keep them; otherwise one loadable local image is
        // listed.
        if (MainActivity.wallpapers.isEmpty()) {
            wallpaper("snow", imageUrl());
        }
        controller = Robolectric.buildService(RandomWallpaperActivity.class).create();
        service = controller.get();
        engine = service.onCreateEngine();
        // A null holder is enough here, and the scene checked by the tests exists once this call
        // returns.
        engine.onSurfaceCreated(null);
    }

    private void resume() {
        // Going invisible and then visible again makes the engine reread the stored settings.
        engine.onVisibilityChanged(false);
        engine.onVisibilityChanged(true);
    }

    private List<ParticleEmitter> emitters() {
        List<ParticleEmitter> emitters = new ArrayList<ParticleEmitter>();
        for (EntityScene emitter : service.scene.children) {
            emitters.add((ParticleEmitter) emitter);
        }
        return emitters;
    }

    private String caps() {
        List<Integer> caps = new ArrayList<Integer>();
        for (ParticleEmitter emitter : emitters()) {
            caps.add(emitter.particleCap);
        }
        return caps.toString();
    }

    /** Says that every emitter carries exactly one speed spread, with these values. */
    private void assertSpread(float[] values) {
        for (ParticleEmitter emitter : emitters()) {
            int spreads = 0;
            for (ValueRange<?> initializer : emitter.initializers) {
                // Only the speed initializer has four values, so the length picks it out. Any
                // other four-valued initializer would be counted too and break the count of one.
                if (initializer.values.length == 4) {
                    assertTrue(Arrays.equals(values, initializer.values));
                    spreads++;
                }
            }
            assertEquals(1, spreads);
        }
    }

    private void tilt(float x, float y) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0)).setValues(new float[] {x, y, 0f}).build());
    }

    private void assertOffset(float x, float y) {
        assertEquals(x, service.backgroundLayer.offsetX, 0.001f);
        assertEquals(y, service.backgroundLayer.offsetY, 0.001f);
    }

    private void rotate(int orientation) {
        Configuration config = new Configuration(service.getResources().getConfiguration());
        config.orientation = orientation;
        service.onConfigurationChanged(config);
    }

    private void assertScale(EntityScene entity, float x, float y) {
        assertEquals(x, entity.scaleX, 0.001f);
        assertEquals(y, entity.scaleY, 0.001f);
    }

    @Test
    public void wallpaperBuildsItsSceneWhenItsSurfaceIsCreated() throws Exception {
        prefs().edit().putString("optionBackground", "Snow").commit();

        start();

        assertEquals(ScreenOrientation.PORTRAIT_SENSOR, service.getEngine().options.orientation);
        // 220 is the viewport's x on a portrait screen; the landscape test finds the same value in
        // y.
        assertEquals(220f, service.getEngine().options.viewport.x, 0f);
        EntityScene root = service.getEngine().scene;
        assertEquals(Arrays.asList(service.scene), root.children);
        // There is one cap per emitter, eight emitters in scene order. With no density stored,
        // these are the same caps the unknown heavy value gives below.
        assertEquals("[150, 200, 250, 100, 150, 150, 20, 20]", caps());
        assertSame(service.backgroundLayer, root.background);
        assertTrue(root.backgroundEnabled);
        // The stored Snow differs in case from the listed snow and still produces a sprite, while
        // rain in the next test produces none.
        assertNotNull(service.backgroundLayer.touchHandlers.get(0).sprite);
        assertEquals(1, service.getEngine().features.size());
    }

    @Test
    public void noBackgroundSpriteWhenTheStoredNameMatchesNoWallpaper() throws Exception {
        prefs().edit().putString("optionBackground", "rain").commit();

        start();

        assertNull(service.backgroundLayer.touchHandlers.get(0).sprite);
    }

    @Test
    public void aWallpaperWhoseChoiceIsNotInTheListRunsWithoutIt() throws Exception {
        // A new process, after a reboot say: no screen has filled the list or the grid's prefs.
        Background.prefs = null;
        // With Background.prefs null, the service must still build all eight emitters without
        // failing.
        service = Robolectric.buildService(RandomWallpaperActivity.class).create().get();
        service.onCreateEngine().onSurfaceCreated(null);
        assertEquals(8, emitters().size());

        // The chosen row is past the end of a list fetched since.
        Background.prefs = prefs();
        // positionbg 1 points past the single row that start() lists, and the scene must still be
        // built.
        prefs().edit().putInt("positionbg", 1).commit();
        start();
        assertEquals(8, emitters().size());
    }

    @Test
    public void resumeAppliesTheStoredDensitySpeedAndParallax() throws Exception {
        prefs().edit().putString("optionSnowDensity", "low").putString("optionSnowSpeed", "fast")
                .putBoolean("optionParallax", false).commit();
        start();

        // The first visibility change applies the stored low, fast and no-parallax settings:
        // smaller caps, the FAST spread, and no sensor listener.
        engine.onVisibilityChanged(true);

        assertEquals("[50, 60, 70, 30, 30, 30, 3, 3]", caps());
        assertSpread(FAST);
        assertTrue(sensors.getListeners().isEmpty());

        prefs().edit().putString("optionSnowSpeed", "slow").putBoolean("optionParallax", true).commit();
        List<ParticleEmitter> before = emitters();
        resume();

        // An equal list of emitters comes back, because a change of speed alone keeps the emitters
        // and swaps only their spread.
        assertEquals(before, emitters());
        assertSpread(SLOW);
        assertEquals(1, sensors.getListeners().size());
    }

    @Test
    public void densityPresetsRebuildTheEmittersAndAnUnknownOneKeepsThem() throws Exception {
        // heavy is no known preset, so the emitters built at start stay as they are.
        prefs().edit().putString("optionSnowDensity", "heavy").commit();
        start();
        engine.onVisibilityChanged(true);
        assertEquals("[150, 200, 250, 100, 150, 150, 20, 20]", caps());

        prefs().edit().putString("optionSnowDensity", "normal").commit();
        resume();
        assertEquals("[100, 150, 150, 80, 80, 80, 10, 10]", caps());
        assertSpread(NORMAL);

        prefs().edit().putString("optionSnowDensity", "high").commit();
        resume();
        assertEquals("[150, 200, 200, 100, 100, 100, 40, 40]", caps());
        for (ParticleEmitter emitter : emitters()) {
            // The high preset hands every emitter the same emitterBounds1 object.
            assertSame(service.emitterBounds1, emitter.bounds);
        }
    }

    @Test
    public void tiltMovesTheBackgroundOnlyPastTheDeadZoneOnBothAxes() throws Exception {
        start();
        engine.onVisibilityChanged(true);

        tilt(0.2f, -0.3f);
        // Offsets grow by the reading times 17: 0.2 × 17 = 3.4 and -0.3 × 17 = -5.1.
        assertOffset(3.4f, -5.1f);
        // Each of these three readings stays inside the dead zone on one axis (y at 0.1, or x at
        // 0.15 or 0.155), so none of them moves the offset.
        tilt(0.4f, 0.1f);
        tilt(0.15f, 0.5f);
        tilt(0.155f, 0.5f);
        assertOffset(3.4f, -5.1f);
        tilt(0.25f, -0.35f);
        // This reading passes on both axes and adds to the earlier offset: 0.2 + 0.25 = 0.45 and
        // -0.3 - 0.35 = -0.65, each times 17.
        assertOffset(0.45f * 17, -0.65f * 17);

        // After a 90° display rotation the axes swap: the y reading 0.3 moves offsetX, and the x
        // reading -0.5 moves offsetY.
        shadowOf(((WindowManager) app().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        tilt(-0.5f, 0.3f);
        assertOffset((0.25f + 0.3f) * 17, (-0.35f - 0.5f) * 17);
    }

    @Test
    public void roundFloatRoundsHalfDownToTwoPlaces() {
        // 0.125 is exact in binary, so it is a true tie and rounds toward zero. 0.126 rounds up,
        // and -0.125 mirrors the positive case.
        assertEquals(0.12f, RandomWallpaperActivity.roundFloat(2, 0.125f), 0f);
        assertEquals(0.13f, RandomWallpaperActivity.roundFloat(2, 0.126f), 0f);
        assertEquals(-0.12f, RandomWallpaperActivity.roundFloat(2, -0.125f), 0f);
    }

    @Test
    public void pauseTurnsTheSensorOffRotationRescalesAndDestroyStops() throws Exception {
        prefs().edit().putString("optionBackground", "snow").commit();
        start();
        engine.onVisibilityChanged(true);
        assertEquals(1, sensors.getListeners().size());

        engine.onVisibilityChanged(false);
        assertTrue(sensors.getListeners().isEmpty());

        rotate(Configuration.ORIENTATION_LANDSCAPE);
        // Going from portrait to landscape scales the scene and the background sprite by 1.79
        // across and 0.56 down, and moves the scene to y -340. Going back restores scale 1 and x
        // 0.
        assertScale(service.scene, 1.79f, 0.56f);
        assertEquals(-340f, service.scene.y, 0f);
        assertScale(service.backgroundSprite, 1.79f, 0.56f);
        rotate(Configuration.ORIENTATION_PORTRAIT);
        assertScale(service.scene, 1f, 1f);
        assertEquals(0f, service.scene.x, 0f);
        assertScale(service.backgroundSprite, 1f, 1f);

        controller.destroy();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    @Config(qualifiers = "land")
    public void aLandscapeScreenGetsTheLandscapeLayoutAndRotatesToPortrait() throws Exception {
        prefs().edit().putString("optionBackground", "snow").commit();
        start();
        assertEquals(ScreenOrientation.LANDSCAPE_SENSOR, service.getEngine().options.orientation);
        assertEquals(220f, service.getEngine().options.viewport.y, 0f);

        rotate(Configuration.ORIENTATION_PORTRAIT);
        // This mirrors the portrait case: 0.56 across, 1.79 down, and the scene moved to x -400.
        assertScale(service.scene, 0.56f, 1.79f);
        assertEquals(-400f, service.scene.x, 0f);
        rotate(Configuration.ORIENTATION_LANDSCAPE);
        assertScale(service.scene, 1f, 1f);
    }

    @Test
    public void backgroundTextureDownloadsTheChosenWallpaper() throws Exception {
        List<String> requests = new ArrayList<String>();
        // Port 0 lets the system pick a free port, which is read back below to build the urls.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Each requested path is recorded, so the test can show that only the chosen row's
            // image was fetched.
            requests.add(exchange.getRequestURI().getPath());
            byte[] image;
            try (InputStream in = app().getAssets().open("gfx/bg3.png")) {
                image = in.readAllBytes();
            }
            exchange.sendResponseHeaders(200, image.length);
            exchange.getResponseBody().write(image);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            wallpaper("first", base + "/first.png");
            wallpaper("second", base + "/second.png");
            // positionbg 1 selects the second row, so /second.png must be the one and only
            // request.
            prefs().edit().putInt("positionbg", 1).commit();

            start();

            assertEquals(Arrays.asList("/second.png"), requests);
        } finally {
            server.stop(0);
        }
    }
}
