// Stand-in for AndroidTVWidget's class of this name, written for this project (the library is not served).
package com.open.androidtvwidget.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Stand-in for AndroidTVWidget's OpenTabHost, written for this project: a scrollable row of
 * focusable tab titles built from an adapter. Focus entering the row goes to the current tab; a
 * title taking focus, or setCurrentTab, selects that tab.
 */
public class OpenTabHost extends HorizontalScrollView {

    public interface OnTabSelectListener {
        void onTabSelect(OpenTabHost openTabHost, View titleWidget, int position);
    }

    private final LinearLayout mTabs;
    private Adapter mAdapter;
    private OnTabSelectListener mListener;
    private int mCurrentTab = -1;

    public OpenTabHost(Context context) {
        this(context, null);
    }

    public OpenTabHost(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OpenTabHost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        mTabs = new LinearLayout(context);
        mTabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabs, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setAdapter(final Adapter adapter) {
        clearTabs();
        mAdapter = adapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = adapter.getView(i, null, mTabs);
            title.setFocusable(true);
            mTabs.addView(title);
        }
        // The first tab is selected once the views around the host are set up.
        post(new Runnable() {
            @Override
            public void run() {
                if (mAdapter == adapter && mCurrentTab < 0) {
                    selectTab(0);
                }
            }
        });
    }

    public void clearTabs() {
        mTabs.removeAllViews();
        mAdapter = null;
        mCurrentTab = -1;
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setCurrentTab(int index) {
        selectTab(index);
    }

    private void selectTab(int index) {
        if (index < 0 || index >= mTabs.getChildCount()) {
            return;
        }
        mCurrentTab = index;
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            mTabs.getChildAt(i).setSelected(i == index);
        }
        if (mListener != null) {
            mListener.onTabSelect(this, mTabs.getChildAt(index), index);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        View title = focused;
        while (title != null && title.getParent() != mTabs) {
            title = title.getParent() instanceof View ? (View) title.getParent() : null;
        }
        int index = title == null ? -1 : mTabs.indexOfChild(title);
        if (index >= 0 && index != mCurrentTab) {
            selectTab(index);
        }
    }

    /** Focus coming into the row lands on the current tab. */
    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        View current = mTabs.getChildAt(mCurrentTab < 0 ? 0 : mCurrentTab);
        if (current != null && current.requestFocus(direction, previouslyFocusedRect)) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    /** Arrow keys are left to the focus search of the screens, which moves the current tab. */
    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        return false;
    }
}
