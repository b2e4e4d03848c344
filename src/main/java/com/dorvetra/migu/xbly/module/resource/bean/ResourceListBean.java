package com.dorvetra.migu.xbly.module.resource.bean;

import java.util.List;

/**
 * Answer of appNewResource/list (ResourceApi.getListApi, which nothing calls): one page of
 * resources and the count of all matches.
 */
public class ResourceListBean {

    private int total;
    private List<ResourceDetailBean> content;
}
