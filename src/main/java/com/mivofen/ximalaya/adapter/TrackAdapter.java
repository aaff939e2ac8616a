/*
 * List adapter over tracks: getView shows each track's title in item_adapter_text, reusing the
 * recycled row through ItemsAdapter.textView.
 */
package com.mivofen.ximalaya.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mivofen.ximalaya.R;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

/**
 * Track titles for the track popup's ListView, one row each.
 */
public class TrackAdapter extends ItemsAdapter<Track> {

    public TrackAdapter(Context context, List<Track> tracks) {
        super(context, tracks);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the title is shown; getItem still returns the whole Track for the position.
        return textView(R.layout.item_adapter_text, convertView, parent, items.get(position).getTrackTitle());
    }
}
