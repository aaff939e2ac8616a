/*
 * Shows track search results in a six-column Leanback grid and loads them page by page through the
 * Ximalaya open SDK. newInstance stores the query in the arguments, onCreate reads it and builds
 * the grid, and onStart fetches the first page when nothing is loaded yet. Each reply is appended
 * both to the grid adapter and to allTrackList. The total count in allTrackList decides whether
 * the selection listener asks for another page once focus reaches the last row. reSearch and
 * onDetach reset the lists, the page counter and pendingRequest together.
 */
package com.mivofen.ximalaya.myleanback;

import android.os.Bundle;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridPresenter;
import android.util.Log;
import android.view.View;

import com.mivofen.ximalaya.activity.PlayingActivity;
import com.mivofen.ximalaya.presenter.TrackPresenter;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.SearchTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultTrackFragment extends LoadMoreVerticalGridFragment {
    private final String TAG = this.getClass().getSimpleName();
    /**
     * 18 tracks per page fill exactly three rows of NUM_COLUMNS; the value is also set as the
     * SDK's default page size before each search.
     */
    private static final int DEFAULT_PAGE_SIZE = 18;
    private static final int NUM_COLUMNS = 6;
    public static final String SEARCH_TEXT = "search_text";

    private String searchText;
    private ArrayObjectAdapter adapter;
    /**
     * Mirrors the adapter's contents in the same order; its size is the insert index for the next
     * page and its total count is the upper bound for paging.
     */
    TrackList allTrackList = new TrackList();
    /**
     * 1-based number of the last page asked for; the selection listener increments it and a failed
     * later page rolls it back.
     */
    int currentPage = 1;
    private boolean firstLoad;


    public static SearchResultTrackFragment newInstance(String searchText) {
        Bundle args = new Bundle();
        SearchResultTrackFragment fragment = new SearchResultTrackFragment();
        args.putString(SEARCH_TEXT, searchText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // The track list must exist before onStart calls isEmpty on it; getArguments is null
        // unless the fragment got arguments, as newInstance gives it, and then the next line
        // throws.
        allTrackList.setTracks(new ArrayList<Track>());
        searchText=getArguments().getString(SEARCH_TEXT);
        setupFragment();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Fetching only when empty keeps a stop and restart from loading page 1 again on top of
        // the pages already shown; onDetach empties the list so a reattached fragment starts over.
        if (allTrackList.getTracks().isEmpty()){
            getData(currentPage);
            showProgressBar();
        }
    }

    @Override
    public void onDetach() {
        Log.d(TAG, "onDetach: ");
        clearData();
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: ");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView: ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
    }



    void getData(int page, String searchText) {
        // The page size is set on the shared CommonRequest singleton, so it also applies to later
        // requests made through it.
        CommonRequest.getInstanse().setDefaultPagesize(DEFAULT_PAGE_SIZE);
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("q", searchText);
        // Kept so both callbacks can check through isAwaitedReply that a reply belongs to this
        // map; while it is non-null the selection listener requests nothing more.
        pendingRequest = map;
        CommonRequest.getSearchedTracks(map, new IDataCallBack<SearchTrackList>() {
            @Override
            public void onSuccess(SearchTrackList searchTrackList) {
                if (!isAwaitedReply(map)) {
                    return;
                }
                if (isProgressBarShowing()) {
                    hideProgressBar();
                }
                // The insert index is read before allTrackList grows, so page 2 goes in at index
                // 18 after the first 18 tracks; the next line keeps allTrackList the same length
                // as the adapter.
                adapter.addAll(allTrackList.getTracks().size(), searchTrackList.getTracks());
                allTrackList.getTracks().addAll(searchTrackList.getTracks());
                allTrackList.setTotalPage(searchTrackList.getTotalPage());
                allTrackList.setTotalCount(searchTrackList.getTotalCount());
            }

            @Override
            public void onError(int i, String s) {
                Log.e(TAG, s);
                if (!isAwaitedReply(map)) {
                    return;
                }
                hideProgressBar();
                if (page > 1) {
                    // The failed page is asked for again by the next selection in the last row.
                    currentPage = page - 1;
                }
            }
        });
    }


    private void clearData(){
        // pendingRequest is cleared along with the lists so the selection listener may ask for
        // pages again.
        allTrackList.getTracks().clear();
        allTrackList.setCurrentPage(0);
        allTrackList.setTotalCount(0);
        adapter.clear();
        currentPage = 1;
        pendingRequest = null;
    }


    public void reSearch(String searchText) {
        // The old results are dropped before the new query is stored, so page 1 of the new search
        // fills the grid from index 0.
        showProgressBar();
        clearData();
        this.searchText =searchText;
        currentPage =1;
        firstLoad = true;
        getData(currentPage);
    }

    public void getData(int currentPage) {
        getData(currentPage, searchText);
    }

    void setupFragment() {
        VerticalGridPresenter gridPresenter = new VerticalGridPresenter(FocusHighlight.ZOOM_FACTOR_LARGE);
        gridPresenter.setNumberOfColumns(NUM_COLUMNS);
        setGridPresenter(gridPresenter);
        adapter = new ArrayObjectAdapter(new TrackPresenter());
        setAdapter(adapter);
        setOnItemViewSelectedListener(new OnItemViewSelectedListener() {

            @Override
            public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                                       RowPresenter.ViewHolder rowViewHolder, Row row) {
                int count = mGridViewHolder.getGridView().getLayoutManager().getItemCount();
                // load the next page once the selection reaches the last row
                if (mSelectedPosition + NUM_COLUMNS >= count&&mSelectedPosition!=0&&pendingRequest==null) {
                    // Stops once every track the search reported is in the grid, for example 36 of
                    // 36.
                    if (count < allTrackList.getTotalCount()) {
                        currentPage ++;
                        getData(currentPage);
                    }
                }
            }
        });

        setOnItemViewClickedListener(new OnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                      RowPresenter.ViewHolder rowViewHolder, Row row) {
                Track track = (Track) item;
                List<Track> playTrack = new ArrayList<Track>();
                playTrack.add(track);
                XmPlayerManager mPlayerManager = XmPlayerManager.getInstance(getActivity());
                // The player gets a list holding only the clicked track, started at index 0,
                // before the playing screen opens.
                mPlayerManager.playList(playTrack, 0);
                PlayingActivity.startThisActivity(getActivity());
            }
        });

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Padding and margins are in pixels and set the gaps around and between the track cards.
        mGridViewHolder.getGridView().setPadding(16, 16, 16, 16);
        mGridViewHolder.getGridView().setHorizontalMargin(24);
        mGridViewHolder.getGridView().setVerticalMargin(50);
    }

}
