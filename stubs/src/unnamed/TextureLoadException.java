package unnamed;

/**
 * Stand-in for the 2D engine the wallpaper runs on (the engine is not rebuilt): a texture that could not be loaded.
 */
public class TextureLoadException extends RuntimeException {
    public TextureLoadException(String message) {
        super(message);
    }
}
