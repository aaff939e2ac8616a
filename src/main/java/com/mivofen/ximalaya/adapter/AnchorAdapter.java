package com.mivofen.ximalaya.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivofen.ximalaya.R;
import com.squareup.picasso.Picasso;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;

import java.util.List;

/**
 * Announcer avatars and nicknames for a GridView. The grid selects items itself, so they are not
 * focusable.
 */
public class AnchorAdapter extends BaseAdapter {
    private final Context context;
    private final List<Announcer> announcers;

    public AnchorAdapter(Context context, List<Announcer> announcers) {
        this.context = context;
        this.announcers = announcers;
    }

    @Override
    public int getCount() {
        return announcers.size();
    }

    @Override
    public Object getItem(int position) {
        return announcers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_adapter_album, parent, false);
        }
        Announcer announcer = announcers.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(announcer.getNickname());
        ImageView cover = (ImageView) convertView.findViewById(R.id.cover);
        // A recycled item drops its old avatar when the new announcer has none.
        if (TextUtils.isEmpty(announcer.getAvatarUrl())) {
            cover.setImageDrawable(null);
        } else {
            Picasso.with(context).load(announcer.getAvatarUrl()).into(cover);
        }
        return convertView;
    }
}
