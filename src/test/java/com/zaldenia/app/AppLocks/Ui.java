/*
 * Acts on the app as a user or the system would, for the Robolectric tests. Key presses and clicks
 * go through performClick and then drain the main looper, so posted click handling has run before
 * a test asserts. Pattern input is sent as raw touch events placed at dot centres. Work done on
 * other threads is awaited by alternating a short sleep with draining the looper. Installed apps
 * are added to the shadow package manager, and prefs() returns AppPrefs for the test application.
 */
package com.zaldenia.app.AppLocks;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.PatternLockView;
import com.zaldenia.app.AppLocks.SharedPrefrences.AppPrefs;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests do on the screens: taps, pattern drawing, waiting, installed apps. */
public final class Ui {

    public static AppPrefs prefs() {
        return AppPrefs.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper after a click, as ButterKnife's debouncing listener needs. */
    public static void tap(View view) {
        view.performClick();
        idle();
    }

    /** Taps the keys whose list index is each digit of the PIN. */
    public static void type(List<View> keys, String pin) {
        // Each digit indexes the list directly: "1234" taps keys 1, 2, 3 and 4. A character that
        // is not a digit gives an index outside 0 to 9.
        for (char digit : pin.toCharArray()) tap(keys.get(digit - '0'));
    }

    public static void idle() {
        // Runs the tasks that are queued and already due on the main looper; tasks posted for a
        // later time stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (background work lands on it), at most 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline uses wall-clock time, because the awaited work runs on real threads, not on
        // the looper's clock.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Sleeps before each drain so the other thread has time to post its work.
            Thread.sleep(20);
            idle();
        }
    }

    /** Draws through the dots of a laid-out 3x3 view, given by index (row x 3 + column). */
    public static void draw(PatternLockView view, int... dots) {
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            // Dot index to cell centre: on a 300x300 view, index 5 is column 2, row 1, so x = 2.5
            // x 100 = 250 and y = 1.5 x 100 = 150. A view not laid out has size 0 and puts every
            // point at 0,0.
            float x = (dots[i] % 3 + 0.5f) * view.getWidth() / 3;
            float y = (dots[i] / 3 + 0.5f) * view.getHeight() / 3;
            // Only the first dot presses down and later dots are moves; the last point is also
            // sent as an up, which ends the gesture. An empty dots array sends nothing at all.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
            if (i == dots.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    /** Installs a package; with a launcher activity when launchable. */
    public static void install(String packageName, boolean launchable) {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.name = packageName;
        packages.installPackage(info);
        if (launchable) {
            // The launcher activity is the package name plus .Main; the MAIN plus LAUNCHER filter
            // makes the package answer a launcher-intent query.
            ComponentName main = new ComponentName(packageName, packageName + ".Main");
            packages.addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            packages.addIntentFilterForActivity(main, filter);
        }
    }
}
