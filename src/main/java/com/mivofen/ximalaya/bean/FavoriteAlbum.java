/*
 * LitePal record for a favourite album, holding the album id, cover URL and title; it has setters
 * only, so this class never reads the values back itself.
 */
package com.mivofen.ximalaya.bean;

import org.litepal.crud.DataSupport;

/**
 * A favourite album row, matched by album_id.
 */
public class FavoriteAlbum extends DataSupport {
    private long album_id;
    private String imageUrl;
    private String album_title;

    public void setAlbum_id(long album_id) {
        this.album_id = album_id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setAlbum_title(String album_title) {
        this.album_title = album_title;
    }
}
