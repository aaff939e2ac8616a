// Stand-in for the platform SDK's class of this name, written for this project (the SDK is not served).
package com.ximalaya.ting.android.opensdk.model.live.radio;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;

/**
 * A live radio station. The catalog has none, so the player never holds one.
 */
public class Radio extends PlayableModel {
    private String radioName;
    private String radioDesc;
    private String coverUrlSmall;
    private String coverUrlLarge;

    public String getRadioName() { return radioName; }

    public String getRadioDesc() { return radioDesc; }

    public String getCoverUrlSmall() { return coverUrlSmall; }

    public String getCoverUrlLarge() { return coverUrlLarge; }
}
