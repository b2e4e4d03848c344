package com.dorvetra.migu.xbly.module.medal.bean;

/**
 * A medal the user has just earned: its id, name and picture.
 */
public class MedalBean {
    private String achv_id;
    private String name;
    private String url;

    public String getAchv_id() {
        return achv_id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
