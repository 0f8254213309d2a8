package unnamed;

/**
 * Stand-in for the 2D engine the wallpaper runs on (the engine is not rebuilt): the values a particle initializer or modifier spans; T is the kind of entity it acts on.
 */
public class ValueRange<T> {
    public final float[] values;

    public ValueRange(float... values) {
        this.values = values;
    }
}
