// Stand-in for the platform SDK's class of this name, written for this project (the SDK is not served).
package com.ximalaya.ting.android.opensdk.model.ranks;

import com.ximalaya.ting.android.opensdk.model.PagedList;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

/**
 * One page of a rank's albums.
 */
public class RankAlbumList extends PagedList {
    private List<Album> rankAlbumList;

    public List<Album> getRankAlbumList() { return rankAlbumList; }

    public void setRankAlbumList(List<Album> rankAlbumList) { this.rankAlbumList = rankAlbumList; }
}
