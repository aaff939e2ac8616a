/*
 * Turns Album items into focusable AlbumView cards for Leanback rows and grids. Binding sets the
 * title and loads the large cover with Picasso, falling back to the middle cover; unbinding clears
 * the image so a recycled card does not keep the last album's cover.
 */
package com.mivofen.ximalaya.presenter;

import androidx.leanback.widget.Presenter;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.mivofen.ximalaya.presenter.view.AlbumView;
import com.squareup.picasso.Picasso;
import com.ximalaya.ting.android.opensdk.model.album.Album;

public class AlbumPresenter extends Presenter {
    private final String TAG = this.getClass().getSimpleName();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        Log.d(TAG, "onCreateViewHolder");
        AlbumView albumView = new AlbumView(parent.getContext());
        // Focusable views let the D-pad move the selection onto each card.
        albumView.setFocusable(true);
        albumView.setFocusableInTouchMode(true);
        return new ViewHolder(albumView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        Album album = (Album) item;
        AlbumView albumView = (AlbumView) viewHolder.view;
        albumView.textView.setText(album.getAlbumTitle());
        // With neither cover URL set, no image is requested for the cover.
        if (!TextUtils.isEmpty(album.getCoverUrlLarge())) {
            Log.d(TAG, "movie.getCoverUrlLarge()" + album.getCoverUrlLarge());
            Picasso.with(viewHolder.view.getContext()).load(album.getCoverUrlLarge()).into(albumView.cover);
        } else if (!TextUtils.isEmpty(album.getCoverUrlMiddle())) {
            Picasso.with(viewHolder.view.getContext()).load(album.getCoverUrlMiddle()).into(albumView.cover);
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        Log.d(TAG, "onUnbindViewHolder");
        AlbumView albumView = (AlbumView) viewHolder.view;
        albumView.cover.setImageDrawable(null);
    }

}
