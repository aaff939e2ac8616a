// Stand-in for the platform SDK's class of this name, written for this project (the SDK is not served).
package com.ximalaya.ting.android.opensdk.model.track;

import com.ximalaya.ting.android.opensdk.model.PagedList;

import java.util.List;

/**
 * A list of tracks; the player's play list is one.
 */
public class CommonTrackList extends PagedList {
    private List<Track> tracks;

    public List<Track> getTracks() { return tracks; }

    public void setTracks(List<Track> tracks) { this.tracks = tracks; }
}
