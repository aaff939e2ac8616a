// Stand-in for the platform SDK's class of this name, written for this project (the SDK is not served).
package com.ximalaya.ting.android.opensdk.model.album;

/**
 * Albums asked for by id.
 */
public class BatchAlbumList extends AlbumList {
}
