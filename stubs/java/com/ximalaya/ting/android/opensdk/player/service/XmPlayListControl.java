// Stand-in for the platform SDK's class of this name, written for this project (the SDK is not served).
package com.ximalaya.ting.android.opensdk.player.service;

/**
 * Holds the play modes.
 */
public class XmPlayListControl {
    /**
     * LIST stops after the last sound, LIST_LOOP starts over, SINGLE_LOOP repeats the sound,
     * RANDOM picks any other sound.
     */
    public enum PlayMode {
        PLAY_MODEL_LIST, PLAY_MODEL_LIST_LOOP, PLAY_MODEL_SINGLE_LOOP, PLAY_MODEL_RANDOM
    }
}
