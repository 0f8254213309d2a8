/*
 * Runs the settings screen: it keeps the static wallpapers list, filled from a remote JSON
 * endpoint when online or from a local SQLite table when offline, and writes the user's speed,
 * density and parallax choices to SharedPreferences. onCreate opens the database and creates the
 * table before it calls fetchWallpapers or loadPages, because both use the static database handle.
 * fetchWallpapers rewrites the table and the list together, so loadPages can rebuild the same list
 * later without a network. Several buttons show an interstitial ad first and run their action only
 * when it closes, then request a new ad for the next show.
 */
package livewallpaper.zone.snakewallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.security.GeneralSecurityException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccelerationFeature;
import unnamed.ApiKeyChunks;
import unnamed.BackgroundOption;
import unnamed.Crypto;
import unnamed.CryptoKeys;
import com.android.volley.DefaultRetryPolicy;
import unnamed.EntityScene;
import com.android.volley.toolbox.JsonObjectRequest;
import unnamed.KeyChunks;
import unnamed.KeyParts;
import unnamed.NumericKeys;
import unnamed.ParticleSystem;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import unnamed.VolleySingleton;

public class MainActivity extends Activity {

    ImageView backgroundButton, speedButton, densityButton, parallaxButton,
            backButton, rateUsButton, moreAppsButton;
    /**
     * Static and replaced with a new object for each matching entry during a fetch, so after a
     * fetch it holds the last matching entry.
     */
    public static BackgroundOption currentWallpaper;
    /**
     * Static, so it outlives this screen and is shared by every method here that reads or writes
     * the wallpaper table.
     */
    public static SQLiteDatabase database;
    public static String prefsName;
    /**
     * Reassigned each time the speed or density dialog opens, so they always point at the rows of
     * the most recent dialog.
     */
    RelativeLayout slowLayout, normalLayout, fastLayout, doneLayout;
    SharedPreferences prefs;
    /**
     * Static and replaced as a whole rather than appended to; the background button reads its size
     * to decide whether there is anything to show.
     */
    public static ArrayList<BackgroundOption> wallpapers = new ArrayList<BackgroundOption>();
    ImageView slowImage, normalImage, fastImage, lowImage, highImage;
    /**
     * Replaced with a new instance by each loadInterstitialAd call, so a listener set on the old
     * instance is not carried over.
     */
    InterstitialAd interstitialAd;
    private AdView adView;
    String apiUrl;

    /**
     * Builds a fresh ad object each time, which is why callers set the close listener just before
     * show rather than once up front.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(MainActivity.this);
        interstitialAd.setAdUnitId(getString(R.string.admob_full));
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("7C0C1D9981A4240BF48AEA6884AE763F").build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        loadInterstitialAd();

        adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // The banner stays in its layout state until an ad arrives and is only made visible from
        // onAdLoaded.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });
        adView.loadAd(adRequest);

        currentWallpaper = new BackgroundOption();
        // Local cache of the last fetched list, read when offline. The column order id, url, type,
        // bg_name is what loadPages reads by index.
        // The handle is kept for the process, so a recreated screen reuses it instead of opening
        // another.
        if (database == null || !database.isOpen())
            database = openOrCreateDatabase("Wallpaper", MODE_PRIVATE, null);
        // IF NOT EXISTS lets this run on every launch without failing once the table is there.
        database.execSQL("CREATE TABLE IF NOT EXISTS Snake_Wallpaper(id INTEGER PRIMARY KEY AUTOINCREMENT, url varchar NOT NULL, type varchar NOT NULL, bg_name varchar NOT NULL)");
        Typeface mediumTypeface = Typeface.createFromAsset(getAssets(),
                "maven_medium.TTF");
        Typeface boldTypeface = Typeface.createFromAsset(getAssets(),
                "maven_bold.TTF");
        TextView title = (TextView) findViewById(R.id.title);
        title.setTypeface(boldTypeface);
        TextView txton = (TextView) findViewById(R.id.txton);
        TextView txtoff = (TextView) findViewById(R.id.txtoff);
        txtoff.setTypeface(mediumTypeface);
        txton.setTypeface(mediumTypeface);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The fetch is asynchronous, so wallpapers keeps its previous contents until the response
        // is handled; the cache is read only when there is no connection.
        if (isNetworkConnected()) {
            fetchWallpapers();
        } else {
            loadPages();
        }

        // Every dialog and radio handler below reads or writes through this prefs object, so it
        // must be set before any of them can run.
        prefs = this.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        moreAppsButton = (ImageView) findViewById(R.id.moreapps);
        moreAppsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
            }
        });

        rateUsButton = (ImageView) findViewById(R.id.rateus);
        rateUsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("https://play.google.com/store/apps/details?id="
                                + getPackageName())));
            }
        });
        backgroundButton = (ImageView) findViewById(R.id.background);
        backgroundButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v1) {
                // With entries present the background screen opens, after the ad if one is ready;
                // with none, a fetch is tried when online, otherwise an error dialog is shown.
                if (wallpapers.size() > 0) {
                    if (interstitialAd.isLoaded()) {
                        // The screen opens from onAdClosed, so the user reaches it only after
                        // dismissing the ad.
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                loadInterstitialAd();

                                Intent intent = new Intent(MainActivity.this, Background.class);
                                startActivity(intent);
                            }
                        });
                        interstitialAd.show();

                    } else{
                        Intent intent = new Intent(MainActivity.this, Background.class);
                        startActivity(intent);
                    }

                } else if(isNetworkConnected()) {
                    fetchWallpapers();
                } else{
                        // Reached only when the list is empty and there is no connection, so
                        // neither the network nor the list can supply anything.
                        final Dialog dialog = new Dialog(MainActivity.this);
                        dialog.getWindow().setBackgroundDrawable(
                                new ColorDrawable(Color.TRANSPARENT));
                        dialog.setContentView(R.layout.dialog_error);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.newThemeerror;
                        ImageView closeImage = (ImageView) dialog.findViewById(R.id.img);
                        closeImage.setOnClickListener(new View.OnClickListener() {

                            public void onClick(View view) {
                                dialog.dismiss();


                            }
                        });
                        dialog.show();

                    }
            }

        });
        speedButton = (ImageView) findViewById(R.id.objectspeed);
        speedButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The six option views are looked up from this dialog's own layout, so they are
                // valid only while the dialog exists.
                final Dialog dialog = new Dialog(MainActivity.this, R.style.newTheme);
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_object);
                dialog.getWindow().getAttributes().windowAnimations = R.style.newTheme;
                slowLayout = (RelativeLayout) dialog.findViewById(R.id.bg_slow);
                normalLayout = (RelativeLayout) dialog
                        .findViewById(R.id.bg_normal);
                fastLayout = (RelativeLayout) dialog.findViewById(R.id.bg_fast);
                doneLayout = (RelativeLayout) dialog.findViewById(R.id.done);
                slowImage = (ImageView) dialog.findViewById(R.id.slow_img);
                normalImage = (ImageView) dialog.findViewById(R.id.normal_img);
                fastImage = (ImageView) dialog.findViewById(R.id.fast_img);

                // The stored value picks the highlighted option; a missing or unknown value falls
                // through to the last branch, which shows normal.
                if (prefs.getString("optionSnowSpeed", "").equals("slow")) {
                    slowImage.setImageResource(R.drawable.on_b);
                    normalImage.setImageResource(R.drawable.off_b);
                    fastImage.setImageResource(R.drawable.off_b);
                } else if (prefs.getString("optionSnowSpeed", "").equals(
                        "normal")) {
                    slowImage.setImageResource(R.drawable.off_b);
                    normalImage.setImageResource(R.drawable.on_b);
                    fastImage.setImageResource(R.drawable.off_b);
                } else if (prefs.getString("optionSnowSpeed", "")
                        .equals("fast")) {
                    slowImage.setImageResource(R.drawable.off_b);
                    normalImage.setImageResource(R.drawable.off_b);
                    fastImage.setImageResource(R.drawable.on_b);
                } else {
                    slowImage.setImageResource(R.drawable.off_b);
                    normalImage.setImageResource(R.drawable.on_b);
                    fastImage.setImageResource(R.drawable.off_b);
                }

                // The image and its surrounding row both write the same value, so a tap on either
                // selects that speed, and commit writes it at once.
                slowImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v1) {
                        slowImage.setImageResource(R.drawable.on_b);
                        normalImage.setImageResource(R.drawable.off_b);
                        fastImage.setImageResource(R.drawable.off_b);
                        Editor edit = prefs.edit();
                        edit.putString("optionSnowSpeed", "slow");
                        edit.commit();
                    }
                });
                slowLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v1) {
                        slowImage.setImageResource(R.drawable.on_b);
                        normalImage.setImageResource(R.drawable.off_b);
                        fastImage.setImageResource(R.drawable.off_b);
                        Editor edit = prefs.edit();
                        edit.putString("optionSnowSpeed", "slow");
                        edit.commit();
                    }
                });
                normalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v1) {
                        slowImage.setImageResource(R.drawable.off_b);
                        normalImage.setImageResource(R.drawable.on_b);
                        fastImage.setImageResource(R.drawable.off_b);
                        Editor edit = prefs.edit();
                        edit.putString("optionSnowSpeed", "normal");
                        edit.commit();
                    }
                });
                normalLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v1) {
                        slowImage.setImageResource(R.drawable.off_b);
                        normalImage.setImageResource(R.drawable.on_b);
                        fastImage.setImageResource(R.drawable.off_b);
                        Editor edit = prefs.edit();
                        edit.putString("optionSnowSpeed", "normal");
                        edit.commit();
                    }
                });
                fastImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v1) {
                        slowImage.setImageResource(R.drawable.off_b);
                        normalImage.setImageResource(R.drawable.off_b);
                        fastImage.setImageResource(R.drawable.on_b);
                        Editor edit = prefs.edit();
                        edit.putString("optionSnowSpeed", "fast");
                        edit.commit();
                    }
                });
                fastLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v1) {
                        slowImage.setImageResource(R.drawable.off_b);
                        normalImage.setImageResource(R.drawable.off_b);
                        fastImage.setImageResource(R.drawable.on_b);
                        Editor edit = prefs.edit();
                        edit.putString("optionSnowSpeed", "fast");
                        edit.commit();
                    }
                });
                // Closing goes through the interstitial when one is loaded; the dialog then stays
                // open until the ad is closed.
                doneLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v1) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    loadInterstitialAd();

                                    dialog.dismiss();
                                }
                            });
                            interstitialAd.show();

                        } else{
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();
            }

        });
        densityButton = (ImageView) findViewById(R.id.objectdensity);
        densityButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Reuses the speed dialog's row fields for this layout, with bg_slow standing for
                // low and bg_fast for high.
                final Dialog dialog = new Dialog(MainActivity.this, R.style.newTheme);
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_destiny);
                dialog.getWindow().getAttributes().windowAnimations = R.style.newTheme;
                slowLayout = (RelativeLayout) dialog.findViewById(R.id.bg_slow);
                normalLayout = (RelativeLayout) dialog
                        .findViewById(R.id.bg_normal);
                fastLayout = (RelativeLayout) dialog.findViewById(R.id.bg_fast);
                doneLayout = (RelativeLayout) dialog.findViewById(R.id.done);
                lowImage = (ImageView) dialog.findViewById(R.id.low_img);
                normalImage = (ImageView) dialog.findViewById(R.id.normal_img);
                highImage = (ImageView) dialog.findViewById(R.id.high_img);

                // Same selection logic as the speed dialog under the key optionSnowDensity with
                // low, normal and high, using the on and off drawables; anything else shows
                // normal.
                if (prefs.getString("optionSnowDensity", "").equals("low")) {
                    lowImage.setImageResource(R.drawable.on);
                    normalImage.setImageResource(R.drawable.off);
                    highImage.setImageResource(R.drawable.off);
                } else if (prefs.getString("optionSnowDensity", "").equals(
                        "normal")) {
                    lowImage.setImageResource(R.drawable.off);
                    normalImage.setImageResource(R.drawable.on);
                    highImage.setImageResource(R.drawable.off);
                } else if (prefs.getString("optionSnowDensity", "")
                        .equals("high")) {
                    lowImage.setImageResource(R.drawable.off);
                    normalImage.setImageResource(R.drawable.off);
                    highImage.setImageResource(R.drawable.on);
                } else {
                    lowImage.setImageResource(R.drawable.off);
                    normalImage.setImageResource(R.drawable.on);
                    highImage.setImageResource(R.drawable.off);
                }

                lowImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v1) {
                        lowImage.setImageResource(R.drawable.on);
                        normalImage.setImageResource(R.drawable.off);
                        highImage.setImageResource(R.drawable.off);
                        Editor edit = prefs.edit();
                        edit.putString("optionSnowDensity", "low");
                        edit.commit();
                    }
                });
                // The bg_slow row selects low density, matching the low image.
                slowLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v1) {
                        lowImage.setImageResource(R.drawable.on);
                        normalImage.setImageResource(R.drawable.off);
                        highImage.setImageResource(R.drawable.off);
                        Editor edit = prefs.edit();
                        edit.putString("optionSnowDensity", "low");
                        edit.commit();
                    }
                });
                normalImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v1) {
                        lowImage.setImageResource(R.drawable.off);
                        normalImage.setImageResource(R.drawable.on);
                        highImage.setImageResource(R.drawable.off);
                        Editor edit = prefs.edit();
                        edit.putString("optionSnowDensity", "normal");
                        edit.commit();
                    }
                });
                normalLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v1) {
                        lowImage.setImageResource(R.drawable.off);
                        normalImage.setImageResource(R.drawable.on);
                        highImage.setImageResource(R.drawable.off);
                        Editor edit = prefs.edit();
                        edit.putString("optionSnowDensity", "normal");
                        edit.commit();
                    }
                });
                highImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v1) {
                        lowImage.setImageResource(R.drawable.off);
                        normalImage.setImageResource(R.drawable.off);
                        highImage.setImageResource(R.drawable.on);
                        Editor edit = prefs.edit();
                        edit.putString("optionSnowDensity", "high");
                        edit.commit();
                    }
                });
                // The bg_fast row selects high density, matching the high image.
                fastLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v1) {
                        lowImage.setImageResource(R.drawable.off);
                        normalImage.setImageResource(R.drawable.off);
                        highImage.setImageResource(R.drawable.on);
                        Editor edit = prefs.edit();
                        edit.putString("optionSnowDensity", "high");
                        edit.commit();
                    }
                });
                // Same closing rule as the speed dialog: behind the interstitial when one is
                // loaded, at once otherwise.
                doneLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v1) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    loadInterstitialAd();

                                    dialog.dismiss();
                                }
                            });
                            interstitialAd.show();

                        } else{
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();
            }

        });
        RadioGroup group = (RadioGroup) findViewById(R.id.radioGroup1);
        final RadioButton on = (RadioButton) findViewById(R.id.radi_on);
        final RadioButton off = (RadioButton) findViewById(R.id.radi_off);
        // One editor serves every handler below; each commit writes whatever has been put on it so
        // far.
        final Editor prefsEditor = prefs.edit();
        // Choosing a button writes both optionParallax and paralcheck with the same value.
        group.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup g, int checkedId) {
                switch (checkedId) {
                    case R.id.radi_on:
                        prefsEditor.putBoolean("optionParallax", true);
                        prefsEditor.putBoolean("paralcheck", true);
                        prefsEditor.commit();
                        break;
                    case R.id.radi_off:
                        prefsEditor.putBoolean("optionParallax", false);
                        prefsEditor.putBoolean("paralcheck", false);
                        prefsEditor.commit();
                        break;
                }
            }
        });
        // Each tap flips the two radio buttons to the opposite state and stores the new state
        // under paralcheck.
        parallaxButton = (ImageView) findViewById(R.id.parallax);
        parallaxButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v1) {
                if (on.isChecked()) {
                    on.setChecked(false);
                    off.setChecked(true);

                    prefsEditor.putBoolean("paralcheck", false);
                    prefsEditor.commit();
                } else {
                    on.setChecked(true);
                    off.setChecked(false);

                    prefsEditor.putBoolean("paralcheck", true);
                    prefsEditor.commit();
                }
            }
        });
        // paralcheck defaults to true, so parallax starts on when nothing is stored, and the value
        // is written back so the key exists afterwards.
        if (prefs.getBoolean("paralcheck", true)) {
            on.setChecked(true);
            off.setChecked(false);
            prefsEditor.putBoolean("paralcheck", true);
            prefsEditor.commit();
        } else {
            on.setChecked(false);
            off.setChecked(true);
            prefsEditor.putBoolean("paralcheck", false);
            prefsEditor.commit();
        }
    }


    /**
     * Rebuilds wallpapers from the cached table; an empty table leaves the current list as it was
     * instead of clearing it.
     */
    public void loadPages() {
        Cursor q = database.rawQuery("SELECT * FROM Snake_Wallpaper", null);
        if (q.getCount() > 0) {
            wallpapers = new ArrayList<BackgroundOption>();
            while (q.moveToNext()) {
                BackgroundOption wallpaperTemp = new BackgroundOption();
                // Columns are read by position, 1 to 3 being url, type and bg_name, and each '+'
                // is turned back into an apostrophe, so a stored it+s becomes it's.
                wallpaperTemp.setUrl(q.getString(1).replaceAll("\\+", "'"));
                wallpaperTemp.setType(q.getString(2).replaceAll("\\+", "'"));
                wallpaperTemp.setBgName(q.getString(3).replaceAll("\\+", "'"));
                wallpapers.add(wallpaperTemp);
            }
        }
        q.close();
    }

    /**
     * Reports a connection only when there is an active network that is connected; no active
     * network counts as offline.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }


    /**
     * Requests the wallpaper list from the decrypted endpoint and, on success, replaces both the
     * cached table and the list with the entries whose type is Snake Wallpaper.
     */
    private void fetchWallpapers() {
        try {
            // The endpoint is stored encrypted in pieces and decrypted at runtime
            String encryptedUrl = ParticleSystem.PART_A + KeyParts.PART_A + KeyChunks.PART_A + ApiKeyChunks.PART_Z + EntityScene.PART_B + NumericKeys.PART_B + AccelerationFeature.PART_E + "07";
            apiUrl = Crypto.decrypt(encryptedUrl,
                    CryptoKeys.KEY);

        } catch (GeneralSecurityException e) {
            //Failed to decrypt
        }
        // apiUrl is the decrypted endpoint; if decryption throws, it keeps whatever value it had
        // before.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, apiUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The cache is emptied before parsing, inside a transaction. A response
                        // that fails partway therefore leaves the table and the list as they were.
                        ArrayList<BackgroundOption> previous = wallpapers;
                        database.beginTransaction();
                        try {
                            database.execSQL("delete from Snake_Wallpaper");
                            wallpapers = new ArrayList<BackgroundOption>();
                            JSONArray jsonArray = response.getJSONArray("result");

                            // Only entries of type Snake Wallpaper are kept; others are skipped in
                            // both the table and the list.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);

                                if(object.getString("type").equals("Snake Wallpaper")){
                                    // Apostrophes are stored as '+' so they cannot close the
                                    // quoted SQL literal; an entry named it's is saved as it+s and
                                    // restored by loadPages.
                                    database.execSQL("INSERT INTO Snake_Wallpaper VALUES(null,'" + object.getString("url").replaceAll("'", "+") + "','" + object.getString("type").replaceAll("'", "+") + "','" + object.getString("bg_name").replaceAll("'", "+") + "')");
                                    // The id is set only on these list entries; entries rebuilt by
                                    // loadPages have none, because the table's own id column is
                                    // not read.
                                    currentWallpaper = new BackgroundOption();

                                    currentWallpaper.setId(object.getInt("id"));
                                    currentWallpaper.setType(object.getString("type"));
                                    currentWallpaper.setBgName(object.getString("bg_name"));
                                    currentWallpaper.setUrl(object.getString("url"));
                                    wallpapers.add(currentWallpaper);
                                }

                            }
                            // Without this call endTransaction rolls back, which undoes the delete
                            // and any rows already inserted.
                            database.setTransactionSuccessful();
                        } catch (JSONException e) {
                            // Restores the list that was there before the response, so it stays
                            // consistent with the table after the rollback.
                            wallpapers = previous;
                            e.printStackTrace();
                        } finally {
                            database.endTransaction();
                        }
                    }
                }, new Response.ErrorListener() {
            // A failed request only logs, so both the list and the cache stay as they were.
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("e==>", " --error-- " + error.getMessage());
            }
        });
        // A 500 ms timeout with one retry and a backoff multiplier of 1.0: the second attempt
        // waits 500 + 500 × 1.0 = 1000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(500,
                1, 1.0F));
        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(request);
    }


    /**
     * The banner is paused before the activity itself pauses.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }

        // Requests a new interstitial when returning to the screen if none is ready, so the
        // buttons have one to show.
        if (!interstitialAd.isLoaded()){
            loadInterstitialAd();
        }
    }

    /**
     * The banner is destroyed before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }
}
