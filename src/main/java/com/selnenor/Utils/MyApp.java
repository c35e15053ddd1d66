/*
 * Sets up process-wide state at application start and loads interstitial ads on request. onCreate
 * publishes the application context statically and fills both color lists in Constants from
 * string-array resources. loadGoogleAd then builds a fresh ad and starts loading it into
 * mInterstitialAd.
 */
package com.selnenor.Utils;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.selnenor.R;

import java.util.ArrayList;
import java.util.Arrays;

public class MyApp extends Application {
    public static Context context;
    public   int adcounterGlobal=0;
    public   int fbadcounterGlobal=0;
    public InterstitialAd mInterstitialAd;
    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Constants.hexColorHex = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.hexColorHex)));
        Constants.hexColorName = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.hexColorName)));

    }
    public void loadGoogleAd() {

        AdRequest adRequest = new AdRequest.Builder().build();

        // Each call replaces any earlier ad object, so callers should read mInterstitialAd after
        // calling rather than keep an old reference.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.GOOGLE_INTERSTIAL));
        mInterstitialAd.loadAd(adRequest);
    }
}
