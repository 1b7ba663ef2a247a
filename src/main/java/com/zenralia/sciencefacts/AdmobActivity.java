/*
 * Base activity that only adds ad loading to AppCompatActivity. showAds registers the device's
 * ANDROID_ID as a test device on a builder shared through a static field, then loads the built
 * request into the given AdView.
 */
package com.zenralia.sciencefacts;

import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdmobActivity extends AppCompatActivity {

    private static AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
    private static AdView adView;
    private static boolean adLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void showAds(AdView adView)
    {
        String android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        adRequestBuilder.addTestDevice(android_id);
        adView.loadAd(adRequestBuilder.build());
    }

    public AdView getAdView() {
        return adView;
    }



}
