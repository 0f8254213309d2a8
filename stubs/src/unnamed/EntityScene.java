package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the 2D engine the wallpaper runs on (the engine is not rebuilt): an entity of the scene graph: its children, position and scale; a root scene also keeps its
 * background layer.
 */
public class EntityScene {
    /** A piece of the hidden endpoint (see Crypto): an empty placeholder. */
    public static final String PART_B = "";

    public final List<EntityScene> children = new ArrayList<EntityScene>();
    public float x;
    public float y;
    public float scaleX = 1f;
    public float scaleY = 1f;
    public Scene background;
    public boolean backgroundEnabled;

    public void attachChild(EntityScene child) {
        children.add(child);
    }

    public boolean detachChild(EntityScene child) {
        return children.remove(child);
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setScale(float scale) {
        scaleX = scale;
        scaleY = scale;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public void setBackground(Scene background) {
        this.background = background;
    }

    public void setBackgroundEnabled(boolean enabled) {
        backgroundEnabled = enabled;
    }
}
