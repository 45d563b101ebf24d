package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Stand-in for the Cocos engine's activity. There is no renderer here: a plain black frame stands
 * for the game's GL view.
 */
public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cocos's activity sets up its GL surface and starts the engine here. This stub only shows
        // a black frame, so no game runs.
        FrameLayout glView = new FrameLayout(this);
        glView.setBackgroundColor(Color.BLACK);
        setContentView(glView);
    }
}
