/*
 * Ties one activity to a GamesClient and reports each sign-in outcome to a listener. A start
 * attempt is quiet and only reports failure. A player-requested attempt that cannot connect starts
 * the sign-in screen under RC_SIGN_IN, and that screen's result must be passed to
 * onActivityResult, which retries quietly. onStop drops the connection, so isSignedIn stays false
 * until the next successful connect.
 */
package com.teltetec.gpgame;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.GamesClient;

/** Holds the Google Play Games connection of one activity. */
public class GameHelper {
    public static final int RC_SIGN_IN = 9001;

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private final Activity mActivity;
    private final GameHelperListener mListener;
    private final GamesClient mGamesClient;

    public GameHelper(Activity activity, GameHelperListener listener) {
        mActivity = activity;
        mListener = listener;
        mGamesClient = new GamesClient(activity);
    }

    /** Signs in quietly: no screen is shown when it fails. */
    public void onStart() {
        signIn(false);
    }

    public void onStop() {
        mGamesClient.disconnect();
    }

    /** A sign-in the player asked for: when it fails, the sign-in screen is started. */
    public void beginUserInitiatedSignIn() {
        signIn(true);
    }

    private void signIn(boolean userInitiated) {
        if (mGamesClient.connect()) {
            mListener.onSignInSucceeded();
        } else if (userInitiated) {
            mActivity.startActivityForResult(mGamesClient.getSignInIntent(), RC_SIGN_IN);
        } else {
            mListener.onSignInFailed();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results of other requests, such as the leaderboard's under 9002, are ignored here.
        if (requestCode != RC_SIGN_IN) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            // The retry is quiet, so a connect that still fails reports onSignInFailed instead of
            // opening the screen again.
            signIn(false);
        } else {
            mListener.onSignInFailed();
        }
    }

    public boolean isSignedIn() {
        return mGamesClient.isConnected();
    }

    public GamesClient getGamesClient() {
        return mGamesClient;
    }
}
