/*
 * Search screen with an input fragment and a shared content container that holds a hot/history
 * fragment and a suggestion fragment, switched by hide and show. SearchInputFragment drives the
 * switch: empty input shows hot/history, and any text shows the suggestions and asks them for
 * words. Submitting saves the text in a stored history list and opens SearchResultActivity. A
 * focus-search hook lets a right move from the keypad's right column reach the visible content
 * fragment.
 */
package com.mivofen.ximalaya.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.leanback.widget.BrowseFrameLayout;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivofen.ximalaya.R;
import com.mivofen.ximalaya.fragment.BaseSearchFragment;
import com.mivofen.ximalaya.fragment.HotAndHistorySearchFragment;
import com.mivofen.ximalaya.fragment.SearchInputFragment;
import com.mivofen.ximalaya.fragment.SearchResultFragment;
import com.mivofen.ximalaya.fragment.SuggestWordSearchFragment;
import com.ximalaya.ting.android.opensdk.util.SharedPreferencesUtil;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity implements SearchInputFragment.InputChangerListener
        , BaseSearchFragment.OnFragmentInteractionListener {
    public static void startThisActivity(Activity context){
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }
    private final String TAG = getClass().getSimpleName();
    /**
     * Key under which search() keeps the history list through SharedPreferencesUtil.
     */
    public static final String SEARCH_HISTORY_KEY = "search_history";
    @BindView(R.id.browse_layout)
    BrowseFrameLayout browseFrameLayout;
    @BindView(R.id.fragment_content)
    FrameLayout frameLayoutContent;
    SuggestWordSearchFragment suggestWordFragment = SuggestWordSearchFragment.newInstance("");
    SearchInputFragment searchInputFragment = SearchInputFragment.newInstance();
    private SearchResultFragment searchResultFragment = SearchResultFragment.newInstance("");
    HotAndHistorySearchFragment hotAndHistorySearchFragment = HotAndHistorySearchFragment.newInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        // Each line commits its own transaction, and they run in commit order. The suggestion
        // fragment is added and then hidden, so the screen starts with hot/history visible.
        getFragmentManager().beginTransaction().add(R.id.fragment_input, searchInputFragment).commit();
        getFragmentManager().beginTransaction().add(R.id.fragment_content, hotAndHistorySearchFragment).commit();
        getFragmentManager().beginTransaction().add(R.id.fragment_content, suggestWordFragment).commit();
        getFragmentManager().beginTransaction().hide(suggestWordFragment).commit();
        getFragmentManager().beginTransaction().show(hotAndHistorySearchFragment).commit();

        setFocusListener();
    }

    void setFocusListener(){
        browseFrameLayout.setOnFocusSearchListener(new BrowseFrameLayout.OnFocusSearchListener() {
            @Override
            public View onFocusSearch(View focused, int direction) {
                // Redirects focus only while it is inside the input fragment.
                if(searchInputFragment.getView().hasFocus()) {
                    View view = searchInputFragment.getView();
                    // Only these four buttons count as the right column, so a right move from any
                    // other key keeps default focus handling.
                    boolean isRightColumn = view.findViewById(R.id.btn_def3).hasFocus() || view.findViewById(R.id.btn_mno6).hasFocus()
                            || view.findViewById(R.id.btn_wxyz9).hasFocus() || view.findViewById(R.id.btn_clear).hasFocus();
                    if (isRightColumn && direction == View.FOCUS_RIGHT) {
                        // Whichever content fragment is visible gets focus. Before focus is handed
                        // to the suggestions, their descendant focus is re-enabled, undoing the
                        // block set in inputChange.
                        if (suggestWordFragment.isHidden()) {
                            return hotAndHistorySearchFragment.getView();
                        } else if (hotAndHistorySearchFragment.isHidden()) {
                            ((ViewGroup) suggestWordFragment.getView()).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                            return suggestWordFragment.getView();
                        }
                    }
                }
                // Returning null keeps the default focus search, including when neither fragment
                // is hidden.
                return null;
            }
        });

        browseFrameLayout.setOnChildFocusListener(new BrowseFrameLayout.OnChildFocusListener() {
            @Override
            public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
                Log.d(TAG, "onRequestFocusInDescendants");
                // Returning true reports the request as handled, so the layout skips its own
                // request into its children.
                return true;
            }

            @Override
            public void onRequestChildFocus(View child, View focused) {
                Log.d(TAG, "onRequestChildFocus");
            }
        });
    }

    @Override
    public void search(String text) {
        ArrayList<String> searchHistoryTexts = SharedPreferencesUtil.getInstance(this).getArrayList(SEARCH_HISTORY_KEY);
        // Duplicates are not stored again; new entries go at the end of the list with no size
        // limit.
        if (!searchHistoryTexts.contains(text)) {
            searchHistoryTexts.add(text);
            SharedPreferencesUtil.getInstance(this).saveArrayList(SEARCH_HISTORY_KEY, searchHistoryTexts);
        }
        SearchResultActivity.startThisActivity(this, text);
    }

    @Override
    public void inputEmpty() {
        // Restores the same state onCreate sets up: suggestions hidden, hot/history shown.
        getFragmentManager().beginTransaction().hide(suggestWordFragment).commit();
        getFragmentManager().beginTransaction().show(hotAndHistorySearchFragment).commit();
    }

    @Override
    public void inputChange(String text) {
        // The containers switch only when suggestions are hidden, meaning on the first text after
        // empty input. After that, each change blocks focus into the suggestion views and asks
        // them for words; only the right-move branch in setFocusListener lifts that block.
        if(suggestWordFragment.isHidden()){
            getFragmentManager().beginTransaction().show(suggestWordFragment).commit();
            getFragmentManager().beginTransaction().hide(hotAndHistorySearchFragment).commit();
        }
        ((ViewGroup)suggestWordFragment.getView()).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        suggestWordFragment.getSuggestWord(text);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
