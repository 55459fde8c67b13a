/*
 * Checks the lock service's foreground polling under Robolectric. Each test fakes the current
 * foreground app through usage stats, starts MyAppService and waits for the lock screen it should
 * start. The lock type stored under DefaultValue picks the screen: 5 gives PatternLock and 1 gives
 * LockActivity. The locked package must come as the pack extra, and only one launch is allowed. A
 * package named in unlock_pack, or one not flagged in prefs, gets no lock screen. The scheduler
 * must shut down on a restart and on destroy, and a boot broadcast must start the service. setUp
 * resets the static lockVisible and unlock_pack so every test starts from the same values.
 */
package com.zaldenia.app.AppLocks.Service;

import static com.zaldenia.app.AppLocks.Ui.idle;
import static com.zaldenia.app.AppLocks.Ui.install;
import static com.zaldenia.app.AppLocks.Ui.prefs;
import static com.zaldenia.app.AppLocks.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;

import com.zaldenia.app.AppLocks.Activity.LockActivity;
import com.zaldenia.app.AppLocks.Activity.PatternLock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.concurrent.ScheduledExecutorService;

@RunWith(RobolectricTestRunner.class)
public class MyAppServiceTest {
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    private ServiceController<MyAppService> service;

    @Before
    public void setUp() {
        MyAppService.lockVisible = false;
        MyAppService.unlock_pack = "";
        install("com.example.locked", true);
        install("com.example.free", true);
        // Only com.example.locked is flagged; com.example.free stays unflagged, which is why it
        // must open nothing.
        prefs().putData("com.example.locked", true);
    }

    @After
    public void tearDown() {
        // Also destroyed here, so a test that fails midway does not leave its service running into
        // the next one.
        if (service != null) service.destroy();
    }

    private void foreground(String packageName) {
        UsageStatsManager usage = (UsageStatsManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.USAGE_STATS_SERVICE);
        // Only usage stats are faked; last used at the current time makes this package the most
        // recently used one.
        shadowOf(usage).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(packageName)
                        .setFirstTimeStamp(1).setLastTimeStamp(System.currentTimeMillis())
                        .setLastTimeUsed(System.currentTimeMillis()).build());
        // Each call builds a new service with start id 1, and the field holds only the newest, so
        // callers destroy the earlier one first.
        service = Robolectric.buildService(MyAppService.class).create().startCommand(0, 1);
    }

    private void assertOpensOnce(Class<?> lockScreen) throws InterruptedException {
        // A one-element array lets the lambda hand out the intent it found.
        Intent[] opened = new Intent[1];
        // The launch comes from polling off the main thread, so this keeps checking until
        // waitFor's limit rather than reading once.
        waitFor(() -> (opened[0] = app.getNextStartedActivity()) != null);
        assertEquals(lockScreen.getName(), opened[0].getComponent().getClassName());
        assertEquals("com.example.locked", opened[0].getStringExtra("pack"));
        // Then no second launch may follow: this is the "once" in the test names.
        assertOpensNothing();
    }

    private void assertOpensNothing() throws InterruptedException {
        // Gives the polling thread 300 ms to act before the looper is drained and the check is
        // made.
        Thread.sleep(300);
        idle();
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void lockedAppInForegroundOpensPatternLockOnce() throws InterruptedException {
        prefs().putData("DefaultValue", 5);
        foreground("com.example.locked");
        assertOpensOnce(PatternLock.class);
    }

    @Test
    public void pinLockTypeOpensLockActivity() throws InterruptedException {
        prefs().putData("DefaultValue", 1);
        foreground("com.example.locked");
        assertOpensOnce(LockActivity.class);
    }

    @Test
    public void unlockedOrNotLockedPackageOpensNothing() throws InterruptedException {
        prefs().putData("DefaultValue", 5);
        // The flagged package is marked as just unlocked, so it must not be locked even though
        // prefs flag it.
        MyAppService.unlock_pack = "com.example.locked";
        foreground("com.example.locked");
        assertOpensNothing();
        // Destroyed before the next foreground call builds a second service, so only one polls at
        // a time.
        service.destroy();

        foreground("com.example.free");
        assertOpensNothing();
    }

    @Test
    public void restartOrStopEndsThePollingThread() {
        foreground("com.example.free");
        // Held so the first start's executor can be checked after the second start replaces it.
        ScheduledExecutorService first = service.get().scheduler;
        service.startCommand(0, 2);
        // A second start command must shut down the executor of the first.
        assertTrue(first.isShutdown());
        service.destroy();
        assertTrue(service.get().scheduler.isShutdown());
    }

    @Test
    public void bootBroadcastStartsTheService() {
        // Robolectric delivers broadcasts through the main looper, so idle() runs the receiver
        // before the check.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertEquals(MyAppService.class.getName(), app.getNextStartedService().getComponent().getClassName());
    }
}
