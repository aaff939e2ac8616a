// Stand-in for the platform SDK's class of this name, written for this project (the SDK is not served).
package com.ximalaya.ting.android.opensdk.model.announcer;

import com.ximalaya.ting.android.opensdk.model.PagedList;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;

import java.util.List;

/**
 * One page of announcers.
 */
public class AnnouncerList extends PagedList {
    private List<Announcer> announcerList;

    public List<Announcer> getAnnouncerList() { return announcerList; }

    public void setAnnouncerList(List<Announcer> announcerList) { this.announcerList = announcerList; }
}
