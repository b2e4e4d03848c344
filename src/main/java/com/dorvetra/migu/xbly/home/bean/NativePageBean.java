package com.dorvetra.migu.xbly.home.bean;

import com.dorvetra.migu.xbly.module.net.bean.ResponseBean;

/**
 * Answer of mgxbapp/home/native: a page's modules (a JSON array as a string) and its name.
 */
public class NativePageBean extends ResponseBean<NativePageBean.ResultBean> {

    public static class ResultBean implements java.io.Serializable {
        private String uri;
        private String name;

        public String getUri() {
            return uri;
        }

        public String getName() {
            return name;
        }
    }
}
