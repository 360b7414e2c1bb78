package com.alvatia.emoji_khmer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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

/**
 * Settings menu with banner, rectangle and interstitial ads. Its rows open keyboard settings and
 * the privacy screen, each gated by the interstitial.
 */
public class adiala_setting_act extends AppCompatActivity implements AdListener, InterstitialAdListener {

    static final String logTag = adiala_setting_act.class.getSimpleName();

    private AdView bannerAd;

    private InterstitialAd interstitialAd;

    AdView rectangleAd;
    private RelativeLayout adContainer;

    /**
     * At most one rectangle ad exists because the old one is destroyed first. adContainer must be
     * set before this runs.
     */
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


    /**
     * An earlier banner is not released here, so this runs once, from onCreate.
     */
    public void loadBannerAd() {
        bannerAd = new AdView(this, "YOUR_PLACEMENT_ID_BANNER", AdSize.BANNER_HEIGHT_50);
        LinearLayout container = (LinearLayout) findViewById(R.id.banner_container);
        container.addView(bannerAd);
        bannerAd.loadAd();

    }

    /**
     * Replaces any existing interstitial and loads one under this screen's own placement, separate
     * from the home screen's.
     */
    public void loadInterstitialAd() {
        // if an interstitial already exists, destroy it first
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }

        // Create a new ad
        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID_INTERSTITIAL_SETTINGS");
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adiala_setting_act);

        // Needed before loadRectangleAd, which adds the ad into this container.
        adContainer = (RelativeLayout) findViewById(R.id.rectangleAdContainer);

        loadRectangleAd();
        loadBannerAd();
        loadInterstitialAd();


        LinearLayout set_key = (LinearLayout)findViewById(R.id.set_key);
        set_key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation always happens. The ad is shown only once loaded; otherwise a new
                // load starts for the next click.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    Intent in = new Intent(adiala_setting_act.this, adiala_new_khmer_set.class);
                    // Start the target Activity
                    startActivity(in);
                    // Show the loaded ad
                    interstitialAd.show();
                    // Load the next interstitial; the shown one is released when it is dismissed.
                    interstitialAd = null;
                    loadInterstitialAd();
                } else {
                    loadInterstitialAd();

                    Intent in = new Intent(adiala_setting_act.this, adiala_new_khmer_set.class);
                    // Start the target Activity
                    startActivity(in);
                }
            }
        });


        LinearLayout privacy_layout = (LinearLayout)findViewById(R.id.privacy_layout);
        privacy_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same ad gate as the set_key row, but it opens the privacy screen.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    Intent in = new Intent(adiala_setting_act.this, adiala_new_policy.class);
                    // Start the target Activity
                    startActivity(in);
                    // Show the loaded ad
                    interstitialAd.show();
                    // Load the next interstitial; the shown one is released when it is dismissed.
                    interstitialAd = null;
                    loadInterstitialAd();
                } else {
                    loadInterstitialAd();

                    Intent in = new Intent(adiala_setting_act.this, adiala_new_policy.class);
                    // Start the target Activity
                    startActivity(in);
                }
            }
        });


    }

    /**
     * Releases all three ads before super.onDestroy. Nulling the references makes a repeated call
     * harmless.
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

    @Override
    public void onError(Ad ad, AdError adError) {

    }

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
}
