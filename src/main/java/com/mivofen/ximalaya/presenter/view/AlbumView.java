/*
 * A vertical card built from item_view_card. The constructor keeps its cover image and name text
 * in public fields for the presenters to fill.
 */
package com.mivofen.ximalaya.presenter.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivofen.ximalaya.R;

/**
 * Album or track card (cover and title) for AlbumPresenter and TrackPresenter, built from
 * item_view_card. The presenters fill the public fields.
 */
public class AlbumView extends LinearLayout {
    public ImageView cover;
    public TextView textView;

    public AlbumView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // The inflated children are attached to this view, so findViewById below finds them.
        inflate(context, R.layout.item_view_card, this);
        cover = (ImageView) findViewById(R.id.cover);
        textView = (TextView) findViewById(R.id.name);
    }
}
