// Stand-in for the platform SDK's class of this name, written for this project (the SDK is not served).
package com.ximalaya.ting.android.opensdk.model.album;

import com.ximalaya.ting.android.opensdk.model.PagedList;

import java.util.List;

/**
 * One page of albums.
 */
public class AlbumList extends PagedList {
    private List<Album> albums;

    public List<Album> getAlbums() { return albums; }

    public void setAlbums(List<Album> albums) { this.albums = albums; }
}
