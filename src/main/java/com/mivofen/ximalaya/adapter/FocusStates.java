package com.mivofen.ximalaya.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Item backgrounds that show the focused state, and optionally the selected one.
 */
final class FocusStates {
    private static final int FOCUSED = 0xFF2F7BD9;
    private static final int SELECTED = 0x662F7BD9;

    private FocusStates() {
    }

    /**
     * Returns a new drawable on each call, since one state list cannot serve several views.
     */
    static Drawable background(boolean showSelected) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(FOCUSED));
        if (showSelected) {
            drawable.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(SELECTED));
        }
        drawable.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
        return drawable;
    }
}
