/*
 * Adapter of tab titles: getView hands each string to ItemsAdapter.textView with the
 * item_adapter_tab layout, reusing the recycled view when one is passed.
 */
package com.mivofen.ximalaya.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mivofen.ximalaya.R;

import java.util.List;

/**
 * Tab titles for OpenTabHost, which builds each title through getView. A title is a focusable
 * TextView whose background marks it when focused or selected.
 */
public class AnchorTabAdapter extends ItemsAdapter<String> {

    public AnchorTabAdapter(Context context, List<String> titles) {
        super(context, titles);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout's root must be a TextView, since textView casts the whole view to one.
        return textView(R.layout.item_adapter_tab, convertView, parent, items.get(position));
    }
}
