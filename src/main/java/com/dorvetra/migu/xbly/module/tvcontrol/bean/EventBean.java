package com.dorvetra.migu.xbly.module.tvcontrol.bean;

/**
 * One message between the phone and a TV box, sent as a line of JSON.
 * type: 1 play a book, 2 stop (renew the book's token), 3 remote command (data = its code),
 * 4 search (the box answers with its DeviceBean); from the box: 5 payment needed, 6 book ended,
 * 7 voice/autoplay changed on the box (data = "6".."9"), 8 the box left.
 * code: 0, or an error code from the box.
 */
public class EventBean {
    public static final int PLAY = 1, STOP = 2, COMMAND = 3, SEARCH = 4, PAY = 5, PLAY_END = 6, SYNC = 7, EXIT = 8;

    private int type;
    private Object data;
    private int code;

    public EventBean(int type, Object data, int code) {
        this.type = type;
        this.data = data;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public int getCode() {
        return code;
    }
}
