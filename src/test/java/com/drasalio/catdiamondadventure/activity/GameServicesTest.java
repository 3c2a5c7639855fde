/*
 * Drives sign-in and the leaderboard through the launched activity, with the device's Google
 * account list as the only input. Outcomes are read from the listener calls that the activity
 * logs, from MainGames' static sign-in state and from the activities it starts for a result. A
 * test adds an account before launch to sign in at start, or leaves none so connects fail until
 * one is added.
 */
package com.drasalio.catdiamondadventure.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.games.GamesClient;
import com.teltetec.gpgame.GameHelper;
import com.teltetec.sdk.util.LogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameServicesTest {

    private static void addGoogleAccount() {
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
                .addAccount(new Account("player@example.com", "com.google"));
    }

    /**
     * Returns the newest logged message that starts with onSignIn, or null if none was logged; it
     * expects the activity's listener to log each callback's name under LogUtil.TAG.
     */
    private static String lastListenerCall() {
        String last = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(LogUtil.TAG)) {
            if (item.msg.startsWith("onSignIn")) {
                last = item.msg;
            }
        }
        return last;
    }

    @Test
    public void startSignsInTheDevicesGoogleAccountAndStopSignsOut() throws Exception {
        addGoogleAccount();
        ActivityController<MainGames> controller = MainGamesTest.launch();

        assertEquals("onSignInSucceeded", lastListenerCall());
        assertTrue(MainGames.isSignedInM());
        // Stopping the activity is expected to reach GameHelper.onStop, whose disconnect ends the
        // session.
        controller.pause().stop();
        assertFalse(MainGames.isSignedInM());
    }

    @Test
    public void startWithoutAccountFailsQuietly() throws Exception {
        MainGames game = MainGamesTest.launch().get();

        assertEquals("onSignInFailed", lastListenerCall());
        assertFalse(MainGames.isSignedInM());
        // A quiet start attempt never opens the sign-in screen, so nothing was started for a
        // result.
        assertEquals(null, shadowOf(game).getNextStartedActivityForResult());
    }

    @Test
    public void signInScreenResultSignsInOrFails() throws Exception {
        MainGames game = MainGamesTest.launch().get();
        ShadowActivity shadowGame = shadowOf(game);

        // While signed out, showing the leaderboard becomes a player-requested sign-in, which
        // opens the screen under RC_SIGN_IN.
        MainGames.showLeaderboard();
        ShadowActivity.IntentForResult signIn = shadowGame.getNextStartedActivityForResult();
        assertEquals(GameHelper.RC_SIGN_IN, signIn.requestCode);
        shadowGame.receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        assertEquals("onSignInFailed", lastListenerCall());
        assertFalse(MainGames.isSignedInM());

        MainGames.showLeaderboard();
        // The account is added only after the screen has started; added earlier, the sign-in would
        // connect at once, no screen would start and the next line would get null.
        addGoogleAccount();
        shadowGame.receiveResult(shadowGame.getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent());
        assertEquals("onSignInSucceeded", lastListenerCall());
        assertTrue(MainGames.isSignedInM());
    }

    @Test
    public void leaderboardShowsTheBestSubmittedScore() throws Exception {
        addGoogleAccount();
        MainGames game = MainGamesTest.launch().get();

        // Submitting needs a signed-in client, hence the account added before launch; of 120 and
        // 80, the board keeps the larger.
        MainGames.submitScore(120);
        MainGames.submitScore(80);
        MainGames.showLeaderboard();

        Intent board = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals("level_top1", board.getStringExtra(GamesClient.EXTRA_LEADERBOARD_ID));
        assertEquals(120L, board.getLongExtra(GamesClient.EXTRA_SCORE, 0));
    }
}
