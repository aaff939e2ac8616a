// Stand-in for the platform SDK's class of this name, written for this project (the SDK is not served).
package com.ximalaya.ting.android.opensdk.model.ranks;

/**
 * A rank: its key (for the rank's albums) and its title.
 */
public class Rank {
    private final String rankKey;
    private final String rankTitle;

    public Rank(String rankKey, String rankTitle) {
        this.rankKey = rankKey;
        this.rankTitle = rankTitle;
    }

    public String getRankKey() { return rankKey; }

    public String getRankTitle() { return rankTitle; }
}
