package com.dorvetra.migu.xbly.module.search.bean;

import java.util.List;

/**
 * One result row: a hit's source and, for a series, its contents (one level deep).
 */
public class SearchAdapterBean {
    private boolean series;
    private SearchSourceBean source;
    private List<SearchAdapterBean> content;

    public boolean isSeries() {
        return series;
    }

    public void setSeries(boolean series) {
        this.series = series;
    }

    public SearchSourceBean getSource() {
        return source;
    }

    public void setSource(SearchSourceBean source) {
        this.source = source;
    }

    public List<SearchAdapterBean> getContent() {
        return content;
    }

    public void setContent(List<SearchAdapterBean> content) {
        this.content = content;
    }
}
