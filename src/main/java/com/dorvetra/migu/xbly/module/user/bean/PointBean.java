package com.dorvetra.migu.xbly.module.user.bean;

/**
 * Answer of point/share: the points the share earned.
 */
public class PointBean {

    private int point;

    public int getPoint() {
        return point;
    }
}
