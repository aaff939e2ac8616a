// Stand-in for the platform SDK's class of this name, written for this project (the SDK is not served).
package com.ximalaya.ting.android.opensdk.model.word;

/**
 * One search suggestion; the highlighted form wraps the typed text in {@code <em>}.
 */
public class QueryResult {
    private final String keyword;
    private final String highlightKeyword;
    private final long queryId;

    public QueryResult(String keyword, String highlightKeyword, long queryId) {
        this.keyword = keyword;
        this.highlightKeyword = highlightKeyword;
        this.queryId = queryId;
    }

    public String getKeyword() { return keyword; }

    public String getHighlightKeyword() { return highlightKeyword; }

    public long getQueryId() { return queryId; }
}
