/*
 * Stand-in for the Cocos2d-x engine's activity (org.cocos2dx.lib), which is not served here: it
 * only lays out the game view, a Cocos2dxGLSurfaceView, so that the project's code can run.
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
        frameLayout.addView(new Cocos2dxGLSurfaceView(this));
        setContentView(frameLayout);
    }
}
