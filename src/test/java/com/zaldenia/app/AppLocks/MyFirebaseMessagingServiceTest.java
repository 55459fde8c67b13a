/*
 * Feeds intents to MyFirebaseMessagingService through handleIntent and reads what landed in the
 * shadow NotificationManager. A message intent must post exactly one notification. Its title comes
 * from gcm.notification.title and its text from the data field title. Its content PendingIntent
 * opens InstalledApps with video_id, title and duration carried as URL, TITLE and DURATION. A
 * token intent and an intent with no action must post nothing.
 */
package com.zaldenia.app.AppLocks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.zaldenia.app.AppLocks.Activity.InstalledApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void pushedMessageBecomesNotificationOpeningAppList() {
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("gcm.notification.title", "New video")
                .putExtra("video_id", "abc123")
                .putExtra("title", "Locking apps")
                .putExtra("duration", "3:15");
        // as FCM's receiver hands a message on
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().handleIntent(message);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow keeps every notification posted in this test, so the size proves that exactly
        // one was posted.
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("New video", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Locking apps", notification.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent gives the Intent the PendingIntent was made from, so its extras are
        // checked without firing it.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(InstalledApps.class.getName(), opens.getComponent().getClassName());
        // video_id changes key to URL, while title and duration keep their values under upper-case
        // keys.
        assertEquals("abc123", opens.getStringExtra("URL"));
        assertEquals("Locking apps", opens.getStringExtra("TITLE"));
        assertEquals("3:15", opens.getStringExtra("DURATION"));
    }

    @Test
    public void otherIntentsPostNoNotification() {
        // One service instance takes both intents, so a notification from either would show in the
        // count below.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t1"));
        service.handleIntent(new Intent());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
