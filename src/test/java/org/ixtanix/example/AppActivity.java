package org.ixtanix.example;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.ixtanix.utils.GameData;
import org.ixtanix.utils.GameNative;

/**
 * The host's part, as a game's own activity does it: hand the library its context, and forward
 * resume and pause to the analytics.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameNative.setContext(this);
        GameData.setContext(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameData.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameData.onPause();
    }
}
