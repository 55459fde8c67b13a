/*
 * Records a new unlock pattern in two passes on a 3×3 PatternLockView. The first completed pattern
 * of at least four dots is kept, and the next must match it. A match is stored in AppPrefs under
 * PATTERN_CODE, and the screen then moves to EmailActivity or InstalledApps depending on a stored
 * flag. isFirstPass and first_pattern carry state between the listener's onComplete calls.
 */
package com.zaldenia.app.AppLocks.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.google.firebase.crash.FirebaseCrash;
import com.zaldenia.app.AppLocks.R;
import com.zaldenia.app.AppLocks.SharedPrefrences.AppPrefs;

import java.util.List;

public class PatternStartActivity extends AppCompatActivity {

    String Save_pattern_key = "PATTERN_CODE";
    String save_pattern = "";
    String final_pattern = "";
    TextView message;
    String first_pattern = "";
    AppPrefs prefs;

    /**
     * False while the first pattern is awaited. Once set, it stays true for the activity's life,
     * so every later attempt is compared against first_pattern.
     */
    boolean isFirstPass = false;
    private PatternLockView mPatternLockView;
    boolean pattern_match;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern_start);
        prefs = AppPrefs.getInstance(PatternStartActivity.this);
        save_pattern = prefs.getData(Save_pattern_key, "");
        pattern_match = prefs.getData("isEmail", false);
        FirebaseCrash.log("Pattern Start Activity started");


        message = (TextView) findViewById(R.id.profile_name);
        mPatternLockView = (PatternLockView) findViewById(R.id.patter_lock_view);
        mPatternLockView.setDotAnimationDuration(200);
        mPatternLockView.setPathEndAnimationDuration(200);
        // A 3×3 grid: PatternLockUtils.patternToString writes one digit, row*3+column, per dot, so
        // the string length equals the dot count. For example, top-left, centre, bottom-right,
        // bottom-middle gives "0487", length 4.
        mPatternLockView.setDotCount(3);
        mPatternLockView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {
                message.setText("Release finger when done");
            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                message.setText("Set Pattern");
                // First pass records the pattern, second pass must repeat it
                if (isFirstPass == false) {
                    first_pattern = PatternLockUtils.patternToString(mPatternLockView, pattern);
                    // Fewer than four dots leaves isFirstPass false, so the next attempt is again
                    // treated as a first pass.
                    if (first_pattern.length() < 4) {
                        message.setText("please connect al least 4 dots");
                        pattern.clear();


                    } else {
                        first_pattern = PatternLockUtils.patternToString(mPatternLockView, pattern);
                        isFirstPass = true;
                        pattern.clear();
                        message.setText("Confirm Pattern");

                    }


                } else {

                    final_pattern = PatternLockUtils.patternToString(mPatternLockView, pattern);

                    // On a mismatch, isFirstPass stays true and first_pattern is unchanged, so the
                    // user must reproduce the original pattern.
                    if (first_pattern.equals(final_pattern)) {

                        if (final_pattern.length() < 4) {
                            message.setText("Please connect al least 4 dots");
                            pattern.clear();


                        } else {
                            message.setText("");
                            // The pattern string is saved under PATTERN_CODE, and DefaultValue is
                            // set to 5 alongside it.
                            prefs.putData(Save_pattern_key, final_pattern);
                            pattern.clear();
                            prefs.putData("DefaultValue", 5);
                            boolean isEmail = prefs.getData("isEmailActivityShow", false);

                            // isEmailActivityShow false routes to EmailActivity and true routes to
                            // InstalledApps; finish() then removes this screen, so Back does not
                            // return to pattern setup.
                            if (isEmail == false) {
                                startActivity(new Intent(PatternStartActivity.this, EmailActivity.class));

                            } else {
                                startActivity(new Intent(PatternStartActivity.this, InstalledApps.class));
                            }
                            finish();


                        }
                    } else {

                        pattern.clear();
                        message.setText("Wrong Pattern");
                    }
                }
            }

            @Override
            public void onCleared() {
            }
        });
        }
}
