/*
 * Binds Album items to focusable OrderedAlbumView cards showing the title, how long ago the album
 * was updated, and a cover loaded with Picasso from the large URL or else the middle one.
 * getUpdateBeforeTime measures the gap from the update time to the current clock, and
 * formatLongTime turns that gap into whole days or whole hours.
 */
package com.mivofen.ximalaya.presenter;

import androidx.leanback.widget.Presenter;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.mivofen.ximalaya.presenter.view.OrderedAlbumView;
import com.squareup.picasso.Picasso;
import com.ximalaya.ting.android.opensdk.model.album.Album;

public class OrderedAlbumPresenter extends Presenter {
    private final String TAG = this.getClass().getSimpleName();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        Log.d(TAG, "onCreateViewHolder");
        OrderedAlbumView orderedAlbumView = new OrderedAlbumView(parent.getContext());
        orderedAlbumView.setFocusable(true);
        orderedAlbumView.setFocusableInTouchMode(true);
        return new ViewHolder(orderedAlbumView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        Album album = (Album) item;
        OrderedAlbumView albumView = (OrderedAlbumView) viewHolder.view;
        albumView.textView.setText(album.getAlbumTitle());
        albumView.updateBeforeTime.setText(getUpdateBeforeTime(album.getUpdatedAt()));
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
        OrderedAlbumView albumView = (OrderedAlbumView) viewHolder.view;
        albumView.cover.setImageDrawable(null);
    }

    /**
     * Treats getUpdatedAt as milliseconds since the epoch, the same base as
     * System.currentTimeMillis.
     */
    private String getUpdateBeforeTime(long updateTime) {
        long timeDif = System.currentTimeMillis() - updateTime;
        return formatLongTime(timeDif);
    }

    private String formatLongTime(long timeLong) {
        String timeStr = "";
        // Whole days are tried first: a gap of 90,000,000 ms is 1 day, so hours are not shown;
        // 7,200,000 ms is 0 days and falls through to 2 hours.
        long count = timeLong / (24 * 3600 * 1000);
        if (count > 0) {
            timeStr = count + "天";
        } else {
            count = timeLong / (3600 * 1000);
            if (count > 0) {
                timeStr = count + "小时";
            } else {
                // Gaps under one hour, and negative gaps from an update time ahead of the clock,
                // all show as 1 hour, since the divisions truncate toward zero.
                timeStr = "1小时";
            }
        }
        timeStr += "前更新";
        return timeStr;
    }
}
