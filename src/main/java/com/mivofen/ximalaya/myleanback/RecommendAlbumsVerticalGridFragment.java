/*
 * Shows ranked albums for a rank key in a six-column grid and pages more in as focus nears the
 * end. loadData resets the collected list and the adapter, and then getData requests a page with a
 * page size of 24. Each accepted reply is appended both to the adapter and to allAlbumList, whose
 * total page count bounds further paging. The selection listener raises currentPage and requests
 * the next page when the selection is in the last row and no request is pending; past the last
 * page it shakes the selected item instead. setupFragment must run before loadData because it
 * creates the adapter.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.mivofen.ximalaya.R;
import com.mivofen.ximalaya.activity.AlbumDetailActivity;
import com.mivofen.ximalaya.presenter.AlbumPresenter;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.ranks.RankAlbumList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Displays a grid of recommend albums.
 */
public class RecommendAlbumsVerticalGridFragment extends WidthVerticalGridFragment {
    private static final String TAG = RecommendAlbumsVerticalGridFragment.class.getSimpleName();
    private static final int NUM_COLUMNS = 6;
    private ArrayObjectAdapter adapter;

    /**
     * Mirrors the adapter's contents in the same order and keeps the paging totals from the latest
     * reply.
     */
    RankAlbumList allAlbumList = new RankAlbumList();
    /**
     * Next page to request, starting at 1; the selection listener moves it up and a failed request
     * moves it back down.
     */
    int currentPage = 1;
    private String rankKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);



        // The album list must exist before any reply appends to it.
        allAlbumList.setRankAlbumList(new ArrayList<Album>());
        setupFragment();
    }

    void getData(int currentPage, String rankKey) {
        Map<String, String> map = new HashMap<>();
        // The page size is set on the shared CommonRequest instance, not in this request's map.
        CommonRequest.getInstanse().setDefaultPagesize(24);
        map.put("rank_key", rankKey);
        map.put("page", String.valueOf(currentPage));
        // Recording the map marks a request as in flight, which stops the selection listener from
        // starting another page.
        pendingRequest = map;
        CommonRequest.getRankAlbumList(map, new IDataCallBack<RankAlbumList>() {
            @Override
            public void onSuccess(RankAlbumList albums) {
                // Replies for which isAwaitedReply(map) is false are dropped without touching the
                // adapter or the totals.
                if (!isAwaitedReply(map)) {
                    return;
                }
                Log.d(TAG, albums.getRankAlbumList().size() + "total page" + albums.getTotalPage() );
                for (Album a : albums.getRankAlbumList()) {
                    Log.d(TAG, "album name=" + a.getAlbumTitle());
                }

                // Inserting at the current size of allAlbumList appends after what is already
                // shown: with 24 albums held, the next page goes in at index 24.
                adapter.addAll(allAlbumList.getRankAlbumList().size(), albums.getRankAlbumList());
                allAlbumList.getRankAlbumList().addAll(albums.getRankAlbumList());
                allAlbumList.setTotalPage(albums.getTotalPage());
                allAlbumList.setTotalCount(albums.getTotalCount());
                allAlbumList.setCurrentPage(albums.getCurrentPage());
                Log.d(TAG, "onSuccess: " + albums);
            }

            @Override
            public void onError(int i, String s) {
                if (!isAwaitedReply(map)) {
                    return;
                }
                // The failed page is asked for again by the next selection in the last row.
                RecommendAlbumsVerticalGridFragment.this.currentPage--;
            }
        });
    }

    /**
     * Resets the collected albums, the totals and the page counter, but leaves the adapter alone;
     * loadData clears the adapter separately.
     */
    private void clearData(){
        allAlbumList.getRankAlbumList().clear();
        allAlbumList.setCurrentPage(0);
        allAlbumList.setTotalCount(0);
        allAlbumList.setTotalPage(0);
        currentPage =1;
    }

    public void loadData(String rankKey){
        clearData();
        adapter.clear();
        this.rankKey = rankKey;
        getData(currentPage, rankKey);
    }

    private void getData(int currentPage){
        getData(currentPage, rankKey);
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
                // The selection is in the last row when its position plus the column count reaches
                // the item count. With 24 items, position 18 gives 24 and triggers, while position
                // 17 gives 23 and does not. Position 0 never triggers.
                if(mSelectedPosition + NUM_COLUMNS >= itemCount && mSelectedPosition != 0 && pendingRequest == null){
                    currentPage ++;
                    // currentPage stays raised even when no request goes out, so each further
                    // selection at the end raises it again.
                    if(currentPage <= allAlbumList.getTotalPage()){
                        getData(currentPage);
                    }else if(item != null)
                    {
                        // Past the last page, the selected card is shaken instead of anything
                        // being loaded.
                        View view = itemViewHolder.view;
                        Animation shakeAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.shake_y);
                        view.startAnimation(shakeAnim);
                    }
                }
            }
        });

        setOnItemViewClickedListener(new OnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {

                // Every grid item is an Album taken from the rank replies, so the cast holds.
                Album a = (Album) item;
                AlbumDetailActivity.startThisActivity(getActivity(), a);
            }
        });
    }


}
