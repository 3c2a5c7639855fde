/*
 * Stand-in for the interstitial ad SDK, not the ad network: its interstitial is a plain dialog
 * saying "Ad" that the player closes.
 */
package com.topgame.sdk.ad;

import android.app.Activity;
import android.app.AlertDialog;

public class LoopFullAd {
    private static Activity sActivity;

    public static void loadingLoopInterstitialAd(Activity activity) {
        sActivity = activity;
    }

    /** Called from the game's thread: the dialog is shown on the UI thread. */
    public static void showControlLoopInterstitialAd() {
        final Activity activity = sActivity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setMessage("Ad")
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        });
    }
}
