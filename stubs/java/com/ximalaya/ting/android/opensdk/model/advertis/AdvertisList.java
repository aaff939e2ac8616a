// Stand-in for the platform SDK's class of this name, written for this project (the SDK is not served).
package com.ximalaya.ting.android.opensdk.model.advertis;

/**
 * The ads of a sound. The stand-in plays no ads, so none is ever made.
 */
public class AdvertisList {
}
