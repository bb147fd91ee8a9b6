/*
 * Shows the How To Play screen with a banner ad whose load, failure and open events go to
 * analytics. A screen view is recorded on each resume. Pressing back stops the background music
 * service before the screen closes.
 */
package com.raldera.truthordare;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class htp extends NEWAppCompactActivity {
    String TAG = "How To Play";
    AdView adView;
    Tracker mTracker;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.htp);
        adView = (AdView) findViewById(R.id.ad_view);
        setad(adView);
        // Each ad callback sends one analytics event through mTracker, which sendActivityName
        // assigns during onResume.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("Banner Ad Fail to Load")
                        .build());
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("Banner Ad Loaded")
                        .build());
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("Banner Ad Opened")
                        .build());
                super.onAdOpened();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first. After it, the music service is stopped and finish
        // is called.
        super.onBackPressed();
        stopService(new Intent(this, BackgroundSoundService.class));
        finish();

    }

    @Override
    public void onResume() {
        // The application's default tracker is fetched again on each resume and stored in mTracker
        // for the ad callbacks.
        sendActivityName();
        if (ad != null) {
            ad.resume();
        }
        super.onResume();
    }

    private void sendActivityName() {
        // Log action
        mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
        mTracker.setScreenName("Activity " + TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }


}
