/*
 * Gson-style holder pairing a resource type with its favourite items; it has getters only and is
 * filled from JSON.
 */
package com.dorvetra.migu.xbly.module.collect.bean;

import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;

import java.util.List;

/**
 * The favourites of one resource type (mgxbapp/appNewResource/collect/list).
 */
public class CollectResultBean {
    private String resType;
    /**
     * Null when the JSON has no content field.
     */
    private List<ResourceDetailBean> content;

    public String getResType() {
        return resType;
    }

    public List<ResourceDetailBean> getContent() {
        return content;
    }
}
