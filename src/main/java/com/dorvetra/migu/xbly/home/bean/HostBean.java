package com.dorvetra.migu.xbly.home.bean;

/**
 * Answer of the host config (AppConfig.HOST_CONFIG_URL): the H5 and API hosts to use from the
 * next start.
 */
public class HostBean {
    private String h5host;
    private String apihost;

    public String getH5host() {
        return h5host;
    }

    public String getApihost() {
        return apihost;
    }
}
