/*
 * Checks the two notifier entry points through the platform's notification manager. Each must post
 * a notification with the app's name as title, the given text, the launcher icon, auto-cancel and
 * a content intent that opens MainGames. A null message must post nothing.
 */
package com.teltetec.sdk.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.drasalio.catdiamondadventure.R;
import com.drasalio.catdiamondadventure.activity.MainGames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotifierTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

    private void assertPosted(String msg) {
        // Only the notification under this id is read, so a post under any other id leaves this
        // null and the checks below fail.
        Notification notification = notifications.getNotification(999);
        assertEquals("Cat Diamond Adventure", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(msg, notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.ic_launcher, notification.getSmallIcon().getResId());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // The saved intent inside the pending intent shows which activity a tap would open.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainGames.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void bothNotifiersPostTheMessageThatOpensTheGame() {
        NotificationLevel11.showNotification(context, "Level 11 is waiting");
        assertPosted("Level 11 is waiting");

        NotifierMessageManager.showNotification(context, "Come back for diamonds");
        assertPosted("Come back for diamonds");
        // One notification after two posts shows that they share an id and the later post replaced
        // the earlier one.
        assertEquals(1, notifications.size());
    }

    @Test
    public void nullMessagePostsNothing() {
        NotificationLevel11.showNotification(context, null);
        NotifierMessageManager.showNotification(context, null);

        // Zero means neither call posted anything, not even a notification with empty text.
        assertEquals(0, notifications.size());
    }
}
