// Stand-in for the platform SDK's class of this name, written for this project (the SDK is not served).
package com.ximalaya.ting.android.opensdk.model.album;

import java.util.List;

/**
 * The groups of recommended albums.
 */
public class DiscoveryRecommendAlbumsList {
    private List<DiscoveryRecommendAlbums> discoveryRecommendAlbumses;

    public List<DiscoveryRecommendAlbums> getDiscoveryRecommendAlbumses() { return discoveryRecommendAlbumses; }

    public void setDiscoveryRecommendAlbumses(List<DiscoveryRecommendAlbums> discoveryRecommendAlbumses) { this.discoveryRecommendAlbumses = discoveryRecommendAlbumses; }
}
