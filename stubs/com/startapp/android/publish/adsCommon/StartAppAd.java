package com.startapp.android.publish.adsCommon;

import android.content.Context;

/** Stand-in for the StartApp ad SDK (an ad service, not rebuilt here): shows no ad. */
public class StartAppAd {

    public static void showAd(Context context) {
    }
}
