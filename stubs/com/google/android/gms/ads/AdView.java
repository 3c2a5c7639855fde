/*
 * Stand-in for Google Mobile Ads' banner view, not the ad network: a strip one banner tall
 * (50 dp) that says "Ad" and loads nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
        setHeight((int) (50 * context.getResources().getDisplayMetrics().density + 0.5f));
    }

    /** A paused banner takes no clicks. */
    public void pause() {
        setEnabled(false);
    }

    public void resume() {
        setEnabled(true);
    }
}
