/*
 * Holds the five text fields of a share request as Gson fills them from the page's JSON. Each
 * getter returns its field as read, or null when the key is absent.
 */
package com.dorvetra.migu.xbly.module.web.bean;

/**
 * What a page asks to share (kx.shareByClient), read by Gson.
 */
public class ShareBean {
    private String title;
    private String description;
    private String pic;
    private String url;
    private String type;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }
}
