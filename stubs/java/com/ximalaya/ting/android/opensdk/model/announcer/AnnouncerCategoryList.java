// Stand-in for the platform SDK's class of this name, written for this project (the SDK is not served).
package com.ximalaya.ting.android.opensdk.model.announcer;

import java.util.List;

public class AnnouncerCategoryList {
    private List<AnnouncerCategory> list;

    public List<AnnouncerCategory> getList() { return list; }

    public void setList(List<AnnouncerCategory> list) { this.list = list; }
}
