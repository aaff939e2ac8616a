/*
 * Hosts a search result screen split into a tag strip and a content area, and routes directional
 * focus between them. onCreateView reads the search text, builds album and track result fragments
 * for it and places the tag fragment. The content area stays empty until tagChange swaps one of
 * the two in. contentFragment records which one is shown and is what focus routing targets, and
 * reSearch pushes new text to both.
 */
package com.mivofen.ximalaya.fragment;

import android.app.Fragment;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.leanback.widget.BrowseFrameLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivofen.ximalaya.R;
import com.mivofen.ximalaya.myleanback.BaseFragment;
import com.mivofen.ximalaya.myleanback.SearchResultAlbumFragment;
import com.mivofen.ximalaya.myleanback.SearchResultTrackFragment;

public class SearchResultFragment extends BaseFragment {

    public static final String SEARCH_TEXT = "search_text";
    private String TAG = getClass().getSimpleName();
    @BindView(R.id.browse_layout)
    BrowseFrameLayout browseFrameLayout;


    private String searchText = "";

    public SearchResultAlbumFragment albumFragment;
    public SearchResultTrackFragment trackFragment;

    public SearchTagFragment tagFragment = SearchTagFragment.newInstance();

    public Fragment contentFragment;

    public static SearchResultFragment newInstance(String searchText) {

        Bundle args = new Bundle();
        SearchResultFragment fragment = new SearchResultFragment();
        args.putString(SEARCH_TEXT, searchText);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_result, null);
        Log.d(TAG, "onCreateView: ");
        ButterKnife.bind(this, view);
        // newInstance stores the text under SEARCH_TEXT; a fragment made without arguments fails
        // here, since getArguments returns null.
        searchText = getArguments().getString(SEARCH_TEXT);

        albumFragment = SearchResultAlbumFragment.newInstance(searchText);
        trackFragment = SearchResultTrackFragment.newInstance(searchText);

        getChildFragmentManager().beginTransaction()
                .add(R.id.fragment_tag, tagFragment).commit();

        setFocusListener();

        return view;
    }

    public void tagChange(String tag) {
        if (tag != null) {
            // Only the album and track labels change the content; the all label and any other text
            // leave the content and contentFragment as they were.
            switch (tag) {
                case "全部":
                    break;
                case "专辑":
                    contentFragment = albumFragment;
                    getChildFragmentManager().beginTransaction().replace(R.id.fragment_content, albumFragment).commit();
                    break;
                case "声音":
                    contentFragment = trackFragment;
                    getChildFragmentManager().beginTransaction().replace(R.id.fragment_content, trackFragment).commit();
                    break;
                default:
                    break;
            }
        }
    }

    void setFocusListener() {
        browseFrameLayout.setOnFocusSearchListener(new BrowseFrameLayout.OnFocusSearchListener() {
            @Override
            public View onFocusSearch(View focused, int direction) {
                // direction: 当前的移动方向. 可能的值有: FOCUS_LEFT,
                // FOCUS_RIGHT, FOCUS_UP, FOCUS_DOWN, FOCUS_FORWARD, FOCUS_BACKWARD.
                Log.d(TAG, "this is onFocusSearch");
                // From the tag area, right keeps focus on the tab host and down enters the shown
                // content if any. The content check runs as a separate if: up returns to the tab
                // host, while down or right stay on the content view. Every other case returns
                // null and default focus search applies.
                if (tagFragment.getView().hasFocus()) {
                    if (direction == View.FOCUS_RIGHT) {
                        return tagFragment.openTabHost;
                    } else if (direction == View.FOCUS_DOWN && contentFragment != null) {
                        return contentFragment.getView();
                    }
                } if (contentHasFocus()) {
                    if (direction == View.FOCUS_UP) {
                        return tagFragment.openTabHost;
                    } else if (direction == View.FOCUS_DOWN || direction == View.FOCUS_RIGHT) {
                        return contentFragment.getView();
                    }
                }
                return null;
            }
        });
    }

    private boolean contentHasFocus() {
        // True only when a content fragment is set, has a view, and that view or a descendant
        // holds focus.
        return contentFragment != null && contentFragment.getView() != null && contentFragment.getView().hasFocus();
    }

    private boolean tabHasFocus() {
        return tagFragment != null && tagFragment.getView() != null && tagFragment.getView().hasFocus();
    }

    private void tabRequestFocus() {
        if (tagFragment != null && tagFragment.getView() != null) {
            tagFragment.getView().requestFocus();
        }
    }

    /**
     * albumFragment and trackFragment are created in onCreateView, so this must be called after
     * the view exists; the arguments still hold the original text.
     */
    public void reSearch(String searchText) {
        this.searchText = searchText;

        albumFragment.reSearch(searchText);
        trackFragment.reSearch(searchText);
    }
}
