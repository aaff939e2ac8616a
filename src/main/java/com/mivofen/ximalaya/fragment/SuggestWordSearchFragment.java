/*
 * Shows suggested search keywords in a grid and hands a picked keyword to onSearchAction.
 * newInstance stores the starting text in the arguments, and onCreateView binds the grid, blocks
 * focus from entering its descendants and reads that text back, but fetches nothing. Data is
 * requested only when getSuggestWord is called, which stores the text and sends it as parameter
 * "q" to the SDK suggest-word request. Each successful reply installs a new adapter and click
 * listener on the grid.
 */
package com.mivofen.ximalaya.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivofen.ximalaya.R;
import com.mivofen.ximalaya.adapter.HotSearchAdapter;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.word.QueryResult;
import com.ximalaya.ting.android.opensdk.model.word.SuggestWords;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuggestWordSearchFragment extends BaseSearchFragment {


    private String TAG = getClass().getSimpleName();
    /**
     * Key under which newInstance stores the starting text in the arguments bundle.
     */
    public static final String SEARCH_TEXT = "search_text";
    private String searchText;
    @BindView(R.id.grid_view_suggest_word)
    GridView gridViewSuggestWord;
    public static SuggestWordSearchFragment newInstance(String text) {
        
        Bundle args = new Bundle();
        SuggestWordSearchFragment fragment = new SuggestWordSearchFragment();
        args.putString(SEARCH_TEXT, text);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_suggest_word,null);
        ButterKnife.bind(this,view);
        ViewGroup viewGroup = (ViewGroup) view ;
        // With FOCUS_BLOCK_DESCENDANTS the root view takes focus instead of the grid items inside
        // it.
        viewGroup.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        // getArguments is non-null only when the fragment was made through newInstance.
        searchText = getArguments().getString(SEARCH_TEXT);

        return view;
    }

    /**
     * Must run after onCreateView, because the success callback writes to gridViewSuggestWord.
     */
    public void getSuggestWord(String text) {
        this.searchText = text;
        getData(searchText);
    }

    private void getData(String searchText) {
        Map<String, String> map = new HashMap<>();
        map.put("q",searchText);
        CommonRequest.getSuggestWord(map, new IDataCallBack<SuggestWords>() {
            @Override
            public void onSuccess(SuggestWords suggestWords) {
                for (QueryResult queryResult : suggestWords.getKeyWordList()) {
                    Log.d(TAG, "suggest word" + queryResult.getKeyword()+"highligheword"+queryResult.getHighlightKeyword()+"query id"+queryResult.getQueryId() );
                }
                // Keywords keep the reply's order. The list is final so the click handler can
                // capture it.
                final List<String> strings = new ArrayList<String>();
                for (QueryResult queryResult : suggestWords.getKeyWordList()) {
                    strings.add(queryResult.getKeyword());
                }
                HotSearchAdapter adapter = new HotSearchAdapter(getActivity(),strings);
                gridViewSuggestWord.setAdapter(adapter);
                gridViewSuggestWord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Index i of the clicked cell maps to strings.get(i), since the adapter
                        // was built from the same list.
                        String searchText = strings.get(i);
                        onSearchAction(searchText);
                    }
                });
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }
}
