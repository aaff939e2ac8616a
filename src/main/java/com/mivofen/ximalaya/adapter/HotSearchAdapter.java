package com.mivofen.ximalaya.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivofen.ximalaya.R;

import java.util.List;

/**
 * Search words for a GridView, one text item each.
 */
public class HotSearchAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> words;

    public HotSearchAdapter(Context context, List<String> words) {
        this.context = context;
        this.words = words;
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_adapter_text, parent, false);
        }
        ((TextView) convertView).setText(words.get(position));
        return convertView;
    }
}
