/*
 * Start screen: onCreate inflates activity_main, binds the seven section buttons through Butter
 * Knife and adds an OrderedAlbumFragment into main_ordered_albums. Each button method starts a
 * section's screen with this activity as the caller. onRestart swaps in a fresh
 * OrderedAlbumFragment, and onResume wires the player bar's collect button, using the isCollect
 * and soundName fields inherited from the base class.
 */
package com.mivofen.ximalaya.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivofen.ximalaya.R;
import com.mivofen.ximalaya.fragment.OrderedAlbumFragment;

/**
 * The start screen: one button per section, the subscribed albums below them, and the player bar
 * that MainPlayBaseActivity lays over the bottom.
 */
public class MainActivity extends MainPlayBaseActivity {

    /**
     * Replaced rather than reused in onRestart, so the field always names the fragment currently
     * in the container.
     */
    OrderedAlbumFragment orderedAlbumFragment = new OrderedAlbumFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView: the binder looks the buttons up in the inflated layout and
        // throws if one is missing.
        ButterKnife.bind(this);
        getFragmentManager().beginTransaction().add(R.id.main_ordered_albums, orderedAlbumFragment).commit();
    }

    /**
     * Back from another screen: a new fragment reads the subscriptions as they are now.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        orderedAlbumFragment = new OrderedAlbumFragment();
        // replace removes the old fragment from the container before adding the new one, so only
        // one list is shown.
        getFragmentManager().beginTransaction().replace(R.id.main_ordered_albums, orderedAlbumFragment).commit();
    }

    @Override
    protected void onResume() {
        // The base onResume runs first because it looks up isCollect, so the listener goes on the
        // view it has just found; a new listener replaces the old one, so one click never runs
        // transCollectState twice.
        super.onResume();
        // The base class looks up the bar's buttons on every resume but leaves collect unwired.
        isCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transCollectState();
            }
        });
    }

    /**
     * Keeps the bar's title in step when the player switches sounds.
     */
    @Override
    void setCurrentTrackName(String trackName) {
        soundName.setText(trackName);
    }

    @OnClick(R.id.main_recommend)
    void openRecommend() {
        RecommendActivity.startThisActivity(this);
    }

    @OnClick(R.id.main_album_category)
    void openAlbumCategory() {
        AlbumCategoryActivity.startThisActivity(this);
    }

    @OnClick(R.id.main_anchor_category)
    void openAnchorCategory() {
        AnchorCategoryActivity.startThisActivity(this);
    }

    @OnClick(R.id.main_search)
    void openSearch() {
        SearchActivity.startThisActivity(this);
    }

    @OnClick(R.id.main_guess_like)
    void openGuessLike() {
        PlayGuessLikeActivity.startThisActivity(this);
    }

    @OnClick(R.id.main_favorite)
    void openFavorite() {
        FavoriteActivity.startThisActivity(this);
    }

    @OnClick(R.id.main_play_history)
    void openPlayHistory() {
        PlayHistoryActivity.startThisActivity(this);
    }
}
