/*
 * Robolectric tests drive the passcode flow as a user would, starting from the settings screen.
 * tapPasscodeRow clicks the row and starts whichever pattern screen settings asked for. enter taps
 * dots by digit and then OK. Each test checks the stored PASSWORD, the lock flag read through
 * UserPreference and whether the pattern screen finished.
 */
package com.selnenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.GridLayout;
import android.widget.TextView;

import com.selnenor.Utils.AppLockConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PasscodeLockTest {

    final Context app = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file and key that SetPatternActivity writes and EnterPatternActivity
     * reads.
     */
    final SharedPreferences lock = app.getSharedPreferences(AppLockConstants.MyPREFERENCES, Context.MODE_PRIVATE);

    /** Taps the passcode row and starts the screen it opens. */
    static SetPatternActivity tapPasscodeRow(SettingsActivity settings, Class<?> expected) {
        settings.findViewById(R.id.ll_passCode).performClick();
        // Robolectric only records the started intent; building the activity from that intent
        // below runs the screen with its extras, such as isHome.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // asSubclass throws if expected is not a SetPatternActivity type; setup() takes the screen
        // through create, start and resume before the test taps it.
        return (SetPatternActivity) Robolectric.buildActivity(expected.asSubclass(SetPatternActivity.class), next).setup().get();
    }

    /** Taps the dots numbered by the digits of pattern, then OK; returns the message shown. */
    static String enter(SetPatternActivity screen, String pattern) {
        GridLayout grid = screen.findViewById(R.id.grid_pattern);
        for (char dot : pattern.toCharArray()) {
            // Maps '1' to child 0 and '9' to child 8, so only the digits 1 to 9 address a dot; for
            // example, "1478" clicks children 0, 3, 6 and 7.
            grid.getChildAt(dot - '1').performClick();
        }
        screen.findViewById(R.id.btn_pattern_ok).performClick();
        // Read after OK, so on success this is whatever message was last shown, because the screen
        // finishes without changing it.
        return ((TextView) screen.findViewById(R.id.txt_pattern_message)).getText().toString();
    }

    @Test
    public void settingALockStoresPatternAndFlag() throws Exception {
        SettingsActivity settings = SettingsActivityTest.launch();
        tapPasscodeRow(settings, SetPatternActivity.class);
        // The box is already ticked while the pattern screen is open, even though no PASSWORD has
        // been stored yet.
        assertTrue(SettingsActivity.chk_passcode.isChecked());

        // Backing out leaves the box ticked with nothing stored; the next tap saves false and unticks.
        settings.findViewById(R.id.ll_passCode).performClick();
        assertFalse(SettingsActivity.chk_passcode.isChecked());
        // Turning the lock off starts no screen.
        assertNull(shadowOf(settings).getNextStartedActivity());

        SetPatternActivity screen = tapPasscodeRow(settings, SetPatternActivity.class);
        // Four digits meet MIN_DOTS, so the pattern is stored as typed and the lock flag is set.
        enter(screen, "1235");
        assertEquals("1235", lock.getString(AppLockConstants.PASSWORD, null));
        assertTrue(UserPreference.getLockEnabled(app));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theStoredPatternTurnsTheLockOff() throws Exception {
        // A stored pattern makes the settings row open EnterPatternActivity rather than
        // SetPatternActivity.
        lock.edit().putString(AppLockConstants.PASSWORD, "1478").commit();
        UserPreference.saveLockEnabled(app, true);
        SettingsActivity settings = SettingsActivityTest.launch();
        SetPatternActivity screen = tapPasscodeRow(settings, EnterPatternActivity.class);
        // The settings row sends isHome false, which is the case where a correct pattern clears
        // the lock flag.
        assertFalse(screen.getIntent().getBooleanExtra("isHome", true));

        // Same length as the stored pattern but different digits: the screen stays open and the
        // flag keeps its value.
        assertEquals("Wrong pattern, try again", enter(screen, "1236"));
        assertTrue(UserPreference.getLockEnabled(app));
        assertFalse(screen.isFinishing());

        // The wrong attempt ended in clearPattern, so this entry starts from an empty builder
        // rather than being appended to "1236".
        enter(screen, "1478");
        assertFalse(UserPreference.getLockEnabled(app));
        assertFalse(SettingsActivity.chk_passcode.isChecked());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPatternOfFewerThanFourDotsIsRefused() throws Exception {
        SetPatternActivity screen = tapPasscodeRow(SettingsActivityTest.launch(), SetPatternActivity.class);
        // Three dots fall below MIN_DOTS; the message comes from SetPatternActivity's OK handler.
        assertEquals("Too short: connect at least 4 dots", enter(screen, "123"));
        assertFalse(screen.isFinishing());
        // Nothing is written when the pattern is refused, neither the PASSWORD nor the lock flag.
        assertNull(lock.getString(AppLockConstants.PASSWORD, null));
        assertFalse(UserPreference.getLockEnabled(app));
    }
}
