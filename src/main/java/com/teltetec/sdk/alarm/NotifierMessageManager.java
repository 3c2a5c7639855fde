/*
 * Builds and posts the same tap-to-open notification: the app name as title, the message as text,
 * the app icon as small and large icon, and a PendingIntent that launches MainGames. The icon
 * lookup has its own try, so a failed lookup only leaves the icon out, while the outer try logs
 * any other failure. A null message posts nothing.
 */
package com.teltetec.sdk.alarm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.drasalio.catdiamondadventure.activity.MainGames;
import com.teltetec.sdk.util.AppUtil;
import com.teltetec.sdk.util.LogUtil;

public class NotifierMessageManager {
    /**
     * This is the same value as in NotificationLevel11, so notifications from either class replace
     * each other.
     */
    private static final int NOTIFICATION_ID = 999;

    public static void showNotification(Context context,String msg){

        if(msg != null){
            try{
                int ic_launcher = 0;

                try{
                    PackageManager pm = context.getPackageManager();
                    ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), 0);
                    ic_launcher = info.icon;
                }catch (Exception e){
                    LogUtil.e(e.getMessage());
                }

                NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                Intent contentIntent = new Intent(context, MainGames.class);
                String title = AppUtil.getAppName(context).toString();
                // FLAG_UPDATE_CURRENT reuses one PendingIntent for request code 999 and refreshes
                // it on each call.
                PendingIntent contentPendingIntent = PendingIntent.getActivity(context,
                        NOTIFICATION_ID,contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                Notification.Builder noti = new Notification.Builder(context);
                noti.setContentTitle(title).setContentText(msg);

                if(ic_launcher != 0){
                    noti.setSmallIcon(ic_launcher);
                    Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),ic_launcher);
                    noti.setLargeIcon(bmp);
                }

                noti.setContentIntent(contentPendingIntent);
                Notification notification = noti.build();
                // Auto-cancel is OR-ed into the built notification's flags, so the existing flags
                // stay and the notification clears when tapped.
                notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
                notificationManager.notify(NOTIFICATION_ID,notification);

            }catch(Exception e){
                LogUtil.i(e.getMessage());
            }
        }
    }
}
