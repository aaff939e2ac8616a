/*
 * Hosts a leanback vertical grid inside BaseFragment and gives subclasses the hooks for paged
 * loading. The presenter must be set first; onCreateView then builds the grid view holder and
 * binds the adapter, and setAdapter rebinds while the view exists. Every grid selection passes
 * through an internal listener, which records the selected position before calling the subclass
 * listener. pendingRequest together with isAwaitedReply lets a subclass accept only the reply to
 * its latest page request.
 */
package com.mivofen.ximalaya.myleanback;

import android.os.Bundle;
import androidx.leanback.R;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridPresenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

/**
 * A vertical grid on BaseFragment, after leanback's VerticalGridFragment without its title and
 * transitions. Subclasses read mGridViewHolder and mSelectedPosition in their selection listener
 * to decide when to load the next page.
 */
public class LoadMoreVerticalGridFragment extends BaseFragment {

    private ObjectAdapter mAdapter;
    private VerticalGridPresenter mGridPresenter;
    private OnItemViewSelectedListener mOnItemViewSelectedListener;
    private OnItemViewClickedListener mOnItemViewClickedListener;
    /**
     * Exists from onCreateView to onDestroyView.
     */
    protected VerticalGridPresenter.ViewHolder mGridViewHolder;
    /**
     * The grid's selected position, updated before the subclass's selection listener runs; -1
     * before anything is selected.
     */
    protected int mSelectedPosition = -1;
    /**
     * The parameters of the page request whose reply is awaited, null when none is. A reply to any
     * other request (an earlier page, or an earlier query) is dropped.
     */
    protected Map<String, String> pendingRequest;

    /**
     * This listener is installed on the presenter in place of the subclass listener, so
     * mSelectedPosition is already current when the subclass listener runs.
     */
    private final OnItemViewSelectedListener mViewSelectedListener = new OnItemViewSelectedListener() {
        @Override
        public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                                   RowPresenter.ViewHolder rowViewHolder, Row row) {
            // The position is read from the grid itself. Selection events arrive only while the
            // view, and so mGridViewHolder, exists.
            mSelectedPosition = mGridViewHolder.getGridView().getSelectedPosition();
            if (mOnItemViewSelectedListener != null) {
                mOnItemViewSelectedListener.onItemSelected(itemViewHolder, item, rowViewHolder, row);
            }
        }
    };

    /**
     * Must be set before the view is created.
     */
    public void setGridPresenter(VerticalGridPresenter gridPresenter) {
        mGridPresenter = gridPresenter;
        // The internal wrapper is always installed, and a click listener given earlier is passed
        // on now, so the two setters can be called in either order.
        mGridPresenter.setOnItemViewSelectedListener(mViewSelectedListener);
        if (mOnItemViewClickedListener != null) {
            mGridPresenter.setOnItemViewClickedListener(mOnItemViewClickedListener);
        }
    }

    public void setAdapter(ObjectAdapter adapter) {
        mAdapter = adapter;
        updateAdapter();
    }

    public void setOnItemViewSelectedListener(OnItemViewSelectedListener listener) {
        // The listener is not forwarded to the presenter, because the wrapper reads this field on
        // each selection; a change takes effect at the next selection.
        mOnItemViewSelectedListener = listener;
    }

    public void setOnItemViewClickedListener(OnItemViewClickedListener listener) {
        mOnItemViewClickedListener = listener;
        if (mGridPresenter != null) {
            mGridPresenter.setOnItemViewClickedListener(listener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is a FrameLayout, so BaseFragment's progress bar centres over the grid.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.lb_vertical_grid_fragment, container, false);
        ViewGroup gridDock = (ViewGroup) root.findViewById(R.id.browse_grid_dock);
        mGridViewHolder = mGridPresenter.onCreateViewHolder(gridDock);
        gridDock.addView(mGridViewHolder.view);
        // This binds an adapter that setAdapter was given before the view existed.
        updateAdapter();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mSelectedPosition is kept, so updateAdapter can restore the selection when the view is
        // built again.
        mGridViewHolder = null;
    }

    /**
     * Whether a reply belongs to the awaited request; if it does, that request is no longer awaited.
     */
    protected boolean isAwaitedReply(Map<String, String> request) {
        // The maps are compared by identity, not content, so a reply carrying an equal but
        // different map does not count. A second reply with the same map also fails, because the
        // first reply cleared pendingRequest.
        if (request != pendingRequest) {
            return false;
        }
        pendingRequest = null;
        return true;
    }

    private void updateAdapter() {
        if (mGridViewHolder != null) {
            mGridPresenter.onBindViewHolder(mGridViewHolder, mAdapter);
            // Restores the selection when the view is created again.
            if (mSelectedPosition != -1) {
                mGridViewHolder.getGridView().setSelectedPosition(mSelectedPosition);
            }
        }
    }
}
