/*
 * Shows favorite announcers and favorite tracks, read from the local LitePal database, together in
 * one six-column grid. Tracks are wrapped as Announcer objects with kind "track" so one presenter
 * can draw both; announcers come first, then tracks. The track ids are also sent in one batch
 * request, and its full Track list is kept for playback. A click opens the announcer's page or
 * plays the batch list from the chosen track.
 */
package com.mivofen.ximalaya.myleanback;

import android.os.Bundle;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridPresenter;
import android.util.Log;

import com.mivofen.ximalaya.activity.AnchorDetailActivity;
import com.mivofen.ximalaya.activity.FavoriteActivity;
import com.mivofen.ximalaya.activity.PlayingActivity;
import com.mivofen.ximalaya.bean.FavoriteAnnouncer;
import com.mivofen.ximalaya.bean.FavoriteTrack;
import com.mivofen.ximalaya.presenter.AnnouncerFavoritePresenter;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;
import com.ximalaya.ting.android.opensdk.model.track.BatchTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class FavoriteFragment extends WidthVerticalGridFragment {
    private static final int NUM_COLUMNS = 6;
    private final static String TAG = FavoriteFragment.class.getSimpleName();
    private ArrayObjectAdapter adapter;
    /**
     * Filled only by the batch reply, so it stays empty until then or after an error.
     */
    private List<Track> tracks = new ArrayList<>();
    /**
     * Grid items in display order: stored announcers first, then wrapped tracks.
     */
    private List<Announcer> announcers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setupFragment();
    }

    void setupFragment() {
        VerticalGridPresenter gridPresenter = new VerticalGridPresenter(FocusHighlight.ZOOM_FACTOR_LARGE);
        gridPresenter.setNumberOfColumns(NUM_COLUMNS);
        setGridPresenter(gridPresenter);
        List<FavoriteTrack> dataFavoriteTracks = DataSupport.findAll(FavoriteTrack.class);
        List<FavoriteAnnouncer> dataFavoriteAnnouncers = DataSupport.findAll(FavoriteAnnouncer.class);
        for (FavoriteAnnouncer favoriteAnnouncer : dataFavoriteAnnouncers) {
            Announcer announcer = new Announcer();
            announcer.setNickname(favoriteAnnouncer.getNickname());
            announcer.setAvatarUrl(favoriteAnnouncer.getAvatarUrl());
            announcer.setAnnouncerId(favoriteAnnouncer.getAnnouncerId());
            // The stored kind decides what a click does; only "announcer" opens the detail page.
            announcer.setKind(favoriteAnnouncer.getKind());
            announcers.add(announcer);
        }
        String ids = "";
        for (FavoriteTrack favoriteTrack : dataFavoriteTracks) {
            Log.d(TAG, favoriteTrack.getTrackTitle() + "titledata id=" + favoriteTrack.getDataId());
            Announcer announcer = new Announcer();
            announcer.setNickname(favoriteTrack.getTrackTitle());
            announcer.setAvatarUrl(favoriteTrack.getCoverUrlLarge());
            // The track's data id is stored as the announcer id so that a click can match it
            // against the batch reply.
            announcer.setAnnouncerId(favoriteTrack.getDataId());
            announcer.setKind("track");
            announcers.add(announcer);
            // Builds comma-joined ids with a trailing comma; e.g. tracks 11 and 22 give "11,22,".
            ids += favoriteTrack.getDataId() + ",";
        }
        // The host must be a FavoriteActivity for this cast, and setup goes on after the empty
        // state is shown.
        if (announcers.isEmpty()) {
            FavoriteActivity act = (FavoriteActivity) getActivity();
            act.showEmpty();
        }
        Map<String, String> map = new HashMap<>();
        map.put("ids", ids);
        CommonRequest.getBatchTracks(map, new IDataCallBack<BatchTrackList>() {
            @Override
            public void onSuccess(BatchTrackList trackList) {
                // Replaces the list with the tracks in the reply's order, and that order becomes
                // the play queue.
                tracks = trackList.getTracks();
            }

            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "onError: " + i + s);
            }
        });

        adapter = new ArrayObjectAdapter(new AnnouncerFavoritePresenter());
        // The grid is filled at once from the database, without waiting for the batch reply.
        adapter.addAll(0, announcers);
        setAdapter(adapter);

        setOnItemViewClickedListener(new OnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
                Announcer trackOrAnnouncer = (Announcer) item;
                if ("announcer".equals(trackOrAnnouncer.getKind())) {
                    AnchorDetailActivity.startThisActivity(getActivity(), trackOrAnnouncer);
                } else if ("track".equals(trackOrAnnouncer.getKind())) {
                    // Clicks on tracks do nothing until the batch reply has arrived.
                    if (tracks.isEmpty()) {
                        return;
                    }
                    // Finds the clicked track in the batch list by data id and plays the whole
                    // list from that point, so playback can go on to the other favorites.
                    for (int j = 0; j < tracks.size(); j++) {
                        if (tracks.get(j).getDataId() == trackOrAnnouncer.getAnnouncerId()) {

                            XmPlayerManager playerManager = XmPlayerManager.getInstance(getActivity());
                            playerManager.playList(tracks, j);
                            PlayingActivity.startThisActivity(getActivity());

                        }
                    }
                }
            }
        });
    }
}
