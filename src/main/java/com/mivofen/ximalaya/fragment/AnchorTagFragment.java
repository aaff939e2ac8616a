/*
 * Tab row for choosing how announcers are ordered: onCreateView inflates fragment_tag, binds the
 * tab host and the browse frame, wires tab selection and left/right key handling, and fills in
 * three fixed titles. Selections reach the host activity, attached in onAttach as a
 * TagChangeListener, only after setCategoryId has marked a category as chosen. setCategoryId then
 * reports the current tab again, so the host reloads for the new category under the same ordering.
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

import java.util.ArrayList;
import java.util.List;

/**
 * The three announcer orderings as a row of tabs. The selected one is reported to the host
 * activity through TagChangeListener once a category has been chosen.
 */
public class AnchorTagFragment extends Fragment implements OpenTabHost.OnTabSelectListener {

    @BindView(R.id.openTabHost)
    public OpenTabHost openTabHost;
    @BindView(R.id.browse_layout_fragment_tag)
    BrowseFrameLayout browseFrameLayout;
    /**
     * Set in onAttach; setCategoryId calls it without a null check, so that call must come after
     * attaching.
     */
    TagChangeListener listener;
    /**
     * Indexed by tab position, so its order must match the tabs that the adapter builds.
     */
    final List<String> tags = new ArrayList<>();
    AnchorTabAdapter openTabTitleAdapter;
    /**
     * False until setCategoryId: without a category there is nothing to load, and the announcer
     * grid may not be created yet when the first tab is selected.
     */
    private boolean hasCategory;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tag, null);
        ButterKnife.bind(this, view);
        // Set before initAllTitleBar, so any selection made while the tabs are filled reaches
        // onTabSelect, which ignores it until a category is set.
        openTabHost.setOnTabSelectListener(this);
        // Left and right move the tab selection and keep focus on the tab host. At either end it
        // returns null, so the default focus search picks the next view.
        browseFrameLayout.setOnFocusSearchListener(new BrowseFrameLayout.OnFocusSearchListener() {
            @Override
            public View onFocusSearch(View focused, int direction) {
                if (direction == View.FOCUS_LEFT) {
                    int currentPosition = openTabHost.getCurrentTab();
                    // Example: with three tags and tab 2 current, left selects tab 1; at tab 0 the
                    // check fails and null lets focus leave the row.
                    if (currentPosition < tags.size() && currentPosition != 0) {
                        openTabHost.setCurrentTab(currentPosition - 1);
                        return openTabHost;
                    }
                } else if (direction == View.FOCUS_RIGHT) {
                    int currentPosition = openTabHost.getCurrentTab();
                    // Example: at tab 1 of 3, right selects tab 2; at tab 2 the check 2 < 2 fails,
                    // so focus may move on. A current tab of -1 is also rejected.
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

    private void initAllTitleBar() {
        openTabHost.clearTabs();
        tags.clear();
        // The names AnchorsVerticalGridFragment.setTagType maps to its dimensions 1, 2 and 3.
        tags.add("热门推荐");
        tags.add("新晋主播");
        tags.add("最多粉丝");
        // The adapter shares the tags list, so index i is both tab i and tags.get(i).
        openTabTitleAdapter = new AnchorTabAdapter(getActivity(), tags);
        openTabHost.setAdapter(openTabTitleAdapter);
    }

    /**
     * The host keeps the id itself; this reports the current tag again so the host reloads its
     * list for the new category. Before the first tab is selected, that selection reports it.
     */
    public void setCategoryId(long categoryId) {
        hasCategory = true;
        // openTabHost is null before onCreateView, and a negative current tab means nothing is
        // selected; in either case nothing is reported now.
        if (openTabHost != null && openTabHost.getCurrentTab() >= 0) {
            listener.tagChangeListener(tags.get(openTabHost.getCurrentTab()));
        }
    }

    @Override
    public void onTabSelect(OpenTabHost openTabHost, View titleWidget, int position) {
        // Drops selections while no category is set or before attaching.
        if (listener != null && hasCategory) {
            listener.tagChangeListener(tags.get(position));
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The host activity must implement TagChangeListener, or attaching throws.
        if (!(context instanceof TagChangeListener)) {
            throw new RuntimeException(context.toString() + " must implement TagChangeListener");
        }
        listener = (TagChangeListener) context;
    }

    /**
     * Receives the name of the newly selected tag.
     */
    public interface TagChangeListener {
        void tagChangeListener(String tag);
    }
}
