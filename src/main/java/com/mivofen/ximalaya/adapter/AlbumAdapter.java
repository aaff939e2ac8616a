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
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

/**
 * Album covers and titles for a GridView. The grid selects items itself, so they are not
 * focusable.
 */
public class AlbumAdapter extends BaseAdapter {
    private final Context context;
    private final List<Album> albums;

    public AlbumAdapter(Context context, List<Album> albums) {
        this.context = context;
        this.albums = albums;
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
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
        Album album = albums.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(album.getAlbumTitle());
        ImageView cover = (ImageView) convertView.findViewById(R.id.cover);
        // A recycled item drops its old cover when the new album has none.
        if (TextUtils.isEmpty(album.getCoverUrlLarge())) {
            cover.setImageDrawable(null);
        } else {
            Picasso.with(context).load(album.getCoverUrlLarge()).into(cover);
        }
        return convertView;
    }
}
