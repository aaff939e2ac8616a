// Helper of the stand-in for the platform SDK, written for this project: the paging fields its
// list answers share.
package com.ximalaya.ting.android.opensdk.model;

public class PagedList {
    private int totalCount;
    private int totalPage;
    private int currentPage;

    public int getTotalCount() { return totalCount; }

    public void setTotalCount(int totalCount) { this.totalCount = totalCount; }

    public int getTotalPage() { return totalPage; }

    public void setTotalPage(int totalPage) { this.totalPage = totalPage; }

    public int getCurrentPage() { return currentPage; }

    public void setCurrentPage(int currentPage) { this.currentPage = currentPage; }
}
