/*
 * Shows search results for a text query as a six-column album grid, with a progress bar while a
 * fresh search loads. The query comes from the fragment arguments set by newInstance. onStart
 * requests a page only when no albums are held, and onDetach clears everything so the next start
 * reloads from page 1. getData asks for pages of 18 and appends each accepted reply to both the
 * adapter and allAlbumList. The selection listener requests the next page near the bottom until
 * the loaded count reaches the reported total, and reSearch swaps the query and starts again from
 * page 1.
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

import com.mivofen.ximalaya.activity.AlbumDetailActivity;
import com.mivofen.ximalaya.presenter.AlbumPresenter;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SearchResultAlbumFragment extends LoadMoreVerticalGridFragment {

    /**
     * Built from getClass, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();
    private static final int NUM_COLUMNS = 6;
    private static final int DEFAULT_PAGE_SIZE = 18;

    /**
     * Created when the field is initialised, so it exists before setupFragment binds it and before
     * any reply appends to it.
     */
    private ArrayObjectAdapter adapter = new ArrayObjectAdapter(new AlbumPresenter());
    /**
     * Holds the albums in adapter order, plus the total count that the selection listener compares
     * against.
     */
    AlbumList allAlbumList = new AlbumList();
    int currentPage = 1;

    private String searchText;
    public static final String SEARCH_TEXT = "search_text";

    private boolean firstLoad;

    /**
     * Stores the query under SEARCH_TEXT; onCreate reads it back from these arguments, so they
     * must be present.
     */
    public static SearchResultAlbumFragment newInstance(String searchText){
        Bundle args = new Bundle();
        SearchResultAlbumFragment fragment = new SearchResultAlbumFragment();

        args.putString(SEARCH_TEXT, searchText);

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);



        allAlbumList.setAlbums(new ArrayList<Album>());

        Bundle arguments = getArguments();
        searchText = arguments.getString(SEARCH_TEXT);
        setupFragment();
    }



    @Override
    public void onStart() {
        super.onStart();
        // An empty list is the signal to load. After onDetach has cleared the data, the next start
        // fetches page 1 again, and a search that returned nothing is requested again on each
        // start.
        if(allAlbumList.getAlbums().isEmpty()){
            getData(currentPage);
            showProgressBar();
        }
    }

    @Override
    public void onDetach() {
        clearData();
        Log.d(TAG, "onDetach: ");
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

    void getData(int currentPage, String searchText) {
        // The page size goes on the shared CommonRequest instance rather than into the map.
        CommonRequest.getInstanse().setDefaultPagesize(DEFAULT_PAGE_SIZE);
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(currentPage));
        map.put("q", searchText);
        pendingRequest = map;
        CommonRequest.getSearchedAlbums(map, new IDataCallBack<SearchAlbumList>() {
            @Override
            public void onSuccess(SearchAlbumList albums) {
                if (!isAwaitedReply(map)) {
                    return;
                }
                // The first accepted reply hides the bar, whether the request came from onStart,
                // reSearch or paging.
                if(isProgressBarShowing()){
                    hideProgressBar();
                }

                Log.d(TAG, albums.getAlbums().size() + "total page" + albums.getTotalPage() );
                for (Album a : albums.getAlbums()) {
                    Log.d(TAG, "album name=" + a.getAlbumTitle());
                }

                // Appends after the albums already held: with 18 held, the next page is inserted
                // at index 18.
                adapter.addAll(allAlbumList.getAlbums().size(), albums.getAlbums());
                allAlbumList.getAlbums().addAll(albums.getAlbums());
                allAlbumList.setTotalPage(albums.getTotalPage());
                allAlbumList.setTotalCount(albums.getTotalCount());
            }

            @Override
            public void onError(int i, String s) {
                Log.e(TAG, s);
                if (!isAwaitedReply(map)) {
                    return;
                }
                hideProgressBar();
                // currentPage here is the parameter of the failed request, so a failed page 3 sets
                // the field back to 2, and a failed page 1 leaves it at 1.
                if (currentPage > 1) {
                    // The failed page is asked for again by the next selection in the last row.
                    SearchResultAlbumFragment.this.currentPage = currentPage - 1;
                }
            }
        });
    }

    /**
     * Also drops pendingRequest, so an earlier request no longer blocks paging, and resets
     * currentPage to 1.
     */
    private void clearData(){
        allAlbumList.getAlbums().clear();
        allAlbumList.setCurrentPage(0);
        allAlbumList.setTotalCount(0);
        adapter.clear();
        currentPage = 1;
        pendingRequest = null;
    }

    /**
     * The old results are removed before the new query is sent, so the grid is empty while the
     * progress bar shows.
     */
    public void reSearch(String searchText){
        showProgressBar();
        clearData();
        this.searchText = searchText;
        currentPage =1;
        firstLoad = true;
        getData(currentPage);
    }

    public void getData(int currentPage){
        getData(currentPage, searchText);
    }


    void setupFragment() {
        VerticalGridPresenter gridPresenter = new VerticalGridPresenter(FocusHighlight.ZOOM_FACTOR_LARGE);

        gridPresenter.setNumberOfColumns(NUM_COLUMNS);
        setGridPresenter(gridPresenter);

        setAdapter(adapter);
        setOnItemViewSelectedListener(new OnItemViewSelectedListener() {
            @Override
            public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                                       RowPresenter.ViewHolder rowViewHolder, Row row) {
                int itemCount = mGridViewHolder.getGridView().getLayoutManager().getItemCount();
                // Besides the last-row check, paging stops once the adapter holds the reported
                // total. With a total of 40 and 36 loaded, selecting position 30 gives 36 and
                // requests the next page; once all 40 are loaded, nothing more is requested.
                if(mSelectedPosition + NUM_COLUMNS >= itemCount && mSelectedPosition != 0 && itemCount < allAlbumList.getTotalCount() && pendingRequest == null){
                    currentPage ++;
                    getData(currentPage);
                }
            }
        });

        setOnItemViewClickedListener(new OnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
                Album a = (Album) item;
                AlbumDetailActivity.startThisActivity(getActivity(), a);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The values are raw pixels: 16 of padding on each side, 24 between columns and 50 between
        // rows.
        mGridViewHolder.getGridView().setPadding(16, 16, 16, 16);
        mGridViewHolder.getGridView().setHorizontalMargin(24);
        mGridViewHolder.getGridView().setVerticalMargin(50);
    }
}
