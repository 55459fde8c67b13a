/*
 * Turns incoming push messages about a video into notifications. handleIntent intercepts the raw
 * RECEIVE intent before the library dispatches it, reads the title and video fields from its
 * extras and calls sendNotification. sendNotification builds a notification with the video's
 * thumbnail as a big picture, and tapping it opens InstalledApps with the video data attached.
 * Because RECEIVE intents never reach super here, onMessageReceived is not called for them.
 */
package com.zaldenia.app.AppLocks;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.koushikdutta.ion.Ion;
import com.zaldenia.app.AppLocks.Activity.InstalledApps;

import java.util.concurrent.ExecutionException;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage message) {

    }

    @Override
    public void handleIntent(Intent intent) {
        // Only a received message becomes a notification; the library handles the other events.
        if (!"com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction()) || intent.getExtras() == null) {
            super.handleIntent(intent);
            return;
        }
        // A missing key yields null, which is passed on to the notification as it is.
        String notificationTitle = intent.getExtras().getString("gcm.notification.title");
        String videoId = intent.getExtras().getString("video_id");
        String videoTitle = intent.getExtras().getString("title");
        String videoDuration = intent.getExtras().getString("duration");
        sendNotification(notificationTitle, videoTitle, videoId, videoDuration);
        Log.d("intentT", "called:" + videoId);
    }

    /**
     * Logs that the short task has finished.
     */
    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    /**
     * Shows a notification for the received video that opens the app when tapped.
     *
     * @param title         notification title.
     * @param message       video title shown as the notification text.
     * @param videoId       ID of the video, also used to fetch its thumbnail.
     * @param videoDuration duration of the video, passed on to the opened activity.
     */
    private void sendNotification(String title, String message, String videoId, String videoDuration) {
        // The extras "URL", "TITLE" and "DURATION" carry the video ID, title and duration.
        // CLEAR_TOP removes any activities above an existing InstalledApps.
        Intent intent = new Intent(this, InstalledApps.class);
        intent.putExtra("URL", videoId);
        intent.putExtra("TITLE", message);
        intent.putExtra("DURATION", videoDuration);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With a fixed request code 0 and FLAG_UPDATE_CURRENT, each new notification overwrites
        // the extras of the previous pending intent. FLAG_ONE_SHOT lets it fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // loadBitmap blocks until the thumbnail download ends. If it returns null, the big-picture
        // style has no image.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigPictureStyle()
                        .bigPicture(loadBitmap(videoId)))
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // A fixed ID of 0 means each new message replaces the previous notification instead of
        // stacking.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    /**
     * Builds the thumbnail address from the video ID and waits on Ion's future with get(), so the
     * calling thread is blocked for the whole download. An interrupted or failed load is logged
     * and returns null.
     */
    private Bitmap loadBitmap(String source) {
        Bitmap result = null;

        try {
            result = Ion.with(getApplicationContext())
                    .load("https://img.youtube.com/vi/" + source + "/sddefault.jpg")
                    .asBitmap()
                    .get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        return result;
    }
}
