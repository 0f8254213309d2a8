package unnamed;

/**
 * Stand-in for the 2D engine the wallpaper runs on (the engine is not rebuilt): the options the engine is built with.
 */
public class EngineOptions {
    public final boolean fullScreen;
    public final ScreenOrientation orientation;
    public final ResolutionPolicy resolutionPolicy;
    public final Viewport viewport;
    private final RenderOptions renderOptions = new RenderOptions();

    public EngineOptions(boolean fullScreen, ScreenOrientation orientation, ResolutionPolicy resolutionPolicy, Viewport viewport) {
        this.fullScreen = fullScreen;
        this.orientation = orientation;
        this.resolutionPolicy = resolutionPolicy;
        this.viewport = viewport;
    }

    public RenderOptions getRenderOptions() {
        return renderOptions;
    }

    public static class RenderOptions {
        public boolean dithering;

        public void setDithering(boolean dithering) {
            this.dithering = dithering;
        }
    }
}
