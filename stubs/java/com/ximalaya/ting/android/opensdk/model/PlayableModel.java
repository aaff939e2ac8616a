// Stand-in for the platform SDK's class of this name, written for this project (the SDK is not served).
package com.ximalaya.ting.android.opensdk.model;

/**
 * Anything the player can hold as its current sound.
 */
public class PlayableModel {
    private long dataId;

    public long getDataId() { return dataId; }

    public void setDataId(long dataId) { this.dataId = dataId; }
}
