package unnamed;

/**
 * Stand-in for the 2D engine the wallpaper runs on (the engine is not rebuilt): a texture made of tiles, and the listener told of each tile's upload.
 */
public interface TextureAtlas<T> {
    interface LoadListener<T> {
        void onTileLoaded(TextureAtlas<T> atlas, T source);

        void onTileLoadError(TextureAtlas<T> atlas, T source, Throwable error);
    }
}
