/*
 * Stand-in for the crash-report service's FirebaseCrash, which no registry here serves: log()
 * writes the message to the Android log.
 */
package com.google.firebase.crash;

import android.util.Log;

public final class FirebaseCrash {

    public static void log(String message) {
        // The library keeps such messages for the next crash report; here they go only to the
        // Android log.
        Log.i("FirebaseCrash", message);
    }
}
