/*
 * Covers both pattern screens. PatternStartActivity must see the same pattern of at least four
 * dots twice before it stores the pattern under "PATTERN_CODE" with "DefaultValue" 5. It then
 * opens EmailActivity, or InstalledApps once "isEmailActivityShow" is set. PatternLock, opened for
 * "com.example.locked" with "0125" stored, passes the package to MyAppService only when the same
 * dots are drawn in the same order.
 */
package com.zaldenia.app.AppLocks.Activity;

import static com.zaldenia.app.AppLocks.Ui.draw;
import static com.zaldenia.app.AppLocks.Ui.idle;
import static com.zaldenia.app.AppLocks.Ui.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;
import com.zaldenia.app.AppLocks.R;
import com.zaldenia.app.AppLocks.Service.MyAppService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class PatternTest {
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        // unlock_pack is static and persists across tests, so each test starts from an empty
        // value.
        MyAppService.unlock_pack = "";
    }

    private PatternStartActivity setup() {
        PatternStartActivity activity = Robolectric.buildActivity(PatternStartActivity.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void fourDotPatternDrawnTwiceIsStoredAndLeadsToEmail() {
        PatternStartActivity activity = setup();
        PatternLockView view = activity.findViewById(R.id.patter_lock_view);
        // Dots 0, 1, 2, 5 on the 3-by-3 grid; the second drawing confirms the first.
        draw(view, 0, 1, 2, 5);
        draw(view, 0, 1, 2, 5);

        // The pattern is stored as the dot ids in order, and 5 under DefaultValue marks the
        // pattern lock type.
        assertEquals("0125", prefs().getData("PATTERN_CODE", ""));
        assertEquals(5, prefs().getData("DefaultValue", 0));
        assertEquals(EmailActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Once the e-mail step has been shown, pattern setup goes on to the app list instead.
        prefs().putData("isEmailActivityShow", true);
        view = setup().findViewById(R.id.patter_lock_view);
        draw(view, 8, 7, 6, 3);
        draw(view, 8, 7, 6, 3);
        // The new pattern replaces the old one.
        assertEquals("8763", prefs().getData("PATTERN_CODE", ""));
        assertEquals(InstalledApps.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shortOrDifferentPatternIsRefused() {
        PatternStartActivity activity = setup();
        PatternLockView view = activity.findViewById(R.id.patter_lock_view);
        TextView message = activity.findViewById(R.id.profile_name);
        // Three dots is one too few, and the message says so.
        draw(view, 0, 1, 2);
        assertEquals("please connect al least 4 dots", message.getText().toString());

        draw(view, 0, 1, 2, 5);
        // A second drawing that differs from the first is refused, and no pattern is stored.
        draw(view, 0, 3, 6, 7);
        assertEquals("Wrong Pattern", message.getText().toString());
        assertEquals("", prefs().getData("PATTERN_CODE", ""));
        assertNull(app.getNextStartedActivity());
    }

    private PatternLock lock() {
        // This is the string that drawing dots 0, 1, 2, 5 produces.
        prefs().putData("PATTERN_CODE", "0125");
        PatternLock activity = Robolectric.buildActivity(PatternLock.class,
                new Intent().putExtra("pack", "com.example.locked")).setup().get();
        idle();
        return activity;
    }

    @Test
    public void storedPatternUnlocks() {
        PatternLock activity = lock();
        draw(activity.findViewById(R.id.pattern_lock_view), 0, 1, 2, 5);
        assertEquals("com.example.locked", MyAppService.unlock_pack);
        assertEquals(MyAppService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherPatternIsRefused() {
        PatternLock activity = lock();
        // Same first three dots but a different last one, so "0124" is compared against "0125" and
        // fails.
        draw(activity.findViewById(R.id.pattern_lock_view), 0, 1, 2, 4);
        assertEquals("Wrong Pattern", ((TextView) activity.findViewById(R.id.pattern_message)).getText().toString());
        // Refused, so the package was not passed on and the screen stays open.
        assertEquals("", MyAppService.unlock_pack);
        assertFalse(activity.isFinishing());
    }
}
