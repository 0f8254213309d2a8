package unnamed;

/**
 * Stand-in for the 2D engine the wallpaper runs on (the engine is not rebuilt): the engine feature that tilt input belongs to.
 */
public class AccelerationFeature {
    /** A piece of the hidden endpoint (see Crypto): an empty placeholder. */
    public static final String PART_E = "";
}
