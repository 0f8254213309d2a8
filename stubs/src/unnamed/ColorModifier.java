package unnamed;

/**
 * Stand-in for the 2D engine the wallpaper runs on (the engine is not rebuilt): a colour change over a span of a particle's life.
 */
public class ColorModifier extends ValueRange<ParticleSystem> {
    public ColorModifier(float fromTime, float toTime, float fromValue, float toValue) {
        super(fromTime, toTime, fromValue, toValue);
    }
}
