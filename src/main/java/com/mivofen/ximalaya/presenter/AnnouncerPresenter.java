/*
 * Turns Announcer items into focusable AnnouncerView cards: the nickname goes into the text view
 * and a non-empty avatar URL is loaded into the cover with Picasso. onUnbindViewHolder sets the
 * cover to null so recycled cards drop the previous avatar.
 */
package com.mivofen.ximalaya.presenter;

import androidx.leanback.widget.Presenter;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.mivofen.ximalaya.presenter.view.AnnouncerView;
import com.squareup.picasso.Picasso;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;

public class AnnouncerPresenter extends Presenter {
    private static final String TAG = "AnnouncerPresenter";
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        Log.d(TAG, "onCreateViewHolder");
        AnnouncerView announcerView = new AnnouncerView(parent.getContext());
        // Lets the D-pad select the card.
        announcerView.setFocusable(true);
        announcerView.setFocusableInTouchMode(true);
        return new ViewHolder(announcerView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        Announcer announcer = (Announcer) item;
        AnnouncerView announcerView = (AnnouncerView) viewHolder.view;
        announcerView.textView.setText(announcer.getNickname());
        // An empty or null URL skips the Picasso request; the nickname is still set.
        if (!TextUtils.isEmpty(announcer.getAvatarUrl())) {
            Log.d(TAG, "movie.getCoverUrlLarge()" + announcer.getAnnouncerId());
            Picasso.with(viewHolder.view.getContext()).load(announcer.getAvatarUrl()).into(announcerView.cover);
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        Log.d(TAG, "onUnbindViewHolder");
        AnnouncerView announcerView = (AnnouncerView) viewHolder.view;
        announcerView.cover.setImageDrawable(null);
    }
}
