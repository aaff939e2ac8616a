// Stand-in for the platform SDK's class of this name, written for this project (the SDK is not served).
package com.ximalaya.ting.android.opensdk.player.service;

import android.content.Context;

/**
 * Player settings. The stand-in keeps them; a new play list always starts at 0.
 */
public class XmPlayerConfig {
    private static XmPlayerConfig instance;
    private boolean breakpointResume = true;

    public static XmPlayerConfig getInstance(Context context) {
        if (instance == null) {
            instance = new XmPlayerConfig();
        }
        return instance;
    }

    public void setBreakpointResume(boolean breakpointResume) {
        this.breakpointResume = breakpointResume;
    }
}
