/*
 * Robolectric tests of the settings screen, reached through the manifest's launcher intent. launch
 * builds that screen, screen and describe turn its visible view tree into text, and idle advances
 * the main looper so posted and delayed work runs. Tests change stored values through
 * UserPreference, relaunch, and check the text, the stored values, whether the activity finishes
 * and the ad counter on Constants.myApp.
 */
package com.selnenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.selnenor.Utils.Constants;
import com.selnenor.Utils.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    final Context app = RuntimeEnvironment.getApplication();

    /** Starts the app as a phone does: the manifest's launcher intent, resolved and started. */
    static SettingsActivity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The package manager resolves the manifest's launcher activity; with none declared this
        // gives null and the next line throws.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> start = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The cast fails if the launcher is any activity other than SettingsActivity, so every
        // test using launch() also checks that the settings screen is the entry point.
        return (SettingsActivity) Robolectric.buildActivity(start, intent).setup().get();
    }

    static void idle() {
        // Runs main-looper tasks due within two seconds of simulated time; work delayed longer
        // than that stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** What the screen shows: the title, then each visible label with its check box. */
    static String screen(SettingsActivity activity) {
        StringBuilder shown = new StringBuilder("Title: " + activity.getSupportActionBar().getTitle());
        describe(activity.findViewById(android.R.id.content), shown);
        return shown.toString();
    }

    static void describe(View view, StringBuilder shown) {
        // Invisible and GONE subtrees add nothing, so a collapsed size selector leaves no text in
        // the output.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // CheckBox has to be tested before TextView because it is a TextView subclass; in the
        // other order it would print its label instead of its tick.
        if (view instanceof CheckBox) {
            shown.append(((CheckBox) view).isChecked() ? " [x]" : " [ ]");
        } else if (view instanceof TextView) {
            shown.append("\n").append(((TextView) view).getText());
        } else if (view instanceof com.google.android.gms.ads.AdView) {
            shown.append("\n(banner ad)");
        } else if (view instanceof ViewGroup) {
            // Children are visited in layout order, so labels appear top to bottom; for example,
            // "Passcode lock [ ]" is a label followed by its check box.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }

    @Test
    public void opensFromLauncherWithTitleUpArrowAndStoredValues() throws Exception {
        SettingsActivity activity = launch();
        // Only prints the description for inspection; the assertions do not depend on it.
        System.out.println(screen(activity));
        assertTrue(app instanceof MyApp);
        assertEquals("Settings", activity.getSupportActionBar().getTitle());
        // DISPLAY_HOME_AS_UP is one bit of the display options mask, so the up arrow shows exactly
        // when that bit is set.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals("Title: Settings\nDark (AMOLED) mode [ ]\nReading colour\nLarger text [ ]\nPasscode lock [ ]\n(banner ad)",
                screen(activity));

        UserPreference.saveAMOLEDModeEnabled(app, true);
        // "Normal" differs from the stored default "Null" that UtilsTest checks, and the
        // relaunched screen shows Larger text ticked for it.
        UserPreference.saveBigFontEnabled(app, "Normal");
        UserPreference.saveLockEnabled(app, true);
        assertEquals("Title: Settings\nDark (AMOLED) mode [x]\nReading colour\nLarger text [x]\nPasscode lock [x]\n(banner ad)",
                screen(launch()));
    }

    @Test
    public void upArrowClosesAndTheDestroyedScreenIsLetGo() throws Exception {
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class).setup();
        // A menu item with android.R.id.home stands for a tap on the up arrow; true means the
        // screen handled it.
        assertTrue(screen.get().onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(screen.get().isFinishing());
        // After destroy the static view fields are expected to be null, so they keep no views of a
        // finished screen.
        screen.destroy();
        assertNull(SettingsActivity.chk_passcode);
        assertNull(SettingsActivity.img_more);
    }

    @Test
    public void darkModeRowFlipsStoredFlagAndCloses() throws Exception {
        SettingsActivity activity = launch();
        // One click flips the stored flag, ticks the box and closes the screen.
        activity.findViewById(R.id.ll_darkMode).performClick();
        assertTrue(UserPreference.getAMOLEDModeEnabled(app));
        assertTrue(((CheckBox) activity.findViewById(R.id.chk_darkMode)).isChecked());
        assertTrue(activity.isFinishing());

        // A relaunch reads the stored true, and the next click flips it back to false.
        activity = launch();
        activity.findViewById(R.id.ll_darkMode).performClick();
        assertFalse(UserPreference.getAMOLEDModeEnabled(app));
    }

    @Test
    public void largerTextRowExpandsAndCollapsesSelectorSwappingArrow() throws Exception {
        SettingsActivity activity = launch();
        View selector = activity.findViewById(R.id.ll_textSelector);
        activity.findViewById(R.id.ll_largerText).performClick();
        // Lets the posted or animated expand finish before visibility is checked.
        idle();
        assertEquals(View.VISIBLE, selector.getVisibility());
        // The resource id the drawable was made from tells which arrow is shown: down while
        // expanded, up while collapsed.
        assertEquals(R.drawable.ic_arrow_down, shadowOf(SettingsActivity.img_more.getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.ll_largerText).performClick();
        idle();
        assertEquals(View.GONE, selector.getVisibility());
        assertEquals(R.drawable.ic_arrow_up, shadowOf(SettingsActivity.img_more.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void eachSizeButtonSavesItsLabelAndCloses() throws Exception {
        // The two arrays are parallel, so buttons[i] must save labels[i]; for example, the reset
        // button saves "Normal".
        int[] buttons = {R.id.fncybtn_smallest, R.id.fncybtn_smaller, R.id.fncybtn_larger, R.id.fncybtn_largest, R.id.fncybtn_reset};
        String[] labels = {"Smallest", "Smaller", "Larger", "Largest", "Normal"};
        for (int i = 0; i < buttons.length; i++) {
            // Each click closes the screen, so every button gets a fresh launch.
            SettingsActivity activity = launch();
            // Read just before the click, so the check after it proves each size button adds
            // exactly one to the counter.
            int counted = Constants.myApp.fbadcounterGlobal;
            activity.findViewById(buttons[i]).performClick();
            assertEquals(labels[i], UserPreference.getBigFontEnabled(app));
            assertTrue(activity.isFinishing());
            assertEquals(counted + 1, Constants.myApp.fbadcounterGlobal);
        }
    }

    @Test
    public void choosingAColourStoresItsNameAndTurnsAmoledOff() throws Exception {
        UserPreference.saveAMOLEDModeEnabled(app, true);
        SettingsActivity activity = launch();

        activity.findViewById(R.id.ll_colorpicker).performClick();
        // The most recent alert dialog is the one the colour picker just showed.
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Cancel cancels the dialog, which reports onCancel rather than a chosen colour.
        picker.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(picker.isShowing());
        assertFalse(activity.isFinishing());
        // After a cancel the stored colour keeps its default and the screen stays open.
        assertEquals("Default.css", UserPreference.getCustomColor(app));

        activity.findViewById(R.id.ll_colorpicker).performClick();
        picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The swatch at child index 2 is reported as position 2, which the screen stores as
        // "Green.css".
        int counted = Constants.myApp.fbadcounterGlobal;
        ((ViewGroup) shadowOf(picker).getView()).getChildAt(2).performClick();
        assertEquals("Green.css", UserPreference.getCustomColor(app));
        // Choosing a colour turns AMOLED mode off, even though it was switched on before launch.
        assertFalse(UserPreference.getAMOLEDModeEnabled(app));
        assertTrue(activity.isFinishing());
        assertEquals(counted + 1, Constants.myApp.fbadcounterGlobal);
    }

    @Test
    public void facebookInterstitialShowsDialogThenClosesWhenDismissed() throws Exception {
        SettingsActivity activity = launch();
        // Shows a progress dialog and asks the ad stub to load; the stub posts onAdLoaded to the
        // main looper instead of calling it at once.
        activity.loadandshowfbad();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertFalse(activity.isFinishing());
        // Runs the posted onAdLoaded; the stub's show() reports displayed and then dismissed
        // straight away, after which the dialog is expected to be gone and the screen to be
        // closing.
        idle();
        assertFalse(progress.isShowing());
        assertTrue(activity.isFinishing());
    }
}
