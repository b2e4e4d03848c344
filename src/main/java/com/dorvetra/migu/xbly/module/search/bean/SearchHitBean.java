package com.dorvetra.migu.xbly.module.search.bean;

import java.util.List;

/**
 * One search hit: a resource or a series, a series with its matching contents as inner hits.
 */
public class SearchHitBean {
    private boolean series;
    private SearchSourceBean _source;
    private InnerHitsBean innerHits;

    public boolean isSeries() {
        return series;
    }

    public SearchSourceBean get_source() {
        return _source;
    }

    public InnerHitsBean getInnerHits() {
        return innerHits;
    }

    /** A list of hits, as one type of the result and as a series' inner hits. */
    public static class HitsBean {
        private List<SearchHitBean> hits;

        public List<SearchHitBean> getHits() {
            return hits;
        }
    }

    public static class InnerHitsBean {
        private ResourcesBean resources;

        public ResourcesBean getResources() {
            return resources;
        }
    }

    public static class ResourcesBean {
        private HitsBean hits;

        public HitsBean getHits() {
            return hits;
        }
    }
}
