/*
 * Adds nothing to AlbumView, so announcer cards use its layout and its cover and name fields.
 */
package com.mivofen.ximalaya.presenter.view;

import android.content.Context;

/**
 * Announcer card (avatar and nickname) for AnnouncerPresenter: the same card as AlbumView.
 */
public class AnnouncerView extends AlbumView {

    public AnnouncerView(Context context) {
        super(context);
    }
}
