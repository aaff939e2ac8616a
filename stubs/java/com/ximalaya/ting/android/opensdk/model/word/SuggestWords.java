// Stand-in for the platform SDK's class of this name, written for this project (the SDK is not served).
package com.ximalaya.ting.android.opensdk.model.word;

import java.util.List;

/**
 * Search suggestions for a typed text.
 */
public class SuggestWords {
    private List<QueryResult> keyWordList;

    public List<QueryResult> getKeyWordList() { return keyWordList; }

    public void setKeyWordList(List<QueryResult> keyWordList) { this.keyWordList = keyWordList; }
}
