// Stand-in for AndroidTVWidget's class of this name, written for this project (the library is not served).
package com.open.androidtvwidget.recycle;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for AndroidTVWidget's RecyclerViewTV, written for this project: a plain RecyclerView.
 */
public class RecyclerViewTV extends RecyclerView {

    public RecyclerViewTV(Context context) {
        super(context);
    }

    public RecyclerViewTV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewTV(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
