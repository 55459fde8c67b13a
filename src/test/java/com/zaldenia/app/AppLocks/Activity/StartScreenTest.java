/*
 * Drives the PIN setup screen through its keypad views under Robolectric and reads results back
 * through AppPrefs. A four-digit PIN typed twice must be saved under "password", set "status"
 * true, open InstalledApps and finish the screen. After a mismatched confirmation the screen shows
 * a toast and saves nothing; the first entry is kept, so typing it once more completes setup. The
 * clear key removes one digit, and the four dot images track how many digits are in. Destroying
 * the screen starts MyAppService.
 */
package com.zaldenia.app.AppLocks.Activity;

import static com.zaldenia.app.AppLocks.Ui.prefs;
import static com.zaldenia.app.AppLocks.Ui.tap;
import static com.zaldenia.app.AppLocks.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zaldenia.app.AppLocks.R;
import com.zaldenia.app.AppLocks.Service.MyAppService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    private StartScreen activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(StartScreen.class).setup().get();
    }

    @Test
    public void samePinTwiceIsStoredAndOpensAppList() {
        type(activity.btnNumPads, "1234");
        // The prompt changes once four digits are in, with no submit key, so the fourth digit
        // itself ends the first entry.
        assertEquals("Confirm Password", activity.textView.getText().toString());
        type(activity.btnNumPads, "1234");

        assertEquals("1234", prefs().getData("password", ""));
        assertTrue(prefs().getData("status", false));
        assertEquals(InstalledApps.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void differentConfirmationIsRefusedAndAskedAgain() {
        type(activity.btnNumPads, "1234");
        type(activity.btnNumPads, "5678");
        assertTrue(ShadowToast.showedToast("password not matched"));
        assertEquals("", prefs().getData("password", ""));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Typed only once: the first 1234 survived the mismatch, so this entry is the
        // confirmation.
        type(activity.btnNumPads, "1234");
        assertEquals("1234", prefs().getData("password", ""));
    }

    @Test
    public void clearRemovesLastDigitAndDotsFollow() {
        type(activity.btnNumPads, "12");
        assertDots(2);
        // Index 10 of btnNumPads is the clear key; indices 0 to 9 are the digit keys that type()
        // maps to.
        tap(activity.btnNumPads.get(10));
        assertDots(1);
        // Trace: 1 is left after the clear, then 3, 4 and 5 make 1345, four digits, so the entry
        // is taken and all dots go dark again.
        type(activity.btnNumPads, "345");
        assertDots(0);
        // Confirming with 1345 proves that the cleared 2 never counted.
        type(activity.btnNumPads, "1345");
        assertEquals("1345", prefs().getData("password", ""));
    }

    @Test
    public void leavingRestartsTheLockService() {
        // A second activity is built and destroyed here; the one from setUp is left as it is.
        Robolectric.buildActivity(StartScreen.class).setup().destroy();
        assertEquals(MyAppService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    /**
     * Matches by the resource id that Robolectric records on drawables it creates; dots below
     * index lit must show dot_enable and the rest dot_disable, e.g. lit 2 means dots 0 and 1 are
     * enabled.
     */
    private void assertDots(int lit) {
        for (int i = 0; i < 4; i++) {
            assertEquals(i < lit ? R.drawable.dot_enable : R.drawable.dot_disable,
                    shadowOf(activity.dots.get(i).getDrawable()).getCreatedFromResId());
        }
    }
}
