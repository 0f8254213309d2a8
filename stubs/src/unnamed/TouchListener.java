package unnamed;

import android.view.MotionEvent;

/**
 * Stand-in for the 2D engine the wallpaper runs on (the engine is not rebuilt): receives touches on the scene.
 */
public interface TouchListener {
    void onSceneTouchEvent(MotionEvent event);
}
