/*
 * Stand-in for Google Play Games services, not the service: it signs in the device's Google
 * account, keeps each leaderboard's best score in memory and gives an Intent that opens a board.
 */
package com.google.android.gms.games;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class GamesClient {
    public static final String ACTION_VIEW_LEADERBOARD = "com.google.android.gms.games.VIEW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";
    public static final String EXTRA_SCORE = "com.google.android.gms.games.SCORE";
    private static final String ACCOUNT_TYPE = "com.google";
    private static final Map<String, Long> BEST_SCORES = new HashMap<String, Long>();

    private final Context mContext;
    private Account mAccount;

    public GamesClient(Context context) {
        mContext = context;
    }

    /** Signs in the device's first Google account; false when the device has none. */
    public boolean connect() {
        Account[] accounts = AccountManager.get(mContext).getAccountsByType(ACCOUNT_TYPE);
        mAccount = accounts.length > 0 ? accounts[0] : null;
        return mAccount != null;
    }

    public void disconnect() {
        mAccount = null;
    }

    public boolean isConnected() {
        return mAccount != null;
    }

    /** The screen that lets the player choose or add a Google account. */
    public Intent getSignInIntent() {
        return AccountManager.newChooseAccountIntent(null, null, new String[] {ACCOUNT_TYPE},
                null, null, null, null);
    }

    public void submitScore(String leaderboardId, long score) {
        Long best = BEST_SCORES.get(leaderboardId);
        if (best == null || score > best) {
            BEST_SCORES.put(leaderboardId, score);
        }
    }

    public Intent getLeaderboardIntent(String leaderboardId) {
        Intent intent = new Intent(ACTION_VIEW_LEADERBOARD);
        intent.putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
        Long best = BEST_SCORES.get(leaderboardId);
        if (best != null) {
            intent.putExtra(EXTRA_SCORE, best.longValue());
        }
        return intent;
    }
}
