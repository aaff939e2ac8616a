// Stand-in for the platform SDK's class of this name, written for this project (the SDK is not served).
package com.ximalaya.ting.android.opensdk.model.track;

/**
 * One page of tracks found by a search.
 */
public class SearchTrackList extends TrackList {
}
