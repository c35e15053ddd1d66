/*
 * Robolectric tests of app-level helpers: MyApp's Google interstitial, the notification class's
 * Base64 payload decoding, and UserPreference's defaults and storage file.
 */
package com.selnenor.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;
import com.selnenor.R;
import com.selnenor.UserPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * The cast holds only while the manifest names MyApp as the application class, which
     * SettingsActivityTest also asserts.
     */
    final MyApp app = (MyApp) RuntimeEnvironment.getApplication();

    @Test
    public void loadGoogleAdBuildsANewInterstitialWithTheUnitId() {
        app.loadGoogleAd();
        InterstitialAd first = app.mInterstitialAd;
        app.loadGoogleAd();
        // Each call replaces mInterstitialAd with a new object rather than reloading the old one.
        assertNotSame(first, app.mInterstitialAd);
        assertEquals(app.getString(R.string.GOOGLE_INTERSTIAL), app.mInterstitialAd.getAdUnitId());
    }

    @Test
    public void pushPayloadIsDecodedAsUtf8AndInvalidBase64Throws() {
        assertEquals("Grüße", new notification().pushnotifacation("R3LDvMOfZQ=="));
        // A single character cannot form a complete Base64 group, so decoding is expected to throw
        // IllegalArgumentException rather than return a partial string.
        assertThrows(IllegalArgumentException.class, () -> new notification().pushnotifacation("A"));
    }

    @Test
    public void preferencesHaveTheirDefaultsInTheirOwnFile() {
        assertEquals("Default.css", UserPreference.getCustomColor(app));
        assertEquals("#ffffff", UserPreference.getColor(app));
        // The default is the four-letter string "Null", not a null reference.
        assertEquals("Null", UserPreference.getBigFontEnabled(app));
        assertFalse(UserPreference.getAMOLEDModeEnabled(app));
        assertFalse(UserPreference.getLockEnabled(app));
        UserPreference.saveColor(app, "#000000");
        // The colour goes into the "com.multicolor" file under HOMELOGO_COLOR, separate from the
        // lock preferences.
        assertEquals("#000000", app.getSharedPreferences("com.multicolor", Context.MODE_PRIVATE).getString(UserPreference.HOMELOGO_COLOR, null));
    }
}
