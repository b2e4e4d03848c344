package com.dorvetra.migu.xbly.module.newest;

import com.dorvetra.migu.xbly.module.net.bean.ResponseListBean;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;

import f.c.f_2;
import f.c.t;

import g.bm;

public interface NewestApi {

	/**
	 * Paging uses the start and size query parameters, both sent as strings.
	 */
	@f_2(a = "mgxbapp/appNewResource/update/list")
	bm<ResponseListBean<ResourceDetailBean>> getUpdateList(
			@t(a = "start") String start,
			@t(a = "size") String size);
}
