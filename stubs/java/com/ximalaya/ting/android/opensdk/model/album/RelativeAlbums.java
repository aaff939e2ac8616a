// Stand-in for the platform SDK's class of this name, written for this project (the SDK is not served).
package com.ximalaya.ting.android.opensdk.model.album;

import com.ximalaya.ting.android.opensdk.model.PagedList;

import java.util.List;

/**
 * Albums related to one album (same category or a shared tag).
 */
public class RelativeAlbums extends PagedList {
    private List<Album> relativeAlbumList;

    public List<Album> getRelativeAlbumList() { return relativeAlbumList; }

    public void setRelativeAlbumList(List<Album> relativeAlbumList) { this.relativeAlbumList = relativeAlbumList; }
}
