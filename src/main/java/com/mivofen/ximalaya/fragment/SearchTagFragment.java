/*
 * Shows a two-tab bar of search categories and reports the chosen tab's label to the hosting
 * activity. onAttach requires the activity to implement TagChangeListener and keeps it as the
 * listener. onCreateView binds the views, registers the fragment for tab selection, and installs a
 * focus-search hook that turns left and right key moves into tab changes. It then fills the tags
 * before building the adapter. tags is shared by the adapter, the focus hook and onTabSelect, so
 * its order fixes which label each tab index stands for.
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

public class SearchTagFragment extends Fragment implements OpenTabHost.OnTabSelectListener{

    final String TAG = getClass().getSimpleName();
    @BindView(R.id.openTabHost)
    public OpenTabHost openTabHost;
    @BindView(R.id.browse_layout_fragment_tag)
    BrowseFrameLayout browseFrameLayout;
    TagChangeListener listener;
    final List<String> tags = new ArrayList<>();

    AnchorTabAdapter openTabTitleAdapter;
    /**
     * The arguments bundle is empty; the fragment reads nothing from it.
     */
    public static SearchTagFragment newInstance() {
        Bundle args = new Bundle();
        SearchTagFragment fragment = new SearchTagFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tag, null);
        ButterKnife.bind(this, view);
        openTabHost.setOnTabSelectListener(this);
        browseFrameLayout.setOnFocusSearchListener(new BrowseFrameLayout.OnFocusSearchListener() {
            @Override
            public View onFocusSearch(View focused, int direction) {
                // Left moves back one tab only when the index is between 1 and size-1. With two
                // tags, tab 1 selects tab 0 and returns the tab host as the focus target; on tab 0
                // it falls through to null, so the layout's normal focus search runs.
                if (direction == View.FOCUS_LEFT){
                    int currentPosition = openTabHost.getCurrentTab();
                    if (currentPosition < tags.size() && currentPosition != 0){
                        openTabHost.setCurrentTab(currentPosition -1);
                        return openTabHost;
                    }
                }
                else if (direction == View.FOCUS_RIGHT){
                    int currentPosition = openTabHost.getCurrentTab();
                    // Right moves forward only while the index is below size-1, so with two tags
                    // only tab 0 advances, to tab 1.
                    if (currentPosition<tags.size()-1 && currentPosition >= 0){
                        openTabHost.setCurrentTab(currentPosition+1);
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
        // Both the tabs and the list are cleared first, so recreating the view does not append the
        // two labels a second time.
        openTabHost.clearTabs();
        tags.clear();
        tags.add("专辑");
        tags.add("声音");
        // The adapter gets the same list the focus hook and onTabSelect read, so all three agree
        // on the tab count and order.
        openTabTitleAdapter = new AnchorTabAdapter(getActivity(), tags);
        openTabHost.setAdapter(openTabTitleAdapter);
    }



    @Override
    public void onTabSelect(OpenTabHost openTabHost, View titleWidget, int position) {
        if (listener != null){
            // position indexes tags directly, so tab 0 reports the first label added in
            // initAllTitleBar.
            listener.tagChangeListener(tags.get(position));
        }
    }


    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Attaching to an activity that lacks TagChangeListener fails here, before the fragment is
        // shown.
        if (!(context instanceof TagChangeListener)){
            throw new RuntimeException(context.toString() + " must implement InputChangerListener");
        }
        listener = (TagChangeListener) context;
    }

    /**
     * Receives the label string of the selected tab, not its index.
     */
    public interface TagChangeListener {
        void tagChangeListener(String tag);
    }
}
