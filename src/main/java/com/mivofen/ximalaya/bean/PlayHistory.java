/*
 * LitePal record for one played track: the dataId, cover URL, title and last play date are
 * columns, and getId reads the row id.
 */
package com.mivofen.ximalaya.bean;

import org.litepal.crud.DataSupport;

import java.util.Date;

/**
 * A play history row, one per dataId; date is the last time the track was played.
 */
public class PlayHistory extends DataSupport {
    // The row id, filled in by DataSupport.
    private long id;
    private long dataId;
    /**
     * Has a setter but no getter, so this class never reads the date back.
     */
    private Date date;
    private String coverUrlLarge;
    private String trackTitle;

    public long getId() {
        return id;
    }

    public long getDataId() {
        return dataId;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public void setCoverUrlLarge(String coverUrlLarge) {
        this.coverUrlLarge = coverUrlLarge;
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public void setTrackTitle(String trackTitle) {
        this.trackTitle = trackTitle;
    }
}
