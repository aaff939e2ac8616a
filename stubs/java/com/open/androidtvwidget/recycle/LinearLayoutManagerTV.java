// Stand-in for AndroidTVWidget's class of this name, written for this project (the library is not served).
package com.open.androidtvwidget.recycle;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for AndroidTVWidget's LinearLayoutManagerTV, written for this project: when a child
 * takes focus it scrolls it inside the left/right paddings and tells the listener.
 */
public class LinearLayoutManagerTV extends LinearLayoutManager {

    private int mLeftPadding;
    private int mRightPadding;
    private OnChildSelectedListener mListener;

    public LinearLayoutManagerTV(Context context) {
        super(context);
    }

    public void setLeftPadding(int leftPadding) {
        mLeftPadding = leftPadding;
    }

    public void setRightPadding(int rightPadding) {
        mRightPadding = rightPadding;
    }

    public void setOnChildSelectedListener(OnChildSelectedListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state, View child, View focused) {
        int start;
        int end;
        int min;
        int max;
        if (getOrientation() == HORIZONTAL) {
            start = getDecoratedLeft(child);
            end = getDecoratedRight(child);
            min = getPaddingLeft() + mLeftPadding;
            max = getWidth() - getPaddingRight() - mRightPadding;
        } else {
            start = getDecoratedTop(child);
            end = getDecoratedBottom(child);
            min = getPaddingTop() + mLeftPadding;
            max = getHeight() - getPaddingBottom() - mRightPadding;
        }
        int delta = 0;
        if (start < min) {
            delta = start - min;
        } else if (end > max) {
            delta = Math.min(end - max, start - min);
        }
        if (delta != 0) {
            if (getOrientation() == HORIZONTAL) {
                parent.smoothScrollBy(delta, 0);
            } else {
                parent.smoothScrollBy(0, delta);
            }
        }
        if (mListener != null) {
            mListener.onChildSelected(parent, child, parent.getChildAdapterPosition(child), delta);
        }
        return true;
    }
}
