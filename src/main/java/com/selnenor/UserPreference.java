/*
 * Keeps the app's display and lock settings as static helpers over one private SharedPreferences
 * file. Each save opens a new editor and commits at once, and each getter returns a fixed default
 * when its key is absent. The font size is stored as a free-form string label, while dark mode and
 * lock are booleans.
 */
package com.selnenor;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPreference {
    private static final String PREFERENCES_NAME = "com.multicolor";

    public static final String CUSTOM_COLOR = "customColor";
    public static final String HOMELOGO_COLOR = "HOMELOGOColor";
    public static final String BIG_FONT_ENABLED = "bigFontEnabled";
    public static final String AMOLED_ENABLED = "amoledModeEnabled";

    /**
     * Despite its name, the lock constant holds a boolean that records whether a pattern lock is
     * on.
     */
    public static final String LOCK_ENABLED = "lockInterval";


    public static SharedPreferences.Editor getUserPreferencesEditor(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
    }

    public static void saveCustomColor(Context context, String color) {
        // commit writes to storage before it returns, so a value saved just before finish is
        // already stored for the next screen. Its boolean result is ignored here.
        getUserPreferencesEditor(context).putString(CUSTOM_COLOR, color).commit();
    }

    public static String getCustomColor(Context context) {
        return getUserPreferences(context).getString(CUSTOM_COLOR, "Default.css");
    }

    public static void saveColor(Context context, String color) {
        getUserPreferencesEditor(context).putString(HOMELOGO_COLOR, color).commit();
    }

    public static String getColor(Context context) {
        return getUserPreferences(context).getString(HOMELOGO_COLOR, "#ffffff");
    }

    public static SharedPreferences getUserPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static void saveBigFontEnabled(Context context, String fontSize) {
        getUserPreferencesEditor(context).putString(BIG_FONT_ENABLED, fontSize).commit();
    }

    public static String getBigFontEnabled(Context context) {

        // "Null" is a real string default, not a null reference. SettingsActivity compares against
        // it to decide whether any size was ever saved.
        return getUserPreferences(context).getString(BIG_FONT_ENABLED, "Null");
    }

    public static void saveAMOLEDModeEnabled(Context context, boolean isAMOLEDModeEnabled) {
        getUserPreferencesEditor(context).putBoolean(AMOLED_ENABLED, isAMOLEDModeEnabled).commit();

    }


    public static void saveLockEnabled(Context context, boolean isLockEnabled) {
        getUserPreferencesEditor(context).putBoolean(LOCK_ENABLED, isLockEnabled).commit();
    }

    public static boolean getLockEnabled(Context context) {

        // Defaults to false, so a fresh install starts with no lock.
        return getUserPreferences(context).getBoolean(LOCK_ENABLED, false);
    }

    public static boolean getAMOLEDModeEnabled(Context context) {
        return getUserPreferences(context).getBoolean(AMOLED_ENABLED, false);
    }
}
