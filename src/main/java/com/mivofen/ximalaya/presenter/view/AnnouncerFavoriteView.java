package com.mivofen.ximalaya.presenter.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivofen.ximalaya.R;

/**
 * Favourite card (avatar or cover, and name) for AnnouncerFavoritePresenter, built from
 * item_view_card. The presenter fills the public fields.
 */
public class AnnouncerFavoriteView extends LinearLayout {
    public ImageView cover;
    public TextView textView;

    public AnnouncerFavoriteView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.item_view_card, this);
        cover = (ImageView) findViewById(R.id.cover);
        textView = (TextView) findViewById(R.id.name);
    }
}
