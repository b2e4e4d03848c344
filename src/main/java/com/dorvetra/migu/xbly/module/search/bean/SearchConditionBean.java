package com.dorvetra.migu.xbly.module.search.bean;

/**
 * The current search: its key, type, and the paging offset and page size.
 */
public class SearchConditionBean {
    private String searchKey;
    private String resType;
    private int offset;
    private int limit;

    /** A new search from the first page, 20 results a page. */
    public void reset() {
        searchKey = null;
        resType = null;
        offset = 0;
        limit = 20;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
