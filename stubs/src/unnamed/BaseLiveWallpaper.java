package unnamed;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Stand-in for the 2D engine the wallpaper runs on (the engine is not rebuilt): the wallpaper service base. A real WallpaperService whose Engine, when its surface is first created,
 * runs the game callbacks (options, engine, resources, scene, populate) and then uploads the
 * loaded textures; it resumes or pauses the game as it is shown or hidden. Nothing is drawn.
 */
public abstract class BaseLiveWallpaper extends WallpaperService {
    protected EngineRenderer engine;
    private final TextureManager textureManager = new TextureManager();
    private final GlRenderer glRenderer = new GlRenderer();

    public abstract EngineOptions createEngineOptions();

    public abstract EngineRenderer createEngine(EngineOptions options);

    public abstract void createResources(EngineCallbacks.OnCreateResourcesCallback callback);

    public abstract void createScene(EngineCallbacks.OnCreateSceneCallback callback);

    public abstract void populateScene(EntityScene scene, EngineCallbacks.OnPopulateSceneCallback callback);

    public void onResumeGame() {
    }

    public void onPauseGame() {
    }

    public EngineRenderer getEngine() {
        return engine;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public GlRenderer getVertexBufferObjectManager() {
        return glRenderer;
    }

    public boolean enableAccelerationSensor(AccelerationListener listener) {
        return engine.enableAccelerationSensor(this, listener);
    }

    @Override
    public Engine onCreateEngine() {
        return new GameEngine();
    }

    private class GameEngine extends Engine {
        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            if (engine != null) {
                return;
            }
            engine = createEngine(createEngineOptions());
            createResources(() -> createScene(scene -> {
                engine.scene = scene;
                populateScene(scene, () -> textureManager.uploadTextures(glRenderer));
            }));
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                onResumeGame();
            } else {
                onPauseGame();
            }
        }
    }
}
