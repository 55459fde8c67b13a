/*
 * Pairs an app's ApplicationInfo with a lock flag for one list row; Adapter updates the flag on
 * each toggle, but the switch itself is drawn from AppPrefs, not from this flag.
 */
package com.zaldenia.app.AppLocks.Adapter;

import android.content.pm.ApplicationInfo;

public class AppBean {
    private ApplicationInfo appInfo;
    private boolean isLockEnabled = false;

    public ApplicationInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(ApplicationInfo appInfo) {
        this.appInfo = appInfo;
    }

    public boolean isLockEnabled() {
        return isLockEnabled;
    }

    public void setLockEnabled(boolean lockEnabled) {
        isLockEnabled = lockEnabled;
    }
    public AppBean(ApplicationInfo application,boolean isLockEnabled){
        this.appInfo=application;
        this.isLockEnabled=isLockEnabled;
    }
}
