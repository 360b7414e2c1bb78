/*
 * Runs a menu screen. onCreate shows banner and rectangle ads, preloads an interstitial, then
 * binds three rows to other screens. The select and enable rows share one gate: if the cached
 * interstitial has loaded, the target activity starts, the ad is shown, the field is cleared and a
 * fresh ad is requested. Otherwise a fresh ad is requested and the target starts without an ad.
 * onInterstitialDismissed destroys the shown ad and onDestroy releases the rest. Pressing back
 * asks whether to rate the app instead of leaving directly.
 */
package com.alvatia.emoji_khmer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.khmersmartkeyboard.latest.khmer.language.keyboard.fast.emoji.unicode.keyboard.R;

import java.util.EnumSet;

public class alvatia_hi extends Activity  implements AdListener, InterstitialAdListener {

    Context context;
    static final String logTag = alvatia_hi.class.getSimpleName();

    private AdView bannerAd;


    AdView rectangleAd;
    /**
     * Holds only an ad that has not been shown yet. The click handlers null it after show() so
     * that loadInterstitialAd does not destroy the ad currently on screen.
     */
    private InterstitialAd interstitialAd;
    private RelativeLayout adContainer;

    private void loadRectangleAd() {
        // If there's already an ad, destroy it
        if (rectangleAd != null) {
            rectangleAd.destroy();
            rectangleAd = null;
        }

        // Create a new ad
        rectangleAd = new AdView(this, "YOUR_PLACEMENT_ID_RECTANGLE", AdSize.RECTANGLE_HEIGHT_250);

        // Add the ad to the ad container
        adContainer.addView(rectangleAd);

        // Initiate a request to load an ad
        rectangleAd.setAdListener(this);
        rectangleAd.loadAd();


    }


    public void loadBannerAd() {
        bannerAd = new AdView(this, "YOUR_PLACEMENT_ID_BANNER", AdSize.BANNER_HEIGHT_50);
        LinearLayout container = (LinearLayout) findViewById(R.id.banner_container);
        container.addView(bannerAd);
        bannerAd.loadAd();

    }

    /**
     * Any instance still held here is destroyed, including one whose load has not finished;
     * CacheFlag.VIDEO requests video caching with the load.
     */
    public void loadInterstitialAd() {
        // if an interstitial already exists, destroy it first
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }

        // Create a new ad
        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID_INTERSTITIAL");
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
    }


    /**
     * These callbacks are empty, so load results, clicks and impressions from the rectangle or
     * interstitial ad do not change this screen.
     */
    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {


    }




    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    /**
     * Drops the interstitial after it is closed; interstitialAd already holds the next one.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        // destroy the dismissed interstitial ad
        ad.destroy();

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }



    /**
     * Overrides back without calling super, so the screen closes only through the dialog's no
     * button; cancelling the dialog leaves the user here.
     */
    @Override
    public void onBackPressed() {

        new AlertDialog.Builder(this)
                .setTitle("Khmer Keyboard")
                .setMessage("Do you want to Rate?")
                .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the store details page for this app's package name via
                        // ACTION_VIEW; this activity stays open behind it.
                        startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                })
                .setNegativeButton("no", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adi_kh_ef);

        // Looked up before loadRectangleAd, which adds its view to this container.
        adContainer = (RelativeLayout) findViewById(R.id.rectangleAdContainer);

        // Requesting the interstitial here means the first tap on select or enable can already
        // show it if loading has finished.
        loadInterstitialAd();
        loadRectangleAd();
        loadBannerAd();
        context=this;








        LinearLayout layout_select = (LinearLayout)findViewById(R.id.layout_select);
        layout_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order here: start the target, show the ad, clear the field, request the next ad.
                // Clearing before loading matters, because loadInterstitialAd would otherwise
                // destroy the ad just shown.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    Intent in = new Intent(alvatia_hi.this, adiala_select_khmer.class);
                    // Start the target Activity
                    startActivity(in);
                    // Show the loaded ad
                    interstitialAd.show();
                    // Load the next interstitial; the shown one is released when it is dismissed.
                    interstitialAd = null;
                    loadInterstitialAd();
                } else {
                    // Reached when no ad is held or its load has not finished; in the latter case
                    // that pending load is destroyed and restarted before navigating.
                    loadInterstitialAd();

                    Intent in = new Intent(alvatia_hi.this, adiala_select_khmer.class);
                    // Start the target Activity
                    startActivity(in);
                }
            }
        });

        LinearLayout layout_enable = (LinearLayout)findViewById(R.id.layout_enable);
        layout_enable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same gate as the select row, leading to adiala_enabkhmer.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {

                    Intent in = new Intent(alvatia_hi.this, adiala_enabkhmer.class);
                    // Start the target Activity
                    startActivity(in);
                    // Show the loaded ad
                    interstitialAd.show();
                    // Load the next interstitial; the shown one is released when it is dismissed.
                    interstitialAd = null;
                    loadInterstitialAd();
                } else {
                    loadInterstitialAd();

                    Intent in = new Intent(alvatia_hi.this, adiala_enabkhmer.class);
                    // Start the target Activity
                    startActivity(in);
                }
            }
        });


        // The settings row goes straight to adiala_setting_act with no interstitial check.
        LinearLayout img_settings = (LinearLayout)findViewById(R.id.img_settings);
        img_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(alvatia_hi.this, adiala_setting_act.class);
                // Start the target Activity
                startActivity(in);
            }
        });




    }

    /**
     * Releases all three ads before super. An interstitial that was already shown has been cleared
     * from the field and is released by onInterstitialDismissed instead.
     */
    @Override
    public void onDestroy() {
        // Destroy the banner ad
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        // Destroy the rectangle ad
        if (rectangleAd != null) {
            rectangleAd.destroy();
            rectangleAd = null;
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }

        super.onDestroy();
    }



}
