// Stand-in for the platform SDK's class of this name, written for this project (the SDK is not served).
package com.ximalaya.ting.android.opensdk.model.live.program;

/**
 * The programme a schedule slot airs.
 */
public class Program {
    private String programName;
    private String backPicUrl;

    public String getProgramName() { return programName; }

    public String getBackPicUrl() { return backPicUrl; }
}
