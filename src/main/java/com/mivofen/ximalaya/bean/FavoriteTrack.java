/*
 * LitePal record for a favourite track: the dataId, title, large cover URL and a played flag are
 * columns set and read through plain accessors, and DataSupport provides persistence.
 */
package com.mivofen.ximalaya.bean;

import org.litepal.crud.DataSupport;

/**
 * A favourite track row, matched by dataId; hasPlayed marks it as played in the guess-like screen.
 */
public class FavoriteTrack extends DataSupport {
    private long dataId;
    private String trackTitle;
    private String coverUrlLarge;
    /**
     * Defaults to false for a new object, so a track counts as unplayed until it is set.
     */
    private boolean hasPlayed;

    public long getDataId() {
        return dataId;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public void setTrackTitle(String trackTitle) {
        this.trackTitle = trackTitle;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public void setCoverUrlLarge(String coverUrlLarge) {
        this.coverUrlLarge = coverUrlLarge;
    }

    public boolean isHasPlayed() {
        return hasPlayed;
    }

    public void setHasPlayed(boolean hasPlayed) {
        this.hasPlayed = hasPlayed;
    }
}
