// Stand-in for the platform SDK's class of this name, written for this project (the SDK is not served).
package com.ximalaya.ting.android.opensdk.model.advertis;

/**
 * An ad. The stand-in plays no ads, so none is ever made.
 */
public class Advertis {
    private String name;

    public String getName() { return name; }
}
