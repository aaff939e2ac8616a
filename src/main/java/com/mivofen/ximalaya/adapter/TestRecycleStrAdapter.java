/*
 * RecyclerView adapter over plain strings: TextItemsAdapter builds the focusable rows, and text
 * returns each word unchanged.
 */
package com.mivofen.ximalaya.adapter;

import android.content.Context;

import java.util.List;

/**
 * Words for a RecyclerView, one focusable text item each.
 */
public class TestRecycleStrAdapter extends TextItemsAdapter<String> {

    public TestRecycleStrAdapter(Context context, List<String> words) {
        super(context, words);
    }

    /**
     * Takes the base listener type directly; null stops click reports.
     */
    public void setOnItemClickListener(RecyclerViewAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    CharSequence text(String word) {
        return word;
    }
}
