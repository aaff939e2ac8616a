/*
 * Shared base for the list adapters: it holds the context and the item list, and answers count,
 * item and id from that list. It also offers two helpers: textView fills an item that is only
 * text, and showCover loads or clears an image with Picasso.
 */
package com.mivofen.ximalaya.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * A list of items for a GridView, ListView or tab row; subclasses fill each item's view.
 */
abstract class ItemsAdapter<T> extends BaseAdapter {
    final Context context;
    /**
     * Held by reference, not copied, so changes to the list show up once the view is told to
     * refresh.
     */
    final List<T> items;

    ItemsAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay the same when the list changes.
        return position;
    }

    /** Inflates the item layout for a new view, then shows the text on its TextView. */
    View textView(int layout, View convertView, ViewGroup parent, CharSequence text) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) convertView).setText(text);
        return convertView;
    }

    /** Loads the cover, or clears a recycled item's old cover when there is none. */
    static void showCover(Context context, ImageView cover, String url) {
        if (TextUtils.isEmpty(url)) {
            cover.setImageDrawable(null);
        } else {
            Picasso.with(context).load(url).into(cover);
        }
    }
}
