/*
 * Shows a search screen's two panels: up to the requested number of hot words, fetched through the
 * open SDK's CommonRequest, in a two-column grid, and the locally saved search history in a second
 * grid. onCreateView inflates the layout, binds the views, then calls getData. getData starts the
 * asynchronous hot-word request and fills the history grid straight away. Clicking an entry in
 * either grid passes its text to onSearchAction from BaseSearchFragment. The clear-history click
 * empties the list stored under "search_history", swaps in an empty adapter, hides the history
 * panel and moves focus to the hot-word grid.
 */
package com.mivofen.ximalaya.fragment;

import android.os.Bundle;
import androidx.leanback.widget.VerticalGridView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivofen.ximalaya.R;
import com.mivofen.ximalaya.adapter.HotSearchAdapter;
import com.mivofen.ximalaya.adapter.RecyclerViewAdapter;
import com.mivofen.ximalaya.adapter.TestRecycleStrAdapter;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.word.HotWord;
import com.ximalaya.ting.android.opensdk.model.word.HotWordList;
import com.ximalaya.ting.android.opensdk.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 显示热词与搜索历史
*/

public class HotAndHistorySearchFragment extends BaseSearchFragment {
    public final String TAG = getClass().getSimpleName();

    @BindView(R.id.grid_view_hot_search)
    VerticalGridView gridViewHotSearch;
    @BindView(R.id.grid_view_search_history)
    GridView gridViewSearchHistory;
    /**
     * Sent as the "top" parameter of the hot-word request.
     */
    private static final int HOT_WORD_SIZE = 6;
    @BindView(R.id.search_history_layout)
    View searchHistoryLayout;

    public static HotAndHistorySearchFragment newInstance() {
        HotAndHistorySearchFragment fragment = new HotAndHistorySearchFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's XML layout params are not resolved against
        // container.
        View v = inflater.inflate(R.layout.fragment_hot_and_history_search, null);
        // Binding must come before getData, which reads searchHistoryLayout and the history grid
        // synchronously.
        ButterKnife.bind(this,v);
        getData();
        return v;
    }

    /**
     * Returns before the hot words arrive; only the history grid is filled on this call, and
     * gridViewHotSearch gets its adapter later in the callback.
     */
    void getData(){
        Map<String,String> map = new HashMap<>();
        map.put("top",String.valueOf(HOT_WORD_SIZE));
        CommonRequest.getHotWords(map, new IDataCallBack<HotWordList>() {
            @Override
            public void onSuccess(HotWordList hotWordList) {
                // The response list is walked twice: once only for logging, then to collect the
                // search words in server order.
                for (HotWord hotWord:hotWordList.getHotWordList()){
                    Log.d(TAG, "hot word"+hotWord);
                }
                List<String> strings = new ArrayList<String>();
                for (HotWord hotWord:hotWordList.getHotWordList()){
                    strings.add(hotWord.getSearchword());
                }
                // Each search word becomes one cell, and the click position indexes straight into
                // strings, which the listener captures.
                TestRecycleStrAdapter mAdapter = new TestRecycleStrAdapter(getActivity(),strings);
                gridViewHotSearch.setAdapter(mAdapter);
                // Two columns: six hot words lay out as three rows.
                gridViewHotSearch.setNumColumns(2);
                mAdapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        String stringParam = strings.get(position);
                        onSearchAction(stringParam);
                    }
                });
            }

            @Override
            public void onError(int i, String s) {

            }
        });


        final ArrayList<String> searchHistory = SharedPreferencesUtil.getInstance(getActivity()).getArrayList("search_history");
        // INVISIBLE rather than GONE keeps the panel's space in the layout when history is empty.
        if (searchHistory.isEmpty()){
            searchHistoryLayout.setVisibility(View.INVISIBLE);
        }else {
            searchHistoryLayout.setVisibility(View.VISIBLE);
        }
        // Reversing puts the last stored entry first in the grid.
        Collections.reverse(searchHistory);
        HotSearchAdapter hotSearchAdapter = new HotSearchAdapter(getActivity(),searchHistory);
        // Walks the reversed list backwards, so the log shows entries in their stored order.
        for (int i=searchHistory.size()-1;i>=0;i--){
            Log.d(TAG, "getData: "+searchHistory.get(i));
        }
        gridViewSearchHistory.setAdapter(hotSearchAdapter);
        gridViewSearchHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // searchHistory is the same reversed list the adapter holds, so position maps to
                // the entry shown.
                String stringParam = searchHistory.get(position);
                onSearchAction(stringParam);
            }
        });
    }

    @OnClick(R.id.clear_history)
    public void clearSearchHistory(View view) {
        // Saving an empty list overwrites what is stored, so the next getData also finds history
        // empty and hides the panel.
        SharedPreferencesUtil.getInstance(getActivity()).saveArrayList("search_history",new ArrayList<String>());
        HotSearchAdapter hotSearchAdapter = new HotSearchAdapter(getActivity(),new ArrayList<String>());
        gridViewSearchHistory.setAdapter(hotSearchAdapter);
        searchHistoryLayout.setVisibility(View.INVISIBLE);
        // D-pad focus moves to the hot-word grid once the history panel is hidden.
        gridViewHotSearch.requestFocus();
    }
}
