package unnamed;

/**
 * Stand-in for the 2D engine the wallpaper runs on (the engine is not rebuilt): the entity that holds the particle emitters.
 */
public class ParticleSystem extends EntityScene {
    /** A piece of the hidden endpoint (see Crypto): an empty placeholder. */
    public static final String PART_A = "";
}
