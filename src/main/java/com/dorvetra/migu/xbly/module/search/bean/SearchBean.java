/*
 * Holds one hit list per resource type, with fields named in capitals to match the result's keys;
 * a getter returns null when its key was never set.
 */
package com.dorvetra.migu.xbly.module.search.bean;

/**
 * The result of es/app/resources: the hits of each resource type.
 */
public class SearchBean {
    private SearchHitBean.HitsBean BOOK;
    private SearchHitBean.HitsBean VIDEO;
    private SearchHitBean.HitsBean AUDIO;
    private SearchHitBean.HitsBean P_CLASS;

    public SearchHitBean.HitsBean getBOOK() {
        return BOOK;
    }

    public SearchHitBean.HitsBean getVIDEO() {
        return VIDEO;
    }

    public SearchHitBean.HitsBean getAUDIO() {
        return AUDIO;
    }

    public SearchHitBean.HitsBean getP_CLASS() {
        return P_CLASS;
    }
}
