// Stand-in for the platform SDK's class of this name, written for this project (the SDK is not served).
package com.ximalaya.ting.android.opensdk.model.album;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An album with its announcer. Parcelable, so screens can pass it in intents.
 */
public class Album implements Parcelable {
    private long id;
    private String albumTitle;
    private String albumIntro;
    private String coverUrlMiddle;
    private String coverUrlLarge;
    private long playCount;
    /** Epoch milliseconds. */
    private long updatedAt;
    private Announcer announcer;

    public Album() {
    }

    protected Album(Parcel in) {
        id = in.readLong();
        albumTitle = in.readString();
        albumIntro = in.readString();
        coverUrlMiddle = in.readString();
        coverUrlLarge = in.readString();
        playCount = in.readLong();
        updatedAt = in.readLong();
        announcer = in.readParcelable(Announcer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(albumTitle);
        dest.writeString(albumIntro);
        dest.writeString(coverUrlMiddle);
        dest.writeString(coverUrlLarge);
        dest.writeLong(playCount);
        dest.writeLong(updatedAt);
        dest.writeParcelable(announcer, flags);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) { return new Album(in); }

        @Override
        public Album[] newArray(int size) { return new Album[size]; }
    };

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public String getAlbumTitle() { return albumTitle; }

    public void setAlbumTitle(String albumTitle) { this.albumTitle = albumTitle; }

    public String getAlbumIntro() { return albumIntro; }

    public void setAlbumIntro(String albumIntro) { this.albumIntro = albumIntro; }

    public String getCoverUrlMiddle() { return coverUrlMiddle; }

    public void setCoverUrlMiddle(String coverUrlMiddle) { this.coverUrlMiddle = coverUrlMiddle; }

    public String getCoverUrlLarge() { return coverUrlLarge; }

    public void setCoverUrlLarge(String coverUrlLarge) { this.coverUrlLarge = coverUrlLarge; }

    public long getPlayCount() { return playCount; }

    public void setPlayCount(long playCount) { this.playCount = playCount; }

    public long getUpdatedAt() { return updatedAt; }

    public void setUpdatedAt(long updatedAt) { this.updatedAt = updatedAt; }

    public Announcer getAnnouncer() { return announcer; }

    public void setAnnouncer(Announcer announcer) { this.announcer = announcer; }
}
