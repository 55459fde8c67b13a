/*
 * Checks, under Robolectric, that the screen reached from the home screen's settings control asks
 * for the stored PIN before anything else. Typing the stored PIN hands over to StartScreen, where
 * a new PIN entered twice replaces the old one. A wrong PIN starts nothing and leaves the stored
 * PIN unchanged. setUp stores a PIN in the shared AppPrefs before building MainActivity, then
 * builds ResetScreen from the very intent the home screen started.
 */
package com.zaldenia.app.AppLocks.Activity;

import static com.zaldenia.app.AppLocks.Ui.prefs;
import static com.zaldenia.app.AppLocks.Ui.tap;
import static com.zaldenia.app.AppLocks.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zaldenia.app.AppLocks.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class ResetScreenTest {
    /**
     * Robolectric records activity starts on this shadow instead of launching them;
     * getNextStartedActivity removes and returns the oldest, so each read consumes one.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    private ResetScreen activity;

    @Before
    public void setUp() {
        // Stored before any screen is built, so both screens below start with a PIN already in
        // place.
        prefs().putData("password", "1234");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(home.findViewById(R.id.settings));
        Intent settings = app.getNextStartedActivity();
        assertEquals(ResetScreen.class.getName(), settings.getComponent().getClassName());
        // Built from the recorded intent, so whatever MainActivity put on it reaches ResetScreen
        // as it would on a device.
        activity = Robolectric.buildActivity(ResetScreen.class, settings).setup().get();
    }

    @Test
    public void currentPinLeadsToSettingANewOne() {
        type(activity.btnNumPads, "1234");
        Intent next = app.getNextStartedActivity();
        assertEquals(StartScreen.class.getName(), next.getComponent().getClassName());
        // The old-PIN screen is expected to close itself once it hands over.
        assertTrue(activity.isFinishing());

        // Robolectric never launches a started activity itself, so the recorded StartScreen intent
        // is built by hand here.
        StartScreen setup = Robolectric.buildActivity(StartScreen.class, next).setup().get();
        type(setup.btnNumPads, "9876");
        type(setup.btnNumPads, "9876");
        assertEquals("9876", prefs().getData("password", ""));
    }

    @Test
    public void wrongPinOpensNothing() {
        type(activity.btnNumPads, "4321");
        // Null means no activity start at all was recorded after the wrong PIN.
        assertNull(app.getNextStartedActivity());
        assertEquals("1234", prefs().getData("password", ""));
    }
}
