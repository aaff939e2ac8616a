/*
 * LitePal record for a subscribed album: the album id, cover URL, title and update time are
 * columns with plain accessors, and DataSupport persists them.
 */
package com.mivofen.ximalaya.bean;

import org.litepal.crud.DataSupport;

/**
 * A subscribed album row, matched by album_id; updatedAt is the album's update time in ms.
 */
public class OrderAlbum extends DataSupport {
    private long album_id;
    private String imageUrl;
    private String album_title;
    /**
     * A long in milliseconds, so newer albums have larger values and rows can be sorted by this
     * column directly.
     */
    private long updatedAt;

    public long getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(long album_id) {
        this.album_id = album_id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAlbum_title() {
        return album_title;
    }

    public void setAlbum_title(String album_title) {
        this.album_title = album_title;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
