/*
 * Holds a card's wallpaper image view and its check-mark container, looked up once per inflated
 * row so each later bind can reuse them.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import livewallpaper.zone.snakewallpaper.R;

public class WallpaperViewHolder extends RecyclerView.ViewHolder {
    RelativeLayout checkContainer;
    ImageView image;

    public WallpaperViewHolder(View itemView) {
        super(itemView);
        image = (ImageView) itemView.findViewById(R.id.ivPic);
        checkContainer = (RelativeLayout) itemView.findViewById(R.id.check_wallpaper);
    }
}
