package com.mivofen.ximalaya.presenter.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivofen.ximalaya.R;

/**
 * Announcer card (avatar and nickname) for AnnouncerPresenter, built from item_view_card. The
 * presenter fills the public fields.
 */
public class AnnouncerView extends LinearLayout {
    public ImageView cover;
    public TextView textView;

    public AnnouncerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.item_view_card, this);
        cover = (ImageView) findViewById(R.id.cover);
        textView = (TextView) findViewById(R.id.name);
    }
}
