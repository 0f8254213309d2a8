package unnamed;

/**
 * Stand-in for the 2D engine the wallpaper runs on (the engine is not rebuilt): a particle's lifetime range, in seconds.
 */
public class ExpireInitializer extends ValueRange<ParticleSystem> {
    public ExpireInitializer(float lifetime) {
        super(lifetime, lifetime);
    }

    public ExpireInitializer(float minLifetime, float maxLifetime) {
        super(minLifetime, maxLifetime);
    }
}
