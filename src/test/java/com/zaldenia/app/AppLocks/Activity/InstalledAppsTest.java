/*
 * Checks InstalledApps, the list of apps a user can lock. Without a stored pattern it goes
 * straight to PatternStartActivity. So loaded() stores a pattern, waits for the list adapter that
 * arrives after the apps are read, and clears started activities so next() sees only what the test
 * triggers. The tests then read the drawn rows and switches, toggle a lock and follow the
 * usage-access dialog. They also click each menu item, checking the intents and the "DefaultValue"
 * lock type each one leaves behind.
 */
package com.zaldenia.app.AppLocks.Activity;

import static com.zaldenia.app.AppLocks.Ui.idle;
import static com.zaldenia.app.AppLocks.Ui.install;
import static com.zaldenia.app.AppLocks.Ui.prefs;
import static com.zaldenia.app.AppLocks.Ui.tap;
import static com.zaldenia.app.AppLocks.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldenia.app.AppLocks.R;
import com.zaldenia.app.AppLocks.Service.MyAppService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class InstalledAppsTest {
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    private InstalledApps loaded() throws InterruptedException {
        // Any stored pattern keeps InstalledApps from redirecting to pattern setup, which the
        // first test shows happens otherwise.
        prefs().putData("PATTERN_CODE", "0125");
        InstalledApps activity = Robolectric.buildActivity(InstalledApps.class).setup().get();
        // The adapter is set after onCreate returns, so the test polls for it instead of reading
        // it at once.
        waitFor(() -> activity.getListAdapter() != null);
        // Drops the starts made during setup so next() begins with the test's own actions.
        app.clearNextStartedActivities();
        return activity;
    }

    private String next() {
        // Returns the class name of the next started activity. It throws NullPointerException if
        // none was started.
        return app.getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withoutPatternOpensPatternSetup() {
        InstalledApps activity = Robolectric.buildActivity(InstalledApps.class).setup().get();
        assertEquals(PatternStartActivity.class.getName(), next());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listsLaunchableAppsAndSwitchStoresTheLock() throws InterruptedException {
        install("com.example.mail", true);
        install("com.example.maps", true);
        // Installed with false, and expected to be missing from the list below.
        install("com.example.daemon", false);
        // Locked beforehand, so only this row's switch should start checked.
        prefs().putData("com.example.maps", true);
        InstalledApps activity = loaded();
        idle();
        ListView list = activity.getListView();

        // the rows as drawn on screen, after the layout pass
        Set<String> names = new HashSet<>();
        View mail = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.apptext)).getText().toString();
            names.add(name);
            assertNotNull(((ImageView) row.findViewById(R.id.appimg)).getDrawable());
            // Each switch mirrors the stored per-package flag, so it is checked for maps only.
            assertEquals(name.equals("com.example.maps"), ((SwitchCompat) row.findViewById(R.id.aswitch)).isChecked());
            if (name.equals("com.example.mail")) mail = row;
        }
        // The expected rows are the app's own entry, "App Lock", and the two apps installed with
        // true.
        assertEquals(new HashSet<>(Arrays.asList(
                "App Lock", "com.example.mail", "com.example.maps")), names);

        // usage access not granted yet: the dialog's OK opens its settings
        shadowOf((AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, activity.getApplicationInfo().uid,
                activity.getPackageName(), AppOpsManager.MODE_IGNORED);
        // Cleared so the service check below belongs to the switch tap alone.
        app.clearStartedServices();
        tap(mail.findViewById(R.id.aswitch));
        // Turning the switch on stores true under the package name and starts MyAppService.
        assertTrue(prefs().getData("com.example.mail", false));
        assertEquals(MyAppService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // OK on the dialog opens the usage access settings screen.
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, app.getNextStartedActivity().getAction());

        tap(mail.findViewById(R.id.aswitch));
        // The default here is true, so the assertion proves false was written rather than merely
        // absent.
        assertFalse(prefs().getData("com.example.mail", true));
        assertEquals(MyAppService.class.getName(), app.getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void menuItemsAndBack() throws InterruptedException {
        InstalledApps activity = loaded();
        // about_help shares a store link through a chooser, with the ACTION_SEND intent carried in
        // the chooser's EXTRA_INTENT.
        shadowOf(activity).clickMenuItem(R.id.about_help);
        Intent chooser = app.getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.zaldenia.app.AppLocks"));

        // reset follows the stored lock type: 5 opens pattern setup and 1 opens the PIN setup,
        // StartScreen.
        prefs().putData("DefaultValue", 5);
        shadowOf(activity).clickMenuItem(R.id.reset);
        assertEquals(PatternStartActivity.class.getName(), next());
        prefs().putData("DefaultValue", 1);
        shadowOf(activity).clickMenuItem(R.id.reset);
        assertEquals(StartScreen.class.getName(), next());

        // pattern_type and pin_type write 5 and 1 under DefaultValue and open the matching setup
        // screen.
        shadowOf(activity).clickMenuItem(R.id.pattern_type);
        assertEquals(5, prefs().getData("DefaultValue", 0));
        assertEquals(PatternStartActivity.class.getName(), next());
        shadowOf(activity).clickMenuItem(R.id.pin_type);
        assertEquals(1, prefs().getData("DefaultValue", 0));
        assertEquals(StartScreen.class.getName(), next());

        shadowOf(activity).clickMenuItem(R.id.rate_help);
        assertEquals("market://details?id=com.zaldenia.app.AppLocks", app.getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.recover);
        assertEquals(EmailActivity.class.getName(), next());

        // Back goes to the home screen rather than the previous screen, and the activity finishes.
        activity.onBackPressed();
        assertTrue(app.getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
    }
}
