/*
 * A read-only holder for a hit's source fields, filled only by deserialisation because it has no
 * setters. Names such as res_type and click_num match the keys of the data.
 */
package com.dorvetra.migu.xbly.module.search.bean;

/**
 * The shown fields of a search hit (its _source).
 */
public class SearchSourceBean {
    private String id;
    private String title;
    private String brief;
    private String cover;
    private String res_type;
    private String get_way;
    /**
     * Number fields stay 0, and text fields stay null, unless a value has been set.
     */
    private int price;
    private int click_num;
    private int resCount;
    private String publisher;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBrief() {
        return brief;
    }

    public String getCover() {
        return cover;
    }

    public String getRes_type() {
        return res_type;
    }

    public String getGet_way() {
        return get_way;
    }

    public int getPrice() {
        return price;
    }

    public int getClick_num() {
        return click_num;
    }

    public int getResCount() {
        return resCount;
    }

    public String getPublisher() {
        return publisher;
    }
}
