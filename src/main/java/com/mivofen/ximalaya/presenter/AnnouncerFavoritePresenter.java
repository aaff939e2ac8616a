/*
 * Turns Announcer items into focusable AnnouncerFavoriteView cards showing the nickname and, when
 * an avatar URL is set, the avatar loaded by Picasso. Unbinding clears the avatar image so a
 * recycled card shows no stale picture. Apart from the view class it builds, it does the same as
 * AnnouncerPresenter.
 */
package com.mivofen.ximalaya.presenter;

import androidx.leanback.widget.Presenter;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.mivofen.ximalaya.presenter.view.AnnouncerFavoriteView;
import com.squareup.picasso.Picasso;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;

public class AnnouncerFavoritePresenter extends Presenter {
    private static final String TAG = "AnnFavoritePresenter";
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        Log.d(TAG, "onCreateViewHolder");
        AnnouncerFavoriteView announcerFavoriteView = new AnnouncerFavoriteView(parent.getContext());
        // Focus is needed for the D-pad to select the card.
        announcerFavoriteView.setFocusable(true);
        announcerFavoriteView.setFocusableInTouchMode(true);
        return new ViewHolder(announcerFavoriteView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        Announcer announcer = (Announcer) item;
        AnnouncerFavoriteView announcerFavoriteView = (AnnouncerFavoriteView) viewHolder.view;
        announcerFavoriteView.textView.setText(announcer.getNickname());
        // Without an avatar URL nothing is loaded, so the image stays as the last unbind left it.
        if (!TextUtils.isEmpty(announcer.getAvatarUrl())) {
            Log.d(TAG, "movie.getCoverUrlLarge()" + announcer.getAnnouncerId());
            Picasso.with(viewHolder.view.getContext()).load(announcer.getAvatarUrl()).into(announcerFavoriteView.cover);
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        Log.d(TAG, "onUnbindViewHolder");
        AnnouncerFavoriteView announcerFavoriteView = (AnnouncerFavoriteView) viewHolder.view;
        announcerFavoriteView.cover.setImageDrawable(null);
    }
}
