/*
 * Runs the settings screen, which shows the stored preferences from UserPreference and writes back
 * whatever the user changes. onCreate looks up every view, loads a banner ad, and sets the
 * dark-mode, larger-text and passcode checkboxes from the stored values. Most row handlers save a
 * new value and then finish the screen. Every font-size button goes through Clicked, which may
 * show an interstitial before finishing. The static expand and collapse methods animate the
 * font-size selector and change the arrow on the static img_more, so onCreate must have set
 * img_more before either animation ends.
 */
package com.selnenor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.selnenor.Utils.Constants;
import com.startapp.android.publish.adsCommon.StartAppAd;

import mehdi.sakout.fancybuttons.FancyButton;

import petrov.kristiyan.colorpicker.ColorPicker;

public class SettingsActivity extends AppCompatActivity {

    CheckBox chklargerText, chkdarkMode;
    LinearLayout ll_largerText, ll_darkMode, ll_colorPicker, ll_textSelector,ll_passCode;
    FancyButton fncybtn_smaller, fncybtn_smallest, fncybtn_larger, fncybtn_largest, fncybtn_reset;
    /**
     * Static, so one reference is shared by every instance of this screen, and the static
     * animation methods can reach img_more. onDestroy clears both fields, but only while they
     * still point at that instance's views.
     */
    public static CheckBox chk_passcode;
    public static ImageView img_more;
    AdView mAdView;
    private InterstitialAd finterstitialAd;
    ProgressDialog progressDialog ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        getSupportActionBar().setTitle("Settings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ll_passCode = findViewById(R.id.ll_passCode);
        ll_darkMode = findViewById(R.id.ll_darkMode);
        ll_largerText = findViewById(R.id.ll_largerText);
        ll_colorPicker = findViewById(R.id.ll_colorpicker);
        ll_textSelector = findViewById(R.id.ll_textSelector);
        chklargerText = findViewById(R.id.chklargerText);
        chkdarkMode = findViewById(R.id.chk_darkMode);
        chk_passcode = findViewById(R.id.chk_passcode);
        img_more = findViewById(R.id.img_more);
        fncybtn_smaller = findViewById(R.id.fncybtn_smaller);
        fncybtn_smallest = findViewById(R.id.fncybtn_smallest);
        fncybtn_larger = findViewById(R.id.fncybtn_larger);
        fncybtn_largest = findViewById(R.id.fncybtn_largest);
        fncybtn_reset = findViewById(R.id.fncybtn_reset);
        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        // The state is read once here and not again, so a value changed on another screen shows up
        // only when this screen is created anew.
        chkdarkMode.setChecked(UserPreference.getAMOLEDModeEnabled(getApplicationContext()));

        // getBigFontEnabled returns the literal "Null" when no size has been saved. Any saved
        // label, "Normal" from reset included, leaves the box checked.
        if (UserPreference.getBigFontEnabled(getApplicationContext()).equalsIgnoreCase("Null")) {
            chklargerText.setChecked(false);
        } else
            chklargerText.setChecked(true);

        chk_passcode.setChecked(UserPreference.getLockEnabled(getApplicationContext()));


        ll_darkMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The stored flag and the checkbox are flipped together so that they stay in step,
                // and then the screen closes.
                if (chkdarkMode.isChecked()) {
                    UserPreference.saveAMOLEDModeEnabled(getApplicationContext(), false);
                    chkdarkMode.setChecked(false);
                } else {
                    UserPreference.saveAMOLEDModeEnabled(getApplicationContext(), true);
                    chkdarkMode.setChecked(true);
                }

                finish();
            }
        });

        ll_colorPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ColorPicker colorPicker = new ColorPicker(SettingsActivity.this);
                colorPicker.setColors(Constants.hexColorHex).show();
                colorPicker.setOnChooseColorListener(new ColorPicker.OnChooseColorListener() {
                    @Override
                    public void onChooseColor(int position, int color) {
                        UserPreference.saveAMOLEDModeEnabled(getApplicationContext(), false);
                        // Picking a colour turns dark mode off, because the two are stored as
                        // separate keys. The saved value is the name at the picked position plus
                        // ".css". For example, a name "Blue" is stored as "Blue.css", the same
                        // form as the "Default.css" default in getCustomColor.
                        UserPreference.saveCustomColor(getApplicationContext(), Constants.hexColorName.get(position) + ".css");
                        // An interstitial is shown only when the global counter is even. Both
                        // branches close the screen.
                        if(Constants.myApp.adcounterGlobal % 2 == 0){
                            StartAppAd.showAd(getApplicationContext());
                            finish();
                        }else{
                            finish();
                        }
                        Constants.myApp.fbadcounterGlobal++;
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        });

        fncybtn_smaller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Clicked(v);
            }
        });

        fncybtn_smallest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Clicked(v);
            }
        });

        fncybtn_larger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Clicked(v);
            }
        });

        fncybtn_largest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               Clicked(v);

            }
        });

        fncybtn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Clicked(v);

            }
        });

        ll_passCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a lock is stored, any change must go through EnterPatternActivity, opened
                // with isHome set to false.
                if (UserPreference.getLockEnabled(getApplicationContext())) {
                    startActivity(new Intent(SettingsActivity.this, EnterPatternActivity.class).putExtra("isHome", false));
                } else {
                    // With no stored lock, unchecking saves false at once. Checking only ticks the
                    // box and opens SetPatternActivity, and this handler does not save the lock
                    // flag.
                    if (chk_passcode.isChecked()){
                        UserPreference.saveLockEnabled(getApplicationContext(), false);
                        chk_passcode.setChecked(false);
                     }else{
                        chk_passcode.setChecked(true);
                        startActivity(new Intent(SettingsActivity.this,SetPatternActivity.class));
                    }
                }
                }
        });

        ll_largerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE means the selector is collapsed, because collapse ends by setting GONE. Any
                // other visibility is treated as expanded.
                if (ll_textSelector.getVisibility() == View.GONE) {
                    expand(ll_textSelector);
                } else {
                    collapse(ll_textSelector);
                }
            }
        });
    }

    /**
     * Maps the id of the pressed button to a size label and saves it. Reset stores "Normal", not
     * "Null", so the larger-text box stays checked afterwards. A view with any other id saves
     * nothing, but the ad check and finish still run.
     */
    public void Clicked(View v) {

        if (v.getId() == R.id.fncybtn_smaller) {
            UserPreference.saveBigFontEnabled(getApplicationContext(), "Smaller");
        } else if (v.getId() == R.id.fncybtn_smallest) {
            UserPreference.saveBigFontEnabled(getApplicationContext(), "Smallest");
        } else if (v.getId() == R.id.fncybtn_larger) {
            UserPreference.saveBigFontEnabled(getApplicationContext(), "Larger");
        } else if (v.getId() == R.id.fncybtn_largest) {
            UserPreference.saveBigFontEnabled(getApplicationContext(), "Largest");
        } else if (v.getId() == R.id.fncybtn_reset) {
            UserPreference.saveBigFontEnabled(getApplicationContext(), "Normal");
        }

        // Same ad rule as the colour picker: an interstitial shows on an even global counter, and
        // the screen closes in both cases.
        if(Constants.myApp.adcounterGlobal % 2 == 0){
            StartAppAd.showAd(getApplicationContext());
            finish();
        }else{
            finish();
        }
        Constants.myApp.fbadcounterGlobal++;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets go of the static views so they don't keep this closed screen in memory, unless a
        // newer screen has already taken them over.
        if (chk_passcode == findViewById(R.id.chk_passcode)) {
            chk_passcode = null;
            img_more = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action-bar up arrow is handled, and it closes the screen. Other items return
        // false, so they are not consumed here.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return false;
    }

    /**
     * Measures the view at the parent's exact width with no height limit to get its natural
     * height. It then grows the view from 1 pixel to that height and swaps the arrow when the
     * animation ends. The parent must already be laid out, or its width is 0.
     */
    public static void expand(final View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();

        // The height is set to 1 before the view becomes VISIBLE, so the view starts almost closed
        // rather than jumping to full size.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Each frame sets a height in proportion to the time, for example 300 px at time
                // 0.5 gives 150 px. The last frame switches to WRAP_CONTENT so the view is not
                // held at a fixed height afterwards.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();

            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);

        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // img_more is static and is cleared in onDestroy, so this runs correctly only
                // while a screen created by onCreate is alive.
                img_more.setImageResource(R.drawable.ic_arrow_down);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Shrinks the view from its last measured height to nothing, then hides it with GONE and swaps
     * the arrow. The height is left at its last computed value, which expand overwrites the next
     * time it runs.
     */
    public static void collapse(final View v) {
        final int initialHeight = v.getMeasuredHeight();
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    // The height falls in a straight line with time, for example 200 px at time
                    // 0.25 gives 200 - 50 = 150 px.
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);

        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                img_more.setImageResource(R.drawable.ic_arrow_up);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }





    /**
     * Shows a progress dialog that cannot be cancelled, then creates and loads an interstitial
     * whose placement id comes from a string resource. The listener removes the dialog whether
     * loading succeeds or fails. On success it shows the ad, and the screen closes after an error
     * or after the ad is dismissed.
     */
    void loadandshowfbad(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading Ads...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        finterstitialAd = new InterstitialAd(this, getApplicationContext().getResources().getString(R.string.FACEBOOK_INTERSTIAL));

        // Load ads into Interstitial Ads
        finterstitialAd.loadAd();

        finterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("fb", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("fb", "Interstitial ad dismissed.");
                finish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("fb", "Interstitial ad failed to load: " + adError.getErrorMessage());
                // The dialog cannot be cancelled by the user, so this dismiss and the one in
                // onAdLoaded are the only ways it goes away.
                progressDialog.dismiss();
                finish();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("fb", "Interstitial ad is loaded and ready to be displayed!");
                progressDialog.dismiss();
                // Show the ad
                finterstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("fb", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("fb", "Interstitial ad impression logged!");
            }
        });

    }

}
