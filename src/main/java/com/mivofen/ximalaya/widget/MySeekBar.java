/*
 * A SeekBar that tells its change listener a key-driven move has started and stopped. Code that
 * seeks on stop-tracking therefore works from the D-pad as well as from touch.
 */
package com.mivofen.ximalaya.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.SeekBar;

/**
 * The player bars' SeekBar. Its max stays at SeekBar's default of 100, so progress is a
 * percentage.
 */
public class MySeekBar extends SeekBar {
    private OnSeekBarChangeListener listener;

    public MySeekBar(Context context) {
        super(context);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        super.setOnSeekBarChangeListener(l);
        // SeekBar keeps its listener private, so this class stores its own copy for onKeyDown to
        // call.
        listener = l;
    }

    /** A D-pad step that moves the thumb ends like a short drag, so the listener seeks as after a touch. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int before = getProgress();
        boolean handled = super.onKeyDown(keyCode, event);
        // Only a key that changed the progress reports anything. A right press at 100, or any key
        // the SeekBar ignores, leaves the progress unchanged and sends nothing.
        if (listener != null && getProgress() != before) {
            listener.onStartTrackingTouch(this);
            listener.onStopTrackingTouch(this);
        }
        return handled;
    }
}
