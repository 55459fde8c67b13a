/*
 * Watches which app is in the foreground and opens a lock screen over any app whose package is
 * marked true in AppPrefs. onStartCommand reads the lock style, rebuilds checkPackages from the
 * apps that have launcher activities, and starts a task that calls checkRunningApps every 60 ms.
 * isConcernedAppIsInForeground sets the shared packageName field that checkRunningApps then tests.
 * The static lockVisible and unlock_pack fields stop the same app from being locked again on every
 * tick and are public so other classes can set them.
 */
package com.zaldenia.app.AppLocks.Service;

import android.app.ActivityManager;
import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.IBinder;

import com.zaldenia.app.AppLocks.Activity.LockActivity;
import com.zaldenia.app.AppLocks.Activity.PatternLock;
import com.zaldenia.app.AppLocks.SharedPrefrences.AppPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MyAppService extends Service {
    List<ResolveInfo> pkgAppsList;
    int ClassName;
    ArrayList<String> checkPackages,packagesInstalled;
    Intent lockIntent;
    public static boolean lockVisible;
    AppPrefs prefs;
    int default_value;
    public static String unlock_pack="";
    String packageName = "";
    ScheduledExecutorService scheduler;
    private boolean myservice = false;
    String lockScreenClass = "";

    public MyAppService() {
    }

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public void onCreate() {
        myservice = true;
    }

    @Override
    public synchronized int onStartCommand(Intent intent, int flags, int startId) {
        myservice = true;
        // A start of the running service replaces its polling thread.
        if (scheduler != null)
            scheduler.shutdown();

        packagesInstalled =new ArrayList<String>();
        checkPackages =new ArrayList<String>();
        prefs= AppPrefs.getInstance(this);
        default_value=prefs.getData("DefaultValue",0);
        // DefaultValue 5 selects PatternLock and 1 selects LockActivity; any other value leaves
        // lockIntent and lockScreenClass as they were.
        if (default_value==5) {
            lockScreenClass = "com.zaldenia.app.AppLocks.Activity.PatternLock";
            lockIntent = new Intent(this, PatternLock.class);
            ClassName=1;
        }
        if (default_value==1){
            lockScreenClass="com.zaldenia.app.AppLocks.Activity.LockActivity";
            lockIntent=new Intent(this, LockActivity.class);
            ClassName=2;
        }
        // Only apps with a launcher activity are considered; a package with several such
        // activities is added more than once, which does not change the contains checks.
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            pkgAppsList = this.getPackageManager().queryIntentActivities(mainIntent, 0);
        }catch(Exception e){
            e.printStackTrace();
        }
        if(pkgAppsList.size()>0) {
            ArrayList<String> dataInstalled =new ArrayList<String>();
            for (ResolveInfo info : pkgAppsList) {
                String strPackageName = info.activityInfo.applicationInfo.packageName;
                dataInstalled.add(strPackageName);

            }
            // Keeps the installed packages whose preference key is true, the same keys the
            // Adapter's switches write.
            for (int i =0;i<dataInstalled.size();i++){

                if (prefs.getData(dataInstalled.get(i),false)){

                    checkPackages.add(dataInstalled.get(i));
                }
            }

        }
        scheduleMethod();
        return START_STICKY;
    }

    private void scheduleMethod()
    {

        // One thread runs the polls in order, so two checks never overlap.
        scheduler = Executors.newSingleThreadScheduledExecutor();

        // Starts at once and repeats every 60 ms until the scheduler is shut down in onDestroy or
        // on the next start.
        scheduler.scheduleAtFixedRate
                (new Runnable() {
                    public void run() {

                        // Cleared in onDestroy, so a tick already queued when the service stops
                        // does nothing.
                        if(myservice)
                            checkRunningApps();




                    }
                }, 0, 60, TimeUnit.MILLISECONDS);

    }
    public synchronized  void checkRunningApps(){
        System.gc();
        if (this.isConcernedAppIsInForeground()) {
            // skip the package that was just unlocked and the lock screen itself
            if (!(unlock_pack.equalsIgnoreCase("")) && packageName.equalsIgnoreCase(unlock_pack) || (packageName.equalsIgnoreCase(lockScreenClass))) {

            } else {
                // Leaving the just-unlocked app clears the pass, so the next visit locks it again.
                unlock_pack = "";
                if (checkPackages.contains(packageName)) {
                    // lockVisible keeps the 60 ms polls from launching a second lock screen while
                    // one is already showing.
                    if (!lockVisible) {
                        // onDestroy follows, which clears myservice and shuts down the scheduler,
                        // so polling pauses until something starts the service again.
                        stopSelf();
                        if(!(packageName.equalsIgnoreCase("com.zaldenia.app.AppLocks")))
                            lockIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // NEW_TASK is needed because the activity is started from a service, not
                        // from an activity.
                        lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        // The lock screen receives the locked package under the "pack" key.
                        lockIntent.putExtra("pack", packageName);
                        startActivity(lockIntent);
                        lockVisible = true;
                    }
                }else
                    lockVisible = false;
            }
        } else if (!packageName.equalsIgnoreCase("com.zaldenia.app.AppLocks")) {

            // Any foreground app other than this one clears the pass, so returning to a previously
            // unlocked app locks it again.
            unlock_pack = "";


        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        myservice = false;
        if (scheduler != null)
            scheduler.shutdown();
    }

    // to check current activity in the foreground
    public boolean isConcernedAppIsInForeground() {
        String mpackageName;
        ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> task = manager.getRunningTasks(5);


        // Above API 20 the foreground app comes from usage stats; older versions read the top
        // activity of the most recent running task instead.
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT_WATCH) {
            // The first running process name is the fallback when usage stats yield nothing.
            mpackageName=manager.getRunningAppProcesses().get(0).processName;
            UsageStatsManager usage = (UsageStatsManager) this.getSystemService(Context.USAGE_STATS_SERVICE);
            long time = System.currentTimeMillis();
            // Covers all time from 0 to now; without usage access the result can be empty, leaving
            // the fallback name in place.
            List<UsageStats> stats = usage.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, 0, time);
            if(stats != null) {
                SortedMap<Long, UsageStats> runningTask = new TreeMap<Long,UsageStats>();
                for (UsageStats usageStats : stats) {
                    // Keyed by last-used time, so lastKey gives the most recent app: with A at
                    // 1000 and B at 2000, B is chosen, and on equal times the later entry replaces
                    // the earlier one.
                    runningTask.put(usageStats.getLastTimeUsed(), usageStats);
                }
                if(!runningTask.isEmpty()) {
                    mpackageName = runningTask.get(runningTask.lastKey()).getPackageName();

                    packageName=mpackageName;
                }
            }

            if (checkPackages != null) {
                for (int i = 0; i < checkPackages.size(); i++) {
                    // Returns true only when the chosen package is locked, storing it in
                    // packageName for checkRunningApps.
                    if (mpackageName.equals(checkPackages.get(i))) {
                        packageName=checkPackages.get(i);
                        return true;
                    }
                }
            }


        } else if (task.size()>0) {
            ComponentName componentInfo = task.get(0).topActivity;
            // On older versions packageName is set before the match, so checkRunningApps sees it
            // whether or not it is locked.
            packageName = componentInfo.getPackageName();

            if (checkPackages != null) {
                for (int i = 0; i < checkPackages.size(); i++) {
                    if (componentInfo.getPackageName().equals(checkPackages.get(i))) {

                        return true;
                    }
                }
            }
        }

        return false;
    }
}
