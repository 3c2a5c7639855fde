/*
 * Static glue between the game and the platform, so it serves one activity at a time: a banner
 * laid over the content, a link to the store page and an exit-confirmation dialog. onCreate must
 * run before sendShowPromoteDialogMessage, and addBanner before onPause or onResume, because those
 * calls use the fields that onCreate and addBanner set.
 */
package com.teltetec.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.teltetec.sdk.util.AppUtil;

public class SDKUtil {
    private static final int MSG_SHOW_PROMOTE_DIALOG = 1;

    /**
     * Holds the activity passed to onCreate; a later onCreate replaces both the handler and the
     * activity.
     */
    private static Handler sHandler;
    /**
     * Only the latest banner is kept, so pause and resume reach just that one.
     */
    private static AdView sBanner;

    public static void onCreate(final Activity activity) {
        // The game calls sendShowPromoteDialogMessage from its own thread; the dialog is shown here.
        sHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_SHOW_PROMOTE_DIALOG) {
                    showPromoteDialog(activity);
                }
            }
        };
    }

    public static void addBanner(Activity activity, FrameLayout.LayoutParams layoutParams) {
        sBanner = new AdView(activity);
        activity.addContentView(sBanner, layoutParams);
    }

    public static void onPause(Activity activity) {
        sBanner.pause();
    }

    public static void onResume(Activity activity) {
        sBanner.resume();
    }

    /** Opens the game's page in the store app. */
    public static void rateMe(Activity activity) {
        // The package name comes from the activity, so the link follows the installed package id;
        // with no app that handles market links, startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    public static void sendShowPromoteDialogMessage() {
        sHandler.sendEmptyMessage(MSG_SHOW_PROMOTE_DIALOG);
    }

    private static void showPromoteDialog(final Activity activity) {
        // OK finishes the activity; Cancel has no listener and only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(AppUtil.getAppName(activity))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
