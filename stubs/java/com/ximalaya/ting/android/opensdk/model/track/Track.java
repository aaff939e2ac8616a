// Stand-in for the platform SDK's class of this name, written for this project (the SDK is not served).
package com.ximalaya.ting.android.opensdk.model.track;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;

/**
 * A track of an album; its data id is the track id.
 */
public class Track extends PlayableModel {
    private String trackTitle;
    private String coverUrlMiddle;
    private String coverUrlLarge;
    /** Milliseconds, the unit the player reports progress in. */
    private int duration;
    private Announcer announcer;

    public String getTrackTitle() { return trackTitle; }

    public void setTrackTitle(String trackTitle) { this.trackTitle = trackTitle; }

    public String getCoverUrlMiddle() { return coverUrlMiddle; }

    public void setCoverUrlMiddle(String coverUrlMiddle) { this.coverUrlMiddle = coverUrlMiddle; }

    public String getCoverUrlLarge() { return coverUrlLarge; }

    public void setCoverUrlLarge(String coverUrlLarge) { this.coverUrlLarge = coverUrlLarge; }

    public int getDuration() { return duration; }

    public void setDuration(int duration) { this.duration = duration; }

    public Announcer getAnnouncer() { return announcer; }

    public void setAnnouncer(Announcer announcer) { this.announcer = announcer; }
}
