/*
 * Track-title adapter that keeps TrackAdapter's behaviour unchanged; it adds only a constructor,
 * so TrackAdapter.getView builds the rows.
 */
package com.mivofen.ximalaya.adapter;

import android.content.Context;

import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

/**
 * Track titles of the player's play list, one row each, for the play-list popup's ListView.
 */
public class PlayListTrackAdapter extends TrackAdapter {

    public PlayListTrackAdapter(Context context, List<Track> tracks) {
        super(context, tracks);
    }
}
