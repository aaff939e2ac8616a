/*
 * Lists albums for a category and tag in a six-column grid and loads further pages as focus
 * reaches the bottom. loadData records the category and tag, resets the page to 1 and sets
 * firstLoad, and then getData requests that page with a page size of 18. The first accepted reply
 * of a new query clears the old results before appending, so the previous grid stays visible until
 * replacements arrive; later replies only append. The selection listener requests the next page
 * when none is pending and the page number stays within the total page count of the last reply.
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

import com.mivofen.ximalaya.activity.AlbumDetailActivity;
import com.mivofen.ximalaya.presenter.AlbumPresenter;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 分类结果列表
 */
public class SearchOutVerticalGridFragment extends LoadMoreVerticalGridFragment {

    private static final String TAG = SearchOutVerticalGridFragment.class.getSimpleName();
    private static final int NUM_COLUMNS = 6;
    private ArrayObjectAdapter adapter;

    /**
     * Holds the shown albums in adapter order, plus the totals from the latest reply.
     */
    AlbumList allAlbumList = new AlbumList();
    int currentPage = 1;

    private String tag;
    private long categoryId;
    /**
     * Set by reset; the next accepted reply clears the adapter and allAlbumList once, then turns
     * the flag off.
     */
    private boolean firstLoad;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);



        allAlbumList.setAlbums(new ArrayList<Album>());
        setupFragment();
    }

    void getData(int currentPage, long categoryId, String tag) {
        // The page size is a setting of the shared CommonRequest instance, not a key in this
        // request's map.
        CommonRequest.getInstanse().setDefaultPagesize(18);
        Map<String, String> map = new HashMap<>();
        map.put("category_id", String.valueOf(categoryId));
        map.put("tag_name", tag);
        map.put("page", String.valueOf(currentPage));
        // While pendingRequest is set, the selection listener starts no further page.
        pendingRequest = map;
        CommonRequest.getAlbums(map, new IDataCallBack<AlbumList>() {
            @Override
            public void onSuccess(AlbumList albums) {
                if (!isAwaitedReply(map)) {
                    return;
                }
                Log.d(TAG, albums.getAlbums().size() + "total page" + albums.getTotalPage() );
                for (Album a : albums.getAlbums()) {
                    Log.d(TAG, "album name=" + a.getAlbumTitle());
                }
                // Clearing here rather than in loadData keeps the old albums on screen until the
                // new query answers; if that reply fails, the old results remain.
                if(firstLoad){
                    adapter.clear();
                    clearData();
                    firstLoad = false;
                }

                // The insert index equals the count already held, so a second page of 18 goes in
                // at index 18.
                adapter.addAll(allAlbumList.getAlbums().size(), albums.getAlbums());
                allAlbumList.getAlbums().addAll(albums.getAlbums());
                allAlbumList.setTotalPage(albums.getTotalPage());
                allAlbumList.setTotalCount(albums.getTotalCount());
                allAlbumList.setCurrentPage(albums.getCurrentPage());
            }

            @Override
            public void onError(int i, String s) {
                Log.e("runrun", s);
                if (!isAwaitedReply(map)) {
                    return;
                }
                // The failed page is asked for again by the next selection in the last row.
                SearchOutVerticalGridFragment.this.currentPage--;
            }
        });
    }

    /**
     * Unlike reset, this leaves currentPage and the query untouched.
     */
    private void clearData(){
        allAlbumList.getAlbums().clear();
        allAlbumList.setCurrentPage(0);
        allAlbumList.setTotalCount(0);
        allAlbumList.setTotalPage(0);
    }

    /**
     * Prepares a new query without touching the grid; clearing waits for the first accepted reply.
     */
    private void reset(long categoryId, String tag){
        currentPage =1;
        this.categoryId = categoryId;
        this.tag = tag;
        firstLoad =true;
    }

    public void loadData(long categoryId, String tag){
        reset(categoryId, tag);
        getData(currentPage, categoryId, tag);
    }

    private void getData(int currentPage){
        getData(currentPage, categoryId, tag);
    }


    void setupFragment() {
        VerticalGridPresenter gridPresenter = new VerticalGridPresenter(FocusHighlight.ZOOM_FACTOR_LARGE);

        gridPresenter.setNumberOfColumns(NUM_COLUMNS);
        setGridPresenter(gridPresenter);

        adapter = new ArrayObjectAdapter(new AlbumPresenter());
        setAdapter(adapter);
        setOnItemViewSelectedListener(new OnItemViewSelectedListener() {
            @Override
            public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                                       RowPresenter.ViewHolder rowViewHolder, Row row) {
                int itemCount = mGridViewHolder.getGridView().getLayoutManager().getItemCount();
                // Triggers when the selection is within the last NUM_COLUMNS positions: with 18
                // items, positions 12 to 17 qualify, except that position 0 is excluded.
                if(mSelectedPosition + NUM_COLUMNS >= itemCount && mSelectedPosition != 0 && pendingRequest == null){
                    currentPage ++;
                    // Pages beyond the total page count of the last reply are not requested.
                    if(currentPage <= allAlbumList.getTotalPage()){
                        getData(currentPage);
                    }
                }


            }
        });

        setOnItemViewClickedListener(new OnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
                // Opens the detail screen for the clicked album.
                Album a = (Album) item;
                AlbumDetailActivity.startThisActivity(getActivity(), a);
            }
        });
    }


}
