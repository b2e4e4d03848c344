package com.dorvetra.migu.xbly.module.search.bean;

import com.dorvetra.migu.xbly.module.net.bean.ResponseListBean;

/**
 * The answer of appResource/hot/words: the hot search words.
 */
public class SearchHotBean extends ResponseListBean<SearchHotBean.HotBean> {

    public static class HotBean {
        private String itemStr;

        public String getItemStr() {
            return itemStr;
        }
    }
}
