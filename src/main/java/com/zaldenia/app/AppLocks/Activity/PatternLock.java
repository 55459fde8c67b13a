/*
 * Pattern pad for a locked app. When the user completes a drawing on the 3-by-3 grid, the pattern
 * is turned into a string and compared with the one stored under Save_pattern_key. A match passes
 * the "pack" extra to MyAppService through unlock_pack, starts the service and closes this screen.
 * A miss shows "Wrong Pattern" in message. Destroying this screen or backing out of it restarts
 * the service, as the PIN screen does.
 */
package com.zaldenia.app.AppLocks.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.zaldenia.app.AppLocks.R;
import com.zaldenia.app.AppLocks.Service.MyAppService;
import com.zaldenia.app.AppLocks.SharedPrefrences.AppPrefs;

import java.util.List;

/**
 * Pattern lock screen that MyAppService opens over a locked app, named in the extra "pack". The
 * pattern stored under PATTERN_CODE lets that app through.
 */
public class PatternLock extends AppCompatActivity {

    /**
     * This is the same key that PatternStartActivity writes when a pattern is set.
     */
    String Save_pattern_key = "PATTERN_CODE";
    TextView message;
    AppPrefs prefs;
    private PatternLockView mPatternLockView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern_lock);
        prefs = AppPrefs.getInstance(PatternLock.this);

        message = (TextView) findViewById(R.id.pattern_message);
        mPatternLockView = (PatternLockView) findViewById(R.id.pattern_lock_view);
        // The grid has three dots a side, with ids 0 to 8. A pattern's string is its ids in
        // drawing order, so dots 0, 1, 2, 5 give "0125".
        mPatternLockView.setDotCount(3);
        mPatternLockView.addPatternLockListener(new PatternLockViewListener() {
            // Only onComplete acts; the other callbacks exist because the listener interface
            // requires them.
            @Override
            public void onStarted() {
            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {
            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                String drawn = PatternLockUtils.patternToString(mPatternLockView, pattern);
                if (drawn.equals(prefs.getData(Save_pattern_key, ""))) {
                    // Set before startService so the value is in place when the service starts.
                    MyAppService.unlock_pack = getIntent().getStringExtra("pack");
                    startService(new Intent(PatternLock.this, MyAppService.class));
                    finish();
                } else {
                    // Empties the dot list this callback received, and then the refusal is shown.
                    pattern.clear();
                    message.setText("Wrong Pattern");
                }
            }

            @Override
            public void onCleared() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reset on every destroy, including after an unlock, before the service is started again.
        MyAppService.lockVisible = false;
        startService(new Intent(this, MyAppService.class));
    }

    /**
     * Sends the user home instead of back to the locked app, and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        startService(new Intent(this, MyAppService.class));
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
        finish();
    }
}
