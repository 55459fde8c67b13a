/*
 * Starts MyAppService again whenever its broadcast arrives, so polling resumes after the service
 * has stopped itself.
 */
package com.zaldenia.app.AppLocks.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {
    public AlarmReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        context.startService(new Intent(context, MyAppService.class));
    }
}
