/*
 * LitePal record for a followed announcer: the id, avatar URL, kind and nickname are plain columns
 * with getters and setters, and DataSupport supplies saving and querying.
 */
package com.mivofen.ximalaya.bean;

import org.litepal.crud.DataSupport;

/**
 * A favourite announcer row, matched by announcerId.
 */
public class FavoriteAnnouncer extends DataSupport {
    private long announcerId;
    private String avatarUrl;
    /**
     * Free text; this class puts no rule on its values.
     */
    private String kind;
    private String nickname;

    public long getAnnouncerId() {
        return announcerId;
    }

    public void setAnnouncerId(long announcerId) {
        this.announcerId = announcerId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
