/*
 * Grid adapter over a list of albums: getView reuses the recycled item view when one is given,
 * otherwise inflates item_adapter_album, then sets the album title and loads the large cover
 * through ItemsAdapter.showCover.
 */
package com.mivofen.ximalaya.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivofen.ximalaya.R;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

/**
 * Album covers and titles for a GridView. The grid selects items itself, so they are not
 * focusable.
 */
public class AlbumAdapter extends ItemsAdapter<Album> {

    public AlbumAdapter(Context context, List<Album> albums) {
        super(context, albums);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent without attaching to it, so the grid lays the item out
            // with the parent's layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_adapter_album, parent, false);
        }
        Album album = items.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(album.getAlbumTitle());
        showCover(context, (ImageView) convertView.findViewById(R.id.cover), album.getCoverUrlLarge());
        return convertView;
    }
}
