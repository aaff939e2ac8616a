/*
 * Shows one category's album tags as a row of tabs and reports the selected tag's name to the host
 * activity. A category id arrives through newInstance or setCategoryId. If the tab host exists,
 * the tag request is sent at once; otherwise onCreateView sends it after binding the views. The
 * reply replaces the shared tags list and the tab adapter, and onTabSelect maps a tab position
 * back to that list. A focus listener on the surrounding frame lets the left and right keys walk
 * the tabs.
 */
package com.mivofen.ximalaya.fragment;

import android.app.Activity;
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
import com.mivofen.ximalaya.adapter.AnchorTabAdapter;
import com.open.androidtvwidget.view.OpenTabHost;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The album tags of one category as a row of tabs. The selected tag's name is reported to the
 * host activity through TagChangeListener.
 */
public class ShowTagFragment extends Fragment implements OpenTabHost.OnTabSelectListener {

    /**
     * getClass() gives the runtime class, so a subclass logs under its own name.
     */
    final String TAG = getClass().getSimpleName();
    @BindView(R.id.openTabHost)
    public OpenTabHost openTabHost;
    @BindView(R.id.browse_layout_fragment_tag)
    BrowseFrameLayout browseFrameLayout;
    TagChangeListener listener;
    /**
     * This is one list object for the fragment's whole life. loadTags refills it in place, the
     * adapter is built on it and onTabSelect reads it, so all three see the same names.
     */
    final List<String> tags = new ArrayList<>();
    AnchorTabAdapter openTabTitleAdapter;
    private long categoryId;
    /**
     * This flag is needed besides categoryId because a long field starts at 0, and 0 alone cannot
     * tell an unset id from category 0.
     */
    private boolean hasCategory;

    public static ShowTagFragment newInstance(long categoryId) {
        ShowTagFragment fragment = new ShowTagFragment();
        // The view does not exist yet here, so setCategoryId only records the id and onCreateView
        // sends the request later.
        fragment.setCategoryId(categoryId);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tag, null);
        // This must run before openTabHost and browseFrameLayout are used below, because both
        // fields are null until it does.
        ButterKnife.bind(this, view);
        openTabHost.setOnTabSelectListener(this);
        // Left and right move the tab selection and keep focus on the tab host. At either end it
        // returns null, so the default focus search picks the next view.
        browseFrameLayout.setOnFocusSearchListener(new BrowseFrameLayout.OnFocusSearchListener() {
            @Override
            public View onFocusSearch(View focused, int direction) {
                if (direction == View.FOCUS_LEFT) {
                    int currentPosition = openTabHost.getCurrentTab();
                    // Example with three tags: from tab 1, left selects tab 0; from tab 0 the
                    // check fails and null is returned.
                    if (currentPosition < tags.size() && currentPosition != 0) {
                        openTabHost.setCurrentTab(currentPosition - 1);
                        return openTabHost;
                    }
                } else if (direction == View.FOCUS_RIGHT) {
                    int currentPosition = openTabHost.getCurrentTab();
                    // Example with three tags: right moves tab 0 to 1 and tab 1 to 2; from tab 2,
                    // which equals size - 1, the check fails.
                    if (currentPosition < tags.size() - 1 && currentPosition >= 0) {
                        openTabHost.setCurrentTab(currentPosition + 1);
                        return openTabHost;
                    }
                }
                return null;
            }
        });
        // A category chosen before the view existed is loaded now.
        if (hasCategory) {
            loadTags();
        }
        return view;
    }

    /**
     * Loads the category's tags into the tab row; the first tab's selection then reloads the
     * host's list. Before the view exists the id is only kept.
     */
    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
        hasCategory = true;
        if (openTabHost != null) {
            loadTags();
        }
    }

    private void loadTags() {
        // The id is captured now so the reply can be compared with whatever categoryId holds when
        // it arrives. For example, if calls for category 3 and then 5 are made, a late reply for 3
        // finds 5.
        final long requestedId = categoryId;
        Map<String, String> map = new HashMap<>();
        map.put("category_id", String.valueOf(categoryId));
        // type 0: album tags
        map.put("type", "0");
        CommonRequest.getTags(map, new IDataCallBack<TagList>() {
            @Override
            public void onSuccess(TagList tagList) {
                // A reply for a category that is no longer selected is dropped.
                if (requestedId != categoryId) {
                    return;
                }
                // The tabs, the list and the adapter are all replaced, so no tag of the previous
                // category remains.
                openTabHost.clearTabs();
                tags.clear();
                for (Tag tag : tagList.getTagList()) {
                    tags.add(tag.getTagName());
                }
                openTabTitleAdapter = new AnchorTabAdapter(getActivity(), tags);
                openTabHost.setAdapter(openTabTitleAdapter);
            }

            @Override
            public void onError(int i, String s) {
                // The error is only logged, so the tabs and the tags list keep the previous
                // category's contents.
                Log.e(TAG, s + "error code=" + i);
            }
        });
    }

    @Override
    public void onTabSelect(OpenTabHost openTabHost, View titleWidget, int position) {
        if (listener != null) {
            // The position indexes tags, the list the adapter was built from.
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
