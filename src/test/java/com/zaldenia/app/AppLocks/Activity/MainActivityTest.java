/*
 * Starts the app as a launcher would and checks where it routes. With no PIN stored, the launcher
 * activity opens StartScreen, finishes and starts no service. With a PIN stored, MainActivity
 * starts MyAppService, and its two buttons open InstalledApps and ResetScreen.
 */
package com.zaldenia.app.AppLocks.Activity;

import static com.zaldenia.app.AppLocks.Ui.prefs;
import static com.zaldenia.app.AppLocks.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.zaldenia.app.AppLocks.R;
import com.zaldenia.app.AppLocks.Service.MyAppService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Also the README's start command: a launcher tap on a fresh install. */
    @Test
    public void launcherOpensPinSetupOnFreshInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resolved from the manifest's launcher entry, so the test follows whichever activity is
        // declared there without naming it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        // Nothing is stored yet, because each test gets a fresh Application and AppPrefs follows
        // it.
        Intent next = shadowOf(app).getNextStartedActivity();
        // Printed so that a run from the command line shows where the launch led.
        System.out.println("Launched " + launch.getComponent().getShortClassName() + "; it opened "
                + next.getComponent().getShortClassName() + " and finished: " + activity.isFinishing());
        assertEquals(StartScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void homeStartsServiceAndOpensAppListAndSettings() {
        // Stored first so that the home screen is tested with a PIN in place.
        prefs().putData("password", "1234");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        // Creating the home screen is enough to start the service.
        assertEquals(MyAppService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        tap(activity.findViewById(R.id.installed));
        assertEquals(InstalledApps.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        tap(activity.findViewById(R.id.settings));
        assertEquals(ResetScreen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
