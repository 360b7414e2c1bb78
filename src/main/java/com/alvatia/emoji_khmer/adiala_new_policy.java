/*
 * Presents a screen with a rectangle ad and a banner ad from the com.facebook.ads SDK, plus a row
 * that opens adiala_kh_privacy_policy. onCreate must look up the rectangle container before
 * loadRectangleAd runs, and only then loads the banner. onDestroy destroys both ad views before
 * super. This activity is the rectangle ad's AdListener but does nothing in any callback.
 */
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
import com.khmersmartkeyboard.latest.khmer.language.keyboard.fast.emoji.unicode.keyboard.R;

public class adiala_new_policy extends AppCompatActivity implements AdListener {

    static final String logTag = adiala_select_khmer.class.getSimpleName();

    private AdView bannerAd;


    /**
     * Null until loadRectangleAd runs and again after onDestroy; the null checks in both places
     * rely on this.
     */
    AdView rectangleAd;
    private RelativeLayout adContainer;

    /**
     * Any earlier rectangle ad is destroyed before a new one is created, added to adContainer and
     * loaded. If adContainer is still null here, the call throws NullPointerException.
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
     * The banner view goes into banner_container and loads with no listener attached.
     */
    public void loadBannerAd() {
        bannerAd = new AdView(this, "YOUR_PLACEMENT_ID_BANNER", AdSize.BANNER_HEIGHT_50);
        LinearLayout container = (LinearLayout) findViewById(R.id.banner_container);
        container.addView(bannerAd);
        bannerAd.loadAd();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adiala_new_policy);


        adContainer = (RelativeLayout) findViewById(R.id.rectangleAdContainer);

        loadRectangleAd();
        loadBannerAd();


        LinearLayout layout_enable = (LinearLayout)findViewById(R.id.layout_enable);
        layout_enable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A plain explicit launch with no flags; this screen stays on the back stack
                // beneath the policy screen.
                Intent intent = new Intent(adiala_new_policy.this, adiala_kh_privacy_policy.class);
                startActivity(intent);
            }
        });


    }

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
}
