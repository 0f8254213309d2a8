package unnamed;

import java.util.ArrayList;

/**
 * Values the wallpaper grid shares between its rows.
 */
public class AppConfig {
    /** View type of the most recently inflated row holder. */
    public static int layoutType;
    /** One flag per grid row; 1 shows the interstitial before the wallpaper screen opens. */
    public static ArrayList<Integer> adFlags = new ArrayList<Integer>();
}
