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
 * Tab titles for OpenTabHost, which builds each title through getView. A title is a focusable
 * TextView whose background marks it when focused or selected.
 */
public class AnchorTabAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> titles;

    public AnchorTabAdapter(Context context, List<String> titles) {
        this.context = context;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_adapter_tab, parent, false);
            convertView.setBackground(FocusStates.background(true));
        }
        ((TextView) convertView).setText(titles.get(position));
        return convertView;
    }
}
