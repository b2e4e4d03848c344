package com.dorvetra.migu.xbly.module.user.bean;

/**
 * One message of the user's message list; createTime (ms) gives its time label.
 */
public class UserMessageBean {

    private String title;
    private String brief;
    private String pic;
    private String link;
    private long createTime;

    public String getTitle() {
        return title;
    }

    public String getBrief() {
        return brief;
    }

    public String getPic() {
        return pic;
    }

    public String getLink() {
        return link;
    }

    public long getCreateTime() {
        return createTime;
    }
}
