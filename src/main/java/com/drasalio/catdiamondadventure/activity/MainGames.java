/*
 * Hosts a Cocos2d-x game view in an Android activity and connects it to ad, rating, leaderboard
 * and sign-in helpers. The native library loads when the class initializes, before any instance
 * exists. onCreate stores the activity in static fields that static helpers such as rateApp and
 * getStr read, so those helpers need onCreate to have run first. Lifecycle callbacks forward
 * pause/resume to SDKUtil and start/stop/activity results to GameHelperApi, while the sign-in
 * entry points here only log.
 */
package com.drasalio.catdiamondadventure.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.teltetec.gpgame.GameHelper;
import com.teltetec.gpgame.GameHelperApi;
import com.teltetec.sdk.SDKUtil;
import com.teltetec.sdk.util.LogUtil;
import com.topgame.sdk.ad.LoopFullAd;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MainGames extends Cocos2dxActivity implements GameHelper.GameHelperListener {
    /**
     * Timestamp of the last showLoopAd call, shown or not; zero makes the first call always pass
     * the 5-second check.
     */
    private static long LAST_CALL_TIME = 0;
    static Activity mActivity = null;
    static Context mContext;

    static {
        System.loadLibrary("cocos2dcpp");
    }

    public static boolean isGooglePlay() {
        return false;
    }

    public void debugMessage(String str) {
        LogUtil.i(str);
    }

    public static void rateApp() {
        SDKUtil.rateMe(mActivity);
    }

    public static void exitGames() {
        SDKUtil.sendShowPromoteDialogMessage();
    }

    public static void exitAD() {
    }

    public static boolean setBanner() {
        return true;
    }

    // Shows the interstitial only if more than 5 seconds passed since the previous call.
    public static boolean showLoopAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // Because LAST_CALL_TIME is reset even when the ad is skipped, calls at 0s, 4s and 8s show
        // only the first: 8-4 is under 5000 ms.
        if (currentTimeMillis - LAST_CALL_TIME > 5000) {
            LoopFullAd.showControlLoopInterstitialAd();
        }
        LAST_CALL_TIME = currentTimeMillis;
        return true;
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView cocos2dxGLSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests an RGB565 surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        cocos2dxGLSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return cocos2dxGLSurfaceView;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Sets the static references before the SDK and game-helper setup, which receive this
        // activity as well.
        mContext = this;
        mActivity = this;
        SDKUtil.onCreate(this);
        GameHelperApi.initGameHelper(this, this);
        addBannerBottom();
        LoopFullAd.loadingLoopInterstitialAd(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void addBannerBottom() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Places the full-width banner at the bottom of the screen, centered horizontally.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        SDKUtil.addBanner(this, layoutParams);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKUtil.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKUtil.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.i("onStart");
        GameHelperApi.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.i("onStop");
        GameHelperApi.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards results so the game helper can finish flows it started, such as sign-in.
        GameHelperApi.onActivityResult(requestCode, resultCode, intent);
    }

    public void signInGooglePlay() {
        LogUtil.i("signInGooglePlay");
    }

    public void signOutGooglePlay() {
        LogUtil.i("signOutGooglePlay");
    }

    public static void gameServicesSignIn() {
        LogUtil.i("gameServicesSignIn");
    }

    public static void gameServicesSignOut() {
        LogUtil.i("gameServicesSignOut");
    }

    public static String getStr(int resId) {
        // Reads through mActivity, so it needs onCreate to have stored the activity.
        return mActivity.getResources().getString(resId);
    }

    public static boolean isSignedInM() {
        return GameHelperApi.isSignedIn();
    }

    public static void showLeaderboard() {
        GameHelperApi.showLeaderboardById();
    }

    public static void submitScore(int score) {
        LogUtil.i("submitScore:" + score);
        GameHelperApi.submitLeaderboard1ByInt(score);
    }

    public static int dip2px(Context context, float dp) {
        // Adds 0.5 before truncating to round to the nearest pixel: density 1.5 and 10 dp give
        // 15.5, stored as 15.
        return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
    }

    @Override
    public void onSignInFailed() {
        LogUtil.i("onSignInFailed");
    }

    @Override
    public void onSignInSucceeded() {
        LogUtil.i("onSignInSucceeded");
    }
}
