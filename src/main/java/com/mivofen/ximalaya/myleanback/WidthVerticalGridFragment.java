/*
 * Builds the parent's grid and then stretches the grid view to the width of its container.
 */
package com.mivofen.ximalaya.myleanback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The grid takes the whole width of its container, so a short list starts at the left edge
 * instead of being centred as leanback's wrap_content grid is.
 */
public class WidthVerticalGridFragment extends LoadMoreVerticalGridFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The parent's onCreateView has set mGridViewHolder by now. The width changes before the
        // view is first laid out, so it takes effect at that first layout.
        mGridViewHolder.getGridView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        return view;
    }
}
