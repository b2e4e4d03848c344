package com.dorvetra.migu.xbly.module.order.bean;

import com.dorvetra.migu.xbly.module.net.bean.ResponseListBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;

/**
 * The user's purchased resources and series.
 */
public class MyorderBean extends ResponseListBean<ResourceDetailBean> {
}
