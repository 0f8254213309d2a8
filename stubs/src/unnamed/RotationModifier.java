package unnamed;

/**
 * Stand-in for the 2D engine the wallpaper runs on (the engine is not rebuilt): a rotation over a span of a particle's life.
 */
public class RotationModifier extends ValueRange<ParticleSystem> {
    public RotationModifier(float fromTime, float toTime, float fromRotation, float toRotation) {
        super(fromTime, toTime, fromRotation, toRotation);
    }
}
