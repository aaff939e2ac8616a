/*
 * Adds nothing to AlbumView, so favourite cards share its layout and its cover and name fields.
 */
package com.mivofen.ximalaya.presenter.view;

import android.content.Context;

/**
 * Favourite card (avatar or cover, and name) for AnnouncerFavoritePresenter: the same card as
 * AlbumView.
 */
public class AnnouncerFavoriteView extends AlbumView {

    public AnnouncerFavoriteView(Context context) {
        super(context);
    }
}
