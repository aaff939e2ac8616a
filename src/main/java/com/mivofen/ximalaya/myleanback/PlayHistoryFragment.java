/*
 * Shows up to 100 recently played tracks in a six-column leanback grid. setupFragment reads the
 * local history rows newest first, builds placeholder tracks and a comma-joined id string, then
 * asks the SDK for those tracks in one batch request. The batch reply replaces the track list and
 * becomes the grid's adapter. The click listener looks the chosen track up in that same list by
 * data id and hands the whole list to the player from that index.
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

import com.mivofen.ximalaya.activity.PlayHistoryActivity;
import com.mivofen.ximalaya.activity.PlayingActivity;
import com.mivofen.ximalaya.bean.PlayHistory;
import com.mivofen.ximalaya.presenter.TrackPresenter;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.BatchTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * Displays a grid of recently played tracks.
 */
public class PlayHistoryFragment extends WidthVerticalGridFragment {
    private static final String TAG = PlayHistoryFragment.class.getSimpleName();
    private static final int NUM_COLUMNS = 6;
    private ArrayObjectAdapter adapter;


    /**
     * Shared between the batch reply and the click listener; it holds the locally built tracks
     * until onSuccess swaps in the server's list.
     */
    private List<Track> tracks = new ArrayList<>();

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


        // LitePal query that returns the newest dates first and is capped at 100 rows.
        List<PlayHistory> playHistories = DataSupport.order("date desc").limit(100).find(PlayHistory.class);

        for (Track track:tracks){
            Log.d(TAG, track.toString());
        }
        // This cast requires the host to be a PlayHistoryActivity. Execution continues after
        // showEmpty, so an empty history still sends a batch request with an empty id string.
        if(playHistories.isEmpty()){
            PlayHistoryActivity activity = (PlayHistoryActivity) getActivity();
            activity.showEmpty();
        }

        String ids = "";
        for(PlayHistory playHistory : playHistories)
        {
            Track track = new Track();
            track.setDataId(playHistory.getDataId());
            track.setCoverUrlLarge(playHistory.getCoverUrlLarge());
            track.setTrackTitle(playHistory.getTrackTitle());
            tracks.add(track);


            // Each id gets a trailing comma, so data ids 5 and 9 give "5,9,".
            ids += playHistory.getDataId() + ",";
        }

        Map<String, String> map = new HashMap<>();
        map.put("ids", ids);
        // On error only a log line is written and no adapter is set, so the grid stays empty.
        CommonRequest.getBatchTracks(map, new IDataCallBack<BatchTrackList>() {
            @Override
            public void onSuccess(BatchTrackList batchTrackList) {
                tracks = batchTrackList.getTracks();
                adapter = new ArrayObjectAdapter(new TrackPresenter());
                adapter.addAll(0, tracks);
                setAdapter(adapter);
            }

            @Override
            public void onError(int i, String s) {
                Log.d(TAG, "onError: " + i + s);
            }
        });


        setOnItemViewClickedListener(new OnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
                if(tracks.isEmpty()){
                    return;
                }

                Track track = (Track)item;

                // Finding the index by data id lets playList start at the clicked track while
                // keeping the rest of the list queued: for ids 7, 3, 9, a click on 3 plays from
                // index 1.
                for(int i = 0; i <tracks.size(); i++){
                    if(track.getDataId() == tracks.get(i).getDataId()){
                        XmPlayerManager player = XmPlayerManager.getInstance(getActivity());
                        player.playList(tracks, i);
                        PlayingActivity.startThisActivity(getActivity());
                        return;
                    }
                }

            }
        });
    }

    /**
     * Empties the adapter that the batch reply installed.
     */
    public void clear(){
        adapter.clear();
    }
}
