// Stand-in for the platform SDK's class of this name, written for this project (the SDK is not served).
package com.ximalaya.ting.android.opensdk.model.album;

import java.util.List;

/**
 * Update times of several albums.
 */
public class UpdateBatchList {
    private List<UpdateBatch> list;

    public List<UpdateBatch> getList() { return list; }

    public void setList(List<UpdateBatch> list) { this.list = list; }
}
