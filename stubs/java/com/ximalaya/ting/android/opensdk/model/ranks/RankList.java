// Stand-in for the platform SDK's class of this name, written for this project (the SDK is not served).
package com.ximalaya.ting.android.opensdk.model.ranks;

import java.util.List;

public class RankList {
    private List<Rank> rankList;

    public List<Rank> getRankList() { return rankList; }

    public void setRankList(List<Rank> rankList) { this.rankList = rankList; }
}
