/*
 * Shows the albums stored locally as OrderAlbum rows in a six-column leanback grid and opens an
 * album's detail screen on click. onCreate builds the grid presenter, reads every OrderAlbum
 * through LitePal's DataSupport, converts each into an SDK Album, and asks
 * CommonRequest.getUpdateBatch for the update status of all those ids. The grid adapter is set
 * only inside the request callback, on success or error, so the grid stays empty until the request
 * returns. Update times are formatted and logged but do not change the albums shown.
 */
package com.mivofen.ximalaya.fragment;

import android.os.Bundle;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridPresenter;
import android.util.Log;

import com.mivofen.ximalaya.activity.AlbumDetailActivity;
import com.mivofen.ximalaya.bean.OrderAlbum;
import com.mivofen.ximalaya.myleanback.WidthVerticalGridFragment;
import com.mivofen.ximalaya.presenter.OrderedAlbumPresenter;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.UpdateBatch;
import com.ximalaya.ting.android.opensdk.model.album.UpdateBatchList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class OrderedAlbumFragment extends WidthVerticalGridFragment {

    /**
     * Columns per grid row; applied to the presenter before it is installed.
     */
    private static final int NUM_COLUMNS = 6;
    private static final String TAG = OrderedAlbumFragment.class.getSimpleName();

    private ArrayObjectAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupFragment();
    }

    private void setupFragment() {
        // ZOOM_FACTOR_LARGE enlarges the focused card.
        VerticalGridPresenter gridPresenter = new VerticalGridPresenter(
                FocusHighlight.ZOOM_FACTOR_LARGE);
        gridPresenter.setNumberOfColumns(NUM_COLUMNS);
        setGridPresenter(gridPresenter);

        List<OrderAlbum> orderAlbums = DataSupport.findAll(OrderAlbum.class);
        final List<Album> albums = new ArrayList<>();
        // Ids are appended as "id," for each album, so albums 1, 2 and 3 give "1,2,3," with a
        // trailing comma, and no albums give an empty string.
        String albumIds = "";
        for (OrderAlbum orderAlbum : orderAlbums) {
            Album album = new Album();
            album.setId(orderAlbum.getAlbum_id());
            album.setCoverUrlLarge(orderAlbum.getImageUrl());
            album.setAlbumTitle(orderAlbum.getAlbum_title());
            album.setUpdatedAt(orderAlbum.getUpdatedAt());
            albums.add(album);
            //获取专辑id
            albumIds += album.getId();
            albumIds += ",";
        }
        Map<String, String> map = new HashMap<>();
        map.put("ids", albumIds);
        //获取这些专辑的更新状态
        CommonRequest.getUpdateBatch(map, new IDataCallBack<UpdateBatchList>() {
            @Override
            public void onSuccess(UpdateBatchList updateBatchList) {
                // Each batch entry is compared by id against every album, so the work grows as
                // entries times albums.
                for (UpdateBatch updateBatch : updateBatchList.getList()) {
                    Log.d(TAG, "onSuccess: " + updateBatch.getUpdateAt());
                    for (Album album : albums) {
                        if (album.getId() == updateBatch.getAlbumId()) {
                            // Date reads getUpdateAt as milliseconds since the epoch.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            String updateDate = simpleDateFormat.format(new Date(updateBatch.getUpdateAt()));
                            Log.d(TAG, "onSuccess: " + updateDate);
                        }
                    }
                }
                // A new adapter replaces any previous one; albums keep the order the database
                // returned.
                adapter = new ArrayObjectAdapter(new OrderedAlbumPresenter());
                adapter.addAll(0, albums);
                setAdapter(adapter);
            }

            @Override
            public void onError(int i, String s) {
                // The error path shows the same local albums, so the grid still fills when the
                // update request fails.
                adapter = new ArrayObjectAdapter(new OrderedAlbumPresenter());
                adapter.addAll(0, albums);
                setAdapter(adapter);
            }
        });
        setOnItemViewClickedListener(new OnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                      RowPresenter.ViewHolder rowViewHolder, Row row) {
                // Items are the Album objects added to the adapter above, so the cast matches what
                // the grid holds.
                Album album = (Album) item;
                AlbumDetailActivity.startThisActivity(getActivity(), album.getId());
            }
        });
    }
}
