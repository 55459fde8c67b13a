/*
 * Types PINs into LockActivity, opened for "com.example.locked" with "2580" stored. Checks the
 * unlock hand-off to MyAppService, the refusal path and the "Forgot password?" link.
 */
package com.zaldenia.app.AppLocks.Activity;

import static com.zaldenia.app.AppLocks.Ui.prefs;
import static com.zaldenia.app.AppLocks.Ui.tap;
import static com.zaldenia.app.AppLocks.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zaldenia.app.AppLocks.R;
import com.zaldenia.app.AppLocks.Service.MyAppService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockActivityTest {
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    private LockActivity activity;

    @Before
    public void setUp() {
        // unlock_pack is static and outlives each test, so it is reset to tell a new unlock from
        // an old one.
        MyAppService.unlock_pack = "";
        prefs().putData("password", "2580");
        activity = Robolectric.buildActivity(LockActivity.class,
                new Intent().putExtra("pack", "com.example.locked")).setup().get();
    }

    @Test
    public void rightPinLetsThePackageThrough() {
        type(activity.btnNumPads, "2580");
        assertEquals("com.example.locked", MyAppService.unlock_pack);
        assertEquals(MyAppService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPinIsRefused() {
        // Differs from the stored PIN only in the last digit, so the check runs at the fourth key
        // and refuses.
        type(activity.btnNumPads, "2581");
        assertEquals("Wrong Password", ShadowToast.getTextOfLatestToast());
        // Still empty from setUp, so nothing was unlocked.
        assertEquals("", MyAppService.unlock_pack);
        assertFalse(activity.isFinishing());
        // The fourth dot is blank again because the entry was emptied after the failed check.
        assertEquals(R.drawable.dot_disable, shadowOf(activity.dots.get(3).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void forgotPasswordOpensRecovery() {
        tap(activity.findViewById(R.id.forgot));
        assertEquals(ForgotPasword.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }
}
