/*
 * Grid adapter over announcers that reuses the album item layout: getView puts the nickname in the
 * name slot and the avatar in the cover slot through ItemsAdapter.showCover.
 */
package com.mivofen.ximalaya.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivofen.ximalaya.R;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;

import java.util.List;

/**
 * Announcer avatars and nicknames for a GridView. The grid selects items itself, so they are not
 * focusable.
 */
public class AnchorAdapter extends ItemsAdapter<Announcer> {

    public AnchorAdapter(Context context, List<Announcer> announcers) {
        super(context, announcers);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_adapter_album, parent, false);
        }
        Announcer announcer = items.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(announcer.getNickname());
        // showCover clears the image when the announcer has no avatar URL, so a recycled item
        // never keeps another announcer's avatar.
        showCover(context, (ImageView) convertView.findViewById(R.id.cover), announcer.getAvatarUrl());
        return convertView;
    }
}
