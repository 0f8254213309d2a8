package unnamed;

/**
 * Stand-in for the 2D engine the wallpaper runs on (the engine is not rebuilt): a particle's alpha range.
 */
public class AlphaModifier extends ValueRange<ParticleSystem> {
    public AlphaModifier(float fromAlpha, float toAlpha) {
        super(fromAlpha, toAlpha);
    }
}
