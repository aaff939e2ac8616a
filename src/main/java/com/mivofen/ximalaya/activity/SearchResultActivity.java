/*
 * Shows results for one search word. startThisActivity puts the word in the intent, and onCreate
 * reads it back and places a SearchResultFragment for it in the window's content view. Tag changes
 * from SearchTagFragment are forwarded to that fragment.
 */
package com.mivofen.ximalaya.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mivofen.ximalaya.fragment.SearchResultFragment;
import com.mivofen.ximalaya.fragment.SearchTagFragment;

public class SearchResultActivity extends BaseActivity implements SearchTagFragment.TagChangeListener {
    public static void startThisActivity(Activity context, String text){
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra(SEARCH_WORD, text);
        context.startActivity(intent);
    }
    private final String TAG = getClass().getSimpleName();
    /**
     * 当前搜出的关键词
     */
    static final String SEARCH_WORD = "search_word";
    SearchResultFragment searchResultFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra yields null when the extra is absent, and that value goes to newInstance
        // unchanged.
        String text = getIntent().getStringExtra(SEARCH_WORD);
        searchResultFragment = SearchResultFragment.newInstance(text);
        // There is no setContentView; android.R.id.content is the window's own content container.
        getFragmentManager().beginTransaction().add(android.R.id.content, searchResultFragment).commit();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void tagChangeListener(String tag) {
        // The tag is forwarded unchanged to the fragment created in onCreate.
        searchResultFragment.tagChange(tag);
    }
}
