/*
 * Each Button in grid_pattern adds its label text to the shared pattern builder when tapped. The
 * OK button either rejects a short sequence, showing a message and calling clearPattern, or passes
 * the string to onPatternEntered. A subclass overrides onPatternEntered to check the pattern
 * instead of storing it. clearPattern walks grid_pattern's children, so it can only run after
 * onCreate has assigned the grid.
 */
package com.selnenor;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selnenor.Utils.AppLockConstants;

/**
 * Sets the passcode lock: the user taps at least four of the nine dots, in order, then OK. The
 * pattern is the tapped dots' numbers, stored in AppLockConstants.MyPREFERENCES under PASSWORD.
 * EnterPatternActivity uses the same screen to check the stored pattern.
 */
public class SetPatternActivity extends AppCompatActivity {

    /**
     * Compared with pattern.length(), so it counts characters; that equals a dot count only while
     * each dot's label is one character, as with the stored "1235" in the tests.
     */
    static final int MIN_DOTS = 4;
    static final int DOT_FREE = Color.parseColor("#BDBDBD");
    static final int DOT_CHOSEN = Color.parseColor("#1565C0");

    GridLayout grid_pattern;
    TextView txt_message;
    /**
     * Holds the tapped dots' labels in tap order; the dot listeners, the OK button and
     * clearPattern all share it, and only clearPattern empties it.
     */
    final StringBuilder pattern = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pattern);

        getSupportActionBar().setTitle("Passcode lock");
        txt_message = findViewById(R.id.txt_pattern_message);
        txt_message.setText("Tap at least " + MIN_DOTS + " dots in order, then OK");
        grid_pattern = findViewById(R.id.grid_pattern);
        for (int i = 0; i < grid_pattern.getChildCount(); i++) {
            // Every child of the grid is cast to Button, so any other kind of child view would
            // throw ClassCastException here.
            final Button dot = (Button) grid_pattern.getChildAt(i);
            dot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each dot is used once in a pattern; a second tap on it is ignored.
                    String number = dot.getText().toString();
                    // Example: with "153" built, tapping dot 5 finds "5" at index 1, so neither
                    // the builder nor the dot's colours change.
                    if (pattern.indexOf(number) < 0) {
                        pattern.append(number);
                        dot.setBackgroundColor(DOT_CHOSEN);
                        dot.setTextColor(Color.WHITE);
                    }
                }
            });
        }
        // Starts with an empty builder and every dot painted DOT_FREE with black text, whatever
        // colours the layout gave them.
        clearPattern();

        findViewById(R.id.btn_pattern_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: "123" has length 3, below MIN_DOTS of 4; the message is set before
                // clearPattern, which leaves txt_message alone, so the message stays visible.
                if (pattern.length() < MIN_DOTS) {
                    txt_message.setText("Too short: connect at least " + MIN_DOTS + " dots");
                    clearPattern();
                } else {
                    // Dispatches to the override when the screen is EnterPatternActivity, which
                    // checks the stored pattern instead of saving it.
                    onPatternEntered(pattern.toString());
                }
            }
        });
    }

    void onPatternEntered(String entered) {
        // commit() writes synchronously, so the new PASSWORD is already stored when the lock flag
        // is set and the screen finishes.
        getSharedPreferences(AppLockConstants.MyPREFERENCES, MODE_PRIVATE).edit()
                .putString(AppLockConstants.PASSWORD, entered).commit();
        UserPreference.saveLockEnabled(getApplicationContext(), true);
        finish();
    }

    /**
     * Resets both the builder and every dot's colours, so what the user sees matches an empty
     * pattern; the message text is left unchanged for the caller to set.
     */
    void clearPattern() {
        pattern.setLength(0);
        for (int i = 0; i < grid_pattern.getChildCount(); i++) {
            Button dot = (Button) grid_pattern.getChildAt(i);
            dot.setBackgroundColor(DOT_FREE);
            dot.setTextColor(Color.BLACK);
        }
    }
}
