/*
 * Drives EmailActivity under Robolectric. A well-formed address is saved under "User_mail" and
 * leads to InstalledApps. An empty or malformed address only raises a dialog. Skipping stores
 * "email empty". The save helper fills emailedit and taps btn_mail, so each call is one submit.
 */
package com.zaldenia.app.AppLocks.Activity;

import static com.zaldenia.app.AppLocks.Ui.prefs;
import static com.zaldenia.app.AppLocks.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.zaldenia.app.AppLocks.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EmailActivityTest {
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    private EmailActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(EmailActivity.class).setup().get();
    }

    private void save(String email) {
        ((EditText) activity.findViewById(R.id.emailedit)).setText(email);
        tap(activity.findViewById(R.id.btn_mail));
    }

    @Test
    public void validAddressIsSavedAndOpensAppList() {
        save("user@example.com");
        assertEquals("user@example.com", prefs().getData("User_mail", ""));
        assertEquals("Email saved", ShadowToast.getTextOfLatestToast());
        assertEquals(InstalledApps.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyAndMalformedAddressesGetTheirDialogs() {
        save("");
        assertEquals("Email is empty", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // An address with nothing after "@" gets a second dialog, which is checked by its message
        // rather than its title.
        save("user@");
        assertEquals("Please check your email", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Neither submit stored an address or opened another screen.
        assertEquals("", prefs().getData("User_mail", ""));
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void skipThenSaveStoresEmailEmpty() {
        tap(activity.findViewById(R.id.btn_skip));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the skip dialog stores "email empty", the value ForgotPaswordTest uses for an
        // unset address. It then opens the app list and finishes.
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("email empty", prefs().getData("User_mail", ""));
        assertEquals(InstalledApps.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
