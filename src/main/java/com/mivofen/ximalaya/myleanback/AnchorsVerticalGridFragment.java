/*
 * Shows announcers for one category in a six-column grid, paged like the album grid but without a
 * progress bar. loadData clears everything at once, maps the tag text to a numeric dimension and
 * requests page 1. Selecting an item in the last six positions requests the next page, while it is
 * within the total page count. Each reply goes into the adapter and into allAnnouncerList, whose
 * size gives the insert position. Replies for which isAwaitedReply is false are dropped.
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

import com.mivofen.ximalaya.activity.AnchorDetailActivity;
import com.mivofen.ximalaya.presenter.AnnouncerPresenter;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;
import com.ximalaya.ting.android.opensdk.model.announcer.AnnouncerList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 主播列表 每行6个 加载更多
 */
public class AnchorsVerticalGridFragment extends LoadMoreVerticalGridFragment {
    private static final int NUM_COLUMNS = 6;
    private final static String TAG = AnchorsVerticalGridFragment.class.getSimpleName();
    private ArrayObjectAdapter adapter;
    /**
     * Holds all announcers received since the last loadData, in adapter order, plus the totals
     * from the latest reply.
     */
    AnnouncerList allAnnouncerList = new AnnouncerList();
    int currentPage=1;
    private long categoryId;
    private String tag;
    /**
     * Numeric dimension derived from tag by setTagType and sent with every page request.
     */
    private int tagType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        allAnnouncerList.setAnnouncerList(new ArrayList<Announcer>());
        setupFragment();
    }

    void getData(int page,long categoryId,int dimension) {
        // 18 announcers per page, which is three rows of six.
        CommonRequest.getInstanse().setDefaultPagesize(3*NUM_COLUMNS);
        Map<String, String> map = new HashMap<String, String>();
        map.put("vcategory_id", String.valueOf(categoryId));
        // The dimension is the tagType chosen by setTagType. Unknown tags send 0.
        map.put("calc_dimension", String.valueOf(dimension));
        map.put("page", String.valueOf(page));
        // While pendingRequest is non-null, the selection listener does not ask for more.
        pendingRequest = map;
        CommonRequest.getAnnouncerList(map, new IDataCallBack<AnnouncerList>() {
            @Override
            public void onSuccess(AnnouncerList announcerList) {
                if (!isAwaitedReply(map)) {
                    return;
                }
                // The insert index is the count before this page is appended. For example, after
                // one page of 18, page 2 lands at index 18, so this must come before the list's
                // own addAll.
                adapter.addAll(allAnnouncerList.getAnnouncerList().size(),announcerList.getAnnouncerList());
                allAnnouncerList.getAnnouncerList().addAll(announcerList.getAnnouncerList());
                allAnnouncerList.setTotalPage(announcerList.getTotalPage());
                allAnnouncerList.setTotalCount(announcerList.getTotalCount());
                allAnnouncerList.setCurrentPage(announcerList.getCurrentPage());

            }
            @Override
            public void onError(int i, String s) {
                Log.d(TAG,i+s);
                if (!isAwaitedReply(map)) {
                    return;
                }
                // The failed page is asked for again by the next selection in the last row.
                currentPage--;
            }
        });
    }

    /**
     * Also rewinds currentPage to 1; loadData relies on this to request the first page.
     */
    private void clearData() {
        allAnnouncerList.getAnnouncerList().clear();
        allAnnouncerList.setCurrentPage(0);
        allAnnouncerList.setTotalCount(0);
        allAnnouncerList.setTotalPage(0);
        currentPage=1;
    }

    /**
     * The first comparison calls equals on tag, so tag must not be null. The listed tags are
     * checked in order, and each one picks its own dimension.
     */
    private void setTagType(String tag){
        tagType=0;
        if(tag.equals("热门推荐"))
            tagType = 1;
        else if(tag.equals("最多粉丝"))
            tagType = 3;
        else if("新晋主播".equals(tag))
            tagType = 2;

    }

    /**
     * Unlike the album grid, the old items are removed at once, before the new reply arrives.
     * setTagType must run first because getData is passed the tagType field.
     */
    public void loadData(long categoryId,String tag){
        clearData();
        setTagType(tag);
        adapter.clear();
        this.categoryId=categoryId;
        this.tag=tag;
        getData(currentPage,categoryId,tagType);
    }

    /**
     * Later pages reuse the categoryId and tagType stored by loadData.
     */
    private void getData(int currentPage) {
        getData(currentPage, categoryId, tagType);
    }

    void setupFragment() {
        VerticalGridPresenter gridPresenter = new VerticalGridPresenter(FocusHighlight.ZOOM_FACTOR_LARGE);

        gridPresenter.setNumberOfColumns(NUM_COLUMNS);
        setGridPresenter(gridPresenter);
        adapter = new ArrayObjectAdapter(new AnnouncerPresenter());
        setAdapter(adapter);
        setOnItemViewSelectedListener(new OnItemViewSelectedListener() {
            @Override
            public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {


                int total = mGridViewHolder.getGridView().getLayoutManager().getItemCount();
                // Triggers in the last six positions; with 18 items, position 12 gives 18>=18.
                // Position 0 is not excluded here, so with fewer than six items, selecting the
                // first one also asks for page 2.
                if (mSelectedPosition + NUM_COLUMNS >= total && pendingRequest == null) {
                    // Stepped before the bound check; a request goes out only while the page does
                    // not exceed the last reported total page count.
                    currentPage = currentPage + 1;
                    if (currentPage <= allAnnouncerList.getTotalPage()) {
                        getData(currentPage);
                    }
                }
            }
        });

        setOnItemViewClickedListener(new OnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
                // Items are the Announcer objects that onSuccess added.
                Announcer announcer = (Announcer) item;
                AnchorDetailActivity.startThisActivity(getActivity(), announcer);
            }
        });
    }
}
