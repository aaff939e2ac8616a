// Stand-in for the platform SDK's class of this name, written for this project (the SDK is not served).
package com.ximalaya.ting.android.opensdk.model.album;

/**
 * An album's last update time (epoch milliseconds).
 */
public class UpdateBatch {
    private final long albumId;
    private final long updateAt;

    public UpdateBatch(long albumId, long updateAt) {
        this.albumId = albumId;
        this.updateAt = updateAt;
    }

    public long getAlbumId() { return albumId; }

    public long getUpdateAt() { return updateAt; }
}
