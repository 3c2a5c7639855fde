/*
 * Posts a single status-bar notification with the app name as its title and the given message as
 * its text; tapping it opens MainGames. The app's own icon, read from its ApplicationInfo, is used
 * as both the small and the large icon when it is found. A null message posts nothing, and any
 * failure is only logged.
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

public class NotificationLevel11 {
	
    /**
     * The same id is used for every notification posted here and as the PendingIntent request
     * code, so each new call replaces the previous notification rather than adding another.
     */
    private static final int NOTIFICATION_ID = 999;
	
	public static void showNotification(Context context, String msg){

	    if(msg != null){
			try{
	            // Zero is not a valid resource id, so it marks that no icon was found.
	            int ic_launcher = 0;
	            
				try{
	                PackageManager pm = context.getPackageManager();
	                ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), 0);
	                ic_launcher = info.icon;
				}catch (Exception e) {
					LogUtil.e(e.getMessage());
				}
			
				NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				
				Intent contentIntent = new Intent(context, MainGames.class);
				
				String title = AppUtil.getAppName(context).toString();
				
				PendingIntent contentPendingIntent = PendingIntent.getActivity(context,
	            												NOTIFICATION_ID, contentIntent, 
	            												PendingIntent.FLAG_UPDATE_CURRENT);
				
				Notification.Builder noti = new Notification.Builder(context);
				noti.setContentTitle(title);
	            noti.setContentText(msg);
	            
	            // When the icon lookup failed this is skipped, and the notification gets neither a
	            // small nor a large icon.
	            if(ic_launcher != 0){
					noti.setSmallIcon(ic_launcher);
					
					Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),ic_launcher);
					noti.setLargeIcon(bmp);
	            }

	            noti.setContentIntent(contentPendingIntent);
	            
	            Notification notification = noti.getNotification();
	            
	            // OR-ing in auto-cancel keeps the existing flags and removes the notification once
	            // the user taps it.
	            notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
	            
	            notificationManager.notify(NOTIFICATION_ID,notification);
			}catch(Exception e){
	  			LogUtil.i(e.getMessage());
	  		}
		}
		
	}
}
