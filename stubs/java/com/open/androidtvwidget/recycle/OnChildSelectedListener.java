// Stand-in for AndroidTVWidget's class of this name, written for this project (the library is not served).
package com.open.androidtvwidget.recycle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for AndroidTVWidget's child selection callback, written for this project.
 */
public interface OnChildSelectedListener {
    void onChildSelected(RecyclerView parent, View focusview, int position, int dy);
}
