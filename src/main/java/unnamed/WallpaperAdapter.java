/*
 * Shows background options in a RecyclerView as cards in two alternating layouts, and checks the
 * row whose index is saved under "positionbg" in Background.prefs. Each card loads its image with
 * Picasso. A tap acts only after that load has succeeded: it saves the row's name and index,
 * rebinds every row and opens the system live wallpaper screen. When the row's ad flag is 1 and an
 * interstitial has finished loading, that screen opens only once the ad is closed.
 * Background.prefs must be set before any row is bound.
 */
package unnamed;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import livewallpaper.zone.snakewallpaper.Background;
import livewallpaper.zone.snakewallpaper.R;

public class WallpaperAdapter extends RecyclerView.Adapter {

    /**
     * Rows index straight into this list, and the saved "positionbg" value is one of these
     * indexes.
     */
    private ArrayList<BackgroundOption> items;
    private Context context;
    /**
     * Replaced with a new, still-loading ad on every inflated holder and after each closed ad;
     * click handlers use whichever instance the field holds at the moment of the tap.
     */
    InterstitialAd interstitialAd;
    public WallpaperAdapter(Context context, ArrayList<BackgroundOption> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    public WallpaperViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 gets row_card and any other type gets row_card_2; attachToRoot is false
        // because RecyclerView attaches the view itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(viewType==0?R.layout.row_card:R.layout.row_card_2, parent,false);

        loadInterstitialAd();
        // layoutType is shared by all rows and keeps the view type of the most recently inflated
        // holder. bindViewHolder picks the placeholder image from the row's own type instead.
        AppConfig.layoutType = viewType;

        return new WallpaperViewHolder(v);
    }

    /**
     * Loading is asynchronous, so isLoaded stays false until the request finishes, and a tap
     * before then skips the ad.
     */
    private void loadInterstitialAd(){
       interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.admob_full));

      final   AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        interstitialAd.loadAd(adRequest);
    }
    // Every third row uses the first card layout.
    @Override
    public int getItemViewType(int position){
        // Positions 0, 3 and 6 give type 0; positions 1, 2, 4 and 5 give type 1.
        return position%3==0?0:1;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder  holder, final int position) {
        bindViewHolder((WallpaperViewHolder)holder,position);
    }

    public void bindViewHolder(final WallpaperViewHolder holder, final int position) {
        final BackgroundOption option = items.get(position);
        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.share_anim);

        // A missing saved value reads as 0, so row 0 shows the check until a choice is stored.
        final int positionCurrent = Background.prefs.getInt("positionbg", 0);
        if (positionCurrent == position) {
            holder.checkContainer.setVisibility(View.VISIBLE);
        } else {
            holder.checkContainer.setVisibility(View.GONE);
        }
        holder.image.startAnimation(animation);
        // Set only by Picasso's success callback, so a failed or still-pending load keeps the tap
        // from saving anything.
        final AtomicBoolean loaded = new AtomicBoolean();
        // Type 1 rows show error_img while loading and on failure; type 0 rows use default_error.
        if (getItemViewType(position) == 1) {
            Picasso.with(context).load(option.getUrl()).placeholder( R.drawable.error_img).error(R.drawable.error_img)
                    .into(holder.image, new Callback.EmptyCallback() {
                        @Override
                        public void onSuccess() {
                            loaded.set(true);
                        }
                    });
        }
        else {
            Picasso.with(context).load(option.getUrl()).placeholder( R.drawable.default_error).error(R.drawable.default_error)
                    .into(holder.image, new Callback.EmptyCallback() {
                        @Override
                        public void onSuccess() {
                            loaded.set(true);
                        }
                    });
        }
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loaded.get()) {

                    // This compares against the value saved before this tap; the check for the new
                    // choice appears when notifyDataSetChanged rebinds the rows.
                    if (Background.prefs.getInt("positionbg", 0) == position) {
                        holder.checkContainer.setVisibility(View.VISIBLE);
                    } else {
                        holder.checkContainer.setVisibility(View.GONE);
                    }
                    SharedPreferences.Editor editor = Background.prefs.edit();
                    editor.putString("optionBackground", option.name);
                    editor.putInt("positionbg", position);
                    // commit writes synchronously, so the new index is stored before the rows
                    // rebind and the wallpaper screen opens.
                    editor.commit();
                    // Rebinding every row moves the check mark to the row just chosen.
                    notifyDataSetChanged();
                    if(AppConfig.adFlags.get(position) == 1){
                        if(interstitialAd.isLoaded()){
                            // On close, a fresh ad starts loading for the next tap, and only then
                            // is the wallpaper screen opened.
                            interstitialAd.setAdListener(new AdListener(){
                                @Override
                                public void onAdClosed(){
                                    super.onAdClosed();
                                    loadInterstitialAd();
                                    setLiveWallpaper();
                                }

                            });
                            interstitialAd.show();
                        }
                        else setLiveWallpaper();
                    }
                    else{
                        setLiveWallpaper();
                    }
                } else
                    Toast.makeText(context, "Connect to Internet", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setLiveWallpaper(){
        // From API 16 the intent previews this app's component directly; older versions get the
        // generic chooser after the components in Background.disabledComponents are disabled, with
        // DONT_KILL_APP keeping the process running.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    Background.liveWallpaperComponent);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);

            PackageManager pm = context.getPackageManager();
            for (ComponentName componentName : Background.disabledComponents) {
                pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }

            context.startActivity(intent);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
