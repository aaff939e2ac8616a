/*
 * Grid adapter over words: each item uses item_adapter_text and is filled through
 * ItemsAdapter.textView, which reuses a recycled view before inflating a new one.
 */
package com.mivofen.ximalaya.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mivofen.ximalaya.R;

import java.util.List;

/**
 * Search words for a GridView, one text item each.
 */
public class HotSearchAdapter extends ItemsAdapter<String> {

    public HotSearchAdapter(Context context, List<String> words) {
        super(context, words);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // position indexes straight into the word list, so it must be below getCount.
        return textView(R.layout.item_adapter_text, convertView, parent, items.get(position));
    }
}
