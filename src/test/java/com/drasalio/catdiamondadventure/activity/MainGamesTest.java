/*
 * Checks the game activity from outside: the views it builds at launch, the banner's life cycle,
 * the static helpers the game calls, the timed loop ad, the store link and the exit dialog. Each
 * test starts the activity through launch(), which finds it as the launcher does, so the
 * manifest's launcher entry is tested too. Calls that the game makes from its own thread are made
 * from a worker thread, and the main looper is then run so that posted work finishes before
 * anything is asserted.
 */
package com.drasalio.catdiamondadventure.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.drasalio.catdiamondadventure.R;
import com.google.android.gms.ads.AdView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainGamesTest {

    /** Starts the game as the launcher does: the package's launch intent, resolved from the manifest. */
    @SuppressWarnings("unchecked")
    static ActivityController<MainGames> launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The cast is unchecked, so a launcher entry that is not a MainGames fails only when the
        // activity is used as one.
        Class<MainGames> activityClass = (Class<MainGames>) Class.forName(intent.getComponent().getClassName());
        // setup() drives create, start, post-create, resume and visible, so each test begins with
        // a running, shown activity.
        return Robolectric.buildActivity(activityClass, intent).setup();
    }

    @Test
    public void launcherStartsGameWithEngineViewBannerAndScreenOn() throws Exception {
        MainGames game = launch().get();
        ViewGroup content = game.findViewById(android.R.id.content);
        // Child 0 is the FrameLayout that the engine activity sets as content, and child 1 is the
        // banner added after it, so the banner is drawn over the engine view.
        FrameLayout engineFrame = (FrameLayout) content.getChildAt(0);
        AdView banner = (AdView) content.getChildAt(1);
        FrameLayout.LayoutParams bannerParams = (FrameLayout.LayoutParams) banner.getLayoutParams();
        System.out.println("Started " + game.getComponentName().flattenToShortString() + ": "
                + engineFrame.getChildAt(0) + " under " + banner + " \"" + banner.getText() + "\"");

        assertTrue(engineFrame.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertEquals(81, bannerParams.gravity);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, bannerParams.width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, bannerParams.height);
        assertTrue((game.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void pauseAndResumeReachTheBanner() throws Exception {
        ActivityController<MainGames> controller = launch();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        AdView banner = (AdView) content.getChildAt(1);

        controller.pause();
        // The banner's enabled state shows its pause and resume, so this checks that the
        // activity's onPause and onResume reach SDKUtil.
        assertFalse(banner.isEnabled());
        controller.resume();
        assertTrue(banner.isEnabled());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void smallCallsReadTheGamesResources() throws Exception {
        MainGames game = launch().get();

        assertEquals("Cat Diamond Adventure", MainGames.getStr(R.string.app_name));
        // At xhdpi the density is 2, so 10.3 dp is 20.6 px; expecting 21 means rounding to the
        // nearest pixel, where truncation would give 20.
        assertEquals(21, MainGames.dip2px(game, 10.3f));
    }

    @Test
    public void loopAdShowsOnlyMoreThanFiveSecondsAfterThePreviousCall() throws Exception {
        launch();
        MainGames.showLoopAd();
        // The count is taken after the first call, so it does not matter whether that call showed
        // an ad, which depends on the time since launch.
        int shown = ShadowDialog.getShownDialogs().size();

        ShadowSystemClock.advanceBy(Duration.ofSeconds(6));
        MainGames.showLoopAd();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertEquals("Ad", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Four seconds after the last shown ad is under the five-second gap, so no dialog is
        // added.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        MainGames.showLoopAd();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void rateAppOpensTheStorePage() throws Exception {
        MainGames game = launch().get();

        MainGames.rateApp();

        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.drasalio.catdiamondadventure", intent.getDataString());
    }

    private static AlertDialog exitFromGameThread() throws Exception {
        Thread gameThread = new Thread(new Runnable() {
            @Override
            public void run() {
                MainGames.exitGames();
            }
        });
        gameThread.start();
        gameThread.join();
        // After join the handler's message is already queued; idling the main looper runs it, so
        // the dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void exitDialogLeavesTheGameOrReturnsToIt() throws Exception {
        MainGames game = launch().get();

        AlertDialog dialog = exitFromGameThread();
        assertEquals("Cat Diamond Adventure", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(game.isFinishing());

        // A new dialog is requested because the first was closed; its OK button finishes the
        // activity.
        exitFromGameThread().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }
}
