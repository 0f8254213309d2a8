package unnamed;

/**
 * Stand-in for the 2D engine the wallpaper runs on (the engine is not rebuilt): a particle's starting vertical velocity range.
 */
public class VelocityInitializer extends ValueRange<ParticleSystem> {
    public VelocityInitializer(float minVelocity, float maxVelocity) {
        super(minVelocity, maxVelocity);
    }
}
