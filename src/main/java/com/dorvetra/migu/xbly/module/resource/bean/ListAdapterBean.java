/*
 * Wraps resource details, time labels, search headers, list headers and footer markers as one row
 * type for a list adapter, tagged by an int type. Each constructor sets the type together with the
 * payload for that kind of row, and dealData turns a plain detail list into resource rows. Readers
 * must branch on getType before using a payload getter, because the payloads of the other row
 * kinds stay null.
 */
package com.dorvetra.migu.xbly.module.resource.bean;

import java.util.ArrayList;
import java.util.List;

public class ListAdapterBean {

    public static final String TAG = "ListAdapterBean";

    /**
     * The five codes are distinct ints, so an adapter can use them directly as view types.
     */
    public final static int TYPE_RESOURCE = 38881;
    public final static int TYPE_NEWEST_TIME = 38882;
    public final static int TYPE_SEARCH_TITLE = 38883;
    public final static int TYPE_BASE_LIST_TITLE = 38884;
    public final static int TYPE_BASE_LSIT_BOTTOM = 38885;

    /**
     * Every constructor assigns type, so this initial value is replaced before any getter can read
     * it.
     */
    private int type = TYPE_RESOURCE;

    private ResourceDetailBean detailBean;
    private String time;
    private SearchBean searchBean;
    private SeriesBean seriesBean;

    /**
     * Creates a row with no payload, such as a footer marker; every payload getter returns null
     * for it.
     */
    public ListAdapterBean(int type) {
        this.type = type;
    }

    public ListAdapterBean(ResourceDetailBean detailBean) {
        type = TYPE_RESOURCE;
        this.detailBean = detailBean;
    }

    public ListAdapterBean(String time) {
        type = TYPE_NEWEST_TIME;
        this.time = time;
    }

    /**
     * 构造搜索标题项
     */
    public ListAdapterBean(String resType, int count) {
        type = TYPE_SEARCH_TITLE;
        searchBean = new SearchBean(resType, count);
    }

    /**
     * 构造列表标题项
     */
    public ListAdapterBean(String resType, boolean series) {
        type = TYPE_BASE_LIST_TITLE;
        seriesBean = new SeriesBean(resType, series);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ResourceDetailBean getDetailBean() {
        return detailBean;
    }

    public void setDetailBean(ResourceDetailBean detailBean) {
        this.detailBean = detailBean;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public SearchBean getSearchBean() {
        return searchBean;
    }

    public void setSearchBean(SearchBean searchBean) {
        this.searchBean = searchBean;
    }

    public SeriesBean getSeriesBean() {
        return seriesBean;
    }

    public void setSeriesBean(SeriesBean seriesBean) {
        this.seriesBean = seriesBean;
    }

    /**
     * Returns a new list even for null input, so callers can iterate without a null check; for
     * example, three details give three TYPE_RESOURCE rows in the same order.
     */
    public static List<ListAdapterBean> dealData(List<ResourceDetailBean> source) {
        if (source == null)
            return new ArrayList<>();
        List<ListAdapterBean> data = new ArrayList<>();
        for (int i = 0; i < source.size(); i++) {
            data.add(new ListAdapterBean(source.get(i)));
        }
        return data;
    }

    /**
     * This is an inner class, not a static one, so each instance holds a reference to an enclosing
     * ListAdapterBean and can only be created through one, as the title constructors do.
     */
    public class SearchBean {

        private String resType;
        private int count;

        public SearchBean(String resType, int count) {
            this.resType = resType;
            this.count = count;
        }

        public String getResType() {
            return resType;
        }

        public void setResType(String resType) {
            this.resType = resType;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    public class SeriesBean {
        private String resType;
        private boolean series;

        public SeriesBean(String resType, boolean series) {
            this.resType = resType;
            this.series = series;
        }

        public String getResType() {
            return resType;
        }

        public void setResType(String resType) {
            this.resType = resType;
        }

        public boolean isSeries() {
            return series;
        }

        public void setSeries(boolean series) {
            this.series = series;
        }
    }
}
