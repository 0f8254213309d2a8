/*
 * Runs an animated live wallpaper: eight particle emitters draw textured flakes over a background
 * image, and device tilt shifts the background. The engine calls the overrides in sequence:
 * createEngineOptions fixes a portrait or landscape design size from the display, createResources
 * loads the flake and background textures, createScene builds the emitters and the background
 * layer, and populateScene attaches the emitters to one ParticleSystem under the main scene. Each
 * onResumeGame rereads the stored preferences and switches the acceleration sensor on or off. It
 * then replaces the emitters according to the density option and swaps their spread initializer
 * according to the speed option; both steps need the ParticleSystem from populateScene. Tilt
 * readings arrive through onAccelerationChanged and move the background layer, and
 * onConfigurationChanged rescales the particle system and background sprite when the device turns
 * away from its starting orientation.
 */
package livewallpaper.zone.snakewallpaper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.WindowManager;

import java.io.IOException;
import java.math.BigDecimal;

import javax.microedition.khronos.opengles.GL10;

import unnamed.AccelerationData;
import unnamed.AccelerationFeature;
import unnamed.AccelerationListener;
import unnamed.AlphaModifier;
import unnamed.AssetBitmapTexture;
import unnamed.BackgroundOption;
import unnamed.BaseLiveWallpaper;
import unnamed.BitmapTexture;
import unnamed.ColorModifier;
import unnamed.EmitterBounds;
import unnamed.EngineCallbacks;
import unnamed.EngineOptions;
import unnamed.EngineRenderer;
import unnamed.EntityScene;
import unnamed.ExpireInitializer;
import unnamed.ParticleEmitter;
import unnamed.ParticleSystem;
import unnamed.ResolutionPolicy;
import unnamed.RotationModifier;
import unnamed.Scene;
import unnamed.ScaleInitializer;
import unnamed.ScreenOrientation;
import unnamed.Sprite;
import unnamed.Texture;
import unnamed.TextureOptions;
import unnamed.TextureRegion;
import unnamed.TextureRegionBuilder;
import unnamed.TextureRegionFactory;
import unnamed.TouchListener;
import unnamed.ValueRange;
import unnamed.VelocityInitializer;
import unnamed.Viewport;

/**
 * Registers itself as preference listener, touch listener and acceleration listener, but only
 * onAccelerationChanged has a body; onSharedPreferenceChanged and onSceneTouchEvent are empty.
 * Per-emitter state is spread over numbered fields: snowEmitterN goes with minSpawnRateN,
 * maxSpawnRateN, particleCapN and activeSpreadN, while its flake region carries a different
 * number, listed at the region fields.
 */
public class RandomWallpaperActivity extends BaseLiveWallpaper implements SharedPreferences.OnSharedPreferenceChangeListener, TouchListener, AccelerationListener {

    public static boolean running = false;

    /**
     * Design resolution chosen in createEngineOptions: 1000 by 560 when the display is wider than
     * tall, otherwise 560 by 1000. The same pair feeds the ResolutionPolicy and the Viewport built
     * there.
     */
    private int designWidth;
    private int designHeight;

    EngineOptions engineOptions;

    /**
     * Set by createEngineOptions to 1 for a landscape start and 0 for a portrait start.
     * onConfigurationChanged reads it to tell whether a rotation returns to the starting
     * orientation or leaves it. Being static, it is shared by every instance of this class in the
     * process.
     */
    private static int orientationMode;

    /**
     * Pixel size of the default display, refreshed by createEngineOptions, createScene,
     * onResumeGame and the non-fallback branches of onConfigurationChanged.
     */
    int screenWidth;
    int screenHeight;

    /**
     * Root scene handed to the engine in createScene; the ParticleSystem holding all eight
     * emitters is attached to it in populateScene.
     */
    private EntityScene mainScene;
    /**
     * Background layer that carries the tilt offset set in onAccelerationChanged and the touch
     * handler added in createScene.
     */
    Scene backgroundLayer;

    /**
     * ParticleSystem holding the eight emitters, null until populateScene runs. applyDensityPreset
     * detaches and attaches emitters through it, so it must be set before any matching density
     * preset is applied; onConfigurationChanged checks it for null.
     */
    ParticleSystem scene;
    /**
     * applyDensityPreset overwrites these fields with newly built emitters, so a reference taken
     * earlier may point at an emitter that has since been detached from scene.
     */
    ParticleEmitter snowEmitter1;
    ParticleEmitter snowEmitter2;
    ParticleEmitter snowEmitter3;
    ParticleEmitter snowEmitter4;
    ParticleEmitter snowEmitter5;
    ParticleEmitter snowEmitter6;
    ParticleEmitter snowEmitter7;
    ParticleEmitter snowEmitter8;

    Sprite backgroundSprite;

    /**
     * Regions taken from the flake textures in createResources. Emitters use them out of numeric
     * order: emitter 1 uses region 6, 2 uses 7, 3 uses 8, 4 uses 3, 5 uses 4, 6 uses 5, 7 uses 1
     * and 8 uses 2, in createScene and in every density preset.
     */
    private TextureRegion flakeRegion1;
    private TextureRegion flakeRegion2;
    private TextureRegion flakeRegion3;
    private TextureRegion flakeRegion4;
    private TextureRegion flakeRegion5;
    private TextureRegion flakeRegion6;
    private TextureRegion flakeRegion7;
    private TextureRegion flakeRegion8;

    /**
     * Region for gfx/bg3.png placed at 0, 0 inside bgRenderTexture; the background sprite is built
     * from this one region whichever wallpaper option matched.
     */
    private TextureRegion bgRegion;

    /**
     * Flake textures loaded from gfx/e1.png through gfx/e8.png with bilinear filtering; texture N
     * backs region N.
     */
    private Texture flakeTexture1;
    private Texture flakeTexture2;
    private Texture flakeTexture3;
    private Texture flakeTexture4;
    private Texture flakeTexture5;
    private Texture flakeTexture6;
    private Texture flakeTexture7;
    private Texture flakeTexture8;

    /**
     * 720 by 1280 texture holding the background image; onResumeGame clears its sources and adds
     * gfx/bg3.png to it again.
     */
    private BitmapTexture bgRenderTexture;

    /**
     * Preference strings read in createScene and again in onResumeGame, falling back to string
     * resources when a key is absent. snowSpeedOption selects slow, normal or fast spreads and
     * snowDensityOption selects the low, normal or high emitter sets, both compared ignoring case.
     * orientationName holds the last label produced by getOrientationName.
     */
    String backgroundOption;
    String snowSpeedOption;
    String snowDensityOption;
    String orientationName;
    /**
     * Preferences file named by MainActivity.prefsName, opened in private mode in createScene and
     * again on each resume.
     */
    private SharedPreferences prefs;

    /**
     * Fourth argument of each emitter's constructor, reassigned before every rebuild. Summed over
     * the eight emitters it is 1040 as built in createScene, 276 for the low preset, 660 for
     * normal and 930 for high.
     */
    private int particleCap1;
    private int particleCap2;
    private int particleCap3;
    private int particleCap4;
    private int particleCap5;
    private int particleCap6;
    private int particleCap7;
    private int particleCap8;

    /**
     * Second constructor argument of each emitter, paired with maxSpawnRateN as lower and upper
     * value; emitter 1, for example, gets 5 and 15 in createScene and 1 and 5 in the low preset.
     */
    private float minSpawnRate1;
    private float minSpawnRate2;
    private float minSpawnRate3;
    private float minSpawnRate4;
    private float minSpawnRate5;
    private float minSpawnRate6;
    private float minSpawnRate7;
    private float minSpawnRate8;

    /**
     * Third constructor argument of each emitter; in createScene and in every preset it is at
     * least the matching minSpawnRateN.
     */
    private float maxSpawnRate1;
    private float maxSpawnRate2;
    private float maxSpawnRate3;
    private float maxSpawnRate4;
    private float maxSpawnRate5;
    private float maxSpawnRate6;
    private float maxSpawnRate7;
    private float maxSpawnRate8;

    /**
     * The spread object most recently added by applySpeedPreset for emitter N, remembered so the
     * next call can remove it before adding another. Null until the first applySpeedPreset call.
     */
    private ValueRange<ParticleSystem> activeSpread1;
    private ValueRange<ParticleSystem> activeSpread2;
    private ValueRange<ParticleSystem> activeSpread3;
    private ValueRange<ParticleSystem> activeSpread4;
    private ValueRange<ParticleSystem> activeSpread5;
    private ValueRange<ParticleSystem> activeSpread6;
    private ValueRange<ParticleSystem> activeSpread7;
    private ValueRange<ParticleSystem> activeSpread8;

    int minAngle = -15;
    int maxAngle = 15;
    int minBurst = 2;
    int maxBurst = 4;

    /**
     * Three spread objects per emitter, one per speed option. All share the first pair -70, 70 and
     * differ in the second pair: plus or minus 10 for slow, 50 for normal and 100 for fast. Each
     * emitter has its own three objects, so the spread removed from emitter N is always one of
     * emitter N's objects.
     */
    private ValueRange<ParticleSystem> slowSpread1 = new ValueRange<ParticleSystem>(-70f, 70f, -10f, 10f);
    private ValueRange<ParticleSystem> normalSpread1 = new ValueRange<ParticleSystem>(-70f, 70f, -50f, 50f);
    private ValueRange<ParticleSystem> fastSpread1 = new ValueRange<ParticleSystem>(-70f, 70f, -100f, 100f);
    private ValueRange<ParticleSystem> slowSpread2 = new ValueRange<ParticleSystem>(-70f, 70f, -10f, 10f);
    private ValueRange<ParticleSystem> normalSpread2 = new ValueRange<ParticleSystem>(-70f, 70f, -50f, 50f);
    private ValueRange<ParticleSystem> fastSpread2 = new ValueRange<ParticleSystem>(-70f, 70f, -100f, 100f);
    private ValueRange<ParticleSystem> slowSpread3 = new ValueRange<ParticleSystem>(-70f, 70f, -10f, 10f);
    private ValueRange<ParticleSystem> normalSpread3 = new ValueRange<ParticleSystem>(-70f, 70f, -50f, 50f);
    private ValueRange<ParticleSystem> fastSpread3 = new ValueRange<ParticleSystem>(-70f, 70f, -100f, 100f);
    private ValueRange<ParticleSystem> slowSpread4 = new ValueRange<ParticleSystem>(-70f, 70f, -10f, 10f);
    private ValueRange<ParticleSystem> normalSpread4 = new ValueRange<ParticleSystem>(-70f, 70f, -50f, 50f);
    private ValueRange<ParticleSystem> fastSpread4 = new ValueRange<ParticleSystem>(-70f, 70f, -100f, 100f);
    private ValueRange<ParticleSystem> slowSpread5 = new ValueRange<ParticleSystem>(-70f, 70f, -10f, 10f);
    private ValueRange<ParticleSystem> normalSpread5 = new ValueRange<ParticleSystem>(-70f, 70f, -50f, 50f);
    private ValueRange<ParticleSystem> fastSpread5 = new ValueRange<ParticleSystem>(-70f, 70f, -100f, 100f);
    private ValueRange<ParticleSystem> slowSpread6 = new ValueRange<ParticleSystem>(-70f, 70f, -10f, 10f);
    private ValueRange<ParticleSystem> normalSpread6 = new ValueRange<ParticleSystem>(-70f, 70f, -50f, 50f);
    private ValueRange<ParticleSystem> fastSpread6 = new ValueRange<ParticleSystem>(-70f, 70f, -100f, 100f);
    private ValueRange<ParticleSystem> slowSpread7 = new ValueRange<ParticleSystem>(-70f, 70f, -10f, 10f);
    private ValueRange<ParticleSystem> normalSpread7 = new ValueRange<ParticleSystem>(-70f, 70f, -50f, 50f);
    private ValueRange<ParticleSystem> fastSpread7 = new ValueRange<ParticleSystem>(-70f, 70f, -100f, 100f);
    private ValueRange<ParticleSystem> slowSpread8 = new ValueRange<ParticleSystem>(-70f, 70f, -10f, 10f);
    private ValueRange<ParticleSystem> normalSpread8 = new ValueRange<ParticleSystem>(-70f, 70f, -50f, 50f);
    private ValueRange<ParticleSystem> fastSpread8 = new ValueRange<ParticleSystem>(-70f, 70f, -100f, 100f);

    /**
     * Density string last seen by applyDensityPreset. It is null until the first call, so that
     * call proceeds whenever snowDensityOption is non-null.
     */
    String appliedDensity;

    float initialOffset = 0;

    float pendingTiltX = 0;
    float pendingTiltY = 0;

    /**
     * Latest accelerometer reading, rounded to two decimals and mapped to screen axes: at rotation
     * 0 X and Y are the sensor's X and Y; at any other rotation they are swapped.
     */
    float tiltX;
    float tiltY;

    /**
     * Last reading that passed the tilt threshold; onAccelerationChanged adds it to the current
     * reading when computing the background offset.
     */
    float lastTiltX = 0;
    float lastTiltY = 0;

    /**
     * Viewport built by createEngineOptions, offset 0, 220 for landscape and 220, 0 for portrait,
     * sized to the design resolution.
     */
    Viewport viewport;

    /**
     * Boxed flag from the optionParallax preference, defaulting to true; null until the first
     * onResumeGame.
     */
    Boolean parallaxEnabled;

    DisplayMetrics displayMetrics;

    /**
     * Two bounds objects with identical arguments. Emitters 1, 5 and 8 use emitterBounds2 in
     * createScene and in the low and normal presets. The high preset puts all eight emitters on
     * emitterBounds1.
     */
    EmitterBounds emitterBounds1 = new EmitterBounds(500, 500, 1000, 1000);
    EmitterBounds emitterBounds2 = new EmitterBounds(500, 500, 1000, 1000);

    /**
     * Chooses the design size, orientation and viewport from the current display size, stores them
     * in fields and returns the options. Only a width strictly greater than the height selects
     * landscape, so a square display takes the portrait branch. Example: a 1080 by 2340 display
     * gives designWidth 560, designHeight 1000, orientationMode 0 and a sensor-driven portrait
     * orientation. onConfigurationChanged calls this again only to refresh those fields; the
     * options returned then go nowhere.
     */
    @Override
    @SuppressLint("WrongConstant")
    public EngineOptions createEngineOptions() {

        // getMetrics reports the display size in its current rotation, so the branch below follows
        // how the device is held when this runs.
        displayMetrics = new DisplayMetrics();
        (((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()).getMetrics(displayMetrics);

        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        if (screenWidth > screenHeight) {
            designWidth = 1000;
            designHeight = 560;

            // Landscape start: orientationMode 1 makes a later portrait configuration take the
            // 0.56 by 1.79 rescale in onConfigurationChanged.
            orientationMode = 1;

            viewport = new Viewport(0, 220f, designWidth, designHeight);

            engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new ResolutionPolicy(designWidth, designHeight), viewport);

            return engineOptions;
        } else {
            designWidth = 560;
            designHeight = 1000;

            // Portrait start: a later landscape configuration takes the 1.79 by 0.56 rescale in
            // onConfigurationChanged.
            orientationMode = 0;

            viewport = new Viewport(220f, 0, designWidth, designHeight);
            engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_SENSOR, new ResolutionPolicy(designWidth, designHeight), viewport);

            return engineOptions;
        }
    }

    /**
     * Loads the eight flake textures and the background texture, enables the acceleration sensor,
     * then reports completion; createScene builds its emitters and the background sprite from the
     * regions made here. The sensor is enabled regardless of the parallax preference, which is
     * applied later in onResumeGame.
     */
    @Override
    public void createResources(final EngineCallbacks.OnCreateResourcesCallback pOnCreateResourcesCallback) {

        // All eight asset loads share one try block. If any constructor throws IOException, the
        // stack trace is printed, that texture and the ones after it stay unassigned, and the
        // region and load calls below still run on them.
        try {
            this.flakeTexture1 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e1.png", TextureOptions.BILINEAR);
            this.flakeTexture2 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e2.png", TextureOptions.BILINEAR);
            this.flakeTexture3 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e3.png", TextureOptions.BILINEAR);
            this.flakeTexture4 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e4.png", TextureOptions.BILINEAR);
            this.flakeTexture5 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e5.png", TextureOptions.BILINEAR);
            this.flakeTexture6 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e6.png", TextureOptions.BILINEAR);
            this.flakeTexture7 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e7.png", TextureOptions.BILINEAR);
            this.flakeTexture8 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e8.png", TextureOptions.BILINEAR);

        } catch (final IOException e) {
            e.printStackTrace();
        }

        this.flakeRegion1 = TextureRegionBuilder.extractFromTexture(this.flakeTexture1);
        this.flakeRegion2 = TextureRegionBuilder.extractFromTexture(this.flakeTexture2);
        this.flakeRegion3 = TextureRegionBuilder.extractFromTexture(this.flakeTexture3);
        this.flakeRegion4 = TextureRegionBuilder.extractFromTexture(this.flakeTexture4);
        this.flakeRegion5 = TextureRegionBuilder.extractFromTexture(this.flakeTexture5);
        this.flakeRegion6 = TextureRegionBuilder.extractFromTexture(this.flakeTexture6);
        this.flakeRegion7 = TextureRegionBuilder.extractFromTexture(this.flakeTexture7);
        this.flakeRegion8 = TextureRegionBuilder.extractFromTexture(this.flakeTexture8);

        this.flakeTexture1.load();
        this.flakeTexture2.load();
        this.flakeTexture3.load();
        this.flakeTexture4.load();
        this.flakeTexture5.load();
        this.flakeTexture6.load();
        this.flakeTexture7.load();
        this.flakeTexture8.load();

        // The background is a fixed 720 by 1280 texture with default options, and the image is
        // placed at its top-left corner, 0, 0.
        this.bgRenderTexture = new BitmapTexture(this.getTextureManager(), 720, 1280, TextureOptions.DEFAULT);
        this.bgRegion = TextureRegionFactory.createFromAsset(this.bgRenderTexture, this, "gfx/bg3.png", 0, 0);

        this.bgRenderTexture.load();

        // Registers this object as the acceleration listener. onResumeGame turns the sensor off
        // again when parallax is disabled, and onPauseGame turns it off on every pause.
        this.enableAccelerationSensor(this);

        // Reported only after every region exists, since the scene built next reads them.
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    /**
     * Dithering is set on the render options before the renderer is constructed from them.
     */
    @Override
    public EngineRenderer createEngine(final EngineOptions pEngineOptions) {
        pEngineOptions.getRenderOptions().setDithering(true);

        return new EngineRenderer(pEngineOptions);
    }

    /**
     * Builds the background layer and the eight initial emitters, reads the preferences, creates
     * the background sprite and hands the main scene to the engine. The emitters are configured
     * here but attached in populateScene. None of them has a speed spread yet; onResumeGame adds
     * one, and it may first replace every emitter for the density option.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void createScene(final EngineCallbacks.OnCreateSceneCallback pOnCreateSceneCallback) {

        engine.registerFeature(new AccelerationFeature());

        this.mainScene = new EntityScene();
        this.backgroundLayer = new Scene(0.596078431f, 0.831372549f, 0.862745098f);

        /* SNOW 1 START */

        minSpawnRate1 = 5.0f;
        // Emitter 1: flake region 6 on emitterBounds2, spawn rates 5 to 15 and a cap of 150.
        // Emitters 1 to 3 get one AlphaModifier and no rotation; emitters 4 to 8 also get two
        // RotationModifier stages.
        maxSpawnRate1 = 15.0f;
        particleCap1 = 150;

        this.snowEmitter1 = new ParticleEmitter(emitterBounds2, minSpawnRate1, maxSpawnRate1, particleCap1, this.flakeRegion6, this.getVertexBufferObjectManager());

        // GL_SRC_ALPHA with GL_ONE is additive blending: each flake's colour, scaled by its alpha,
        // is added to what is already drawn, so overlapping flakes brighten instead of covering
        // each other. Every emitter in this class uses the same pair.
        this.snowEmitter1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

        // Lifetime pair 3 to 12 for emitters 1 to 6 and 1 to 6 for emitters 7 and 8; every density
        // preset replaces it with the single value 6.
        this.snowEmitter1.addInitializer(new ExpireInitializer(3.0f, 12.0f));

        // Scale ranges differ per emitter: 0.2 to 0.7 here, 0.2 to 0.8 for emitter 2, 0.1 to 0.5
        // for emitter 3, and up to 0.5 to 2.0 for emitters 7 and 8.
        this.snowEmitter1.addInitializer(new ScaleInitializer(0.2f, 0.7f));

        // The velocity arguments 0 and 50 are the same for every emitter in createScene and in
        // every preset; the speed option changes only the spread object added by applySpeedPreset.
        this.snowEmitter1.addInitializer(new VelocityInitializer(0f, 50f));

        this.snowEmitter1.addModifier(new AlphaModifier(0.5f, 1.0f));

        /* SNOW 1 END */

        /* SNOW 2 START */

        minSpawnRate2 = 10.0f;
        // Emitter 2: region 7 on emitterBounds1, rates 10 to 20, cap 200.
        maxSpawnRate2 = 20.0f;
        particleCap2 = 200;

        this.snowEmitter2 = new ParticleEmitter(emitterBounds1, minSpawnRate2, maxSpawnRate2, particleCap2, this.flakeRegion7, this.getVertexBufferObjectManager());

        this.snowEmitter2.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

        this.snowEmitter2.addInitializer(new ExpireInitializer(3.0f, 12.0f));

        this.snowEmitter2.addInitializer(new ScaleInitializer(0.2f, 0.8f));

        this.snowEmitter2.addInitializer(new VelocityInitializer(0f, 50f));

        this.snowEmitter2.addModifier(new AlphaModifier(0.5f, 1.0f));

        /* SNOW 2 END */

        /* SNOW 3 START */

        minSpawnRate3 = 15.0f;
        // Emitter 3: region 8 on emitterBounds1, rates 15 to 25, cap 250, the largest cap in
        // createScene.
        maxSpawnRate3 = 25.0f;
        particleCap3 = 250;

        this.snowEmitter3 = new ParticleEmitter(emitterBounds1, minSpawnRate3, maxSpawnRate3, particleCap3, this.flakeRegion8, this.getVertexBufferObjectManager());

        this.snowEmitter3.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

        this.snowEmitter3.addInitializer(new ExpireInitializer(3.0f, 12.0f));

        this.snowEmitter3.addInitializer(new ScaleInitializer(0.1f, 0.5f));

        this.snowEmitter3.addInitializer(new VelocityInitializer(0f, 50f));

        this.snowEmitter3.addModifier(new AlphaModifier(0.5f, 1.0f));

        /* SNOW 3 END */

        /* SNOW 4 START */

        minSpawnRate4 = 5.0f;
        // Emitter 4: region 3 on emitterBounds1, rates 5 to 10, cap 100, and the first emitter
        // that rotates.
        maxSpawnRate4 = 10.0f;
        particleCap4 = 100;

        this.snowEmitter4 = new ParticleEmitter(emitterBounds1, minSpawnRate4, maxSpawnRate4, particleCap4, this.flakeRegion3, this.getVertexBufferObjectManager());

        this.snowEmitter4.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

        this.snowEmitter4.addInitializer(new ExpireInitializer(3.0f, 12.0f));

        this.snowEmitter4.addInitializer(new ScaleInitializer(0.3f, 1.0f));

        this.snowEmitter4.addInitializer(new VelocityInitializer(0f, 50f));

        this.snowEmitter4.addModifier(new AlphaModifier(0.75f, 1.0f));

        // Two consecutive rotation stages, 0 to 6 and then 6 to 12 on the first pair of arguments,
        // each with 0 to 360 on the second pair. The same two stages go on emitters 4 to 8 here
        // and in every preset.
        this.snowEmitter4.addModifier(new RotationModifier(0f, 6f, 0, 360));
        this.snowEmitter4.addModifier(new RotationModifier(6f, 12f, 0, 360));

        /* SNOW 4 END */

        /* SNOW 5 START */

        minSpawnRate5 = 10.0f;
        // Emitter 5: region 4 on emitterBounds2, rates 10 to 15, cap 150.
        maxSpawnRate5 = 15.0f;
        particleCap5 = 150;

        this.snowEmitter5 = new ParticleEmitter(emitterBounds2, minSpawnRate5, maxSpawnRate5, particleCap5, this.flakeRegion4, this.getVertexBufferObjectManager());

        this.snowEmitter5.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

        this.snowEmitter5.addInitializer(new ExpireInitializer(3.0f, 12.0f));

        this.snowEmitter5.addInitializer(new ScaleInitializer(0.2f, 0.8f));

        this.snowEmitter5.addInitializer(new VelocityInitializer(0f, 50f));

        this.snowEmitter5.addModifier(new AlphaModifier(0.75f, 1.0f));

        this.snowEmitter5.addModifier(new RotationModifier(0f, 6f, 0, 360));
        this.snowEmitter5.addModifier(new RotationModifier(6f, 12f, 0, 360));

        /* SNOW 5 END */

        /* SNOW 6 START */

        minSpawnRate6 = 10.0f;
        // Emitter 6: region 5 on emitterBounds1, rates 10 to 15, cap 150.
        maxSpawnRate6 = 15.0f;
        particleCap6 = 150;

        this.snowEmitter6 = new ParticleEmitter(emitterBounds1, minSpawnRate6, maxSpawnRate6, particleCap6, this.flakeRegion5, this.getVertexBufferObjectManager());

        this.snowEmitter6.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

        this.snowEmitter6.addInitializer(new ExpireInitializer(3.0f, 12.0f));

        this.snowEmitter6.addInitializer(new ScaleInitializer(0.4f, 1.0f));

        this.snowEmitter6.addInitializer(new VelocityInitializer(0f, 50f));

        this.snowEmitter6.addModifier(new AlphaModifier(0.75f, 1.0f));

        this.snowEmitter6.addModifier(new RotationModifier(0f, 6f, 0, 360));
        this.snowEmitter6.addModifier(new RotationModifier(6f, 12f, 0, 360));

        /* SNOW 6 END */

        /* SNOW 7 START */

        minSpawnRate7 = 1.0f;
        // Emitter 7: region 1 on emitterBounds1, rates 1 to 2 and cap 20, with the largest scale,
        // 0.5 to 2.0, the shorter lifetime of 1 to 6 and alpha 0.9 to 1.0.
        maxSpawnRate7 = 2.0f;
        particleCap7 = 20;

        this.snowEmitter7 = new ParticleEmitter(emitterBounds1, minSpawnRate7, maxSpawnRate7, particleCap7, this.flakeRegion1, this.getVertexBufferObjectManager());

        this.snowEmitter7.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

        this.snowEmitter7.addInitializer(new ExpireInitializer(1.0f, 6.0f));

        this.snowEmitter7.addInitializer(new ScaleInitializer(0.5f, 2.0f));

        this.snowEmitter7.addInitializer(new VelocityInitializer(0f, 50f));

        this.snowEmitter7.addModifier(new AlphaModifier(0.9f, 1.0f));

        this.snowEmitter7.addModifier(new RotationModifier(0f, 6f, 0, 360));
        this.snowEmitter7.addModifier(new RotationModifier(6f, 12f, 0, 360));

        /* SNOW 7 END */

        /* SNOW 8 START */

        minSpawnRate8 = 1.0f;
        // Emitter 8 repeats emitter 7's settings with region 2 on emitterBounds2.
        maxSpawnRate8 = 2.0f;
        particleCap8 = 20;

        this.snowEmitter8 = new ParticleEmitter(emitterBounds2, minSpawnRate8, maxSpawnRate8, particleCap8, this.flakeRegion2, this.getVertexBufferObjectManager());

        this.snowEmitter8.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

        this.snowEmitter8.addInitializer(new ExpireInitializer(1.0f, 6.0f));

        this.snowEmitter8.addInitializer(new ScaleInitializer(0.5f, 2.0f));

        this.snowEmitter8.addInitializer(new VelocityInitializer(0f, 50f));

        this.snowEmitter8.addModifier(new AlphaModifier(0.9f, 1.0f));

        this.snowEmitter8.addModifier(new RotationModifier(0f, 6f, 0, 360));
        this.snowEmitter8.addModifier(new RotationModifier(6f, 12f, 0, 360));

        /* SNOW 8 END */

        prefs = getSharedPreferences(MainActivity.prefsName, Context.MODE_PRIVATE);

        // The listener is registered, but onSharedPreferenceChanged has an empty body, so the
        // direct call on the next line has no effect and the values below are read explicitly.
        prefs.registerOnSharedPreferenceChangeListener(this);

        onSharedPreferenceChanged(prefs, null);

        // All three options are read here, but this method uses only backgroundOption; the speed
        // and density values take effect in onResumeGame.
        backgroundOption = prefs.getString(
                "optionBackground",
                getString(R.string.firstPicture)
        );

        snowSpeedOption = prefs.getString(
                "optionSnowSpeed",
                getString(R.string.firstSnowSpeed)
        );

        snowDensityOption = prefs.getString(
                "optionSnowDensity",
                getString(R.string.firstSnowDensity)
        );

        // Refreshes the pixel size from the display; onResumeGame reads it again.
        DisplayMetrics metrics = new DisplayMetrics();
        (((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()).getMetrics(metrics);

        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // Scans MainActivity.wallpapers for an entry whose name matches the stored option,
        // ignoring case. A match creates the sprite at -30, -50 from bgRegion, whichever entry
        // matched, and repeated matches build it again and keep the last. With no match
        // backgroundSprite keeps its previous value, null on a first run, and
        // onConfigurationChanged then falls back to onCreate.
        for (int i = 0; i < MainActivity.wallpapers.size(); i++) {
            BackgroundOption bgOpt = MainActivity.wallpapers.get(i);

            if (backgroundOption.equalsIgnoreCase(bgOpt.name)) {
                this.backgroundSprite = new Sprite(-30f, -50f, this.bgRegion, this.getVertexBufferObjectManager());
            }
        }

        // The touch handler receives backgroundSprite as it stands after the loop, which is null
        // when no wallpaper name matched on a first run.
        Scene.SceneTouchHandler touchHandler = new Scene.SceneTouchHandler(0.1f, 0.1f, backgroundSprite);

        this.backgroundLayer.addTouchHandler(touchHandler);

        this.mainScene.setBackground(this.backgroundLayer);

        this.mainScene.setBackgroundEnabled(true);

        // mainScene has no particle children at this point; populateScene attaches them.
        pOnCreateSceneCallback.onCreateSceneFinished(this.mainScene);
    }

    /**
     * Groups the eight emitters built in createScene under a new ParticleSystem and attaches it to
     * the mainScene field; the pScene argument is not used. From here on scene is non-null, which
     * applyDensityPreset needs to detach and reattach emitters.
     */
    @Override
    public void populateScene(final EntityScene pScene, final EngineCallbacks.OnPopulateSceneCallback pOnPopulateSceneCallback) {

        this.scene = new ParticleSystem();

        this.scene.attachChild(this.snowEmitter1);
        this.scene.attachChild(this.snowEmitter2);
        this.scene.attachChild(this.snowEmitter3);
        this.scene.attachChild(this.snowEmitter4);
        this.scene.attachChild(this.snowEmitter5);
        this.scene.attachChild(this.snowEmitter6);
        this.scene.attachChild(this.snowEmitter7);
        this.scene.attachChild(this.snowEmitter8);

        // With every emitter under one ParticleSystem, onConfigurationChanged can scale and move
        // all of them through scene alone.
        this.mainScene.attachChild(this.scene);

        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    /**
     * Accuracy changes are ignored; onAccelerationChanged sets the accuracy to 1 on each reading
     * instead.
     */
    @Override
    public void onAccelerationAccuracyChanged(final AccelerationData pAccelerationData) {

    }

    /**
     * Turns a sensor reading into a background offset. The reading is rounded to two decimals, its
     * axes are picked from the display rotation, and the offset changes only when both axes exceed
     * 0.15 in magnitude. Example: with last tilt 0, 0 and a portrait reading of 0.30, -0.20 the
     * offset becomes 5.1, -3.4; the same reading again gives 10.2, -6.8, since the offset is 17
     * times the sum of the previous and current qualifying readings.
     */
    @Override
    public void onAccelerationChanged(final AccelerationData pAccelerationData) {

        pAccelerationData.setAccuracy(1);

        // The rotation is queried on every reading, so turning the device changes the axis mapping
        // without waiting for any other event.
        orientationName = getOrientationName(this);

        // Only rotation 0 keeps the sensor axes. Reverse portrait and both landscape rotations
        // swap X and Y, with no change of sign.
        if (orientationName.equalsIgnoreCase("portrait")) {
            tiltX = roundFloat(2, pAccelerationData.getX());
            tiltY = roundFloat(2, pAccelerationData.getY());
        } else {
            tiltX = roundFloat(2, pAccelerationData.getY());
            tiltY = roundFloat(2, pAccelerationData.getX());
        }

        // The four pairings amount to requiring the absolute values of both tiltX and tiltY to
        // exceed 0.15. A reading with only one axis outside that dead zone, such as 0.40, 0.10,
        // leaves both the offset and the stored last tilt unchanged.
        if ((tiltX > 0.15f) && (tiltY > 0.15f) || (tiltX > 0.15f) && (tiltY < -0.15f) || (tiltX < -0.15f) && (tiltY < -0.15f) || (tiltX < -0.15f) && (tiltY > 0.15f)) {

            this.backgroundLayer.setOffset((lastTiltX + tiltX) * 17, (lastTiltY + tiltY) * 17);

            // Only readings that pass the threshold are remembered, so the next offset adds to the
            // last qualifying reading, not to the one received just before it.
            lastTiltX = tiltX;
            lastTiltY = tiltY;

        }
    }

    /**
     * Reapplies the stored preferences whenever the wallpaper resumes. It rereads the options and
     * screen size and switches the acceleration sensor by the parallax flag. It then rebuilds the
     * emitters for the density option, swaps in the speed spreads, resumes the base class and
     * reloads the background image. Whenever the density option matches a preset, scene from
     * populateScene must already exist.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onResumeGame() {

        // The preferences object is fetched and the listener registered again on every resume; as
        // in createScene, the direct onSharedPreferenceChanged call does nothing because its body
        // is empty.
        prefs = getSharedPreferences(MainActivity.prefsName, Context.MODE_PRIVATE);

        prefs.registerOnSharedPreferenceChangeListener(this);

        onSharedPreferenceChanged(prefs, null);

        backgroundOption = prefs.getString(
                "optionBackground",
                getString(R.string.firstPicture)
        );

        snowSpeedOption = prefs.getString(
                "optionSnowSpeed",
                getString(R.string.firstSnowSpeed)
        );

        snowDensityOption = prefs.getString(
                "optionSnowDensity",
                getString(R.string.firstSnowDensity)
        );

        // Read as a boxed Boolean, which the if below unboxes.
        parallaxEnabled = prefs.getBoolean(
                "optionParallax",
                true
        );

        displayMetrics = new DisplayMetrics();
        (((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()).getMetrics(displayMetrics);

        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        // With parallax off, the acceleration sensor is disabled through the engine. With parallax
        // on, the sensor is enabled with this class as the listener. A missing key counts as
        // enabled.
        if (parallaxEnabled) {
            this.enableAccelerationSensor(this);
        } else {
            disableAccelerationSensor();
        }

        // Density runs first because it may replace every emitter with a new one that carries no
        // spread; applySpeedPreset then adds the selected spread to whichever emitters are
        // current. In the reverse order, a density change would drop the spreads just added along
        // with the old emitters.
        applyDensityPreset();
        applySpeedPreset();

        super.onResumeGame();

        // The background texture's sources are cleared and gfx/bg3.png is added again at 0, 0. The
        // region this returns is not stored, so bgRegion keeps the region made in createResources.
        this.bgRenderTexture.clearSources();

        TextureRegionFactory.createFromAsset(this.bgRenderTexture, this, "gfx/bg3.png", 0, 0);
    }

    /**
     * Disables the acceleration sensor and returns the engine's result.
     */
    protected boolean disableAccelerationSensor() {

        // Passes this object as the listener to remove, matching the
        // enableAccelerationSensor(this) calls in createResources and onResumeGame.
        return engine.disableAccelerationSensor(this);
    }

    /**
     * Stops sensor callbacks after the base class has paused; onResumeGame enables them again only
     * when parallax is on.
     */
    @Override
    public void onPauseGame() {

        super.onPauseGame();

        disableAccelerationSensor();
    }

    /**
     * Stops the service and requests a garbage collection before the base class teardown runs.
     */
    @Override
    public void onDestroy() {

        this.stopSelf();

        // System.gc() is only a request, which the runtime may ignore.
        System.gc();

        super.onDestroy();
    }

    /**
     * Empty handler: a changed preference takes effect only at the next onResumeGame, which reads
     * each key directly.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
    }

    /**
     * Adapts the scene when the device rotates. Returning to the orientation recorded in
     * orientationMode resets scale and position to their defaults. Turning to the other
     * orientation stretches scene and backgroundSprite by 1.79 and 0.56, which are 1000/560 and
     * 560/1000 rounded, and moves scene. Other orientation values change nothing, and when scene
     * or backgroundSprite is null each branch calls onCreate() instead of adjusting anything.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (orientationMode == 0) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

                // Called before the null check so designWidth, designHeight, viewport and
                // engineOptions reflect the current display; the options it returns are discarded
                // here.
                createEngineOptions();

                if (scene != null && backgroundSprite != null) {

                    // Back in the starting orientation, uniform scale 1 and position 0, 0 undo the
                    // stretch applied by the opposite branch.
                    scene.setScale(1.0f);

                    scene.setPosition(0f, 0f);

                    this.backgroundSprite.setScale(1.0f);

                    displayMetrics = new DisplayMetrics();
                    (((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()).getMetrics(displayMetrics);

                    screenWidth = displayMetrics.widthPixels;
                    screenHeight = displayMetrics.heightPixels;

                } else {
                    onCreate();
                }
            } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // createEngineOptions is not called on this path, so orientationMode keeps its
                // startup value and the next rotation back is still recognised as a return.
                if (scene != null && backgroundSprite != null) {

                    // Portrait start turned to landscape: the particle system is widened by 1.79,
                    // flattened by 0.56 and moved to 220, -340. The background sprite gets the
                    // same scale but keeps its position.
                    this.scene.setScaleX(1.79f);
                    this.scene.setScaleY(0.56f);

                    this.scene.setPosition(220f, -340f);

                    this.backgroundSprite.setScaleX(1.79f);
                    this.backgroundSprite.setScaleY(0.56f);

                    displayMetrics = new DisplayMetrics();
                    (((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()).getMetrics(displayMetrics);

                    screenWidth = displayMetrics.widthPixels;
                    screenHeight = displayMetrics.heightPixels;

                } else {
                    onCreate();
                }
            }
        } else if (orientationMode == 1) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (scene != null && backgroundSprite != null) {

                    // Landscape start turned to portrait: the inverse stretch, 0.56 horizontally
                    // and 1.79 vertically, with scene moved to -400, 220.
                    this.scene.setScaleX(0.56f);
                    this.scene.setScaleY(1.79f);

                    this.scene.setPosition(-400f, 220f);

                    this.backgroundSprite.setScaleX(0.56f);
                    this.backgroundSprite.setScaleY(1.79f);

                    displayMetrics = new DisplayMetrics();
                    (((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()).getMetrics(displayMetrics);

                    screenWidth = displayMetrics.widthPixels;
                    screenHeight = displayMetrics.heightPixels;

                } else {
                    // Falls back to onCreate() when scene or backgroundSprite has not been built;
                    // as in the other mismatched branch, orientationMode stays at its startup
                    // value.
                    onCreate();
                }
            } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

                // The landscape counterpart of the portrait reset above, refreshing the fields
                // through createEngineOptions first.
                createEngineOptions();

                if (scene != null && backgroundSprite != null) {

                    scene.setScale(1.0f);

                    scene.setPosition(0f, 0f);

                    this.backgroundSprite.setScale(1.0f);

                    displayMetrics = new DisplayMetrics();
                    (((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()).getMetrics(displayMetrics);

                    screenWidth = displayMetrics.widthPixels;
                    screenHeight = displayMetrics.heightPixels;

                } else {
                    onCreate();
                }
            }
        }
    }

    /**
     * Touch events are accepted but ignored.
     */
    @Override
    public void onSceneTouchEvent(MotionEvent pSceneMotionEvent) {

    }

    /**
     * Replaces the spread initializer on each of the eight emitters with that emitter's object for
     * the current speed option. For each emitter it removes the object recorded in activeSpreadN,
     * records the new one and adds it; reapplying the same option removes and re-adds the same
     * object. An option other than slow, normal or fast, compared ignoring case, leaves every
     * emitter and every activeSpreadN as they were.
     */
    void applySpeedPreset() {

        if (snowSpeedOption.equalsIgnoreCase("slow")) {
            // activeSpread1 is null on the first call; after a density rebuild it refers to the
            // spread that was added to the emitter since replaced.
            this.snowEmitter1.removeInitializer(activeSpread1);
            activeSpread1 = this.slowSpread1;
            this.snowEmitter1.addInitializer(activeSpread1);

            this.snowEmitter2.removeInitializer(activeSpread2);
            activeSpread2 = this.slowSpread2;
            this.snowEmitter2.addInitializer(activeSpread2);

            this.snowEmitter3.removeInitializer(activeSpread3);
            activeSpread3 = this.slowSpread3;
            this.snowEmitter3.addInitializer(activeSpread3);

            this.snowEmitter4.removeInitializer(activeSpread4);
            activeSpread4 = this.slowSpread4;
            this.snowEmitter4.addInitializer(activeSpread4);

            this.snowEmitter5.removeInitializer(activeSpread5);
            activeSpread5 = this.slowSpread5;
            this.snowEmitter5.addInitializer(activeSpread5);

            this.snowEmitter6.removeInitializer(activeSpread6);
            activeSpread6 = this.slowSpread6;
            this.snowEmitter6.addInitializer(activeSpread6);

            this.snowEmitter7.removeInitializer(activeSpread7);
            activeSpread7 = this.slowSpread7;
            this.snowEmitter7.addInitializer(activeSpread7);

            this.snowEmitter8.removeInitializer(activeSpread8);
            activeSpread8 = this.slowSpread8;
            this.snowEmitter8.addInitializer(activeSpread8);

        } else if (snowSpeedOption.equalsIgnoreCase("normal")) {
            this.snowEmitter1.removeInitializer(activeSpread1);
            activeSpread1 = this.normalSpread1;
            this.snowEmitter1.addInitializer(activeSpread1);

            this.snowEmitter2.removeInitializer(activeSpread2);
            activeSpread2 = this.normalSpread2;
            this.snowEmitter2.addInitializer(activeSpread2);

            this.snowEmitter3.removeInitializer(activeSpread3);
            activeSpread3 = this.normalSpread3;
            this.snowEmitter3.addInitializer(activeSpread3);

            this.snowEmitter4.removeInitializer(activeSpread4);
            activeSpread4 = this.normalSpread4;
            this.snowEmitter4.addInitializer(activeSpread4);

            this.snowEmitter5.removeInitializer(activeSpread5);
            activeSpread5 = this.normalSpread5;
            this.snowEmitter5.addInitializer(activeSpread5);

            this.snowEmitter6.removeInitializer(activeSpread6);
            activeSpread6 = this.normalSpread6;
            this.snowEmitter6.addInitializer(activeSpread6);

            this.snowEmitter7.removeInitializer(activeSpread7);
            activeSpread7 = this.normalSpread7;
            this.snowEmitter7.addInitializer(activeSpread7);

            this.snowEmitter8.removeInitializer(activeSpread8);
            activeSpread8 = this.normalSpread8;
            this.snowEmitter8.addInitializer(activeSpread8);

        } else if (snowSpeedOption.equalsIgnoreCase("fast")) {
            this.snowEmitter1.removeInitializer(activeSpread1);
            activeSpread1 = this.fastSpread1;
            this.snowEmitter1.addInitializer(activeSpread1);

            this.snowEmitter2.removeInitializer(activeSpread2);
            activeSpread2 = this.fastSpread2;
            this.snowEmitter2.addInitializer(activeSpread2);

            this.snowEmitter3.removeInitializer(activeSpread3);
            activeSpread3 = this.fastSpread3;
            this.snowEmitter3.addInitializer(activeSpread3);

            this.snowEmitter4.removeInitializer(activeSpread4);
            activeSpread4 = this.fastSpread4;
            this.snowEmitter4.addInitializer(activeSpread4);

            this.snowEmitter5.removeInitializer(activeSpread5);
            activeSpread5 = this.fastSpread5;
            this.snowEmitter5.addInitializer(activeSpread5);

            this.snowEmitter6.removeInitializer(activeSpread6);
            activeSpread6 = this.fastSpread6;
            this.snowEmitter6.addInitializer(activeSpread6);

            this.snowEmitter7.removeInitializer(activeSpread7);
            activeSpread7 = this.fastSpread7;
            this.snowEmitter7.addInitializer(activeSpread7);

            this.snowEmitter8.removeInitializer(activeSpread8);
            activeSpread8 = this.fastSpread8;
            this.snowEmitter8.addInitializer(activeSpread8);

        }
    }

    /**
     * Rebuilds all eight emitters for the low, normal or high density option. Each block detaches
     * the current emitter from scene and resets its spawn rates and cap. It then constructs a new
     * emitter with the same flake region, adds lifetime, scale, velocity, alpha and colour stages
     * plus rotation for emitters 4 to 8, and attaches it. The new emitters carry no spread until
     * applySpeedPreset runs, and any other option value records appliedDensity and changes
     * nothing.
     */
    void applyDensityPreset() {

        // The guard compares references, not text: it returns early only when appliedDensity is
        // the same String object as snowDensityOption, and otherwise records the new value before
        // rebuilding.
        if (appliedDensity != snowDensityOption) {
            appliedDensity = snowDensityOption;
        } else {
            return;
        }

        // Low preset caps are 50, 60, 70, 30, 30, 30, 3 and 3, 276 in total; emitter 1 gets rates
        // 1 to 5.
        if (snowDensityOption.equalsIgnoreCase("low")) {
            // Detaching must happen before the field is overwritten; afterwards the old emitter
            // can no longer be reached through snowEmitter1 to remove it from scene.
            this.scene.detachChild(this.snowEmitter1);

            minSpawnRate1 = 1.0f;
            maxSpawnRate1 = 5.0f;
            particleCap1 = 50;

            this.snowEmitter1 = new ParticleEmitter(emitterBounds2, minSpawnRate1, maxSpawnRate1, particleCap1, this.flakeRegion6, this.getVertexBufferObjectManager());

            this.snowEmitter1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

            // A single lifetime argument of 6 replaces the 3 to 12 pair from createScene; every
            // preset uses it for all eight emitters.
            this.snowEmitter1.addInitializer(new ExpireInitializer(6.0f));

            this.snowEmitter1.addInitializer(new ScaleInitializer(0.2f, 0.7f));

            this.snowEmitter1.addInitializer(new VelocityInitializer(0f, 50f));

            this.snowEmitter1.addModifier(new AlphaModifier(0.5f, 1.0f));

            // Two colour stages whose first pairs run 1 to 3 and 3 to 6, ending at the same value
            // as the lifetime argument, with the last two arguments reversed between them. Every
            // preset adds them to all eight emitters.
            this.snowEmitter1.addModifier(new ColorModifier(1.0f, 3.0f, 0.0f, 1.0f));
            this.snowEmitter1.addModifier(new ColorModifier(3.0f, 6.0f, 1.0f, 0.0f));

            this.scene.attachChild(this.snowEmitter1);

            this.scene.detachChild(this.snowEmitter2);

            /* SNOW 2 START */

            minSpawnRate2 = 2.0f;
            // Emitter 2 in the low preset: rates 2 to 6, cap 60, same region and bounds as in
            // createScene.
            maxSpawnRate2 = 6.0f;
            particleCap2 = 60;

            this.snowEmitter2 = new ParticleEmitter(emitterBounds1, minSpawnRate2, maxSpawnRate2, particleCap2, this.flakeRegion7, this.getVertexBufferObjectManager());

            this.snowEmitter2.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

            this.snowEmitter2.addInitializer(new ExpireInitializer(6.0f));

            this.snowEmitter2.addInitializer(new ScaleInitializer(0.2f, 0.8f));

            this.snowEmitter2.addInitializer(new VelocityInitializer(0f, 50f));

            this.snowEmitter2.addModifier(new AlphaModifier(0.5f, 1.0f));

            this.snowEmitter2.addModifier(new ColorModifier(1.0f, 3.0f, 0.0f, 1.0f));
            this.snowEmitter2.addModifier(new ColorModifier(3.0f, 6.0f, 1.0f, 0.0f));

            this.scene.attachChild(this.snowEmitter2);

            /* SNOW 2 END */

            /* SNOW 3 START */

            this.scene.detachChild(this.snowEmitter3);

            // Emitter 3's scale becomes 0.1 to 0.8 in every preset, up from 0.1 to 0.5 in
            // createScene.
            minSpawnRate3 = 3.0f;
            maxSpawnRate3 = 7.0f;
            particleCap3 = 70;

            this.snowEmitter3 = new ParticleEmitter(emitterBounds1, minSpawnRate3, maxSpawnRate3, particleCap3, this.flakeRegion8, this.getVertexBufferObjectManager());

            this.snowEmitter3.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

            this.snowEmitter3.addInitializer(new ExpireInitializer(6.0f));

            this.snowEmitter3.addInitializer(new ScaleInitializer(0.1f, 0.8f));

            this.snowEmitter3.addInitializer(new VelocityInitializer(0f, 50f));

            this.snowEmitter3.addModifier(new AlphaModifier(0.5f, 1.0f));

            this.snowEmitter3.addModifier(new ColorModifier(1.0f, 3.0f, 0.0f, 1.0f));
            this.snowEmitter3.addModifier(new ColorModifier(3.0f, 6.0f, 1.0f, 0.0f));

            this.scene.attachChild(this.snowEmitter3);

            /* SNOW 3 END */

            /* SNOW 4 START */

            this.scene.detachChild(this.snowEmitter4);

            minSpawnRate4 = 1.0f;
            maxSpawnRate4 = 3.0f;
            particleCap4 = 30;

            // Emitters 4 to 6 in the low preset get rates 1 to 3, cap 30 and scale 0.4 to 1.0;
            // emitter 4 had 0.3 to 1.0 and emitter 5 had 0.2 to 0.8 in createScene.
            this.snowEmitter4 = new ParticleEmitter(emitterBounds1, minSpawnRate4, maxSpawnRate4, particleCap4, this.flakeRegion3, this.getVertexBufferObjectManager());

            this.snowEmitter4.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

            this.snowEmitter4.addInitializer(new ExpireInitializer(6.0f));

            this.snowEmitter4.addInitializer(new ScaleInitializer(0.4f, 1.0f));

            this.snowEmitter4.addInitializer(new VelocityInitializer(0f, 50f));

            this.snowEmitter4.addModifier(new AlphaModifier(0.75f, 1.0f));

            this.snowEmitter4.addModifier(new ColorModifier(1.0f, 3.0f, 0.0f, 1.0f));
            this.snowEmitter4.addModifier(new ColorModifier(3.0f, 6.0f, 1.0f, 0.0f));

            this.snowEmitter4.addModifier(new RotationModifier(0, 6f, 0, 360));
            this.snowEmitter4.addModifier(new RotationModifier(6f, 12f, 0, 360));

            this.scene.attachChild(this.snowEmitter4);

            /* SNOW 4 END */

            /* SNOW 5 START */

            this.scene.detachChild(this.snowEmitter5);

            minSpawnRate5 = 1.0f;
            maxSpawnRate5 = 3.0f;
            particleCap5 = 30;

            this.snowEmitter5 = new ParticleEmitter(emitterBounds2, minSpawnRate5, maxSpawnRate5, particleCap5, this.flakeRegion4, this.getVertexBufferObjectManager());

            this.snowEmitter5.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

            this.snowEmitter5.addInitializer(new ExpireInitializer(6.0f));

            this.snowEmitter5.addInitializer(new ScaleInitializer(0.4f, 1.0f));

            this.snowEmitter5.addInitializer(new VelocityInitializer(0f, 50f));

            this.snowEmitter5.addModifier(new AlphaModifier(0.75f, 1.0f));

            this.snowEmitter5.addModifier(new ColorModifier(1.0f, 3.0f, 0.0f, 1.0f));
            this.snowEmitter5.addModifier(new ColorModifier(3.0f, 6.0f, 1.0f, 0.0f));

            this.snowEmitter5.addModifier(new RotationModifier(0, 6f, 0, 360));
            this.snowEmitter5.addModifier(new RotationModifier(6f, 12f, 0, 360));

            this.scene.attachChild(this.snowEmitter5);

            /* SNOW 5 END */

            /* SNOW 6 START */

            this.scene.detachChild(this.snowEmitter6);

            minSpawnRate6 = 1.0f;
            maxSpawnRate6 = 3.0f;
            particleCap6 = 30;

            this.snowEmitter6 = new ParticleEmitter(emitterBounds1, minSpawnRate6, maxSpawnRate6, particleCap6, this.flakeRegion5, this.getVertexBufferObjectManager());

            this.snowEmitter6.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

            this.snowEmitter6.addInitializer(new ExpireInitializer(6.0f));

            this.snowEmitter6.addInitializer(new ScaleInitializer(0.4f, 1.0f));

            this.snowEmitter6.addInitializer(new VelocityInitializer(0f, 50f));

            this.snowEmitter6.addModifier(new AlphaModifier(0.75f, 1.0f));

            this.snowEmitter6.addModifier(new ColorModifier(1.0f, 3.0f, 0.0f, 1.0f));
            this.snowEmitter6.addModifier(new ColorModifier(3.0f, 6.0f, 1.0f, 0.0f));

            this.snowEmitter6.addModifier(new RotationModifier(0, 6f, 0, 360));
            this.snowEmitter6.addModifier(new RotationModifier(6f, 12f, 0, 360));
            this.scene.attachChild(this.snowEmitter6);

            /* SNOW 6 END */

            /* SNOW 7 START */

            this.scene.detachChild(this.snowEmitter7);

            minSpawnRate7 = 1.0f;
            maxSpawnRate7 = 2.0f;
            // Emitter 7 drops to cap 3 and scale 0.5 to 1.0 here, from cap 20 and scale 0.5 to 2.0
            // in createScene.
            particleCap7 = 3;

            this.snowEmitter7 = new ParticleEmitter(emitterBounds1, minSpawnRate7, maxSpawnRate7, particleCap7, this.flakeRegion1, this.getVertexBufferObjectManager());

            this.snowEmitter7.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

            this.snowEmitter7.addInitializer(new ExpireInitializer(6.0f));

            this.snowEmitter7.addInitializer(new ScaleInitializer(0.5f, 1.0f));

            this.snowEmitter7.addInitializer(new VelocityInitializer(0f, 50f));

            this.snowEmitter7.addModifier(new AlphaModifier(0.9f, 1.0f));

            this.snowEmitter7.addModifier(new ColorModifier(1.0f, 3.0f, 0.0f, 1.0f));
            this.snowEmitter7.addModifier(new ColorModifier(3.0f, 6.0f, 1.0f, 0.0f));

            this.snowEmitter7.addModifier(new RotationModifier(0, 6f, 0, 360));
            this.snowEmitter7.addModifier(new RotationModifier(6f, 12f, 0, 360));

            this.scene.attachChild(this.snowEmitter7);

            /* SNOW 7 END */

            /* SNOW 8 START */

            this.scene.detachChild(this.snowEmitter8);

            minSpawnRate8 = 1.0f;
            maxSpawnRate8 = 2.0f;
            particleCap8 = 3;

            this.snowEmitter8 = new ParticleEmitter(emitterBounds2, minSpawnRate8, maxSpawnRate8, particleCap8, this.flakeRegion2, this.getVertexBufferObjectManager());

            this.snowEmitter8.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

            this.snowEmitter8.addInitializer(new ExpireInitializer(6.0f));

            this.snowEmitter8.addInitializer(new ScaleInitializer(0.5f, 1.0f));

            this.snowEmitter8.addInitializer(new VelocityInitializer(0f, 50f));

            this.snowEmitter8.addModifier(new AlphaModifier(0.9f, 1.0f));

            // Emitter 8 adds its rotation stages before its colour stages, the reverse of emitters
            // 4 to 7; it does so in every preset, with the same four stages.
            this.snowEmitter8.addModifier(new RotationModifier(0, 6f, 0, 360));
            this.snowEmitter8.addModifier(new RotationModifier(6f, 12f, 0, 360));

            this.snowEmitter8.addModifier(new ColorModifier(1.0f, 3.0f, 0.0f, 1.0f));
            this.snowEmitter8.addModifier(new ColorModifier(3.0f, 6.0f, 1.0f, 0.0f));

            this.scene.attachChild(this.snowEmitter8);

            /* SNOW 8 END */

        } else if (snowDensityOption.equalsIgnoreCase("normal")) {

            // Normal preset caps are 100, 150, 150, 80, 80, 80, 10 and 10, 660 in total; emitter 1
            // gets rates 5 to 10.
            this.scene.detachChild(this.snowEmitter1);

            /* SNOW 1 START */

            minSpawnRate1 = 5.0f;
            maxSpawnRate1 = 10.0f;
            particleCap1 = 100;

            this.snowEmitter1 = new ParticleEmitter(emitterBounds2, minSpawnRate1, maxSpawnRate1, particleCap1, this.flakeRegion6, this.getVertexBufferObjectManager());

            this.snowEmitter1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

            this.snowEmitter1.addInitializer(new ExpireInitializer(6.0f));

            this.snowEmitter1.addInitializer(new ScaleInitializer(0.2f, 0.7f));

            this.snowEmitter1.addInitializer(new VelocityInitializer(0f, 50f));

            this.snowEmitter1.addModifier(new AlphaModifier(0.5f, 1.0f));

            this.snowEmitter1.addModifier(new ColorModifier(1.0f, 3.0f, 0.0f, 1.0f));
            this.snowEmitter1.addModifier(new ColorModifier(3.0f, 6.0f, 1.0f, 0.0f));

            this.scene.attachChild(this.snowEmitter1);

            /* SNOW 1 END */

            /* SNOW 2 START */

            this.scene.detachChild(this.snowEmitter2);

            minSpawnRate2 = 10.0f;
            maxSpawnRate2 = 15.0f;
            particleCap2 = 150;

            this.snowEmitter2 = new ParticleEmitter(emitterBounds1, minSpawnRate2, maxSpawnRate2, particleCap2, this.flakeRegion7, this.getVertexBufferObjectManager());

            this.snowEmitter2.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

            this.snowEmitter2.addInitializer(new ExpireInitializer(6.0f));

            this.snowEmitter2.addInitializer(new ScaleInitializer(0.2f, 0.8f));

            this.snowEmitter2.addInitializer(new VelocityInitializer(0f, 50f));

            this.snowEmitter2.addModifier(new AlphaModifier(0.5f, 1.0f));

            this.snowEmitter2.addModifier(new ColorModifier(1.0f, 3.0f, 0.0f, 1.0f));
            this.snowEmitter2.addModifier(new ColorModifier(3.0f, 6.0f, 1.0f, 0.0f));

            this.scene.attachChild(this.snowEmitter2);

            /* SNOW 2 END */

            /* SNOW 3 START */

            this.scene.detachChild(this.snowEmitter3);

            minSpawnRate3 = 10.0f;
            maxSpawnRate3 = 15.0f;
            particleCap3 = 150;

            this.snowEmitter3 = new ParticleEmitter(emitterBounds1, minSpawnRate3, maxSpawnRate3, particleCap3, this.flakeRegion8, this.getVertexBufferObjectManager());

            this.snowEmitter3.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

            this.snowEmitter3.addInitializer(new ExpireInitializer(6.0f));

            this.snowEmitter3.addInitializer(new ScaleInitializer(0.1f, 0.8f));

            this.snowEmitter3.addInitializer(new VelocityInitializer(0f, 50f));

            this.snowEmitter3.addModifier(new AlphaModifier(0.5f, 1.0f));

            this.snowEmitter3.addModifier(new ColorModifier(1.0f, 3.0f, 0.0f, 1.0f));
            this.snowEmitter3.addModifier(new ColorModifier(3.0f, 6.0f, 1.0f, 0.0f));

            this.scene.attachChild(this.snowEmitter3);

            /* SNOW 3 END */

            /* SNOW 4 START */

            this.scene.detachChild(this.snowEmitter4);

            // Emitters 4 to 6 in the normal preset get rates 5 to 10 and cap 80.
            minSpawnRate4 = 5.0f;
            maxSpawnRate4 = 10.0f;
            particleCap4 = 80;

            this.snowEmitter4 = new ParticleEmitter(emitterBounds1, minSpawnRate4, maxSpawnRate4, particleCap4, this.flakeRegion3, this.getVertexBufferObjectManager());

            this.snowEmitter4.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

            this.snowEmitter4.addInitializer(new ExpireInitializer(6.0f));

            this.snowEmitter4.addInitializer(new ScaleInitializer(0.4f, 1.0f));

            this.snowEmitter4.addInitializer(new VelocityInitializer(0f, 50f));

            this.snowEmitter4.addModifier(new AlphaModifier(0.75f, 1.0f));

            this.snowEmitter4.addModifier(new ColorModifier(1.0f, 3.0f, 0.0f, 1.0f));
            this.snowEmitter4.addModifier(new ColorModifier(3.0f, 6.0f, 1.0f, 0.0f));

            this.snowEmitter4.addModifier(new RotationModifier(0, 6f, 0, 360));
            this.snowEmitter4.addModifier(new RotationModifier(6f, 12f, 0, 360));

            this.scene.attachChild(this.snowEmitter4);

            /* SNOW 4 END */

            /* SNOW 5 START */

            this.scene.detachChild(this.snowEmitter5);

            minSpawnRate5 = 5.0f;
            maxSpawnRate5 = 10.0f;
            particleCap5 = 80;

            this.snowEmitter5 = new ParticleEmitter(emitterBounds2, minSpawnRate5, maxSpawnRate5, particleCap5, this.flakeRegion4, this.getVertexBufferObjectManager());

            this.snowEmitter5.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

            this.snowEmitter5.addInitializer(new ExpireInitializer(6.0f));

            this.snowEmitter5.addInitializer(new ScaleInitializer(0.4f, 1.0f));

            this.snowEmitter5.addInitializer(new VelocityInitializer(0f, 50f));

            this.snowEmitter5.addModifier(new AlphaModifier(0.75f, 1.0f));

            this.snowEmitter5.addModifier(new ColorModifier(1.0f, 3.0f, 0.0f, 1.0f));
            this.snowEmitter5.addModifier(new ColorModifier(3.0f, 6.0f, 1.0f, 0.0f));

            this.snowEmitter5.addModifier(new RotationModifier(0, 6f, 0, 360));
            this.snowEmitter5.addModifier(new RotationModifier(6f, 12f, 0, 360));

            this.scene.attachChild(this.snowEmitter5);

            /* SNOW 5 END */

            /* SNOW 6 START */

            this.scene.detachChild(this.snowEmitter6);

            minSpawnRate6 = 5.0f;
            maxSpawnRate6 = 10.0f;
            particleCap6 = 80;

            this.snowEmitter6 = new ParticleEmitter(emitterBounds1, minSpawnRate6, maxSpawnRate6, particleCap6, this.flakeRegion5, this.getVertexBufferObjectManager());

            this.snowEmitter6.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

            this.snowEmitter6.addInitializer(new ExpireInitializer(6.0f));

            this.snowEmitter6.addInitializer(new ScaleInitializer(0.4f, 1.0f));

            this.snowEmitter6.addInitializer(new VelocityInitializer(0f, 50f));

            this.snowEmitter6.addModifier(new AlphaModifier(0.75f, 1.0f));

            this.snowEmitter6.addModifier(new ColorModifier(1.0f, 3.0f, 0.0f, 1.0f));
            this.snowEmitter6.addModifier(new ColorModifier(3.0f, 6.0f, 1.0f, 0.0f));

            this.snowEmitter6.addModifier(new RotationModifier(0, 6f, 0, 360));
            this.snowEmitter6.addModifier(new RotationModifier(6f, 12f, 0, 360));
            this.scene.attachChild(this.snowEmitter6);

            /* SNOW 6 END */

            /* SNOW 7 START */

            this.scene.detachChild(this.snowEmitter7);

            // Emitters 7 and 8 keep rates 1 to 2 in the normal preset but rise to cap 10.
            minSpawnRate7 = 1.0f;
            maxSpawnRate7 = 2.0f;
            particleCap7 = 10;

            this.snowEmitter7 = new ParticleEmitter(emitterBounds1, minSpawnRate7, maxSpawnRate7, particleCap7, this.flakeRegion1, this.getVertexBufferObjectManager());

            this.snowEmitter7.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

            this.snowEmitter7.addInitializer(new ExpireInitializer(6.0f));

            this.snowEmitter7.addInitializer(new ScaleInitializer(0.5f, 1.0f));

            this.snowEmitter7.addInitializer(new VelocityInitializer(0f, 50f));

            this.snowEmitter7.addModifier(new AlphaModifier(0.9f, 1.0f));

            this.snowEmitter7.addModifier(new ColorModifier(1.0f, 3.0f, 0.0f, 1.0f));
            this.snowEmitter7.addModifier(new ColorModifier(3.0f, 6.0f, 1.0f, 0.0f));

            this.snowEmitter7.addModifier(new RotationModifier(0, 6f, 0, 360));
            this.snowEmitter7.addModifier(new RotationModifier(6f, 12f, 0, 360));

            this.scene.attachChild(this.snowEmitter7);

            /* SNOW 7 END */

            /* SNOW 8 START */

            this.scene.detachChild(this.snowEmitter8);

            minSpawnRate8 = 1.0f;
            maxSpawnRate8 = 2.0f;
            particleCap8 = 10;

            this.snowEmitter8 = new ParticleEmitter(emitterBounds2, minSpawnRate8, maxSpawnRate8, particleCap8, this.flakeRegion2, this.getVertexBufferObjectManager());

            this.snowEmitter8.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

            this.snowEmitter8.addInitializer(new ExpireInitializer(6.0f));

            this.snowEmitter8.addInitializer(new ScaleInitializer(0.5f, 1.0f));

            this.snowEmitter8.addInitializer(new VelocityInitializer(0f, 50f));

            this.snowEmitter8.addModifier(new AlphaModifier(0.9f, 1.0f));

            this.snowEmitter8.addModifier(new RotationModifier(0, 6f, 0, 360));
            this.snowEmitter8.addModifier(new RotationModifier(6f, 12f, 0, 360));

            this.snowEmitter8.addModifier(new ColorModifier(1.0f, 3.0f, 0.0f, 1.0f));
            this.snowEmitter8.addModifier(new ColorModifier(3.0f, 6.0f, 1.0f, 0.0f));

            this.scene.attachChild(this.snowEmitter8);

            /* SNOW 8 END */

        } else if (snowDensityOption.equalsIgnoreCase("high")) {
            // High preset caps are 150, 200, 200, 100, 100, 100, 40 and 40, 930 in total, still
            // below the 1040 of the emitters built in createScene.
            this.scene.detachChild(this.snowEmitter1);

            /* SNOW 1 START */

            minSpawnRate1 = 10.0f;
            maxSpawnRate1 = 15.0f;
            particleCap1 = 150;

            // Unlike the low and normal presets, high builds emitter 1 on emitterBounds1, and
            // emitters 5 and 8 move there as well.
            this.snowEmitter1 = new ParticleEmitter(emitterBounds1, minSpawnRate1, maxSpawnRate1, particleCap1, this.flakeRegion6, this.getVertexBufferObjectManager());

            this.snowEmitter1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

            this.snowEmitter1.addInitializer(new ExpireInitializer(6.0f));

            this.snowEmitter1.addInitializer(new ScaleInitializer(0.2f, 0.7f));

            this.snowEmitter1.addInitializer(new VelocityInitializer(0f, 50f));

            this.snowEmitter1.addModifier(new AlphaModifier(0.5f, 1.0f));

            this.snowEmitter1.addModifier(new ColorModifier(1.0f, 3.0f, 0.0f, 1.0f));
            this.snowEmitter1.addModifier(new ColorModifier(3.0f, 6.0f, 1.0f, 0.0f));

            this.scene.attachChild(this.snowEmitter1);

            /* SNOW 1 END */

            /* SNOW 2 START */

            this.scene.detachChild(this.snowEmitter2);

            minSpawnRate2 = 15.0f;
            maxSpawnRate2 = 20.0f;
            particleCap2 = 200;

            this.snowEmitter2 = new ParticleEmitter(emitterBounds1, minSpawnRate2, maxSpawnRate2, particleCap2, this.flakeRegion7, this.getVertexBufferObjectManager());

            this.snowEmitter2.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

            this.snowEmitter2.addInitializer(new ExpireInitializer(6.0f));

            this.snowEmitter2.addInitializer(new ScaleInitializer(0.2f, 0.8f));

            this.snowEmitter2.addInitializer(new VelocityInitializer(0f, 50f));

            this.snowEmitter2.addModifier(new AlphaModifier(0.5f, 1.0f));

            this.snowEmitter2.addModifier(new ColorModifier(1.0f, 3.0f, 0.0f, 1.0f));
            this.snowEmitter2.addModifier(new ColorModifier(3.0f, 6.0f, 1.0f, 0.0f));

            this.scene.attachChild(this.snowEmitter2);

            /* SNOW 2 END */

            /* SNOW 3 START */

            this.scene.detachChild(this.snowEmitter3);

            minSpawnRate3 = 15.0f;
            maxSpawnRate3 = 20.0f;
            particleCap3 = 200;

            this.snowEmitter3 = new ParticleEmitter(emitterBounds1, minSpawnRate3, maxSpawnRate3, particleCap3, this.flakeRegion8, this.getVertexBufferObjectManager());

            this.snowEmitter3.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

            this.snowEmitter3.addInitializer(new ExpireInitializer(6.0f));

            this.snowEmitter3.addInitializer(new ScaleInitializer(0.1f, 0.8f));

            this.snowEmitter3.addInitializer(new VelocityInitializer(0f, 50f));

            this.snowEmitter3.addModifier(new AlphaModifier(0.5f, 1.0f));

            this.snowEmitter3.addModifier(new ColorModifier(1.0f, 3.0f, 0.0f, 1.0f));
            this.snowEmitter3.addModifier(new ColorModifier(3.0f, 6.0f, 1.0f, 0.0f));

            this.scene.attachChild(this.snowEmitter3);

            /* SNOW 3 END */

            /* SNOW 4 START */

            this.scene.detachChild(this.snowEmitter4);

            // Emitters 4 to 6 in the high preset get rates 6 to 12 and cap 100.
            minSpawnRate4 = 6.0f;
            maxSpawnRate4 = 12.0f;
            particleCap4 = 100;

            this.snowEmitter4 = new ParticleEmitter(emitterBounds1, minSpawnRate4, maxSpawnRate4, particleCap4, this.flakeRegion3, this.getVertexBufferObjectManager());

            this.snowEmitter4.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

            this.snowEmitter4.addInitializer(new ExpireInitializer(6.0f));

            this.snowEmitter4.addInitializer(new ScaleInitializer(0.4f, 1.0f));

            this.snowEmitter4.addInitializer(new VelocityInitializer(0f, 50f));

            this.snowEmitter4.addModifier(new AlphaModifier(0.75f, 1.0f));

            this.snowEmitter4.addModifier(new ColorModifier(1.0f, 3.0f, 0.0f, 1.0f));
            this.snowEmitter4.addModifier(new ColorModifier(3.0f, 6.0f, 1.0f, 0.0f));

            this.snowEmitter4.addModifier(new RotationModifier(0, 6f, 0, 360));
            this.snowEmitter4.addModifier(new RotationModifier(6f, 12f, 0, 360));

            this.scene.attachChild(this.snowEmitter4);

            /* SNOW 4 END */

            /* SNOW 5 START */

            this.scene.detachChild(this.snowEmitter5);

            minSpawnRate5 = 6.0f;
            maxSpawnRate5 = 12.0f;
            particleCap5 = 100;

            this.snowEmitter5 = new ParticleEmitter(emitterBounds1, minSpawnRate5, maxSpawnRate5, particleCap5, this.flakeRegion4, this.getVertexBufferObjectManager());

            this.snowEmitter5.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

            this.snowEmitter5.addInitializer(new ExpireInitializer(6.0f));

            this.snowEmitter5.addInitializer(new ScaleInitializer(0.4f, 1.0f));

            this.snowEmitter5.addInitializer(new VelocityInitializer(0f, 50f));

            this.snowEmitter5.addModifier(new AlphaModifier(0.75f, 1.0f));

            this.snowEmitter5.addModifier(new ColorModifier(1.0f, 3.0f, 0.0f, 1.0f));
            this.snowEmitter5.addModifier(new ColorModifier(3.0f, 6.0f, 1.0f, 0.0f));

            this.snowEmitter5.addModifier(new RotationModifier(0, 6f, 0, 360));
            this.snowEmitter5.addModifier(new RotationModifier(6f, 12f, 0, 360));

            this.scene.attachChild(this.snowEmitter5);

            /* SNOW 5 END */

            /* SNOW 6 START */

            this.scene.detachChild(this.snowEmitter6);

            minSpawnRate6 = 6.0f;
            maxSpawnRate6 = 12.0f;
            particleCap6 = 100;

            this.snowEmitter6 = new ParticleEmitter(emitterBounds1, minSpawnRate6, maxSpawnRate6, particleCap6, this.flakeRegion5, this.getVertexBufferObjectManager());

            this.snowEmitter6.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

            this.snowEmitter6.addInitializer(new ExpireInitializer(6.0f));

            this.snowEmitter6.addInitializer(new ScaleInitializer(0.4f, 1.0f));

            this.snowEmitter6.addInitializer(new VelocityInitializer(0f, 50f));

            this.snowEmitter6.addModifier(new AlphaModifier(0.75f, 1.0f));

            this.snowEmitter6.addModifier(new ColorModifier(1.0f, 3.0f, 0.0f, 1.0f));
            this.snowEmitter6.addModifier(new ColorModifier(3.0f, 6.0f, 1.0f, 0.0f));

            this.snowEmitter6.addModifier(new RotationModifier(0, 6f, 0, 360));
            this.snowEmitter6.addModifier(new RotationModifier(6f, 12f, 0, 360));
            this.scene.attachChild(this.snowEmitter6);

            /* SNOW 6 END */

            /* SNOW 7 START */

            this.scene.detachChild(this.snowEmitter7);

            // Emitters 7 and 8 in the high preset get rates 1 to 3 and cap 40.
            minSpawnRate7 = 1.0f;
            maxSpawnRate7 = 3.0f;
            particleCap7 = 40;

            this.snowEmitter7 = new ParticleEmitter(emitterBounds1, minSpawnRate7, maxSpawnRate7, particleCap7, this.flakeRegion1, this.getVertexBufferObjectManager());

            this.snowEmitter7.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

            this.snowEmitter7.addInitializer(new ExpireInitializer(6.0f));

            this.snowEmitter7.addInitializer(new ScaleInitializer(0.5f, 1.0f));

            this.snowEmitter7.addInitializer(new VelocityInitializer(0f, 50f));

            this.snowEmitter7.addModifier(new AlphaModifier(0.9f, 1.0f));

            this.snowEmitter7.addModifier(new ColorModifier(1.0f, 3.0f, 0.0f, 1.0f));
            this.snowEmitter7.addModifier(new ColorModifier(3.0f, 6.0f, 1.0f, 0.0f));

            this.snowEmitter7.addModifier(new RotationModifier(0, 6f, 0, 360));
            this.snowEmitter7.addModifier(new RotationModifier(6f, 12f, 0, 360));

            this.scene.attachChild(this.snowEmitter7);

            /* SNOW 7 END */

            /* SNOW 8 START */

            this.scene.detachChild(this.snowEmitter8);

            minSpawnRate8 = 1.0f;
            maxSpawnRate8 = 3.0f;
            particleCap8 = 40;

            this.snowEmitter8 = new ParticleEmitter(emitterBounds1, minSpawnRate8, maxSpawnRate8, particleCap8, this.flakeRegion2, this.getVertexBufferObjectManager());

            this.snowEmitter8.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

            this.snowEmitter8.addInitializer(new ExpireInitializer(6.0f));

            this.snowEmitter8.addInitializer(new ScaleInitializer(0.5f, 1.0f));

            this.snowEmitter8.addInitializer(new VelocityInitializer(0f, 50f));

            this.snowEmitter8.addModifier(new AlphaModifier(0.9f, 1.0f));

            this.snowEmitter8.addModifier(new RotationModifier(0, 6f, 0, 360));
            this.snowEmitter8.addModifier(new RotationModifier(6f, 12f, 0, 360));

            this.snowEmitter8.addModifier(new ColorModifier(1.0f, 3.0f, 0.0f, 1.0f));
            this.snowEmitter8.addModifier(new ColorModifier(3.0f, 6.0f, 1.0f, 0.0f));

            this.scene.attachChild(this.snowEmitter8);

            /* SNOW 8 END */

        }
    }

    /**
     * Rounds to the given number of decimal places, with ties going toward zero. Going through
     * Float.toString keeps the short decimal form: 0.125f is rounded as exactly 0.125 and yields
     * 0.12, 0.126f yields 0.13 and -0.125f yields -0.12. The parameter is a boxed Float, so a null
     * argument fails when unboxed, and NaN or infinity produce strings that BigDecimal rejects
     * with NumberFormatException.
     */
    public static Float roundFloat(int places, Float f) {
        BigDecimal bigDecimal = new BigDecimal(Float.toString(f));
        bigDecimal = bigDecimal.setScale(places, BigDecimal.ROUND_HALF_DOWN);
        return bigDecimal.floatValue();
    }

    /**
     * Labels the default display's rotation, storing the label in orientationName as well as
     * returning it. The labels follow rotation relative to the device's natural orientation, not
     * the display's width and height, so on a device whose natural orientation is landscape,
     * rotation 0 is reported as portrait.
     */
    @SuppressLint("WrongConstant")
    public String getOrientationName(Context cntx) {
        // Display.getOrientation returns the same rotation constant as Display.getRotation.
        switch (((WindowManager) cntx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getOrientation()) {
            case Surface.ROTATION_0:
                return (orientationName = "portrait");
            case Surface.ROTATION_90:
                return (orientationName = "landscape");
            case Surface.ROTATION_180:
                return (orientationName = "reverse portrait");
            // Any value other than the three above, ROTATION_270 included, maps to reverse
            // landscape.
            default:
                return (orientationName = "reverse landscape");
        }
    }
}
