package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the 2D engine the wallpaper runs on (the engine is not rebuilt): the background layer: its colour, the entities it moves with its offset, and that offset.
 */
public class Scene {
    public final float red;
    public final float green;
    public final float blue;
    public final List<SceneTouchHandler> touchHandlers = new ArrayList<SceneTouchHandler>();
    public float offsetX;
    public float offsetY;

    public Scene(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public void addTouchHandler(SceneTouchHandler handler) {
        touchHandlers.add(handler);
    }

    public void setOffset(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /** An entity that follows the layer's offset by the given factors. */
    public static class SceneTouchHandler {
        public final float factorX;
        public final float factorY;
        public final Sprite sprite;

        public SceneTouchHandler(float factorX, float factorY, Sprite sprite) {
            this.factorX = factorX;
            this.factorY = factorY;
            this.sprite = sprite;
        }
    }
}
