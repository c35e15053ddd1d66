package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the Google interstitial (an ad service, not rebuilt here): keeps its unit id, loads nothing. */
public class InterstitialAd {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
    }
}
