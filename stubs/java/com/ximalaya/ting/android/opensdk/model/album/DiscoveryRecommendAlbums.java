// Stand-in for the platform SDK's class of this name, written for this project (the SDK is not served).
package com.ximalaya.ting.android.opensdk.model.album;

import java.util.List;

/**
 * One group of recommended albums (one per category).
 */
public class DiscoveryRecommendAlbums {
    private List<Album> albumList;

    public List<Album> getAlbumList() { return albumList; }

    public void setAlbumList(List<Album> albumList) { this.albumList = albumList; }
}
