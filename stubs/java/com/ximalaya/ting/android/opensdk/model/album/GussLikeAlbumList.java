// Stand-in for the platform SDK's class of this name, written for this project (the SDK is not served).
package com.ximalaya.ting.android.opensdk.model.album;

import java.util.List;

/**
 * Albums the listener may like.
 */
public class GussLikeAlbumList {
    private List<Album> albumList;

    public List<Album> getAlbumList() { return albumList; }

    public void setAlbumList(List<Album> albumList) { this.albumList = albumList; }
}
