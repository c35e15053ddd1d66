package com.selnenor;

import android.os.Bundle;

import com.selnenor.Utils.AppLockConstants;

/**
 * Asks for the stored pattern on SetPatternActivity's screen. Opened from the settings row with
 * isHome false, the right pattern turns the lock off before the screen closes.
 */
public class EnterPatternActivity extends SetPatternActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txt_message.setText("Tap your pattern, then OK");
    }

    @Override
    void onPatternEntered(String entered) {
        String stored = getSharedPreferences(AppLockConstants.MyPREFERENCES, MODE_PRIVATE)
                .getString(AppLockConstants.PASSWORD, null);
        if (!entered.equals(stored)) {
            txt_message.setText("Wrong pattern, try again");
            clearPattern();
            return;
        }
        if (!getIntent().getBooleanExtra("isHome", true)) {
            UserPreference.saveLockEnabled(getApplicationContext(), false);
            // Null once the settings screen is destroyed; it reads the flag again when recreated.
            if (SettingsActivity.chk_passcode != null) {
                SettingsActivity.chk_passcode.setChecked(false);
            }
        }
        finish();
    }
}
