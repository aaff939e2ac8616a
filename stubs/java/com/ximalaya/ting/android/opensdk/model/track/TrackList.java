// Stand-in for the platform SDK's class of this name, written for this project (the SDK is not served).
package com.ximalaya.ting.android.opensdk.model.track;

/**
 * One page of an album's tracks.
 */
public class TrackList extends CommonTrackList {
    private String albumTitle;

    public String getAlbumTitle() { return albumTitle; }

    public void setAlbumTitle(String albumTitle) { this.albumTitle = albumTitle; }
}
