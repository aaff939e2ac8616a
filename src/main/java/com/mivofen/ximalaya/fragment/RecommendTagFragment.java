/*
 * Shows a fixed row of four tag titles in a tab host and reports the selected tag's text to the
 * hosting activity. onAttach captures the activity as the listener. onCreateView binds the views,
 * installs left/right focus handling and fills the tabs, and each tab selection then looks its
 * label up in the tags list. That list feeds both the adapter and the bounds checks in focus
 * handling, so the tab count and its size must stay equal.
 */
package com.mivofen.ximalaya.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.leanback.widget.BrowseFrameLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivofen.ximalaya.R;
import com.mivofen.ximalaya.adapter.AnchorTabAdapter;
import com.open.androidtvwidget.view.OpenTabHost;
import com.ximalaya.ting.android.opensdk.model.album.DiscoveryRecommendAlbumsList;

import java.util.ArrayList;
import java.util.List;

public class RecommendTagFragment extends Fragment implements OpenTabHost.OnTabSelectListener {

    final String TAG = getClass().getSimpleName();

    @BindView(R.id.openTabHost)
    public OpenTabHost openTabHost;
    TagChangeListener listener;
    @BindView(R.id.browse_layout_fragment_tag)
    BrowseFrameLayout browseFrameLayout;
    final List<String> tags = new ArrayList<>();
    AnchorTabAdapter openTabTitleAdapter;
    List<DiscoveryRecommendAlbumsList> discoveryRecommendAlbumsList;


    public static RecommendTagFragment newInstance(long categoryId) {
        Bundle args = new Bundle();
        RecommendTagFragment fragment = new RecommendTagFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tag, null);
        ButterKnife.bind(this, view);
        openTabHost.setOnTabSelectListener(this);

        // Left and right presses step the tab host one tab at a time and return the tab host so
        // focus stays on it; returning null hands the search back to the layout's default focus
        // search.
        browseFrameLayout.setOnFocusSearchListener(new BrowseFrameLayout.OnFocusSearchListener() {
            @Override
            public View onFocusSearch(View focused, int direction) {
                // direction: 当前的移动方向. 可能的值有: FOCUS_LEFT,
                // FOCUS_RIGHT, FOCUS_UP, FOCUS_DOWN, FOCUS_FORWARD, FOCUS_BACKWARD.
                if (direction == View.FOCUS_LEFT) {
                    int currentPosition = openTabHost.getCurrentTab();
                    // With four tags, left from tab 2 selects tab 1; from tab 0 nothing changes
                    // and focus may leave the strip.
                    if (currentPosition < tags.size() && currentPosition != 0) {
                        openTabHost.setCurrentTab(currentPosition - 1);
                        return openTabHost;
                    }
                } else if (direction == View.FOCUS_RIGHT) {
                    int currentPosition = openTabHost.getCurrentTab();
                    // Right only advances while a later tab exists: from tab 3 of 4, 3 < 3 fails
                    // and null is returned.
                    if (currentPosition < tags.size() - 1 && currentPosition >= 0) {
                        openTabHost.setCurrentTab(currentPosition + 1);
                        return openTabHost;
                    }
                }
                return null;
            }
        });

        initAllTitleBar();

        return view;
    }

    //设置全部标题条目
    private void initAllTitleBar() {

        //移除  title条目， 恢复初始值
        openTabHost.clearTabs();
        // Clearing both the tabs and the list before refilling keeps a recreated view from
        // doubling the titles.
        tags.clear();
        tags.add("经典必听");
        tags.add("学习教育");
        tags.add("商业财经");
        tags.add("热门新闻");

        // The adapter is built only after the list holds all four labels.
        openTabTitleAdapter = new AnchorTabAdapter(getActivity(), tags);
        openTabHost.setAdapter(openTabTitleAdapter);
    }

    @Override
    public void onTabSelect(OpenTabHost openTabHost, View titleWidget, int position) {
        if (listener != null) {
            // position indexes tags directly, so it must be in 0 to tags.size() - 1.
            listener.tagChangeListener(tags.get(position));
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Attaching to an activity that does not implement TagChangeListener fails at once; before
        // attach, listener is still null, which onTabSelect checks.
        if (!(context instanceof TagChangeListener)) {
            throw new RuntimeException(context.toString() + " must implement InputChangerListener");
        }
        listener = (TagChangeListener) context;
    }

    public interface TagChangeListener {
        void tagChangeListener(String tag);
    }

}
