package unnamed;

/**
 * Stand-in for the 2D engine the wallpaper runs on (the engine is not rebuilt): a particle's starting scale range.
 */
public class ScaleInitializer extends ValueRange<ParticleSystem> {
    public ScaleInitializer(float minScale, float maxScale) {
        super(minScale, maxScale);
    }
}
