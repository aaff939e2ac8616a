/*
 * Wraps the paged grid in a layout with a LogoTitleView above it. onCreateView inflates the outer
 * layout, builds the grid through the parent class and adds it into the grid container.
 */
package com.mivofen.ximalaya.myleanback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivofen.ximalaya.R;
import com.mivofen.ximalaya.widget.LogoTitleView;

/**
 * The grid under a LogoTitleView (a logo and a title).
 */
public class LogoVerticalGridFragment extends LoadMoreVerticalGridFragment {

    private LogoTitleView logoTitleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.screens_logo_vertical_grid, container, false);
        logoTitleView = (LogoTitleView) root.findViewById(R.id.screens_logo_title);
        ViewGroup gridContainer = (ViewGroup) root.findViewById(R.id.screens_grid_container);
        // The parent inflates its root without attaching it and uses the container only for layout
        // params, so the root is added here.
        gridContainer.addView(super.onCreateView(inflater, gridContainer, savedInstanceState));
        return root;
    }

    /**
     * Only once the view exists.
     */
    public void setTitleLogo(int drawableRes, String title) {
        logoTitleView.setTitleViewLogo(drawableRes);
        logoTitleView.setTitleText(title);
    }
}
