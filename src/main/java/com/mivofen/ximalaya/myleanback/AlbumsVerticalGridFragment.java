/*
 * Shows albums for one category and tag in a six-column grid and fetches them a page at a time.
 * loadData rewinds the paging state and asks for page 1. Selecting an item near the end of the
 * grid asks for the next page, while that page is within the reported total. Each reply is
 * appended to both the adapter and allAlbumList, and the list's size gives the insert position.
 * Replies for which isAwaitedReply returns false are dropped.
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
import android.widget.ProgressBar;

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
 * 专辑列表 每行6个 加载更多
 */
public class AlbumsVerticalGridFragment extends LoadMoreVerticalGridFragment {
    private static final int NUM_COLUMNS = 6;
    private final static String TAG = AlbumsVerticalGridFragment.class.getSimpleName();
    private ArrayObjectAdapter adapter;
    /**
     * Holds every page received since the last reset, in the same order as the adapter's items.
     * Its total page count limits how far paging goes.
     */
    AlbumList allAlbumList = new AlbumList();
    /**
     * Page last requested. It starts at 1, the selection listener steps it up, and onError steps
     * it back.
     */
    int currentPage=1;
    private ProgressBar mProgressBarView;
    private long categoryId;
    private String tag;
    /**
     * Set by reset so that the first reply for a new query clears the old contents; until that
     * reply arrives, the previous items stay on screen.
     */
    private boolean firstLoad;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        allAlbumList.setAlbums(new ArrayList<Album>());
        setupFragment();
    }

    void getData(int page,long categoryId,String tag) {
        showProgressBar();
        // Each page holds 18 albums, which is three full rows of six.
        CommonRequest.getInstanse().setDefaultPagesize(3*NUM_COLUMNS);
        Map<String, String> map = new HashMap<String, String>();
        map.put("category_id", String.valueOf(categoryId));
        map.put("tag_name", tag);
        map.put("page", String.valueOf(page));
        map.put("calc_dimension", String.valueOf(3));
        // While pendingRequest is non-null, the selection listener does not ask for another page.
        pendingRequest = map;
        CommonRequest.getAlbumList(map, new IDataCallBack<AlbumList>() {
            @Override
            public void onSuccess(AlbumList albumList) {
                if (!isAwaitedReply(map)) {
                    return;
                }
                if (isProgressBarShowing()){
                    hideProgressBar();
                }
                Log.d(TAG, albumList.getAlbums().size()+"total page" +albumList.getTotalPage());
                for (Album album:albumList.getAlbums()){
                    Log.d(TAG,"album name=" + album.getAlbumTitle());
                }
                // Runs once per loadData, so later pages are appended instead of replacing the
                // grid.
                if (firstLoad){
                    adapter.clear();
                    clearData();
                    firstLoad=false;
                }
               // The insert index is the album count before this page is added, so this must run
               // before the list below grows; e.g. after one page of 18, page 2 is inserted at
               // index 18.
               adapter.addAll(allAlbumList.getAlbums().size(),albumList.getAlbums());
               allAlbumList.getAlbums().addAll(albumList.getAlbums());
               // The totals from the latest reply replace the earlier ones.
               allAlbumList.setTotalPage(albumList.getTotalPage());
               allAlbumList.setTotalCount(albumList.getTotalCount());
               allAlbumList.setCurrentPage(albumList.getCurrentPage());

            }

            @Override
            public void onError(int i, String s) {
                Log.e(TAG, s + "error code=" + i);
                if (!isAwaitedReply(map)) {
                    return;
                }
                hideProgressBar();
                // The failed page is asked for again by the next selection in the last row.
                currentPage--;
            }
        });
    }

    /**
     * Empties the accumulated list and zeroes its counters; the caller clears the adapter
     * separately.
     */
    private void clearData() {

        allAlbumList.getAlbums().clear();
        allAlbumList.setCurrentPage(0);
        allAlbumList.setTotalCount(0);
        allAlbumList.setTotalPage(0);
    }


    /**
     * Stores the query for later pages and rewinds to page 1, but leaves the adapter and
     * allAlbumList untouched.
     */
    private void reset(long categoryId, String tag) {
        currentPage = 1;
        this.categoryId = categoryId;
        this.tag = tag;
        firstLoad = true;
    }

    public void loadData(long categoryId,String tag){
        reset(categoryId, tag);
        getData(currentPage,categoryId,tag);
    }

    /**
     * Later pages reuse the category and tag saved by reset.
     */
    public void getData(int currentPage) {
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
            public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {

                    int total = mGridViewHolder.getGridView().getLayoutManager().getItemCount();

                // Fires when the selection is within NUM_COLUMNS of the end. With 18 items,
                // position 12 gives 12+6=18>=18 and loads; position 11 gives 17 and does not.
                // Position 0, or a request still in flight, never triggers it.
                if ((mSelectedPosition + NUM_COLUMNS >= total)&& (mSelectedPosition != 0) && pendingRequest == null) {


                    // The page is stepped before the bound check, and a request is sent only while
                    // the page does not exceed the total page count from the last reply.
                    currentPage = currentPage+1;
                        if(currentPage<=allAlbumList.getTotalPage()){
                            getData(currentPage);
                        }
                    }
            }
        });

        setOnItemViewClickedListener(new OnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
                // Items are the Album objects that onSuccess placed in the adapter.
                Album album = (Album) item;
                AlbumDetailActivity.startThisActivity(getActivity(),album);
            }
        });
    }
}
