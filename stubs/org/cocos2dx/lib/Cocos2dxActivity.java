/*
 * Stand-in for the cocos2d-x engine's activity, not the engine: it only shows the view that
 * onCreateView() gives, inside a FrameLayout. The engine and its native library libcocos2dcpp
 * are not part of this project.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.addView(onCreateView());
        setContentView(frameLayout);
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }
}
