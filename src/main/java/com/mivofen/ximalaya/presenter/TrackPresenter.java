/*
 * Binds Track items to AlbumView cards, the same view AlbumPresenter builds: the track title is
 * shown and the cover comes from the large URL or, failing that, the middle one via Picasso.
 * onUnbindViewHolder nulls the cover image before the view is reused.
 */
package com.mivofen.ximalaya.presenter;

import androidx.leanback.widget.Presenter;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.mivofen.ximalaya.presenter.view.AlbumView;
import com.squareup.picasso.Picasso;
import com.ximalaya.ting.android.opensdk.model.track.Track;

public class TrackPresenter extends Presenter {
    private final String TAG = this.getClass().getSimpleName();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        Log.d(TAG, "onCreateViewHolder");
        AlbumView albumView = new AlbumView(parent.getContext());
        // Makes each card reachable by D-pad focus, which the search grid's selection listener
        // relies on for paging.
        albumView.setFocusable(true);
        albumView.setFocusableInTouchMode(true);
        return new ViewHolder(albumView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        Track track = (Track) item;
        AlbumView albumView = (AlbumView) viewHolder.view;
        albumView.textView.setText(track.getTrackTitle());
        // If both cover URLs are empty no load is started.
        if (!TextUtils.isEmpty(track.getCoverUrlLarge())) {
            Log.d(TAG, "movie.getCoverUrlLarge()" + track.getCoverUrlLarge());
            Picasso.with(viewHolder.view.getContext()).load(track.getCoverUrlLarge()).into(albumView.cover);
        } else if (!TextUtils.isEmpty(track.getCoverUrlMiddle())) {
            Picasso.with(viewHolder.view.getContext()).load(track.getCoverUrlMiddle()).into(albumView.cover);
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        Log.d(TAG, "onUnbindViewHolder");
        AlbumView albumView = (AlbumView) viewHolder.view;
        albumView.cover.setImageDrawable(null);
    }

}
