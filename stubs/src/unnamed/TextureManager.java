package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the 2D engine the wallpaper runs on (the engine is not rebuilt): keeps the loaded textures and uploads them.
 */
public class TextureManager {
    private final List<Texture> loaded = new ArrayList<Texture>();

    void loadTexture(Texture texture) {
        if (!loaded.contains(texture)) {
            loaded.add(texture);
        }
    }

    void uploadTextures(GlRenderer renderer) {
        for (Texture texture : loaded) {
            texture.upload(renderer);
        }
    }
}
