package com.dorvetra.migu.xbly.module.history;

/**
 * A book the child reads most (mgxbapp/appNewResource/favourite/book): id, title and read count.
 */
public class FavouriteBean {
    private String orid;
    private String title;
    private int times;

    public String getOrid() {
        return orid;
    }

    public String getTitle() {
        return title;
    }

    public int getTimes() {
        return times;
    }
}
