// Stand-in for the platform SDK's class of this name, written for this project (the SDK is not served).
package com.ximalaya.ting.android.opensdk.model.album;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An announcer (the person behind albums). Parcelable, so screens can pass it in intents.
 */
public class Announcer implements Parcelable {
    private long announcerId;
    private String nickname;
    private String avatarUrl;
    private String kind;
    private long followerCount;
    private String vdesc;

    public Announcer() {
    }

    protected Announcer(Parcel in) {
        announcerId = in.readLong();
        nickname = in.readString();
        avatarUrl = in.readString();
        kind = in.readString();
        followerCount = in.readLong();
        vdesc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(announcerId);
        dest.writeString(nickname);
        dest.writeString(avatarUrl);
        dest.writeString(kind);
        dest.writeLong(followerCount);
        dest.writeString(vdesc);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<Announcer> CREATOR = new Creator<Announcer>() {
        @Override
        public Announcer createFromParcel(Parcel in) { return new Announcer(in); }

        @Override
        public Announcer[] newArray(int size) { return new Announcer[size]; }
    };

    public long getAnnouncerId() { return announcerId; }

    public void setAnnouncerId(long announcerId) { this.announcerId = announcerId; }

    public String getNickname() { return nickname; }

    public void setNickname(String nickname) { this.nickname = nickname; }

    public String getAvatarUrl() { return avatarUrl; }

    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }

    /** "announcer" for catalog announcers; the app also stores "track" here for its favourites. */
    public String getKind() { return kind; }

    public void setKind(String kind) { this.kind = kind; }

    public long getFollowerCount() { return followerCount; }

    public void setFollowerCount(long followerCount) { this.followerCount = followerCount; }

    public String getVdesc() { return vdesc; }

    public void setVdesc(String vdesc) { this.vdesc = vdesc; }
}
