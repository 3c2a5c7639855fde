package com.teltetec.gpgame;

import android.app.Activity;
import android.content.Intent;

import com.drasalio.catdiamondadventure.R;
import com.teltetec.sdk.util.LogUtil;

/** Static access to the one GameHelper of the game's activity, for calls from the game's side. */
public class GameHelperApi {
    public static final int RC_LEADERBOARD = 9002;

    private static Activity sActivity;
    private static GameHelper sGameHelper;

    public static void initGameHelper(Activity activity, GameHelper.GameHelperListener listener) {
        sActivity = activity;
        sGameHelper = new GameHelper(activity, listener);
    }

    public static void onStart() {
        sGameHelper.onStart();
    }

    public static void onStop() {
        sGameHelper.onStop();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent intent) {
        sGameHelper.onActivityResult(requestCode, resultCode, intent);
    }

    public static boolean isSignedIn() {
        return sGameHelper.isSignedIn();
    }

    /** Opens the level leaderboard, or begins sign-in when signed out. */
    public static void showLeaderboardById() {
        if (isSignedIn()) {
            sActivity.startActivityForResult(
                    sGameHelper.getGamesClient().getLeaderboardIntent(leaderboard1Id()), RC_LEADERBOARD);
        } else {
            sGameHelper.beginUserInitiatedSignIn();
        }
    }

    /** Submits the score to the level leaderboard; signed out, the score is dropped. */
    public static void submitLeaderboard1ByInt(int score) {
        if (isSignedIn()) {
            sGameHelper.getGamesClient().submitScore(leaderboard1Id(), score);
        } else {
            LogUtil.i("not signed in, score dropped: " + score);
        }
    }

    private static String leaderboard1Id() {
        return sActivity.getString(R.string.leaderboard_level_top1);
    }
}
