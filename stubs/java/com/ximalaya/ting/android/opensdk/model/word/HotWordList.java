// Stand-in for the platform SDK's class of this name, written for this project (the SDK is not served).
package com.ximalaya.ting.android.opensdk.model.word;

import java.util.List;

public class HotWordList {
    private List<HotWord> hotWordList;

    public List<HotWord> getHotWordList() { return hotWordList; }

    public void setHotWordList(List<HotWord> hotWordList) { this.hotWordList = hotWordList; }
}
